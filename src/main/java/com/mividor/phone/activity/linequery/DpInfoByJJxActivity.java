/*
 * Lists the DpInfo entries from the "dpInfoList" extra, one inflated row each, filled from
 * getViewBm, getCdxx and getAzdz. Tapping a row opens a progress dialog and runs a
 * DzActivityHandler with a DzActivityMessage on an ActivityThread, using flag "2" and that entry's
 * getBm() code. A long press on the row opens a copy and locate menu. Locating first checks
 * LocationCfg.isInitMap(): when it is true a position lookup thread runs, and otherwise only an
 * alert that includes the device's Android version is shown. Each listener holds its own DpInfo,
 * so every row acts on its own entry.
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
import com.mividor.phone.vo.service.linequery.DpInfo;

import java.util.ArrayList;
import java.util.List;

public class DpInfoByJJxActivity extends ActivityBase {
	private List<DpInfo> dpInfoList;
	private String devBm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_dpinfo_of_jjx);
		
		// The loop below calls size() on this value, so the starting intent must carry a non-null
		// list.
		dpInfoList=(List<DpInfo>)intent.getSerializableExtra("dpInfoList");
		
		LinearLayout DpinfoLayout = (LinearLayout) this
			.findViewById(R.id.line_query_dpinfo_of_jjx_layout);
		
		// A divider is added before every row, the first included, so a list of 2 gives divider,
		// row, divider, row.
		for(int i=0; i<dpInfoList.size();i++)
		{
			TextView h = new TextView(this);
			ViewGroup.LayoutParams hp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			h.setLayoutParams(hp);
			h.setHeight(1);
			h.setBackgroundResource(R.color.list_line);
			
			
			DpInfo dpInfo = dpInfoList.get(i);
			
			View dpinfoItemView = LayoutInflater.from(
					DpInfoByJJxActivity.this).inflate(
					R.layout.linequery_dpinfo_of_jjx_item, null);
			
			TextView deVbm=(TextView)dpinfoItemView.findViewById(R.id.line_query_dpbm_of_jjx);
			deVbm.setText(dpInfo.getViewBm());
			
			TextView cdxx=(TextView)dpinfoItemView.findViewById(R.id.line_query_dpcdxx_of_jjx);
			cdxx.setText(dpInfo.getCdxx());
			
			TextView azdz=(TextView)dpinfoItemView.findViewById(R.id.line_query_dpazdz_of_jjx);
			azdz.setText(dpInfo.getAzdz());
			
			// Both the tap and the long press are attached to the whole inflated row, not to a
			// single field inside it.
			dpinfoItemView.setOnClickListener(new DevbmTextViewClickListener(
					dpInfo));
			dpinfoItemView.setOnLongClickListener(new DevbmLinelayoutLongClickListener(
					dpInfo));
			
			DpinfoLayout.addView(h);
			DpinfoLayout.addView(dpinfoItemView);
		}
	}
	/**
	 * CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, removes the activities above
	 * it and delivers this intent to that instance instead of creating a new one.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
		// 跳转标识为FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	
	private class DevbmTextViewClickListener implements View.OnClickListener {
		public DpInfo dpInfo;

		public DevbmTextViewClickListener(DpInfo dpInfo) {
			this.dpInfo = dpInfo;
		}

		@Override
		public void onClick(View v) {

			DialogUtil.createProgressDialog(DpInfoByJJxActivity.this,
					"正在查询" + dpInfo.getBm() + " 属性信息...", null);

			// The same flag "2" goes to both the handler and the message; the query key is
			// getBm(), while the row shows getViewBm().
			String dgFlag = "2";
			DzActivityHandler activityHandler = new DzActivityHandler(
					DpInfoByJJxActivity.this, dgFlag);
			ActivityMessage activityMessage = new DzActivityMessage(dpInfo.getBm(),
					dgFlag);

			ActivityThread activityThread = new ActivityThread(
					DpInfoByJJxActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}

	}
	
	private class DevbmLinelayoutLongClickListener implements
			View.OnLongClickListener {
		private DpInfo dpInfo;

		public DevbmLinelayoutLongClickListener(DpInfo dpInfo) {
			this.dpInfo = dpInfo;
		}

		/**
		 * The copy entry takes getBm(), not the getViewBm() text shown on screen, so the copied
		 * value can differ from what the row displays. The locate entry gets the entity id, the
		 * code and the type "2". Returning true consumes the long press, so the row's tap listener
		 * does not also fire.
		 */
		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制
			DialogLongClickItem copyDevbmDialogLongClickItem = LongClickDialog
					.getCopyDialogLongClickItem(DpInfoByJJxActivity.this,
							dpInfo.getBm().toString());
			dialogLongClickItemList.add(copyDevbmDialogLongClickItem);

			// 定位
			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			IDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(
					dpInfo.getId0(), dpInfo.getBm(), "2");
			locatEntityDialogLongClickItem
					.setListener(locatEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(locatEntityDialogLongClickItem);

			DialogUtil.longClickDialog(DpInfoByJJxActivity.this, null, "设备编码",
					null, dialogLongClickItemList);

			return true;
		}

	}
	
	private class LocatEntityDialogLongClickItemListener implements
	IDialogLongClickItemListener {
		private String id0;
		private String bm;
		private String type;

		public LocatEntityDialogLongClickItemListener(String id0,
				String bm, String type) {
			this.id0 = id0;
			this.type = type;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> adapterview,
				View aview_item, int num_item, long long_item) {

			// When the map is not initialised, no progress dialog is opened and no thread is
			// started; only the alert is shown.
			if (LocationCfg.isInitMap()) {

				DialogUtil.createProgressDialog(DpInfoByJJxActivity.this,
						"正在查询" + this.bm + " 位置...", null);

				// The LocatDev carries the code and the flag for the handler, while the message
				// carries id0, the code and the type for the request.
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(bm);
				locatDev.setDgFlag("2");

				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(
						DpInfoByJJxActivity.this, locatDev);
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(
						this.id0, this.bm, "2");
				ActivityThread activityThread = new ActivityThread(
						DpInfoByJJxActivity.this, activityHandler,
						activityMessage);
				activityThread.start();

			} else {

				DialogUtil.oneAlertDialog(
						DpInfoByJJxActivity.this,
						"您的Android系统版本("
								+ PhoneSystemServiceUtil
										.getAndroidVersion()
								+ ")过低, 2.3及以上版本才支持地图功能...",
						"温馨提示", null, null);

			}
		}
	}

}
