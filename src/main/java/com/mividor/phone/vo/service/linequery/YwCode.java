/*
 * Serializable wrapper around one String, ywCode, which stays null until set.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class YwCode  implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ywCode;

	public String getYwCode() {
		return ywCode;
	}

	public void setYwCode(String ywCode) {
		this.ywCode = ywCode;
	}
	
}
