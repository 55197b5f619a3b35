package com.evrilor.mividor.android.geometry;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reads one geometry JSON object, with its optional "spatialReference", from each parser of the
 * source cursor. The parser may sit before or on the object's START_OBJECT and is left on its
 * END_OBJECT. With a null geometry type the type is told by the fields: "x" point, "points"
 * multipoint, "rings" polygon, "paths" polyline, "xmin" envelope.
 */
class OperatorImportMapGeometryFromJsonParserCursor extends MapGeometryCursor {

	static final ObjectMapper objectMapper = new ObjectMapper();

	Geometry.Type geometryType;
	JsonParserCursor jsonParserCursor;
	int geometryId = -1;

	public OperatorImportMapGeometryFromJsonParserCursor(Geometry.Type type, JsonParserCursor cursor) {
		if (cursor == null)
			throw new IllegalArgumentException();
		geometryType = type;
		jsonParserCursor = cursor;
	}

	@Override
	public int getGeometryID() {
		return geometryId;
	}

	@Override
	public MapGeometry next() {
		JsonParser jp = jsonParserCursor.next();
		if (jp == null)
			return null;
		geometryId = jsonParserCursor.getID();
		try {
			if (jp.getCurrentToken() == null)
				jp.nextToken();
			JsonNode node = objectMapper.readTree(jp);
			if (node == null || !node.isObject())
				return null;
			SpatialReference sr = null;
			JsonNode srNode = node.get("spatialReference");
			if (srNode != null) {
				JsonParser srParser = srNode.traverse();
				srParser.nextToken();
				sr = SpatialReference.fromJson(srParser);
			}
			Geometry.Type type = geometryType != null ? geometryType : typeOf(node);
			if (type == null)
				return null;
			return new MapGeometry(readGeometry(type, (ObjectNode) node), sr);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Geometry.Type typeOf(JsonNode node) {
		if (node.has("x"))
			return Geometry.Type.Point;
		if (node.has("points"))
			return Geometry.Type.MultiPoint;
		if (node.has("rings"))
			return Geometry.Type.Polygon;
		if (node.has("paths"))
			return Geometry.Type.Polyline;
		if (node.has("xmin"))
			return Geometry.Type.Envelope;
		return null;
	}

	/**
	 * The point and path readers of OperatorImportFromJsonCursor read the object without its
	 * spatial reference.
	 */
	private static Geometry readGeometry(Geometry.Type type, ObjectNode node) throws IOException {
		if (type == Geometry.Type.Envelope) {
			return new Envelope(bound(node, "xmin"), bound(node, "ymin"),
					bound(node, "xmax"), bound(node, "ymax"));
		}
		ObjectNode geometryNode = node.objectNode();
		geometryNode.putAll(node);
		geometryNode.remove("spatialReference");
		JsonParser jp = geometryNode.traverse();
		jp.nextToken();
		switch (type) {
		case Point:
			return OperatorImportFromJsonCursor.fromJsonToPoint(jp);
		case MultiPoint:
			return OperatorImportFromJsonCursor.fromJsonToMultiPoint(jp);
		case Polygon:
			return OperatorImportFromJsonCursor.fromJsonToPolygon(jp);
		default:
			return OperatorImportFromJsonCursor.fromJsonToPolyline(jp);
		}
	}

	private static double bound(JsonNode node, String name) {
		JsonNode value = node.get(name);
		return value != null && value.isNumber() ? value.getDoubleValue() : Double.NaN;
	}
}
