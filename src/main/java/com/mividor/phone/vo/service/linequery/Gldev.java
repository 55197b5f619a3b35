/*
 * Serializable bean carrying six String values for one device record, exposed only through plain
 * getters and setters with no validation or derived state.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Gldev implements Serializable {

	/**
	 * Fixed stream version; altering it makes earlier serialized instances fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4140772055077154716L;

	/**
	 * All six fields default to "", so getters return empty rather than null until set; a setter
	 * given null stores null.
	 */
	private String devid = "";

	private String devmc = "";

	private String devbm = "";

	private String devdistance = "";

	private String devX = "";

	private String devY = "";

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public String getDevmc() {
		return devmc;
	}

	public void setDevmc(String devmc) {
		this.devmc = devmc;
	}

	public String getDevbm() {
		return devbm;
	}

	public void setDevbm(String devbm) {
		this.devbm = devbm;
	}

	public String getDevdistance() {
		return devdistance;
	}

	public void setDevdistance(String devdistance) {
		this.devdistance = devdistance;
	}

	public String getDevX() {
		return devX;
	}

	public void setDevX(String devX) {
		this.devX = devX;
	}

	public String getDevY() {
		return devY;
	}

	public void setDevY(String devY) {
		this.devY = devY;
	}
}
