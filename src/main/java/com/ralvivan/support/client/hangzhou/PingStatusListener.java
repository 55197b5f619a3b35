/*
 * Drives the ping sequence from NetworkKit callbacks and passes on its results. Code 164 with
 * state 0 means a static address took effect: in state 1 this starts PingThread, and in state 2 it
 * reports a final 165 success. State -1 reports 165 with a message naming the step that failed,
 * and each 165 from runShell is passed on unchanged. Each report goes to the stored Handler and to
 * the listener unless that listener is this object.
 */
package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.IHandlerLikeNotify;

class PingStatusListener implements IHandlerLikeNotify {
	@Override
	public void onNotify(int code, int state, int errors, Object obj) {
		switch (code) {
		case 164:
			switch (state) {
			case 0:
				switch (NetLayerAPI.state) {
				case 1:
					new PingThread(this).start();
					break;
				case 2:
					// After the Handler overload of PING the listener is defaultNotifier itself,
					// so it is skipped to keep the call from looping back here.
					if (NetLayerAPI.notifier != null
							&& NetLayerAPI.notifier != NetLayerAPI.defaultNotifier)
						NetLayerAPI.notifier.onNotify(
								165, 0, 0, null);
					if (NetLayerAPI.handler != null)
						NetLayerAPI.handler
								.sendMessage(NetLayerAPI.handler
										.obtainMessage(
												165,
												0, 0, null));
					break;
				default:
				}
				break;
			case -1:
				String msg = null;
				switch (NetLayerAPI.state) {
				case 1:
					msg = "when setting to target";
					break;
				case 2:
					msg = "when restoring IP";
					break;
				default:
				}
				if (NetLayerAPI.notifier != null
						&& NetLayerAPI.notifier != NetLayerAPI.defaultNotifier)
					NetLayerAPI.notifier.onNotify(
							165, state, errors, msg);
				if (NetLayerAPI.handler != null)
					NetLayerAPI.handler.sendMessage(NetLayerAPI.handler
							.obtainMessage(165,
									state, errors, msg));
				break;
			default:
			}
			break;
		case 165:
			if (NetLayerAPI.notifier != null
					&& NetLayerAPI.notifier != NetLayerAPI.defaultNotifier)
				NetLayerAPI.notifier.onNotify(code, state, errors, obj);
			if (NetLayerAPI.handler != null)
				NetLayerAPI.handler.sendMessage(NetLayerAPI.handler
						.obtainMessage(code, state, errors, obj));
			break;
		default:
		}
	}
}
