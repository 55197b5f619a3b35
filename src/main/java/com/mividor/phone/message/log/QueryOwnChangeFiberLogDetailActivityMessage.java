/*
 * Fetches the detail of one own fiber-change log entry. call(activity) sends the row's id0 and
 * dgflag, a fixed "czxt" value and the detail servlet class name, and stores the reply in
 * callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryOwnChangeFiberLogRvo;

/**
 * @ClassName: QueryOwnChangeFiberLogDetailActivityMessage
 * @Description: 查询本人换纤日志详细消息
 */
public class QueryOwnChangeFiberLogDetailActivityMessage extends ActivityMessage {

	private QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo;
	private String className = "com.mividor.service.ires.servlet.log.QueryOwnChangeFiberLogDetailServlet";

	public QueryOwnChangeFiberLogDetailActivityMessage(
			QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo) {
		this.queryOwnChangeFiberLogRvo = queryOwnChangeFiberLogRvo;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160105);
		service.setParamMap("className", className);
		service.setParamMap("id0", queryOwnChangeFiberLogRvo.getId0());
		// "czxt" is fixed to "1" here, while the all-log detail message takes it from the row's
		// getOpersystem(); the QueryOwnChangeFiberLogRvo is not asked for it.
		service.setParamMap("czxt","1");
		service.setParamMap("dgflag",queryOwnChangeFiberLogRvo.getDgflag());
		callResult = service.call();
	}

}
