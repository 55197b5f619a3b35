/*
 * Holds a geometry and the spatial reference that came with it, both fixed at construction; the
 * importer passes a null reference when the JSON has no spatialReference.
 */
package com.evrilor.mividor.android.geometry;

import java.io.Serializable;

/**
 * A geometry together with the spatial reference it came with.
 */
public class MapGeometry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Geometry geometry;
	private final SpatialReference spatialReference;

	public MapGeometry(Geometry geometry, SpatialReference sr) {
		this.geometry = geometry;
		this.spatialReference = sr;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}
}
