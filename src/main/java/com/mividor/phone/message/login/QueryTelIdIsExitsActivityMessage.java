/*
 * Asks the server whether a tel id exists by sending it with the servlet class name, and leaves
 * the answer in callResult.
 */
package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class QueryTelIdIsExitsActivityMessage extends ActivityMessage {

	private String telId;
	private String className = "com.mividor.service.ires.servlet.login.QueryUserIdIsExitsServlet";

	public QueryTelIdIsExitsActivityMessage(String telId) {
		this.telId = telId;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10100108);
		service.setParamMap("className", className);
		service.setParamMap("telid", telId);
		// The 10000 timeout is set before call so it is in place when the request runs.
		service.setOutTime(10000);
		callResult = service.call();
		
	}
}
