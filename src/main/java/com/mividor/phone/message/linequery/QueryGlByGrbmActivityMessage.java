/*
 * Sends grbm, unencoded, to the servlet named in className and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据资源编码查询管道
 * 
 * 
 */
public class QueryGlByGrbmActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.ires.servlet.linequery.QueryGlByGrbmServlet";
	private String grbm;
	
	public QueryGlByGrbmActivityMessage(String grbm) {
		this.grbm = grbm;
	}

	@Override
	public void call(Activity activity) {
		// The service is created fresh here, so only className and grbm travel with this request.
		service = new HttpService(activity, 10110141);
		service.setParamMap("className", className);
		
		service.setParamMap("grbm", grbm);
		
		callResult = service.call();
	}
}
