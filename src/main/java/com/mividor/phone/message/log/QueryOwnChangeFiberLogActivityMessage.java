/*
 * Queries fiber-change logs for a code within a date range. call(activity) sends the code with the
 * start and end dates from the QueryOwnChangeFiberLogPvo, adds the servlet class name and stores
 * the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryOwnChangeFiberLogPvo;

/**
 * @ClassName: QueryOwnChangeFiberLogActivityMessage
 * @Description: 查询本人换纤日志消息
 */
public class QueryOwnChangeFiberLogActivityMessage extends ActivityMessage {
	
	private QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo;
	private String className = "com.mividor.service.ires.servlet.log.QueryOwnChangeFiberLogServlet";
	
	
	public QueryOwnChangeFiberLogActivityMessage(QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo) {
		this.queryOwnChangeFiberLogPvo = queryOwnChangeFiberLogPvo;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160104);
		service.setParamMap("className", className);
		service.setParamMap("code",queryOwnChangeFiberLogPvo.getCode());
		// The dates are passed exactly as the Pvo returns them, with no format check or encoding;
		// the date range is what QueryAllChangeFiberLogActivityMessage does not send.
		service.setParamMap("startdate",queryOwnChangeFiberLogPvo.getStartDate());
		service.setParamMap("enddate",queryOwnChangeFiberLogPvo.getEndDate());
		callResult = service.call();
	}

}
