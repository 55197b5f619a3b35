/*
 * The NetControl for ST306 models, chosen by NetControlManager. Unlike the default one, it
 * switches WAN by running the DC power-on and power-off commands. It opens and closes LAN with
 * NetworkCommands entries instead of fixed script paths, and it requires "eth0:" when checking the
 * interface list. Credentials, PPPoE, link-state and exit-code handling match the default
 * implementation.
 */
package com.ralvivan.support.state;

import android.util.Log;

import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProps;
import com.ralvivan.support.network.NetworkCommands;

import java.util.List;
import java.util.regex.Pattern;

public class St306NetControl implements NetControl {
	private final String logTag = "SYSCTL_7627";

	// Wraps a value in single quotes so the shell takes it literally
	private static String shellQuote(String value) {
		// Embedded single quotes become '\'' so the shell keeps the value as one literal word.
		// Example: a'b becomes 'a'\''b'. A null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	@Override
	public void enableWan() {
		ShellExecutor.execute(NetworkCommands.dcPowerOnCommand);
	}

	@Override
	public void setCredentials(String username, String password) {
		// The single > overwrites the credential file at aimInfoPath. Both values are quoted so
		// spaces or quotes in them do not split the command.
		ShellExecutor.execute("echo user " + shellQuote(username) + " password " + shellQuote(password) + " >" + NetworkCommands.aimInfoPath);
	}

	@Override
	public void disableWan() {
		ShellExecutor.execute(NetworkCommands.dcPowerOffCommand);
	}

	@Override
	public void startLan() {
		ShellExecutor.execute(NetworkCommands.openLanCommand);
	}

	@Override
	public void stopLan() {
		ShellExecutor.execute(NetworkCommands.closeLanCommand);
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
		// Despite the name, this runs the DHCP start command.
		ShellExecutor.execute(NetworkCommands.startDhcpCommand);
	}

	@Override
	public int getLinkState() {
		// The result is -1 when the command gives no output. Otherwise the exact, untrimmed first
		// line maps "unknown" to 1, "down" to 2 and anything else to 3.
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
				// The colon limits the match to the interface named exactly eth0, as /proc/net/dev
				// lists it, and not to longer names. The loop does not stop at the first hit, but
				// the result is the same.
				if (s.startsWith("eth0:")) {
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
		// Only a non-empty, all-digit value after trimming is parsed, and anything else returns 0.
		// Example: "13" returns 13. A digit string too large for an int makes parseInt throw
		// NumberFormatException.
		return (s.length() > 0 && Pattern.compile("[0-9]*").matcher(s).matches()) ? Integer.parseInt(s) : 0;
	}

}
