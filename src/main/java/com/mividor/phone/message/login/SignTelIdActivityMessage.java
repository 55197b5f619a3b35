/*
 * Registers a tel id with the server by sending it with the servlet class name and the fixed
 * userversion value USER_MAINTENANCE, and stores the response in callResult.
 */
package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class SignTelIdActivityMessage extends ActivityMessage
{
	private String className="com.mividor.service.ires.servlet.login.SignTelIdServlet";
	private String telId;
	
	public SignTelIdActivityMessage(String telId)
	{
		super();
		this.telId=telId;
	}

	@Override
	public void call(Activity activity)
	{
		service=new HttpService(activity, 10100103);
		service.setParamMap("className", className);
		service.setParamMap("telid", telId);
		service.setParamMap("userversion","USER_MAINTENANCE");
		// Uses the same 10000 timeout as the tel id existence check, set before the request is
		// made.
		service.setOutTime(10000);
		callResult=service.call();
	}

}
