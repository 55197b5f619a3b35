package com.mividor.phone.vo.map;

/**
 * A device located on a route or line: its code, name, id and device type, with the dot inherited
 * from LocatEntityBase.
 */
public class LocatCodeDev extends LocatEntityBase {

	private static final long serialVersionUID = -3520937183205836513L;

	private String bm;
	private String mc;
	private long id0;
	private int type;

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
	public long getId0() {
		return id0;
	}
	public void setId0(long id0) {
		this.id0 = id0;
	}
	public void setType(int type) {
		this.type = type;
	}
}
