package com.ralvivan.support.util;

import java.util.regex.Pattern;

public class IpAddressUtils {

	private static final Pattern IPV4 = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	/**
	 * A dotted IPv4 address: four decimal parts of 0 to 255. Null gives false.
	 */
	public static boolean isValidIp(String ip) {
		if (ip == null)
			return false;
		return IPV4.matcher(ip.trim()).matches();
	}
}
