/*
 * A serializable bean of four strings with plain accessors and no defaults. Its Azdz field is
 * capitalised while the accessors use getAzdz and setAzdz, so bean-based mappers see a property
 * azdz and field-based ones see Azdz.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class GfqhInfo implements Serializable{

	
	private static final long serialVersionUID = -2703903794825499998L;
	//光纤配线编码
	private String bm;
	
	private String id0;
	
	private String viewBm;
	//光纤配线装置地址
	private String Azdz;
	//传递参数
	private String cdqx;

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

	public String getCdqx() {
		return cdqx;
	}

	public void setCdqx(String cdqx) {
		this.cdqx = cdqx;
	}

	public String getAzdz() {
		return Azdz;
	}

	public void setAzdz(String azdz) {
		// The parameter name differs from the field only in case, so this unqualified assignment
		// targets the field.
		Azdz = azdz;
	}
	
}
