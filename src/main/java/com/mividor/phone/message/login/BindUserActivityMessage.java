/*
 * Binds a user to a tel id by sending the login name, password and tel id from the User given at
 * construction, plus the servlet class name, in one HttpService request whose response goes to
 * callResult.
 */
package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.login.User;

public class BindUserActivityMessage extends ActivityMessage
{
	private User user;
	private String className="com.mividor.service.ires.servlet.login.BindUserServlet";
	
	
	public BindUserActivityMessage(User user)
	{
		this.user=user;
	}

	@Override
	public void call(Activity activity)
	{
		service=new HttpService(activity, 10100104);
		service.setParamMap("className", className);
		// user must be non-null when call runs, or the first getter throws.
		service.setParamMap("loginname", user.getLoginName());
		service.setParamMap("password", user.getPassword());
		service.setParamMap("telid", user.getTelId());
		callResult=service.call();
	}

}
