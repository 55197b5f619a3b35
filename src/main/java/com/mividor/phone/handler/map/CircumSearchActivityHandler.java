/*
 * Passes every message straight to the ActivityHandler base handling; this subclass adds nothing
 * beyond binding to its activity.
 */
package com.mividor.phone.handler.map;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class CircumSearchActivityHandler extends ActivityHandler{

	public CircumSearchActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
}
