/*
 * Adds no parsing of its own and forwards every message to ActivityHandler. Its two constructors
 * configure the base differently: one hands a listener to the base constructor, the other sets the
 * inherited cancelProgressDialog flag.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

public class GetSnByAccountActivityHandler extends ActivityHandler {

	public GetSnByAccountActivityHandler(Activity activity,IDoActivityMessageListener doMessageActivityListener)
	{
		super(activity,doMessageActivityListener);
	}
	public GetSnByAccountActivityHandler(Activity activity,boolean cancelProgressDialog)
	{
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}
	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}

}
