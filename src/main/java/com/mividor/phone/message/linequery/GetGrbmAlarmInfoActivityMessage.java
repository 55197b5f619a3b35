/*
 * Sends an alarm query to GetGrbmAlarmInfoServlet, which lives under the threewebservice package
 * rather than ires. The method parameter is always queryOpticalAlarmResponse. The caller supplies
 * the request XML, a function flag, a task id and a user id.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 获得告警信息
 */
public class GetGrbmAlarmInfoActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.threewebservice.servlet.custwg.GetGrbmAlarmInfoServlet";
	private String method = "queryOpticalAlarmResponse";
	private String requestXML;
	private String functionFlag;
	private String glTaskId0;
	private String userId;

	public GetGrbmAlarmInfoActivityMessage(String requestXML, String functionFlag, String glTaskId0, String userId) {

		this.requestXML = requestXML;
		this.functionFlag = functionFlag;
		this.glTaskId0 = glTaskId0;
		this.userId = userId;
	}

	@Override
	public void call(Activity activity) {

		service = new HttpService(activity, 10220001);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		// requestXML is passed exactly as given, with no URL encoding here, unlike the encoded
		// search terms in GlActivityMessage.
		service.setParamMap("requestXML", requestXML);
		service.setParamMap("glTaskId0", glTaskId0);
		service.setParamMap("userId", userId);
		service.setParamMap("functionFlag", functionFlag);
		callResult = service.call();
	}
}
