/*
 * Adds no parsing of its own: doMessage hands every message unchanged to the ActivityHandler
 * handling it inherits.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class EveryItemDetailActivityHandler extends ActivityHandler {

	public EveryItemDetailActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}
}
