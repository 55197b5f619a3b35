/*
 * Handles the reply to a query for a list of Gr records. doMessage parses the XML in message.obj.
 * When SUCCESS is "1" it builds one Gr per CGR element and starts CgrActivity with the list.
 * Otherwise it stores an Exp in the inherited exp field for the caller to report.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.CgrActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Gr;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CgrActivityHandler extends ActivityHandler {
	public CgrActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message message) {
		String result = (String) message.obj;
		String success = "";

		Element e = null;
		try {
			e = new DomReadBase(result).getRoot();

			// The text of the first SUCCESS element decides the branch below; parse errors leave
			// success as "" and skip the success branch.
			Node successNode = e.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild();
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			List<Gr> cgrList = new ArrayList<Gr>();

			// getElementsByTagName searches all descendants in document order, so nested CGR
			// elements are included too.
			NodeList cgrNodeList = e.getElementsByTagName("CGR");
			for (int i = 0; i < cgrNodeList.getLength(); i++) {
				Gr cgr = new Gr();

				Element cgrElement = (Element) cgrNodeList.item(i);

				// GRBM is required: its first occurrence inside this CGR supplies the code.
				cgr.setGrbm(((Element) cgrElement.getElementsByTagName("GRBM")
						.item(0)).getFirstChild().getNodeValue());

				Element grmcNode = (Element) cgrElement.getElementsByTagName(
						"GRMC").item(0);
				// GRMC is optional; without it the name stays unset on that Gr.
				if (grmcNode != null) {
					cgr.setGrmc(grmcNode.getFirstChild().getNodeValue());
				}

				cgrList.add(cgr);
			}

			Bundle bundle = new Bundle();
			// ArrayList implements Serializable, so the cast holds and the whole list travels in
			// the Intent.
			bundle.putSerializable("cgrList", (java.io.Serializable) cgrList);

			// The host activity must be an ActivityBase, because its config and logged-in user are
			// carried along with the bundle.
			IntentBase intent = new IntentBase(activity, CgrActivity.class,
					bundle, ((ActivityBase) activity).getCfg(),
					((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);
		} else if (e != null) {
			// Reached only when parsing produced a root but SUCCESS was not "1"; the server's
			// first ErrInfo text becomes the message.
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}
}
