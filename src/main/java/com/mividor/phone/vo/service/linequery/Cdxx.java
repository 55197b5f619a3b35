/*
 * Groups details for two ends, A and B, as parallel sets of four device strings each, plus one
 * region string per end. All fields use plain getters and setters with no defaults, so they read
 * null until set. Nothing links the A side to the B side; each field is set and read on its own.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Cdxx implements Serializable{

	private static final long serialVersionUID = 8083925728646482139L;
	//A端设备
	private String adsbid;
	/**
	 * The four A-side device fields, with the suffixes id, bm, kh and dz, are mirrored one for one
	 * by B-side fields with the same suffixes. Keep the two sides in step when either changes.
	 */
	private String adsbbm;
	private String adsbkh;
	private String adsbdz;
	//B端设备
	private String bdsbid;
	private String bdsbbm;
	private String bdsbkh;
	private String bdsbdz;
	//A端区域
	private String adjxgq;
	//B端区域
	private String bdjxgq;
	
	public String getAdsbid() {
		return adsbid;
	}
	public void setAdsbid(String adsbid) {
		this.adsbid = adsbid;
	}
	public String getAdsbbm() {
		return adsbbm;
	}
	public void setAdsbbm(String adsbbm) {
		this.adsbbm = adsbbm;
	}
	public String getAdsbkh() {
		return adsbkh;
	}
	public void setAdsbkh(String adsbkh) {
		this.adsbkh = adsbkh;
	}
	public String getAdsbdz() {
		return adsbdz;
	}
	public void setAdsbdz(String adsbdz) {
		this.adsbdz = adsbdz;
	}
	public String getBdsbid() {
		return bdsbid;
	}
	public void setBdsbid(String bdsbid) {
		this.bdsbid = bdsbid;
	}
	public String getBdsbbm() {
		return bdsbbm;
	}
	public void setBdsbbm(String bdsbbm) {
		this.bdsbbm = bdsbbm;
	}
	public String getBdsbkh() {
		return bdsbkh;
	}
	public void setBdsbkh(String bdsbkh) {
		this.bdsbkh = bdsbkh;
	}
	public String getBdsbdz() {
		return bdsbdz;
	}
	public void setBdsbdz(String bdsbdz) {
		this.bdsbdz = bdsbdz;
	}
	public String getAdjxgq() {
		return adjxgq;
	}
	public void setAdjxgq(String adjxgq) {
		this.adjxgq = adjxgq;
	}
	public String getBdjxgq() {
		return bdjxgq;
	}
	public void setBdjxgq(String bdjxgq) {
		this.bdjxgq = bdjxgq;
	}
	
}
