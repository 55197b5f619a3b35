/*
 * Sends a port id taken from an Hldz to NmExternalServiceServlet under the threewebservice
 * package. The method parameter is always queryActePortByColum, and the reply is kept in
 * callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.Hldz;

/**
 * 根据端口id，查询占用端子的kdsx信息
 */
public class KdsxOfOccupyDzActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";
	private String method = "queryActePortByColum";
	private Hldz hldz;

	public KdsxOfOccupyDzActivityMessage(Hldz hldz) {
		this.hldz = hldz;
	}

	@Override
	public void call(Activity activity) {

		service = new HttpService(activity, 10110147);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		// The Hldz is read only here, so a null hldz throws NullPointerException before
		// service.call() runs.
		service.setParamMap("portId", hldz.getPortId());

		callResult = service.call();
	}
}
