/*
 * Drives the network kit's client calls against a shadowed device shell: reading and setting a
 * static IP, ping, PPPoE dial and the DHCP-backed bandwidth test. The assertions inspect the
 * shell's recorded command log and system properties. The kit reports progress asynchronously by
 * calling onNotify on a Notices collector from its own threads. Each test blocks in await until a
 * notice with the expected code and state arrives, then checks its error field or payload and the
 * commands the shell received.
 */
package com.ralvivan.support.client.hangzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvivan.support.DeviceShell;
import com.ralvivan.support.openapi.BandwidthMeterKit;
import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.openapi.NetworkKit;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The support library's network kit through its client API, on the device shell stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShell.class, instrumentedPackages = "com.ralvivan.support.util")
public class NetworkKitTest {

	/** Collects notices and opens the latch on the first one with the given code and state. */
	static class Notices implements IHandlerLikeNotify {
		/**
		 * A synchronized list because notices arrive on the kit's threads while the test thread
		 * reads it; iteration still needs the list's own lock, which await takes.
		 */
		final List<Object[]> all = Collections.synchronizedList(new ArrayList<Object[]>());
		final CountDownLatch done = new CountDownLatch(1);
		final int endCode, endState;
		/**
		 * Volatile so the test thread sees the notice stored by the notifying thread; only the
		 * first match is kept, because the latch opens once.
		 */
		volatile Object[] end;

		Notices(int endCode, int endState) {
			this.endCode = endCode;
			this.endState = endState;
		}

		@Override
		public void onNotify(int code, int state, int errors, Object obj) {
			Object[] n = { code, state, errors, obj };
			all.add(n);
			// Code and state must both match: Notices(164, -1) ignores a 164/0 notice and waits
			// only for the failure.
			if (code == endCode && state == endState && end == null) {
				end = n;
				done.countDown();
			}
		}

		Object[] await(int seconds) throws InterruptedException {
			// On timeout, the error lists every notice seen plus the shell's command log, so a
			// failed run shows how far the kit got.
			if (!done.await(seconds, TimeUnit.SECONDS)) {
				StringBuilder seen = new StringBuilder();
				synchronized (all) {
					for (Object[] n : all)
						seen.append(java.util.Arrays.toString(n)).append(' ');
				}
				throw new AssertionError("no notice " + endCode + "/" + endState + "; seen " + seen + DeviceShell.commands);
			}
			// The array layout is [code, state, errors, obj]: index 2 holds the error code and
			// index 3 the payload.
			return end;
		}
	}

	@Before
	public void setUp() {
		DeviceShell.reset("192.0.2.10", "255.255.255.0", "192.0.2.1");
		DeviceShell.props.put("net.eth0.dns1", "192.0.2.53");
	}

	@Test
	public void readsIpConfigAndSetsStaticIp() throws Exception {
		IpConfig read = NetworkKit.getIpConfig();
		assertEquals("IP:192.0.2.10,Netmask:255.255.255.0,Gateway:192.0.2.1,DNS1:192.0.2.53,DNS2:", read.toString());

		Notices ok = new Notices(164, 0);
		NetworkKit.startStaticIp(new IpConfig("192.0.2.77", "255.255.255.0", "192.0.2.254", "192.0.2.9", ""), ok);
		ok.await(10);
		// Commands are compared as exact strings, so any change in spacing or argument order in
		// the kit's shell commands fails these checks.
		assertTrue(DeviceShell.commands.contains("busybox ifconfig eth0 192.0.2.77 netmask 255.255.255.0"));
		assertTrue(DeviceShell.commands.contains("busybox route add default gw 192.0.2.254 eth0"));
		assertTrue(DeviceShell.commands.contains("setprop net.dns1 192.0.2.9"));
	}

	@Test
	public void staticIpWithBadNetmaskIsRefusedBeforeAnyChange() throws Exception {
		Notices n = new Notices(164, -1);
		NetworkKit.startStaticIp(new IpConfig("192.0.2.77", "255.255.0", "192.0.2.254", "", ""), n);
		// The netmask has only three octets, so error 257 is expected; the loop then proves that
		// no ifconfig or route command ran before the refusal.
		assertEquals(257, n.await(10)[2]);
		for (String command : DeviceShell.commands)
			assertTrue(command, !command.startsWith("busybox ifconfig eth0 ") && !command.startsWith("busybox route "));
	}

