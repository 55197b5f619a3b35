package com.evrilor.mividor.android.geometry;

/**
 * The result of a proximity query: the nearest coordinate and its distance. The
 * no-argument result is empty (nothing was found).
 */
public class Proximity2DResult {

	private Point coordinate;
	private double distance = Double.NaN;

	public Proximity2DResult() {
	}

	public Proximity2DResult(Point coordinate, double distance) {
		this.coordinate = coordinate;
		this.distance = distance;
	}

	public Point getCoordinate() {
		return coordinate;
	}

	public double getDistance() {
		return distance;
	}

	public boolean isEmpty() {
		return coordinate == null;
	}
}
