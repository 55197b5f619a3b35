/*
 * Sends a grid code to the QueryWgByBmServlet class name through HttpService, URL-encoded as bm,
 * and keeps the reply in callResult. It builds the same request as
 * GetPositionByCodeActivityMessage.
 */
package com.mividor.phone.message.map;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据网格编号定位
 * 
 */
public class GetPositionByGridBmActivityMessage extends ActivityMessage {
	private String gridBm = "";
	private String className = "com.mividor.service.ires.servlet.map.QueryWgByBmServlet";

	public GetPositionByGridBmActivityMessage(String gridBm) {
		super();
		this.gridBm = gridBm;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10170102);
		// UTF-8 is a charset every Java platform supports, so in practice both parameters are set
		// before service.call runs.
		try {
			service.setParamMap("className", className);
			service.setParamMap("bm", URLEncoder.encode(gridBm,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		callResult = service.call();
	}
}
