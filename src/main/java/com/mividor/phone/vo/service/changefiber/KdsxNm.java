/*
 * Serializable pair of a broadband account and its rate, extended with a related ITV and that
 * ITV's rate. Only account and rate have getters.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

/**
 * NM返回的宽带账号与速率
 */
public class KdsxNm implements Serializable {

	/**
	 * Keep this value fixed, or earlier serialized instances will no longer load.
	 */
	private static final long serialVersionUID = 2968410537719245093L;

	/** 宽带账号 */
	private String account;
	/** 关联ITV */
	private String relItv;
	/** 速率 */
	private String rate;
	/** 关联ITV速率 */
	private String relItvRate;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setRelItv(String relItv) {
		this.relItv = relItv;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRelItvRate(String relItvRate) {
		this.relItvRate = relItvRate;
	}
}
