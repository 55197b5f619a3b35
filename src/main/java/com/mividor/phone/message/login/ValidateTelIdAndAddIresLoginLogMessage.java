/*
 * Sends a tel id and a source-system value, with USER_MAINTENANCE as userversion, to a servlet and
 * stores the response in callResult. Three constructors let callers leave out either value. A
 * value that is left out stays null but is still put into the parameter map.
 */
package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class ValidateTelIdAndAddIresLoginLogMessage extends ActivityMessage
{
	
	private String className="com.mividor.service.ires.servlet.login.ValidateTelIdAndAddIresLoginLogServlet";
	private String telId;
	private String fromSys;
	
	public ValidateTelIdAndAddIresLoginLogMessage()
	{
		super();
	}
	
	public ValidateTelIdAndAddIresLoginLogMessage(String telId)
	{
		super();
		this.telId=telId;
	}
	
	public ValidateTelIdAndAddIresLoginLogMessage(String telId,String fromSys)
	{
		super();
		this.telId=telId;
		this.fromSys=fromSys;
	}

	@Override
	public void call(Activity activity)
	{
		service=new HttpService(activity, 10100107);
		service.setParamMap("className", className);
		// The key here is telId, unlike the telid key the other login messages use.
		service.setParamMap("telId", telId);
		// fromSys is null unless the two-argument constructor was used.
		service.setParamMap("fromSys", fromSys);
		service.setParamMap("userversion","USER_MAINTENANCE");
		callResult=service.call();
	}
}
