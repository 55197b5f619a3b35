/*
 * Sends a gldid to the QueryGrOnGldByGldid servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据gldid，查询出对应的所有光路
 */
public class GrOnGldActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGrOnGldByGldidServlet";
	private String gldid;
	
	public GrOnGldActivityMessage(String gldid) {
		this.gldid = gldid;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110132);
		service.setParamMap("className", className);
		// gldid is sent unencoded and unchecked, so a null reaches setParamMap as null.
		service.setParamMap("gldid",gldid);
		callResult = service.call();
	}

}
