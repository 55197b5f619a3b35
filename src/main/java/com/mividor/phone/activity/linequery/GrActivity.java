/*
 * Shows one optical route identified by grbm, fills its header fields and a list of route rows
 * (Grly), and gives the user long-press menus and buttons for copying, locating, printing and
 * follow-up queries. onCreate takes its data from one of two sources: when cfg.getFrom() is "CCS"
 * it runs GrActivityHandler synchronously and reads the results back through its getters;
 * otherwise every field comes from intent extras. Follow-up queries share one pattern: show a
 * progress dialog, pair an ActivityHandler with an ActivityMessage, and start an ActivityThread.
 * Those queries, the printer and route locating all read the shared fields set in onCreate (grbm,
 * grlyList, gr, addr, functionFlag), so onCreate must finish before any listener fires.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.enumtype.linequery.DevType;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.CgrActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.linequery.GrLocatActivityHandler;
import com.mividor.phone.handler.linequery.QueryYZBQActivityHandler;
import com.mividor.phone.handler.linequery.YwActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.CgrActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.linequery.GrLocatActivityMessage;
import com.mividor.phone.message.linequery.QueryGlByGrbmActivityMessage;
import com.mividor.phone.message.linequery.QueryYZBQActivityMessage;
import com.mividor.phone.message.linequery.YwActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.util.printer.GrPrinterUtil;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.Gr;
import com.mividor.phone.vo.service.linequery.Grly;

import java.util.ArrayList;
import java.util.List;

public class GrActivity extends ActivityBase {
	/**
	 * Fixed value passed as the second argument to DzActivityHandler and DzActivityMessage, and as
	 * dgFlag on every LocatDev built in this activity.
	 */
	final private String flag= "1";
	private String grbm;//光路编码
	private String grmc;//光路名称
	/**
	 * Numeric text that the end of onCreate parses with Short.valueOf to decide whether the
	 * child-route button stays visible; a null or non-numeric value makes onCreate throw
	 * NumberFormatException.
	 */
	private String grType;
	/**
	 * Built in onCreate from grbm, grmc and oldbm only, and handed to GrPrinterUtil by the print
	 * listener.
	 */
	private Gr gr;
	private String oldbm;
	/**
	 * Route rows. When this is null no rows are drawn. The same list is passed to
	 * GrLocatActivityHandler and to the printer.
	 */
	private List<Grly> grlyList;
	/**
	 * Only set on the non-CCS path, so it stays null when the route was loaded through the CCS
	 * query.
	 */
	private String addr;
	private String functionFlag;
	private String grcd;
	private String grywlx;
	private String graddk;
	private String grzddk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the title is already in place while the base class's
		// onCreate runs.
		topTitleText = getString(R.string.linequery_gr);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gr_activity);

		//from判断来源
		if("CCS".equals(cfg.getFrom())){
			grbm = intent.getStringExtra("grbm");
			//同步查询光路信息
			GrActivityHandler activityHandler = new GrActivityHandler(this,grbm,false);
			// Set before handleMessage so the handler already has this flag while it processes the
			// query message.
			activityHandler.setFunctionFlag("130_02");
			ActivityMessage activityMessage = new GrActivityMessage(grbm);
			Message message = activityMessage.createMessage(this);
			// handleMessage is called directly on the current thread instead of through an
			// ActivityThread, so the getters below already hold the query results when they are
			// read. No progress dialog is shown on this path.
			activityHandler.handleMessage(message);
			grmc = activityHandler.getGrmc();
			grcd = activityHandler.getGrcd();
			grType = activityHandler.getGrType();
			grywlx = activityHandler.getGrYwmc();
			graddk = activityHandler.getGrAddk();
			grzddk = activityHandler.getGrZddk();
			oldbm = activityHandler.getOldBm();
			grlyList = activityHandler.getGrlyList();
		}else{
			// Extra keys do not always match the field names, for example "oldBm", "grYwmc",
			// "grAddk" and "grZddk"; any renamed key silently yields null.
			grbm = intent.getStringExtra("grbm");
			grmc = intent.getStringExtra("grmc");
			grType = intent.getStringExtra("grType");
			grlyList = (List<Grly>) intent.getSerializableExtra("grlyList");
			oldbm = intent.getStringExtra("oldBm");
			grcd = intent.getStringExtra("grcd");
			grywlx = intent.getStringExtra("grYwmc");
			graddk = intent.getStringExtra("grAddk");
			grzddk = intent.getStringExtra("grZddk");
			addr = intent.getStringExtra("addr");
		}
		//对象初始化
		gr = new Gr();
		gr.setGrbm(grbm);
		gr.setGrmc(grmc);
		gr.setOldbm(oldbm);


		// Read after the branch, so both the CCS path and the extras path get it. It is null when
		// the caller sent no "functionFlag" extra.
		functionFlag =  intent.getStringExtra("functionFlag");

		//显示光路编码及长按菜单
		TextView grbmTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_grbm);
		grbmTextView.setText(this.grbm);
		grbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		// A long press on the code opens a menu that always offers copy and locate; both read this
		// activity's grbm.
		grbmTextView.setOnLongClickListener(new GrbmTextViewLongClickListener());

		//根据不同的用户类型显示相应的界面
		if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {
			//隐藏业务、子光路查询按钮
			Button ywButton = (Button) this.findViewById(R.id.linequery_gr_activity_yw_query_btn);
			ywButton.setVisibility(View.GONE);
			Button cgrButton = (Button) this.findViewById(R.id.linequery_gr_activity_cgr_query_btn);
			cgrButton.setVisibility(View.GONE);
			//显示旧编码
			TextView oldbmLine = (TextView) this.findViewById(R.id.linequery_gr_activity_oldbm_line);
			oldbmLine.setVisibility(View.VISIBLE);
			LinearLayout oldbmLayout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_oldbm_layout);
			oldbmLayout.setVisibility(View.VISIBLE);

			//显示光路长度
			TextView grleng_line = (TextView) this.findViewById(R.id.linequery_gr_activity_grleng_line);
			grleng_line.setVisibility(View.VISIBLE);
			LinearLayout grleng_layout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_grleng_layout);
			grleng_layout.setVisibility(View.VISIBLE);

			//显示光路业务类型
			TextView grywlx_line = (TextView) this.findViewById(R.id.linequery_gr_activity_grlx_line);
			grywlx_line.setVisibility(View.VISIBLE);
			LinearLayout grywlx_layout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_grlx_layout);
			grywlx_layout.setVisibility(View.VISIBLE);

			//显示光路A端口
			TextView graddk_line = (TextView) this.findViewById(R.id.linequery_gr_activity_graddk_line);
			graddk_line.setVisibility(View.VISIBLE);
			LinearLayout graddk_layout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_graddk_layout);
			graddk_layout.setVisibility(View.VISIBLE);

			//显示光路B端口
			TextView grbddk_line = (TextView) this.findViewById(R.id.linequery_gr_activity_grbddk_line);
			grbddk_line.setVisibility(View.VISIBLE);
			LinearLayout grbddk_layout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_grbddk_layout);
			grbddk_layout.setVisibility(View.VISIBLE);

			//oldbm
			TextView oldbmTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_oldbm);
			oldbmTextView.setText(this.oldbm);
			//光路长度
			TextView grcdTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_grcd);
			grcdTextView.setText(grcd+"米");
			//光路业务类型
			TextView grywlxTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_grlx);
			grywlxTextView.setText(ValueUtil.isEmpty(grywlx) ? "" : grywlx);
			//光路A端口
			TextView graddkTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_graddk);
			graddkTextView.setText(ValueUtil.isEmpty(graddk) ? "" : graddk);
			//光路B端口
			TextView grzddkTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_grzddk);
			grzddkTextView.setText(ValueUtil.isEmpty(grzddk) ? "" : grzddk);
		}

		//显示光路名称
		TextView grmcTextView = (TextView) this.findViewById(R.id.linequery_gr_activity_grmc);
		grmcTextView.setText(grmc);
		if ("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
			// A long press on the name opens a copy-only menu.
			grmcTextView.setOnLongClickListener(new GrmcTextViewLongClickListener());
		}


		if (grlyList != null) {
			// Rows go into a single LinearLayout, with a one-pixel divider before every row except
			// the first, so n rows produce n-1 dividers. For example, 3 rows give row, divider,
			// row, divider, row.
			LinearLayout grlyLayout = (LinearLayout) this.findViewById(R.id.linequery_gr_activity_grly_layout);
			for (int i=0; i<grlyList.size(); i++) {
				//分割线
				TextView hTextView = new TextView(this);
				// Both dimensions start as FILL_PARENT, and setHeight(1) below narrows the
				// TextView to a thin line coloured by list_line.
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				Grly grly = grlyList.get(i);
				// Inflated with a null parent, so the layout_* attributes on the item XML's root
				// are not applied; the view gets default params from grlyLayout when it is added.
				View grlyView = LayoutInflater.from(this).inflate(R.layout.linequery_gr_activity_listview_item, null);

				TextView numberTextView = (TextView) grlyView.findViewById(R.id.linequery_gr_activity_ly_number);
				TextView adTextView = (TextView) grlyView.findViewById(R.id.linequery_gr_activity_ly_ad);
				TextView bdTextView = (TextView) grlyView.findViewById(R.id.linequery_gr_activity_ly_bd);

				if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {
					adTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					bdTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					adTextView.setOnClickListener(new DevxqOnClickListener(grly.getAdsb(), grly.getAdtype()));
					bdTextView.setOnClickListener(new DevxqOnClickListener(grly.getBdsb(), grly.getBdtype()));

					adTextView.setOnLongClickListener(new LocatDevOnLongClickListener(grly.getAdsb()));
					bdTextView.setOnLongClickListener(new LocatDevOnLongClickListener(grly.getBdsb()));
				}


				numberTextView.setText(grly.getXh());
				if ("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
					// Each end is shown as its device code followed by its addz value in
					// parentheses, with two spaces before the parenthesis.
					adTextView.setText(grly.getAdsb() + "  (" + grly.getAddz() + ")");
					bdTextView.setText(grly.getBdsb() + "  (" + grly.getBddz() + ")");
				} else {
					if ("".equals(grly.getAdmc())||"null".equals(grly.getAdmc())){
						adTextView.setText(grly.getAdsb() + "  (" + grly.getAddz() + ")");
					}else{
						adTextView.setText(grly.getAdmc() + "  (" + grly.getAddz() + ")");
					}
					if ("null".equals(grly.getBdmc())||"".equals(grly.getBdmc())){
						bdTextView.setText(grly.getBdsb() + "  (" + grly.getBddz() + ")");
					}else{
						bdTextView.setText(grly.getBdmc() + "  (" + grly.getBddz() + ")");
					}
				}

				grlyView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				// Captures this row's Grly and the route code, so each row's menu acts on its own
				// ends.
				grlyView.setOnLongClickListener(new GrlyLongClickListener(grly, grbm));

				if (i != 0) {
					grlyLayout.addView(hTextView);
				}
				grlyLayout.addView(grlyView);
				grly.getXh();
			}
		}

		if ("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
			//按光路类型隐藏查询子光路按钮
			if(Short.valueOf(grType) == 0){
				Button cgrButton = (Button) this.findViewById(R.id.linequery_gr_activity_cgr_query_btn);
				cgrButton.setVisibility(View.GONE);
			}else if(11 == Short.valueOf(grType)
					|| 31 ==  Short.valueOf(grType)){
				Button cgrButton = (Button) this.findViewById(R.id.linequery_gr_activity_cgr_query_btn);
				cgrButton.setVisibility(View.GONE);
			}else if( (1 == Short.valueOf(grType) || 3 == Short.valueOf(grType)) && grbm.contains("-")){
				Button cgrButton = (Button) this.findViewById(R.id.linequery_gr_activity_cgr_query_btn);
				cgrButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Public with a single View parameter, the signature that android:onClick handlers need. It
	 * queries by grbm in the background, and YwActivityHandler deals with the result.
	 */
	public void ywClick(View view){
		DialogUtil.createProgressDialog(this, null, null);

		ActivityHandler activityHandler = new YwActivityHandler(this);
		ActivityMessage activityMessage = new YwActivityMessage(grbm);
		ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
		activityThread.start();
	}

	/**
	 * Same background query pattern as ywClick, but with the child-route handler and message,
	 * keyed by grbm.
	 */
	public void childGrClick(View view){
		DialogUtil.createProgressDialog(this, null, null);

		ActivityHandler activityHandler = new CgrActivityHandler(this);
		ActivityMessage activityMessage = new CgrActivityMessage(grbm);
		ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
		activityThread.start();
	}
	public void glClick(View view){

	}

	/**
	 * Picks one of three destinations: an exact functionFlag of "90_02" leads to the
	 * routing-inspection MainActivity; a CCS source finishes the activity and exits; anything else
	 * returns to the MainActivity of this linequery package, which is the unqualified name.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		//巡检跳转
		if(functionFlag != null && "90_02".equals(functionFlag)){
			IntentBase intent = new IntentBase(this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
			// REORDER_TO_FRONT brings an existing instance of that activity forward instead of
			// creating a new one on the stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.startActivity(intent);
		}else{//主页面跳转
			if("CCS".equals(cfg.getFrom())){
				this.finish();
				this.exitSystem();
			}else{
				IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
				// CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
				// MainActivity and reuses that instance instead of recreating it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.startActivity(intent);
			}
		}
	}

	@Override
	public void onBackPressed() {

		if("CCS".equals(cfg.getFrom())){
			this.finish();
			this.exitSystem();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * Opens the detail query for one device, keyed by its code and its type string.
	 */
	private class DevxqOnClickListener implements View.OnClickListener {

		private String devbm;
		private String devType;

		public DevxqOnClickListener(String devbm, String devType) {
			this.devbm = devbm;
			this.devType = devType;
		}

		@Override
		public void onClick(View v) {
			//设备小类为57时点击不查询
			if(!"57".equals(DevType.convertToDevMinor(devType))) {
				DialogUtil.createProgressDialog(GrActivity.this, null, null);

				ActivityHandler dzActivityHandler = new DzActivityHandler(GrActivity.this, flag);
				// Uses contains rather than equals, so any functionFlag that includes "90_02",
				// such as "90_02_01", switches the handler to "90_02_01". backImgBtnClick, by
				// contrast, matches "90_02" exactly.
				if(!ValueUtil.isEmpty(functionFlag) && functionFlag.contains("90_02")){
					dzActivityHandler.setFunctionFlag("90_02_01");
				}
				ActivityMessage dzActivityMessage = new DzActivityMessage(devbm, flag);
				ActivityThread activityThread = new ActivityThread(GrActivity.this, dzActivityHandler, dzActivityMessage);
				activityThread.start();
			}
		}
	}

	/**
	 * Prints the current gr, grlyList and addr through GrPrinterUtil. The menu action index, name
	 * and position are ignored.
	 */
	private class GrPrintDialogLongClickItemLister implements IDialogLongClickItemListener {

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			GrPrinterUtil grPrinterUtil = new GrPrinterUtil(activity, gr, grlyList, addr);
			grPrinterUtil.Print(true);
		}

	}


	/**
	 * Menu items are added in a fixed order: copy the view's current text, then locate the route
	 * by grbm.
	 */
	private class GrbmTextViewLongClickListener implements View.OnLongClickListener {


		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(GrActivity.this, ((TextView)view).getText().toString()));
			DialogLongClickItem locatGrDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			IDialogLongClickItemListener locatGrDialogLongClickItemLister = new LocatGrDialogLongClickItemLister(grbm);
			locatGrDialogLongClickItem.setListener(locatGrDialogLongClickItemLister);

			dialogLongClickItemList.add(locatGrDialogLongClickItem);

			if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {
				DialogLongClickItem queryGlDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "查询光缆");
				IDialogLongClickItemListener queryGlDialogLongClickItemLister = new QueryGlDialogLongClickItemLister();
				queryGlDialogLongClickItem.setListener(queryGlDialogLongClickItemLister);

				dialogLongClickItemList.add(queryGlDialogLongClickItem);
			}

			DialogUtil.longClickDialog(GrActivity.this, null, "光路编码", null, dialogLongClickItemList);
			return true;
		}
	}

	/**
	 * Offers only a copy item holding the name text the view shows when pressed.
	 */
	private class GrmcTextViewLongClickListener implements View.OnLongClickListener {


		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(GrActivity.this, ((TextView)view).getText().toString()));
			DialogUtil.longClickDialog(GrActivity.this, null, "光路名称", null, dialogLongClickItemList);
			return true;
		}
	}


	/**
	 * Menu for one device code: copy the pressed view's text, or locate the device by devbm.
	 */
	private class LocatDevOnLongClickListener implements View.OnLongClickListener {
		private String devbm;
		public LocatDevOnLongClickListener(String devbm) {
			this.devbm = devbm;
		}
		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(GrActivity.this, ((TextView)view).getText().toString()));
			DialogLongClickItem locatDevDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			IDialogLongClickItemListener locatDevDialogLongClickItemLister = new LocatDevDialogLongClickItemLister(devbm);
			locatDevDialogLongClickItem.setListener(locatDevDialogLongClickItemLister);

			dialogLongClickItemList.add(locatDevDialogLongClickItem);

			DialogUtil.longClickDialog(GrActivity.this, null, "设备编码", null, dialogLongClickItemList);
			return true;
		}
	}

	/**
	 * Menu for one route row. When the two end device codes differ it lists copy A, copy B, locate
	 * A and locate B; when they are equal it lists only copy and locate for the A end, so there
	 * are no duplicate items. A null adsb throws NullPointerException at the equals call.
	 */
	private class GrlyLongClickListener implements View.OnLongClickListener {

		private Grly grly;
		private String grbm;

		public GrlyLongClickListener(Grly grly, String grbm) {
			this.grly = grly;
			this.grbm = grbm;
		}

		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			if (!grly.getAdsb().equals(grly.getBdsb())) {
				dialogLongClickItemList.add(this.getCopyDialogLongClickItem(grly.getAdsb()));
				dialogLongClickItemList.add(this.getCopyDialogLongClickItem(grly.getBdsb()));
				dialogLongClickItemList.add(this.getLocationDialogLongClickItem(grly.getAdid(), grly.getAdsb(), grly.getAdtype()));
				dialogLongClickItemList.add(this.getLocationDialogLongClickItem(grly.getBdid(), grly.getBdsb(), grly.getBdtype()));
			} else {
				dialogLongClickItemList.add(this.getCopyDialogLongClickItem(grly.getAdsb()));
				dialogLongClickItemList.add(this.getLocationDialogLongClickItem(grly.getAdid(), grly.getAdsb(), grly.getAdtype()));
			}

			DialogUtil.longClickDialog(GrActivity.this, null, "路由详情", null, dialogLongClickItemList);
			return true;
		}

		/**
		 * Returns true when either end's type is "9", "10", "54" or "57". For example, adType "3"
		 * with bdType "54" gives true, while "3" with "5" gives false.
		 */
		private boolean isCanYzbq() {
			String adType = grly.getAdtype();
			String bdType = grly.getBdtype();
			if("9".equals(adType) || "10".equals(adType) || "9".equals(bdType) || "10".equals(bdType) || "54".equals(adType) || "57".equals(adType) || "54".equals(bdType) || "57".equals(bdType)){
				return true;
			}
			return false;
		}

		/**
		 * Copies the captured content using the legacy android.text.ClipboardManager, which is why
		 * the deprecation warning is suppressed. The item label embeds the content inside 【】.
		 */
		private DialogLongClickItem getCopyDialogLongClickItem(final String content) {
			DialogLongClickItem copyAdDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "复制【" + content + "】");
			IDialogLongClickItemListener copyDialogLongClickItemListener = new IDialogLongClickItemListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
					ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(content);
				}
			};

			copyAdDialogLongClickItem.setListener(copyDialogLongClickItemListener);

			return copyAdDialogLongClickItem;
		}

		/**
		 * Locates one route end only when LocationCfg.isInitMap() is true; otherwise it shows an
		 * alert with the device's Android version. The message carries the entity id, code and
		 * type, three values where LocatDevDialogLongClickItemLister passes two.
		 */
		private DialogLongClickItem getLocationDialogLongClickItem(final String entityId, final String bm, final String type) {
			DialogLongClickItem locationAdDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位【" + bm + "】");
			IDialogLongClickItemListener copyDialogLongClickItemListener = new IDialogLongClickItemListener() {
				@Override
				public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
					if (LocationCfg.isInitMap()) {
						DialogUtil.createProgressDialog(GrActivity.this, "正在查询" + bm + " 位置...", null);
						LocatDev locatDev = new LocatDev();
						locatDev.setBm(bm);
						locatDev.setDgFlag(flag);

						GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(GrActivity.this, locatDev);
						GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(entityId, bm, type);
						ActivityThread activityThread = new ActivityThread(GrActivity.this, activityHandler, activityMessage);
						activityThread.start();
					} else {
						DialogUtil.oneAlertDialog(GrActivity.this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
					}
				}
			};
			locationAdDialogLongClickItem.setListener(copyDialogLongClickItemListener);

			return locationAdDialogLongClickItem;
		}

	}

	/**
	 * Runs the label query synchronously through handleMessage on the calling thread, then shows
	 * the result in an alert view. When getYzbq returns an empty value, the TextView keeps its
	 * text from the layout and gets no long-press menu.
	 */
	private class QueryLableDialogLongClickItemListener implements IDialogLongClickItemListener{
		private Grly grly;
		private String grbm;

		public QueryLableDialogLongClickItemListener(Grly grly, String grbm) {
			this.grly = grly;
			this.grbm = grbm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(GrActivity.this, "正在查询...", null);
			QueryYZBQActivityHandler activityHandler = new QueryYZBQActivityHandler(GrActivity.this);
			ActivityMessage activityMessage = new QueryYZBQActivityMessage(grly, grbm);
			Message message = activityMessage.createMessage(GrActivity.this);
			activityHandler.handleMessage(message);

			String yzbq = activityHandler.getYzbq();

			View detailView = LayoutInflater.from(GrActivity.this).inflate(R.layout.query_yzbq_detail_activity, null);

			TextView textView = (TextView) detailView.findViewById(R.id.yzbq_detail_bm);

			if (!ValueUtil.isEmpty(yzbq)) {
				textView.setText(yzbq);
				textView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				textView.setOnLongClickListener(new YzbqOnLongClickListener());
			}

			DialogUtil.oneAlertViewDialog(activity, null, "预制标签", detailView, null, null);
		}
	}

	/**
	 * Opens PrePareLableActivity with the row, the route code and the raw functionFlag under
	 * "functionFlagRoute". "functionFlag" is normalised to "80_01" only when the current flag is
	 * exactly "80_01" and to "80" otherwise; for example, "90_02" becomes "80", as does null.
	 */
	private class PrePareLableDialogLongClickItemListener implements IDialogLongClickItemListener{

		private Grly grly;
		private String grbm;

		public PrePareLableDialogLongClickItemListener(
				Grly grly, String grbm) {
			this.grly = grly;
			this.grbm = grbm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
								  String actionName, AdapterView<?> parent, View view,
								  int position, long id) {

			final Bundle bundle = new Bundle();
			bundle.putSerializable("grly", grly);
			bundle.putSerializable("grbm", grbm);
			bundle.putString("functionFlagRoute", functionFlag);

			//按调用来源区分功能标识
			if(functionFlag !=null && functionFlag.equals("80_01")){
				bundle.putSerializable("functionFlag", "80_01");
			}else{
				bundle.putSerializable("functionFlag", "80");
			}

			// This assigns the activity's inherited intent field, so any later read of intent in
			// this activity sees the new IntentBase instead of the one that launched it.
			intent = new IntentBase(GrActivity.this, PrePareLableActivity.class, bundle, cfg, user);
			startActivity(intent);
		}
	}

	/**
	 * Queries the cables for this route by the outer grbm in the background, passing query flag
	 * "4" to GlActivityHandler.
	 */
	private class QueryGlDialogLongClickItemLister implements IDialogLongClickItemListener {

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(GrActivity.this, "正在查询光缆...", null);

			String queryFlag="4";
			ActivityMessage activityMessage = new QueryGlByGrbmActivityMessage(grbm);
			ActivityHandler activityHandler = new GlActivityHandler(GrActivity.this,queryFlag);

			ActivityThread activityThread = new ActivityThread(GrActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}

	/**
	 * Locates the whole route in the background. The handler also gets grlyList, so a null list
	 * from onCreate reaches it unchanged.
	 */
	private class LocatGrDialogLongClickItemLister implements IDialogLongClickItemListener {
		private String grbm;

		public LocatGrDialogLongClickItemLister(String grbm) {
			this.grbm = grbm;
		}

		@Override
		public void onClickAction(Activity activity,int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(GrActivity.this, "正在查询" + grbm + "位置...", null);

			ActivityHandler activityHandler = new GrLocatActivityHandler(GrActivity.this, grlyList);
			ActivityMessage activityMessage = new GrLocatActivityMessage(grbm);
			ActivityThread activityThread = new ActivityThread(GrActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}

	}

	/**
	 * Locates a device by its code under the same map check used for route ends.
	 */
	private class LocatDevDialogLongClickItemLister implements IDialogLongClickItemListener {
		private String devbm;

		public LocatDevDialogLongClickItemLister(String devbm) {
			this.devbm = devbm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			// 判断地图条件
			if (LocationCfg.isInitMap()) {
				DialogUtil.createProgressDialog(GrActivity.this, "正在查询" + devbm + " 位置...", null);
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(devbm);
				locatDev.setDgFlag(flag);

				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(GrActivity.this, locatDev);
				// Uses the two-argument message with an empty first argument and devbm, whereas
				// route-end locating passes entity id, code and type.
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage("", devbm);
				ActivityThread activityThread = new ActivityThread(GrActivity.this, activityHandler, activityMessage);

				activityThread.start();
			} else {
				DialogUtil.oneAlertDialog(GrActivity.this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
			}
		}

	}

	/**
	 * Offers a copy-only menu for the label text shown in the detail dialog; it is attached only
	 * when the query returned a non-empty label.
	 */
	private class YzbqOnLongClickListener implements View.OnLongClickListener {

		public YzbqOnLongClickListener() {

		}

		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(GrActivity.this, ((TextView)view).getText().toString()));

			DialogUtil.longClickDialog(GrActivity.this, null, "预制标签", null, dialogLongClickItemList);
			return true;
		}

	}

}
