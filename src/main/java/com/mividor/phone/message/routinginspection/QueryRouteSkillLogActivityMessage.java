/*
 * Searches past work orders by the start date, end date and device code taken from a
 * QuerySkillLogPro, together with the user id and the URL-encoded program. The constructor takes
 * no Activity, so the HttpService is built on the activity passed to call().
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.routinginspection.QuerySkillLogPro;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//用户通过输入起止时间以及设备编号的条件下，对历史工单进行查询
public class QueryRouteSkillLogActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.QueryRouteLogServlet";
	private QuerySkillLogPro querySkillLogPro;
	private String userid;
	private String proGram;
	public QueryRouteSkillLogActivityMessage(QuerySkillLogPro
			querySkillLogPro, String userid, String proGram)
	{
		this.querySkillLogPro = querySkillLogPro;
		this.userid =  userid;
		this.proGram  = proGram;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(activity,10210014);
		service.setParamMap("className", className);
		try
		{
			service.setParamMap("userId", userid);
			service.setParamMap("proGram",
					URLEncoder.encode(proGram, "UTF-8"));
			service.setParamMap("startDate",
					querySkillLogPro.getStartDate());
			service.setParamMap("endDate", querySkillLogPro.getEndDate());
			service.setParamMap("devbm", querySkillLogPro.getDevBm());
			// The call sits inside the try, so a failure in any earlier step there skips the
			// request and leaves callResult unchanged.
			callResult = service.call();
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}
}
