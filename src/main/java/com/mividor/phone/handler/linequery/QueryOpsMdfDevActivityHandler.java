/*
 * Adds no behaviour of its own: both constructors forward to ActivityHandler, and doMessage defers
 * entirely to the inherited handling.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

public class QueryOpsMdfDevActivityHandler extends ActivityHandler{

	public QueryOpsMdfDevActivityHandler(Activity appActivity,
			IDoActivityMessageListener doMessageActivityListener) {
		// The listener is handed to the base class, which decides how messages reach it.
		super(appActivity, doMessageActivityListener);
	}
	public QueryOpsMdfDevActivityHandler(Activity appActivity) {
		super(appActivity);
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}

}
