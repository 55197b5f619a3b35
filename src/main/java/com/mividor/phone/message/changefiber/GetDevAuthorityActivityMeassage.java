/*
 * Sends one device bm as devbm through an HttpService built with the number 10150108 and the
 * server class name. The outcome is stored in callResult for createMessage.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class GetDevAuthorityActivityMeassage extends ActivityMessage{
	private String className = "com.mividor.service.ires.servlet.changefiber.GetDevAuthorityServlet";
	private String devBm;
	
	public GetDevAuthorityActivityMeassage(String devBm){
		this.devBm=devBm;
	}
	
	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10150108);
		service.setParamMap("className", className);
		service.setParamMap("devbm", devBm);
		callResult=service.call();
	}
}
