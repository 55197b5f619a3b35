/*
 * Sends one request through an HttpService built with the number 10120102, passing the server
 * class name and the given resCoverId as id0. The outcome goes to callResult, which
 * ActivityMessage.createMessage reads.
 */
package com.mividor.phone.message.addrquery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class AddrAbilityActivityMessage extends ActivityMessage{

	private String className = "com.mividor.service.ires.servlet.addrquery.QueryAddrAbilityServlet";
	private String resCoverId;
	
	public AddrAbilityActivityMessage(String resCoverId){
		this.resCoverId = resCoverId;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10120102);
		service.setParamMap("className", className);
		service.setParamMap("id0", resCoverId);
		callResult = service.call();
	}
}
