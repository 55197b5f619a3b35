package com.evrilor.mividor.android.geometry;

/**
 * A polyline of open paths.
 */
public class Polyline extends MultiPath {

	private static final long serialVersionUID = 1L;

	public Polyline() {
	}
}
