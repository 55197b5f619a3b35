/*
 * Checks a user's login name, password and tel id against the server in one HttpService request.
 * It sends the same fields as the bind message but to the validation servlet, and leaves the
 * response in callResult.
 */
package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.login.User;

public class ValidateUserActivityMessage extends ActivityMessage
{
	private User user;
	private String className="com.mividor.service.ires.servlet.login.ValidateUserServlet";
	
	public ValidateUserActivityMessage(User user)
	{
		this.user=user;
	}

	
	@Override
	public void call(Activity activity)
	{
		service=new HttpService(activity, 10100101);
		service.setParamMap("className", className);
		// user must be non-null by the time call runs, or this getter throws.
		service.setParamMap("loginname", user.getLoginName());
		service.setParamMap("password", user.getPassword());
		service.setParamMap("telid", user.getTelId());
		callResult=service.call();
	}

}
