/*
 * Queries the user information bound to an SN code. call(activity) sends the SN together with a
 * fixed class name, method name and "qybm" value, and stores the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * @ClassName: ScActivityMessage
 * @Description: 查询sn码对应的用户信息消息
 */
public class ScActivityMessage extends ActivityMessage {

	private String sn;
	private String className = "com.mividor.service.threewebservice.servlet.nm.FTTHExternalGisServiceServlet";
	private String method = "queryONUBySN";

	public ScActivityMessage(String sn) {
		this.sn = sn;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110108);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		// "qybm" is a fixed literal and is not taken from the constructor.
		service.setParamMap("qybm","579");
		service.setParamMap("sn", sn);
		// 60 * 1000 = 60000; of the messages here, only this one calls setOutTime, and it does so
		// before service.call().
		service.setOutTime(60 * 1000);
		callResult = service.call();
	}

}
