/*
 * Loads one page of Dlxx records from an XML reply and, for page 1 only, opens DlmcListActivity
 * with them. doMessage reads SUCCESS, then COUNTPAGE and each DL element's attributes into
 * dlxxList. Callers fetching later pages keep this handler and read getDlxxList() afterwards. The
 * constructor's dl and curpage values decide what goes into the bundle and whether a screen opens.
 * A failed reply leaves an Exp in the inherited exp field.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DlmcListActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Dlxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DlActivityHandler extends ActivityHandler {
	/**
	 * Query term and page position given by the caller; dl and curpage are forwarded to the list
	 * screen.
	 */
	private String dl;
	private int curpage;
	private int pagesize;

	private List<Dlxx> dlxxList;

	/**
	 * Total page count reported by the server.
	 */
	private int countpage;

	public DlActivityHandler(Activity activity, String dl, int curpage,
			int pagesize) {
		super(activity);

		this.dl = dl;
		this.curpage = curpage;
		this.pagesize = pagesize;
	}

	/**
	 * With this constructor curpage stays 0, so a successful reply fills dlxxList but never starts
	 * the list screen.
	 */
	public DlActivityHandler(Activity activity) {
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
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			NodeList glmcNodeList = e.getElementsByTagName("DL");

			// Parsed outside the try, so a non-numeric COUNTPAGE raises NumberFormatException out
			// of doMessage.
			countpage = Integer.parseInt(e.getElementsByTagName("COUNTPAGE")
					.item(0).getFirstChild().getNodeValue());

			// A new list on every successful reply; the previous page's list is dropped, not
			// appended to.
			dlxxList = new ArrayList<Dlxx>();
			for (int i = 0; i < glmcNodeList.getLength(); i++) {
				Element dlxxElement = (Element) glmcNodeList.item(i);

				Dlxx dlxx = new Dlxx();
				// getAttribute returns "" for an absent attribute, so missing fields become empty
				// strings rather than null.
				dlxx.setDlid(dlxxElement.getAttribute("ID0"));
				dlxx.setDlbm(dlxxElement.getAttribute("BM"));
				dlxx.setDlmc(dlxxElement.getAttribute("MC"));
				dlxx.setDllevel(dlxxElement.getAttribute("DLLX"));

				dlxxList.add(dlxx);
			}

			// Only the first page opens the list screen; later pages are read via getDlxxList()
			if (curpage == 1) {
				// The list screen receives dl, page 1 and countpage, which is enough for it to
				// request page 2 up to countpage.
				Bundle bundle = new Bundle();
				bundle.putString("dl", dl);
				bundle.putInt("curpage", curpage);
				bundle.putInt("countpage", countpage);
				bundle.putSerializable("dlxxList",
						(java.io.Serializable) dlxxList);

				IntentBase intent = new IntentBase(activity,
						DlmcListActivity.class, bundle,
						((ActivityBase) activity).getCfg(),
						((ActivityBase) activity).getLoginUser());
				activity.startActivity(intent);
			}
		} else if (e != null) {
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}

	/**
	 * Null until a successful reply has been handled; afterwards holds that reply's page only.
	 */
	public List<Dlxx> getDlxxList() {
		return dlxxList;
	}
}
