/*
 * Sends one sn to the queryColumPortByAccessCode method through an HttpService built with the
 * number 10150120. It uses the same servlet as FinishChangeDkActivityMessage and
 * HlmbDetailActivityMessage. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class GetMdfHlAndDevBySnActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";
	private String method = "queryColumPortByAccessCode";
	
	private String sn;
	public GetMdfHlAndDevBySnActivityMessage(String sn){
		this.sn = sn;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10150120);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("sn", sn);
		callResult = service.call();
	}

}
