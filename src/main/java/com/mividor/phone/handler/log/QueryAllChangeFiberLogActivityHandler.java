/*
 * Adds no behaviour to ActivityHandler; its one constructor just passes the activity to the
 * superclass.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

public class QueryAllChangeFiberLogActivityHandler extends ActivityHandler {

	public QueryAllChangeFiberLogActivityHandler(Activity activity) {
		super(activity);
	}

}
