/*
 * Queries CRM line asset details for one asset code. call creates a new HttpService for the
 * activity and sets className and code. It assigns the reply to callResult, replacing any earlier
 * service and result held by this object.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * <p>根据资产编码，查询CRM线路资产详细信息
 */
public class QueryCrmAssetByCodeActivityMessage extends ActivityMessage {

	/** 后台servlet名 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryCrmAssetByCodeServlet";

	/**资产编码*/
	private String code;

	/**
	 * 根据资产编码，查询CRM线路资产详细信息
	 *
	 * @param code
	 *            资产编码
	 */
	public QueryCrmAssetByCodeActivityMessage(String code){
		this.code=code;
	}


	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150101);
		service.setParamMap("className", className);
		service.setParamMap("code", code);
		callResult = service.call();
	}

}
