/*
 * Asks the QueryWgByBmServlet class name, through HttpService, for the position that matches a
 * code. The constructor stores the code, and call sends it as the URL-encoded bm parameter and
 * keeps the reply in callResult.
 */
package com.mividor.phone.message.map;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网格坐标查询
 * 
 */
public class GetPositionByCodeActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.map.QueryWgByBmServlet";
	private String code = "";
	private String type = "";
	
	public GetPositionByCodeActivityMessage(String code) {
		super();
		this.code = code;
	}
	
	
	public GetPositionByCodeActivityMessage(String code, String type) {
		super();
		this.code = code;
		this.type = type;
	}


	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10170102);
		
		service.setParamMap("className", className);
		try {
			// UTF-8 lets non-ASCII codes pass as escapes. A null code makes URLEncoder throw
			// NullPointerException, which this catch does not handle.
			service.setParamMap("bm", URLEncoder.encode(code,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		callResult = service.call();
	}
}
