package com.evrilor.mividor.android.geometry;

import org.codehaus.jackson.JsonParser;

/**
 * Static entry to the geometry operators of OperatorManager.
 */
public class GeometryEngine {

	private static final OperatorFactory factory = OperatorManager.getInstance();

	/**
	 * Reads a geometry JSON object and its spatial reference from the parser (see
	 * OperatorImportMapGeometryFromJsonParserCursor); the type is told by its fields.
	 */
	public static MapGeometry jsonToGeometry(JsonParser json) {
		OperatorImportMapGeometryFromJsonParser op = (OperatorImportMapGeometryFromJsonParser) factory
				.createOperator(Operator.Type.ImportMapGeometryFromJson);
		return op.execute(null, json).next();
	}

	/**
	 * A wkid of 0 or less writes no spatial reference.
	 */
	public static String geometryToJson(int wkid, Geometry geometry) {
		OperatorExportToJsonLocal op = (OperatorExportToJsonLocal) factory
				.createOperator(Operator.Type.ExportToJson);
		return op.execute(wkid > 0 ? new SpatialReference(wkid) : null, geometry);
	}

	public static Proximity2DResult getNearestCoordinate(Geometry geometry, Point inputPoint,
			boolean bCalculateNormal) {
		OperatorProximity2D op = (OperatorProximity2D) factory.createOperator(Operator.Type.Proximity2D);
		return op.getNearestCoordinate(geometry, new Point2D(inputPoint.getX(), inputPoint.getY()),
				bCalculateNormal);
	}
}
