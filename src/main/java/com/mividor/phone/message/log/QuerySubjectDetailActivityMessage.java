/*
 * Fetches the replies of one forum subject by sending its numeric id with the
 * QuerySubjectDetailServlet class name; the reply is kept in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * @ClassName: QuerySubjectDetailActivityMessage
 * @Description: 论坛回复详细查询类
 */
public class QuerySubjectDetailActivityMessage extends ActivityMessage {

	private int subjectId0;
	private String className = "com.mividor.service.ires.servlet.log.QuerySubjectDetailServlet";


	public QuerySubjectDetailActivityMessage(int subjectId0) {
		this.subjectId0 = subjectId0;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160109);
		service.setParamMap("className", className);
		// The key here is lowercase "subjectid0", while AddReplyBbsActivityMessage sends
		// "subjectId0"; the int is handed to setParamMap as is.
		service.setParamMap("subjectid0", subjectId0);
		callResult = service.call();
	}

}
