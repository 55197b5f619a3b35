/*
 * Serializable state record keyed by id0, with a state string and a type flag; equality and
 * hashing use id0 alone.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class JxgqDzState implements Serializable {

	/**
	 * These constants share the LXFLAG prefix with lxFlag, but the class never reads them or
	 * checks lxFlag against them.
	 */
	public static final String LXFLAG_TEJXGQ = "1";
	public static final String LXFLAG_TEGJSBDZ = "2";
	
	private static final long serialVersionUID = 8711848497210337392L;
	
	private String id0;
	private String zt;
	private String lxFlag;

	public String getId0() {
		return id0;
	}
	
	public void setId0(String id0) {
		this.id0 = id0;
	}
	
	public String getZt() {
		return zt;
	}
	
	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getLxFlag() {
		return lxFlag;
	}

	public void setLxFlag(String lxFlag) {
		this.lxFlag = lxFlag;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Only id0 counts: two states with id0 "A" but different zt are equal, so a HashSet keeps
		// just one of them. Two null ids are also equal, and both hash to 0.
		if (obj instanceof JxgqDzState) {
			String otherId0 = ((JxgqDzState)obj).getId0();
			if (id0 == null ? otherId0 == null : id0.equals(otherId0))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id0 == null ? 0 : id0.hashCode();
	}
}
