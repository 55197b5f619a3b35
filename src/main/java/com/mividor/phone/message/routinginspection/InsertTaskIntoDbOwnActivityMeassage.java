/*
 * Creates the work order record for a device the user picked. The task id comes from the
 * TeIresTask; the device id, code, type and name come from the DzInfo; the user id and program are
 * added. The device name and program are URL-encoded as UTF-8, and the request goes through an
 * HttpService on the constructor's activity, with the reply in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//根据选取的一条设备，向数据库中插入对应工单的记录
public class InsertTaskIntoDbOwnActivityMeassage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.InsertTaskIntoDbOwnServlet";
	private TeIresTask teIresTask;
	private DzInfo dzInfo;
	private String userid;
	private String proGram;
	
	/**
	 * No argument is checked here, so a null teIresTask or dzInfo fails only later, in call(),
	 * when its getters run.
	 */
	public InsertTaskIntoDbOwnActivityMeassage(Activity activity, TeIresTask teIresTask, DzInfo dzInfo, String userId, String proGram){
		super(activity);
		this.dzInfo = dzInfo;
		this.userid = userId;
		this.proGram = proGram;
		this.teIresTask = teIresTask;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210005);
		service.setParamMap("className", className);
		service.setParamMap("taskId0", teIresTask.getId0());
		service.setParamMap("devId", dzInfo.getDevId());
		service.setParamMap("devBm", dzInfo.getDevBm());
		service.setParamMap("devtype", dzInfo.getDevType());// 设备的类型
		service.setParamMap("userId", userid);
		try
		{
			service.setParamMap("gjMc", URLEncoder.encode(dzInfo.getDevMc(), "UTF-8"));
			service.setParamMap("proGram", URLEncoder.encode(proGram, "UTF-8"));
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult = service.call();
	}
}
