/*
 * Queries the QueryGrByDevidAndJxgq servlet with a device id, sent as given, and a jxgq value,
 * sent URL-encoded as UTF-8.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据设备id和jxgq，查询出对应的所有光路
 */
public class GetGrByDevidAndJxgqActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGrByDevidAndJxgqServlet";
	private String devid;
	private String jxgq;
	
	public GetGrByDevidAndJxgqActivityMessage(String devid, String jxgq) {
		this.devid = devid;
		this.jxgq = jxgq;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110150);
		service.setParamMap("className", className);
		service.setParamMap("devid",devid);
		try {
			// For example, "A 1" is sent as "A+1". Every Java platform must support UTF-8, so the
			// catch is not expected to run. A null jxgq throws NullPointerException from
			// URLEncoder.encode, which is not caught.
			service.setParamMap("jxgq",URLEncoder.encode(jxgq,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		callResult = service.call();
	}

}
