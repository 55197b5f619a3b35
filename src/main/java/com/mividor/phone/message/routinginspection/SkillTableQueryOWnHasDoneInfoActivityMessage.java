/*
 * Looks up the item inspection records that belong to a device inspection. It sends a single
 * teSkillTableInfo string, URL-encoded as UTF-8, with the servlet class name through an
 * HttpService, and the reply is kept in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//设备巡视对应的项目巡视记录查询
public class SkillTableQueryOWnHasDoneInfoActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.SkillTableQueryOWnHasDoneInfoServlet";
	private String teSkillTableInfo;
	public SkillTableQueryOWnHasDoneInfoActivityMessage(Activity activity,
			String teSkillTableInfo)
	{
		super(activity);
		this.teSkillTableInfo =teSkillTableInfo;
	}
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210009);
		service.setParamMap("className", className);
		try
		{
			// The string is sent whole and must be non-null, because URLEncoder.encode throws
			// NullPointerException on null.
			service.setParamMap("teSkillTableInfo",
					URLEncoder.encode(teSkillTableInfo, "UTF-8"));
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult =service.call();
	}
}
