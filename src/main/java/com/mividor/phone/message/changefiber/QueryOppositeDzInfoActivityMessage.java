/*
 * Queries the device at the opposite end of a terminal. call reads the type, device, device id and
 * terminal of the triggering AzSb. It adds the terminal and device id of the previously selected
 * AzSb, sets all of them as HttpService parameters, and stores the reply in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.AzSb;

/**
 * <p>根据触发设备地址以及触发设备类型，查询对端设备信息
 */
public class QueryOppositeDzInfoActivityMessage extends ActivityMessage {
	/** 后台servlet名 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryOppositeDzInfoServlet";

	/** 触发设备 */
	private AzSb azSb;

	/** 前一个选中的设备 */
	private AzSb preSb;

	/**
	 * 根据触发设备Id以及触发设备类型，查询对端设备信息
	 *
	 * @param azSb
	 *            触发设备
	 * @param preSb
	 *            前一个选中的设备
	 */
	public QueryOppositeDzInfoActivityMessage(AzSb azSb, AzSb preSb) {
		this.azSb = azSb;
		this.preSb = preSb;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150104);
		service.setParamMap("className", className);
		service.setParamMap("adsbtype", azSb.getAdsbType());
		service.setParamMap("adsb", azSb.getAdsb());
		service.setParamMap("adsbid", azSb.getAdsbId());
		service.setParamMap("addz", azSb.getAddz());

		// From preSb only getZddz and getZdsbId are read. Both azSb and preSb must be non-null, or
		// call throws a NullPointerException.
		service.setParamMap("presbdz", preSb.getZddz());
		service.setParamMap("presbid", preSb.getZdsbId());
		callResult = service.call();
	}

}
