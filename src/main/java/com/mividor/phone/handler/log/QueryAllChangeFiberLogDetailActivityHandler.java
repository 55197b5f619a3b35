/*
 * Turns the server's XML reply for one log entry into a TeIresChangeFiberLog and, when a target
 * activity is set, opens that activity with it. doMessage rewrites HTML line breaks, parses the
 * XML, then checks SUCCESS and FLAG before copying each field tag found under QUERYRESULT.
 * Failures go to the inherited exp field as an I/O, XML or server-message Exp. The parsed entry
 * stays readable through getTeIresChangeFiberLog whether or not navigation happens.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QueryAllChangeFiberLogDetailActivityHandler extends
		ActivityHandler {

	/**
	 * Null until a reply with SUCCESS and FLAG both "1" arrives; each such reply replaces it with
	 * a new object, and a failing reply leaves the previous value in place.
	 */
	private TeIresChangeFiberLog teIresChangeFiberLog;

	public TeIresChangeFiberLog getTeIresChangeFiberLog() {
		return teIresChangeFiberLog;
	}

	public QueryAllChangeFiberLogDetailActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * Lets the caller set the inherited cancelProgressDialog flag; the one-argument constructor
	 * leaves the base-class default.
	 */
	public QueryAllChangeFiberLogDetailActivityHandler(Activity activity,
			boolean isCancelProgressDialog) {
		super(activity);
		cancelProgressDialog = isCancelProgressDialog;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;
		// Line breaks, both with and without the space, are swapped for the --br-- marker before
		// parsing so the parser does not treat them as child elements of the text fields. Nothing
		// here swaps them back, so field values carry --br--.
		result = result.replace("<br />", "--br--");
		result = result.replace("<br/>", "--br--");
		String success = "";
		Element root = null;
		try {
			DomReadBase dr = new DomReadBase(result);
			root = dr.getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// If parsing threw, success is still "". The else-if then builds an ErrInfo Exp only when
		// a root was obtained, replacing the XML_EXP recorded above.
		if ("1".equals(success)) {
			String flag = root.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();
			// FLAG is looked up anywhere in the document, not only under QUERYRESULT; any value
			// other than "1" reports the ERROR text instead.
			if ("1".equals(flag)) {
				teIresChangeFiberLog = new TeIresChangeFiberLog();
				Element nodeQueryReslut = (Element) root
						.getElementsByTagName("QUERYRESULT").item(0);

				// Each field tag is optional. A missing tag leaves its setter uncalled, so the new
				// object keeps its default for that field.
				Node tmpNode = nodeQueryReslut.getElementsByTagName("CODE")
						.item(0);
				// CODE, like OPERTIME below, is read straight from its first child with no ""
				// fallback for an empty element.
				if (tmpNode != null)
					teIresChangeFiberLog.setCode(tmpNode.getFirstChild()
							.getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("OPERCAUSE")
						.item(0);
				// The text child is checked with ValueUtil.isEmpty before reading, falling back to
				// "".
				if (tmpNode != null)
					teIresChangeFiberLog.setOperCause(ValueUtil.isEmpty(tmpNode
							.getFirstChild()) ? "" : tmpNode.getFirstChild()
							.getNodeValue());

				// OLDLY and NEWLY are stored through setOldGrLy and setNewGrLy. The tag names and
				// setter names differ, so keep each pair together when editing.
				tmpNode = nodeQueryReslut.getElementsByTagName("OLDLY").item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setOldGrLy(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("NEWLY").item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setNewGrLy(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("LOGINNAME")
						.item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setLoginname(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("USERNAME")
						.item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setUsername(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("DEPARTMENT")
						.item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setDepartment(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				// OPERTIME has no empty-element fallback, unlike the neighbouring fields.
				tmpNode = nodeQueryReslut.getElementsByTagName("OPERTIME")
						.item(0);
				if (tmpNode != null)
					teIresChangeFiberLog.setOperTime(tmpNode.getFirstChild()
							.getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("CHANGEDKCAUSE")
						.item(0);// 变更原因
				if (tmpNode != null)
					teIresChangeFiberLog
							.setChangeDkCause(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName(
						"CHANGELINECAUSE").item(0);
				if (tmpNode != null)
					teIresChangeFiberLog
							.setChangeLineCause(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("OLDDEVDK")
						.item(0); // 变更前端子
				if (tmpNode != null)
					teIresChangeFiberLog
							.setOldDevDk(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("NEWDEVDK")
						.item(0); // 变更后端子
				if (tmpNode != null)
					teIresChangeFiberLog
							.setNewDevDk(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("OLDMDFHL")
						.item(0); // 原光纤衰减
				if (tmpNode != null)
					teIresChangeFiberLog
							.setOldmdfhl(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("NEWMDFHL")
						.item(0); // 新光纤衰减
				if (tmpNode != null)
					teIresChangeFiberLog
							.setNewmdfhl(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("CHANGEDKISSAVE")
						.item(0); // 变更是否更新端口信息
				if (tmpNode != null)
					teIresChangeFiberLog
							.setChangedkIssave(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				tmpNode = nodeQueryReslut.getElementsByTagName("CHANGELINEISSAVE")
						.item(0); // 变更是否更新光交箱属性信息
				if (tmpNode != null)
					teIresChangeFiberLog
							.setChangelineIssave(tmpNode.getFirstChild() == null ? ""
									: tmpNode.getFirstChild().getNodeValue());

				// toActivity is inherited. When it is null, no screen is opened and the entry is
				// only kept for getTeIresChangeFiberLog.
				if (toActivity != null) {
					Bundle bundle = new Bundle();
					// The entry travels to the next activity under the key "teIresChangeFiberLog".
					bundle.putSerializable("teIresChangeFiberLog",
							teIresChangeFiberLog);
					// The host is cast to ActivityBase to forward its config and logged-in user,
					// so a host of any other type fails here with a ClassCastException once a
					// target is set.
					IntentBase intent = new IntentBase(activity, toActivity,
							bundle, ((ActivityBase) activity).getCfg(),
							((ActivityBase) activity).getLoginUser());
					activity.startActivity(intent);
				}
			} else {
				// The server's ERROR text is prefixed with "100000: ", the same prefix the ErrInfo
				// case below uses.
				exp = new Exp(Exp.EXP, "100000: "
						+ root.getElementsByTagName("ERROR").item(0)
								.getFirstChild().getNodeValue());
			}
		} else if (root != null) {
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}
}
