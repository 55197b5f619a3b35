/*
 * Maps JSON symbol descriptions to symbol objects by their "type" code, and decides once per
 * process whether the external cache directory can be used. createSymbol reads the "type" text and
 * picks one of five symbol constructors. isCacheAvailable combines the read-write mount check with
 * a check that the cache path is not a plain file, and stores the answer in a static field.
 * getExternalCacheDir builds the same path without checking anything.
 */
package com.evrilor.mividor.android.internal;

import android.os.Environment;

import com.evrilor.mividor.android.mapview.MapView;
import com.evrilor.mividor.android.symbol.PictureMarkerSymbol;
import com.evrilor.mividor.android.symbol.SimpleFillSymbol;
import com.evrilor.mividor.android.symbol.SimpleLineSymbol;
import com.evrilor.mividor.android.symbol.SimpleMarkerSymbol;
import com.evrilor.mividor.android.symbol.Symbol;
import com.evrilor.mividor.android.symbol.TextSymbol;

import java.io.File;

import org.codehaus.jackson.JsonNode;

public class InternalUtils {
	
	public static final String APP_NAME = "MiviDor";
	
	/**
	 * Returns null when json is null, has no "type" node, or the type matches none of the five
	 * codes; the chosen constructor receives the whole node, not just the type.
	 */
	public static final Symbol createSymbol(final JsonNode json)
			throws Exception {
		Symbol symbol = null;
		JsonNode node = json != null ? json.get("type") : null;
		String type = null;
		if (node != null) {
			type = node.getTextValue();
			if ("esriTS".equals(type)) {
				symbol = new TextSymbol(json);
			} else if ("esriSMS".equals(type)) {
				symbol = new SimpleMarkerSymbol(json);
			} else if ("esriSLS".equals(type)) {
				symbol = new SimpleLineSymbol(json);
			} else if ("esriSFS".equals(type)) {
				symbol = new SimpleFillSymbol(json);
			} else if ("esriPMS".equals(type)) {
				symbol = new PictureMarkerSymbol(json);
			}
		}
		return symbol;
	}
	
	// True only when external storage is mounted read-write
	private final static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(status)) {
		    mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		} else {
		    mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		return mExternalStorageAvailable && mExternalStorageWriteable;		
	}
	
	/**
	 * Null means not yet checked; after the first call it holds the result for the life of the
	 * process, so later mount or unmount changes are not seen.
	 */
	private static Boolean cacheAvailable = null;
	
	public final static boolean isCacheAvailable() {
		if (cacheAvailable == null) {
			boolean flag = false;
			try {
				if (isExternalStorageMounted()) {
					flag = true;
					File cachePath = new File(Environment.getExternalStorageDirectory(), MapView.EXTERNAL_CACHE_DIR_NAME);
					// A plain file with the cache name blocks the directory, but a path that does
					// not exist yet still counts as available.
					if (cachePath.exists() && cachePath.isFile())
						flag = false;
				}
			} catch (Throwable e) {
				// Any failure while checking counts as unavailable and is cached like a normal
				// result.
				flag = false;
			}
			cacheAvailable = flag;
		}
		return cacheAvailable == null ? false : cacheAvailable;
	}
	
	/**
	 * Returns the same path tested in isCacheAvailable without creating it, so callers should
	 * check availability first.
	 */
	public final static File getExternalCacheDir() {
		return new File(Environment.getExternalStorageDirectory(), MapView.EXTERNAL_CACHE_DIR_NAME);
	}
}
