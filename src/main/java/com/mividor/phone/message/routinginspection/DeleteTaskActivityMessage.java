/*
 * Sends one request to the servlet named in className to delete the work order whose id is
 * taskid0, along with the URL-encoded program name, through an HttpService; the reply is kept in
 * callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//点击一条工单，进行撤销，删除指定taskId0的工单
public class DeleteTaskActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.DeleteTaskServlet";
	private String taskid0;
	private String program;
	
	public DeleteTaskActivityMessage(String taskid0, String program)
	{
		this.taskid0 = taskid0;
		this.program = program;
	}
	
	@Override
	public void call(Activity activity)
	{
		// The constructor takes no Activity, so the service is built on the activity handed to
		// call() rather than on this.context.
		service = new HttpService(activity, 10210015);
		service.setParamMap("className", className);
		service.setParamMap("id0", taskid0);
		try
		{
			service.setParamMap("proGram", URLEncoder.encode(program, "UTF-8"));
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult = service.call();
	}
}
