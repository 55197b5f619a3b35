/*
 * Sends grbm with a fixed city of "579" to the servlet in className and stores the reply in
 * callResult, going straight to that servlet instead of through a method selector.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 查询更改光纤是否归档（不从省接口查）
 * 
 * 
 */
public class QueryChangeFiberIsGdActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryChangeFiberIsGdServlet";
	private String grbm;

	public QueryChangeFiberIsGdActivityMessage(String grbm) {
		this.grbm = grbm;
	}
	

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10150123);
		service.setParamMap("className", className);
		// grbm is sent without URL encoding.
		service.setParamMap("grbm", grbm);
		service.setParamMap("city", "579");
		callResult = service.call();
		
	}

}
