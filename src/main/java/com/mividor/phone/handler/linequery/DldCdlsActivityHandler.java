/*
 * Handles the reply describing one Dldxx and its Dlls entries, and opens DlCdlsActivity with them.
 * doMessage reads SUCCESS from the XML in message.obj. On "1" it copies attributes of the first
 * DLD element into a Dldxx and turns every LS element into a Dlls. Both go into the bundle with a
 * fixed title. A failed reply sets the inherited exp field instead.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DlCdlsActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Dldxx;
import com.mividor.phone.vo.service.linequery.Dlls;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DldCdlsActivityHandler extends ActivityHandler {
	/**
	 * Set only by the two-argument constructor; the reply handling below does not read it.
	 */
	private String dldid;

	public DldCdlsActivityHandler(Activity activity, String dldid) {
		super(activity);

		this.dldid = dldid;
	}

	public DldCdlsActivityHandler(Activity activity) {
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
			// Any parse or lookup failure is caught above, leaving success "" so the success
			// branch is skipped.
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			Dldxx dldxx = new Dldxx();

			// Only the first DLD element is read; the code assumes one is present when SUCCESS is
			// "1".
			Element dldElement = (Element) e.getElementsByTagName("DLD").item(0);
			
			// Absent attributes come back from getAttribute as "", so every Dldxx field is
			// non-null.
			dldxx.setDldbm(dldElement.getAttribute("DLDBM"));
			dldxx.setCdls(dldElement.getAttribute("CDLS"));
			dldxx.setXxoccupy(dldElement.getAttribute("OCCUPY"));
			dldxx.setXxidle(dldElement.getAttribute("IDLE"));
			dldxx.setXxother(dldElement.getAttribute("OTHER"));

			// Here LS names the elements, while "LS" below is also an attribute on each of them.
			NodeList glmcNodeList = e.getElementsByTagName("LS");
			List<Dlls> dllsList = new ArrayList<Dlls>();
			for (int i = 0; i < glmcNodeList.getLength(); i++) {
				Element dllsElement = (Element) glmcNodeList.item(i);

				Dlls dlls = new Dlls();
				dlls.setLs(dllsElement.getAttribute("LS"));
				dlls.setCustcode(dllsElement.getAttribute("CUSTCODE"));
				dlls.setGlcode(dllsElement.getAttribute("GLCODE"));
				dlls.setState(dllsElement.getAttribute("STATE"));

				dllsList.add(dlls);
			}

			Bundle bundle = new Bundle();
			bundle.putString("topTitle", "成端线序");
			// putSerializable accepts Dldxx directly, which requires Dldxx to implement
			// Serializable.
			bundle.putSerializable("dldxx", dldxx);
			bundle.putSerializable("dllsList", (java.io.Serializable) dllsList);

			// Casting to ActivityBase means this handler works only with activities of that type.
			IntentBase intent = new IntentBase(activity, DlCdlsActivity.class,
					bundle, ((ActivityBase) activity).getCfg(),
					((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);
		} else if (e != null) {
			// Runs when the XML parsed but SUCCESS was not "1"; the first ErrInfo text, prefixed
			// with "100000: ", becomes the message.
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}
}
