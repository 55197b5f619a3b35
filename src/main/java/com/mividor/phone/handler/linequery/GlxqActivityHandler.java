/*
 * Turns an XML reply about one 光缆 into a detail screen. doMessage parses the string carried by the
 * message. When SUCCESS is "1", it copies the GL element's BM, MC and LEVEL attributes and every
 * DEV element into a Bundle and starts GlxqActivity with it. Failures are recorded in the
 * inherited exp field instead of being thrown, as IO_EXP, XML_EXP or EXP.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GlxqActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Gldev;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GlxqActivityHandler extends ActivityHandler {

	/**
	 * Passed through unchanged to GlxqActivity under "glid"; stays null when the one-argument
	 * constructor is used.
	 */
	private String glid;

	public GlxqActivityHandler(Activity activity) {
		super(activity);
	}

	public GlxqActivityHandler(Activity activity, String glid) {
		super(activity);
		this.glid = glid;
	}

	@Override
	public void doMessage(Message msg) {
		String xmlStr = (String) msg.obj;
		String success = "";
		
		Element root = null;
		try {
			DomReadBase dom = new DomReadBase(xmlStr);
			root = dom.getRoot();
			// A missing SUCCESS element, or one with no text, throws inside the try. That is
			// recorded as XML_EXP and leaves success as "", so the success branch is skipped.
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// Any value other than "1" goes to the else branches. They report the reply's ErrInfo text
		// under code 100000 (an empty one when ErrInfo has no text); a reply that could not be
		// parsed keeps its parse error.
		if ("1".equals(success)) {

			// 光缆信息
			Element elementGl = (Element) root.getElementsByTagName("GL")
					.item(0);
			// getAttribute returns an empty string, not null, for an absent attribute, so missing
			// values reach the Bundle as "".
			String glbm = elementGl.getAttribute("BM");
			String glmc = elementGl.getAttribute("MC");
			String gllevel = elementGl.getAttribute("LEVEL");

			// 光缆导入设备信息
			NodeList nodelistGldev = root.getElementsByTagName("DEV");
			List<Gldev> gldevList = new ArrayList<Gldev>();
			// getElementsByTagName searches all descendants of root, so DEV elements at any depth
			// are collected, in document order.
			for (int i = 0; i < nodelistGldev.getLength(); i++) {
				Element elementGldev = (Element) nodelistGldev.item(i);
				Gldev gldev = new Gldev();
				gldev.setDevid(elementGldev.getAttribute("ID"));
				gldev.setDevmc(elementGldev.getAttribute("MC"));
				gldev.setDevbm(elementGldev.getAttribute("BM"));

				gldevList.add(gldev);
			}

			Bundle bundle = new Bundle();
			bundle.putString("glid", glid);
			bundle.putString("glbm", glbm);
			bundle.putString("glmc", glmc);
			bundle.putString("gllevel", gllevel);
			bundle.putString("topTitle", "光缆详情");
			bundle.putSerializable("gldevList", (Serializable) gldevList);
			// The target activity also receives the host activity's config and logged-in user, so
			// activity has to be an ActivityBase for these casts.
			IntentBase intent = new IntentBase(activity, GlxqActivity.class,
					bundle, ((ActivityBase) activity).getCfg(),((ActivityBase) activity).getLoginUser());
			
			activity.startActivity(intent);

		} else if (root != null && root.getElementsByTagName("ErrInfo").getLength() > 0
				&& root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {
			exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		} else if (!"".equals(success)) {
			exp = new Exp(Exp.EXP, "100000: ");
		}
	}
}
