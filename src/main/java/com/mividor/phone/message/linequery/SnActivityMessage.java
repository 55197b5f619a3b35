/*
 * Looks up the terminal code for an SN code by sending the SN under the key "code" with the
 * SnServlet class name; the reply lands in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * @ClassName: SnActivityMessage
 * @Description: 查询sn码对应的端子编码
 */
public class SnActivityMessage extends ActivityMessage {

	private String sn;
	private String className = "com.mividor.service.ires.servlet.linequery.SnServlet";

	public SnActivityMessage(String sn) {
		this.sn = sn;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110102);
		service.setParamMap("className", className);
		// The SN is sent under the key "code", not "sn" as ScActivityMessage sends it.
		service.setParamMap("code", sn);
		callResult = service.call();
	}

}
