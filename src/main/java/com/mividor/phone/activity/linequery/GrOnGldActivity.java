/*
 * Shows one cable segment's two end devices and the optical paths on it, all taken from intent
 * extras, then lists which of those paths have alarms. onCreate builds the path rows by hand, then
 * sends their codes in one XML request through GetGrbmAlarmInfoActivityHandler on the calling
 * thread and reads the results straight back. The listeners capture a device or path code when
 * they are created. Clicks start ActivityThread queries. A long press on a device opens a menu
 * with copy and locate actions, and the locate action needs the map to be initialised.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import com.mividor.phone.handler.linequery.GetGrbmAlarmInfoActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetGrbmAlarmInfoActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.util.ArrayList;
import java.util.List;

public class GrOnGldActivity extends ActivityBase {
	
	/**
	 * 光缆段上的光路列表
	 */
	private List<Grxx> grxxList;
	
	/**
	 * Read from the intent in onCreate and passed to both the alarm handler and the alarm message.
	 */
	private String functionFlag;

	@Override
	protected void backImgBtnClick(View v) {
		// Replaces the inherited intent field that onCreate read its extras from.
		intent = new IntentBase(GrOnGldActivity.this, MainActivity.class, cfg, user);
		// 将已有的主界面移到前台
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gld_gr_activity);

		this.intent.getStringExtra("gldsn");
		String gldbm = this.intent.getStringExtra("gldbm");
		// 光缆段起始设备编码
		String gldsdevbm = this.intent.getStringExtra("gldsdevbm");
		// 光缆段起始设备名称
		String gldsdevmc = this.intent.getStringExtra("gldsdevmc");
		// 光缆段起始设备类型
		String gldsdevlx = this.intent.getStringExtra("gldsdevlx");
		
		// 光缆段终止设备编码
		String gldedevbm = this.intent.getStringExtra("gldedevbm");
		// 光缆段终止设备名称
		String gldedevmc = this.intent.getStringExtra("gldedevmc");
		// 光缆段终止设备类型
		String gldedevlx = this.intent.getStringExtra("gldedevlx");
		
		// 功能标志
		functionFlag = this.intent.getStringExtra("functionFlag");
		
		TextView gldsnTextView = (TextView) this.findViewById(R.id.linequery_gld_gr_gldsn);
		gldsnTextView.setText(gldbm);
		
		TextView gldsdevTextView = (TextView) this.findViewById(R.id.linequery_gld_gr_gldsdev);
		// Junction-type devices show only their code. Other devices show the code with the name in
		// brackets, so code "A1" and name "X" give "A1(X)".
		if ("光缆接头".equals(gldsdevlx)) {
			gldsdevTextView.setText(gldsdevbm);
		} else {
			gldsdevTextView.setText(gldsdevbm + "(" + gldsdevmc + ")");
		}
		gldsdevTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		// Both listeners get the device code rather than the displayed text, so queries and
		// location use the code.
		gldsdevTextView.setOnClickListener(new GrDevOnClickListener(gldsdevbm));
		gldsdevTextView.setOnLongClickListener(new GrDevOnLongClickListener(gldsdevbm));
		
		TextView gldedevTextView = (TextView) this.findViewById(R.id.linequery_gld_gr_gldedev);
		if ("光缆接头".equals(gldedevlx)) {
			gldedevTextView.setText(gldedevbm);
		} else {
			gldedevTextView.setText(gldedevbm + "(" + gldedevmc + ")");
		}
		gldedevTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		gldedevTextView.setOnClickListener(new GrDevOnClickListener(gldedevbm));
		gldedevTextView.setOnLongClickListener(new GrDevOnLongClickListener(gldedevbm));
		
		// 初始化光缆段上的光路列表
		grxxList = (List<Grxx>) this.intent.getSerializableExtra("grList");
		TextView gldgeuntTextView = (TextView) findViewById(R.id.linequery_gld_gr_grcount);
		// Shows 0 when the "grList" extra is absent, before the missing list is reported below.
		gldgeuntTextView.setText(Integer.toString(grxxList != null ? grxxList.size() : 0));
		
		if (grxxList != null) {
			LinearLayout gldgrLayout = (LinearLayout) findViewById(R.id.linequery_gld_gr_list);
			
			for (int i = 0; i < grxxList.size(); i++) {
				// The layout is only made visible once there is at least one entry; an empty list
				// leaves it as the layout file defines it.
				gldgrLayout.setVisibility(View.VISIBLE);
				
				/* 添加分隔符 */
				TextView hTextView = new TextView(this);
				// 设置分隔线的样式
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				// The 1-pixel-high view in the list_line colour acts as a divider line. One is
				// built on every pass, but it is only added for rows after the first.
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(com.mividor.phone.R.color.list_line);
				
				Grxx grxx = grxxList.get(i);
				// 填充数据
				View gldgrView = LayoutInflater.from(this).inflate(R.layout.linequery_gld_gr_list_items, null);
				TextView gldgrTextView = (TextView) gldgrView.findViewById(R.id.linequery_gld_gr);
				// The path code is shown in red brackets, followed by the name, then a red "| "
				// and the getGldxx value, all rendered through Html.fromHtml.
				gldgrTextView.setText(Html.fromHtml(
						"<font color='red'>(" + grxx.getGrbm() + ")</font> "
						+ grxx.getGrmc()
						+ "<font color='red'> | " + grxx.getGldxx() + "</font>"));
				gldgrTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				// Tapping a row queries the full details of that path by its code.
				gldgrTextView.setOnClickListener(new GldgrOnClickListener(grxx.getGrbm()));
				
				// Dividers go only between rows, so n rows get n-1 dividers.
				if (i == 0) {
					// 数据第一行不需要线段隔断
				} else {
					// 添加分隔符到界面上
					gldgrLayout.addView(hTextView);
				}
				// 添加数据到界面上
				gldgrLayout.addView(gldgrView);
			}
		} else {
			// 错误数据，参数有误导致的错误
			DialogUtil.oneAlertDialog(GrOnGldActivity.this, "错误数据！", "温馨提示", null, null);
			// Stops here so no alarm query is built or sent when the list extra is missing.
			return;
		}
		
		// 查询告警信息的xml
		String strXml = "<SERVICE><INPUT_XMLDATA><rows>";
	
		// Adds one row per path code. Codes G1 and G2 give
		// "<SERVICE><INPUT_XMLDATA><rows><row><OpticalCode>G1</OpticalCode></row><row><OpticalCode>G2</OpticalCode></row></rows></INPUT_XMLDATA></SERVICE>".
		for (int i = 0; i < grxxList.size(); i++) {
			strXml += "<row><OpticalCode>" + grxxList.get(i).getGrbm() + "</OpticalCode></row>";
		}
		
		strXml += "</rows></INPUT_XMLDATA></SERVICE>";
		
		// 程序进入等待框
		DialogUtil.createProgressDialog(GrOnGldActivity.this, null, null);
		// 定义调用工厂方法的对象 
		ActivityHandler activityHandler = new GetGrbmAlarmInfoActivityHandler(GrOnGldActivity.this, functionFlag);
		// 创建消息
		ActivityMessage activityMessage = new GetGrbmAlarmInfoActivityMessage(strXml, functionFlag, "", getLoginUser().getUserId());
		// 处理消息
		Message message = activityMessage.createMessage(GrOnGldActivity.this);
		// 在当前线程中直接处理消息
		activityHandler.handleMessage(message);
		
		// 处理完传递的结果
		List<Grxx> grList = ((GetGrbmAlarmInfoActivityHandler) activityHandler).getGrList();
		// These getters are only meaningful after handleMessage has run. Because the call above is
		// direct rather than threaded, its results are ready at this point.
		String iReturnCode = ((GetGrbmAlarmInfoActivityHandler) activityHandler).getiReturnCode();
		
		// The "no alarm" alert appears only when the result list is empty and the return code is
		// not "1". An empty list with code "1" takes the else branch, and that branch adds
		// nothing.
		if (grList.size() == 0 && !"1".equals(iReturnCode)) {
			DialogUtil.oneAlertDialog(GrOnGldActivity.this, "无告警信息！", "温馨提示", null, null);
		} else {
			// 告警信息列表的布局
			LinearLayout grAlarmLayout = (LinearLayout) findViewById(R.id.linequery_gr_activity_alarm_layout);
			
			// Unlike the path list, every alarm row here is preceded by a divider, the first row
			// included.
			for (int i = 0; i < grList.size(); i++) {
				/* 添加分隔符 */
				TextView hTextView = new TextView(this);
				// 设置分隔线的样式
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(com.mividor.phone.R.color.list_line);
				
				String grbm = grList.get(i).getGrbm();
				
				// 填充数据
				View resultItemView = LayoutInflater.from(this).inflate(R.layout.linequery_gr_activity_alarm_item, null);
				TextView textView = (TextView) resultItemView.findViewById(R.id.linequery_gr_activity_alarm_item);
				textView.setText(grbm);
				// "#ffff0000" is opaque red in ARGB form.
				textView.setTextColor(Color.parseColor("#ffff0000"));
				
				// 添加分隔符到界面上
				grAlarmLayout.addView(hTextView);
				// 添加数据到界面上
				grAlarmLayout.addView(resultItemView);
			}
		}
	}

	/**
	 * 光路监听
	 */
	private class GldgrOnClickListener implements View.OnClickListener {

		// 光路编码
		private String grbm;
		
		/**
		 * Keeps the code of the path shown on the tapped row.
		 */
		public GldgrOnClickListener(String grbm) {
			this.grbm = grbm;
		}
		
		/**
		 * Shows a progress dialog with a query message, then starts an ActivityThread that pairs
		 * GrActivityHandler with GrActivityMessage for this code. GrmcListActivity uses the same
		 * pairing when a radio button is picked.
		 */
		@Override
		public void onClick(View v) {
			// 定义一个等待框，提示用户正在加载但不能操作界面上的其他控件
			DialogUtil.createProgressDialog(GrOnGldActivity.this, "正在查询光缆段上光路...", null);
			// 定义调用工厂方法的对象
			ActivityHandler activityHandler = new GrActivityHandler(GrOnGldActivity.this, grbm);
			// 创建消息
			ActivityMessage activityMessage = new GrActivityMessage(grbm);
			// 光路查询线程
			ActivityThread activityThread = new ActivityThread(GrOnGldActivity.this, activityHandler, activityMessage);
			// 开启线程
			activityThread.start();
		}
	}
	
	/**
	 * 监听设备的点击事件
	 *
	 */
	private class GrDevOnClickListener implements View.OnClickListener {

		// 设备编码
		private String devbm;
		
		/**
		 * One instance is created per end device, for its code.
		 */
		public GrDevOnClickListener(String devbm) {
			this.devbm = devbm;
		}
		
		/**
		 * Starts a DzActivityHandler query for the device code, with "0" passed to both the
		 * handler and the message.
		 */
		@Override
		public void onClick(View v) {
			// 创建一个加载等待框
			DialogUtil.createProgressDialog(GrOnGldActivity.this, null, null);
			// 定义调用工厂方法的对象
			ActivityHandler dzActivityHandler = new DzActivityHandler(GrOnGldActivity.this, "0");
			// 创建消息
			ActivityMessage dzActivityMessage = new DzActivityMessage(devbm, "0");
			
			// 线路信息查询线程
			ActivityThread activityThread = new ActivityThread(GrOnGldActivity.this, dzActivityHandler, dzActivityMessage);
			activityThread.start();
		}
	}
	
	/**
	 * 监听设备的长点击事件
	 *
	 */
	private class GrDevOnLongClickListener implements View.OnLongClickListener {

		// 设备编码
		private String devbm;
		
		/**
		 * Keeps the device code so the locate action can use it.
		 */
		public GrDevOnLongClickListener(String devbm) {
			this.devbm = devbm;
		}
		
		@Override
		public boolean onLongClick(View view) {
			// The menu has two entries: copy, which acts on the displayed text, and locate, which
			// acts on the device code.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			// 复制的菜单项目内容
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(GrOnGldActivity.this, ((TextView) view).getText().toString()));
			
			// 设备定位的菜单项目内容
			DialogLongClickItem locatDevDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			LocatDevDialogLongClickItemLister locatDevDialogLongClickItemLister = new LocatDevDialogLongClickItemLister(devbm);
			locatDevDialogLongClickItem.setListener(locatDevDialogLongClickItemLister);
			dialogLongClickItemList.add(locatDevDialogLongClickItem);
			
			DialogUtil.longClickDialog(GrOnGldActivity.this, null, "设备名称", null, dialogLongClickItemList);
			// Returning true consumes the long press, so the device's click query does not also
			// run.
			return true;
		}
	}
	
	/**
	 * 设备定位的监听器
	 * 
	 */
	private class LocatDevDialogLongClickItemLister implements IDialogLongClickItemListener {
		
		// 用得到定位的设备
		private String devbm;
		
		/**
		 * Created per long press, holding the code of the device to locate.
		 */
		public LocatDevDialogLongClickItemLister(String devbm) {
			this.devbm = devbm;
		}

		/**
		 * Works only when the map has been initialised. It then builds a LocatDev with the device
		 * code and flag "1" and starts a position lookup thread. Otherwise it shows an alert
		 * containing the device's Android version.
		 */
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			/* 进入地图中间页面的activity */
			// 如果完成了地图页面的初始化
			if (LocationCfg.isInitMap()) {
				// 定义一个等待框，提示用户正在加载但不能操作界面上的其他控件
				DialogUtil.createProgressDialog(GrOnGldActivity.this, "正在查询位置...", null);
				
				// 创建一个需要被定位设备的实体对象 
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(devbm);
				locatDev.setDgFlag("1");
				// 定义业务逻辑处理的对象
				ActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(GrOnGldActivity.this, locatDev);
				// 创建消息
				ActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(
						"",
						devbm);
				// 创建线程
				ActivityThread activityThread = new ActivityThread(GrOnGldActivity.this, activityHandler, activityMessage);
				// 开启线程
				activityThread.start();
			} else {
				// 提示用户android系统过低，不能使用地图功能
				DialogUtil.oneAlertDialog(GrOnGldActivity.this,
						"您的Android系统版本("
								+ PhoneSystemServiceUtil.getAndroidVersion()
								+ ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
			}
		}
		
	}
}
