/*
 * Keeps a reply value object and a progress-dialog flag, which is written to a field inherited
 * from ActivityHandler; no message handling is overridden here.
 */
package com.mividor.phone.handler.log.bbs;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.vo.service.log.bbs.BbsIresReply;

public class BbsAddReplyHandler extends ActivityHandler {

	private BbsIresReply teIresReply;

	public BbsAddReplyHandler(Activity activity, BbsIresReply teIresReply,
			boolean cancelProgressDialog) {
		super(activity);
		this.teIresReply = teIresReply;
		this.cancelProgressDialog = cancelProgressDialog;
	}

}
