package com.ralvivan.support;

import com.ralvivan.support.util.ShellExecutor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the PDA's root shell behind ShellExecutor (getprop/setprop, busybox
 * ifconfig/route, init's start/stop services, /proc and /sys reads): records every command line
 * and answers as the device would, without root. Used as a Robolectric shadow with
 * instrumentedPackages = "com.ralvivan.support.util".
 */
@Implements(ShellExecutor.class)
public class DeviceShell {
	public static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
	public static final Map<String, String> props = Collections.synchronizedMap(new HashMap<String, String>());
	static volatile String ip, mask, gateway, pppState;
	/** Whether the DHCP server's lease names a DNS server. */
	public static volatile boolean leaseDns;
	/** Whether pppd gives up (exit code 19, authentication failed) without bringing ppp0 up. */
	public static volatile boolean pppdFails;

	/** A device whose eth0 is up, with the given address (null: none yet); ro.product.name is the ST307 PDA's. */
	public static void reset(String ethIp, String ethMask, String ethGateway) {
		commands.clear();
		props.clear();
		props.put("ro.product.name", "ST307");
		ip = ethIp;
		mask = ethMask;
		gateway = ethGateway;
		pppState = null;
		leaseDns = true;
		pppdFails = false;
	}

	@Implementation
	protected static synchronized List<String> execute(String command) {
		commands.add(command);
		String[] w = command.trim().split(" ", 3);
		if (command.startsWith("getprop ")) {
			String v = props.get(w[1]);
			return list(v == null ? "" : v);
		} else if (command.startsWith("setprop ")) {
			props.put(w[1], w.length > 2 ? w[2] : "");
		} else if (command.equals("cat /proc/net/dev")) {
			return list("Inter-|   Receive", " face |bytes", "    lo: 0 0", "  eth0: 0 0");
		} else if (command.equals("busybox ifconfig eth0")) {
			List<String> out = list("eth0      Link encap:Ethernet  HWaddr 00:11:22:33:44:55");
			if (ip != null)
				out.add("          inet addr:" + ip + "  Bcast:0.0.0.0  Mask:" + mask);
			return out;
		} else if (command.startsWith("busybox ifconfig eth0 ")) {
			String[] a = command.split(" ");
			ip = a[3];
			mask = a[5];
		} else if (command.equals("busybox route")) {
			List<String> out = list("Kernel IP routing table",
					"Destination     Gateway         Genmask         Flags Metric Ref    Use Iface");
			if (gateway != null)
				out.add("default         " + gateway + "     0.0.0.0         UG    0      0        0 eth0");
			return out;
		} else if (command.equals("busybox route del default eth0")) {
			gateway = null;
		} else if (command.startsWith("busybox route add default gw ")) {
			gateway = command.split(" ")[5];
		} else if (command.equals("cat /sys/class/net/ppp0/operstate")) {
			return pppState != null ? list(pppState)
					: list("cat: /sys/class/net/ppp0/operstate: No such file or directory");
		} else if (command.equals("start dhcpcd-eth")) {
			// the DHCP server answers with a lease
			ip = "192.0.2.23";
			mask = "255.255.255.0";
			gateway = "192.0.2.1";
			if (leaseDns)
				props.put("net.eth0.dns1", "192.0.2.53");
		} else if (command.equals("start pppd_aim_pppoe") && pppdFails) {
			props.put("net.gprs.ppp-exit", "19");
		} else if (command.equals("start pppd_aim_pppoe")) {
			// ppp0 is up; its operstate reads "unknown"
			pppState = "unknown";
			props.put("net.ppp0.dns1", "198.51.100.53");
		} else if (command.equals("stop pppd_aim_pppoe")) {
			pppState = null;
		}
		return new ArrayList<String>();
	}

	private static List<String> list(String... lines) {
		return new ArrayList<String>(Arrays.asList(lines));
	}
}
