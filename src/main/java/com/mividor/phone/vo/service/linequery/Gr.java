/*
 * Serializable bean of six String values with plain accessors and no validation.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Gr  implements Serializable {

	/**
	 * Version is 1L; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike several other beans in this package, these fields have no initializer, so every
	 * getter returns null until its setter is called.
	 */
	private String id0;
	
	private String grbm;
	
	private String grmc;
	
	private String dz;
	
	private String oldbm;
	
	private String zxbm; 

	public String getId0() {
		return id0;
	}

	public void setId0(String id0) {
		this.id0 = id0;
	}

	public String getGrbm() {
		return grbm;
	}

	public void setGrbm(String grbm) {
		this.grbm = grbm;
	}

	public String getGrmc() {
		return grmc;
	}

	public void setGrmc(String grmc) {
		this.grmc = grmc;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getOldbm() {
		return oldbm;
	}

	public void setOldbm(String oldbm) {
		this.oldbm = oldbm;
	}

	public String getZxbm() {
		return zxbm;
	}

	public void setZxbm(String zxbm) {
		this.zxbm = zxbm;
	}
	
}
