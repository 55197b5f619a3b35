/*
 * Does no work of its own: both constructors and doMessage pass straight to ActivityHandler, so
 * how a reply is parsed, shown or reported is decided entirely by that base class.
 */
package com.mividor.phone.handler.privilege;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

/**
 *查询用户已有权限菜单的handler
 *
 */
public class QueryMenuByUserActivityHandler extends ActivityHandler {
	
	public QueryMenuByUserActivityHandler(Activity activity,
			IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}

	public QueryMenuByUserActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
}
