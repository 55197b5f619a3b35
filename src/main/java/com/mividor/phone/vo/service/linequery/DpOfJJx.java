/*
 * A serializable pair of id0 and bm strings with plain accessors, no validation and no equals
 * override, so two instances are equal only if they are the same object.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class DpOfJJx implements Serializable{

	private static final long serialVersionUID = 5243454710132311724L;

	private String id0;
	
	private String bm;

	public String getId0() {
		return id0;
	}

	public void setId0(String id0) {
		this.id0 = id0;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}
	
}
