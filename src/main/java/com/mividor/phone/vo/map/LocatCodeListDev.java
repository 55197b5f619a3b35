/*
 * Keeps the list of Dots inherited from LocatListBase together with a code string and a dgFlag,
 * and adds no logic of its own.
 */
package com.mividor.phone.vo.map;

/**
 * 地理编码定位点列表
 */
public class LocatCodeListDev extends LocatListBase {

	private static final long serialVersionUID = -6579217241141749300L;
	
	private String code;
	private String dgFlag;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDgFlag() {
		return dgFlag;
	}
	public void setDgFlag(String dgFlag) {
		this.dgFlag = dgFlag;
	}
	
}
