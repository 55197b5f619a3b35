package com.evrilor.mividor.android.geometry;

/**
 * Imports geometries of one type from JSON strings.
 */
abstract class OperatorImportFromJson extends Operator {

	@Override
	public Type getType() {
		return Type.ImportFromJson;
	}

	public abstract GeometryCursor execute(Geometry.Type geometryType, JsonCursor jsonCursor);

	public abstract GeometryCursor execute(Geometry.Type geometryType, String json);
}
