/*
 * Handles the server's XML reply to a detailed login-log query and opens
 * QueryLoginLogDetailActivity with the parsed records. doMessage parses the reply and checks
 * SUCCESS, then FLAG. It then maps each LOGINLOG element to a QueryLoginLogRvo holding login name,
 * department, login time and user name. Unlike QueryLoginLogActivityHandler, it forwards no query
 * object, only the result list. Parse or server failures are stored in the inherited exp field
 * instead of navigating.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.QueryLoginLogDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.QueryLoginLogRvo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 电子地图日志详细查询服务端业务逻辑处理
 *
 */
public class QueryLoginLogDetailActivityHandler extends ActivityHandler {
	public QueryLoginLogDetailActivityHandler(Activity activity) {
		super(activity);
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
		// If parsing threw, success stays "". When a root exists, the ErrInfo branch below then
		// overwrites the XML_EXP.
		if ("1".equals(success)) {
			if ("1".equals(root.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue())) {
				List<QueryLoginLogRvo> queryLoginLogRvoList = new ArrayList<QueryLoginLogRvo>();
				Element nodeQueryReslut = (Element) root
						.getElementsByTagName("QUERYRESULT").item(0);
				NodeList nl = nodeQueryReslut
						.getElementsByTagName("LOGINLOG");
				// An empty LOGINLOG list still opens the detail screen, with an empty list.
				for (int i = 0; i < nl.getLength(); i++) {
					QueryLoginLogRvo queryLoginLogRvo = new QueryLoginLogRvo();
					// LOGINNAME and LOGINTIME must have text. The DEPARTMENT and USERNAME elements
					// must exist but may be empty, falling back to "" after the ValueUtil.isEmpty
					// check on their child.
					queryLoginLogRvo.setLoginname(((Element) nl.item(i))
							.getElementsByTagName("LOGINNAME").item(0)
							.getFirstChild().getNodeValue());
					Node departMentTmpNode=((Element) nl.item(i))
							.getElementsByTagName("DEPARTMENT").item(0)
							.getFirstChild();
					queryLoginLogRvo.setDepartMent(ValueUtil.isEmpty(departMentTmpNode)?"":departMentTmpNode.getNodeValue());
					// LOGINTIME is stored through setStartDate, the same field the summary query
					// fills from STARTDATE.
					queryLoginLogRvo.setStartDate(((Element) nl.item(i))
							.getElementsByTagName("LOGINTIME").item(0)
							.getFirstChild().getNodeValue());
					Node usernameTmpNode=((Element) nl.item(i))
							.getElementsByTagName("USERNAME").item(0)
							.getFirstChild();
					queryLoginLogRvo.setUsername(ValueUtil.isEmpty(usernameTmpNode)?"":usernameTmpNode.getNodeValue());
					queryLoginLogRvoList.add(queryLoginLogRvo);
				}
				// 保存查询对象到下一个要跳转的Activity；
				Bundle bundle = new Bundle();
				// Uses the same "queryLoginLogRvoList" key as QueryLoginLogActivityHandler. The
				// ArrayList is cast because List is not declared Serializable.
				bundle.putSerializable("queryLoginLogRvoList",
						(Serializable) queryLoginLogRvoList);
				// The host activity must be an ActivityBase so its config and logged-in user can
				// be passed on.
				IntentBase intent = new IntentBase(activity,
						QueryLoginLogDetailActivity.class, bundle,
						((ActivityBase) activity).getCfg(),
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
