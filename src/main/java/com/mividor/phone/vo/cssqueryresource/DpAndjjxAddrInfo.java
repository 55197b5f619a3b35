/*
 * Serializable holder for five strings about a 点面 and a 接点箱: a code and a position for each, plus
 * the box's id0. It only stores and returns them without checks, so every field starts null.
 */
package com.mividor.phone.vo.cssqueryresource;

import java.io.Serializable;

/**
 * 点面及接间信息地址
 * */
public class DpAndjjxAddrInfo implements Serializable{
	/**
	 * Changing this value makes copies serialized under the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String dpbm;//点面编码
	private String dpwz;//点面位置
	private String jjxid0;//接点箱id0
	private String jjxbm;//接点箱编码
	private String jjxwz;//接点箱位置
	public String getDpbm() {
		return dpbm;
	}
	public void setDpbm(String dpbm) {
		this.dpbm = dpbm;
	}
	public String getDpwz() {
		return dpwz;
	}
	public void setDpwz(String dpwz) {
		this.dpwz = dpwz;
	}
	public String getJjxid0() {
		return jjxid0;
	}
	public void setJjxid0(String jjxid0) {
		this.jjxid0 = jjxid0;
	}
	public String getJjxbm() {
		return jjxbm;
	}
	public void setJjxbm(String jjxbm) {
		this.jjxbm = jjxbm;
	}
	public String getJjxwz() {
		return jjxwz;
	}
	public void setJjxwz(String jjxwz) {
		this.jjxwz = jjxwz;
	}
	
}
