/*
 * Binds an Activity to ActivityHandler and adds nothing; all message handling is inherited
 * unchanged.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

public class QueryRouteSkillLogActivityHandler extends ActivityHandler {
	public QueryRouteSkillLogActivityHandler(Activity activity) {
		super(activity);
	}

}
