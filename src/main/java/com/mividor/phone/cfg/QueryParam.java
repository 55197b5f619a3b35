/*
 * Serializable bean holding one drbm string; QUERYPARAM_KEY has the same text as the field name.
 */
package com.mividor.phone.cfg;

import java.io.Serializable;

public class QueryParam implements Serializable{
	
	public static final String QUERYPARAM_KEY="drbm";
	
	private static final long serialVersionUID = -8786625910233229933L;
	
	private String drbm;

	public String getDrbm() {
		return drbm;
	}

	public void setDrbm(String drbm) {
		this.drbm = drbm;
	}

}
