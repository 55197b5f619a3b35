/*
 * Serializable record of a cable's id, code, name and level, all as strings. The code can be set
 * here but has no getter.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 电缆信息
 */
public class Dlxx implements Serializable {

	/**
	 * Changing this value breaks deserializing instances written before.
	 */
	private static final long serialVersionUID = 5093377163207448129L;

	/** 电缆ID */
	private String dlid;
	/** 电缆编码 */
	private String dlbm;
	/** 电缆名称 */
	private String dlmc;
	/** 电缆级别 */
	private String dllevel;

	public String getDlid() {
		return dlid;
	}

	public void setDlid(String dlid) {
		this.dlid = dlid;
	}

	/**
	 * dlbm is write-only through this class; only id, name and level are returned.
	 */
	public void setDlbm(String dlbm) {
		this.dlbm = dlbm;
	}

	public String getDlmc() {
		return dlmc;
	}

	public void setDlmc(String dlmc) {
		this.dlmc = dlmc;
	}

	public String getDllevel() {
		return dllevel;
	}

	public void setDllevel(String dllevel) {
		this.dllevel = dllevel;
	}
}
