/*
 * Queries resource ability through HttpService and keeps the reply in callResult. It sends the
 * caller's method under the key _method, plus strResCoverId.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据设备ID查询资源能力
 * 
 */
public class QueryResAbilityByDevidActivityMessage extends ActivityMessage {
	private String method;
	private String strResCoverId;

	public QueryResAbilityByDevidActivityMessage(String method,
			String strResCoverId) {
		super();
		this.method = method;
		this.strResCoverId = strResCoverId;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10200001);

		// No className is set; the method string supplied by the caller is sent instead.
		service.setParamMap("_method", method);
		service.setParamMap("strResCoverId", strResCoverId);

		callResult = service.call();
	}
}
