/*
 * Serializable reply from a back-end call, carrying a success flag and an error text, both as
 * strings.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class FinishChangeLineRvo implements Serializable{

	/**
	 *	后台接口返回VO
	 */
	private static final long serialVersionUID = 7945182514182625989L;
	//--------------------------------------属性----------------------------------------
	/** 是否成功标志  true：成功  false:失败 */
	private String sucFlag;
	/** 异常信息 */
	private String errInfo;
	//------------------------------------属性结束--------------------------------------
	
	//------------------------------get/set------------------------------------------
	public String getSucFlag() {
		// sucFlag holds "true" or "false" as text, not a boolean.
		// Boolean.parseBoolean(getSucFlag()) yields true only for "true" in any letter case, and
		// false for null or any other text.
		return sucFlag;
	}
	public void setSucFlag(String sucFlag) {
		this.sucFlag = sucFlag;
	}
	public String getErrInfo() {
		return errInfo;
	}
	public void setErrInfo(String errInfo) {
		this.errInfo = errInfo;
	}
	//------------------------------get/set结束-------------------------------------
	
	
}
