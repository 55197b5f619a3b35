/*
 * Handles the reply listing the answers to one subject and opens QuerySubjectDetailActivity
 * whenever SUCCESS is "1". With FLAG "1" it passes the parsed SUBJECTREPLYINFO rows; otherwise it
 * passes an empty list. The subject info, query and own user name given to the four-argument
 * constructor go into the Bundle. Before sending, the SCANCOUNT from the reply is written onto
 * that subject info. Parse failures become IO_EXP or XML_EXP in exp, and a SUCCESS other than "1"
 * records the ErrInfo text.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.QuerySubjectDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;
import com.mividor.phone.vo.service.log.TeReplyInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QuerySubjectDetailActivityHandler extends ActivityHandler {

	/**
	 * The subject being viewed. Each successful reply overwrites its scan count before the object
	 * is sent on.
	 */
	private QuerySubJectInfo querySubJectInfo;
	private QuerySubJect querySubJect;
	private String usernameOwn;

	private int countPage = 0;

	/**
	 * Leaves the subject info, query and own user name null, while both success paths of doMessage
	 * dereference the first two.
	 */
	public QuerySubjectDetailActivityHandler(Activity activity) {
		super(activity);

	}

	public QuerySubjectDetailActivityHandler(Activity activity,
			QuerySubJectInfo querySubJectInfo, QuerySubJect querySubJect,
			String usernameOwn) {
		super(activity);

		this.querySubJectInfo = querySubJectInfo;
		this.querySubJect = querySubJect;
		this.usernameOwn = usernameOwn;
	}

	@Override
	public void doMessage(Message message) {

		String result = (String) message.obj;

		String success = "";
		Element root = null;

		try {

			// Every "&" is masked as "①" so bare ampersands cannot stop the parse. Only each
			// reply's CONTENT is turned back, so "a&b" there round-trips while other fields keep
			// "①".
			result = result.replace("&", "①");

			root = new DomReadBase(result).getRoot();
			success = ((Element) root.getElementsByTagName("SUCCESS").item(0))
					.getFirstChild().getNodeValue();
		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		if ("1".equals(success)) {

			String flag = ((Element) root.getElementsByTagName("FLAG").item(0))
					.getFirstChild().getNodeValue();
			if ("1".equals(flag)) {
				List<TeReplyInfo> teReplyInfoList = new ArrayList<TeReplyInfo>();
				Element eleQueryResult = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);
				NodeList eleQueryResults = eleQueryResult
						.getElementsByTagName("SUBJECTREPLYINFO");
				for (int i = 0; i < eleQueryResults.getLength(); i++) {
					TeReplyInfo teReplyInfo = new TeReplyInfo();
					// ID0 is required and must have text. The other fields store "" when their
					// element is empty, but every element must exist, or item(0) is null and the
					// chain fails.
					teReplyInfo.setId0(((Element) eleQueryResults.item(i))
							.getElementsByTagName("ID0").item(0)
							.getFirstChild().getNodeValue());

					Node subJectId0Node = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("SUBJECTID0").item(0)
							.getFirstChild();
					teReplyInfo.setSubJectId0(ValueUtil.isEmpty(subJectId0Node)?"":subJectId0Node
							.getNodeValue());

					Node contentNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("CONTENT").item(0)
							.getFirstChild();
					teReplyInfo.setContent(ValueUtil.isEmpty(contentNode)?"":contentNode
							.getNodeValue().replace("①", "&"));
					Node loginnameNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("LOGINNAME").item(0)
							.getFirstChild();
					teReplyInfo.setLoginname(ValueUtil.isEmpty(loginnameNode)?"":loginnameNode
							.getNodeValue());
					Node usernameNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("USERNAME").item(0)
							.getFirstChild();
					teReplyInfo.setUsername(ValueUtil.isEmpty(usernameNode)?"":usernameNode
							.getNodeValue());
					Node ReplyTimeNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("REPLYTIME").item(0)
							.getFirstChild();
					teReplyInfo.setReplytime(ValueUtil.isEmpty(ReplyTimeNode)?"":ReplyTimeNode
							.getNodeValue());
					Node ReplyOrderNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("REPLYORDE").item(0)
							.getFirstChild();
					teReplyInfo.setReplyorder(ValueUtil.isEmpty(ReplyOrderNode)?"":ReplyOrderNode
							.getNodeValue());
					teReplyInfoList.add(teReplyInfo);
				}
				Bundle bundle = new Bundle();
				// SCANCOUNT is searched from the root, not only inside QUERYRESULT, and is
				// required on both paths; its text replaces the count held by the caller's subject
				// info.
				querySubJectInfo.setScancount(root
						.getElementsByTagName("SCANCOUNT").item(0)
						.getFirstChild().getNodeValue());
				bundle.putSerializable("teReplyInfoList",
						(Serializable) teReplyInfoList);
				bundle.putSerializable("querySubJectInfo", querySubJectInfo);
				bundle.putSerializable("querySubJect", querySubJect);
				// The reply count is the number of SUBJECTREPLYINFO rows in this reply; for
				// example, three rows give "3".
				bundle.putString("replyCount",
						String.valueOf(eleQueryResults.getLength()));
				// The heading joins the query's login name and the own user name with "/", giving
				// for example "a/b".
				bundle.putString("topTitle", querySubJect.getLoginname()+"/"+usernameOwn);
				bundle.putString("usernameOwn", usernameOwn);

				IntentBase intent = new IntentBase(activity,
						QuerySubjectDetailActivity.class, bundle,
						((ActivityBase) activity).getCfg(),
						((ActivityBase) activity).getLoginUser());
				activity.startActivity(intent);
			} else {
				/* 无回复时仍打开详情页，回复列表为空 */
				querySubJectInfo.setScancount(root
						.getElementsByTagName("SCANCOUNT").item(0)
						.getFirstChild().getNodeValue());
				List<TeReplyInfo> teReplyInfoList = new ArrayList<TeReplyInfo>();
				Bundle bundle = new Bundle();
				bundle.putSerializable("teReplyInfoList",
						(Serializable) teReplyInfoList);
				bundle.putSerializable("querySubJectInfo", querySubJectInfo);
				bundle.putSerializable("querySubJect", querySubJect);
				bundle.putString("replyCount", String.valueOf(0));
				bundle.putString("topTitle", querySubJect.getLoginname()+"/"+usernameOwn);
				bundle.putString("usernameOwn", usernameOwn);

				IntentBase intent = new IntentBase(activity,
						QuerySubjectDetailActivity.class, bundle,
						((ActivityBase) activity).getCfg(),
						((ActivityBase) activity).getLoginUser());
				activity.startActivity(intent);
			}
		} else if (root != null) {
			exp = new Exp(Exp.EXP,
					"100000: "
							+ ((Element) root.getElementsByTagName("ErrInfo")
									.item(0)).getFirstChild().getNodeValue());
		}

	}
}
