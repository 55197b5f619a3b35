/*
 * Does no work of its own: both constructors and doMessage pass straight to ActivityHandler, so
 * every reply gets only the base class's handling.
 */
package com.mividor.phone.handler.rescover;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

/**
 *查询资源覆盖
 *
 */
public class QueryResCvrCfgActivityHandler extends ActivityHandler {
	
	public QueryResCvrCfgActivityHandler(Activity activity) {
		super(activity);
	}

	public QueryResCvrCfgActivityHandler(Activity activity,
			IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}

	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
}
