package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * Serializable bean for one record with two sides: the ad- and bd-prefixed fields form two
 * parallel sets of six, one per side, plus a standalone xh. Accessors do no checking and share no
 * state.
 */
public class Grly implements Serializable {

	/**
	 * Serial version 1L; altering it invalidates earlier serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	private String xh = "";

	/**
	 * A端设备
	 */
	private String adsb = "";

	/**
	 * A端地址
	 */
	private String addz = "";

	/**
	 * A端管理
	 */
	private String adgl = "";

	/**
	 * B端设备
	 */
	private String bdsb = "";

	/**
	 * B端地址
	 */
	private String bddz = "";

	/**
	 * B端管理
	 */
	private String bdgl = "";

	/**
	 * 设备点id
	 */
	private String adid = "";

	/**
	 * 设备点类型
	 */
	private String adtype = "";

	/**
	 * 设备点id
	 */
	private String bdid = "";

	/**
	 * 设备点类型
	 */
	private String bdtype = "";

	/**
	 * a端名称
	 */
	private String admc = "";

	/**
	 * b端名称
	 */
	private String bdmc = "";

	/**
	 * Each side's id and type are independent fields; setting one never updates the other, so
	 * callers must fill them together.
	 */
	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdtype() {
		return adtype;
	}

	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}

	public String getBdid() {
		return bdid;
	}

	public void setBdid(String bdid) {
		this.bdid = bdid;
	}

	public String getBdtype() {
		return bdtype;
	}

	public void setBdtype(String bdtype) {
		this.bdtype = bdtype;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getAdsb() {
		return adsb;
	}

	public void setAdsb(String adsb) {
		this.adsb = adsb;
	}

	public String getAddz() {
		return addz;
	}

	public void setAddz(String addz) {
		this.addz = addz;
	}

	public String getAdgl() {
		return adgl;
	}

	public void setAdgl(String adgl) {
		this.adgl = adgl;
	}

	public String getBdsb() {
		return bdsb;
	}

	public void setBdsb(String bdsb) {
		this.bdsb = bdsb;
	}

	public String getBddz() {
		return bddz;
	}

	public void setBddz(String bddz) {
		this.bddz = bddz;
	}

	public String getBdgl() {
		return bdgl;
	}

	public void setBdgl(String bdgl) {
		this.bdgl = bdgl;
	}

	/**
	 * Like every field here, admc and bdmc start as "", so an unfilled side reads back empty
	 * rather than null.
	 */
	public String getAdmc() {
		return admc;
	}

	public void setAdmc(String admc) {
		this.admc = admc;
	}

	public String getBdmc() {
		return bdmc;
	}

	public void setBdmc(String bdmc) {
		this.bdmc = bdmc;
	}

}
