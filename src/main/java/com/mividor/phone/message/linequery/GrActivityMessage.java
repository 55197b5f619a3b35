/*
 * Sends an optical path code to GrActivityServlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据光路编码，查询出对应的光路详细信息
 */
public class GrActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.GrActivityServlet";
	private String grbm;
	
	public GrActivityMessage(String grbm) {

		this.grbm = grbm;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110101);
		service.setParamMap("className", className);
		// grbm is sent unencoded here, while GrLocatActivityMessage URL-encodes the same key.
		service.setParamMap("grbm",grbm);
		// Every request from this class sends the constant USER_MAINTENANCE as userVersion.
		service.setParamMap("userVersion","USER_MAINTENANCE");
		callResult = service.call();
	}

}
