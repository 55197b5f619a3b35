/*
 * Parses an XML reply. When SUCCESS is "1" and QUERYRESULT/Flag is anything other than "0", it
 * fills an Sc from the name/value attributes under Param and opens ScActivity with it. A Flag of
 * "0" instead shows an alert with the Error text. Parse failures go to exp as IO or XML errors. A
 * parsed reply whose SUCCESS is not "1" becomes an exp with code 100000 and the ErrInfo text.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.ScActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Sc;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScActivityHandler extends ActivityHandler {

	public ScActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;

		Element root = null;
		String SUCCESS = "";
		try {
			root = new DomReadBase(result).getRoot();
			SUCCESS = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();

		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		if ("1".equals(SUCCESS)) {
			Element QueryResultElement = (Element) root
					.getElementsByTagName("QUERYRESULT").item(0);
			String flag = null;
			// An empty Flag tag counts as "0", so the reply is treated as an error rather than a
			// result.
			if (QueryResultElement.getElementsByTagName("Flag").item(0)
					.getFirstChild() == null) {
				flag = "0";
			} else {
				flag = QueryResultElement.getElementsByTagName("Flag").item(0)
						.getFirstChild().getNodeValue();
			}
			if (!"0".equals(flag)) {
				Element paramElement = (Element) QueryResultElement
						.getElementsByTagName("Param").item(0);

				NodeList params = paramElement.getElementsByTagName("element");
				Sc sc = new Sc();
				// Only state, factory, PON and type are copied; other names are skipped and
				// duplicates overwrite earlier values.
				for (int i = 0; i < params.getLength(); i++) {
					Element param = (Element) params.item(i);
					String name = param.getAttribute("name");
					String value = param.getAttribute("value");
					if ("state".equals(name)) {
						sc.setState(value);
					} else if ("factory".equals(name)) {
						sc.setFactory(value);
					} else if ("PON".equals(name)) {
						sc.setPon(value);
					} else if ("type".equals(name)) {
						sc.setType(value);
					}
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("sc", sc);
				// The cast requires the activity to be an ActivityBase, which supplies the config
				// and login user passed to ScActivity.
				IntentBase it = new IntentBase(activity, ScActivity.class, bundle,
						((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
				activity.startActivity(it);
			} else {
				// getTextContent yields an empty string for an empty Error tag instead of
				// throwing, unlike the getFirstChild reads above.
				String error = QueryResultElement.getElementsByTagName("Error")
						.item(0).getTextContent();

				// The alert puts a fixed prefix about the NM interface call before the Error text,
				// under a fixed title.
				DialogUtil.oneAlertDialog(activity, "调用NM接口返回错误:" + error,
						"调用NM接口提示", null, null);
			}
		} else if (root != null) {
			// Reached only when parsing worked but SUCCESS is not "1"; getTextContent keeps an
			// empty ErrInfo tag from throwing.
			exp = new Exp(
					100000,
					"100000: "
							+ root.getElementsByTagName("ErrInfo").item(0)
									.getTextContent());
		}
	}
}
