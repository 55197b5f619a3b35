/*
 * Handles the reply to a query for a single fiber-change log entry. doMessage takes the XML string
 * from the message and parses it. When both SUCCESS and FLAG read "1", it fills a
 * TeIresChangeFiberLog from the children of QUERYRESULT and keeps it in a field that
 * getTeIresChangeFiberLog returns. If a target activity class is set, the entry is also put in a
 * Bundle and that activity is started. Parse failures are stored in the inherited exp field as
 * IO_EXP or XML_EXP, and server-reported errors as EXP carrying the ERROR or ErrInfo text.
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
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QueryOwnChangeFiberLogDetailActivityHandler extends ActivityHandler {

	/**
	 * Null until a reply with SUCCESS and FLAG both "1" is handled. Each such reply replaces it
	 * with a new object. A failed reply leaves the previous value in place.
	 */
	private TeIresChangeFiberLog teIresChangeFiberLog;

	/**
	 * Supplies no target class to the base constructor; doMessage starts an activity only when the
	 * inherited toActivity is non-null.
	 */
	public QueryOwnChangeFiberLogDetailActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * cancelProgressDialog is assigned after the base constructor has run, so it overrides
	 * whatever value the base set; this class itself never reads it.
	 */
	public QueryOwnChangeFiberLogDetailActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);

		this.cancelProgressDialog = cancelProgressDialog;
	}

	/**
	 * With a target class, a successful parse also opens that activity and passes it the parsed
	 * entry.
	 */
	public QueryOwnChangeFiberLogDetailActivityHandler(Activity activity,
			Class<?> toActivity) {
		super(activity, toActivity);
	}

	/**
	 * Returns null until a successful reply has been handled.
	 */
	public TeIresChangeFiberLog getTeIresChangeFiberLog() {
		return teIresChangeFiberLog;
	}

	@Override
	public void doMessage(Message message) {
		// message.obj must be the raw reply String: any other type fails the cast, and a null obj
		// fails at the first replace.
		String result = (String) message.obj;

		// Both self-closing br spellings become plain "--br--" text before parsing, so a value
		// such as "a<br />b" stays one text node that getFirstChild reads whole. The marker is not
		// turned back, so it is stored as "a--br--b".
		result = result.replace("<br />", "--br--");
		result = result.replace("<br/>", "--br--");

		String success = "";
		Element root = null;

		try {
			root = new DomReadBase(result).getRoot();
			// success keeps its empty value unless the SUCCESS text was read, so any parse failure
			// skips the success branch.
			success = ((Element) root.getElementsByTagName("SUCCESS").item(0))
					.getFirstChild().getNodeValue();
		} catch (IOException ioExp) {
			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// Two status levels: SUCCESS chooses between this path and the ErrInfo message, then FLAG
		// chooses between reading QUERYRESULT and reading the ERROR message.
		if ("1".equals(success)) {
			String flag = ((Element) root.getElementsByTagName("FLAG").item(0))
					.getFirstChild().getNodeValue();
			if ("1".equals(flag)) {
				teIresChangeFiberLog = new TeIresChangeFiberLog();

				Element eleQueryResult = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);

				// Each tag below is searched only inside QUERYRESULT, and only its first match is
				// used. When a tag is absent, its setter is not called and the property keeps
				// whatever the new object started with.
				Node nodeCode = eleQueryResult.getElementsByTagName("CODE")
						.item(0);
				if (nodeCode != null) {
					teIresChangeFiberLog.setCode(nodeCode.getFirstChild()
							.getNodeValue());
				}
				Node nodeOperCause = eleQueryResult.getElementsByTagName(
						"OPERCAUSE").item(0);
				// An empty element has no child node, so "" is stored rather than reading a value;
				// the later optional text fields follow the same pattern.
				if (nodeOperCause != null) {
					teIresChangeFiberLog
							.setOperCause(nodeOperCause.getFirstChild() == null ? ""
									: nodeOperCause.getFirstChild()
											.getNodeValue());
				}
				// The OLDLY and NEWLY tags feed the OldGrLy and NewGrLy properties.
				Node nodeOldGrLy = eleQueryResult.getElementsByTagName("OLDLY")
						.item(0);
				if (nodeOldGrLy != null) {
					teIresChangeFiberLog
							.setOldGrLy(nodeOldGrLy.getFirstChild() == null ? ""
									: nodeOldGrLy.getFirstChild().getNodeValue());
				}
				Node nodeNewGrLy = eleQueryResult.getElementsByTagName("NEWLY")
						.item(0);
				if (nodeNewGrLy != null) {
					teIresChangeFiberLog
							.setNewGrLy(nodeNewGrLy.getFirstChild() == null ? ""
									: nodeNewGrLy.getFirstChild().getNodeValue());
				}

				Node nodeLoginname = eleQueryResult.getElementsByTagName(
						"LOGINNAME").item(0);
				if (nodeLoginname != null) {
					teIresChangeFiberLog
							.setLoginname(nodeLoginname.getFirstChild() == null ? ""
									: nodeLoginname.getFirstChild()
											.getNodeValue());
				}
				Node nodeUsername = eleQueryResult.getElementsByTagName(
						"USERNAME").item(0);
				if (nodeUsername != null) {
					teIresChangeFiberLog
							.setUsername(nodeUsername.getFirstChild() == null ? ""
									: nodeUsername.getFirstChild()
											.getNodeValue());
				}
				Node nodeDepartMent = eleQueryResult.getElementsByTagName(
						"DEPARTMENT").item(0);
				if (nodeDepartMent != null) {
					teIresChangeFiberLog
							.setDepartment(nodeDepartMent.getFirstChild() == null ? ""
									: nodeDepartMent.getFirstChild()
											.getNodeValue());
				}

				Node nodeOperTime = eleQueryResult.getElementsByTagName(
						"OPERTIME").item(0);
				if (nodeOperTime != null) {
					teIresChangeFiberLog
							.setOperTime(nodeOperTime.getFirstChild()
									.getNodeValue());
				}

				Node nodeChangeDkCause = eleQueryResult.getElementsByTagName(
						"CHANGEDKCAUSE").item(0);
				if (nodeChangeDkCause != null) {
					teIresChangeFiberLog
							.setChangeDkCause(nodeChangeDkCause.getFirstChild() == null ? ""
									: nodeChangeDkCause.getFirstChild()
											.getNodeValue());
				}

				Node nodeChangeLineCause = eleQueryResult.getElementsByTagName(
						"CHANGELINECAUSE").item(0);
				if (nodeChangeLineCause != null) {
					teIresChangeFiberLog
							.setChangeLineCause(nodeChangeLineCause
									.getFirstChild() == null ? "" : nodeChangeLineCause
									.getFirstChild().getNodeValue());
				}

				Node nodeChangeChangeOldDevDk = eleQueryResult
						.getElementsByTagName("OLDDEVDK").item(0);
				if (nodeChangeChangeOldDevDk != null) {
					teIresChangeFiberLog
							.setOldDevDk(nodeChangeChangeOldDevDk
									.getFirstChild() == null ? ""
									: nodeChangeChangeOldDevDk.getFirstChild()
											.getNodeValue());
				}
				Node nodeChangeChangeNewDevDk = eleQueryResult
						.getElementsByTagName("NEWDEVDK").item(0);
				if (nodeChangeChangeNewDevDk != null) {
					teIresChangeFiberLog
							.setNewDevDk(nodeChangeChangeNewDevDk
									.getFirstChild() == null ? ""
									: nodeChangeChangeNewDevDk.getFirstChild()
											.getNodeValue());
				}

				Node nodeChangeChangeOldmdfhl = eleQueryResult
						.getElementsByTagName("OLDMDFHL").item(0);
				if (nodeChangeChangeOldmdfhl != null) {
					teIresChangeFiberLog
							.setOldmdfhl(nodeChangeChangeOldmdfhl
									.getFirstChild() == null ? ""
									: nodeChangeChangeOldmdfhl.getFirstChild()
											.getNodeValue());
				}
				Node nodeChangeChangeNewmdfhl = eleQueryResult
						.getElementsByTagName("NEWMDFHL").item(0);
				if (nodeChangeChangeNewmdfhl != null) {
					teIresChangeFiberLog
							.setNewmdfhl(nodeChangeChangeNewmdfhl
									.getFirstChild() == null ? ""
									: nodeChangeChangeNewmdfhl.getFirstChild()
											.getNodeValue());
				}

				Node nodeChangeDkIssave = eleQueryResult.getElementsByTagName(
						"CHANGEDKISSAVE").item(0);
				if (nodeChangeDkIssave != null) {
					teIresChangeFiberLog
							.setChangedkIssave(nodeChangeDkIssave
									.getFirstChild() == null ? ""
									: nodeChangeDkIssave.getFirstChild()
											.getNodeValue());
				}

				Node nodeChangeLineIssave = eleQueryResult
						.getElementsByTagName("CHANGELINEISSAVE").item(0);
				if (nodeChangeLineIssave != null) {
					teIresChangeFiberLog
							.setChangelineIssave(nodeChangeLineIssave
									.getFirstChild() == null ? ""
									: nodeChangeLineIssave.getFirstChild()
											.getNodeValue());
				}

				// Forwarding is optional; without a target class the entry is only kept for
				// getTeIresChangeFiberLog.
				if (toActivity != null) {

					Bundle bundle = new Bundle();
					// The receiving activity has to look the entry up under this key; the object
					// travels as a Serializable.
					bundle.putSerializable("teIresChangeFiberLog",
							teIresChangeFiberLog);

					// activity must be an ActivityBase here, since getCfg and getLoginUser are called
					// on it.
					IntentBase intent = new IntentBase(activity, toActivity,
							bundle, ((ActivityBase) activity).getCfg(),
							((ActivityBase) activity).getLoginUser());
					activity.startActivity(intent);

				}

			} else {
				// The reply was processed but FLAG is not "1": the ERROR text, prefixed with
				// "100000: ", becomes the recorded error.
				exp = new Exp(Exp.EXP,
						"100000: "
								+ ((Element) root
										.getElementsByTagName("ERROR").item(0))
										.getFirstChild().getNodeValue());
			}
		} else if (root != null) {
			// The root parsed but SUCCESS is not "1", so the ErrInfo text is used. When root is
			// null, a parse exception has already set exp and nothing more is done.
			exp = new Exp(Exp.EXP,
					"100000: "
							+ ((Element) root.getElementsByTagName("ErrInfo")
									.item(0)).getFirstChild().getNodeValue());
		}
	}

}
