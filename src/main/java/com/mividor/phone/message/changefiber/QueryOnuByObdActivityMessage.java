/*
 * Looks up ONU information for an OBD id. call creates an HttpService for the activity and sends
 * the servlet class name, with the id under the key obdid. The reply is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * <p>根据OBDID，查询ONU信息
 */
public class QueryOnuByObdActivityMessage extends ActivityMessage {
	/** 后台servlet名 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryOnuByObdServlet";

	/**
	 * OBD地址Id
	 */
	private String obdId;

	/**
	 * 根据OBD地址Id，查询ONU信息
	 *
	 * @param obdId OBD地址Id
	 */
	public QueryOnuByObdActivityMessage(String obdId){
		this.obdId=obdId;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150106);
		service.setParamMap("className", className);
		service.setParamMap("obdid", obdId);
		callResult = service.call();
	}

}
