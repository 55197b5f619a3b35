/*
 * Serializable holder for one satellite entry with four integer fields and matching getters and
 * setters, stored in the slots of the Gps_Sig_Data table.
 */
package com.evrilor.mividor.android.gps;

import java.io.Serializable;

public class SatelliteData implements Serializable {

	private static final long serialVersionUID = (long) 0x1002;

	private int id;
	private int elevation;
	private int azimuth;
	private int dbhz;

	/**
	 * All four fields start at zero, so an entry with only some values set reports zero for the
	 * rest.
	 */
	public SatelliteData() {
		this.id = 0;
		this.elevation = 0;
		this.azimuth = 0;
		this.dbhz = 0;
	}

	public void setid(int id) {
		this.id = id;
	}

	public int getid() {
		return this.id;
	}

	public void setelevation(int elevation) {
		this.elevation = elevation;
	}

	public int getelevation() {
		return this.elevation;
	}

	public void setazimuth(int azimuth) {
		this.azimuth = azimuth;
	}

	public int getazimuth() {
		return this.azimuth;
	}

	public void setdbhz(int dbhz) {
		this.dbhz = dbhz;
	}

	public int getdbhz() {
		return this.dbhz;
	}

}
