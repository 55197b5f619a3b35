/*
 * Pings a target from a temporary static address and then puts the previous IP configuration back.
 * It runs as a small state machine shared with PingStatusListener and PingThread. PING saves the
 * current config, applies an address next to the target and sets state to 1. When that address is
 * up, the listener starts PingThread, which runs ping through runShell, sets state to 2 and
 * reapplies the saved config. Output lines and the final result reach the caller as code 165.
 */
package com.ralvivan.support.client.hangzhou;

import android.os.Handler;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.openapi.NetworkKit;
import com.ralvivan.support.openapi.StConst;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NetLayerAPI {
	static String target;
	static Handler handler;
	static IHandlerLikeNotify notifier;
	/**
	 * 1 while the temporary address is being applied, 2 while the saved one is reapplied;
	 * PingStatusListener branches on this value.
	 */
	static int state = 0;
	static IpConfig pingConfig = new IpConfig();
	static IHandlerLikeNotify defaultNotifier = new PingStatusListener();

	static int packetSize = 1400;
	static int packetCount = 4;

	public static void DISABLE_ETH0() {
		if (NetworkKit.isIpConfigured()) {
			NetworkKit.clearIpConfig();
		}
	}

	public static boolean IS_ETH0_ENABLED() {
		return NetworkKit.isIpConfigured();
	}

	public static boolean PING(String ip, Handler h) {
		return PING(ip, "255.0.0.0", h);
	}

	public static boolean PING(String ip, IHandlerLikeNotify l) {
		return PING(ip, "255.0.0.0", l);
	}

	public static boolean PING(String ip, String subnetmask, Handler h) {
		if (h == null)
			return false;
		handler = h;
		return PING(ip, subnetmask, defaultNotifier);
	}

	public static boolean PING(String ip, String subnetmask,
			IHandlerLikeNotify l) {
		// An address or mask with no dot, or with its only dot at index 0, is rejected before
		// anything changes.
		if (isBlank(ip) || isBlank(subnetmask) || ip.lastIndexOf(".") <= 0
				|| subnetmask.lastIndexOf(".") <= 0)
			return false;

		pingConfig = NetworkKit.getIpConfig();
		int lastbyte = Integer.parseInt(ip.substring(ip.lastIndexOf(".") + 1));
		if (lastbyte > 200) {
			lastbyte--;
		} else
			lastbyte++;

		IpConfig conf = new IpConfig(ip.substring(0, ip.lastIndexOf(".") + 1)
				+ lastbyte, subnetmask, ip, "", "");
		notifier = l;
		target = ip;
		state = 1;
		NetworkKit.startStaticIp(conf, defaultNotifier);
		return true;
	}

	/**
	 * No range check is done; PingThread puts both values straight into the ping command.
	 */
	public static void SET_PING_PARAMS(int count, int size) {
		packetCount = count;
		packetSize = size;
	}

	private static boolean isBlank(String _s) {
		return _s == null || _s.trim().length() == 0;
	}

	static String runShell(String arg) {
		String[] cmd;
		boolean isWindows = System.getProperty("os.name").contains("ows");
		if (isWindows) {
			cmd = new String[3];
			cmd[0] = "cmd.exe";
			cmd[1] = "/c";
			cmd[2] = arg;
		} else {
			cmd = new String[3];
			cmd[0] = "sh";
			cmd[1] = "-c";
			cmd[2] = arg;
		}
		String line;
		StringBuilder resBuff = new StringBuilder();
		Runtime r;
		Process result = null;
		try {
			r = Runtime.getRuntime();
			result = r.exec(cmd);
			BufferedReader input = new BufferedReader(new InputStreamReader(
					result.getInputStream()), 5555);
			BufferedReader error = new BufferedReader(new InputStreamReader(
					result.getErrorStream()), 5555);

			// Reads all of stdout first, then stderr. Each non-blank line is reported with 1 as
			// the errors argument, and the end of both streams with 0.
			while (true) {
				line = input.readLine();
				if (line == null) {
					line = error.readLine();
					if (line == null) {
						defaultNotifier.onNotify(165, StConst.S_REPORT, 0,
								null);
						break;
					}
				}
				if (!isBlank(line)) {
					resBuff.append(line + "\n");
					defaultNotifier.onNotify(165, StConst.S_REPORT, 1,
							line);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (result != null) {
				result.destroy();
			}
		}
		return resBuff.toString();
	}
}
