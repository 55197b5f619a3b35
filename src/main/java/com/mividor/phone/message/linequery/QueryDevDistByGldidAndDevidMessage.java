/*
 * Sends gldid and devid to the servlet in className and stores the response in callResult; both
 * values are passed through exactly as given.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据设备和管子查询
 */
public class QueryDevDistByGldidAndDevidMessage  extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryDevDistByGldidAndDevidServlet";
	private String gldid;
	private String devid;
	
	public QueryDevDistByGldidAndDevidMessage(String gldid, String devid) {
		this.gldid = gldid;
		this.devid = devid;
	}

	@Override
	public void call(Activity activity) {
		// Parameters are attached only after this new service exists, and service.call() must come
		// last so that they are included.
		service = new HttpService(activity, 10110145);
		service.setParamMap("className", className);
		
		service.setParamMap("gldid",gldid);
		service.setParamMap("devid",devid);
		
		callResult = service.call();
	}

}
