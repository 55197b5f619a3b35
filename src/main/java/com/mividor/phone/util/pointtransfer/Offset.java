/*
 * Holds one row of the offset table: a grid point's longitude and latitude plus the longitude and
 * latitude shifts to apply there, filled by OffsetManager and read by PointTransfer.
 */
package com.mividor.phone.util.pointtransfer;

public class Offset {
	private double longitude;
	private double latitude;
	private double offsetlat;
	private double offsetlon;

	/**
	 * Takes offsetlat before offsetlon, the reverse of the column order in the data rows, so
	 * swapping arguments silently swaps the two shifts.
	 */
	public Offset(double longitude,double latitude,double offsetlat, double offsetlon){
		this.longitude = longitude;
		this.latitude = latitude;
		this.offsetlat = offsetlat;
		this.offsetlon = offsetlon;
	}
	
	/**
	 * Zeroed entry that OffsetManager fills through the setters when parsing a row.
	 */
	public Offset() {	
		this(0.0,0.0,0.0,0.0);
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getOffsetlat() {
		return offsetlat;
	}

	public void setOffsetlat(double offsetlat) {
		this.offsetlat = offsetlat;
	}

	public double getOffsetlon() {
		return offsetlon;
	}

	public void setOffsetlon(double offsetlon) {
		this.offsetlon = offsetlon;
	}	
}
