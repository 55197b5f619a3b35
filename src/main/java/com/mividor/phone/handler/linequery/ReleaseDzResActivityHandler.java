/*
 * Reads FLAG and optional ErrInfo text from an XML reply into fields that callers read through
 * getFlag and getError once the message has been handled. Parse errors and missing tags are caught
 * and recorded in the inherited exp as IO or XML errors.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class ReleaseDzResActivityHandler extends ActivityHandler {
	private String flag;
	private String error;

	public ReleaseDzResActivityHandler(Activity activity) {
		super(activity);
	}

	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;

		try {
			Element root = new DomReadBase(result).getRoot();

			// Only checks that SUCCESS exists and has text; if either is missing, this throws into
			// the XML catch before FLAG is read.
			root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
			flag = root.getElementsByTagName("FLAG").item(0).getFirstChild()
					.getNodeValue();
			// error keeps its earlier value when the ErrInfo tag is empty.
			if (root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {

				error = root.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild().getNodeValue();
			}
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
	}
}
