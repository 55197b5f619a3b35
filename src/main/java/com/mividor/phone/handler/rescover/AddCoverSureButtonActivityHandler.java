/*
 * Passes every message straight to ActivityHandler.doMessage and adds no handling of its own.
 */
package com.mividor.phone.handler.rescover;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 *新增资源覆盖
 *
 */
public class AddCoverSureButtonActivityHandler extends ActivityHandler {
	
	public AddCoverSureButtonActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
}
