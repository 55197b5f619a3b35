/*
 * Opens the coverage-detail screen with data handed in before the message arrives. The message
 * content is never read. doMessage bundles the Common object, the ResCoverAbility list and the
 * line type, then starts ResCoverDetailActivity. The line type must be set through setLineType
 * before the message is handled.
 */
package com.mividor.phone.handler.addrquery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.addrquery.ResCoverDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.vo.service.addrquery.Common;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;

import java.io.Serializable;
import java.util.List;

/**
 * Only the three-argument constructor supplies the list and Common. With the other constructors,
 * both go into the Bundle as null.
 */
public class ResCoverDetailActivityHandler extends ActivityHandler {

	private List<ResCoverAbility> resCoverAbilityList;
	private Common common;
	private String lineType;
	String devbm = "";
	String fgfw = "";

	public ResCoverDetailActivityHandler(Activity activity) {
		super(activity);
	}

	public ResCoverDetailActivityHandler(Activity activity,
			String fgfwName, String devbm) {
		super(activity);
		this.fgfw = fgfwName;
		this.devbm = devbm;
	}
	
	public ResCoverDetailActivityHandler(Activity activity,
			List<ResCoverAbility> resCoverAbilityList, 
			Common common) {
		super(activity);
		this.resCoverAbilityList = resCoverAbilityList;
		this.common = common;
	}

	@Override
	public void doMessage(Message msg) {
		// Runs the same way for every message, so each message starts a new detail screen.
		Bundle bundle = new Bundle();
		bundle.putString("topTitle", "覆盖地址详情");
		
		bundle.putSerializable("common", common);
		// Note the lower-case key "linetype". It holds null unless setLineType was called first.
		bundle.putString("linetype", lineType);
		bundle.putSerializable("resCoverAbilityList", (Serializable) resCoverAbilityList);
		// This assumes the host activity is an ActivityBase, whose config and logged-in user are
		// passed on.
		IntentBase intentBase = new IntentBase(activity, 
				ResCoverDetailActivity.class, bundle, ((ActivityBase)activity).getCfg(),
				((ActivityBase)activity).getLoginUser());
		activity.startActivity(intentBase);

	}

	public String getLineType() {
		return lineType;
	}

	/**
	 * Takes effect only for messages handled after this call, since doMessage reads the field at
	 * send time.
	 */
	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

}
