/*
 * Reads the server's XML reply to a posted forum reply and exposes the outcome through getFlag and
 * getError. doMessage takes msg.obj as an XML string, and a parse failure is stored in the
 * inherited exp field. When SUCCESS is "1", flag and error are filled from QUERYRESULT. Any other
 * SUCCESS with a parsed root turns the ErrInfo text into an Exp.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.log.TeIresReply;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 日志管理，用户发表回复
 *
 */
public class AddReplyBbsActivityHandler extends ActivityHandler {

	private TeIresReply teIresReply;
	private String flag;
	private String error;

	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	/**
	 * Keeps the reply object being posted; the one-argument constructor leaves it null.
	 */
	public AddReplyBbsActivityHandler(Activity activity,
			TeIresReply teIresReply) {
		super(activity);
		this.teIresReply = teIresReply;
	}

	public AddReplyBbsActivityHandler(Activity activity) {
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
		// success stays "" when parsing threw. If a root was still obtained (for example, SUCCESS
		// was missing), the else-if builds an ErrInfo Exp that replaces the XML_EXP set above.
		if ("1".equals(success)) {
			Element nodeQueryReslut = (Element) root
					.getElementsByTagName("QUERYRESULT").item(0);
			flag = nodeQueryReslut.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();
			Node tmpNode = nodeQueryReslut.getElementsByTagName("ERROR")
					.item(0).getFirstChild();
			// An empty ERROR element has no child node, so error becomes "" rather than null.
			if (tmpNode != null)
				error = tmpNode.getNodeValue();
			else
				error = "";
		} else if (root != null) {
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}
}
