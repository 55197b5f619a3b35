/*
 * Serializable record of string attributes for one device or connection entry, with one getter and
 * setter per field and no other logic.
 */
package com.mividor.phone.vo.service.addrquery;

import java.io.Serializable;

/**
 * Every field starts as an empty string rather than null, so a getter returns "" until its setter
 * runs. A setter can still store null, and the matching getter then returns null.
 */
public class Common implements Serializable{
	/**
	 *	分光分纤排序数据VO
	 */
	private static final long serialVersionUID = 1L;
	/** 分纤分光信息 */
	private String Fgfw = "";
	/** 设备全局编码 */
	private String Devbm = "";
	/** 设备分类 */
	private String DevType = "";
	/** 接续码 */
	private String Jxbm = "";
	/** 接续码名称 */
	private String Jxmc = "";
	/** 是否承诺区域 */
	private String IsPromiseArea = "";
	public String getFgfw() {
		return Fgfw;
	}
	public void setFgfw(String fgfw) {
		Fgfw = fgfw;
	}
	public String getDevbm() {
		return Devbm;
	}
	public void setDevbm(String devbm) {
		Devbm = devbm;
	}
	public String getJxbm() {
		return Jxbm;
	}
	public void setJxbm(String jxbm) {
		Jxbm = jxbm;
	}
	public String getJxmc() {
		return Jxmc;
	}
	public void setJxmc(String jxmc) {
		Jxmc = jxmc;
	}
	public String getIsPromiseArea() {
		return IsPromiseArea;
	}
	public void setIsPromiseArea(String isPromiseArea) {
		IsPromiseArea = isPromiseArea;
	}
	public String getDevType() {
		return DevType;
	}
	public void setDevType(String devType) {
		DevType = devType;
	}
}
