/*
 * Fills a MapServiceInfo either from a tile cache XML document, by DOM lookups of the first
 * matching element, or from a streaming Jackson parser, by one pass over the top-level fields. In
 * the JSON pass each known field's value goes to a reader (SpatialReference, GeometryEngine,
 * FeatureLayer, Lod or readTileInfo), and unknown fields are skipped whole. The loop relies on
 * every reader stopping on its value's last token. getEnvelope falls back from the initial to the
 * full extent.
 */
package com.evrilor.mividor.android.map;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.GeometryEngine;
import com.evrilor.mividor.android.geometry.MapGeometry;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.feature.FeatureLayer;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * What a map service offers: spatial reference, full and initial extent, tiling scheme and
 * layers.
 */
public class MapServiceInfo {

	/**
	 * Public and mutable; fromJson appends to it, and setFeatureLayers replaces it with the
	 * caller's own list, so later changes to that list show up here.
	 */
	public List<FeatureLayer> featureLayers = new ArrayList<FeatureLayer>();

	private String url;
	private SpatialReference spatialReference;
	/**
	 * Held as the MapGeometry from the import so its own spatial reference is kept; getFullExtent
	 * returns only the geometry, cast to Envelope.
	 */
	private MapGeometry fullExtent;
	private Envelope initialExtent;
	/**
	 * Created up front so fromXml and readTileInfo can fill its fields in place.
	 */
	private TileInfo tileInfo = new TileInfo();

	public MapServiceInfo() {
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public SpatialReference getSR() {
		return getSpatialReference();
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	public Envelope getFullExtent() {
		return fullExtent == null ? null : (Envelope) fullExtent.getGeometry();
	}

	public void setFullExtent(MapGeometry fullExtent) {
		this.fullExtent = fullExtent;
	}

	public void setInitialExtent(Envelope initialExtent) {
		this.initialExtent = initialExtent;
	}

	/**
	 * The extent to show first: the initial extent, or the full extent when none is set.
	 */
	public Envelope getEnvelope() {
		return initialExtent != null ? initialExtent : getFullExtent();
	}

	public TileInfo getTileInfo() {
		return tileInfo;
	}

	public FeatureLayer[] getFeatureLayers() {
		return featureLayers.toArray(new FeatureLayer[featureLayers.size()]);
	}

	public void setFeatureLayers(ArrayList<FeatureLayer> featureLayers) {
		this.featureLayers = featureLayers;
	}

	/**
	 * Reads the tiling scheme of a tile cache description (conf.xml): TileOrigin X and Y,
	 * TileCols, TileRows and the LODInfo entries (LevelID, Scale, Resolution), and its
	 * SpatialReference WKID when present.
	 */
	public static MapServiceInfo fromXml(String xml) throws Exception {
		MapServiceInfo info = new MapServiceInfo();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		Element root = doc.getDocumentElement();
		// text finds the first element with this tag anywhere below the root, so a WKID nested at
		// any depth counts.
		String wkid = text(root, "WKID");
		if (wkid != null)
			info.spatialReference = new SpatialReference(Integer.parseInt(wkid));
		NodeList origins = root.getElementsByTagName("TileOrigin");
		if (origins.getLength() > 0) {
			Element origin = (Element) origins.item(0);
			info.tileInfo.origin = new Point(Double.parseDouble(text(origin, "X")), Double.parseDouble(text(origin,
					"Y")));
		}
		String cols = text(root, "TileCols");
		if (cols != null)
			info.tileInfo.cols = Integer.parseInt(cols);
		String rows = text(root, "TileRows");
		if (rows != null)
			info.tileInfo.rows = Integer.parseInt(rows);
		NodeList lodInfos = root.getElementsByTagName("LODInfo");
		for (int i = 0; i < lodInfos.getLength(); i++) {
			Element e = (Element) lodInfos.item(i);
			Lod lod = new Lod();
			lod.setLevel(Integer.parseInt(text(e, "LevelID")));
			lod.setScale(Double.parseDouble(text(e, "Scale")));
			lod.setResolution(Double.parseDouble(text(e, "Resolution")));
			info.tileInfo.lods.add(lod);
		}
		return info;
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		// Returns the trimmed text of the first descendant with this tag, or null when there is
		// none.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}

	/**
	 * Reads a map service description: spatialReference, fullExtent, initialExtent, tileInfo
	 * (rows, cols, origin, lods) and layers. The parser may sit before or on the object's
	 * START_OBJECT.
	 */
	public static MapServiceInfo fromJson(JsonParser parser, String url) throws Exception {
		MapServiceInfo info = new MapServiceInfo();
		info.url = url;
		// A fresh parser has no current token yet; one already on START_OBJECT is left where it
		// is.
		if (parser.getCurrentToken() == null)
			parser.nextToken();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return info;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Steps from the field name to its value, so each branch starts on the value's first
			// token.
			parser.nextToken();
			if ("spatialReference".equals(name)) {
				info.spatialReference = SpatialReference.fromJson(parser);
			} else if ("fullExtent".equals(name)) {
				info.fullExtent = GeometryEngine.jsonToGeometry(parser);
			} else if ("initialExtent".equals(name)) {
				MapGeometry initial = GeometryEngine.jsonToGeometry(parser);
				info.initialExtent = initial == null ? null : (Envelope) initial.getGeometry();
			} else if ("tileInfo".equals(name)) {
				readTileInfo(parser, info.tileInfo);
			} else if ("layers".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				// Each step lands on an element's first token, or on END_ARRAY once all layers are
				// read.
				while (parser.nextToken() != JsonToken.END_ARRAY)
					info.featureLayers.add(FeatureLayer.fromJson(parser));
			} else {
				// skipChildren passes over a nested object or array whole and does nothing for a
				// scalar, keeping the loop on field names.
				parser.skipChildren();
			}
		}
		return info;
	}

	private static void readTileInfo(JsonParser parser, TileInfo tileInfo) throws Exception {
		// Expects the parser on tileInfo's START_OBJECT, as left by fromJson, and stops on its
		// END_OBJECT.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("rows".equals(name)) {
				tileInfo.rows = parser.getIntValue();
			} else if ("cols".equals(name)) {
				tileInfo.cols = parser.getIntValue();
			} else if ("origin".equals(name)) {
				tileInfo.origin = (Point) GeometryEngine.jsonToGeometry(parser).getGeometry();
			} else if ("lods".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() != JsonToken.END_ARRAY)
					tileInfo.lods.add(Lod.fromJson(parser));
			} else {
				parser.skipChildren();
			}
		}
	}
}
