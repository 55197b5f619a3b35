/*
 * Serializable bean of three Strings, oldPlane, newPlane and isPermission, with plain accessors.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Plane implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 地址标注原合同号
	 */
	private String oldPlane;
	/**
	 * 地址标注新合同号
	 */
	private String newPlane;
	
	/**
	 * 是否允许标注
	 */
	private String isPermission;
	
	public String getOldPlane() {
		return oldPlane;
	}
	public void setOldPlane(String oldPlane) {
		this.oldPlane = oldPlane;
	}
	public String getNewPlane() {
		return newPlane;
	}
	public void setNewPlane(String newPlane) {
		this.newPlane = newPlane;
	}
	/**
	 * isPermission is text, not boolean, so callers must compare its value and handle null, the
	 * unset default, themselves.
	 */
	public String getIsPermission() {
		return isPermission;
	}
	public void setIsPermission(String isPermission) {
		this.isPermission = isPermission;
	}
	
}
