/*
 * Builds and sends the request that releases an electronic resource. The constructor only stores
 * the label code, facility code, hanging flag and facility info. call(activity) copies them into
 * the HttpService parameter map, runs the request and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

/***
 * 释放电子资源路由消息
 */
public class ReleaseDzResActivityMessage extends ActivityMessage {
	/**
	 * 电子标签编码&电子设施编码&挂接标志
	 */
	private String dzbm, dzid, dgFlag;
	/**
	 * 电子设施信息
	 */
	private DzInfo dzInfo;
	/**
	 * Sent as the "className" parameter of every request this message makes.
	 */
	private String className = "com.mividor.service.ires.servlet.linequery.ReleaseDzResServlet";

	public ReleaseDzResActivityMessage(String dzbm, String dzid,
			DzInfo dzInfo, String dgFlag) {
		this.dzbm = dzbm;
		this.dzid = dzid;
		this.dzInfo = dzInfo;
		this.dgFlag = dgFlag;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110149);
		service.setParamMap("className", className);
		service.setParamMap("dzbm", dzbm);
		service.setParamMap("dzid", dzid);
		service.setParamMap("dgFlag", dgFlag);
		// dzInfo must be non-null here; its device id, type and code are flattened into three
		// separate parameters.
		service.setParamMap("devid", dzInfo.getDevId());
		service.setParamMap("devtype", dzInfo.getDevType());
		service.setParamMap("devbm", dzInfo.getDevBm());
		callResult = service.call();
	}

}
