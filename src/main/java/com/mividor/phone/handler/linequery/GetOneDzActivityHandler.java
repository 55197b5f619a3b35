/*
 * Adds no behaviour of its own; every message goes through ActivityHandler's inherited handling.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

public class GetOneDzActivityHandler extends ActivityHandler {

	public GetOneDzActivityHandler(Activity activity)
	{
		super(activity);
	}
}
