/*
 * Requests device details for one page of results: call sends className, the URL-encoded devbm,
 * the integer devtype and curpage to a new HttpService, then keeps the result in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据资源编码查询设备详细信息
 * 
 * 
 */
public class QueryDevDetailInfoByBmActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryDevDetailInfoByBmServlet";

	private String devbm;
	private int devtype;
	private String curpage;

	public QueryDevDetailInfoByBmActivityMessage(String devbm, int devtype,
			String curpage) {
		this.devbm = devbm;
		this.devtype = devtype;
		this.curpage = curpage;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10110155);
		service.setParamMap("className", className);
		try {
			// devbm must be non-null for URLEncoder.encode; for example "a b" is sent as "a+b".
			service.setParamMap("devbm", URLEncoder.encode(devbm,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// devtype stays an int and curpage a string, so page numbering is whatever text the caller
		// passed in.
		service.setParamMap("devtype", devtype);
		service.setParamMap("curpage", curpage);

		callResult = service.call();
	}
}
