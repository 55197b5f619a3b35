/*
 * Sends devBm under the key "devbm" and devTypeInt under "devtype" to the servlet in className,
 * keeping the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 
 * 
 * 根据devBm查所有ops相关设备的信息
 * 
 */
public class QueryOpsMdfDevActivityMessage extends ActivityMessage {

	private String className = "com.mividor.service.ires.servlet.linequery.QueryOpsMdfDevServlet";


	private String devBm;
	private int devTypeInt;


	/**
	 * The type comes first here, so callers must pass the int before the code.
	 */
	public QueryOpsMdfDevActivityMessage(int devTypeInt, String devBm) {
		this.devTypeInt = devTypeInt;
		this.devBm = devBm;
	}

	@Override
	public void call(Activity activity) {
		
		service = new HttpService(activity, 10110143);
		service.setParamMap("className", className);
		
		// devBm is sent unencoded, unlike in the detail query by code.
		service.setParamMap("devbm", devBm);
		service.setParamMap("devtype", devTypeInt);
		
		callResult = service.call();

	}
}
