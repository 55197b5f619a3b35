/*
 * Same shape as the reply handler, for new subjects: it stores the subject value object and sets
 * the inherited cancelProgressDialog flag, overriding no message handling.
 */
package com.mividor.phone.handler.log.bbs;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.vo.service.log.bbs.BbsIresSubject;

public class BbsAddSubjectHandler extends ActivityHandler {

	private BbsIresSubject teIresSubject;

	public BbsAddSubjectHandler(Activity activity,
			BbsIresSubject teIresSubject, boolean cancelProgressDialog) {
		super(activity);
		this.teIresSubject = teIresSubject;
		this.cancelProgressDialog = cancelProgressDialog;
	}

}
