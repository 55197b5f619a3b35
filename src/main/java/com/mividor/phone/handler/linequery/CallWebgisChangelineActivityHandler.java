/*
 * Turns an XML reply into a CallWebgisChangelineResult that callers read back through
 * getCallWebgisChangelineResult(); unlike the other handlers here, it opens no screen. doMessage
 * parses the string in message.obj and reads the SUCCESS flag. On "1" it copies sucflag, errinfo
 * and workorder from QUERYRESULT/result. Otherwise it records an Exp in the inherited exp field.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.CallWebgisChangelineResult;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CallWebgisChangelineActivityHandler extends ActivityHandler implements IDoActivityMessageListener {
	public CallWebgisChangelineActivityHandler(Activity activity,
			Class<?> toActivity) {
		super(activity, toActivity);
	}

	public CallWebgisChangelineActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * Stays null until a reply with SUCCESS "1" arrives, so the getter returns null before then or
	 * after a failed reply.
	 */
	private CallWebgisChangelineResult callWebgisChangelineResult;

	public CallWebgisChangelineResult getCallWebgisChangelineResult() {
		return callWebgisChangelineResult;
	}

	@Override
	public void doMessage(Message message) {
		String result = (String) message.obj;
		String success = "";

		Element e = null;
		try {
			e = new DomReadBase(result).getRoot();

			// A missing SUCCESS element or empty text throws inside the try; the catch turns that
			// into an XML_EXP and success stays "".
			Node successNode = e.getElementsByTagName("SUCCESS").item(0).getFirstChild();
			success = successNode.getNodeValue();

		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if ("1".equals(success)) {
			callWebgisChangelineResult = new CallWebgisChangelineResult();

			// Uses the first result element inside the first QUERYRESULT; the code assumes both
			// exist whenever SUCCESS is "1".
			Element resultElment = (Element) ((Element) e
					.getElementsByTagName("QUERYRESULT").item(0))
					.getElementsByTagName("result").item(0);

			Node sucflagElement = resultElment
					.getElementsByTagName("sucflag").item(0).getFirstChild();

			Node errinfoElement = resultElment
					.getElementsByTagName("errinfo").item(0).getFirstChild();

			Node workorderElement = resultElment
					.getElementsByTagName("workorder").item(0).getFirstChild();

			// An empty element such as <sucflag/> has no child node, so its setter is skipped and
			// that value keeps the result object's default.
			if (sucflagElement != null) {
				callWebgisChangelineResult.setSucflag(sucflagElement
						.getNodeValue());
			}

			if (errinfoElement != null) {
				callWebgisChangelineResult.setErrinfo(errinfoElement
						.getNodeValue());
			}

			if (workorderElement != null) {
				callWebgisChangelineResult.setWorkorder(workorderElement
						.getNodeValue());
			}
		} else if (e != null) {
			// Runs when the XML parsed but SUCCESS was not "1", including when the catch already
			// set an XML_EXP; this Exp replaces it with the text of the first ErrInfo.
			exp = new Exp(Exp.EXP, "100000: "
					+ e.getElementsByTagName("ErrInfo").item(0).getFirstChild()
							.getNodeValue());
		}
	}
}
