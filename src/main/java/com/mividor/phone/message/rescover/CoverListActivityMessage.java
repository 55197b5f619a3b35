/*
 * Loads the resource cover list for one device. Call sends devID and netrestype to the
 * QueryCoverServlet class name through HttpService and keeps the reply in callResult.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 显示资源覆盖列表
 * 
 */
public class CoverListActivityMessage extends ActivityMessage{
	private String className="com.mividor.service.ires.servlet.rescover.QueryCoverServlet";
	private String devID;
	private String netrestype;
	
	public CoverListActivityMessage(String devID, String netrestype) {
		super();
		this.devID = devID;
		this.netrestype = netrestype;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10200003 );
		service.setParamMap("className", className);
		// Neither value is URL-encoded or checked for null here.
		service.setParamMap("devID", devID);
		service.setParamMap("netrestype", netrestype);
		callResult=service.call();
	}
}
