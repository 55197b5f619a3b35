/*
 * Turns a sequence of JSON strings from a JsonCursor into geometries, one per call to next. next
 * pulls the following string and its ID. parseGeometry builds a Jackson parser over that string,
 * moves to the first token, and hands the parser to one of four static readers chosen by the
 * geometry type's ordinal. Each reader walks the token stream directly and builds its geometry as
 * it goes.
 */
package com.evrilor.mividor.android.geometry;

import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

class OperatorImportFromJsonCursor extends GeometryCursor {

	/**
	 * One factory per cursor, reused to create a fresh parser for every string that next reads.
	 */
	JsonFactory jsonFactory = new JsonFactory();
	/**
	 * Stays -1 until the first string is read; once the cursor runs out, it keeps the ID of the
	 * last geometry returned.
	 */
	int geometryId = -1;
	Geometry.Type geometryType;
	JsonCursor jsonCursor;

	/**
	 * Only a null cursor is rejected here. A null type fails later, when parseGeometry calls
	 * ordinal, and that exception is rewrapped as IllegalArgumentException.
	 */
	public OperatorImportFromJsonCursor(Geometry.Type type, JsonCursor cursor) {
		if (cursor == null)
			throw new IllegalArgumentException();
		geometryType = type;
		jsonCursor = cursor;
	}

	@Override
	public int getGeometryID() {
		return geometryId;
	}

	@Override
	public Geometry next() {
		// Returns null once the cursor yields no more strings, which callers can take as end of
		// input.
		Geometry existGeometry = null;
		String geometry_json = jsonCursor.next(); // Get next geometry string
		if (geometry_json != null) {
			geometryId = jsonCursor.getID(); // Get current geometry ID
			existGeometry = parseGeometry(geometry_json);
		}
		return existGeometry;
	}

	private Geometry parseGeometry(String geometry_json) {
		Geometry geometry = null;
		JsonParser jp = null;
		try {
			jp = jsonFactory.createJsonParser(geometry_json);
			// Moves onto the opening token so the point and multipoint readers can check for
			// START_OBJECT.
			jp.nextToken();
			// Dispatch on the ordinal of the geometry type
			switch (geometryType.ordinal()) {
			case 0:
				geometry = OperatorImportFromJsonCursor.fromJsonToPoint(jp);
				break;
			case 2:
				geometry = OperatorImportFromJsonCursor.fromJsonToPolygon(jp);
				break;
			case 3:
				geometry = OperatorImportFromJsonCursor.fromJsonToPolyline(jp);
				break;
			case 1:
				geometry = OperatorImportFromJsonCursor
						.fromJsonToMultiPoint(jp);
				break;
			// Any other ordinal leaves geometry null, so next returns null for that string just as
			// it does at end of input.
			default:
				break;
			}
		} catch (Exception e) {
			// Parse errors are reported to the caller, so malformed input is never mistaken for
			// end of input.
			throw new IllegalArgumentException(e);
		}
		return geometry;
	}

	public static Point fromJsonToPoint(JsonParser jp)
			throws JsonParseException, IOException {
		Point pt = null;
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return null;
		// A missing x or y stays 0; for example, {"y":2} yields Point(0, 2). Fields other than x
		// and y are passed over.
		double x = 0, y = 0;
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String coordName = jp.getCurrentName();
			jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
			if ("x".equals(coordName)) {
				x = jp.getDoubleValue();
			} else if ("y".equals(coordName)) {
				y = jp.getDoubleValue();
			}
		}
		pt = new Point(x, y);
		return pt;
	}

	public static Polygon fromJsonToPolygon(JsonParser jp)
			throws IOException, JsonParseException {
		// Each field name is stepped past and its value read. An array value is taken as rings,
		// each ring an array of [x, y] pairs. For {"rings":[[[0,0],[1,0],[1,1]]]} this calls
		// startPath(0,0), lineTo(1,0), lineTo(1,1), then closePathWithLine.
		Polygon polygon = new Polygon();
		double x, y;
		boolean isFirstPoint = true;
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			jp.nextToken();
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// Resetting the flag for each ring makes that ring's first pair start a new
					// path instead of extending the previous one.
					isFirstPoint = true;
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
								jp.nextToken();
								x = jp.getDoubleValue();
								jp.nextToken();
								y = jp.getDoubleValue();
								if (isFirstPoint) {
									isFirstPoint = false;
									polygon.startPath(x, y);
								} else {
									polygon.lineTo(x, y);
								}
								jp.nextToken(); // END_ARRAY
							}
						}
						// Each ring is closed back to its start after its last pair.
						polygon.closePathWithLine();
					}
				}
			}
		}
		return polygon;
	}

	public static Polyline fromJsonToPolyline(JsonParser jp)
			throws IOException, JsonParseException {
		// Follows the same walk as the polygon reader, but each inner array becomes an open path
		// with no closing segment.
		Polyline polyline = new Polyline();
		double x, y;
		boolean isFirstPoint = true;
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			System.out.println(jp.getCurrentName());
			jp.nextToken();
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					isFirstPoint = true;
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
								jp.nextToken();
								x = jp.getDoubleValue();
								jp.nextToken();
								y = jp.getDoubleValue();
								if (isFirstPoint) {
									isFirstPoint = false;
									polyline.startPath(x, y);
								} else {
									polyline.lineTo(x, y);
								}
								jp.nextToken(); // END_ARRAY
							}
						}
					}
				}
			}
		}
		return polyline;
	}

	public static MultiPoint fromJsonToMultiPoint(JsonParser jp)
			throws JsonParseException, IOException {
		MultiPoint mPoint = null;
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return null;
		// Only the "points" field is read. Each [x, y] pair in it is added in order, and an empty
		// array gives an empty MultiPoint.
		mPoint = new MultiPoint();
		double x, y;
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String coordName = jp.getCurrentName();
			if ("points".equals(coordName)) {
				jp.nextToken();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
							jp.nextToken();
							x = jp.getDoubleValue();
							jp.nextToken();
							y = jp.getDoubleValue();

							mPoint.add(x, y);
							jp.nextToken(); // END_ARRAY
						}
					}
				}
			}
		}

		return mPoint;
	}

}
