/*
 * Serializable row linking a coverage entry to a network resource. It holds two numeric ids, id0
 * and glid, and the jxbm, fgfw, type and code strings, stored without checks.
 */
package com.mividor.phone.vo.rescover;

import java.io.Serializable;

/**
 * 资源覆盖关系表
 */
public class TeNetResCover implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The long ids default to 0 and can never be null, so an unset id reads the same as an id of
	 * 0.
	 */
	private long id0;
	private String jxbm;
	private String fgfw;
	private String netResType;//二级资源类型
	private long glid;
	private String netResCode;
	public long getId0() {
		return id0;
	}
	public void setId0(long id0) {
		this.id0 = id0;
	}
	public String getJxbm() {
		return jxbm;
	}
	public void setJxbm(String jxbm) {
		this.jxbm = jxbm;
	}
	public String getFgfw() {
		return fgfw;
	}
	public void setFgfw(String fgfw) {
		this.fgfw = fgfw;
	}
	public String getNetResType() {
		return netResType;
	}
	public void setNetResType(String netResType) {
		this.netResType = netResType;
	}
	public long getGlid() {
		return glid;
	}
	public void setGlid(long glid) {
		this.glid = glid;
	}
	public String getNetResCode() {
		return netResCode;
	}
	public void setNetResCode(String netResCode) {
		this.netResCode = netResCode;
	}
	
 }
