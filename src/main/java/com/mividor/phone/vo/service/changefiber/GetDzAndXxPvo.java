/*
 * Serializable query parameters for fetching electronic labels and information during a fiber
 * change: device type, id and code, label state, circuit type and information state. All are
 * strings with plain accessors and no checks.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class GetDzAndXxPvo implements Serializable{

	/**
	 *	获取电子标签和信息VO，用于改造纤芯时，活转资
	 */
	private static final long serialVersionUID = 1292545382915205L;
	// ---------------------------------属性-----------------------------------------------------------------
	/** 设备分类 */
	private String devtype ;
	/** 设备ID */
	private String devid;
	/** 设备编码 */
	private String devbm;
	/** 电子标签状态 */
	private String dzzt;
	/** 电路类型（1：核心电路，2：直联电子证）  */
	private String dllx;
	/**  信息状态 */
	private String xxzt;
	//-------------------------------属性结束----------------------------------------------------------------
	
	//-----------------------------------get/set---------------------------------------------------------------
	public String getDevtype() {
		// devtype is spelled in lower case, unlike devType in Dzxx, so the bean property names of
		// the two classes do not match for this field.
		return devtype;
	}
	public void setDevtype(String devtype) {
		this.devtype = devtype;
	}
	public String getDevid() {
		return devid;
	}
	public void setDevid(String devid) {
		this.devid = devid;
	}
	public String getDevbm() {
		return devbm;
	}
	public void setDevbm(String devbm) {
		this.devbm = devbm;
	}
	public String getDzzt() {
		return dzzt;
	}
	public void setDzzt(String dzzt) {
		this.dzzt = dzzt;
	}
	/**
	 * dllx keeps the circuit type as text, so the two documented kinds are compared as "1" and
	 * "2". It starts as null, like every field here.
	 */
	public String getDllx() {
		return dllx;
	}
	public void setDllx(String dllx) {
		this.dllx = dllx;
	}
	public String getXxzt() {
		return xxzt;
	}
	public void setXxzt(String xxzt) {
		this.xxzt = xxzt;
	}
	//-----------------------------------get/set---------------------------------------------------------------
}
