/*
 * Asks the server for the board notice with a request that carries only the servlet class name,
 * and leaves the response in the inherited callResult.
 */
package com.mividor.phone.message.log.bbs;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class BbsQueryNoticeMessage extends ActivityMessage {

	private String className = "com.mividor.service.ires.servlet.bbs.BbsQueryNoticeServlet";

	public BbsQueryNoticeMessage() {
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10160114);
		service.setParamMap("className", className);
		callResult = service.call();
	}

}
