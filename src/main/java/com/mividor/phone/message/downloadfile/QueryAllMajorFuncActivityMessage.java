/*
 * Fetches the list of all major function types for the maintenance user version; call takes no
 * input besides the Activity and stores the reply in callResult.
 */
package com.mividor.phone.message.downloadfile;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 查询所有大功能类型ActivityMessage
 */
public class QueryAllMajorFuncActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.downloadfile.QueryAllMajorFuncServlet";// 请求类名

	/**
	 * The Activity goes to the ActivityMessage constructor, but call still builds its HttpService
	 * from the Activity passed to call.
	 */
	public QueryAllMajorFuncActivityMessage(Activity activity) {
		super(activity);
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10190001);
		service.setParamMap("className", className);
		service.setParamMap("userversion", "USER_MAINTENANCE");
		callResult = service.call();
	}
}
