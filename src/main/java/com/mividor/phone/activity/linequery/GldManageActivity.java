/*
 * Lists the management records of one optical path. The screen is headed with the path code and
 * name from the launching intent, and one row is inflated per Gldxx from the gldxxList extra. A
 * row's tap and its sn field's long press both key off that row's gldid. A tap, and the alarm item
 * of the long-press dialog, start a GrOnGldActivityHandler query with function flag "100_01",
 * while the locate item starts a line-position query instead. Every query shows a progress dialog
 * first and then runs on an ActivityThread.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GrOnGldActivityHandler;
import com.mividor.phone.handler.linequery.LineLocatActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GrOnGldActivityMessage;
import com.mividor.phone.message.linequery.LanLocatActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.service.linequery.Gldxx;

import java.util.ArrayList;
import java.util.List;

/**
 * 光路详情根据光路名称点击管理名称按钮后,显示的管理界面
 */
public class GldManageActivity extends ActivityBase {

	private String glid; // 光路的ID
	private String glbm; // 光路的编码
	/**
	 * Read once in onCreate; each row's listeners capture that row's gldid rather than an index
	 * into this list.
	 */
	private List<Gldxx> gldxxList; // 光路名称对应的光管理信息列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gldxq_activity);

		glid = intent.getStringExtra("glid");
		glbm = intent.getStringExtra("glbm");
		String glmc = intent.getStringExtra("glmc");
		// Java string concatenation turns a missing extra into the text "null". So glbm "G01" and
		// glmc "Trunk" show "G01(Trunk)", while two missing extras show "null(null)".
		final String gl = glbm + "(" + glmc + ")";
		gldxxList = (List<Gldxx>) intent.getSerializableExtra("gldxxList");

		TextView glbmTextView = (TextView) findViewById(R.id.linequery_gldxq_glbmmc);
		glbmTextView.setText(gl);

