/*
 * Builds an XML query for a route segment code and sends it to a SOAP service. call fills a
 * QueryInfo from the logged-in user with fixed area, query id and query type values. It wraps that
 * XML and the escaped code in QUERYITEMS and PARAMS, then stores the reply in callResult. The
 * Activity passed to call must be an ActivityBase, because it is cast to reach the login user.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.SoapWebServiceBase;
import com.mividor.phone.vo.service.QueryInfo;

/**
 * 根据上次调度路由段码，查询调度路由段详细信息
 */
public class QueryChangeFiberRouteActivityMessage extends ActivityMessage {

	/** 上次调度路由段码 */
	private String sn;

	/**
	 * 根据上次调度路由段码，查询调度路由段详细信息
	 *
	 * @param sn
	 *            上次调度路由段码
	 */
	public QueryChangeFiberRouteActivityMessage(String sn) {
		this.sn = sn;
	}

	@Override
	public void call(Activity context) {
		QueryInfo queryInfo = new QueryInfo();
		queryInfo.setUserId(((ActivityBase) context).getLoginUser().getLoginName());
		queryInfo.setAreaId("571");
		queryInfo.setQueryId("1");
		queryInfo.setQueryType("QUERYCHANGEFIBERROUTE");

		// 转义编码中的XML特殊字符
		String code = sn == null ? null
				: sn.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");

		StringBuilder sb = new StringBuilder();
		sb.append("<QUERYITEMS>");
		sb.append(queryInfo.toXml());
		sb.append("<PARAMS>");
		// The code goes in as element text. The & is replaced first so that the & in &lt; and &gt;
		// is not escaped again: a<b&c becomes a&lt;b&amp;c. A null sn stays null, and string
		// concatenation then writes the text null inside CODE.
		sb.append("<CODE>" + code + "</CODE>");
		sb.append("</PARAMS>");
		sb.append("</QUERYITEMS>");

		service = new SoapWebServiceBase(10150103, true);
		// The whole QUERYITEMS document is sent as the single strXml parameter.
		service.setParamMap("strXml", sb.toString());

		callResult = service.call();
	}

}
