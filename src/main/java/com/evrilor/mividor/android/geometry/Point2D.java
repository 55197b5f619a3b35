package com.evrilor.mividor.android.geometry;

/**
 * A plain coordinate pair, the input of the proximity operator.
 */
public class Point2D {

	public double x;
	public double y;

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
