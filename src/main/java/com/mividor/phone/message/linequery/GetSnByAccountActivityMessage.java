/*
 * Sends the entered account to the QueryCodeByAccount servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据所输入的账号，查询出对应的用户识别码
 */
public class GetSnByAccountActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryCodeByAccountServlet";
	private String account;
	
	public GetSnByAccountActivityMessage(String account) {
		this.account = account;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110110);
		service.setParamMap("className", className);
		// The account is sent as typed, without URL encoding, so setParamMap receives it
		// unchanged.
		service.setParamMap("account",account);
		callResult = service.call();
	}

}
