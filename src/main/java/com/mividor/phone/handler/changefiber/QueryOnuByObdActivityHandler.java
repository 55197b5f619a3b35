/*
 * Forwards the activity to ActivityHandler and stores whether the progress dialog should be
 * cancelled; all message handling is inherited.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

/**
 * @description	:查询网络上此OBD下的opd和onu的目标
 */
public class QueryOnuByObdActivityHandler extends ActivityHandler {

	public QueryOnuByObdActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog=cancelProgressDialog;
	}

}
