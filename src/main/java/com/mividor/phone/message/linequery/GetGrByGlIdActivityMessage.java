/*
 * Sends a cable's glid to the GetGrByGlId servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据所选的gl，查询出对应的所有光路
 */
public class GetGrByGlIdActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.GetGrByGlIdServlet";
	private String glid;
	
	public GetGrByGlIdActivityMessage(String glid) {
		this.glid=glid;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110157);
		service.setParamMap("className", className);
		// glid is sent unencoded, unlike the search terms of the list queries in this package.
		service.setParamMap("glid",glid);
		callResult = service.call();
	}

}
