/*
 * Asks a servlet for a change-fiber state by code. call creates an HttpService for the activity
 * and sets three parameters: the servlet class name, the fixed method name qryChangeState and the
 * code. It then keeps the reply in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 光路调度查询类
 */
public class QueryChangeFiberStateFromPFActivityMessage extends ActivityMessage {

	/** 后台servlet名 */
	private String className = "com.mividor.service.threewebservice.servlet.pf.QueryChangeFiberStateFromPFServlet";

	/** 方法名*/
	private String method = "qryChangeState";

	/**编码*/
	private String code;

	public QueryChangeFiberStateFromPFActivityMessage(String code){
		this.code=code;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150113);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("code", code);
		callResult = service.call();
	}

}
