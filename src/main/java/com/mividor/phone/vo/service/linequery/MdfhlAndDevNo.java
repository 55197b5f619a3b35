/*
 * Serializable bean pairing mdfbm and mdfhl with a devNo, tagged by orientation and type, and
 * keeping oldMdfhl beside mdfhl; it has plain accessors only.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class MdfhlAndDevNo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * MDF编码
	 */
	private String mdfbm;
	
	/**
	 * MDF回路
	 */
	private String mdfhl;
	
	/**
	 * 设备编号
	 */
	private String devNo;
	
	/**
	 * 连接类型：begin->起始连接,end->结束连接
	 */
	private String orientation;
	
	/**
	 * 类型：0->jf 1->dp
	 */
	private String type;
	
	/**
	 * 原始MDF回路
	 */
	private String oldMdfhl;

	public String getMdfbm() {
		return mdfbm;
	}

	public void setMdfbm(String mdfbm) {
		this.mdfbm = mdfbm;
	}

	public String getMdfhl() {
		return mdfhl;
	}

	public void setMdfhl(String mdfhl) {
		this.mdfhl = mdfhl;
	}

	public String getDevNo() {
		return devNo;
	}

	public void setDevNo(String devNo) {
		this.devNo = devNo;
	}

	/**
	 * orientation and type are free Strings; the begin/end and 0/1 codes noted above are not
	 * enforced, so other values or null pass through.
	 */
	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOldMdfhl() {
		return oldMdfhl;
	}

	/**
	 * Setting mdfhl never touches oldMdfhl; callers keep the two in step.
	 */
	public void setOldMdfhl(String oldMdfhl) {
		this.oldMdfhl = oldMdfhl;
	}
}
