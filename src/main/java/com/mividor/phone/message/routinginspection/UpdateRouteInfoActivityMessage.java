/*
 * Updates an inspection record's completion rate by sending id0, taskLogId0 and the rate through
 * an HttpService, with the reply kept in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class UpdateRouteInfoActivityMessage extends ActivityMessage
{
	private String className ="com.mividor.service.ires.servlet.routinginspection.updateRouteInfoServlet";
	private String id0;
	private String  taskLogId0;
	private String  rate;
	public UpdateRouteInfoActivityMessage(
			Activity activity, String id0, String taskLogId0, String rate)
	{
		super(activity);
		this.id0 = id0;
		this.taskLogId0 = taskLogId0;
		this.rate = rate;
	}
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context, 10210012);
		service.setParamMap("className", className);
		service.setParamMap("id0", id0);
		service.setParamMap("taskLogId0", taskLogId0);
		// 完成率最多保留5个字符
		if(rate.length()>5){
			rate = rate.substring(0, 5);
		}
		service.setParamMap("rate", rate);
		callResult = service.call();
	}
	
}
