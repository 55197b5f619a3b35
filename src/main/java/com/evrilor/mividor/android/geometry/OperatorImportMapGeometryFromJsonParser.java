package com.evrilor.mividor.android.geometry;

import org.codehaus.jackson.JsonParser;

/**
 * Base for operators that build map geometries from Jackson parsers. OperatorManager registers its
 * Local subclass under ImportMapGeometryFromJson.
 */
public abstract class OperatorImportMapGeometryFromJsonParser extends Operator {

	@Override
	public Type getType() {
		return Type.ImportMapGeometryFromJson;
	}

	/**
	 * Executes the operation.
	 * 
	 * @param geometryType
	 *            Geometry type.
	 * @param jsonCursor
	 *            The JsonParserCursor object.
	 * @return The MapGeometryCursor object.
	 */
	public abstract MapGeometryCursor execute(Geometry.Type geometryType,
			JsonParserCursor jsonCursor);

	/**
	 * Executes the operation on a single json parser.
	 * 
	 * @param geometryType
	 *            Geometry type.
	 * @param jsonParser
	 *            The jsonParser instance.
	 * @return The MapGeometryCursor object.
	 */
	public abstract MapGeometryCursor execute(Geometry.Type geometryType,
			JsonParser jsonParser);
}
