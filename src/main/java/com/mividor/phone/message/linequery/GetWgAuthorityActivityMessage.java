/*
 * Sends a code to the GetWgAuthority servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据code查询网格权限
 */
public class GetWgAuthorityActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.GetWgAuthorityServlet";
	/**
	 * The constructor always overwrites this empty default, so a null argument reaches setParamMap
	 * as null rather than as "".
	 */
	private String code = "";
	
	public GetWgAuthorityActivityMessage(String code) {
		this.code = code;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110120);
		service.setParamMap("className", className);
		service.setParamMap("code", code);
		callResult = service.call();
	}

}
