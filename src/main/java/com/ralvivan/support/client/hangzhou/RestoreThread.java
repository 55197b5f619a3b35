/*
 * Waits 1.5 seconds after a link comes up, then starts the bandwidth test against the configured
 * URL unless STOP has been called.
 */
package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.BandwidthTestKit;

class RestoreThread extends Thread {

	final NotifyRelay owner;

	RestoreThread(NotifyRelay o) {
		owner = o;
	}

	public void run() {
		try {
			sleep(1500);
		} catch (InterruptedException e) {

		} finally {
			// Placed in finally, so an interrupted sleep still starts the test.
			if (!BandwidthMeterAPI.stopped)
				BandwidthTestKit.start(BandwidthMeterAPI.relayNotifier,
						BandwidthMeterAPI.options.getUrl());
		}
	}
}
