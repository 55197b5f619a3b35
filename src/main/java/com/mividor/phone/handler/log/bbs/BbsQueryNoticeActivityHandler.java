/*
 * Parses a notice-query XML reply carried in a Message into one TeIresNotice or an Exp. The
 * QUERYRESULT fields are read only when the reply has SUCCESS 1 and FLAG 1; otherwise the ERROR or
 * ErrInfo text becomes the exception. Callers read the notice through getTeIresNotice, which stays
 * null until such a successful parse.
 */
package com.mividor.phone.handler.log.bbs;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.log.bbs.TeIresNotice;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BbsQueryNoticeActivityHandler extends ActivityHandler {

	private TeIresNotice teIresNotice;

	public TeIresNotice getTeIresNotice() {
		return teIresNotice;
	}

	public BbsQueryNoticeActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		String xmlstr = (String) msg.obj;
		// 获取解析结果判断是否成功
		String success = "";
		Element dom = null;
		NodeList nlFlag = null;
		try {
			DomReadBase domread = new DomReadBase(xmlstr);
			dom = domread.getRoot();
			nlFlag = dom.getElementsByTagName("SUCCESS");
			// SUCCESS needs a text child; if the tag is missing, the resulting exception is caught
			// as an XML_EXP and success stays empty.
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
				teIresNotice = new TeIresNotice();
				Element elNotice = (Element) dom.getElementsByTagName(
						"QUERYRESULT").item(0);
				nlFlag = elNotice.getElementsByTagName("ID0");
				// Each notice field is optional: a missing tag leaves its setter uncalled, so that
				// property keeps its default.
				if (nlFlag.item(0) != null)
					teIresNotice.setId0(nlFlag.item(0).getFirstChild()
							.getNodeValue());

				nlFlag = elNotice.getElementsByTagName("LOGINNAME");
				if (nlFlag.item(0) != null)
					teIresNotice.setLoginname(nlFlag.item(0).getFirstChild()
							.getNodeValue());

				nlFlag = elNotice.getElementsByTagName("USERNAME");
				if (nlFlag.item(0) != null)
					teIresNotice.setUsername(nlFlag.item(0).getFirstChild()
							.getNodeValue());

				nlFlag = elNotice.getElementsByTagName("CONTENT");
				if (nlFlag.item(0) != null)
					teIresNotice.setContent(nlFlag.item(0).getFirstChild()
							.getNodeValue());

				nlFlag = elNotice.getElementsByTagName("PUBLISHTIME");
				if (nlFlag.item(0) != null)
					teIresNotice.setPublishtime(nlFlag.item(0).getFirstChild()
							.getNodeValue());

			} else {
				nlFlag = dom.getElementsByTagName("ERROR");
				// When FLAG is not 1, the ERROR text, prefixed with 100000, becomes the exception.
				exp = new Exp(Exp.EXP, "100000: "
						+ nlFlag.item(0).getFirstChild().getNodeValue());
			}
		} else if (dom != null) {
			// 解析失败时保留已设置的异常
			nlFlag = dom.getElementsByTagName("ErrInfo");
			// Also reached when the root parsed but SUCCESS could not be read; this ErrInfo
			// message then replaces the XML_EXP set in the catch.
			exp = new Exp(Exp.EXP, "100000: "
					+ nlFlag.item(0).getFirstChild().getNodeValue());
		}
	}

}
