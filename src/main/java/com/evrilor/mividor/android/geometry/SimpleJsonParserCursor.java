package com.evrilor.mividor.android.geometry;

import org.codehaus.jackson.JsonParser;

/**
 * A cursor over a single JSON parser, with ID 0.
 */
class SimpleJsonParserCursor extends JsonParserCursor {

	private JsonParser parser;
	private int index = -1;

	public SimpleJsonParserCursor(JsonParser parser) {
		this.parser = parser;
	}

	@Override
	public JsonParser next() {
		if (index >= 0)
			return null;
		index = 0;
		return parser;
	}

	@Override
	public int getID() {
		return index;
	}
}
