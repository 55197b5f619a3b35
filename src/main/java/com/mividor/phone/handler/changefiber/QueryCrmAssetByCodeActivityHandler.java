/*
 * Adds nothing to the inherited reply handling: doMessage just delegates to ActivityHandler, and
 * the second constructor also sets the inherited cancelProgressDialog flag.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class QueryCrmAssetByCodeActivityHandler extends ActivityHandler {

	public QueryCrmAssetByCodeActivityHandler(Activity activity) {
		super(activity);
	}

	public QueryCrmAssetByCodeActivityHandler(Activity activity, boolean isCancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = isCancelProgressDialog;
	}
	
	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}

}
