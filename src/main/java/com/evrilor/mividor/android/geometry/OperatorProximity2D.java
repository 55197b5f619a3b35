/*
 * Abstract proximity operator that reports its type as Proximity2D. It declares queries that
 * return Proximity2DResult values for the points or vertices of a geometry nearest an input point;
 * the multi-vertex query is bounded by a search radius and a maximum count.
 */
package com.evrilor.mividor.android.geometry;

abstract class OperatorProximity2D extends Operator {

	@Override
	public Type getType() {
		return Type.Proximity2D;
	}

	public abstract Proximity2DResult getNearestCoordinate(
			Geometry inputGeometry, Point2D inputPoint, boolean bCalculateNormal);

	public abstract Proximity2DResult getNearestVertex(Geometry inputGeometry,
			Point2D inputPoint);

	public abstract Proximity2DResult[] getNearestVertices(
			Geometry inputGeometry, Point2D inputPoint, double searchRadius,
			int maxVertexCount);
}
