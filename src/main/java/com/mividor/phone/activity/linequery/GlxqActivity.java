/*
 * Shows the details of one cable: its code, name and level, and the list of devices (Gldev)
 * attached to it, all taken from the intent. Each device becomes a row in a LinearLayout, preceded
 * by a one-pixel divider. Tapping a device row queries that device's attributes. Long-pressing a
 * device row opens a menu with copy, locate device, mark start point and query cables by device.
 * Long-pressing the cable code opens a menu with copy, locate cable, get alarm info and segment
 * management. Every remote action follows the same steps: show a progress dialog, build an
 * ActivityHandler and ActivityMessage pair, and start an ActivityThread with both.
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
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetGrByGlIdActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GldManageActivityHandler;
import com.mividor.phone.handler.linequery.LineLocatActivityHandler;
import com.mividor.phone.handler.linequery.MarkStartPntHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetGrByGlIdActivityMessage;
import com.mividor.phone.message.linequery.GldManageActivityMessage;
import com.mividor.phone.message.linequery.LanLocatActivityMessage;
import com.mividor.phone.message.linequery.MarkStartPntActivityMessage;
import com.mividor.phone.message.linequery.QueryGlByDevidActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.Gldev;

import java.util.ArrayList;
import java.util.List;

/**
 * 光缆详细界面类
 * 
 */
public class GlxqActivity extends ActivityBase {
	private String glid; // 光缆ID
	private String glbm; // 光缆编码
	private String glmc; // 光缆名称
	private List<Gldev> gldevList; // 从光缆到设备关系类List
	private String gllevel; // 光缆等级

	/**
	 * 返回按钮单击事件
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// Replaces the inherited intent field. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
		// MainActivity in this task to the front instead of stacking a new copy.
		intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 重载界面创建事件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_glxq_activity);

		// initializeData must run first, because initializeView reads glbm, glmc, gllevel and
		// gldevList, which it fills in.
		initializeData();
		initializeView();
	}

	/**
	 * 页面传递数据初始化
	 */
	private void initializeData() {
		glid = intent.getStringExtra("glid");
		// 获得光缆编码
		glbm = intent.getStringExtra("glbm");
		glmc = intent.getStringExtra("glmc");
		gllevel = intent.getStringExtra("gllevel");
		// 从光缆到设备关系BEAN 类SerializableextraData
		gldevList = (List<Gldev>) intent.getSerializableExtra("gldevList");
	}

	/**
	 * 页面控件初始化
	 */
	private void initializeView() {
		// ----------------- 光缆信息-------------------------------//
		// 获取光缆编码的文本组件对象
		TextView glbmTextView = (TextView) findViewById(R.id.linequery_glxq_glbm);
		// 设置光缆编码的文本组件的文字
		glbmTextView.setText(glbm);
		// 设置光缆编码的文本组件的样式
		glbmTextView
				.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		// 设置光缆编码的文本组件长按事件
		glbmTextView.setOnLongClickListener(new GlbmOnLongClickListener());
		// 获取光缆名称的文本组件对象
		TextView glmcTextView = (TextView) findViewById(R.id.linequery_glxq_glmc);
		glmcTextView.setText(glmc);
		// 获得光缆等级
		TextView gllevelTextView = (TextView) findViewById(R.id.linequery_glxq_gllevel);
		gllevelTextView.setText(gllevel);
		// ----------------- 设备信息 -------------------------------//
		LinearLayout gldevLayout = (LinearLayout) findViewById(R.id.linequery_glxq_activity_dev_layout);
		// Each device adds two children, a divider and then its row, so n devices give 2n views.
		// The loop index is handed to the long-press listener as the device's position in
		// gldevList.
		for (int i = 0; i < gldevList.size(); i++) {
			Gldev gldev = gldevList.get(i);
			// 分割线
			TextView hTextView = new TextView(this);
			// FILL_PARENT is given for both sizes, but the setHeight(1) call below fixes the
			// height at one pixel, so the view draws as a thin line across the layout.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			LinearLayout itemView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.linequery_gldev_list_items, null);
			TextView devbaoText = (TextView) itemView
					.findViewById(R.id.linequery_glxq_devbm);
			devbaoText.setText(gldev.getDevbm());
			TextView devmcText = (TextView) itemView
					.findViewById(R.id.linequery_glxq_devmc);
			// When ValueUtil.isEmpty reports the device name empty, an empty string is shown in
			// its place.
			devmcText.setText(ValueUtil.isEmpty(gldev.getDevmc()) ? "" : gldev
					.getDevmc());

			// A tap and a long press on the same row share the row's Gldev; the long-press
			// listener also gets the cable id and the row index.
			itemView.setOnClickListener(new DevOnClinkClickListener(gldev));
			itemView.setOnLongClickListener(new DevOnLongClinkClickListener(
					glid, gldev, i));
			gldevLayout.addView(hTextView);
			gldevLayout.addView(itemView);
		}
	}

