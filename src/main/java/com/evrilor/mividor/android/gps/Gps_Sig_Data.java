/*
 * Mutable, serializable record of one position and signal state, with a getter and setter pair per
 * field and a fixed table of per-satellite entries. Gps_Service fills only some of it: longitude,
 * latitude, the gps and location state values, the satellite count, and accuracy, altitude, speed
 * and bearing when a fix provides them. The other fields keep their Java defaults unless something
 * else sets them. Because one instance is reused and rewritten, a reader that must keep a snapshot
 * has to copy the values out.
 */
package com.evrilor.mividor.android.gps;

import java.io.Serializable;

public class Gps_Sig_Data implements Serializable {

	/**
	 * The same value is declared in SatelliteData; each class is checked separately during
	 * deserialization.
	 */
	private static final long serialVersionUID = (long) 0x1002;

	private int loc_mode;
	private int loc_type;
	private int loc_state;
	private int gps_state;
	private int pdop;
	private int hdop;
	private int vdop;
	private int vnumber;
	private int ns_flag;
	private int ew_flag;
	private int utc_date;
	private int utc_time;
	private double latitude;
	private double longitude;
	private double height;
	private double mlatitude;
	private double mlongitude;
	private float speed;
	private float avi_dir;

	/**
	 * Holds 32 slots that all start as null; the getter returns null for any slot never set.
	 */
	private SatelliteData[] gps_satellite_data = new SatelliteData[32];

	public void setlocmode(int loc_mode) {
		this.loc_mode = loc_mode;
	}

	public int getlocmode() {
		return this.loc_mode;
	}

	public void setloctype(int loc_type) {
		this.loc_type = loc_type;
	}

	public int getloctype() {
		return this.loc_type;
	}

	public void setlocstate(int loc_state) {
		this.loc_state = loc_state;
	}

	public int getlocstate() {
		return this.loc_state;
	}

	public void setgpsstate(int gpsstate) {
		this.gps_state = gpsstate;
	}

	public int getgpsstate() {
		return this.gps_state;
	}

	public void setpdop(int pdop) {
		this.pdop = pdop;
	}

	public int getpdop() {
		return this.pdop;
	}

	public void sethdop(int hdop) {
		this.hdop = hdop;
	}

	public int gethdop() {
		return this.hdop;
	}

	public void setvdop(int vdop) {
		this.vdop = vdop;
	}

	public int getvdop() {
		return this.vdop;
	}

	public void setvnumber(int number) {
		this.vnumber = number;
	}

	public int getvnumber() {
		return this.vnumber;
	}

	/**
	 * This pair reads and writes ns_flag.
	 */
	public void setsigflag(int nsflag) {
		this.ns_flag = nsflag;
	}

	public int getsigflag() {
		return this.ns_flag;
	}

	public void setewflag(int ewflag) {
		this.ew_flag = ewflag;
	}

	public int getewflag() {
		return this.ew_flag;
	}

	public void setutcdate(int utcdate) {
		this.utc_date = utcdate;
	}

	public int getutcdate() {
		return this.utc_date;
	}

	public void setuttime(int uttime) {
		this.utc_time = uttime;
	}

	public int getuttime() {
		return this.utc_time;
	}

	public void setlatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getlatitude() {
		return this.latitude;
	}

	public void setlongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getlongitude() {
		return this.longitude;
	}

	/**
	 * Gps_Service passes altitude already truncated to an int, so heights arrive here without a
	 * fractional part.
	 */
	public void setheight(double height) {
		this.height = height;
	}

	public double getheight() {
		return this.height;
	}

	public void setmlatitude(double mlatitude) {
		this.mlatitude = mlatitude;
	}

	public double getmlatitude() {
		return this.mlatitude;
	}

	public void setmlongitude(double mlongitude) {
		this.mlongitude = mlongitude;
	}

	public double getmlongitude() {
		return this.mlongitude;
	}

	public void setspeed(float speed) {
		this.speed = speed;
	}

	public float getspeed() {
		return this.speed;
	}

	public void setavidir(float avi_dir) {
		this.avi_dir = avi_dir;
	}

	public float getavidir() {
		return this.avi_dir;
	}

	/**
	 * The index must lie in 0 to 31; any other value throws ArrayIndexOutOfBoundsException, and
	 * writing a slot replaces whatever it held.
	 */
	public void setsatellitedata(SatelliteData sate_data, int index) {
		this.gps_satellite_data[index] = sate_data;
	}

	public SatelliteData getsatellitedata(int index) {
		return this.gps_satellite_data[index];
	}

}
