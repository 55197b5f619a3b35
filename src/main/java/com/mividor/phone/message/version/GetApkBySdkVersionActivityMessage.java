/*
 * Sends a request for an APK that matches an SDK version and a user version. The request goes
 * through a LoadApkService built with service ID 10100106 and a target file path under the app's
 * data directory. The service's boolean outcome is kept in the inherited callResult field. Only
 * the constructors that set both versions send a non-null userVersion.
 */
package com.mividor.phone.message.version;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.mividor.phone.cfg.VersionCfg;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.loadfile.LoadApkService;
import com.mividor.phone.util.PhoneSystemServiceUtil;

public class GetApkBySdkVersionActivityMessage extends ActivityMessage
{
	private String	className	= "com.mividor.service.ires.servlet.version.GetApkByPhoneVersionServlet";
	private String sdkVersion;
	private String userVersion;
	private Handler	handler;
	
	/**
	 * Leaves userVersion null and passes no context to the parent constructor.
	 */
	public GetApkBySdkVersionActivityMessage(String sdkVersion)
	{
		this.sdkVersion = sdkVersion;
	}
	
	public GetApkBySdkVersionActivityMessage()
	{
		sdkVersion = VersionCfg.SDK_VERSION;
		userVersion = "USER_MAINTENANCE";
	}
	
	public GetApkBySdkVersionActivityMessage(Context context)
	{
		super(context);
		sdkVersion = VersionCfg.SDK_VERSION;
		userVersion = "USER_MAINTENANCE";
	}
	
	public Handler getHandler()
	{
		return handler;
	}
	
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}
	
	/**
	 * Builds a new service object on every call, so the previous call's service object is not
	 * reused.
	 */
	@Override
	public void call(Activity activity)
	{
		if (PhoneSystemServiceUtil.containSDCard())// 判断是否有SD卡
		{
			service = new LoadApkService(context, 10100106, "/data/data/"
					+ activity.getPackageName() + "/MIVIDOR_ANDROID_LOVERES.apk");
		}
		else
		{
			service = new LoadApkService(context, 10100106, "/data/data/"
					+ activity.getPackageName() + "/MIVIDOR_ANDROID_LOVERES.apk");
		}
		service.setParamMap("className", className);
		service.setParamMap("sdkVersion", sdkVersion);
		service.setParamMap("userVersion", userVersion);
		callResult = service.call();
	}
	
}