	/**
	 * 设备编码OnClickListener
	 */
	private class DevOnClinkClickListener implements View.OnClickListener {
		public Gldev gldev;

		public DevOnClinkClickListener(Gldev gldev) {
			this.gldev = gldev;
		}

		@Override
		public void onClick(View view) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(
					GlxqActivity.this,
					"正在查询" + gldev.getDevbm() + " 属性信息...", null);

			// The handler and the message are both built with "1", and the device is queried by
			// its code, which the progress dialog also names.
			ActivityHandler activityHandler = new DzActivityHandler(
					GlxqActivity.this, "1");
			ActivityMessage activityMessage = new DzActivityMessage(
					gldev.getDevbm(), "1");
			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}

	}

	/**
	 * 设备编码OnLongClickListener
	 */
	private class DevOnLongClinkClickListener implements
			View.OnLongClickListener {
		private String glid; // 光缆ID
		private Gldev gldev; // 传递参数
		private int position; // 传递参数

		/**
		 * 构造函数
		 * 
		 * @param glid
		 * @param gldev
		 * @param position
		 */
		public DevOnLongClinkClickListener(String glid, Gldev gldev,
				int position) {
			this.glid = glid;
			this.gldev = gldev;
			this.position = position;
		}

		@Override
		public boolean onLongClick(View view) {
			// 创建长按弹出菜单项集合
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制项
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(
							GlxqActivity.this,
							((TextView) view
									.findViewById(R.id.linequery_glxq_devbm))
									.getText().toString()));
			// 定位
			DialogLongClickItem locatDevDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			// The locate item gets the device code, while the start-point and cable-query items
			// below get the device id.
			LocatDevDialogLongClickItemLister locatDevDialogLongClickItemLister = new LocatDevDialogLongClickItemLister(
					gldev.getDevbm());
			locatDevDialogLongClickItem
					.setListener(locatDevDialogLongClickItemLister);
			dialogLongClickItemList.add(locatDevDialogLongClickItem);
			// 标记起点
			DialogLongClickItem markStartPntDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "标记起点");
			MarkStartPntDialogLongClickItemLister markStartPntDialogLongClickItemLister = new MarkStartPntDialogLongClickItemLister(
					glid, gldev.getDevid(), position);
			markStartPntDialogLongClickItem
					.setListener(markStartPntDialogLongClickItemLister);
			dialogLongClickItemList.add(markStartPntDialogLongClickItem);

			// 光缆查询
			DialogLongClickItem QueryGlDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "光缆查询");
			QueryGlDialogLongClickItemLister queryGlDialogLongClickItemLister = new QueryGlDialogLongClickItemLister(
					gldev.getDevid());
			QueryGlDialogLongClickItem
					.setListener(queryGlDialogLongClickItemLister);
			dialogLongClickItemList.add(QueryGlDialogLongClickItem);

			// 弹出菜单
			DialogUtil.longClickDialog(GlxqActivity.this, null, "设备编码",
					null, dialogLongClickItemList);
			// Returning true marks the long press as handled, so the row's click listener does not
			// also fire and start a device query.
			return true;
		}
	}

	/******** 标记起点实现类 *********/
	private class MarkStartPntDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String glid; // 光缆ID
		private String devid; // 传递参数
		private int position; // 传递参数

		public MarkStartPntDialogLongClickItemLister(String glid, String devid,
				int position) {
			this.glid = glid;
			this.devid = devid;
			this.position = position;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(GlxqActivity.this, null,
					null);

			ActivityMessage activityMessage = new MarkStartPntActivityMessage(
					glid, devid);
			// Uses this.position, the row index captured when the menu was built; the position
			// parameter of onClickAction is not used for it.
			ActivityHandler activityHandler = new MarkStartPntHandler(
					GlxqActivity.this, glid, devid, this.position);
			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();

		}
	}

	/******** 光缆查询实现类 *********/
	private class QueryGlDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String devid; // 传递参数

		public QueryGlDialogLongClickItemLister(String devid) {
			this.devid = devid;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(
					GlxqActivity.this, "正在查询光缆信息...", null);

			// The query flag "3" and the outer activity's cable name go to GlActivityHandler,
			// while the message carries only the device id.
			String queryFlag = "3";
			ActivityMessage activityMessage = new QueryGlByDevidActivityMessage(
					devid);

			ActivityHandler activityHandler = new GlActivityHandler(GlxqActivity.this, queryFlag,glmc);
			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();

		}
	}

	/******** 设备定位实现类 *********/
	private class LocatDevDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String devbm;

		public LocatDevDialogLongClickItemLister(String devbm) {
			this.devbm = devbm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// When the map is not initialised, no request is sent and an alert showing the phone's
			// Android version appears instead.
			if (LocationCfg.isInitMap()) {
				// 显示进度对话框
				DialogUtil.createProgressDialog(GlxqActivity.this,
						"正在查询" + this.devbm + " 位置...", null);
				// 定位设备对象
				LocatDev locatDev = new LocatDev();
				// The device code is set on the LocatDev handed to the handler and is also sent in
				// the message, whose first argument is left empty.
				locatDev.setBm(devbm);
				locatDev.setDgFlag("0");

				ActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(
						GlxqActivity.this, locatDev);
				ActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(
						"", devbm);
				ActivityThread activityThread = new ActivityThread(
						GlxqActivity.this, activityHandler, activityMessage);
				activityThread.start();
			} else {
				// 提示框
				DialogUtil.oneAlertDialog(GlxqActivity.this, "您的Android系统版本("
						+ PhoneSystemServiceUtil.getAndroidVersion()
						+ ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
			}
		}
	}

	/******** 获取告警信息实现类 *********/
	private class GetAlarmInfoDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String glid;

		public GetAlarmInfoDialogLongClickItemLister(String glid) {
			this.glid = glid;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(GlxqActivity.this, null,
					null);

			// Cable code, name and level come from the outer activity's fields, since this
			// listener keeps only the cable id; "100_01" is passed through unchanged.
			ActivityHandler activityHandler = new GetGrByGlIdActivityHandler(
					GlxqActivity.this, GlxqActivity.this.glbm, GlxqActivity.this.glmc, glid, gllevel,
					"100_01");
			ActivityMessage activityMessage = new GetGrByGlIdActivityMessage(
					glid);

			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();

		}
	}

	/******** 光缆定位实现类 *********/
	private class LocatGlDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String glid;// 传入参数

		public LocatGlDialogLongClickItemLister(String glid) {
			this.glid = glid;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(
					GlxqActivity.this, "正在查询光缆位置...", null);

			// The line type "1" and an empty second argument go into the message together with the
			// cable id.
			String lineTpye = "1";
			ActivityHandler activityHandler = new LineLocatActivityHandler(
					GlxqActivity.this);
			ActivityMessage activityMessage = new LanLocatActivityMessage(glid,
					"", lineTpye);
			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();

		}
	}

	/******** 光缆管理 *********/
	private class GldManagerDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String glid;// 光缆ID
		private String glbm;// 光缆编码
		private String glmc;// 光缆名称

		public GldManagerDialogLongClickItemLister(String glid, String glbm, String glmc) {
			// These fields shadow the outer activity's glid, glbm and glmc, so the handler below
			// uses the values given when the menu was built.
			this.glbm=glbm;
			this.glid = glid;
			this.glmc=glmc;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(
					GlxqActivity.this, null, null);
			ActivityHandler activityHandler = new GldManageActivityHandler(
					GlxqActivity.this, glid, glbm,glmc);
			ActivityMessage activityMessage = new GldManageActivityMessage(
					glid);
			ActivityThread activityThread = new ActivityThread(
					GlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();

		}
	}

	/**
	 * 光缆编码OnLongClickListener
	 */
	private class GlbmOnLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			// 创建长按弹出菜单项集合
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制项
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(
							GlxqActivity.this,
							((TextView) view).getText().toString()));

			// 定位
			DialogLongClickItem locatGlDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			LocatGlDialogLongClickItemLister locatGlDialogLongClickItemLister = new LocatGlDialogLongClickItemLister(
					glid);
			locatGlDialogLongClickItem
					.setListener(locatGlDialogLongClickItemLister);
			dialogLongClickItemList.add(locatGlDialogLongClickItem);

			// 获取告警信息
			DialogLongClickItem getAlarmInfoDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "获取告警信息");
			GetAlarmInfoDialogLongClickItemLister getAlarmInfoDialogLongClickItemLister = new GetAlarmInfoDialogLongClickItemLister(
					glid);
			getAlarmInfoDialogLongClickItem
					.setListener(getAlarmInfoDialogLongClickItemLister);
			dialogLongClickItemList.add(getAlarmInfoDialogLongClickItem);

			// 光缆管理
			DialogLongClickItem gldManagerDialogLongClickItem = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "光缆段管理");
			GldManagerDialogLongClickItemLister gldManagerDialogLongClickItemLister = new GldManagerDialogLongClickItemLister(
					glid,glbm,glmc);
			gldManagerDialogLongClickItem
					.setListener(gldManagerDialogLongClickItemLister);
			dialogLongClickItemList.add(gldManagerDialogLongClickItem);

			// 弹出菜单
			DialogUtil.longClickDialog(GlxqActivity.this, null, "光缆段管理",
					null, dialogLongClickItemList);
			// Returning true consumes the long press after the four-item menu, titled with the
			// segment management label, is shown.
			return true;
		}

	}

}
