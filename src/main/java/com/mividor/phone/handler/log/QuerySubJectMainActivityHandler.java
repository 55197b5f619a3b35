/*
 * Turns the reply to a subject-list query into one QuerySubJectInfo holder whose list has an entry
 * for each SUBJECTINFO element, then opens QuerySubJectMainActivity with it. doMessage masks "&",
 * parses the XML string from the message, and checks SUCCESS and then FLAG. It then puts the list,
 * the QuerySubJect given to the constructor, the page count and the logged-in user's names into a
 * Bundle. Parse failures are left in the inherited exp field as IO_EXP or XML_EXP, and server
 * errors as EXP with the ERROR or ErrInfo text.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.QuerySubJectMainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QuerySubJectMainActivityHandler extends ActivityHandler {
	/**
	 * A fresh holder is made for each successful reply, and only its list setter is used. Inside
	 * the loop, a local variable of the same name shadows this field, so each row is a separate
	 * object.
	 */
	private QuerySubJectInfo querySubJectInfo;
	/**
	 * Query criteria from the caller, passed on unchanged under the key "querySubJect".
	 */
	private QuerySubJect querySubJect;

	public QuerySubJectMainActivityHandler(Activity activity,
			QuerySubJect querySubJect) {
		super(activity);

		this.querySubJect = querySubJect;
	}

	@Override
	public void doMessage(Message message) {

		String result = (String) message.obj;

		String success = "";
		Element root = null;

		try {
			// A bare "&" is not well-formed XML and would make parsing fail, so every "&" becomes
			// "①" first, entity references included. Only TITLE and CONTENT turn it back: "A&B"
			// parses as "A①B" and is shown as "A&B", while "&amp;" comes back as the literal
			// "&amp;". A "①" sent in the reply also ends up as "&". Other fields keep the "①".
			result = result.replace("&", "①");

			root = new DomReadBase(result).getRoot();
			success = ((Element) root.getElementsByTagName("SUCCESS").item(0))
					.getFirstChild().getNodeValue();
		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// SUCCESS chooses between parsing and the ErrInfo message; FLAG then chooses between
		// building the list and the ERROR message.
		if ("1".equals(success)) {

			String flag = ((Element) root.getElementsByTagName("FLAG").item(0))
					.getFirstChild().getNodeValue();
			if ("1".equals(flag)) {

				querySubJectInfo = new QuerySubJectInfo();

				List<QuerySubJectInfo> querySubJectInfoList = new ArrayList<QuerySubJectInfo>();
				Element eleQueryResult = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);
				// COUNTPAGE is required: if the element is missing, item(0) is null and the
				// chained call fails. Its text is later passed on as "countPage".
				Node CountPagenode = eleQueryResult.getElementsByTagName(
						"COUNTPAGE").item(0).getFirstChild();
				NodeList eleQueryResults = eleQueryResult
						.getElementsByTagName("SUBJECTINFO");
				// Each SUBJECTINFO found under QUERYRESULT becomes one list entry, in document
				// order. Zero matches still opens the page, with an empty list.
				for (int i = 0; i < eleQueryResults.getLength(); i++) {
					QuerySubJectInfo querySubJectInfo = new QuerySubJectInfo();

					// ID0 is required and must be a decimal integer: "12" sets 12, while "x" or an
					// empty element throws. The throw leaves doMessage, because this code runs
					// outside the try block.
					querySubJectInfo.setId0(Integer
							.parseInt(((Element) eleQueryResults.item(i))
									.getElementsByTagName("ID0").item(0)
									.getFirstChild().getNodeValue()));
					querySubJectInfo
							.setLoginname(((Element) eleQueryResults.item(i))
									.getElementsByTagName("LOGINNAME").item(0)
									.getFirstChild().getNodeValue());
					Node TitleNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("TITLE").item(0)
							.getFirstChild();
					// When ValueUtil.isEmpty reports the child node empty, "" is stored. Otherwise
					// the "①" mask is turned back into "&".
					querySubJectInfo.setTitle(ValueUtil.isEmpty(TitleNode)?"":TitleNode
							.getNodeValue().replace("①", "&"));
					Node UsernameNode = ((Element) eleQueryResults.item(i)).getElementsByTagName(
							"USERNAME").item(0).getFirstChild();
					// USERNAME, PUBLISHTIME, SCANCOUNT and REPLYCOUNT may be empty, in which case
					// the setter is skipped. The element itself must still exist, or item(0) is
					// null and the chain fails.
					if (UsernameNode != null) {
						querySubJectInfo
								.setUsername(((Element) eleQueryResults.item(i))
										.getElementsByTagName("USERNAME")
										.item(0).getFirstChild().getNodeValue());

					}
					Node contentNode = ((Element) eleQueryResults.item(i))
							.getElementsByTagName("CONTENT").item(0)
							.getFirstChild();
					querySubJectInfo.setContent(ValueUtil.isEmpty(contentNode)?"":contentNode
							.getNodeValue().replace("①", "&"));
					Node PublishTimeNode = ((Element) eleQueryResults.item(i)).getElementsByTagName(
							"PUBLISHTIME").item(0).getFirstChild();
					if (PublishTimeNode != null) {
						querySubJectInfo
								.setPublishtime(((Element) eleQueryResults
										.item(i))
										.getElementsByTagName("PUBLISHTIME")
										.item(0).getFirstChild().getNodeValue());
					}
					Node ScanCountNode = ((Element) eleQueryResults.item(i)).getElementsByTagName(
							"SCANCOUNT").item(0).getFirstChild();
					if (ScanCountNode != null) {
						querySubJectInfo.setScancount(((Element) eleQueryResults
								.item(i)).getElementsByTagName("SCANCOUNT")
								.item(0).getFirstChild().getNodeValue());
					}
					Node ReplycountNode = ((Element) eleQueryResults.item(i)).getElementsByTagName(
							"REPLYCOUNT").item(0).getFirstChild();
					if (ReplycountNode != null) {
						querySubJectInfo.setReplycount(((Element) eleQueryResults
								.item(i)).getElementsByTagName("REPLYCOUNT")
								.item(0).getFirstChild().getNodeValue());
					}
					querySubJectInfoList.add(querySubJectInfo);
				}

				eleQueryResult.getElementsByTagName("USERNAMEOWN").item(0)
						.getFirstChild();

				// The own user name comes from the logged-in user held by the activity, not from
				// the reply.
				String usernameOwn = ((ActivityBase) activity).getLoginUser()
						.getUsername();

				// Attaching the rows to the holder lets the target activity receive the whole page
				// as one serializable object.
				querySubJectInfo.setQuerySubJectInfoList(querySubJectInfoList);

				Bundle bundle = new Bundle();

				bundle.putSerializable("querySubJect", querySubJect);
				bundle.putSerializable("querySubJectInfo", querySubJectInfo);
				// activity must be an ActivityBase for getLoginUser and getCfg.
				bundle.putSerializable("loginname", ((ActivityBase) activity)
						.getLoginUser().getLoginName());
				bundle.putString("usernameown", usernameOwn);
				// The page count goes in as the raw text of COUNTPAGE and is not parsed here.
				bundle.putString("countPage", CountPagenode.getNodeValue());
				/* 头部显示登录名，有用户名时追加用户名 */
				if("".equals(usernameOwn)){
					bundle.putString("topTitle", ((ActivityBase) activity).getLoginUser()
							.getLoginName());
				}else{
					bundle.putString("topTitle", ((ActivityBase) activity).getLoginUser()
							.getLoginName() +"/"+ usernameOwn);
				}
			
				IntentBase intent = new IntentBase(activity,
						QuerySubJectMainActivity.class, bundle,
						((ActivityBase) activity).getCfg(),
						((ActivityBase) activity).getLoginUser());
				activity.startActivity(intent);
			} else {
				// FLAG is not "1": no page is opened, and the ERROR text, prefixed with "100000:
				// ", becomes the recorded error.
				exp = new Exp(Exp.EXP,
						"100000: "
								+ ((Element) root
										.getElementsByTagName("ERROR").item(0))
										.getFirstChild().getNodeValue());
			}
		} else if (root != null) {
			// Reached only when parsing produced a root but SUCCESS is not "1"; a parse failure
			// has already set exp.
			exp = new Exp(Exp.EXP,
					"100000: "
							+ ((Element) root.getElementsByTagName("ErrInfo")
									.item(0)).getFirstChild().getNodeValue());
		}

	}

}
