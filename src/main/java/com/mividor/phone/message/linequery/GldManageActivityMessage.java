/*
 * Sends a cable's glid to the QueryGldByGlid servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据glid，查询出对应的gld信息
 */
public class GldManageActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGldByGlidServlet";
	private String glid;
	
	public GldManageActivityMessage(String glid) {
		this.glid = glid;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110130);
		service.setParamMap("className", className);
		// glid is sent unencoded and unchecked, so a null reaches setParamMap as null.
		service.setParamMap("glid",glid);
		callResult = service.call();
	}

}
