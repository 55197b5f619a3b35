/*
 * Queries login logs over a date range. call(activity) copies the start date, end date, login name
 * and user name from the QueryLoginLogPvo into request parameters. It adds the fixed user version
 * and the servlet class name, then stores the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryLoginLogPvo;

/**
 * @ClassName: QueryLoginLogActivityMessage
 * @Description: 登陆日志查询消息类
 */
public class QueryLoginLogActivityMessage extends ActivityMessage {

	private QueryLoginLogPvo queryLoginLog;
	private String className = "com.mividor.service.ires.servlet.log.QueryIresLoginLogServlet";


	public QueryLoginLogActivityMessage(
			QueryLoginLogPvo queryLoginLog) {
		this.queryLoginLog = queryLoginLog;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160102);
		service.setParamMap("className", className);
		service.setParamMap("startdate", queryLoginLog.getStartDate());
		service.setParamMap("enddate", queryLoginLog.getEndDate());
		service.setParamMap("loginname", queryLoginLog.getLoginname());
		// Unlike the detail query, the user name is sent here without URL encoding.
		service.setParamMap("username", queryLoginLog.getUsername());
		// Same fixed "USER_MAINTENANCE" value that AddIresLoginLogActivityMessage sends.
		service.setParamMap("userversion","USER_MAINTENANCE");
		callResult = service.call();
	}

}
