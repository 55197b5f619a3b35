/*
 * Reads and writes Android system properties through shell commands. getProperty returns the first
 * output line of the getPropCommand followed by the key, and returns null for a null key.
 * setProperty does nothing when either argument is null.
 */
package com.ralvivan.support.util;

import com.ralvivan.support.network.NetworkCommands;

public class SystemProps {
	public static String getProperty(String key) {
		if (key != null)
			return ShellExecutor.execute(NetworkCommands.getPropCommand + " " + key).get(0);
		return null;
	}

	public static void setProperty(String key, String value) {
		if (key != null && value != null) {
			// The key and value are joined into the command line without quoting.
			ShellExecutor.execute("setprop " + key + " " + value);
		}

	}
}
