/*
 * Handles the server's XML reply to a login-log query by parsing it and building one
 * QueryLoginLogRvo per LOGINLOG element. It then starts DzActivity with that list and the original
 * query parameters. The QueryLoginLogPvo given to the constructor is passed along unchanged, so
 * the next screen receives both the request and its results. Parse failures, a SUCCESS other than
 * "1" and a FLAG other than "1" each lead to an Exp in the inherited exp field instead of
 * navigation.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.log.QueryLoginLogPvo;
import com.mividor.phone.vo.service.log.QueryLoginLogRvo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 电子地图查询日志的Handler
 *
 */
public class QueryLoginLogActivityHandler extends ActivityHandler {
	/**
	 * Query parameters forwarded in the bundle under "queryLoginLogPvo".
	 */
	private QueryLoginLogPvo queryLoginLogPvo;

	public QueryLoginLogActivityHandler(Activity activity,
			QueryLoginLogPvo queryLoginLogPvo) {
		super(activity);
		this.queryLoginLogPvo = queryLoginLogPvo;
	}

	@Override
	public void doMessage(Message msg) {

		String result = (String) msg.obj;
		String success = "";
		Element root = null;
		try {
			DomReadBase dr = new DomReadBase(result);
			root = dr.getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// If parsing failed, success is still "". With a parsed root, the ErrInfo branch then
		// replaces the XML_EXP.
		if ("1".equals(success)) {
			if ("1".equals(root.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue())) {
				List<QueryLoginLogRvo> queryLoginLogRvoList = new ArrayList<QueryLoginLogRvo>();
				Element nodeQueryReslut = (Element) root
						.getElementsByTagName("QUERYRESULT").item(0);
				NodeList nl = nodeQueryReslut
						.getElementsByTagName("LOGINLOG");
				// Zero LOGINLOG entries still produce an empty list and navigation. Every entry
				// needs LOGINNAME, LOGINCOUNT and STARTDATE with text, since each first child is
				// read with no fallback.
				for (int i = 0; i < nl.getLength(); i++) {
					QueryLoginLogRvo queryLoginLogRvo = new QueryLoginLogRvo();
					queryLoginLogRvo.setLoginname(((Element) nl.item(i))
							.getElementsByTagName("LOGINNAME").item(0)
							.getFirstChild().getNodeValue());
					queryLoginLogRvo.setLoginCount(((Element) nl.item(i))
							.getElementsByTagName("LOGINCOUNT").item(0)
							.getFirstChild().getNodeValue());
					queryLoginLogRvo.setStartDate(((Element) nl.item(i))
							.getElementsByTagName("STARTDATE").item(0)
							.getFirstChild().getNodeValue());
					queryLoginLogRvoList.add(queryLoginLogRvo);
				}
				// 保存查询对象到下一个要跳转的Activity；
				Bundle bundle = new Bundle();
				bundle.putSerializable("queryLoginLogPvo", queryLoginLogPvo);
				// The ArrayList is cast because putSerializable takes a Serializable, which the
				// List interface itself is not.
				bundle.putSerializable("queryLoginLogRvoList",
						(Serializable) queryLoginLogRvoList);
				// The target is fixed to DzActivity, and the host must be an ActivityBase so its
				// config and logged-in user can be read.
				IntentBase intent = new IntentBase(activity, DzActivity.class,
						bundle, ((ActivityBase) activity).getCfg(),
						((ActivityBase) activity).getLoginUser());
				activity.startActivity(intent);
			} else {
				// When FLAG is not "1", the ERROR text with the "100000: " prefix becomes the Exp
				// message.
				exp = new Exp(Exp.EXP, "100000: "
						+ root.getElementsByTagName("ERROR").item(0)
								.getFirstChild().getNodeValue());
			}
		} else if (root != null) {
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}
}
