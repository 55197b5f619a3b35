/*
 * Serializable pair of a broadband user account and its rate, both kept as strings.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 宽带账号与速率
 */
public class Kdsx implements Serializable {

	/**
	 * Keep this constant unchanged so earlier serialized instances still load.
	 */
	private static final long serialVersionUID = -3372189216408716852L;

	/** 宽带账号 */
	private String userAccount;
	/** 速率 */
	private String rate;

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