	@Test
	public void pingsTargetFromAddressBesideItAndRestores() throws Exception {
		Notices n = new Notices(165, 0);
		// The first argument is the packet count, which the output check below expects to read as
		// 1 packets transmitted.
		NetLayerAPI.SET_PING_PARAMS(1, 56);
		assertTrue(NetLayerAPI.PING("127.0.0.1", n));
		n.await(20);
		StringBuilder out = new StringBuilder();
		// Ping output arrives as notice payloads; notices without a payload are skipped before the
		// lines are joined.
		for (Object[] line : n.all)
			if (line[3] != null)
				out.append(line[3]).append('\n');
		assertTrue(out.toString(), out.toString().contains("1 packets transmitted, 1 received"));
		// eth0 went beside the target, then back to the saved address
		int set = DeviceShell.commands.indexOf("busybox ifconfig eth0 127.0.0.2 netmask 255.0.0.0");
		int restore = DeviceShell.commands.indexOf("busybox ifconfig eth0 192.0.2.10 netmask 255.255.255.0");
		assertTrue(set >= 0 && restore > set);
	}

	@Test
	public void dialsPppoe() throws Exception {
		Notices n = new Notices(162, 0);
		NetworkKit.startPppoeDial("user'1", "pw", n);
		n.await(10);
		assertTrue(DeviceShell.commands.contains(
				"echo user 'user'\\''1' password 'pw' >/data/data/com.android.providers.telephony/aimInfo"));
		assertTrue(DeviceShell.commands.contains("start pppd_aim_pppoe"));
		assertEquals("198.51.100.53", DeviceShell.props.get("net.dns1"));
		assertEquals(1, NetworkKit.getPppoeState());
	}

	/** pppd exits (19: authentication failed) and ppp0 never comes up: the dial gives up and reports the exit code. */
	@Test
	public void pppoeDialWhosePppdExitsReportsItsExitCode() throws Exception {
		// The 40-second wait, longer than in the other tests, leaves room for the dial to wait for
		// ppp0 before it gives up.
		DeviceShell.pppdFails = true;
		Notices n = new Notices(162, -1);
		NetworkKit.startPppoeDial("user1", "wrong", n);
		assertEquals(19, n.await(40)[2]);
	}

	@Test
	public void dhcpLeaseWithoutDnsServerEndsInTheTimeout() throws Exception {
		// Clearing the address forces the meter to get one by DHCP; with no DNS in the lease,
		// failure 272 is expected within the 6-second timeout.
		DeviceShell.reset(null, null, null);
		DeviceShell.leaseDns = false;
		BMOptions opts = new BMOptions();
		opts.setBridge(false);
		opts.setTimeout(6);
		Notices n = new Notices(163, -1);
		assertTrue(BandwidthMeterAPI.START(opts, n));
		assertEquals(272, n.await(15)[2]);
	}

	@Test
	public void bandwidthTestOverDhcpAgainstLoopbackServer() throws Exception {
		final byte[] file = new byte[256 * 1024];
		// Port 0 lets the system pick a free loopback port, read back through getAddress when the
		// URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/speed.bin", exchange -> {
			exchange.sendResponseHeaders(200, file.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(file);
			}
		});
		server.start();
		try {
			DeviceShell.reset(null, null, null); // eth0 has no address until DHCP gives one
			DeviceShell.props.put("net.eth0.dns1", "");
			BMOptions opts = new BMOptions();
			opts.setBridge(false);
			opts.setTimeout(6);
			opts.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/speed.bin");
			Notices n = new Notices(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_END);
			assertTrue(BandwidthMeterAPI.START(opts, n));
			Object[] end = n.await(30);
			assertTrue(DeviceShell.commands.contains("start dhcpcd-eth"));
			// The test never sets this address, so it must come from the DHCP step.
			assertEquals("192.0.2.23", DeviceShell.props.get("net.nc.ip"));
			assertTrue(((BandwidthMeterKit) end[3]).getAverage() > 0);
		} finally {
			// Stopping in finally keeps a failed assertion from leaving the meter running or the
			// port bound for later tests.
			BandwidthMeterAPI.STOP();
			server.stop(0);
		}
	}
}
