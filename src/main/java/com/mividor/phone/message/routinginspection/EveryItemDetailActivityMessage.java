/*
 * Uploads one inspection item taken from a TeSkillItem. Its name, value and remark are URL-encoded
 * as UTF-8, and its id, count, type and photo fields are passed exactly as the getters return
 * them. Everything goes out in one HttpService request, and the reply is kept in callResult.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.routinginspection.TeSkillItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//传递一条项目
public class EveryItemDetailActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.SkillRouteDetailServlet";
	private TeSkillItem teSkillItem;
	
	public EveryItemDetailActivityMessage(Activity activity, TeSkillItem teSkillItem)
	{
		super(activity);
		this.teSkillItem = teSkillItem;
	}
	
	@Override
	public void call(Activity activity)
	{
		service = new HttpService(this.context, 10210008);
		service.setParamMap("className", this.className);
		try
		{
			// Parameters are set one by one inside a single try. If an encode call failed, the
			// parameters after it would be missing, but the request would still be sent at the
			// end.
			service.setParamMap("gjid", teSkillItem.getGjid());
			service.setParamMap("proName", URLEncoder.encode(teSkillItem.getProName(), "UTF-8"));
			service.setParamMap("proValue", URLEncoder.encode(teSkillItem.getProValue(), "UTF-8"));
			service.setParamMap("bz", URLEncoder.encode(teSkillItem.getBz(), "UTF-8"));
			service.setParamMap("routeCount", teSkillItem.getRouteCount());
			service.setParamMap("userid", teSkillItem.getUserid());
			service.setParamMap("glTaskId", teSkillItem.getGlTaskId());
			service.setParamMap("devType", teSkillItem.getDevType());
			service.setParamMap("hasPhoto", teSkillItem.getHasPhoto());
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		callResult = service.call();
	}
}
