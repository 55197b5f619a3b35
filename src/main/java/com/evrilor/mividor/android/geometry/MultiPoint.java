/*
 * Keeps points in insertion order in a list; add wraps each coordinate pair in a new Point, and
 * the multipoint is empty until the first add.
 */
package com.evrilor.mividor.android.geometry;

import java.util.ArrayList;

/**
 * An unordered set of points.
 */
public class MultiPoint extends Geometry {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Point> points = new ArrayList<Point>();

	public MultiPoint() {
	}

	public void add(double x, double y) {
		points.add(new Point(x, y));
	}

	public int getPointCount() {
		return points.size();
	}

	public Point getPoint(int index) {
		return points.get(index);
	}

	@Override
	public boolean isEmpty() {
		return points.isEmpty();
	}
}
