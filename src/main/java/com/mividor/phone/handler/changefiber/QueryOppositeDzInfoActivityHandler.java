/*
 * Both constructors forward the activity to ActivityHandler, and the second also sets the
 * inherited cancelProgressDialog flag. doMessage only delegates to the base class, which does all
 * the handling.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * @description	:查询传递过来的电子标签编号的相关信息
 */
public class QueryOppositeDzInfoActivityHandler extends ActivityHandler {

	public QueryOppositeDzInfoActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * @param activity
	 * @param cancelProgressDialog	是否关闭现实加载对话框
	 */
	public QueryOppositeDzInfoActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog=cancelProgressDialog;
	}

	public void doMessage(Message message) {
		super.doMessage(message);
	}

}
