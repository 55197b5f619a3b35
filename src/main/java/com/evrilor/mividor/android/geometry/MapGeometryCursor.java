package com.evrilor.mividor.android.geometry;

/**
 * Iterates over map geometries; next() returns null at the end.
 */
abstract class MapGeometryCursor {

	public abstract MapGeometry next();

	public abstract int getGeometryID();
}
