/*
 * Sends a paged search through an HttpService built with the number 10120101, passing the keyword
 * and page number plus fixed values. The boolean outcome is stored in callResult for
 * ActivityMessage.createMessage.
 */
package com.mividor.phone.message.addrquery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddrActivityMessage extends ActivityMessage{

	private String className = "com.mividor.service.ires.servlet.addrquery.QueryAddrServlet";

	private String fgfw;
	private int pageNo;

	public AddrActivityMessage(String fgfw,int pageno){
		this.fgfw = fgfw;
		this.pageNo = pageno;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10120101);
		service.setParamMap("className", className);
		try{
			// UTF-8 must be supported on every Java platform, so the catch is not expected to run.
			// A null fgfw throws NullPointerException, which is not caught here.
			service.setParamMap("c4name", URLEncoder.encode("1", "UTF-8"));
			service.setParamMap("fgfwKeyWord", URLEncoder.encode(fgfw, "UTF-8"));
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		service.setParamMap("jxbm", "");
		service.setParamMap("code", "");
		// curpage passes through as given, while the page size is fixed at 100 rows.
		service.setParamMap("curpage", pageNo);
		service.setParamMap("pagesize", 100);
		callResult = service.call();
	}
}
