/*
 * Requests one page of first addresses for a new resource cover from the QueryFirstAddrServlet
 * class name through HttpService. It sends pageNo and pageSize and keeps the reply in callResult.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 新增资源覆盖时查询的第一个地址
 * 
 */
public class AddCoverFirstAddrActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.rescover.QueryFirstAddrServlet";

	private int pageNo;
	private int pageSize;

	/**
	 * With this constructor pageNo and pageSize keep the int default 0, and both zeros are still
	 * sent.
	 */
	public AddCoverFirstAddrActivityMessage() {
		super();

	}

	public AddCoverFirstAddrActivityMessage(int pageNo,int pageSize) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10200004);
		service.setParamMap("className", className);
		service.setParamMap("pageNo", pageNo);
		service.setParamMap("pageSize", pageSize);
		callResult = service.call();
	}
}
