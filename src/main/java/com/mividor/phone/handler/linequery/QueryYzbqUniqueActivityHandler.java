/*
 * Handles replies for its request by passing them unchanged to ActivityHandler.doMessage. The
 * second constructor lets the caller set the inherited cancelProgressDialog flag.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class QueryYzbqUniqueActivityHandler extends ActivityHandler {

	public QueryYzbqUniqueActivityHandler(Activity activity) {
		super(activity);
	}

	public QueryYzbqUniqueActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}
}
