/*
 * Sends a URL-encoded optical path code to the GrAllDevsLocatByGrbm servlet and keeps the reply in
 * callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据所选的光路，查询出对应的光路定位的所有信息
 */
public class GrLocatActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.GrAllDevsLocatByGrbmServlet";
	private String grbm;
	
	public GrLocatActivityMessage(String grbm) {
		this.grbm = grbm;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110146);
		service.setParamMap("className", className);
		try {
			// For example, "A 1" is sent as "A+1". UTF-8 is always supported, so the catch should
			// not run, but a null grbm throws an uncaught NullPointerException.
			service.setParamMap("grbm",URLEncoder.encode(grbm,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		callResult = service.call();
	}

}
