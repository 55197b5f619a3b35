/*
 * Serializable row returned for a login-log query. It holds the login name, user name, department,
 * login count and a start and end date, all as strings that are copied through without conversion.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 登陆日志记录返回值
 *
 */
public class QueryLoginLogRvo implements Serializable {

	/**
	 * Changing this value makes earlier serialized rows fail to load.
	 */
	private static final long serialVersionUID = 6377021553940826468L;

	private String loginname;
	private String username;
	private String departMent;
	private String loginCount;
	private String startDate;
	private String endDate;

	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDepartMent() {
		return departMent;
	}
	public void setDepartMent(String departMent) {
		this.departMent = departMent;
	}
	public String getLoginCount() {
		return loginCount;
	}
	/**
	 * The count is kept as text, so anyone doing arithmetic on it must parse it first and handle
	 * null or non-numeric values.
	 */
	public void setLoginCount(String loginCount) {
		this.loginCount = loginCount;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
