/*
 * Brings a link up and then runs a bandwidth test, keeping the options, listener and Handler in
 * static fields. START validates the options, sets the sample length and then either dials PPPoE
 * or starts DHCP, with relayNotifier as the callback. NotifyRelay gets the link result, starts
 * RestoreThread on success and forwards each notification to the stored Handler and listener. STOP
 * sets stopped so that a pending RestoreThread skips starting the test.
 */
package com.ralvivan.support.client.hangzhou;

import android.os.Handler;

import com.ralvivan.support.network.NetworkManager;
import com.ralvivan.support.openapi.BandwidthTestKit;
import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.NetworkKit;

public class BandwidthMeterAPI {

	static BMOptions options;

	static IHandlerLikeNotify notifier;

	static Handler handler;

	static boolean stopped = false;

	static NotifyRelay relayNotifier = new NotifyRelay();

	public static void DISABLE_ETH0() {
		if (NetworkKit.isIpConfigured()) {
			NetworkKit.clearIpConfig();
		}
	}

	public static void DISCONN_PPPOE() {
		if (1 == NetworkKit
				.getPppoeState()) {
			NetworkKit.disconnectPppoe();
		}
	}

	public static boolean IS_ETH0_ENABLED() {
		return NetworkKit.isIpConfigured();
	}

	public static boolean IS_PPPOE_CONN() {
		return 1 == NetworkKit
				.getPppoeState();
	}

	public static boolean START(BMOptions opts, Handler h) {
		if (opts == null || h == null)
			return false;
		handler = h;
		// The relay itself becomes the listener, so NotifyRelay sees notifier equal to itself and
		// delivers only through the Handler.
		return START(opts, relayNotifier);
	}

	public static boolean START(BMOptions opts, IHandlerLikeNotify l) {
		// Timeout must be 6 to 20 inclusive, so 5 or 21 returns false; with bridge off, empty
		// credentials pass.
		if (opts == null
				|| ((opts.isBridge() && (opts.getUser().length() < 1 || opts
						.getPwd().length() < 1)))
				|| opts.getTimeout() < 6
				|| opts.getTimeout() > 20
				|| l == null)
			return false;

		options = opts;
		notifier = l;
		stopped = false;

		BandwidthTestKit.setSampleSeconds(options.getTimeout());

		if (options.isBridge()) {
			if (1 != NetworkKit
					.getPppoeState())
				NetworkKit.startPppoeDial(options.getUser(), options.getPwd(),
						relayNotifier);
			else {
				// When PPPoE is already connected, this sends the code and success state that
				// DialThread sends after a dial, so the relay starts the test without dialing
				// again.
				relayNotifier.onNotify(162, 0, 0,
						null);
			}
		} else {
			NetworkManager.startDhcp(relayNotifier);
		}

		return true;
	}

	public static void STOP() {
		stopped = true;
		BandwidthTestKit.stop(new NotifyRelay());
	}

}
