/*
 * Handler that adds nothing to ActivityHandler's message handling; its only constructor also sets
 * the inherited cancelProgressDialog flag from the caller.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 功 能: 查询能否进行配纤操作
 */
public class CanChangeFiberActivityHandler extends ActivityHandler {
	public CanChangeFiberActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}

}
