/*
 * Asks for the inspection records already done under one common task id by sending only the
 * servlet class name and glTaskId through an HttpService on the constructor's activity; the reply
 * lands in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class DevRouteQueryOWnHasDoneInfoAcivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.DevRouteQueryOWnHasDoneInfoServlet";
	
	private String glTaskId;
	
	public DevRouteQueryOWnHasDoneInfoAcivityMessage(Activity activity,
			String glTaskId)
	{
		super(activity);
		this.glTaskId = glTaskId;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210011);
		service.setParamMap("className", className);
		service.setParamMap("glTaskId", glTaskId);
		callResult = service.call();
	}
	
}
