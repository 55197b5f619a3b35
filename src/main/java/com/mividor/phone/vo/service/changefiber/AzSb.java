/*
 * Serializable pair of endpoint device descriptions, one for the A side and one for the Z side,
 * each made of the same five strings: type, code, name, id and address. The fields mirror each
 * other by prefix, adsb/addz for A and zdsb/zddz for Z. Nothing ties the two sides together or
 * checks that both are filled; accessors only store and return values.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class AzSb implements Serializable{

	/**
	 *	架设设备（A端设备，Z端设备）对象
	 */
	private static final long serialVersionUID = 2435804275734144560L;
	//---------------------------属性---------------------------------
	/** A端设备设备类型 */
	private String adsbType;
	/** A端设备设备编码 ，局站,机房编码或分纤箱，光交，接头盒编码*/
	private String adsb;
	/** A端设备设备名称 ，局站,机房名称（或：分纤箱，光交，接头盒等）*/
	private String adsbMc;
	/** A端设备设备id ，局站ID(机房ID,或：分纤箱ID，光交ID，接头盒ID) */
	private String adsbId;
	/** A端设备设备地址 */
	private String addz;
	/** Z端设备设备类型 */
	private String zdsbType;
	/** Z端设备设备编码 */
	private String zdsb;
	/** Z端设备设备名称 */
	private String zdsbMc;
	/** Z端设备设备id */
	private String zdsbId;
	/** Z端设备设备地址 */
	private String zddz;
	//--------------------------属性区域结束-------------------------------
	
	//-------------------------get/set-------------------------------------
	public String getAdsbType() {
		// All ten fields start as null, and each getter returns whatever its setter last stored,
		// including null.
		return adsbType;
	}
	public void setAdsbType(String adsbType) {
		this.adsbType = adsbType;
	}
	public String getAdsb() {
		return adsb;
	}
	public void setAdsb(String adsb) {
		this.adsb = adsb;
	}
	public String getAdsbMc() {
		return adsbMc;
	}
	public void setAdsbMc(String adsbMc) {
		this.adsbMc = adsbMc;
	}
	public String getAdsbId() {
		return adsbId;
	}
	public void setAdsbId(String adsbId) {
		this.adsbId = adsbId;
	}
	public String getAddz() {
		return addz;
	}
	/**
	 * addz holds the A-side address but does not carry the adsb prefix used by the other A-side
	 * fields; zddz breaks the pattern the same way on the Z side.
	 */
	public void setAddz(String addz) {
		this.addz = addz;
	}
	public String getZdsbType() {
		return zdsbType;
	}
	public void setZdsbType(String zdsbType) {
		this.zdsbType = zdsbType;
	}
	public String getZdsb() {
		return zdsb;
	}
	public void setZdsb(String zdsb) {
		this.zdsb = zdsb;
	}
	public String getZdsbMc() {
		return zdsbMc;
	}
	public void setZdsbMc(String zdsbMc) {
		this.zdsbMc = zdsbMc;
	}
	public String getZdsbId() {
		return zdsbId;
	}
	public void setZdsbId(String zdsbId) {
		this.zdsbId = zdsbId;
	}
	public String getZddz() {
		return zddz;
	}
	public void setZddz(String zddz) {
		this.zddz = zddz;
	}
	//-------------------------get/set结束-------------------------------------
}
