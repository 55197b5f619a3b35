package com.evrilor.mividor.android.geometry;

import java.io.Serializable;

/**
 * Base of the geometries of the ES-source family: points, multipoints, polygons, polylines and
 * envelopes in map units.
 */
public abstract class Geometry implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The geometry types. The order is a contract: OperatorImportFromJsonCursor dispatches on the
	 * ordinal (0 Point, 1 MultiPoint, 2 Polygon, 3 Polyline).
	 */
	public enum Type {
		Point, MultiPoint, Polygon, Polyline, Envelope
	}

	public abstract boolean isEmpty();
}
