/*
 * Holds a feature collection parsed from JSON: record count, object ids, graphics, spatial
 * reference, geometry type, display field and field aliases. fromJson(String) creates a Jackson
 * parser, moves it to the first token and hands off to fromJson(JsonParser). That overload walks
 * the top-level object key by key, passes nested parts to SpatialReference.fromJson and the
 * JsonWriter helpers, and skips unknown keys. Java serialization uses the default mechanism, so
 * the transient field aliases are lost after a round trip. equals and hashCode compare only the
 * display field name, graphics, geometry type and spatial reference.
 */
package com.evrilor.mividor.android.map;

import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.internal.JsonWriter;
import com.evrilor.mividor.android.map.graphic.Graphic;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureSet implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the JSON has no "totalRcdNum" key.
	 */
	int totalRcdNum = 0;
	public int getTotalRcdNum() {
		return totalRcdNum;
	}

	public void setTotalRcdNum(int totalRcdNum) {
		this.totalRcdNum = totalRcdNum;
	}
	
	Integer[] objectIds;  
	
	public Integer[] getObjectIds() {
		return objectIds;
	}

	String objectIdFieldName;  
	
	
	public String getObjectIdFieldName() {
		return objectIdFieldName;
	}

	List<Graphic> graphics;  
	
	
	public Graphic[] getGraphics() {
		// Builds a new array from the list on each call, so writing into it does not change the
		// stored list; null when no features were parsed.
		return graphics == null ? null : graphics.toArray(new Graphic[0]);
	}

	public void setGraphics(Graphic[] graphics) {
		// Arrays.asList wraps the given array without copying it, so later writes to that array
		// show through, and the resulting list has a fixed size.
		this.graphics = Arrays.asList(graphics);
	}

	SpatialReference spatialReference;  
	
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	String geometryType;  
	
	public String getGeometryType() {
		return geometryType;
	}
	
	String displayFieldName;  
	
	public String getDisplayFieldName() {
		return displayFieldName;
	}
	
	/**
	 * Left out of default serialization, so it is null after deserialization.
	 */
	transient Map<String,Object> fieldAliases;
	
	public Map<String, Object> getFieldAliases() {
		return fieldAliases;
	}
	
	public static FeatureSet fromJson(String jsonText) throws JsonParseException,
			IOException {
		FeatureSet featureSet;
		JsonFactory factory = new JsonFactory();
		JsonParser jp = factory.createJsonParser(jsonText);
		// Moves the parser onto the first token so the overload's START_OBJECT check can pass; for
		// empty text there is no token, and the result is null.
		jp.nextToken();
		
		// IOException and runtime exceptions pass through unchanged; any other checked exception
		// is wrapped in an IOException whose message is only its toString text.
		try {
			featureSet = fromJson(jp);
		} catch (IOException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}

		return featureSet;
	}
	
	public static FeatureSet fromJson(JsonParser jp) throws Exception {
		FeatureSet instance = new FeatureSet();
		
		// Any top-level value other than an object yields null rather than an exception.
		if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
			// Keys not handled below are passed over with skipChildren, which skips a whole nested
			// object or array.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String pn = jp.getCurrentName();
				// Steps from the field name onto its value, so every branch below starts on the
				// value token.
				jp.nextToken();

				// The count is read with Integer.parseInt on the token text, so both 42 and "42"
				// give 42, while non-numeric text throws NumberFormatException.
				if ("totalRcdNum".equals(pn))
					instance.totalRcdNum = Integer.parseInt(jp.getText());
				else if ("spatialReference".equals(pn))
					instance.spatialReference = SpatialReference
							.fromJson(jp);
				else if ("geometryType".equals(pn))
					instance.geometryType = jp.getText();
				else if ("displayFieldName".equals(pn)) 
					instance.displayFieldName = jp.getText();
				else if ("fieldAliases".equals(pn))
				{
					// A new map is made for each "fieldAliases" key, so a repeated key replaces
					// the earlier aliases.
					instance.fieldAliases = new HashMap<String, Object>();
					JsonWriter.DeserializeJson2Map(jp, instance.fieldAliases);
				}
				else if ("features".equals(pn)) {
					// graphics stays null unless the value is an array; an empty array gives an
					// empty list.
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						instance.graphics = new ArrayList<Graphic>();
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							instance.graphics.add(JsonWriter.getGraphicFromJson(jp));
						}
					}				
				} else if ("objectIdFieldName".equals(pn))
					instance.objectIdFieldName = jp.getText();
				else if ("objectIds".equals(pn)) {
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						ArrayList<Integer> ids = new ArrayList<Integer>();
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							// getIntValue throws when an element is not a number.
							ids.add(new Integer(jp.getIntValue()));
						}
						instance.objectIds = ids.toArray(new Integer[0]);
					}					
				} else
					jp.skipChildren();

			}
		} else {
			instance = null;
		}

		return instance;
	}
	
	@Override
	public String toString() {
		return "FeatureSet [displayFieldName=" + displayFieldName
				+ ",\n geometryType=" + geometryType + ", spatialReference="
				+ spatialReference + ",\n graphics="
				+ Arrays.toString(getGraphics()) + "]";
	}

	/**
	 * Both hooks defer to default serialization; they write and read only the non-transient
	 * fields.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
	}

	/**
	 * Uses the same four fields as equals, so equal sets hash alike; the record count, object ids,
	 * id field name and aliases affect neither.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((displayFieldName == null) ? 0 : displayFieldName.hashCode());
		result = prime * result + ((graphics == null) ? 0 : graphics.hashCode());
		result = prime * result
				+ ((geometryType == null) ? 0 : geometryType.hashCode());
		result = prime * result
				+ ((spatialReference == null) ? 0 : spatialReference.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a plain FeatureSet.
		if (getClass() != obj.getClass())
			return false;
		FeatureSet other = (FeatureSet) obj;
		if (displayFieldName == null) {
			if (other.displayFieldName != null)
				return false;
		} else if (!displayFieldName.equals(other.displayFieldName))
			return false;
		if (graphics == null) {
			if (other.graphics != null)
				return false;
		} else if (!graphics.equals(other.graphics))
			return false;
		if (geometryType == null) {
			if (other.geometryType != null)
				return false;
		} else if (!geometryType.equals(other.geometryType))
			return false;
		if (spatialReference == null) {
			if (other.spatialReference != null)
				return false;
		} else if (!spatialReference.equals(other.spatialReference))
			return false;
		return true;
	}
	
}
