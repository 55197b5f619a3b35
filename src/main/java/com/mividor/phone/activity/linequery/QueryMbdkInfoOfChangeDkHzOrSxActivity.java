/*
 * Lists the panels received in the "hlmbInfoList" extra with their terminal ranges, and each range
 * can be tapped to fetch port details. onCreate shows the jxbm header, then a worker thread posts
 * HlmbRunnable to the main-thread hlmbHandler after 500 ms. The runnable sorts hlmbInfo by panel
 * id, and showHlmbRun builds one item per panel and closes the progress dialog. Tapping a range
 * starts an ActivityThread with QueryDkDetailActivityHandler for that range.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.linequery.QueryDkDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.HlmbInfo;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * 按面板展示端子范围，点击端子范围查询端口详情
 * 
 */
public class QueryMbdkInfoOfChangeDkHzOrSxActivity extends ActivityBase {

	Object[] keyArray;
	Set<String> keySet;
	String[] strSet;

	private List<HlmbInfo> hlmbInfo = new ArrayList<HlmbInfo>();
	private Handler hlmbHandler = new Handler();

	private String jxbm;
	private String jxmc;
	private MdfhlAndDevNo mdfhlAndDevNo;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.change_dk_mb_detail);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.changefiber_dk_mbinfo_activity);

		jxbm = intent.getStringExtra("jxbm");
		jxmc = intent.getStringExtra("jxmc");
		// Replaces the empty list set on the field; sorting later runs on it directly, so the
		// "hlmbInfoList" extra must be present.
		hlmbInfo = (List<HlmbInfo>) intent
				.getSerializableExtra("hlmbInfoList");

		TextView jxbmTextView = (TextView) findViewById(R.id.changedk_activity_jxbm);
		// The header reads "jxbm(jxmc)" when both are set, just jxbm when jxmc is empty, and
		// nothing when jxbm is empty.
		if (!ValueUtil.isEmpty(jxmc)) {
			jxbmTextView.setText(ValueUtil.isEmpty(jxbm) ? "" : jxbm + "("
					+ jxmc + ")");
		} else {
			jxbmTextView.setText(ValueUtil.isEmpty(jxbm) ? "" : jxbm);
		}

		mdfhlAndDevNo = (MdfhlAndDevNo) intent
				.getSerializableExtra("mdfhlAndDevNo");
		code = intent.getStringExtra("code");

		DialogUtil.createProgressDialog(this, "正在展示面板信息...", null);
		try {
			// The thread only schedules HlmbRunnable. Because hlmbHandler was created on the main
			// thread, the views are built on the UI thread about 500 ms later, while the progress
			// dialog is showing.
			Thread t = new Thread() {
				public void run() {
					HlmbRunnable hlmbRunnable = new HlmbRunnable();
					hlmbHandler.postDelayed(hlmbRunnable, 500);
				}
			};
			t.start();
		} catch (Exception ex) {
		}

	}

	/**
	 * Sorts the given list in place and returns the same list; the grouping in showHlmbRun relies
	 * on equal panel ids being adjacent.
	 */
	private List<HlmbInfo> sort(List<HlmbInfo> hlmbInfo) {
		ComparatorUser comparator = new ComparatorUser();
		Collections.sort(hlmbInfo, comparator);
		return hlmbInfo;

	}

	public class ComparatorUser implements Comparator<HlmbInfo> {

		public int compare(HlmbInfo hlmb1, HlmbInfo hlmb2) {
			// Natural order of the panel id; a null id in either entry throws
			// NullPointerException.
			return hlmb1.getMbid().compareTo(hlmb2.getMbid());
		}
	}

	private class HlmbRunnable implements Runnable {

		public void run() {
			showHlmbRun(sort(hlmbInfo));
		}
	}

	private void showHlmbRun(List<HlmbInfo> hlmbInfo) {
		LinearLayout hlmbLayout = (LinearLayout) this
				.findViewById(R.id.change_dk_activity_hlmb_layout);
		LinearLayout hlmbResultLayout = (LinearLayout) this
				.findViewById(R.id.change_dk_activity_hlmb_result_layout);
		// Cleared first so that running this again does not duplicate items.
		hlmbResultLayout.removeAllViews();
		for (int i = 0; i < hlmbInfo.size(); i++) {

			TextView hTextView = new TextView(this);

			// -1 is MATCH_PARENT in both directions, and setHeight(1) then fixes the height, so
			// the view draws as a one-pixel divider line above each panel item.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(-1, -1);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			View hlmbItemView = LayoutInflater.from(this).inflate(
					R.layout.changefiber_dk_list_item, null);

			TextView hlmbItem = (TextView) hlmbItemView
					.findViewById(R.id.change_dk_activity_hlmb_item_mbid);

			hlmbItem.setText(hlmbInfo.get(i).getMbid());

			LinearLayout dkxxListItemLayout = (LinearLayout) hlmbItemView
					.findViewById(R.id.change_dk_activity_hlmb_xx_layout);

				// The panel's first range is labelled "start-end", so start 1 and end 12 give
				// "1-12", and tapping it queries that range.
				View dkxxListItemView = LayoutInflater.from(this)
						.inflate(R.layout.changefiber_dk_xx_list_item, null);
				TextView dkxxItem = (TextView) dkxxListItemView
						.findViewById(R.id.app_one_item_text1);
				dkxxListItemLayout.addView(dkxxListItemView);
				dkxxItem.setText(hlmbInfo.get(i).getStartDz() + "-" + hlmbInfo.get(i).getEndDz());
				dkxxItem.setOnClickListener(new DkDetailOnClickListener(hlmbInfo.get(i)));

			// 同一面板的其余端子范围并入同一项
			while (i + 1 < hlmbInfo.size()
					&& hlmbInfo.get(i + 1).getMbid()
							.equals(hlmbInfo.get(i).getMbid())) {
				// Advancing i here consumes the merged entry, so the for loop's i++ moves on to
				// the next panel. For example, sorted ids A, A, B give item A with the ranges of
				// entries 0 and 1, then item B from entry 2.
				i += 1;

				TextView hTextViewDkMore = new TextView(this);

				ViewGroup.LayoutParams hTextParamsDkMore = new ViewGroup.LayoutParams(
						-1, -1);
				hTextViewDkMore.setLayoutParams(hTextParamsDkMore);
				hTextViewDkMore.setHeight(1);
				hTextViewDkMore.setBackgroundResource(R.color.list_line);

				View dkxxListItemViewMore = LayoutInflater
						.from(this).inflate(R.layout.changefiber_dk_xx_list_item, null);
				TextView dkxxItemMore = (TextView) dkxxListItemViewMore
						.findViewById(R.id.app_one_item_text1);	
				dkxxItemMore.setText(hlmbInfo.get(i).getStartDz() + "-" + hlmbInfo.get(i).getEndDz());
				dkxxItemMore.setOnClickListener(new DkDetailOnClickListener(hlmbInfo.get(i)));

				// Each extra range gets its own divider line above it inside the panel item.
				dkxxListItemLayout.addView(hTextViewDkMore);
				dkxxListItemLayout.addView(dkxxListItemViewMore);
				
			}

			hlmbResultLayout.addView(hTextView);
			hlmbResultLayout.addView(hlmbItemView);
		}

		// Closes the dialog opened in onCreate once all items are built.
		DialogUtil.cancelProgressDialog();

	}

	/**
	 * Each instance carries one range. onClick shows a progress dialog and starts an
	 * ActivityThread with two parts: a message built from mdfhlAndDevNo, code, the literal "dz",
	 * the panel id and the range's start terminal, and a QueryDkDetailActivityHandler that
	 * receives the whole range.
	 */
	public class DkDetailOnClickListener implements View.OnClickListener {
		private HlmbInfo hlmbInfo;

		public DkDetailOnClickListener(HlmbInfo hlmbInfo) {
			this.hlmbInfo = hlmbInfo;
		}

		@Override
		public void onClick(View v) {
			DialogUtil
					.createProgressDialog(
							QueryMbdkInfoOfChangeDkHzOrSxActivity.this,
							null, null);

			QueryMbdkInfoOfChangeDkHzOrSxActivityMessage msb = new QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(
					mdfhlAndDevNo, code, "dz", hlmbInfo.getMbid(), hlmbInfo.getStartDz());

			QueryDkDetailActivityHandler hlmb = new QueryDkDetailActivityHandler(
					QueryMbdkInfoOfChangeDkHzOrSxActivity.this, mdfhlAndDevNo, code, hlmbInfo, "40_05_01");
			ActivityThread action = new ActivityThread(
					QueryMbdkInfoOfChangeDkHzOrSxActivity.this, hlmb, msb);
			action.start();
		}
	}

	@Override
	protected void backImgBtnClick(View v) {
		// Goes back to the changefiber MainActivity. With CLEAR_TOP and SINGLE_TOP, an existing
		// instance in the task is reused and the activities above it are finished, instead of a
		// new one being stacked.
		IntentBase intent = new IntentBase(this,
				com.mividor.phone.activity.changefiber.MainActivity.class, cfg,
				user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
