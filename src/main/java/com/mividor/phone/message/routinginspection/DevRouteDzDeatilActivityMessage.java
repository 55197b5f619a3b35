/*
 * Submits the detail of one electronic inspection item of a work order. The servlet class name,
 * the URL-encoded detail XML, gjId and taskId0 go into one HttpService request built on the
 * constructor's activity, and the reply is stored in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//每一条工单的每一个电子巡视项的详细信息提交
public class DevRouteDzDeatilActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.DevRouteDzDeatilServlet";
	private String insertDzDetailXml;
	private String gjId;
	private String taskId0;
	public DevRouteDzDeatilActivityMessage(Activity activity, String gjId,
			String taskid0, String insertDzDetailXml)
	{
		super(activity);
		this.gjId = gjId;
		this.taskId0 = taskid0;
		this.insertDzDetailXml = insertDzDetailXml;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210007);
		service.setParamMap("className", className);
		try
		{
			// insertDzDetailXml must be non-null, since URLEncoder.encode throws
			// NullPointerException on null and the catch only covers an unsupported charset.
			service.setParamMap("insertDzDetailXml",
					URLEncoder.encode(insertDzDetailXml, "UTF-8"));
			service.setParamMap("gjId", gjId);
			service.setParamMap("taskId0", taskId0);
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult = service.call();
	}
	
}
