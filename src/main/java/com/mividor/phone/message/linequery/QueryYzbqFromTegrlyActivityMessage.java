/*
 * Sends adbm, bdbm, grbm and yzbq, unencoded and as given, to the servlet in className and keeps
 * the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class QueryYzbqFromTegrlyActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryYzbqFromTegrlyServlet";

	private String adbm;
	private String bdbm;
	private String grbm;
	private String yzbq;

	/**
	 * The four strings are stored in the same order in which call later sends them.
	 */
	public QueryYzbqFromTegrlyActivityMessage(String adbm, String bdbm,
			String grbm, String yzbq) {
		this.adbm = adbm;
		this.bdbm = bdbm;
		this.grbm = grbm;
		this.yzbq = yzbq;
	}

	@Override
	public void call(Activity activity) {
		// A new service is made per call, so repeated calls send the same four values afresh.
		service = new HttpService(activity,
				10110152);
		service.setParamMap("className", className);

		service.setParamMap("adbm", adbm);
		service.setParamMap("bdbm", bdbm);
		service.setParamMap("grbm", grbm);
		service.setParamMap("yzbq", yzbq);

		callResult = service.call();
	}
}
