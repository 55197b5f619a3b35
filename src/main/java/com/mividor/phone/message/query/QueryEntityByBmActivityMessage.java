/*
 * Looks up entities by code through HttpService. The constructor stores the device type, code and
 * page, and call sends them to the QueryEntityByBmServlet class name and keeps the reply in
 * callResult.
 */
package com.mividor.phone.message.query;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 通过实体编码查询实体的消息
 * 
 */
public class QueryEntityByBmActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.query.QueryEntityByBmServlet";

	// 设备类型
	private int devTypeInt;

	// 实体编码
	private String devval1;

	// 页码
	private String curpage;

	/**
	 * 通过实体编码查询实体的消息
	 * 
	 * @param devTypeInt
	 *            设备类型
	 * @param devval1
	 *            实体编码
	 * @param curpage
	 *            页码
	 */
	public QueryEntityByBmActivityMessage(int devTypeInt, String devval1,
			String curpage) {
		super();
		this.devTypeInt = devTypeInt;
		this.devval1 = devval1;
		this.curpage = curpage;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10140101);

		service.setParamMap("className", className);
		try {
			// Only the code is URL-encoded, under the key devbm; devtype and curpage are sent as
			// given. A null code makes URLEncoder throw NullPointerException, so no request is
			// sent.
			service.setParamMap("devbm", URLEncoder.encode(devval1, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		service.setParamMap("devtype", devTypeInt);
		service.setParamMap("curpage", curpage);

		callResult = service.call();
	}
}
