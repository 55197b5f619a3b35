/*
 * Turns the server's reply text for one subject into grouped replies and opens the subject detail
 * page. doMessage swaps "&" for "①", parses the text and reads SUCCESS; on "1" it groups each
 * SUBJECTREPLYINFO into floors, stores SCANCOUNT on the subject info and starts
 * BbsQuerySubjectDetailActivity with everything in a Bundle. Parse errors and server errors are
 * stored in the inherited exp field instead. getText and getTexts read single and repeated tags of
 * one reply.
 */
package com.mividor.phone.handler.log.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.bbs.BbsQuerySubjectDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;
import com.mividor.phone.vo.service.log.bbs.BbsTeReplyInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析主题帖的回帖并打开帖子详情页（BbsQuerySubjectDetailActivity）。
 * 每一楼是一组回帖：组内第一条是该楼的回帖（REPLYIRESORDER 为空或 "0"），
 * 其后是回复该楼（REPLYIRESORDER 等于该楼 REPLYORDE）的回帖。
 */
public class BbsQuerySubjectDetailActivityHandler extends ActivityHandler {

	private BbsQuerySubJectInfo querySubJectInfo;
	private BbsQuerySubJect querySubJect;
	private String usernameOwn;

	public BbsQuerySubjectDetailActivityHandler(Activity activity,
			BbsQuerySubJectInfo querySubJectInfo, BbsQuerySubJect querySubJect,
			String usernameOwn) {
		super(activity);

		this.querySubJectInfo = querySubJectInfo;
		this.querySubJect = querySubJect;
		this.usernameOwn = usernameOwn;
	}

	@Override
	public void doMessage(Message message) {

		// message.obj must be the reply String; the cast sits outside the try, so any other type
		// throws here.
		String result = (String) message.obj;

		String success = "";
		Element root = null;

		try {
			// 与主题列表相同，先把 "&" 换成 "①" 再解析，内容与文件名再换回
			result = result.replace("&", "①");

			root = new DomReadBase(result).getRoot();
			success = ((Element) root.getElementsByTagName("SUCCESS").item(0))
					.getFirstChild().getNodeValue();
		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// Any failure in the try leaves success as "", so the page opens only on a SUCCESS of "1";
		// when the document was parsed but did not succeed, the error text comes from ErrInfo.
		if ("1".equals(success)) {

			String flag = ((Element) root.getElementsByTagName("FLAG").item(0))
					.getFirstChild().getNodeValue();
			List<List<BbsTeReplyInfo>> teReplyInfoList = new ArrayList<List<BbsTeReplyInfo>>();
			// count is the number of reply elements, nested replies included, not the number of
			// floors; it stays 0 when FLAG is not "1".
			int count = 0;
			if ("1".equals(flag)) {
				Element eleQueryResult = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);
				NodeList eleQueryResults = eleQueryResult
						.getElementsByTagName("SUBJECTREPLYINFO");
				count = eleQueryResults.getLength();
				for (int i = 0; i < count; i++) {
					Element eleReply = (Element) eleQueryResults.item(i);
					BbsTeReplyInfo teReplyInfo = new BbsTeReplyInfo();
					teReplyInfo.setContent(getText(eleReply, "CONTENT").replace("①", "&"));
					// Only content, voice name, file names and image names get "①" turned back
					// into "&"; the other fields keep the substitute character.
					teReplyInfo.setLoginname(getText(eleReply, "LOGINNAME"));
					teReplyInfo.setUsername(getText(eleReply, "USERNAME"));
					teReplyInfo.setMobile(getText(eleReply, "MOBILE"));
					teReplyInfo.setReplytime(getText(eleReply, "REPLYTIME"));
					teReplyInfo.setReplyorder(getText(eleReply, "REPLYORDE"));
					teReplyInfo.setFileNames(getTexts(eleReply, "FILENAME"));
					teReplyInfo.setImageNames(getTexts(eleReply, "IMAGENAME"));
					teReplyInfo.setVoiceName(getText(eleReply, "VOICENAME").replace("①", "&"));

					String replyIresOrder = getText(eleReply, "REPLYIRESORDER");
					List<BbsTeReplyInfo> floor = null;
					// Example: replies with REPLYORDE 1 and 2, then one with REPLYIRESORDER 1,
					// give floors [[1, third], [2]]. A reply is matched only against the first
					// reply of each floor, so one whose target has not appeared yet starts a floor
					// of its own.
					if (!"".equals(replyIresOrder) && !"0".equals(replyIresOrder)) {
						for (List<BbsTeReplyInfo> replys : teReplyInfoList) {
							if (replyIresOrder.equals(replys.get(0).getReplyorder())) {
								floor = replys;
								break;
							}
						}
					}
					if (floor == null) {
						floor = new ArrayList<BbsTeReplyInfo>();
						teReplyInfoList.add(floor);
					}
					floor.add(teReplyInfo);
				}
			}
			/* 无回复时仍打开详情页，回复列表为空 */
			querySubJectInfo.setScancount(root
					.getElementsByTagName("SCANCOUNT").item(0)
					.getFirstChild().getNodeValue());
			Bundle bundle = new Bundle();
			// The list built above is an ArrayList of ArrayLists, both Serializable, so the cast
			// holds.
			bundle.putSerializable("teReplyInfoList",
					(Serializable) teReplyInfoList);
			bundle.putSerializable("querySubJectInfo", querySubJectInfo);
			bundle.putSerializable("querySubJect", querySubJect);
			bundle.putString("replyCount", String.valueOf(count));
			// The title is the subject's login name and the own user name joined by "/".
			bundle.putString("topTitle", querySubJect.getLoginname() + "/" + usernameOwn);
			bundle.putString("usernameOwn", usernameOwn);

			// activity must be an ActivityBase, since its config and logged-in user are passed to
			// the new page.
			IntentBase intent = new IntentBase(activity,
					BbsQuerySubjectDetailActivity.class, bundle,
					((ActivityBase) activity).getCfg(),
					((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);
		} else if (root != null) {
			exp = new Exp(Exp.EXP,
					"100000: "
							+ ((Element) root.getElementsByTagName("ErrInfo")
									.item(0)).getFirstChild().getNodeValue());
		}

	}

	/**
	 * 取回帖下某一标签的文字，标签不存在或为空时取 ""
	 */
	private String getText(Element element, String tagName) {
		// getElementsByTagName searches all descendants, and only the first match is used.
		Node node = element.getElementsByTagName(tagName).item(0);
		if (node == null || ValueUtil.isEmpty(node.getFirstChild())) {
			return "";
		}
		return node.getFirstChild().getNodeValue();
	}

	/**
	 * 取回帖下某一标签的全部文字（附件名、图片名）
	 */
	private List<String> getTexts(Element element, String tagName) {
		List<String> texts = new ArrayList<String>();
		NodeList nodes = element.getElementsByTagName(tagName);
		for (int i = 0; i < nodes.getLength(); i++) {
			Node child = nodes.item(i).getFirstChild();
			if (child == null) {
				continue;
			}
			// Elements with no child are skipped, so the list may be shorter than the number of
			// tags.
			texts.add(child.getNodeValue()
					.replace('①', '&'));
		}
		return texts;
	}
}
