/*
 * Runs a paged cable search in which one term is matched against both code and name. The term is
 * URL-encoded and sent as bm and as mc, with model "or", the page number and the page size.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据编码或名称，分页查询出对应的光缆列表
 */
public class GlActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryGlListServlet";
	private String gl;
	private int curpage;
	private int pagesize;
	
	public GlActivityMessage(String gl, int curpage, int pagesize) {
		this.gl = gl;
		this.curpage = curpage;
		this.pagesize = pagesize;
	}

	@Override
	public void call(Activity activity) {

		service = new HttpService(activity, 10110121);
		service.setParamMap("className", className);
		try {
			// For example, "G 01" is sent as "G+01" under both keys. A null gl throws an uncaught
			// NullPointerException, and if the first encode failed, mc would not be set either.
			service.setParamMap("bm",URLEncoder.encode(gl,"UTF-8"));
			service.setParamMap("mc",URLEncoder.encode(gl,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// curpage and pagesize are passed as ints, with no range check here.
		service.setParamMap("curpage",curpage);
		service.setParamMap("pagesize", pagesize);
		service.setParamMap("model", "or");
		callResult = service.call();
	}

}
