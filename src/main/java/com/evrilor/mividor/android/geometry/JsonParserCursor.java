package com.evrilor.mividor.android.geometry;

import org.codehaus.jackson.JsonParser;

/**
 * Iterates over JSON parsers; next() returns null at the end.
 */
abstract class JsonParserCursor {

	public abstract JsonParser next();

	public abstract int getID();
}
