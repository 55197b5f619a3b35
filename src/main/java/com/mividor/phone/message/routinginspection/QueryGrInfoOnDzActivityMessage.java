/*
 * For one device, looks up its work orders by sending the device code from the DzInfo, under the
 * name devbm, together with the servlet class name through an HttpService; the reply is kept in
 * callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

//对于某一设备，查询相应的工单信息
public class QueryGrInfoOnDzActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.QueryGrInfoOnDzServlet";
	private DzInfo dzInfo;
	public QueryGrInfoOnDzActivityMessage(Activity activity, DzInfo dzInfo)
	{
		super(activity);
		this.dzInfo = dzInfo;
	}
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,10210003);
		service.setParamMap("className", className);
		service.setParamMap("devbm", dzInfo.getDevBm());
		callResult =service.call();
	}
}
