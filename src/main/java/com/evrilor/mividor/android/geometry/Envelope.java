/*
 * Holds four bounds in map units, where NaN marks an unset bound.
 */
package com.evrilor.mividor.android.geometry;

/**
 * An axis-aligned rectangle in map units. The no-argument constructor gives an empty envelope.
 */
public class Envelope extends Geometry {

	private static final long serialVersionUID = 1L;

	private double xmin = Double.NaN;
	private double ymin = Double.NaN;
	private double xmax = Double.NaN;
	private double ymax = Double.NaN;

	public Envelope() {
	}

	public Envelope(double xmin, double ymin, double xmax, double ymax) {
		this.xmin = xmin;
		this.ymin = ymin;
		this.xmax = xmax;
		this.ymax = ymax;
	}

	public double getXMin() {
		return xmin;
	}

	public double getYMin() {
		return ymin;
	}

	public double getXMax() {
		return xmax;
	}

	public double getYMax() {
		return ymax;
	}

	public void setXMin(double xmin) {
		this.xmin = xmin;
	}

	public void setYMin(double ymin) {
		this.ymin = ymin;
	}

	public void setXMax(double xmax) {
		this.xmax = xmax;
	}

	public void setYMax(double ymax) {
		this.ymax = ymax;
	}

	public Point getCenter() {
		// Takes the midpoint of each axis; an empty envelope gives NaN coordinates.
		return new Point((xmin + xmax) / 2, (ymin + ymax) / 2);
	}

	public double getWidth() {
		// Negative when xmin exceeds xmax, until normalize is called.
		return xmax - xmin;
	}

	/**
	 * Swaps the bounds where the minimum exceeds the maximum.
	 */
	public void normalize() {
		// Comparisons with NaN are false, so unset bounds are left as they are; (5, 0, 1, 4)
		// becomes (1, 0, 5, 4).
		if (xmin > xmax) {
			double t = xmin;
			xmin = xmax;
			xmax = t;
		}
		if (ymin > ymax) {
			double t = ymin;
			ymin = ymax;
			ymax = t;
		}
	}

	@Override
	public boolean isEmpty() {
		// One NaN bound is enough, so an envelope set only partly through the setters stays empty.
		return Double.isNaN(xmin) || Double.isNaN(ymin) || Double.isNaN(xmax) || Double.isNaN(ymax);
	}
}
