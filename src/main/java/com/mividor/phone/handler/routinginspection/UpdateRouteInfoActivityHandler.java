/*
 * Passes each message straight to ActivityHandler.doMessage, adding no parsing or state of its
 * own.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class UpdateRouteInfoActivityHandler extends ActivityHandler {

	public UpdateRouteInfoActivityHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}
	
	
}
