/*
 * Shows the state, factory, type and PON of the Sc object passed in the "sc" extra; the back
 * button returns to the linequery main screen.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.vo.service.linequery.Sc;

public class ScActivity extends ActivityBase {

	private Sc sc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.linequery_sc);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_sc_activity);

		// Must be present, because the getters below are called on it without a null check.
		sc = (Sc) intent.getSerializableExtra("sc");

		((TextView) findViewById(R.id.linequery_sn_sc_activity_state))
				.setText(sc.getState());
		((TextView) findViewById(R.id.linequery_sn_sc_activity_factory))
				.setText(sc.getFactory());
		((TextView) findViewById(R.id.linequery_sn_sc_activity_type))
				.setText(sc.getType());
		((TextView) findViewById(R.id.linequery_sn_sc_activity_pon))
				.setText(sc.getPon());
	}

	@Override
	protected void backImgBtnClick(View v) {
		// CLEAR_TOP with SINGLE_TOP reuses an existing linequery MainActivity in the task and
		// finishes the activities above it, rather than starting another copy.
		IntentBase intent = new IntentBase(this,
				com.mividor.phone.activity.linequery.MainActivity.class, cfg,
				user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
