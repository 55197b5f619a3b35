/*
 * Serializable value object for one device returned by a query, holding its id, code, name and
 * type as strings; the setters store any value, null included, with no checks.
 */
package com.mividor.phone.vo.service.query;

import java.io.Serializable;

/**
 * 查询的设备
 */
public class Dev implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id0;		// 设备ID
	private String bm;		// 设备编码
	private String mc;		// 设备名称
	private String devtype;	// 设备类型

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
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getDevtype() {
		return devtype;
	}
	public void setDevtype(String devtype) {
		this.devtype = devtype;
	}
}
