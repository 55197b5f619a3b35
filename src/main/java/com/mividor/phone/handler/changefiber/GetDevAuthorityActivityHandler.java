/*
 * Handler that relies on ActivityHandler for all message processing; its doMessage override only
 * calls the superclass.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 功 能: 查询是否可以进行配纤操作或者光功率测试 注意：此处只能拿出来配纤专用！
 */
public class GetDevAuthorityActivityHandler extends ActivityHandler {
	public GetDevAuthorityActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		super.doMessage(msg);
	}

}
