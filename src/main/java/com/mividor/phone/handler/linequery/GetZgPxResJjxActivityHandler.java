/*
 * Declares a handler that only passes its activity to ActivityHandler and adds no reply handling
 * of its own.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

public class GetZgPxResJjxActivityHandler extends ActivityHandler{

	public GetZgPxResJjxActivityHandler(Activity activity) {
		super(activity);
	}
}
