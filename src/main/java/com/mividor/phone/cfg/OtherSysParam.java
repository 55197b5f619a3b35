/*
 * Serializable bean carrying a change flag and a change code, with OTHERSYSPARAM_KEY as its key
 * name. The setters accept any string, although only CHANGEFLAG_GENG and CHANGEFLAG_GAI are
 * defined for changeFlag.
 */
package com.mividor.phone.cfg;

import java.io.Serializable;

public class OtherSysParam implements Serializable{
	public static final String OTHERSYSPARAM_KEY="otherSysParam";
	private static final long serialVersionUID = -6500051327922711815L;
	
	/**
	 * 更改标识  更
	 */
	public static final String CHANGEFLAG_GENG="1";
	/**
	 * 更改标识  改
	 */
	public static final String CHANGEFLAG_GAI="2";
	
	/**
	 * 1:更   2:改
	 */
	private String changeFlag;
	
	/**
	 * 变更代码
	 */
	private String changeCode;

	
	public String getChangeFlag() {
		return changeFlag;
	}

	public void setChangeFlag(String changeFlag) {
		this.changeFlag = changeFlag;
	}

	public String getChangeCode() {
		return changeCode;
	}

	public void setChangeCode(String changeCode) {
		this.changeCode = changeCode;
	}
}
