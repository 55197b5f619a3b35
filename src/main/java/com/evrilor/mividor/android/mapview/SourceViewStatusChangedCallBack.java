/*
 * Forwards status messages from SourceView.setStatus to the view's OnStatusChangedListener,
 * converting the bundled "status" int back to a STATUS; with no listener it returns false, leaving
 * the message to the Handler's own handleMessage.
 */
package com.evrilor.mividor.android.mapview;

import android.os.Handler;
import android.os.Message;

import com.evrilor.mividor.android.mapview.event.OnStatusChangedListener;

public class SourceViewStatusChangedCallBack  implements Handler.Callback {
	
	private SourceView<?> sourceView;
	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = false;
		if (sourceView.statusChangedListener != null) {
			int status = msg.getData().getInt("status");
			sourceView.statusChangedListener.onStatusChanged(sourceView, OnStatusChangedListener.STATUS.fromInt(status));
			handled = true;
		}
		return handled;
	}
	
	SourceViewStatusChangedCallBack(SourceView<?> sourceView) {
		this.sourceView = sourceView;
	}
}
