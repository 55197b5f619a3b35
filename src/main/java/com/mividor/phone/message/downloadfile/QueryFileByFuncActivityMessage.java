/*
 * Queries files filtered by file type, major function and minor function. call URL-encodes each
 * filter as UTF-8, adds the fixed maintenance user version, sends them through HttpService and
 * stores the reply in callResult.
 */
package com.mividor.phone.message.downloadfile;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加载查询结果列表ActivityMessage
 */
public class QueryFileByFuncActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.downloadfile.QueryFileByFuncServlet";
	private String filetype;
	private String majorfunc;
	private String minorfunc;

	public QueryFileByFuncActivityMessage() {
	}

	public QueryFileByFuncActivityMessage(String filetype, String majorfunc,
			String minorfunc) {
		this.filetype = filetype;
		this.majorfunc = majorfunc;
		this.minorfunc = minorfunc;
	}

	@Override
	public void call(Activity activity) {
		try {
			service = new HttpService(activity, 10190004);
			service.setParamMap("className", className);
			// All three filters must be non-null, because URLEncoder.encode throws
			// NullPointerException on null and only UnsupportedEncodingException is caught below.
			service.setParamMap("filetype",
					URLEncoder.encode(filetype, "UTF-8"));
			service.setParamMap("majorfunc",
					URLEncoder.encode(majorfunc, "UTF-8"));
			service.setParamMap("minorfunc",
					URLEncoder.encode(minorfunc, "UTF-8"));
			service.setParamMap("userversion", "USER_MAINTENANCE");
			callResult = service.call();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
