/*
 * Looks up management device information for an OBD id. call builds an HttpService for the
 * activity and passes the servlet class name. The id goes under the lower-case key obdid, not the
 * field's spelling obdId. The reply is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * <p>根据OBD设备BM，查询管理设备信息
 */
public class QueryGlDevOfObdActivityMessage extends ActivityMessage {
	/**
	 * 后台servlet名
	 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryGlDevOfObdServlet";

	/**
	 * OBD设备BM
	 */
	private String obdId;

	/**
	 * 根据OBD设备BM，查询管理设备信息
	 *
	 * @param obdId OBD设备BM
	 */
	public QueryGlDevOfObdActivityMessage(String obdId) {
		this.obdId = obdId;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150107);
		service.setParamMap("className", className);
		service.setParamMap("obdid", obdId);
		callResult = service.call();
	}

}
