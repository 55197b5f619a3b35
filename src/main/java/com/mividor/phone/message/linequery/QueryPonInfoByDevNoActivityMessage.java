/*
 * Sends code to the servlet in className using method queryNetBusinessInfoByAccessCode and a fixed
 * city of "579", storing the reply in callResult; setCode may replace code before call.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据crm资源描述查询pon信息(从省接口查)
 * 
 * 
 */
public class QueryPonInfoByDevNoActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";//交换接口
	private String method="queryNetBusinessInfoByAccessCode";
	private String code;
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public QueryPonInfoByDevNoActivityMessage(String code) {
		this.code = code;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10110156);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		// code is read when call runs, so the latest setCode value is the one sent.
		service.setParamMap("code", code);
		// city is fixed rather than supplied by the caller.
		service.setParamMap("city", "579");
		callResult = service.call();

	}
}
