/*
 * Sends a code to the QueryKdsxByCode servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据code，查询出对应的kdsx信息
 */
public class KdsxActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryKdsxByCodeServlet";
	private String code;
	
	public KdsxActivityMessage(String code) {
		this.code = code;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110109);
		service.setParamMap("className", className);
		// The code is sent unencoded and unchecked, so a null reaches setParamMap as null.
		service.setParamMap("code",code);
		callResult = service.call();
	}

}
