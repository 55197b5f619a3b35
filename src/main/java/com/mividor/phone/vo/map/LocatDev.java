/*
 * Pairs the single Dot inherited from LocatEntityBase with the bm, azdz and dgFlag strings and an
 * int position, and only stores these values.
 */
package com.mividor.phone.vo.map;

public class LocatDev extends LocatEntityBase {

	private static final long serialVersionUID = 8175040848428637147L;

	private String bm;
	private String azdz;
	private String dgFlag;
	/**
	 * Primitive int, so it reads 0 until it is set.
	 */
	private int position;
	
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getAzdz() {
		return azdz;
	}
	public void setAzdz(String azdz) {
		this.azdz = azdz;
	}
	public String getDgFlag() {
		return dgFlag;
	}
	public void setDgFlag(String dgFlag) {
		this.dgFlag = dgFlag;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}
