/*
 * Parses an XML reply and stores its FLAG text, optional ErrInfo text and optional YZBQ text in
 * fields that callers read through the getters after the message is handled. Any exception while
 * parsing or reading a tag, including a missing tag, is caught and recorded in exp as an IO or XML
 * error. Fields assigned before the failure keep their new values.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QueryYZBQActivityHandler extends ActivityHandler {
	private String flag;
	private String error;
	private String yzbq;

	public QueryYZBQActivityHandler(Activity activity) {
		super(activity);
	}

	public QueryYZBQActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		// cancelProgressDialog is inherited; this constructor only sets its value.
		this.cancelProgressDialog = cancelProgressDialog;
	}

	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	public String getYzbq() {
		return yzbq;
	}

	public void setYzbq(String yzbq) {
		this.yzbq = yzbq;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;

		Node node = null;
		try {
			Element root = new DomReadBase(result).getRoot();
			// The SUCCESS value is not kept, but a missing tag or empty text still throws here
			// into the XML catch before FLAG is read.
			root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
			flag = root.getElementsByTagName("FLAG").item(0).getFirstChild()
					.getNodeValue();

			// An ErrInfo tag with no text leaves error at its previous value.
			if (root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {

				error = root.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild().getNodeValue();
			}

			node = root.getElementsByTagName("YZBQ").item(0).getFirstChild();

			// yzbq is only overwritten when ValueUtil reports the YZBQ child node as not empty.
			if (!ValueUtil.isEmpty(node)) {
				yzbq = node.getNodeValue();
			}

			Bundle bundle = new Bundle();
			bundle.putString("yzbq", yzbq);
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
	}
}
