/*
 * Serializable record of a device's state, manufacturer, type and PON value. All four are strings
 * with matching getters and setters and no validation.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 设备状态、厂家、类型及PON信息
 */
public class Sc implements Serializable {

	/**
	 * Changing this value makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1849027364511182906L;

	/** 状态 */
	private String state;
	/** 厂家 */
	private String factory;
	/** 类型 */
	private String type;
	/** PON */
	private String pon;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPon() {
		return pon;
	}

	public void setPon(String pon) {
		this.pon = pon;
	}
}
