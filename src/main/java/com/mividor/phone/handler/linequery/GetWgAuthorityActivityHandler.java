/*
 * Leaves every reply message to the base ActivityHandler's doMessage; the second constructor also
 * sets the inherited cancelProgressDialog field from its flag argument.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class GetWgAuthorityActivityHandler extends ActivityHandler{

	public GetWgAuthorityActivityHandler(Activity activity) {
		super(activity);
	}
	public GetWgAuthorityActivityHandler(Activity activity, boolean flag) {
		super(activity);
		this.cancelProgressDialog = flag;
	}
	@Override
	public void doMessage(Message msg) {
        //执行基类对msg的默认处理操作
        super.doMessage(msg);
	}
}
