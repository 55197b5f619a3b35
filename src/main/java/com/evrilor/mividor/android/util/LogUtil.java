/*
 * Adapts the Apache Commons Logging Log interface onto android.util.Log, so code written against
 * commons-logging writes to the Android log. getLog wraps a category string, or a class's full
 * name, in a private adapter that keeps only the part after the last dot as a message prefix.
 * Every message is written under the one shared TAG. Each level checks android.util.Log.isLoggable
 * for TAG before writing, except debug, whose check always passes.
 */
package com.evrilor.mividor.android.util;

import org.apache.commons.logging.Log;

public class LogUtil {
	/**
	 * This field is read on every log call rather than captured when a logger is built.
	 * Reassigning it moves all existing loggers to the new tag, and it is also the tag that the
	 * isLoggable checks use.
	 */
	public static String TAG = "com.evrilor.mividor.android";

	/**
	 * Gets the log by name of category
	 * 
	 * @param category
	 *            full name of the category, usually a class name
	 * @return the log
	 */
	public static Log getLog(String category) {
		// A new adapter is created on each call and nothing is cached, so two calls with the same
		// category return distinct but equivalent loggers.
		return new OsmandLogImplementation(category);
	}

	/**
	 * Gets the log by class
	 * 
	 * @param clz
	 *            the class whose name is used as category
	 * @return the log
	 */
	public static Log getLog(Class<?> clz) {
		// Uses the binary name, so an inner class gives "a.b.Outer$Inner", whose prefix becomes
		// "Outer$Inner" after the last-dot cut.
		return getLog(clz.getName());
	}

	/**
	 * Maps Apache Commons Logging calls to android.util.Log, prefixing each
	 * message with the simple category name.
	 */
	private static class OsmandLogImplementation implements Log {

		private final String fullName;
		/**
		 * fullName keeps the category as passed. name is what each message is prefixed with,
		 * followed by one space, e.g. "MapView hello".
		 */
		private final String name;

		public OsmandLogImplementation(String name) {
			this.fullName = name;
			// With no dot, lastIndexOf gives -1 and the whole string is kept, while
			// "com.x.MapView" gives "MapView". A null category throws NullPointerException here.
			this.name = name.substring(name.lastIndexOf('.') + 1);

		}

		@Override
		public void debug(Object message) {
			// isDebugEnabled returns true without consulting isLoggable, so debug output always
			// reaches android.util.Log.d whatever level is set for TAG.
			if (isDebugEnabled()) {
				android.util.Log.d(TAG, name + " " + message);
			}
		}

		@Override
		public void debug(Object message, Throwable t) {
			if (isDebugEnabled()) {
				android.util.Log.d(TAG, name + " " + message, t);
			}
		}

		@Override
		public void error(Object message) {
			if (isErrorEnabled()) {
				android.util.Log.e(TAG, name + " " + message);
			}
		}

		@Override
		public void error(Object message, Throwable t) {
			if (isErrorEnabled()) {
				android.util.Log.e(TAG, name + " " + message, t);
			}
		}

		@Override
		public void fatal(Object message) {
			// fatal writes with Log.e and is gated on the same ERROR check as error, so the two
			// cannot be told apart in the log except by their message.
			if (isFatalEnabled()) {
				android.util.Log.e(TAG, name + " " + message);
			}
		}

		@Override
		public void fatal(Object message, Throwable t) {
			if (isFatalEnabled()) {
				android.util.Log.e(TAG, name + " " + message, t);
			}
		}

		@Override
		public void info(Object message) {
			if (isInfoEnabled()) {
				android.util.Log.i(TAG, name + " " + message);
			}
		}

		@Override
		public void info(Object message, Throwable t) {
			if (isInfoEnabled()) {
				android.util.Log.i(TAG, name + " " + message, t);
			}
		}

		@Override
		public boolean isDebugEnabled() {
			return true;
		}

		@Override
		public boolean isErrorEnabled() {
			return android.util.Log.isLoggable(TAG, android.util.Log.ERROR);
		}

		@Override
		public boolean isFatalEnabled() {
			return android.util.Log.isLoggable(TAG, android.util.Log.ERROR);
		}

		@Override
		public boolean isInfoEnabled() {
			return android.util.Log.isLoggable(TAG, android.util.Log.INFO);
		}

		@Override
		public boolean isTraceEnabled() {
			// Trace is gated on DEBUG while debug itself is not gated, so trace can be filtered
			// out while debug still prints.
			return android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);
		}

		@Override
		public boolean isWarnEnabled() {
			return android.util.Log.isLoggable(TAG, android.util.Log.WARN);
		}

		@Override
		public void trace(Object message) {
			if (isTraceEnabled()) {
				android.util.Log.d(TAG, name + " " + message);
			}
		}

		@Override
		public void trace(Object message, Throwable t) {
			if (isTraceEnabled()) {
				android.util.Log.d(TAG, name + " " + message, t);
			}
		}

		@Override
		public void warn(Object message) {
			if (isWarnEnabled()) {
				android.util.Log.w(TAG, name + " " + message);
			}
		}

		@Override
		public void warn(Object message, Throwable t) {
			if (isWarnEnabled()) {
				android.util.Log.w(TAG, name + " " + message, t);
			}
		}
	}
}
