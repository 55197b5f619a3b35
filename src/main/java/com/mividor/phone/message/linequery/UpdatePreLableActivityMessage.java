/*
 * Updates a household's pre-occupation label. The constructor stores the address, terminal and
 * fiber-core codes and the label. call(activity) sends them with the class name, URL-encoding only
 * the label.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/***
 * 调用服务更改住户的预占状态
 */
public class UpdatePreLableActivityMessage extends ActivityMessage {
	/**
	 * 地址编码&端子编码&光芯编码&预占预留标签
	 */
	private String adbm, bdbm, grbm, yzbq;
	private String className = "com.mividor.service.ires.servlet.linequery.UpdatePreLableServlet";

	public UpdatePreLableActivityMessage(String adbm, String bdbm,
			String grbm, String yzbq) {
		this.adbm = adbm;
		this.bdbm = bdbm;
		this.grbm = grbm;
		this.yzbq = yzbq;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110153);
		service.setParamMap("className", className);
		try {
			service.setParamMap("adbm", adbm);
			service.setParamMap("bdbm", bdbm);
			service.setParamMap("grbm", grbm);
			// Only yzbq is URL-encoded as UTF-8; URLEncoder.encode throws NullPointerException on
			// a null yzbq, and the catch below does not handle that.
			service.setParamMap("yzbq", URLEncoder.encode(yzbq, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not reached in practice;
			// call() below runs either way.
			e.printStackTrace();
		}
		callResult = service.call();
	}

}
