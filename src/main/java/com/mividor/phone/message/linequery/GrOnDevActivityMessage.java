/*
 * Sends a device code to the QueryGrOnDevByDevbm servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据设备编码，查询出设备上的光路信息
 */
public class GrOnDevActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGrOnDevByDevbmServlet";
	private String devbm;
	
	public GrOnDevActivityMessage(String devbm) {
		this.devbm = devbm;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110139);
		service.setParamMap("className", className);
		// devbm is sent unencoded and unchecked, so a null reaches setParamMap as null.
		service.setParamMap("devbm",devbm);
		callResult = service.call();
	}

}
