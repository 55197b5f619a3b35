/*
 * Passes glid and devid to the distance-query servlet named in className and keeps the reply in
 * callResult; neither value is encoded or checked before sending.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 
 * 标注起点
 * 
 */
public class MarkStartPntActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGldThroughDevDistanceByGlidAndDevidServlet";
	private String glid;
	private String devid;
	
	public MarkStartPntActivityMessage(String glid, String devid) {
		this.glid = glid;
		this.devid = devid;
	}

	@Override
	public void call(Activity activity) {
		// The service is rebuilt on every call, so the parameters must be set after this line and
		// before service.call().
		service = new HttpService(activity, 10110131);
		service.setParamMap("className", className);
		
		service.setParamMap("glid", glid);
		service.setParamMap("devid", devid);
		callResult = service.call();
	}


}
