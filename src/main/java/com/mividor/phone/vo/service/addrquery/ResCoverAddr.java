/*
 * Serializable record of six string attributes for a coverage address entry, each exposed through
 * a plain getter and setter with no checks. All fields start as null.
 */
package com.mividor.phone.vo.service.addrquery;

import java.io.Serializable;

public class ResCoverAddr implements Serializable{

	/**
	 * 资源覆盖地址VO
	 */
	private static final long serialVersionUID = 1L;

	
	/**
	 * Nothing in the class compares or validates Id, and equals is not overridden, so two
	 * instances with the same Id are still different objects.
	 */
	private String Id;
	/** 分纤分光信息 */
	private String Fgfw;
	private String Geoid;
	/** 接续码 */
	private String Jxbm;
	private String Jxmc;
	private String EquipType;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getFgfw() {
		return Fgfw;
	}
	public void setFgfw(String fgfw) {
		Fgfw = fgfw;
	}
	public String getGeoid() {
		return Geoid;
	}
	public void setGeoid(String geoid) {
		Geoid = geoid;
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
	public String getEquipType() {
		return EquipType;
	}
	public void setEquipType(String equipType) {
		EquipType = equipType;
	}
	
}
