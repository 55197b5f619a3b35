/*
 * Fetches the resource cover configuration through HttpService by sending only the
 * QueryCvrResCfgServlet class name, and keeps the reply in callResult. The class takes no
 * arguments, so every call sends the same request.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 查询资源覆盖配置
 * 
 */
public class QueryResCvrCfgActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.rescover.QueryCvrResCfgServlet";

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10200002);

		service.setParamMap("className", className);
		
		callResult = service.call();
	}
}
