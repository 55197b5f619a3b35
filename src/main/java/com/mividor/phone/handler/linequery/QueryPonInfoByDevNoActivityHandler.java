/*
 * Parses the XML reply carried as a string in the message. When its SUCCESS value is "1", it
 * builds a PonInfo from the name/value attributes of the element children under QUERYRESULT/Param
 * and opens PonInfoByDkDevNoActivity with it. When Param is absent or empty, the value of an
 * element named "Description" is stored in errorInfo and sent along as well. Parse failures are
 * recorded in the inherited exp as IO or XML errors. A parsed reply without success becomes an exp
 * with code 100000 and the ErrInfo text.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.PonInfoByDkDevNoActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.PonInfo;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryPonInfoByDevNoActivityHandler extends ActivityHandler {
	private String errorInfo = "";

	public QueryPonInfoByDevNoActivityHandler(Activity activity) {
		super(activity);
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;

		Element root = null;
		// Stays empty if parsing throws, so the success branch is skipped and only exp reflects
		// the failure.
		String SUCCESS = "";
		Element paramElement = null;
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
			paramElement = (Element) QueryResultElement.getElementsByTagName(
					"Param").item(0);
			// The Description lookup scans every element under QUERYRESULT, and when several
			// match, the last one wins.
			if (paramElement == null || !paramElement.hasChildNodes()) {

				NodeList params = QueryResultElement
						.getElementsByTagName("element");
				for (int i = 0; i < params.getLength(); i++) {
					Element param = (Element) params.item(i);

					if ("Description".equals(param.getAttribute("name"))) {
						this.errorInfo = param.getAttribute("value");
					}
				}
			}

			PonInfo ponInfo = new PonInfo();
			// An empty PonInfo is still sent when Param is missing, so the next screen relies on
			// errorInfo instead.
			if (paramElement != null) {
				NodeList params = paramElement.getElementsByTagName("element");
				for (int i = 0; i < params.getLength(); i++) {
					Element param = (Element) params.item(i);
					String name = param.getAttribute("name");
					String value = param.getAttribute("value");
					// Names not in this chain are ignored, and a repeated name overwrites the
					// earlier value.
					if ("PortTL".equals(name)) {
						ponInfo.setPortTL(value);
					} else if ("PhyCodeTL".equals(name)) {
						ponInfo.setPhyCodeTL(value);
					} else if ("PstnCodeTL".equals(name)) {
						ponInfo.setPstnCodeTL(value);
					} else if ("PortWY".equals(name)) {
						ponInfo.setPortWY(value);
					} else if ("PhyCodeWY".equals(name)) {
						ponInfo.setPhyCodeWY(value);
					} else if ("PstnCodeWY".equals(name)) {
						ponInfo.setPstnCodeWY(value);
					} else if ("BusinessInfo".equals(name)) {
						ponInfo.setBusinessInfo(value);
					}
				}
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("ponInfo", ponInfo);
			bundle.putSerializable("errorInfo", errorInfo);
			// The cast requires the handler's activity to be an ActivityBase, which supplies the
			// config and login user forwarded to the next screen.
			IntentBase it = new IntentBase(activity, PonInfoByDkDevNoActivity.class
					, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(it);

		} else if (root != null) {
			exp = new Exp(
					100000,
					"100000: "
							+ root.getElementsByTagName("ErrInfo").item(0)
									.getFirstChild().getNodeValue());
		}
	}
}
