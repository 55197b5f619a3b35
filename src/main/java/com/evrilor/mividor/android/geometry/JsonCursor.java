package com.evrilor.mividor.android.geometry;

/**
 * Iterates over JSON strings; next() returns null at the end.
 */
public abstract class JsonCursor {

	public abstract String next();

	public abstract int getID();
}
