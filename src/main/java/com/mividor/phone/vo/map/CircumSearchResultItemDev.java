/*
 * Serializable row of a search result for one device near a point. It keeps the map coordinates as
 * doubles and every other attribute as a string, including the idle count and the distance, so
 * callers must parse those before any numeric use.
 */
package com.mividor.phone.vo.map;

import java.io.Serializable;

public class CircumSearchResultItemDev implements Serializable {
	/**
	 * Changing this value makes objects serialized with the old one fail to deserialize.
	 */
	private static final long serialVersionUID = -115660429424791248L;
	/**
	 * Coordinates default to 0.0 when never set, which can't be told apart from a real zero
	 * position.
	 */
	private double x;
	private double y;
	private String idleDzcount;
	private String devbm;
	private String installLoaction;
	private String distance;
	private String devType;
	private String resCoverId;
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public String getIdleDzcount() {
		return idleDzcount;
	}
	public void setIdleDzcount(String idleDzcount) {
		this.idleDzcount = idleDzcount;
	}
	public String getDevbm() {
		return devbm;
	}
	public void setDevbm(String devbm) {
		this.devbm = devbm;
	}
	public String getInstallLoaction() {
		return installLoaction;
	}
	public void setInstallLoaction(String installLoaction) {
		this.installLoaction = installLoaction;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getDevType() {
		return devType;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public String getResCoverId() {
		return resCoverId;
	}
	public void setResCoverId(String resCoverId) {
		this.resCoverId = resCoverId;
	}
}
