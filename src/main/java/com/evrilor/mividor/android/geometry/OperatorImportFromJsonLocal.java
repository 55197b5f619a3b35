/*
 * Import operator that wraps JSON input in an OperatorImportFromJsonCursor. The string overload
 * first wraps its single string in a JsonCursorImpl, so both overloads share one reader.
 */
package com.evrilor.mividor.android.geometry;

class OperatorImportFromJsonLocal extends OperatorImportFromJson {

	@Override
	public GeometryCursor execute(Geometry.Type geometryType, JsonCursor jsonCursor) {
		return new OperatorImportFromJsonCursor(geometryType, jsonCursor);
	}

	@Override
	public GeometryCursor execute(Geometry.Type geometryType, String json) {
		JsonCursorImpl cursor = new JsonCursorImpl(json);
		return new OperatorImportFromJsonCursor(geometryType, cursor);
	}

}
