/*
 * Serializable bean holding three String values, each defaulting to "" and accessed through plain
 * getters and setters with no checks.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Glxx implements Serializable {

	private static final long serialVersionUID = 5881118874602246727L;
	
	/**
	 * Setters accept null, which replaces the "" default.
	 */
	private String glid = "";
	
	private String glbm = "";
	
	private String glmc = "";

	public String getGlid() {
		return glid;
	}

	public void setGlid(String glid) {
		this.glid = glid;
	}

	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public String getGlmc() {
		return glmc;
	}

	public void setGlmc(String glmc) {
		this.glmc = glmc;
	}
	
}
