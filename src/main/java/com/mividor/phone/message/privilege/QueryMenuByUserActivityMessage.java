/*
 * Fetches a user's menu list over SOAP. Call wraps a QueryInfo header, the user's login name and
 * sysNo into a QUERYITEMS XML string and passes it to SoapWebServiceBase as strXml, keeping the
 * reply in callResult.
 */
package com.mividor.phone.message.privilege;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.SoapWebServiceBase;
import com.mividor.phone.vo.service.QueryInfo;
import com.mividor.phone.vo.service.login.User;

/**
 * 获得用户的权限列表的消息
 * 
 */
public class QueryMenuByUserActivityMessage extends ActivityMessage {
	private String sysNo = "3";
	private User user;

	public QueryMenuByUserActivityMessage(User user) {
		super();
		this.user = user;
	}

	public QueryMenuByUserActivityMessage(User user, String sysNo) {
		super();
		this.user = user;
		this.sysNo = sysNo;
	}

	@Override
	public void call(Activity activity) {
		QueryInfo queryInfo = new QueryInfo();
		// The activity must be an ActivityBase or the cast throws ClassCastException. The header
		// uses the logged-in user, while PARAMS uses the constructor's user, so for login a and
		// the default sysNo the tail is <LOGINNAME>a</LOGINNAME><SYSNO>3</SYSNO>.
		queryInfo.setUserId(((ActivityBase)activity).getLoginUser().getLoginName());
		queryInfo.setAreaId("571");
		queryInfo.setQueryId("1");
		queryInfo.setQueryType("QUERYMENUBYUSER");

		String strXml = "<QUERYITEMS>"
				+ queryInfo.toXml()
				+ "<PARAMS><LOGINNAME>" + user.getLoginName() + "</LOGINNAME>"
				+ "<SYSNO>" + sysNo + "</SYSNO></PARAMS>" + "</QUERYITEMS>";

		service = new SoapWebServiceBase(10110107, true);
		service.setParamMap("strXml", strXml);
		callResult = service.call();
	}

}
