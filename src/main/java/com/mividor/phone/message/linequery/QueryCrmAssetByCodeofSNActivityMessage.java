/*
 * Sends code to the servlet in className, which looks up the asset description, and stores the
 * reply in callResult; no other parameter is added.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据SN码查询crm资源描述
 * 
 */
public class QueryCrmAssetByCodeofSNActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryCrmAssetByCodeofSNServlet";

	
	private String code;
	public QueryCrmAssetByCodeofSNActivityMessage(String code) {
		this.code = code;
	}
	

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10110118);
		service.setParamMap("className", className);
		// code goes out raw, so characters such as spaces or '&' reach the service unescaped.
		service.setParamMap("code", code);
		
		callResult = service.call();
		
	}

}
