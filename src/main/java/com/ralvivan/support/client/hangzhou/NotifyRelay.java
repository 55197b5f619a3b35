/*
 * Sends link and test notifications from the bandwidth flow to the Handler and listener stored in
 * BandwidthMeterAPI, and starts RestoreThread when code 162 or 163 arrives with state 0.
 */
package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.IHandlerLikeNotify;

class NotifyRelay implements IHandlerLikeNotify {

	@Override
	public void onNotify(int code, int state, int errors, Object obj) {
		if ((162 == code || 163 == code)
				&& state == 0)
			new RestoreThread(this).start();
		if (BandwidthMeterAPI.handler != null) {
			BandwidthMeterAPI.handler.sendMessage(BandwidthMeterAPI.handler
					.obtainMessage(code, state, errors, obj));
		}
		// Skipping the relay itself keeps the call from recursing when START was given a Handler.
		if (BandwidthMeterAPI.notifier != null
				&& BandwidthMeterAPI.relayNotifier != BandwidthMeterAPI.notifier)
			BandwidthMeterAPI.notifier.onNotify(code, state, errors, obj);
	}

}
