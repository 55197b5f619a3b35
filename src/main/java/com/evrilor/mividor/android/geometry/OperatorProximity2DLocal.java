package com.evrilor.mividor.android.geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Nearest coordinate and nearest vertices of a geometry to a point, by plain Euclidean distance.
 * The segments of a polygon ring, of a closed path and of an envelope's outline include the one
 * back to the start. An empty geometry gives an empty result.
 */
class OperatorProximity2DLocal extends OperatorProximity2D {

	/**
	 * bCalculateNormal is accepted for the operator's signature; the result carries no normal.
	 */
	@Override
	public Proximity2DResult getNearestCoordinate(Geometry inputGeometry, Point2D inputPoint,
			boolean bCalculateNormal) {
		if (inputGeometry == null || inputGeometry.isEmpty())
			return new Proximity2DResult();
		ArrayList<Point[]> paths = outline(inputGeometry);
		Point best = null;
		double bestDist = Double.MAX_VALUE;
		for (int k = 0; k < paths.size(); k++) {
			Point[] path = paths.get(k);
			// A ring has one segment per vertex, an open path one less (a lone vertex one).
			int segments = path.length == 1 || isRing(inputGeometry, k) ? path.length : path.length - 1;
			for (int i = 0; i < segments; i++) {
				Point q = nearestOnSegment(path[i], path[(i + 1) % path.length], inputPoint);
				double d = distance(q, inputPoint);
				if (d < bestDist) {
					bestDist = d;
					best = q;
				}
			}
		}
		return best == null ? new Proximity2DResult() : new Proximity2DResult(best, bestDist);
	}

	@Override
	public Proximity2DResult getNearestVertex(Geometry inputGeometry, Point2D inputPoint) {
		Proximity2DResult[] results = getNearestVertices(inputGeometry, inputPoint, Double.MAX_VALUE, 1);
		return results.length == 0 ? new Proximity2DResult() : results[0];
	}

	/**
	 * The vertices within searchRadius, nearest first, at most maxVertexCount of them.
	 */
	@Override
	public Proximity2DResult[] getNearestVertices(Geometry inputGeometry, Point2D inputPoint,
			double searchRadius, int maxVertexCount) {
		ArrayList<Proximity2DResult> found = new ArrayList<Proximity2DResult>();
		if (inputGeometry != null && !inputGeometry.isEmpty()) {
			for (Point[] path : outline(inputGeometry)) {
				for (Point v : path) {
					double d = distance(v, inputPoint);
					if (d <= searchRadius)
						found.add(new Proximity2DResult(v, d));
				}
			}
		}
		Proximity2DResult[] results = found.toArray(new Proximity2DResult[found.size()]);
		Arrays.sort(results, new Comparator<Proximity2DResult>() {
			@Override
			public int compare(Proximity2DResult r1, Proximity2DResult r2) {
				return Double.compare(r1.getDistance(), r2.getDistance());
			}
		});
		return Arrays.copyOf(results, Math.min(results.length, Math.max(maxVertexCount, 0)));
	}

	/**
	 * The geometry's vertices as paths; points and multipoint vertices are one-vertex paths.
	 */
	private static ArrayList<Point[]> outline(Geometry geometry) {
		ArrayList<Point[]> paths = new ArrayList<Point[]>();
		if (geometry instanceof Point) {
			paths.add(new Point[] { (Point) geometry });
		} else if (geometry instanceof MultiPoint) {
			MultiPoint mp = (MultiPoint) geometry;
			for (int i = 0; i < mp.getPointCount(); i++)
				paths.add(new Point[] { mp.getPoint(i) });
		} else if (geometry instanceof MultiPath) {
			MultiPath mp = (MultiPath) geometry;
			for (int i = 0; i < mp.getPathCount(); i++) {
				Point[] path = new Point[mp.getPathSize(i)];
				for (int j = 0; j < path.length; j++)
					path[j] = mp.getPoint(i, j);
				paths.add(path);
			}
		} else if (geometry instanceof Envelope) {
			Envelope e = (Envelope) geometry;
			paths.add(new Point[] { new Point(e.getXMin(), e.getYMin()), new Point(e.getXMax(), e.getYMin()),
					new Point(e.getXMax(), e.getYMax()), new Point(e.getXMin(), e.getYMax()) });
		}
		return paths;
	}

	private static boolean isRing(Geometry geometry, int pathIndex) {
		return geometry instanceof Polygon || geometry instanceof Envelope
				|| (geometry instanceof MultiPath && ((MultiPath) geometry).isClosedPath(pathIndex));
	}

	private static Point nearestOnSegment(Point a, Point b, Point2D p) {
		double dx = b.getX() - a.getX();
		double dy = b.getY() - a.getY();
		double len2 = dx * dx + dy * dy;
		if (len2 == 0)
			return a;
		double t = ((p.x - a.getX()) * dx + (p.y - a.getY()) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return new Point(a.getX() + t * dx, a.getY() + t * dy);
	}

	private static double distance(Point a, Point2D p) {
		return Math.hypot(a.getX() - p.x, a.getY() - p.y);
	}
}
