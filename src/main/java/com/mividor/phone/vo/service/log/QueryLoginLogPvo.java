/*
 * Serializable filter for a login-log query, holding a login name, user name and start and end
 * dates as strings.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 登陆日志查询条件
 *
 */
public class QueryLoginLogPvo implements Serializable {

	/**
	 * Changing this value breaks deserializing earlier instances.
	 */
	private static final long serialVersionUID = -2418529651503126507L;

	private String loginname;
	private String username;
	private String startDate;
	private String endDate;

	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	/**
	 * username has a getter but no setter, so it stays null on a new instance.
	 */
	public String getUsername() {
		return username;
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
