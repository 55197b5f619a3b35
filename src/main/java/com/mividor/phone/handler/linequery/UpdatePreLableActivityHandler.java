/*
 * Handles the reply to a prefabricated-label update. When SUCCESS is "1" and the current screen is
 * SnActivity, it shows a success dialog whose button returns to MainActivity. A parse failure
 * records IO_EXP or XML_EXP, and a parsed reply without SUCCESS "1" records an exp built from its
 * ErrInfo text.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.changefiber.MainActivity;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;

import java.io.IOException;

import org.w3c.dom.Element;

public class UpdatePreLableActivityHandler extends ActivityHandler {

	public UpdatePreLableActivityHandler(Activity activity) {
		super(activity);
	}
	
	public UpdatePreLableActivityHandler(Activity activity,boolean cancelProgressDialog)
	{
		this(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	@Override
	public void doMessage(Message msg) {
		// The base handling runs before this reply is parsed.
		super.doMessage(msg);
		
		String responseResult = (String) msg.obj;
		String success = "";
		Element root = null;

		try {
			root = new DomReadBase(responseResult).getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			this.exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			this.exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		if ("1".equals(success)) {

			// On success from any other activity, nothing is shown and no exp is set.
			if (activity instanceof SnActivity) {

				DialogUtil.oneAlertDialog(activity, "更新预制标签成功", "",
						null,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								IntentBase intent = new IntentBase(activity, MainActivity.class);
								// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity
								// instance and finishes the activities above it, instead of
								// stacking a new copy.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								activity.startActivity(intent);
							}
						}
						);
			}

		} else if (root != null) {
			// A reply without SUCCESS also lands here; an unparsable one keeps the recorded error.
			this.exp = new Exp(Exp.EXP,
					"100000"
							+ ": "
							+ root.getElementsByTagName("ErrInfo").item(0)
									.getFirstChild().getNodeValue());
		}
	}

}
