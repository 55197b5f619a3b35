package com.evrilor.mividor.android.geometry;

/**
 * Base of the geometry operators that OperatorManager hands out by type.
 */
public abstract class Operator {

	public enum Type {
		ExportToJson, ImportFromJson, ImportMapGeometryFromJson, Proximity2D
	}

	public abstract Type getType();
}
