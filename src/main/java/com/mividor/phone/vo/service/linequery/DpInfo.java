/*
 * A serializable bean of five strings with direct accessors and no defaults. The field Azdz is
 * capitalised but its accessors are getAzdz and setAzdz, so a bean-based mapper sees a property
 * named azdz while field-based reflection sees Azdz.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class DpInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String Azdz;
	
	private String id0;

	private String bm;
	
	private String viewBm;
	//传递参数
	private String cdxx;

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

	public String getViewBm() {
		return viewBm;
	}

	public void setViewBm(String viewBm) {
		this.viewBm = viewBm;
	}

	public String getCdxx() {
		return cdxx;
	}

	public void setCdxx(String cdxx) {
		this.cdxx = cdxx;
	}

	public String getAzdz() {
		return Azdz;
	}

	public void setAzdz(String azdz) {
		this.Azdz = azdz;
	}
	
}
