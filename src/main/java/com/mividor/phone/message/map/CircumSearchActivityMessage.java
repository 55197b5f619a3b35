/*
 * Sends a range query around a point to the QueryDevicesByTableRangeServlet class name through
 * HttpService. The constructor only stores the query values, and nothing is sent until call runs.
 * Each call creates a new service, fills in the parameters and replaces the inherited service and
 * callResult with its own.
 */
package com.mividor.phone.message.map;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 周边查询
 * 
 */
public class CircumSearchActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.ires.servlet.map.QueryDevicesByTableRangeServlet";

	private String x;

	private String y;

	private String range;

	private int devType;

	private int curpage;

	private int pagesize;

	private String dgFlag;

	public CircumSearchActivityMessage(String x, String y, String range,
			int devType, int curpage, int pagesize, String dgFlag) {
		super();
		this.x = x;
		this.y = y;
		this.range = range;
		this.devType = devType;
		this.curpage = curpage;
		this.pagesize = pagesize;
		this.dgFlag = dgFlag;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10170103);

		service.setParamMap("className", className);
		// The int devType goes in under the lowercase key devtype; x, y and range are passed as
		// given, without URL encoding.
		service.setParamMap("devtype", devType);
		service.setParamMap("x", x);
		service.setParamMap("y", y);
		service.setParamMap("range", range);
		service.setParamMap("curpage", curpage);
		service.setParamMap("pagesize", pagesize);
		service.setParamMap("dgFlag", dgFlag);

		callResult = service.call();

	}
}
