/*
 * Parses geometry JSON into a MapGeometry with a Jackson parser and writes it back through
 * GeometryEngine. It compares the exact output strings, so key order, number format and ring
 * closing are all part of what is checked. The last two tests measure the nearest coordinate on a
 * line, and compare a closed ring with the same path left open.
 */
package com.evrilor.mividor.android.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrilor.mividor.android.internal.JsonWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.junit.Test;

/**
 * Geometry JSON read through JsonWriter and written through GeometryEngine, and the nearest
 * coordinate on a geometry.
 */
public class GeometryJsonTest {

	/**
	 * Each call makes a new parser over the whole string, so every geometry is read on its own.
	 */
	private static MapGeometry read(String json) throws Exception {
		JsonParser parser = new JsonFactory().createJsonParser(json);
		return JsonWriter.jsonToMapGeometry(parser);
	}

	@Test
	public void pointPolylineAndPolygonRoundTrip() throws Exception {
		MapGeometry point = read("{\"x\":1.5,\"y\":-2.0,\"spatialReference\":{\"wkid\":4326}}");
		assertTrue(point.getGeometry() instanceof Point);
		assertEquals(4326, point.getSpatialReference().getID());
		assertEquals("{\"x\":1.5,\"y\":-2.0,\"spatialReference\":{\"wkid\":4326}}",
				GeometryEngine.geometryToJson(point.getSpatialReference().getID(), point.getGeometry()));

		// The whole numbers in the input come back written as doubles, such as 10.0, as the
		// expected string below shows.
		MapGeometry line = read("{\"paths\":[[[0,0],[10,0],[10,10]],[[20,20],[30,30]]]}");
		assertTrue(line.getGeometry() instanceof Polyline);
		assertEquals("{\"paths\":[[[0.0,0.0],[10.0,0.0],[10.0,10.0]],[[20.0,20.0],[30.0,30.0]]]}",
				GeometryEngine.geometryToJson(-1, line.getGeometry()));

		// The spatial reference before the rings, and an open ring that is written closed.
		MapGeometry polygon = read("{\"spatialReference\":{\"wkid\":3857},\"rings\":[[[0,0],[4,0],[4,3]]]}");
		// The spatial reference is read even though it comes before rings, but it is written after
		// them.
		assertTrue(polygon.getGeometry() instanceof Polygon);
		assertEquals(3857, polygon.getSpatialReference().getID());
		assertEquals("{\"rings\":[[[0.0,0.0],[4.0,0.0],[4.0,3.0],[0.0,0.0]]],\"spatialReference\":{\"wkid\":3857}}",
				GeometryEngine.geometryToJson(3857, polygon.getGeometry()));
	}

	@Test
	public void nearestCoordinateOnLine() throws Exception {
		Geometry line = read("{\"paths\":[[[0,0],[10,0],[10,10]]]}").getGeometry();
		// The point (4, 3) projects onto the segment from (0, 0) to (10, 0) at (4, 0), so the
		// distance is 3.
		Proximity2DResult r = GeometryEngine.getNearestCoordinate(line, new Point(4, 3), true);
		assertEquals(4, r.getCoordinate().getX(), 1e-9);
		assertEquals(0, r.getCoordinate().getY(), 1e-9);
		assertEquals(3, r.getDistance(), 1e-9);
	}

	@Test
	public void polygonRingIsClosedForProximityButPolylineIsNot() throws Exception {
		String path = "[[[0,0],[10,0],[10,10],[0,10]]]";
		Point p = new Point(-1, 5);
		// As a ring, the closing edge from (0, 10) to (0, 0) lies 1 unit from (-1, 5). As a path
		// there is no such edge, so the nearest points are the ends (0, 0) and (0, 10), each
		// hypot(1, 5) away.
		Proximity2DResult ring = GeometryEngine.getNearestCoordinate(read("{\"rings\":" + path + "}").getGeometry(), p, true);
		assertEquals(1, ring.getDistance(), 1e-9);
		Proximity2DResult open = GeometryEngine.getNearestCoordinate(read("{\"paths\":" + path + "}").getGeometry(), p, true);
		assertEquals(Math.hypot(1, 5), open.getDistance(), 1e-9);
	}
}
