/*
 * Queries the services already hung on a fiber core. call(activity) sends the core code grbm with
 * the QueryYwInfoByGrbmServlet class name and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/***
 * 查询用户已勾挂的业务信息服务
 */
public class YwActivityMessage extends ActivityMessage {
	/**
	 * 光芯编码
	 */
	private String grbm;
	private String className = "com.mividor.service.ires.servlet.linequery.QueryYwInfoByGrbmServlet";

	public YwActivityMessage(String grbm) {
		this.grbm = grbm;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110106);
		service.setParamMap("className", className);
		// grbm is passed as given, with no encoding or null check.
		service.setParamMap("grbm", grbm);
		callResult = service.call();
	}

}
