/*
 * Keeps the base ActivityHandler message handling unchanged: doMessage only delegates to super,
 * and both constructors pass the activity and optional listener straight through.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

public class GetDevFlagByBmActivityHandler extends ActivityHandler{

	public GetDevFlagByBmActivityHandler(Activity activity, IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}

	public GetDevFlagByBmActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}
}
