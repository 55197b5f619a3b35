/*
 * Fetches one board subject's details by sending its numeric id and the servlet class name in an
 * HttpService request.
 */
package com.mividor.phone.message.log.bbs;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class BbsQuerySubjectDetailActivityMessage extends ActivityMessage {

	/**
	 * Kept as an int, so a value is always sent and there is no null case.
	 */
	private int subjectId0;
	private String className = "com.mividor.service.ires.servlet.bbs.BbsQuerySubjectDetailServlet";

	public BbsQuerySubjectDetailActivityMessage(int subjectId0) {
		this.subjectId0 = subjectId0;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10160109);
		service.setParamMap("className", className);
		// The key is lower-case subjectid0, unlike subjectId0 in the reply message.
		service.setParamMap("subjectid0", subjectId0);
		callResult = service.call();
	}

}
