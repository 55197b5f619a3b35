/*
 * Login-log entry holding the login name, phone id, source system and user department as strings.
 */
package com.mividor.phone.vo.service.log;

/**
 * 登陆日志
 */
public class TeIresLoginLog {
	private String loginName;
	/**
	 * telId is kept apart from loginName; setting one does not fill the other.
	 */
	private String telId;
	private String fromSys;		// 来源系统
	private String departMent;	// 用户所在单位

	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getTelId() {
		return telId;
	}
	public void setTelId(String telId) {
		this.telId = telId;
	}
	public String getFromSys() {
		return fromSys;
	}
	public void setFromSys(String fromSys) {
		this.fromSys = fromSys;
	}
	public String getDepartMent() {
		return departMent;
	}
	public void setDepartMent(String departMent) {
		this.departMent = departMent;
	}
}
