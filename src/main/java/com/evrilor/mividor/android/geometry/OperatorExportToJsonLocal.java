/*
 * Serializes one geometry to a JSON string by streaming fields through a Jackson generator into a
 * StringWriter. The geometry's runtime class picks the field layout, and an optional spatial
 * reference is appended before the closing brace.
 */
package com.evrilor.mividor.android.geometry;

import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;

/**
 * Writes a geometry as JSON: {"x","y"} for a point, "points" for a multipoint, "rings" for a
 * polygon (each ring ends on its first vertex), "paths" for a polyline and "xmin".."ymax" for an
 * envelope, followed by {"spatialReference":{"wkid":n}} when a spatial reference is given.
 */
class OperatorExportToJsonLocal extends Operator {

	static final JsonFactory jsonFactory = new JsonFactory();

	@Override
	public Type getType() {
		return Type.ExportToJson;
	}

	public String execute(SpatialReference sr, Geometry geometry) {
		StringWriter sw = new StringWriter();
		try {
			JsonGenerator g = jsonFactory.createJsonGenerator(sw);
			g.writeStartObject();
			if (geometry instanceof Point) {
				g.writeNumberField("x", ((Point) geometry).getX());
				g.writeNumberField("y", ((Point) geometry).getY());
			} else if (geometry instanceof MultiPoint) {
				MultiPoint mp = (MultiPoint) geometry;
				g.writeArrayFieldStart("points");
				for (int i = 0; i < mp.getPointCount(); i++)
					writeXY(g, mp.getPoint(i));
				g.writeEndArray();
			} else if (geometry instanceof MultiPath) {
				MultiPath path = (MultiPath) geometry;
				// Polygon and Polyline share the MultiPath layout; only the array name and the
				// forced ring closure differ.
				boolean polygon = geometry instanceof Polygon;
				g.writeArrayFieldStart(polygon ? "rings" : "paths");
				for (int i = 0; i < path.getPathCount(); i++) {
					g.writeStartArray();
					int n = path.getPathSize(i);
					for (int j = 0; j < n; j++)
						writeXY(g, path.getPoint(i, j));
					// n is at least 1 here, since MultiPath starts every path with a vertex, so
					// reading vertex 0 and n - 1 is in range.
					Point first = path.getPoint(i, 0);
					Point last = path.getPoint(i, n - 1);
					// The first vertex is appended only when the path does not already end on it:
					// ring (0,0),(1,0),(1,1) gains a closing (0,0), while a ring already ending on
					// (0,0) does not.
					if ((polygon || path.isClosedPath(i))
							&& (first.getX() != last.getX() || first.getY() != last.getY()))
						writeXY(g, first);
					g.writeEndArray();
				}
				g.writeEndArray();
			} else if (geometry instanceof Envelope) {
				Envelope env = (Envelope) geometry;
				g.writeNumberField("xmin", env.getXMin());
				g.writeNumberField("ymin", env.getYMin());
				g.writeNumberField("xmax", env.getXMax());
				g.writeNumberField("ymax", env.getYMax());
			}
			if (sr != null) {
				g.writeObjectFieldStart("spatialReference");
				g.writeNumberField("wkid", sr.getID());
				g.writeEndObject();
			}
			g.writeEndObject();
			// close flushes the generator's buffered output into sw; without it toString could
			// return a truncated string.
			g.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sw.toString();
	}

	private static void writeXY(JsonGenerator g, Point pt) throws IOException {
		g.writeStartArray();
		g.writeNumber(pt.getX());
		g.writeNumber(pt.getY());
		g.writeEndArray();
	}
}
