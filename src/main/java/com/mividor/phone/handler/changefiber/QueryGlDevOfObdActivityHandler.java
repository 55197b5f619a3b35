/*
 * Declares only a constructor, so all message handling comes from the inherited ActivityHandler.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

public class QueryGlDevOfObdActivityHandler extends ActivityHandler {

	public QueryGlDevOfObdActivityHandler(Activity activity) {
		super(activity);
	}

}
