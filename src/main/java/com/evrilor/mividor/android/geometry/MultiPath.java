package com.evrilor.mividor.android.geometry;

import java.util.ArrayList;

/**
 * A geometry made of paths of vertices; Polygon and Polyline extend it.
 */
public abstract class MultiPath extends Geometry {

	private static final long serialVersionUID = 1L;

	private final ArrayList<ArrayList<Point>> paths = new ArrayList<ArrayList<Point>>();
	private final ArrayList<Boolean> closed = new ArrayList<Boolean>();

	public void startPath(double x, double y) {
		startPath(new Point(x, y));
	}

	public void startPath(Point pt) {
		ArrayList<Point> path = new ArrayList<Point>();
		path.add(pt);
		paths.add(path);
		closed.add(Boolean.FALSE);
	}

	/**
	 * Adds a vertex to the last path; with no path yet it starts one.
	 */
	public void lineTo(double x, double y) {
		lineTo(new Point(x, y));
	}

	public void lineTo(Point pt) {
		if (paths.isEmpty())
			startPath(pt);
		else
			paths.get(paths.size() - 1).add(pt);
	}

	/**
	 * Closes the last path with a segment back to its start.
	 */
	public void closePathWithLine() {
		if (!closed.isEmpty())
			closed.set(closed.size() - 1, Boolean.TRUE);
	}

	public int getPathCount() {
		return paths.size();
	}

	public int getPathSize(int pathIndex) {
		return paths.get(pathIndex).size();
	}

	public Point getPoint(int pathIndex, int vertexIndex) {
		return paths.get(pathIndex).get(vertexIndex);
	}

	public boolean isClosedPath(int pathIndex) {
		return closed.get(pathIndex).booleanValue();
	}

	@Override
	public boolean isEmpty() {
		return paths.isEmpty();
	}
}
