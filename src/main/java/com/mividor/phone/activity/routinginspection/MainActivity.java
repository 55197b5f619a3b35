/*
 * Routing-inspection menu: each button handler shows a progress dialog and starts its sub-screen
 * through IntentBase, carrying the inherited cfg and user. The back action returns to the
 * app-level MainActivity and closes this screen.
 */
package com.mividor.phone.activity.routinginspection;

import android.os.Bundle;
import android.view.View;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;

public class MainActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.routing_inspection);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routinginspection_main_activity);
	}

	public void skillTableClick(View v) {
		DialogUtil.createProgressDialog(this, null, null);
		intent = new IntentBase(this, skillTableActivity.class, cfg, user);
		startActivity(intent);
	}

	public void DevClick(View v) {
		DialogUtil.createProgressDialog(this, null, null);
		intent = new IntentBase(this, DevActivity.class, cfg, user);
		startActivity(intent);
	}

	public void queryLog(View v) {
		DialogUtil.createProgressDialog(this, null, null);
		intent = new IntentBase(this, LogMainActivity.class, cfg, user);
		startActivity(intent);
	}

	/**
	 * Goes to the app-level MainActivity rather than popping the back stack, then finishes this
	 * screen so it is not left underneath.
	 */
	@Override
	protected void backImgBtnClick(View v) {
		IntentBase intent = new IntentBase(this,
				com.mividor.phone.activity.MainActivity.class, cfg, user);
		startActivity(intent);
		finish();
	}
}
