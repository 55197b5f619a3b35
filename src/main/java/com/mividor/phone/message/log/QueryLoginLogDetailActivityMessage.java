/*
 * Fetches the detailed login log for one user. The date range comes from the QueryLoginLogPvo,
 * while the login name and user name come from the QueryLoginLogRvo row. call(activity) sets these
 * with the class name and fixed user version, URL-encodes the user name as UTF-8 and stores the
 * reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryLoginLogPvo;
import com.mividor.phone.vo.service.log.QueryLoginLogRvo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: QueryLoginLogDetailActivityMessage
 * @Description: 详细登陆日志查询消息类
 */
public class QueryLoginLogDetailActivityMessage extends ActivityMessage {

	private QueryLoginLogPvo queryLoginLogPvo;
	private QueryLoginLogRvo queryLoginLogRvo;
	private String className = "com.mividor.service.ires.servlet.log.QueryIresLoginLogDetailServlet";


	public QueryLoginLogDetailActivityMessage(
			QueryLoginLogPvo queryLoginLogPvo, QueryLoginLogRvo queryLoginLogRvo) {
		this.queryLoginLogPvo = queryLoginLogPvo;
		this.queryLoginLogRvo = queryLoginLogRvo;
	}
	@Override
	public void call(Activity activity) {
		// Only the UTF-8 encoding inside this try can throw the checked exception, and every Java
		// platform supports UTF-8.
		try {
			service = new HttpService(activity, 10160103);
			service.setParamMap("className", className);
			service.setParamMap("startdate", queryLoginLogPvo.getStartDate());
			service.setParamMap("enddate", queryLoginLogPvo.getEndDate());
			service.setParamMap("loginname", queryLoginLogRvo.getLoginname());
			service.setParamMap("userversion","USER_MAINTENANCE");
			// Encoding is the last step, so all other parameters are already set if it fails; a
			// null user name throws NullPointerException, which the catch does not handle.
			service.setParamMap("username", URLEncoder.encode(queryLoginLogRvo.getUsername(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// This runs outside the try, so the request is sent even after the catch branch.
		callResult = service.call();
	}

}
