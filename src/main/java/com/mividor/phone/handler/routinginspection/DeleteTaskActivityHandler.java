/*
 * Parses the XML reply that arrives as a String in msg.obj and keeps its FLAG text and, when that
 * element has content, its ErrInfo text for callers to read through getFlag and getError. Any
 * failure while parsing or reading goes into the inherited exp field: IO_EXP for I/O errors and
 * XML_EXP for everything else.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class DeleteTaskActivityHandler extends ActivityHandler {
	private String flag;
	private String error;

	public DeleteTaskActivityHandler(Activity activity) {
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
			Element eltRoot = new DomReadBase(result).getRoot();
			eltRoot.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
			flag = eltRoot.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();
			// An empty ErrInfo element has no first child, so error keeps its earlier value
			// instead of throwing.
			if (eltRoot.getElementsByTagName("ErrInfo").item(0)
					.getFirstChild() != null) {
				error = eltRoot.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild().getNodeValue();
			}
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,
					e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
	}

}