		// Rows are built only when the list extra is present; the header text is set either way.
		if (gldxxList != null) {

			LinearLayout gldxqLayout = (LinearLayout) findViewById(R.id.linequery_gldxq);
			for (int i = 0; i < gldxxList.size(); i++) {
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line); // 给TextView添加下边框

				Gldxx gldxx = gldxxList.get(i);
				View gldxxView = LayoutInflater.from(this).inflate(
						R.layout.linequery_gldxq_list_items, null);

				// The cast needs the item layout's root to be a LinearLayout; the pressed-state
				// background gives the whole row a tap effect for its click listener.
				LinearLayout layout = (LinearLayout) gldxxView;
				layout.setBackgroundResource(R.drawable.xml_main_activity_button_bg); // 点击效果
				gldxxView.setOnClickListener(new GldsnOnClickListner(gldxx
						.getGldid()));

				TextView gldsnTextView = (TextView) gldxxView
						.findViewById(R.id.linequery_gldxq_sn);
				// 如果光管的sn为null,则不进行显示
				if ("null".equals(gldxx.getGldsn())) {
					// Compares against the text "null", not a null reference; a null getGldsn()
					// reaches the else branch and is passed to setText.
					gldsnTextView.setText("");
				} else {
					gldsnTextView.setText(gldxx.getGldsn());
				}
				TextView gldccTextView = (TextView) gldxxView
						.findViewById(R.id.linequery_gldxq_cc);
				gldccTextView.setText(gldxx.getGldcc());
				TextView gldocTextView = (TextView) gldxxView
						.findViewById(R.id.linequery_gldxq_oc);
				gldocTextView.setText(gldxx.getGldoc());
				TextView gldurTextView = (TextView) gldxxView
						.findViewById(R.id.linequery_gldxq_ur);
				gldurTextView.setText(gldxx.getGldur());
				TextView gldlengTextView = (TextView) gldxxView
						.findViewById(R.id.linequery_gldxq_leng);
				gldlengTextView.setText(gldxx.getGldleng());

				// The long-press menu hangs on the sn text alone, which gets its own pressed-state
				// background, while taps are handled by the whole row.
				gldsnTextView
						.setBackgroundResource(R.drawable.xml_main_activity_button_bg); // 点击效果
				gldsnTextView.setOnLongClickListener(new GldsnOnLongClickListener(
						gldxx.getGldid()));

				// 第一行下边不添加长条线
				if (i != 0) {
					gldxqLayout.addView(hTextView);
				}
				// Because the first divider is skipped, each line sits between two rows, and n
				// rows get n − 1 lines: three rows give two.
				gldxqLayout.addView(gldxxView);
			}

		}
	}

	@Override
	protected void backImgBtnClick(View view) {
		// This replaces the inherited intent field, so after a back press it no longer holds the
		// intent that started this screen.
		intent = new IntentBase(GldManageActivity.this, MainActivity.class,
				cfg, user);
		// REORDER_TO_FRONT brings an existing MainActivity to the top of the task without
		// finishing this screen, which stays in the task beneath it.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 光管编码的点击事件, 点击显示关联户信息
	 */
	private class GldsnOnClickListner implements View.OnClickListener {

		// 光管的id
		private String gldid;

		public GldsnOnClickListner(String gldid) {
			this.gldid = gldid;
		}

		public void onClick(View v) {

			// 提示框,请稍后
			DialogUtil.createProgressDialog(GldManageActivity.this, null, null);

			ActivityHandler handler = new GrOnGldActivityHandler(
					GldManageActivity.this, gldid);
			// The flag is set on the handler before the thread is built, so it is in place by the
			// time the thread starts.
			handler.setFunctionFlag("100_01");
			ActivityMessage msg = new GrOnGldActivityMessage(gldid);

			ActivityThread at = new ActivityThread(GldManageActivity.this,
					handler, msg);
			at.start();
		}

	}

	/**
	 * 长按事件
	 */
	private class GldsnOnLongClickListener implements View.OnLongClickListener {

		// 光管的id
		private String gldid;

		public GldsnOnLongClickListener(String gldid) {
			this.gldid = gldid;
		}

		public boolean onLongClick(View v) {

			// Dialog items appear in insertion order: locating the cable segment first, then
			// fetching alarm information.
			List<DialogLongClickItem> diaLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 光缆段定位
			DialogLongClickItem locatGldDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "光缆段定位");
			LocatGldDialogLongClickItemListener locatGldDialogLongClickItemListener = new LocatGldDialogLongClickItemListener(
					gldid);
			locatGldDialogLongClickItem
					.setListener(locatGldDialogLongClickItemListener);

			diaLongClickItemList.add(locatGldDialogLongClickItem);
			// 获取告警信息
			DialogLongClickItem getAlarmInfoDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "获取告警信息");
			GetAlarmInfoDialogLongClickItemLister getAlarmInfoDialogLongClickItemLister = new GetAlarmInfoDialogLongClickItemLister(
					gldid);
			getAlarmInfoDialogLongClickItem
					.setListener(getAlarmInfoDialogLongClickItemLister);

			diaLongClickItemList.add(getAlarmInfoDialogLongClickItem);

			DialogUtil.longClickDialog(GldManageActivity.this, null, "定位",
					null, diaLongClickItemList);

			// Returning true consumes the long press, so no click is also reported on the sn text.
			return true;
		}

	}

	/**
	 * 光管段定位事件
	 */
	public class LocatGldDialogLongClickItemListener implements
			IDialogLongClickItemListener {

		private String gldid;

		public LocatGldDialogLongClickItemListener(String gldid) {
			this.gldid = gldid;
		}

		public void onClickAction(Activity activity, int position, String str,
				AdapterView<?> parent, View view, int i, long id) {

			DialogUtil.createProgressDialog(GldManageActivity.this,
					"正在查询光缆段位置...", null);

			// 线路类型lineType固定为3
			String lineTpye = "3";

			// The handler takes only the activity; the segment id and line type travel in the
			// message.
			ActivityHandler handler = new LineLocatActivityHandler(
					GldManageActivity.this);
			ActivityMessage msg = new LanLocatActivityMessage(gldid, "",
					lineTpye);

			ActivityThread at = new ActivityThread(GldManageActivity.this,
					handler, msg);
			at.start();

		}

	}

	/**
	 * 告警信息事件
	 */
	private class GetAlarmInfoDialogLongClickItemLister implements
			IDialogLongClickItemListener {

		// 光管的id
		private String gldid;

		public GetAlarmInfoDialogLongClickItemLister(String gldid) {
			this.gldid = gldid;
		}

		public void onClickAction(Activity activity, int position, String str,
				AdapterView<?> parent, View view, int i, long id) {

			DialogUtil.createProgressDialog(GldManageActivity.this, null, null);

			// Uses the same handler, flag and message as a row tap, built from the same gldid.
			ActivityHandler handler = new GrOnGldActivityHandler(
					GldManageActivity.this, gldid);
			handler.setFunctionFlag("100_01");
			ActivityMessage msg = new GrOnGldActivityMessage(gldid);

			ActivityThread at = new ActivityThread(GldManageActivity.this,
					handler, msg);
			at.start();

		}

	}

}
