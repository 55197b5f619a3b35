/*
 * Loads the minor function types under one major function: call URL-encodes the major function
 * name as UTF-8, adds the fixed user version and stores the HttpService reply in callResult.
 */
package com.mividor.phone.message.downloadfile;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 查询小功能类型Message
 */
public class QueryMinorFuncByMajorFuncActivityMeassage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.downloadfile.QueryMinorFuncByMajorFuncServlet";// 请求类名
	private String majorfunc;

	public QueryMinorFuncByMajorFuncActivityMeassage(String majorfunc) {
		this.majorfunc = majorfunc;
	}

	@Override
	public void call(Activity activity) {
		try {
			service = new HttpService(activity, 10190002);
			service.setParamMap("className", className);
			// majorfunc must be non-null; encoding turns a space into + and percent-escapes
			// non-ASCII text, so "a b" is sent as "a+b".
			service.setParamMap("majorfunc",
					URLEncoder.encode(majorfunc, "UTF-8"));
			service.setParamMap("userversion", "USER_MAINTENANCE");
			callResult = service.call();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
