/*
 * Looks up one asset by its code. The constructor keeps the code. Each call creates a new
 * HttpService for the activity, sets the servlet class name and the code as parameters, and stores
 * the reply in callResult, replacing any earlier service and result.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * <p>根据编码获取资产
 */
public class QueryAssetByCodeActivityMessage extends ActivityMessage {
	/** 后台servlet名 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryChangeLineAssetByCodeServlet";

	/** 资产编码 */
	private String code;

	public QueryAssetByCodeActivityMessage(String code){
		this.code=code;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150117);
		service.setParamMap("className", className);
		service.setParamMap("code", code);
		callResult = service.call();
	}

}
