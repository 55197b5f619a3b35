/*
 * Receives a broadcast and only writes an error-level log line; it reads nothing from the intent
 * and starts no work.
 */
package com.mividor.phone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UserPresentReceiver extends BroadcastReceiver
{
	private static final String	TAG	= "UserPresentReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e(TAG, "receive broadcast");
	}
	
}
