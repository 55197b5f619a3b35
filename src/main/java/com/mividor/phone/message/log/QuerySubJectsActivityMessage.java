/*
 * Queries a page of forum subjects. call(activity) sends the query type, current page and login
 * name from the QuerySubJect with the servlet class name, and stores the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QuerySubJect;

/**
 * @ClassName: QuerySubJectsActivityMessage
 * @Description: 论坛主题查询消息类
 */
public class QuerySubJectsActivityMessage extends ActivityMessage {

	private QuerySubJect querySubJect;
	private String className = "com.mividor.service.ires.servlet.log.QuerySubJectsServlet";


	public QuerySubJectsActivityMessage(QuerySubJect querySubJect) {
		this.querySubJect = querySubJect;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160107);
		service.setParamMap("className", className);
		service.setParamMap("querytype", querySubJect.getQuerySubJectType());
		// The page number is passed exactly as getCurpage() returns it; no paging is computed
		// here.
		service.setParamMap("curpage", querySubJect.getCurpage());
		service.setParamMap("loginname", querySubJect.getLoginname());
		callResult = service.call();
	}

}
