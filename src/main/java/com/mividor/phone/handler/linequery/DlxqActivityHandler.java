/*
 * Handles the reply describing one Dl and its Dldxx entries and opens DlxqActivity. doMessage
 * parses message.obj and checks SUCCESS. On "1" it stores the first DL element's BM, MC and JZ in
 * fields and builds a Dldxx per DLD element. It passes these and the constructor's dlid in a
 * bundle. A failed reply sets the inherited exp field instead.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DlxqActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Dldxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DlxqActivityHandler extends ActivityHandler {
	/**
	 * Forwarded unchanged to the detail screen; the one-argument constructor leaves it null, so
	 * the bundle then carries a null "dlid".
	 */
	private String dlid;

	public DlxqActivityHandler(Activity activity, String dlid) {
		super(activity);

		this.dlid = dlid;
	}

	public DlxqActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * Overwritten by each successful reply.
	 */
	private String dlbm;
	private String dlmc;
	private String dljz;

	@Override
	public void doMessage(Message message) {
		String result = (String) message.obj;
		String success = "";

		Element e = null;
		try {
			e = new DomReadBase(result).getRoot();

			Node successNode = e.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild();
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			// Only the first DL element is used; a reply with SUCCESS "1" but no DL fails here
			// outside the try.
			Element dlElement = (Element) e.getElementsByTagName("DL").item(0);
			dlbm = dlElement.getAttribute("BM");
			dlmc = dlElement.getAttribute("MC");
			dljz = dlElement.getAttribute("JZ");

			NodeList glmcNodeList = e.getElementsByTagName("DLD");
			List<Dldxx> dldxxList = new ArrayList<Dldxx>();
			for (int i = 0; i < glmcNodeList.getLength(); i++) {
				Element dlxxElement = (Element) glmcNodeList.item(i);

				Dldxx dldxx = new Dldxx();
				// Each DLD element maps to one Dldxx; getAttribute gives "" for absent attributes.
				dldxx.setDldid(dlxxElement.getAttribute("ID"));
				dldxx.setDldsn(dlxxElement.getAttribute("SN"));
				dldxx.setDldls(dlxxElement.getAttribute("LS"));
				dldxx.setDldoc(dlxxElement.getAttribute("OC"));
				dldxx.setDldur(dlxxElement.getAttribute("UR"));
				dldxx.setDldleng(dlxxElement.getAttribute("LENG"));

				dldxxList.add(dldxx);
			}

			Bundle bundle = new Bundle();
			bundle.putString("dlid", dlid);
			bundle.putString("dlbm", dlbm);
			bundle.putString("dlmc", dlmc);
			bundle.putString("dljz", dljz);
			bundle.putString("topTitle", "电缆详情");
			// ArrayList is Serializable, so the cast lets the list ride in the bundle.
			bundle.putSerializable("dldxxList",
					(java.io.Serializable) dldxxList);

			IntentBase intent = new IntentBase(activity, DlxqActivity.class,
					bundle, ((ActivityBase) activity).getCfg(),
					((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);
		} else if (e != null) {
			// Reached when parsing produced a root but SUCCESS was not "1"; this message replaces
			// any exp set by the catch.
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}
}
