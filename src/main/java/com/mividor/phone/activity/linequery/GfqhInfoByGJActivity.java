/*
 * Builds a list screen of optical box rows from a List<GfqhInfo> passed in the launching intent,
 * with one inflated row per entry and a one-pixel divider before it. Each row gets two listeners
 * that keep that row's GfqhInfo: a tap starts a background attribute query on its code, and a long
 * press opens a dialog offering copy and locate. Locate goes through
 * LocatEntityDialogLongClickItemListener, which starts a position query only when LocationCfg
 * reports the map as initialised. Each background job shows a progress dialog first and then runs
 * on an ActivityThread that pairs a handler with a message.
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
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.GfqhInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 光分区盒信息界面
 */
public class GfqhInfoByGJActivity extends ActivityBase {

	/**
	 * Filled once in onCreate and read only there; each listener keeps its own GfqhInfo instead of
	 * indexing into this list.
	 */
	private List<GfqhInfo> gfqhInfoList; // 光分区盒list列表
	private String devBm; // 局站的编码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gfqhinfo_of_gj);

		// 获得父节点传递过来的gfqhInfo列表
		gfqhInfoList = (List<GfqhInfo>) intent
				.getSerializableExtra("gfqhInfoList");

		// The launching intent must carry a serializable List<GfqhInfo> under the key
		// gfqhInfoList, because the loop below calls size() on it directly; an empty list leaves
		// the layout with no rows.
		LinearLayout gfqhinfoLayout = (LinearLayout) findViewById(R.id.line_query_gfqhinfo_of_gj_layout);
		for (int i = 0; i < gfqhInfoList.size(); i++) {
			// A TextView 1 pixel high with the list_line background serves as the divider; here it
			// is added before every row, the first included.
			TextView hTextView = new TextView(this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line); // 给TextView添加下边框

			GfqhInfo gfqhInfo = gfqhInfoList.get(i);
			View gfqhinfoItemView = LayoutInflater.from(this).inflate(
					R.layout.linequery_gfqhinfo_of_gj_item, null);

			TextView gfqhbmTextView = (TextView) gfqhinfoItemView
					.findViewById(R.id.line_query_gfqhbm_of_gj);
			gfqhbmTextView.setText(gfqhInfo.getViewBm());

			TextView gfqhcdqxTextView = (TextView) gfqhinfoItemView
					.findViewById(R.id.line_query_gfqhcdqx_of_gj);
			gfqhcdqxTextView.setText(gfqhInfo.getCdqx());

			// 如果安装地址为null,则不进行显示
			if ("null".equals(gfqhInfo.getAzdz())) {
				// The test is against the four-letter text "null", not a null reference; a null
				// getAzdz() falls to the else branch and is passed to setText.
				TextView gfqhazdzTextView = (TextView) gfqhinfoItemView
						.findViewById(R.id.line_query_gfqhazdz_of_gj);
				gfqhazdzTextView.setText("");
			} else {
				TextView gfqhazdzTextView = (TextView) gfqhinfoItemView
						.findViewById(R.id.line_query_gfqhazdz_of_gj);
				gfqhazdzTextView.setText(gfqhInfo.getAzdz());
			}

			// 设备编码的点击事件
			gfqhinfoItemView
					.setOnClickListener(new DevbmTextViewClickListener(
							gfqhInfo));
			// 设备编码的长按事件
			gfqhinfoItemView
					.setOnLongClickListener(new DevbmLinelayoutLongClickListener(
							gfqhInfo));

			// The divider is added before the row, so each row is drawn below its line.
			gfqhinfoLayout.addView(hTextView);
			gfqhinfoLayout.addView(gfqhinfoItemView);
		}
	}

	@Override
	protected void backImgBtnClick(View view) {
		// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task, finishing the
		// activities above it, this one included, and hands it the intent through onNewIntent
		// instead of creating a new instance.
		IntentBase intent = new IntentBase(GfqhInfoByGJActivity.this,
				MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * 设备编码的点击事件
	 */
	private class DevbmTextViewClickListener implements View.OnClickListener {
		/**
		 * Set once per row in onCreate, so a tap queries the code of the row it was attached to.
		 */
		public GfqhInfo gfqhInfo;

		public DevbmTextViewClickListener(GfqhInfo gfqhInfo) {
			this.gfqhInfo = gfqhInfo;
		}

		public void onClick(View v) {

			// 提示框,请稍后
			DialogUtil.createProgressDialog(GfqhInfoByGJActivity.this,
					"正在查询" + gfqhInfo.getBm() + " 属性信息...", null);

			// 后台处理
			DzActivityHandler handler = new DzActivityHandler(
					GfqhInfoByGJActivity.this, "1");
			ActivityMessage msg = new DzActivityMessage(gfqhInfo.getBm(), "1");

			// The progress dialog is opened before the thread starts, so it is already showing
			// while the query on getBm() runs in the background.
			ActivityThread at = new ActivityThread(GfqhInfoByGJActivity.this,
					handler, msg);
			at.start();
		}
	}

	/**
	 * 设备编码的长按事件
	 */
	private class DevbmLinelayoutLongClickListener implements
			View.OnLongClickListener {

		public GfqhInfo gfqhInfo;

		public DevbmLinelayoutLongClickListener(GfqhInfo gfqhInfo) {
			this.gfqhInfo = gfqhInfo;
		}

		public boolean onLongClick(View v) {

			List<DialogLongClickItem> diaLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制数据
			diaLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					GfqhInfoByGJActivity.this, gfqhInfo.getBm().toString()));

			// 定位
			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			// Takes the row's id0 and code; the locate listener later builds its position message
			// from them.
			LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(
					gfqhInfo.getId0(), gfqhInfo.getBm(), "2");
			locatEntityDialogLongClickItem
					.setListener(locatEntityDialogLongClickItemListener);

			diaLongClickItemList.add(locatEntityDialogLongClickItem);

			DialogUtil.longClickDialog(GfqhInfoByGJActivity.this, null, "设备编码",
					null, diaLongClickItemList);

			// Returning true consumes the long press, so the row's tap listener does not also
			// fire.
			return true;
		}

	}

	/**
	 * 设备的原有实体定位监听
	 */
	private class LocatEntityDialogLongClickItemListener implements
			IDialogLongClickItemListener {

		private String id0;
		private String type;
		private String bm;

		public LocatEntityDialogLongClickItemListener(String id0, String bm,
				String type) {
			this.id0 = id0;
			this.type = type;
			this.bm = bm;
		}

		public void onClickAction(Activity activity, int position, String str,
				AdapterView<?> parent, View view, int i, long id) {

			// The map check runs when the dialog item is tapped, not when the dialog is built;
			// when it fails no thread is started and only an alert showing the Android version
			// appears.
			if (LocationCfg.isInitMap() == true) {

				DialogUtil.createProgressDialog(GfqhInfoByGJActivity.this,
						"正在查询" + bm + " 位置...", null);

				// The LocatDev carries the code and the dgFlag "1" to the handler, while the
				// message carries id0, the code and "2" to the query.
				LocatDev dev = new LocatDev();
				dev.setBm(bm);
				dev.setDgFlag("1");
				GetPositionByEntityIdActivityHandler h = new GetPositionByEntityIdActivityHandler(
						GfqhInfoByGJActivity.this, dev);
				GetPositionByEntityIdActivityMessage msg = new GetPositionByEntityIdActivityMessage(
						id0, bm, "2");
				ActivityThread at = new ActivityThread(
						GfqhInfoByGJActivity.this, h, msg);
				at.start();
			} else {
				String msg = "您的Android系统版本("+PhoneSystemServiceUtil.getAndroidVersion()+")过低, 2.3及以上版本才支持地图功能...";
				DialogUtil.oneAlertDialog(GfqhInfoByGJActivity.this, msg, "温馨提示",
						null, null);
			}

		}

	}
}
