/*
 * Sends obdid and devid to the servlet in className and stores the reply in callResult; both
 * strings are passed unencoded in that order of parameters.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 查询下一个端子(参数：obdid和设备Id)
 * 
 */
public class QueryGlDevObdAndGjDzInfActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGlDevObdAndGjDzInfoServlet";

	private String obdid;
	private String devid;

	public QueryGlDevObdAndGjDzInfActivityMessage(String obdid, String devid) {
		this.obdid = obdid;
		this.devid = devid;
	}

	@Override
	public void call(Activity activity) {
		// Because the service is rebuilt here, the parameters set below are the whole request.
		service = new HttpService(activity,
				10150121);
		service.setParamMap("className", className);
		service.setParamMap("obdid", obdid);
		service.setParamMap("devid", devid);

		callResult = service.call();
	}

}
