/*
 * Reads FLAG and ErrInfo from an XML reply in Message.obj and keeps them for getFlag and getError.
 * Any parse or lookup failure is recorded through setExp as IO_EXP or XML_EXP.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class UpdatePhotoIntoDbActivityHandler extends ActivityHandler {

	private ActivityHandler activityHandler;
	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	private String flag;
	private String error;
	

	public UpdatePhotoIntoDbActivityHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void doMessage(Message msg) {
		String sysString = (String) msg.obj;
		Element root = null;
		try {
			root = new DomReadBase(sysString).getRoot();
			// The SUCCESS value is not stored, but reading it makes a reply without that element
			// fail into XML_EXP before FLAG is read.
			root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
			
			flag = root.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();

			// error changes only when ErrInfo has text, so an earlier message's error remains when
			// a later reply's ErrInfo is empty.
			if (root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {
				error = root.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild().getNodeValue();
			}
			
		} catch (IOException e) {
			setExp(new Exp(Exp.IO_EXP, e.getMessage()));
		} catch (Exception e) {
			setExp(new Exp(Exp.XML_EXP, e.getMessage()));
		}
	}
}
