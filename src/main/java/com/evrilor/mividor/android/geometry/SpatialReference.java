package com.evrilor.mividor.android.geometry;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A spatial reference named by its well-known id.
 */
public class SpatialReference implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int wkid;

	public SpatialReference(int wkid) {
		this.wkid = wkid;
	}

	public int getID() {
		return wkid;
	}

	/**
	 * Reads {"wkid":n} from the parser's current START_OBJECT and leaves the parser on its
	 * END_OBJECT. Anything else, or an object without a wkid, gives null.
	 */
	public static SpatialReference fromJson(JsonParser parser) throws JsonParseException, IOException {
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return null;
		SpatialReference sr = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("wkid".equals(name))
				sr = new SpatialReference(parser.getIntValue());
			else
				parser.skipChildren();
		}
		return sr;
	}
}
