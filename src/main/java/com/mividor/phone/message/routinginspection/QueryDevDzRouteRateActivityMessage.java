/*
 * Queries the inspection progress of one device by sending the servlet class name plus the
 * DzInfo's device id and device type through an HttpService, storing the reply in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

public class QueryDevDzRouteRateActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.QueryDevDzRouteRateServlet";
	private DzInfo dzInfo;
	/**
	 * dzInfo is read only in call(), so it must be non-null by then.
	 */
	public QueryDevDzRouteRateActivityMessage(Activity activity, DzInfo dzInfo)
	{
		super(activity);
		this.dzInfo = dzInfo;
	}
	@Override
	public void call(Activity activity)
	{
		service =  new HttpService(this.context, 10210010);
		service.setParamMap("className", className);
		service.setParamMap("devid",dzInfo.getDevId());
		service.setParamMap("devtype", dzInfo.getDevType());
		callResult = service.call();
	}

}
