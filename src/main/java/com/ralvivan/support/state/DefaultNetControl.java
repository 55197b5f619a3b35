/*
 * Implements NetControl by running shell commands through ShellExecutor and reading their output
 * or a system property. enableWan and disableWan do nothing on these models. The LAN methods call
 * fixed script paths, and resetPppoe runs the DHCP start command. The state queries parse the
 * first output line, scan /proc/net/dev, or read the PPP exit property.
 */
package com.ralvivan.support.state;

import android.util.Log;

import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProps;
import com.ralvivan.support.network.NetworkCommands;

import java.util.List;
import java.util.regex.Pattern;

public class DefaultNetControl implements NetControl {
	private final String logTag = "SYSCTL_7627";

	// Wraps a value in single quotes so the shell takes it literally
	private static String shellQuote(String value) {
		// Embedded single quotes become '\'' so the value stays one literal word. Example: O'Brien
		// becomes 'O'\''Brien'. A null value becomes 'null' through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	@Override
	public void enableWan() {
	}

	@Override
	public void setCredentials(String username, String password) {
		// The single > overwrites the file at aimInfoPath each time, and both values are quoted so
		// spaces and quotes inside them survive.
		ShellExecutor.execute("echo user " + shellQuote(username) + " password " + shellQuote(password) + " >" + NetworkCommands.aimInfoPath);
	}

	@Override
	public void disableWan() {

	}

	@Override
	public void startLan() {
		ShellExecutor.execute("/system/etc/openlan.sh");
	}

	@Override
	public void stopLan() {
		ShellExecutor.execute("/system/etc/closelan.sh");
	}

	@Override
	public void startPppoe() {
		ShellExecutor.execute(NetworkCommands.startPppoeCommand);
	}

	@Override
	public void stopPppoe() {
		ShellExecutor.execute(NetworkCommands.stopPppoeCommand);
	}

	@Override
	public void resetPppoe() {
		// This runs the same DHCP command as NetControlManager.startDhcp, not a PPPoE command.
		ShellExecutor.execute(NetworkCommands.startDhcpCommand);
	}

	@Override
	public int getLinkState() {
		// The result is -1 when the command prints nothing, 1 for "unknown", 2 for "down" and 3
		// for any other text. The comparison is exact and case-sensitive, and the line is not
		// trimmed.
		int state = -1;
		List<String> rt = ShellExecutor.execute(NetworkCommands.pppStateCommand);
		if (rt.size() > 0) {
			String ps = rt.get(0);
			if (ps.equals("unknown"))
				state = 1;
			else if (ps.equals("down"))
				state = 2;
			else
				state = 3;
		}
		return state;
	}

	@Override
	public boolean isEthernetUp() {
		boolean rtb = false;
		List<String> rt = ShellExecutor.execute("cat /proc/net/dev");
		int num;
		if ((num = rt.size()) > 0) {
			for (int i = 0; i < num; ++i) {
				String s = rt.get(i).trim();
				// The prefix has no colon, so any interface name beginning with eth0 counts. Only
				// presence in the list is checked, not traffic or link state.
				if (s.startsWith("eth0")) {
					rtb = true;
				}
			}
		}
		return rtb;
	}

	@Override
	public int getPppoeExitCode() {
		String s = SystemProps.getProperty("net.gprs.ppp-exit").trim();
		Log.d(logTag, "检查pppoe状态-----down , error --" + s);
		// matches() with [0-9]* accepts only an all-digit string, so an empty or non-numeric value
		// gives 0. Example: " 19 " is trimmed to "19" and returns 19. A digit string beyond int
		// range makes parseInt throw.
		return (s.length() > 0 && Pattern.compile("[0-9]*").matcher(s).matches()) ? Integer.parseInt(s) : 0;
	}

}
