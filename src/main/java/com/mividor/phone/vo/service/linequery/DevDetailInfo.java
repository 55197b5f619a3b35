/*
 * A serializable bean with a primitive long id0 and four string fields, each accessed directly.
 * id0 reads 0 and the strings read null until set, and no field is validated.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class DevDetailInfo implements Serializable{

	private static final long serialVersionUID = -5028252863813968691L;
	
	/**
	 * Unlike the string id0 fields in the neighbouring classes, this id is a primitive long.
	 */
	private long id0;
	private String bm;
	private String mc;
	private String xx;
	private String azdz;
	
	public long getId0() {
		return id0;
	}
	public void setId0(long id0) {
		this.id0 = id0;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getXx() {
		return xx;
	}
	public void setXx(String xx) {
		this.xx = xx;
	}
	public String getAzdz() {
		return azdz;
	}
	public void setAzdz(String azdz) {
		this.azdz = azdz;
	}
	
}
