/*
 * Fetches the detail of one fiber-change log entry. The constructor keeps a
 * QueryAllChangeFiberLogRvo row. call(activity) sends its id0, operating system and dgflag with
 * the detail servlet class name, storing the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.QueryAllChangeFiberLogRvo;

/**
 * @ClassName: QueryAllChangeFiberLogDetailActivityMessage
 * @Description: 查询换纤日志详细消息
 */
public class QueryAllChangeFiberLogDetailActivityMessage extends ActivityMessage {

	private QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo;
	private String className = "com.mividor.service.ires.servlet.log.QueryAllChangeFiberLogDetailServlet";

	public QueryAllChangeFiberLogDetailActivityMessage(
			QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo) {
		this.queryAllChangeFiberLogRvo = queryAllChangeFiberLogRvo;
	}

	@Override
	public void call(Activity activity) {
		// Uses the same numeric code 10160105 as QueryOwnChangeFiberLogDetailActivityMessage;
		// between the two, only className and the source of "czxt" differ.
		service = new HttpService(activity, 10160105);
		service.setParamMap("className", className);
		service.setParamMap("id0", queryAllChangeFiberLogRvo.getId0());
		// Here "czxt" comes from getOpersystem(), whereas
		// QueryOwnChangeFiberLogDetailActivityMessage always sends "1".
		service.setParamMap("czxt",queryAllChangeFiberLogRvo.getOpersystem());
		service.setParamMap("dgflag",queryAllChangeFiberLogRvo.getDgflag());
		callResult = service.call();
	}

}
