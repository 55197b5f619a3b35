/*
 * Fetches the past inspection records of one device. The device id and the common work-order id
 * are stored at construction, then sent with the servlet class name through an HttpService built
 * on the constructor's activity, with the reply in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

//对于某一个设备，查看其历史巡视记录
//gltaskId为代表工单的通用id
public class QueryGrInfoOnDzHasDoneActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.QueryGrInfoOnDzHasDoneServlet";
	private String dzid;
	private String gltaskId;
	public QueryGrInfoOnDzHasDoneActivityMessage(
			Activity activity , String dzid, String gltaskId)
	{
		super(activity);
		this.dzid = dzid;
		this.gltaskId = gltaskId;
	}
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context,
				10210013);
		service.setParamMap("className", className);
		service.setParamMap("dzid", dzid);
		service.setParamMap("gltaskId", gltaskId);
		callResult  = service.call();
	}
	
}
