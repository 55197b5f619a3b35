/*
 * Holds one address entry of a resource-coverage result as serializable strings. Only id0 and bm
 * can be read back through this class; jp, type and glid are written through setters.
 */
package com.mividor.phone.vo.rescover;

import java.io.Serializable;

/**
 * 资源覆盖的地址项
 */
public class TeAddr implements Serializable {
	/**
	 * The serialized form is tied to this value, so changing it stops previously written instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private String id0;
	private String bm;
	private String jp;		// 简拼
	private String type;
	private String glid;	// 关联ID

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
	public void setJp(String jp) {
		this.jp = jp;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setGlid(String glid) {
		this.glid = glid;
	}
}
