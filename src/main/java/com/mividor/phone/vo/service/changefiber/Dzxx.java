/*
 * Serializable flat record of thirteen string fields describing one electronic label entry with
 * its information status, circuit and device, set and read through plain accessors with no
 * conversion. Ids and states are kept as text, so callers compare them with equals and parse them
 * when they need numbers.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class Dzxx implements Serializable{

	/**
	 *	803电子信息VO
	 */
	private static final long serialVersionUID = 2195689639948630601L;
	
	//---------------------------------电子信息（803字段）------------------------------
	/** CDSLH_ID */
	private String cdslhid;
	/** 信息描述  */
	private String xx;
	/** 信息资源状态 */
	private String xxzt;
	/** 电子标签编码（90002504_490） */
	private String dzlh;
	/** 电子标签编码  */
	private String dzbm;
	/** 电子标签信息资源状态 */
	private String dzzt;
	/** 电路ID */
	private String dlid;
	/** 电路编码 */
	private String dlbm;
	/**  电子标设备ID、*/
	private String djsbDzid;
	/** 设备类型 */
	private String devType;
	/** 设备ID */
	private String devid;
	/** 电路类型*/
	private String dlType;
	/**设备编码 */
	private String devbm;
	//-----------------------------电子信息（803信息）区域结束------------------------
	
	//-------------------------------get/set--------------------------------------
	public String getCdslhid() {
		// Fields start as null and no getter substitutes a default, so any field that was never
		// set reads as null.
		return cdslhid;
	}
	public void setCdslhid(String cdslhid) {
		this.cdslhid = cdslhid;
	}
	public String getXx() {
		return xx;
	}
	public void setXx(String xx) {
		this.xx = xx;
	}
	public String getXxzt() {
		return xxzt;
	}
	public void setXxzt(String xxzt) {
		this.xxzt = xxzt;
	}
	public String getDzlh() {
		return dzlh;
	}
	public void setDzlh(String dzlh) {
		this.dzlh = dzlh;
	}
	public String getDzbm() {
		return dzbm;
	}
	public void setDzbm(String dzbm) {
		this.dzbm = dzbm;
	}
	public String getDzzt() {
		return dzzt;
	}
	public void setDzzt(String dzzt) {
		this.dzzt = dzzt;
	}
	public String getDlid() {
		return dlid;
	}
	public void setDlid(String dlid) {
		this.dlid = dlid;
	}
	public String getDlbm() {
		return dlbm;
	}
	public void setDlbm(String dlbm) {
		this.dlbm = dlbm;
	}
	public String getDjsbDzid() {
		return djsbDzid;
	}
	public void setDjsbDzid(String djsbDzid) {
		this.djsbDzid = djsbDzid;
	}
	/**
	 * GetDzAndXxPvo carries the same device type, id and code values, but there the first is
	 * spelled devtype in lower case. Bean property names therefore differ between the two classes
	 * for that field.
	 */
	public String getDevType() {
		return devType;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public String getDevid() {
		return devid;
	}
	public void setDevid(String devid) {
		this.devid = devid;
	}
	public String getDlType() {
		return dlType;
	}
	public void setDlType(String dlType) {
		this.dlType = dlType;
	}
	public String getDevbm() {
		return devbm;
	}
	public void setDevbm(String devbm) {
		this.devbm = devbm;
	}
	//-------------------------------get/set结束---------------------------------
}
