/*
 * Records a login log entry. The constructor keeps a TeIresLoginLog. call(activity) copies its
 * telId, fromSys and department values into request parameters, adds a fixed user version and
 * stores the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.TeIresLoginLog;

/**
 * @ClassName: AddIresLoginLogActivityMessage
 * @Description: 添加登陆日志消息
 */
public class AddIresLoginLogActivityMessage extends ActivityMessage {

	private TeIresLoginLog teIresLoginLog;
	private String className = "com.mividor.service.ires.servlet.log.AddIresLoginLogServlet";


	public AddIresLoginLogActivityMessage(TeIresLoginLog teIresLoginLog) {
		this.teIresLoginLog = teIresLoginLog;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160101);
		service.setParamMap("className", className);
		// teIresLoginLog must be non-null, since three getters are called on it.
		service.setParamMap("telid", teIresLoginLog.getTelId());
		service.setParamMap("fromsys", teIresLoginLog.getFromSys());
		service.setParamMap("department", teIresLoginLog.getDepartMent());
		// This is the same fixed "USER_MAINTENANCE" value that both login-log query messages send.
		service.setParamMap("userversion", "USER_MAINTENANCE");
		callResult = service.call();
	}

}
