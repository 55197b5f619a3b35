/*
 * Handler with no overrides, so messages go through ActivityHandler unchanged; the second
 * constructor also sets the inherited cancelProgressDialog flag.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 功 能: 完成配纤操作
 */
public class FinishChangeFiberActivityHandler extends ActivityHandler {

	public FinishChangeFiberActivityHandler(Activity activity) {
		super(activity);
	}

	public FinishChangeFiberActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}
}
