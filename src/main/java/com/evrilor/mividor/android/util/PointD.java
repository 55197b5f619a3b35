/*
 * Mutable double-precision world-coordinate point that starts at the origin.
 */
package com.evrilor.mividor.android.util;

/**
 * 双精度点（世界坐标）
 */
public class PointD {
	public double x, y;

	/**
	 * default contructor
	 */
	public PointD() {
		x = y = 0.0;
	}
}
