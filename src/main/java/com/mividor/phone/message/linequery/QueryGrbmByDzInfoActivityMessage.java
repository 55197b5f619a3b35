/*
 * Sends dzbm, plus the device type and code read from a DzInfo, to the servlet in className and
 * keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

/**
 * 根据地址信息查询资源编号
 * 
 * 
 */
public class QueryGrbmByDzInfoActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGrbmByDzInfoServlet";
	private DzInfo dzInfo;
	private String dzbm;

	public QueryGrbmByDzInfoActivityMessage(String dzbm, DzInfo dzInfo) {
		this.dzbm = dzbm;
		this.dzInfo = dzInfo;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10110148);
		service.setParamMap("className", className);
		service.setParamMap("dzbm", dzbm);
		
		// dzInfo must be non-null, since its getters are called here; its values are read at call
		// time rather than at construction.
		service.setParamMap("devtype", dzInfo.getDevType());
		service.setParamMap("devbm", dzInfo.getDevBm());
		
		callResult = service.call();
	}
}
