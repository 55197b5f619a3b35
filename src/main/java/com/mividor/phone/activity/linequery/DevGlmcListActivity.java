/*
 * Builds a radio-button list from the Glxx entries in the "glxxList" extra, putting the entry
 * whose name equals the "glmc" extra at the top in red with no click listener. Each other entry,
 * when clicked, unchecks the previously clicked button, records itself as the selection and starts
 * an ActivityThread with a GlxqActivityHandler and GlxqActivityMessage for its glid. Rows are
 * separated by one-pixel TextView dividers added while the rows are laid out.
 */
package com.mividor.phone.activity.linequery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GlxqActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GlxqActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Glxx;

import java.util.List;

/**
 * 光路名称列表
 * 
 */

public class DevGlmcListActivity extends ActivityBase {
	private String glmc;
	private List<Glxx> glxxList;
	/**
	 * Each row is inflated on its own into a plain LinearLayout, not a RadioGroup, so single
	 * selection is kept by hand through this field and preSelectGlmc.
	 */
	private RadioButton preSelectButton;
	private String preSelectGlmc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.topTitleText = getString(R.string.linequery_glmclist);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_glxq_dev_gllist);

		// When glxxList is present, glmc must not be null, because glmc.equals is called for every
		// entry.
		glmc = intent.getStringExtra("glmc");
		glxxList = (List<Glxx>) intent.getSerializableExtra("glxxList");

		if (glxxList != null) {

			LinearLayout glqLayout = (LinearLayout) findViewById(R.id.linequery_glxq_dev_gl_list);

			for (int i = 0; i < glxxList.size(); i++) {
				TextView hTextView = new TextView(this);
				android.view.ViewGroup.LayoutParams hTextParams = new android.view.ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				// A one-pixel-high view with the list_line background serves as the divider
				// between rows.
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				View glxxView = LayoutInflater.from(this).inflate(
						R.layout.linequery_glxq_dev_gllist_items, null);
				Glxx glxx = glxxList.get(i);

				// 当前光路置顶并标红
				if (glmc.equals(glxx.getGlmc())) {
					RadioButton r = (RadioButton) glxxView
							.findViewById(R.id.linequery_glxq_dev_gl);
					r.setChecked(false);
					r.setText(Html.fromHtml("<font color='red'>"
							+ glxx.getGlmc() + "</font>"));
					r.setTextColor(Color.parseColor("#000000"));
					// When the current entry is already first, no divider is inserted above it;
					// later rows append their own dividers.
					if (i != 0) {
						glqLayout.addView(hTextView, 0);
					}
					glqLayout.addView(glxxView, 0);

				} else {

					RadioButton r = (RadioButton) glxxView
							.findViewById(R.id.linequery_glxq_dev_gl);
					r.setChecked(false);
					r.setText(glxx.getGlmc());
					r.setTextColor(Color.parseColor("#000000"));
					r.setOnClickListener(new GlmcOnClickListener(glxx, r));

					if (r.getText().equals(preSelectGlmc)) {
						preSelectButton.setChecked(true);
					}

					if (i != 0) {
						glqLayout.addView(hTextView);
					}
					glqLayout.addView(glxxView);
				}
			}

		}

	}

	private class GlmcOnClickListener implements View.OnClickListener {

		private Glxx glxx;
		private RadioButton r;

		public GlmcOnClickListener(Glxx glxx, RadioButton r) {
			this.glxx = glxx;
			this.r = r;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DevGlmcListActivity.this, null,
					null);
			// Clearing the old button first means only the newly clicked button, which checks
			// itself on click, stays checked.
			if (preSelectButton != null) {
				preSelectButton.setChecked(false);
			}
			preSelectButton = r;
			preSelectGlmc = glxx.getGlmc();

			String glid = glxx.getGlid();

			ActivityHandler glxqactivityHandler = new GlxqActivityHandler(
					DevGlmcListActivity.this, glid);
			ActivityMessage glxqactivityMessage = new GlxqActivityMessage(glid);
			ActivityThread activityThread = new ActivityThread(
					DevGlmcListActivity.this, glxqactivityHandler,
					glxqactivityMessage);
			// The progress dialog is left open here; the query result is handled by
			// GlxqActivityHandler.
			activityThread.start();

		}
	}

}
