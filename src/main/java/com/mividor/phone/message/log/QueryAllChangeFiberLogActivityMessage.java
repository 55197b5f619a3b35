/*
 * Queries all fiber-change log entries for one code. call(activity) reads the code from the
 * QueryAllChangeFiberLogPvo given to the constructor and sends it with the servlet class name,
 * storing the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryAllChangeFiberLogPvo;

/**
 * @ClassName: QueryAllChangeFiberLogActivityMessage
 * @Description: 查询全部换纤日志消息
 */
public class QueryAllChangeFiberLogActivityMessage extends ActivityMessage {
	
	private QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo;
	private String className = "com.mividor.service.ires.servlet.log.QueryAllChangeFiberLogServlet";
	
	
	public QueryAllChangeFiberLogActivityMessage(QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo) {
		this.queryAllChangeFiberLogPvo = queryAllChangeFiberLogPvo;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160106);
		service.setParamMap("className", className);
		// Unlike QueryOwnChangeFiberLogActivityMessage, no start or end date is sent; the code is
		// the only value taken from the Pvo.
		service.setParamMap("code",queryAllChangeFiberLogPvo.getCode());
		callResult = service.call();
	}

}
