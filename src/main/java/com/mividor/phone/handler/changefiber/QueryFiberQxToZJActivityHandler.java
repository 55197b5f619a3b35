/*
 * On a successful reply, opens CgrActivity with an empty Bundle. Nothing in the reply body besides
 * SUCCESS is read, and failures are recorded in the inherited exp as ErrInfo text or a parse
 * error.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.CgrActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class QueryFiberQxToZJActivityHandler extends ActivityHandler {

	public QueryFiberQxToZJActivityHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void doMessage(Message message) {
		String result = (String)message.obj;
		String success = "";
		Element root = null;
		try {
			root = new DomReadBase(result).getRoot(); //获取根节点
			Element successElement = (Element)root.getElementsByTagName("SUCCESS").item(0);
			success = successElement.getFirstChild().getNodeValue();
		} catch(IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(success)) {
			// The Bundle is left empty, so CgrActivity gets no data from this reply.
			Bundle bundle = new Bundle();
			// The activity must be an ActivityBase, because its config and logged-in user are
			// passed into the intent.
			IntentBase intent = new IntentBase(activity, CgrActivity.class, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		} else if (root != null) {
			// Reached when SUCCESS parses but is not "1", or when SUCCESS is missing or empty
			// after a good parse, which replaces the earlier XML_EXP.
			exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
	}

}
