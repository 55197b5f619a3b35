/*
 * Parses a subject-list XML reply into a BbsQuerySubJectInfo with one entry per SUBJECTINFO
 * element. It then either refreshes the current list screen or opens a new
 * BbsQuerySubJectMainActivity. Ampersands are swapped for ① before parsing and restored in titles,
 * contents and attachment names. Success needs SUCCESS 1 and FLAG 1; otherwise the ERROR or
 * ErrInfo text is stored as an Exp. The activity must be an ActivityBase with a logged-in user,
 * and for the mine query it must also be a BbsQuerySubJectMainActivity.
 */
package com.mividor.phone.handler.log.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.bbs.BbsQuerySubJectMainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BbsQuerySubJectMainActivityHandler extends ActivityHandler {

	/**
	 * Query criteria, passed unchanged into the bundle for the next screen.
	 */
	private BbsQuerySubJect querySubJect;

	/**
	 * Rebuilt on each successful parse; only its list of entries is filled here.
	 */
	private BbsQuerySubJectInfo querySubJectInfo;

	/**
	 * The value "mine" refreshes the current screen and any other value opens a new one; it must
	 * not be null, because equals is called on it.
	 */
	private String queryType;

	public BbsQuerySubJectMainActivityHandler(Activity activity,
			BbsQuerySubJect querySubJect, String queryType) {
		super(activity);
		this.querySubJect = querySubJect;
		this.queryType = queryType;
	}

	@Override
	public void doMessage(Message msg) {

		String xmlstr = (String) msg.obj;
		Log.d("BbsQuerySubjectHandler", xmlstr);
		String success = "";
		Element dom = null;
		NodeList nlFlag = null;
		try {
			// A raw & is not valid XML text, so it is replaced before parsing. For example, A&B
			// becomes A①B, and it is turned back into A&B only for TITLE, CONTENT, FILENAME and
			// IMAGENAME; other fields keep the ①.
			xmlstr = xmlstr.replace("&", "①");
			DomReadBase domread = new DomReadBase(xmlstr);
			dom = domread.getRoot();
			nlFlag = dom.getElementsByTagName("SUCCESS");
			success = nlFlag.item(0).getFirstChild().getNodeValue();
		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception expe) {
			exp = new Exp(Exp.XML_EXP, expe.getMessage());
		}

		if ("1".equals(success)) {
			nlFlag = dom.getElementsByTagName("FLAG");
			success = nlFlag.item(0).getFirstChild().getNodeValue();
			if ("1".equals(success)) {
				querySubJectInfo = new BbsQuerySubJectInfo();
				List<BbsQuerySubJectInfo> lqs = new ArrayList<BbsQuerySubJectInfo>();
				Element elSub = (Element) dom
						.getElementsByTagName("QUERYRESULT").item(0);
				// 分页
				nlFlag = elSub.getElementsByTagName("COUNTPAGE");
				// The COUNTPAGE text node is kept, and its value is later put into the bundle as
				// countPage; COUNTPAGE is required, or this line throws.
				Node node = nlFlag.item(0).getFirstChild();
				nlFlag = elSub.getElementsByTagName("SUBJECTINFO");
				for (int i = 0; i < nlFlag.getLength(); i++) {
					BbsQuerySubJectInfo sub = new BbsQuerySubJectInfo();

					// ID0 must hold an integer; parseInt runs outside the try block, so a
					// non-numeric value propagates as a NumberFormatException.
					sub.setId0(Integer.parseInt(((Element) nlFlag.item(i))
							.getElementsByTagName("ID0").item(0)
							.getFirstChild().getNodeValue()));

					sub.setLoginname(((Element) nlFlag.item(i))
							.getElementsByTagName("LOGINNAME").item(0)
							.getFirstChild().getNodeValue());

					Node TitleNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("TITLE").item(0)
							.getFirstChild();
					// TITLE and CONTENT fall back to an empty string when ValueUtil.isEmpty
					// reports the node empty. USERNAME and the later optional fields are left
					// unset when their text node is null, but every one of these tags must itself
					// be present.
					sub.setTitle(ValueUtil.isEmpty(TitleNode) ? ""
							: TitleNode.getNodeValue().replace("①", "&"));
					Node UsernameNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("USERNAME").item(0)
							.getFirstChild();
					if (UsernameNode != null) {
						sub.setUsername(((Element) nlFlag.item(i))
								.getElementsByTagName("USERNAME").item(0)
								.getFirstChild().getNodeValue());
					}
					Node contentNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("CONTENT").item(0)
							.getFirstChild();
					sub.setContent(ValueUtil.isEmpty(contentNode) ? ""
							: contentNode.getNodeValue().replace("①", "&"));
					Node PublishTimeNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("PUBLISHTIME").item(0)
							.getFirstChild();
					if (PublishTimeNode != null) {
						sub.setPublishtime(((Element) nlFlag.item(i))
								.getElementsByTagName("PUBLISHTIME").item(0)
								.getFirstChild().getNodeValue());
					}
					Node ScanCountNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("SCANCOUNT").item(0)
							.getFirstChild();
					if (ScanCountNode != null) {
						sub.setScancount(((Element) nlFlag.item(i))
								.getElementsByTagName("SCANCOUNT").item(0)
								.getFirstChild().getNodeValue());
					}
					Node ReplycountNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("REPLYCOUNT").item(0)
							.getFirstChild();
					if (ReplycountNode != null) {
						sub.setReplycount(((Element) nlFlag.item(i))
								.getElementsByTagName("REPLYCOUNT").item(0)
								.getFirstChild().getNodeValue());
					}
					Node MobileNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("MOBILE").item(0)
							.getFirstChild();
					if (MobileNode != null) {
						sub.setMobile(((Element) nlFlag.item(i))
								.getElementsByTagName("MOBILE").item(0)
								.getFirstChild().getNodeValue());
					}
					// FILES must exist in every subject because elFiles is dereferenced; FILENAMES
					// and IMAGENAMES inside it are optional.
					Element elFiles = (Element) ((Element) nlFlag.item(i))
							.getElementsByTagName("FILES").item(0);
					Element elFileNames = (Element) elFiles
							.getElementsByTagName("FILENAMES").item(0);
					if (elFileNames != null) {
						NodeList nlFiles = elFileNames
								.getElementsByTagName("FILENAME");
						if (nlFiles != null) {
							List<String> file = new ArrayList<String>();
							for (int j = 0; j < nlFiles.getLength(); j++) {
								// Each listed name needs a text child; the char form of replace
								// restores & just as the string form does above.
								file.add(nlFiles.item(j).getFirstChild()
										.getNodeValue().replace('①', '&'));
							}
							sub.setFileNames(file);
						}
					}
					Element elImages = (Element) elFiles
							.getElementsByTagName("IMAGENAMES").item(0);
					if (elImages != null) {
						NodeList nlimages = elImages
								.getElementsByTagName("IMAGENAME");
						if (nlimages != null) {
							List<String> images = new ArrayList<String>();
							for (int k = 0; k < nlimages.getLength(); k++) {
								images.add(nlimages.item(k).getFirstChild()
										.getNodeValue().replace('①', '&'));
							}
							sub.setImageNames(images);
						}
					}
					Node ZtTypeNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("ZTTYPE").item(0)
							.getFirstChild();
					if (ZtTypeNode != null) {
						sub.setZttype(((Element) nlFlag.item(i))
								.getElementsByTagName("ZTTYPE").item(0)
								.getFirstChild().getNodeValue());
					}
					Node EliteNode = ((Element) nlFlag.item(i))
							.getElementsByTagName("ELITE").item(0)
							.getFirstChild();
					if (EliteNode != null) {
						sub.setElite(((Element) nlFlag.item(i))
								.getElementsByTagName("ELITE").item(0)
								.getFirstChild().getNodeValue());
					}
					lqs.add(sub);
				}

				elSub.getElementsByTagName("USERNAMEOWN").item(0)
						.getFirstChild();
				// The owner name comes from the logged-in user, not from the USERNAMEOWN element
				// in the reply.
				String usernameown = ((ActivityBase) activity).getLoginUser()
						.getUsername();
				querySubJectInfo.setQuerySubJectInfoList(lqs);
				// 封装数据并传送到主贴页面
				Bundle bundle = new Bundle();
				bundle.putSerializable("querySubJect", querySubJect);
				bundle.putSerializable("querySubJectInfo", querySubJectInfo);
				bundle.putSerializable("loginname", ((ActivityBase) activity)
						.getLoginUser().getLoginName());
				bundle.putString("usernameown", usernameown);
				bundle.putString("countPage", node.getNodeValue());
				// With login name abc and owner xyz, the title is abc/xyz; an empty owner name
				// shows just abc.
				if ("".equals(usernameown)) {
					bundle.putString("topTitle", ((ActivityBase) activity)
							.getLoginUser().getLoginName());
				} else {
					bundle.putString("topTitle", ((ActivityBase) activity)
							.getLoginUser().getLoginName()
							+ "/" + usernameown);
				}
				// For mine, the parsed list is pushed into the current activity and the bundle
				// goes unused; otherwise a new screen is started with the bundle and the current
				// configuration and user.
				if (queryType.equals("mine")) {
					((BbsQuerySubJectMainActivity) activity)
							.setMyListViewItems(querySubJectInfo);
				} else {
					IntentBase intent = new IntentBase(activity,
							BbsQuerySubJectMainActivity.class, bundle,
							((ActivityBase) activity).getCfg(),
							((ActivityBase) activity).getLoginUser());
					activity.startActivity(intent);
				}

			} else {
				// When FLAG is not 1, the ERROR text, prefixed with 100000, becomes the exception.
				nlFlag = dom.getElementsByTagName("ERROR");
				exp = new Exp(Exp.EXP, "100000: "
						+ nlFlag.item(0).getFirstChild().getNodeValue());
			}
		} else if (dom != null) {
			// 解析失败时保留已设置的异常
			nlFlag = dom.getElementsByTagName("ErrInfo");
			// This also runs when the root parsed but SUCCESS was unreadable, replacing the
			// XML_EXP from the catch with the ErrInfo text.
			exp = new Exp(Exp.EXP, "100000: "
					+ nlFlag.item(0).getFirstChild().getNodeValue());
		}
	}
}
