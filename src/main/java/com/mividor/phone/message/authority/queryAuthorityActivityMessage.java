/*
 * Sends one URL-encoded menu name through an HttpService built with the number 10180101, the same
 * number GetKjxChangeDkQxActivityMeassge uses but with its own className. The outcome is stored in
 * callResult for createMessage.
 */
package com.mividor.phone.message.authority;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.authority.TcMenu;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取菜单权限的信息
 */
public class queryAuthorityActivityMessage extends ActivityMessage{
	private String className = "com.mividor.service.ires.servlet.authority.QueryAuthorityServlet";
	public TcMenu tcMenu;
	
	public queryAuthorityActivityMessage(TcMenu tcMenu){
		this.tcMenu=tcMenu;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10180101);
		service.setParamMap("className", className);
		try {
			// If encoding throws, menuname is left unset and the request still goes out. A null
			// menu name makes URLEncoder throw NullPointerException out of call.
			service.setParamMap("menuname", URLEncoder.encode(tcMenu.getMenuName(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}		
		callResult = service.call();
	}
}
