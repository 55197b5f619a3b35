package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.NetworkKit;

class PingThread extends Thread {

	final PingStatusListener listener;

	PingThread(PingStatusListener l) {
		listener = l;
	}

	public void run() {
		try {
			// Pauses after the address change before pinging; an interrupt only cuts the pause
			// short.
			sleep(1000);
		} catch (Exception e) {
		}
		// Quote the target so the shell passes it to ping as one argument
		String quotedTarget = "'" + NetLayerAPI.target.replace("'", "'\\''") + "'";
		NetLayerAPI
				.runShell("ping -c " + NetLayerAPI.packetCount + " -s " + NetLayerAPI.packetSize + " " + quotedTarget);
		// Set before restoring, so the next 164 success reports completion instead of pinging
		// again.
		NetLayerAPI.state = 2;
		NetworkKit.startStaticIp(NetLayerAPI.pingConfig,
				NetLayerAPI.defaultNotifier);
	}

}
