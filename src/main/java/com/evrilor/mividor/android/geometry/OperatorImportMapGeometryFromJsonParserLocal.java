/*
 * Map-geometry import operator that returns an OperatorImportMapGeometryFromJsonParserCursor. A
 * lone JsonParser is first wrapped in a SimpleJsonParserCursor, so both overloads reach the same
 * cursor class.
 */
package com.evrilor.mividor.android.geometry;

import org.codehaus.jackson.JsonParser;

class OperatorImportMapGeometryFromJsonParserLocal extends
		OperatorImportMapGeometryFromJsonParser {

	@Override
	public MapGeometryCursor execute(Geometry.Type geometryType,
			JsonParserCursor jsonCursor) {
		return new OperatorImportMapGeometryFromJsonParserCursor(geometryType,
				jsonCursor);
	}

	@Override
	public MapGeometryCursor execute(Geometry.Type geometryType, JsonParser jsonParser) {
		SimpleJsonParserCursor cursor = new SimpleJsonParserCursor(jsonParser);
		return new OperatorImportMapGeometryFromJsonParserCursor(geometryType,
				cursor);
	}

}
