/*
 * Sends a Dev's bm and id0 through an HttpService built with the number 10150111 and the server
 * class name. dev must be non-null. The outcome is stored in callResult for createMessage.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.query.Dev;

public class GetMdfByDevActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.ires.servlet.changefiber.GetMdfByDevServlet";
	
	private Dev dev;
	
	public GetMdfByDevActivityMessage(Dev dev){
		this.dev = dev;
	}
	

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10150111);
		service.setParamMap("className", className);
		service.setParamMap("bm", dev.getBm());
		service.setParamMap("id0", dev.getId0());
		callResult = service.call();
	}

}
