/*
 * Sends a paged query around the point x, y within range to the YjjyQueryServlet class name
 * through HttpService, filtered by jyType, and keeps the reply in callResult. The parameters
 * follow CircumSearchActivityMessage, with jyType in place of devtype.
 */
package com.mividor.phone.message.map;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class YjjyActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.ires.servlet.map.YjjyQueryServlet";

	private String x;

	private String y;

	private String range;

	private int jyType;

	private int curpage;

	private int pagesize;



	public YjjyActivityMessage(String x, String y, String range,
			int jyType, int curpage, int pagesize, String dgFlag) {
		super();
		this.x = x;
		this.y = y;
		this.range = range;
		this.jyType = jyType;
		this.curpage = curpage;
		this.pagesize = pagesize;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10170105);

		service.setParamMap("className", className);
		service.setParamMap("jyType", jyType);
		service.setParamMap("x", x);
		service.setParamMap("y", y);
		service.setParamMap("range", range);
		// curpage and pagesize are sent as ints exactly as given; this class does no range checks.
		service.setParamMap("curpage", curpage);
		service.setParamMap("pagesize", pagesize);

		callResult = service.call();

	}
}
