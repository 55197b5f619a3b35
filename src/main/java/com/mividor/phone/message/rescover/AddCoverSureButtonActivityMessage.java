/*
 * Submits a new resource cover to the AddResAddrCoverServlet class name through HttpService when
 * the user confirms. The constructor stores the addresses as JSON text along with the resource
 * type, resource code and equipment type. Call sends them and keeps the reply in callResult.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 点击确定按钮执行增加资源覆盖
 * 
 */
public class AddCoverSureButtonActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.rescover.AddResAddrCoverServlet";
	private String addrsJson,netrestype,netrescode,equiptype;
	public AddCoverSureButtonActivityMessage(String addrsJson, String netrestype,
			String netrescode, String equiptype) {
		super();
		this.addrsJson = addrsJson;
		this.netrestype = netrestype;
		this.netrescode = netrescode;
		this.equiptype = equiptype;
	}
	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10200005);
		service.setParamMap("className", className);
		service.setParamMap("netrestype", netrestype);
		service.setParamMap("netrescode", netrescode);
		try {
			// Only addrsJson is URL-encoded, so its braces, quotes and commas arrive as escapes
			// such as %7B; the other three values go as given.
			service.setParamMap("addrsJson", URLEncoder.encode(addrsJson,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		service.setParamMap("equiptype", equiptype);
		callResult = service.call();
	}
}
