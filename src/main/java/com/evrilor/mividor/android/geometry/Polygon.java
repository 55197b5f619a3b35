package com.evrilor.mividor.android.geometry;

/**
 * A polygon of rings; each ring is a closed path.
 */
public class Polygon extends MultiPath {

	private static final long serialVersionUID = 1L;

	public Polygon() {
	}
}
