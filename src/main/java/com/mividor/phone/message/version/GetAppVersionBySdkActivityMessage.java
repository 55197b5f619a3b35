/*
 * Asks the server for the app version that matches an SDK version and a user version. Both values
 * are sent with the servlet class name through an HttpService built with service ID 10100105, and
 * the boolean outcome is stored in callResult.
 */
package com.mividor.phone.message.version;

import android.app.Activity;
import android.content.Context;

import com.mividor.phone.cfg.VersionCfg;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class GetAppVersionBySdkActivityMessage extends ActivityMessage
{
	private String	className	= "com.mividor.service.ires.servlet.version.GetAppVersionBySdkServlet";
	private String sdkVersion;
	private String userVersion;
	
	
	
	public GetAppVersionBySdkActivityMessage(String sdkVersion)
	{
		this.sdkVersion = sdkVersion;
		userVersion = "USER_MAINTENANCE";
	}
	
	/**
	 * Leaves sdkVersion and userVersion null and gives the parent no context.
	 */
	public GetAppVersionBySdkActivityMessage()
	{
		
	}
	
	public GetAppVersionBySdkActivityMessage(Context context)
	{
		super(context);
		sdkVersion = VersionCfg.SDK_VERSION;
		userVersion = "USER_MAINTENANCE";
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(context, 10100105);
		service.setReadTimeout(8000);
		service.setParamMap("className", className);
		service.setParamMap("sdkVersion", sdkVersion);
		service.setParamMap("userVersion", userVersion);
		callResult = service.call();
		// The same request is sent at most three times, and a retry runs only when the previous
		// attempt returned false. callResult holds the outcome of the last attempt made.
		if(!callResult)
		{
			callResult = service.call();
		}
		if(!callResult)
		{
			callResult = service.call();
		}
	}
	
}
