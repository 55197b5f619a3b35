/*
 * Does no work of its own: both constructors and doMessage pass straight to ActivityHandler, so
 * the base class alone decides how each reply message is parsed, shown or reported.
 */
package com.mividor.phone.handler.query;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

/**
 *根据编码查询实体的handler
 *
 */
public class QueryEntityByBmActivityHandler extends ActivityHandler {
	
	public QueryEntityByBmActivityHandler(Activity activity,
			IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}

	public QueryEntityByBmActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
}
