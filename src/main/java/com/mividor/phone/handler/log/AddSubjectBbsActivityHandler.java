/*
 * Keeps the TeIresSubject given at construction and otherwise relies entirely on the behaviour
 * inherited from ActivityHandler.
 */
package com.mividor.phone.handler.log;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.vo.service.log.TeIresSubject;

/**
 * 日志管理，用户新增主题。
 *
 */
public class AddSubjectBbsActivityHandler extends ActivityHandler {

	private TeIresSubject teIresSubject;

	public AddSubjectBbsActivityHandler(Activity activity,
			TeIresSubject teIresSubject) {
		super(activity);
		this.teIresSubject = teIresSubject;
	}

}
