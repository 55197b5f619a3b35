/*
 * Serializable holder for the logged-in user: login name, user id, phone id and number, display
 * name, region, database role, department, mobile and password. Every field is a plain string with
 * a getter and setter; only userArea starts with a value.
 */
package com.mividor.phone.vo.service.login;

import java.io.Serializable;

/**
 * 登陆用户，随Intent在各界面间传递
 */
public class User implements Serializable {
	/**
	 * Fixed at 1L; changing it makes users serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String loginName;
	private String userId;
	/**
	 * telId and telNum are separate fields, as are loginName and userId; setting one does not fill
	 * the other.
	 */
	private String telId;
	private String telNum;
	private String username;
	/** 用户所属区域，默认金华(579)，用于匹配服务配置的区域 */
	private String userArea = "579";
	private String dbRole;
	private String departMent;
	private String mobile;
	private String password;

	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getTelId() {
		return telId;
	}
	public void setTelId(String telId) {
		this.telId = telId;
	}
	public String getTelNum() {
		return telNum;
	}
	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserArea() {
		return userArea;
	}
	/**
	 * This overwrites the "579" default with whatever is passed, including null, so later area
	 * matching then sees null rather than the default.
	 */
	public void setUserArea(String userArea) {
		this.userArea = userArea;
	}
	public String getDbRole() {
		return dbRole;
	}
	public void setDbRole(String dbRole) {
		this.dbRole = dbRole;
	}
	public String getDepartMent() {
		return departMent;
	}
	public void setDepartMent(String departMent) {
		this.departMent = departMent;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
