/*
 * Wraps Android Log at error, info and debug levels, putting the current Date text in front of
 * each message with no separator. A private static flag gates every method; it starts false, so
 * calls log nothing while it stays false.
 */
package com.ralvivan.support.util;

import android.util.Log;

import java.util.Date;

public class DebugLog {
	private static boolean enabled = false;

	public static void logError(String tag, String text) {
		if (enabled) {
			Date dc = new Date();
			Log.e(tag, dc.toString() + text);
		}
	}

	public static void logInfo(String tag, String text) {
		if (enabled) {
			Date dc = new Date();
			Log.i(tag, dc.toString() + text);
		}
	}

	public static void logDebug(String tag, String text) {
		if (enabled) {
			Date dc = new Date();
			Log.d(tag, dc.toString() + text);
		}
	}
}
