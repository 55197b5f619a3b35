/*
 * Adds nothing to ActivityHandler: both constructors only hand the activity, and optionally a
 * message listener, up to the superclass.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

/**
 * 日志管理应用，保存用户登陆事件。
 *
 */
public class AddIresLoginLogActivityHandler extends ActivityHandler {

	public AddIresLoginLogActivityHandler(Activity activity) {
		super(activity);
	}

	public AddIresLoginLogActivityHandler(Activity activity,
			IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}
}
