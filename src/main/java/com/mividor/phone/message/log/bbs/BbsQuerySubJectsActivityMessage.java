/*
 * Queries a page of board subjects. The BbsQuerySubJect given at construction supplies the query
 * type, page, login name, board and elite value. call copies these into an HttpService request
 * with the servlet class name and stores the response in callResult.
 */
package com.mividor.phone.message.log.bbs;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;

public class BbsQuerySubJectsActivityMessage extends ActivityMessage {
	private BbsQuerySubJect querySubJect;
	private String className = "com.mividor.service.ires.servlet.bbs.BbsQuerySubJectsServlet";

	public BbsQuerySubJectsActivityMessage(BbsQuerySubJect querySubJect) {
		this.querySubJect = querySubJect;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,
				10160107);
		service.setParamMap("className", className);
		// querySubJect must be non-null when call runs; its values are passed as they are, without
		// URL-encoding.
		service.setParamMap("querytype", querySubJect.getQuerySubJectType());
		service.setParamMap("curpage", querySubJect.getCurpage());
		service.setParamMap("loginname", querySubJect.getLoginname());
		service.setParamMap("board", querySubJect.getBoard());
		service.setParamMap("elite", querySubJect.getElite());
		callResult = service.call();
	}
}
