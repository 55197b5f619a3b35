/*
 * Handles the reply describing one DR item and its Grxx entries and opens DrxqActivity. doMessage
 * parses the XML in message.obj and checks SUCCESS. On "1" it reads MC, LX and YWJB from the first
 * DR element and turns each GR element into a Grxx. Everything goes into the bundle. Otherwise it
 * sets the inherited exp field from the reply's ErrInfo.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DrxqActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * 电路详情
 */
public class DrxqActivityHandler extends ActivityHandler {
	public DrxqActivityHandler(Activity activity) {
		super(activity);
	}

	@Override

	public void doMessage(Message message) {
		String result = (String) message.obj;
		String success = "";

		Element e = null;
		try {
			e = new DomReadBase(result).getRoot();

			Node successNode = e.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild();
			// Errors while parsing or finding SUCCESS are caught below and leave success as "", so
			// nothing is built.
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			// The first DR element supplies the summary; getAttribute returns "" for any attribute
			// it lacks.
			Element drElement = (Element) e.getElementsByTagName("DR").item(0);

			String drmc = drElement.getAttribute("MC");
			String drlx = drElement.getAttribute("LX");
			String drywjb = drElement.getAttribute("YWJB");

			// getElementsByTagName matches the exact tag, so only GR elements count and DR is
			// excluded.
			NodeList grNodeList = e.getElementsByTagName("GR");

			List<Grxx> grxxList = new ArrayList<Grxx>();
			for (int i = 0; i < grNodeList.getLength(); i++) {
				Element dlxxElement = (Element) grNodeList.item(i);

				Grxx grxx = new Grxx();
				grxx.setGrbm(dlxxElement.getAttribute("BM"));
				grxx.setGrmc(dlxxElement.getAttribute("MC"));
				// SSB and ESB attributes feed the two device-code fields of each Grxx.
				grxx.setGrssbbm(dlxxElement.getAttribute("SSB"));
				grxx.setGrwsbbm(dlxxElement.getAttribute("ESB"));

				grxxList.add(grxx);
			}

			Bundle bundle = new Bundle();
			bundle.putString("topTitle", "电路详情");
			// These values are Strings and Strings are Serializable, so putSerializable accepts
			// them under their keys.
			bundle.putSerializable("drmc", drmc);
			bundle.putSerializable("drlx", drlx);
			bundle.putSerializable("drywjb", drywjb);
			bundle.putSerializable("grxxList", (java.io.Serializable) grxxList);

			// Requires the host to be an ActivityBase, whose config and logged-in user go along
			// with the bundle.
			IntentBase intent = new IntentBase(activity, DrxqActivity.class,
					bundle, ((ActivityBase) activity).getCfg(),
					((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);
		} else if (e != null) {
			// Reached when parsing produced a root but SUCCESS was not "1"; the first ErrInfo
			// text, prefixed with "100000: ", becomes the message.
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}
}
