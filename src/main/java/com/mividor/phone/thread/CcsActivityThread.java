/*
 * ActivityThread variant built around an ActivityMessage; its run defers entirely to the parent's
 * send-then-optionally-loop behaviour.
 */
package com.mividor.phone.thread;

import android.app.Activity;
import android.os.Handler;

import com.mividor.phone.message.ActivityMessage;

public class CcsActivityThread extends ActivityThread {

	public CcsActivityThread(Activity activity, Handler activityHandler,
			ActivityMessage activityMessage) {
		super(activity, activityHandler, activityMessage);
	}
	
	@Override
	public void run() {
		super.run();
	}
}
