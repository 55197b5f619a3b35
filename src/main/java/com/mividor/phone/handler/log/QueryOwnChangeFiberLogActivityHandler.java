/*
 * Adds no behaviour to ActivityHandler; the single constructor only hands the activity to the
 * superclass.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 日志管理应用，查询变更光纤。
 *
 */
public class QueryOwnChangeFiberLogActivityHandler extends ActivityHandler {

	public QueryOwnChangeFiberLogActivityHandler(Activity activity) {
		super(activity);
	}

}
