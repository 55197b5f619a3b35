package com.evrilor.mividor.android.geometry;

/**
 * A cursor over a single JSON string, with ID 0.
 */
class JsonCursorImpl extends JsonCursor {

	private String json;
	private int index = -1;

	public JsonCursorImpl(String json) {
		this.json = json;
	}

	@Override
	public String next() {
		if (index >= 0)
			return null;
		index = 0;
		return json;
	}

	@Override
	public int getID() {
		return index;
	}
}
