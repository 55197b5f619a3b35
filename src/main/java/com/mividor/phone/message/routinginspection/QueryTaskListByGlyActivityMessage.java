/*
 * Fetches the list of work orders still in progress for a user. It sends the servlet class name,
 * the numeric user id and the URL-encoded program through an HttpService on the constructor's
 * activity, and the reply goes to callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//获得正在执行的工单任务列表
public class QueryTaskListByGlyActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.QueryTaskListByGlyServlet";
	private int userid;
	private String proGram;
	public QueryTaskListByGlyActivityMessage(Activity activity,int userid,String  proGram)
	{
		super(activity);
		this.userid = userid;
		this.proGram = proGram;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210006);
		service.setParamMap("className", className);
		// userid is held as an int, unlike the String user ids taken by the insert-task and
		// log-query messages.
		service.setParamMap("userid", userid);
		try
		{
			service.setParamMap("proGram", URLEncoder.encode(proGram, "UTF-8"));
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult = service.call();
	}
}
