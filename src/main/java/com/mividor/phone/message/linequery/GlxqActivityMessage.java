/*
 * Sends a cable's glid to the QueryGlxqByGlid servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据glid，查询出对应的详情
 */
public class GlxqActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGlxqByGlidServlet";
	private String glid;
	
	public GlxqActivityMessage(String glid) {
		this.glid = glid;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110128);
		service.setParamMap("className", className);
		// glid is sent unencoded, unlike the search terms of the paged list queries.
		service.setParamMap("glid",glid);
		callResult = service.call();
	}

}
