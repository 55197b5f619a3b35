package com.evrilor.mividor.android.geometry;

/**
 * Iterates over geometries; next() returns null at the end.
 */
public abstract class GeometryCursor {

	public abstract Geometry next();

	public abstract int getGeometryID();
}
