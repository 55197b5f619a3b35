/*
 * Shows a number's route nodes, related numbers, address, grid and plane data, and in its change
 * modes lets the user build a new route and submit it. onCreate copies the launching extras into
 * fields and picks the node listeners by flag and functionFlag; node menus start background
 * queries, open EntityQueryActivity or call onNewIntent directly. onNewIntent stores
 * codeLyListNew, redraws it with changed nodes in red and clears isFinishChangeFiber or
 * isFinishChangeLine. The confirm buttons run finishChangeFiberClickRun or
 * finishChangeLineClickRun on a worker thread with its own Looper, calling handlers one after
 * another; onDestroy quits those loopers.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.query.EntityQueryActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.enumtype.linequery.PhyResType;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.authority.GetKjxChangeDkQxActivityHandler;
import com.mividor.phone.handler.changefiber.CanChangeFiberActivityHandler;
import com.mividor.phone.handler.changefiber.DeleteStateOf88ActivityHandler;
import com.mividor.phone.handler.changefiber.FinishChangeFiberActivityHandler;
import com.mividor.phone.handler.changefiber.QueryCrmAssetByCodeActivityHandler;
import com.mividor.phone.handler.changefiber.QueryJxgqDzStateActivityHandler;
import com.mividor.phone.handler.changefiber.QueryOppositeDzInfoActivityHandler;
import com.mividor.phone.handler.changefiber.UpdateJxgqDzStateActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.FinishChangeLineActivityHandler;
import com.mividor.phone.handler.linequery.GetDpByJJXActivityHandler;
import com.mividor.phone.handler.linequery.GfqhInfoByGJActivityHandler;
import com.mividor.phone.handler.linequery.KdsxActivityHandler;
import com.mividor.phone.handler.linequery.PlaneActivityHandler;
import com.mividor.phone.handler.linequery.QueryChangeFiberIsGdActivityHandler;
import com.mividor.phone.handler.linequery.QueryChangeLineTypeByCodeActivityHandler;
import com.mividor.phone.handler.linequery.QueryYZBQActivityHandler;
import com.mividor.phone.handler.linequery.ScActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.handler.linequery.UpdatePreLableActivityHandler;
import com.mividor.phone.handler.map.GetPositionByCodeActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.handler.map.GetPositionByGridBmActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.authority.GetKjxChangeDkQxActivityMeassge;
import com.mividor.phone.message.changefiber.CanChangeFiberActivityMessage;
import com.mividor.phone.message.changefiber.DeleteStateOf88ActivityMessage;
import com.mividor.phone.message.changefiber.FinishChangeFiberActivityMessage;
import com.mividor.phone.message.changefiber.QueryCrmAssetByCodeActivityMessage;
import com.mividor.phone.message.changefiber.QueryGlDevOfObdActivityMessage;
import com.mividor.phone.message.changefiber.QueryJxgqDzStateActivityMessage;
import com.mividor.phone.message.changefiber.UpdateJxgqDzStateActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.FinishChangeLineActivityMessage;
import com.mividor.phone.message.linequery.GetDpByJJXActivityMessage;
import com.mividor.phone.message.linequery.GfqhInfoByGJActivityMessage;
import com.mividor.phone.message.linequery.KdsxActivityMessage;
import com.mividor.phone.message.linequery.PlaneActivityMessage;
import com.mividor.phone.message.linequery.QueryChangeFiberIsGdActivityMessage;
import com.mividor.phone.message.linequery.QueryChangeLineTypeByCodeActivityMeassage;
import com.mividor.phone.message.linequery.QueryYZBQActivityMessage;
import com.mividor.phone.message.linequery.ScActivityMessage;
import com.mividor.phone.message.linequery.UpdatePreLableActivityMessage;
import com.mividor.phone.message.map.GetPositionByCodeActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.message.map.GetPositionByGridBmActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.LocatCodeDev;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.map.LocatGridDev;
import com.mividor.phone.vo.map.YjjyInfo;
import com.mividor.phone.vo.service.changefiber.AzSb;
import com.mividor.phone.vo.service.changefiber.CrmAsset;
import com.mividor.phone.vo.service.changefiber.FinishChangeDkPvo;
import com.mividor.phone.vo.service.changefiber.FinishChangeFiberPvo;
import com.mividor.phone.vo.service.changefiber.FinishChangeLinePro;
import com.mividor.phone.vo.service.changefiber.FinishChangeLineRvo;
import com.mividor.phone.vo.service.changefiber.JxgqDzState;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DpOfJJx;
import com.mividor.phone.vo.service.linequery.GfqhByGj;
import com.mividor.phone.vo.service.linequery.Grly;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;
import com.mividor.phone.vo.service.linequery.Wg;
import com.mividor.phone.vo.service.query.Dev;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Most state lives in fields shared by onCreate, onNewIntent, the inner listeners and the worker
 * threads started by the confirm buttons: codeLyList is the route received at launch, and
 * codeLyListNew is the route drawn by the last onNewIntent call.
 */
public class SnActivity extends ActivityBase 
{

	// 关联号码集合
	private List<String> codeList;

	/**
	 * Looked up only in the two change modes ("1"/"20" and "2"/"40"); onNewIntent re-adds
	 * linkdotNewTextView as the first child of the new-route layout every time it clears and
	 * redraws that layout.
	 */
	private TextView linkdotOldTextView;
	private TextView linkdotNewTextView;
	// 关联号码列表显示的内容
	private List<String> codeData;
	
	/**
	 * Set only by onNewIntent's 1005050401 case, together with mdfhlAndDevNo. When present,
	 * finishChangeLineClickRun runs the extra authority check, the object is attached to the
	 * change-line submission, and it is forwarded to EntityQueryActivity by the change-line query
	 * menu.
	 */
	private FinishChangeDkPvo finishChangeDkPvo;
	private Handler finishChangeLineHandler = new Handler();
	// 确认更改纤/更改线的线程的消息循环, 其弹出的对话框在上面运行, 页面销毁时结束
	private List<Looper> confirmLoopers = new CopyOnWriteArrayList<Looper>();
	private List<String> diffDevBm;
	/**
	 * Full list used by getChangeFiberOperCauses when none of the compared route positions differ;
	 * changelineOperCauses below is offered unchanged in the functionFlag "40" mode.
	 */
	private String[] operCauses = {"配线结果错" , "配纤错" , "分光口错" , "分光器错" , "配纤环" , "分光口坏" , "其他"};
	private String[] changelineOperCauses = {"坏线" , "配线结果错" , "用户地址错"
			, "配线坏" , "户线工程影响" , "就近出线" , "配线占用"  , "线盒覆盖范围错"};
	/**
	 * Compared whole in onCreate and opercauseClick ("20", "40") but by its first "_"-separated
	 * segment in backImgBtnClick and onBackPressed, so a value such as "20_03" counts as a change
	 * mode only for back navigation.
	 */
	private String functionFlag;
	private String snGrbm;
	private String sn;
	private String custAddr;
	private MdfhlAndDevNo mdfhlAndDevNo;
	private Wg wg;
	private String grbm;
	private String grType;
	/**
	 * Read from the extra with default 1. A value of 2 makes back navigation close this screen
	 * instead of opening the change-fiber MainActivity, and makes finishChangeFiberClickRun refuse
	 * a route whose type "9" nodes differ; it is also passed on to DzActivityHandler and
	 * KdsxActivityHandler.
	 */
	private short changeType;
	private String changeLineType = "";
	private String flag;
	// 是否已完成更改纤/更改线
	private boolean isFinishChangeFiber = true;
	private boolean isFinishChangeLine = true;
	private List<CodeLy> codeLyList;
	private List<CodeLy> codeLyListNew;
	/**
	 * Distinct device codes of codeLyList in route order, filled only in the "1"/"20" mode; e.g.
	 * codes A, B, B, C give [A, B, C]. QueryEntityDialogLongClickItemListener reads its entries at
	 * index 1 and 2 and passes the list on to EntityQueryActivity.
	 */
	private List<String> devOrderList;
	private String yzbq = "";
	private boolean isFinishChangeDk = false;
	/**
	 * Origin marker read with SnActivityHandler.FROM_KEY: FROM_YJJY shows the customer block in
	 * onCreate, and FROM_OCCUPY_DZ makes onBackPressed use the default back behaviour.
	 */
	private int preActivityFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		// Set before super.onCreate, so anything the base onCreate does with the title already
		// sees this text.
		topTitleText = getString(R.string.linequery_sn);
		super.onCreate(savedInstanceState);

		// The extras below are read from the inherited intent field; the list casts are unchecked,
		// so the extras must hold lists of the stated element types or a ClassCastException
		// surfaces later where elements are used.
		setContentView(R.layout.linequery_sn_activity);

		// 关联号码集合
		codeList = (List<String>) intent.getSerializableExtra("codeList");

		// 路由集合
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		// 来源界面的标示
		preActivityFlag = intent.getIntExtra(SnActivityHandler.FROM_KEY, SnActivityHandler.FROM_DEFAULT);
		functionFlag = intent.getStringExtra("functionFlag");
		flag = intent.getStringExtra("flag");
		// A missing sn becomes "" and any other value is upper-cased, so later checks such as
		// code.equals(sn) in CodeItemClickListener compare against the upper-case form.
		sn = intent.getStringExtra("sn") == null ? "" : intent.getStringExtra("sn").toUpperCase();
		grbm = intent.getStringExtra("grbm");
		snGrbm = intent.getStringExtra("snGrbm");
		grType = intent.getStringExtra("grType");
		custAddr = intent.getStringExtra("custAddr");
		wg = (Wg) intent.getSerializableExtra("wg");
		changeType = intent.getShortExtra("changeType", (short) 1);
		// The two change modes share the operation-cause picker; only the "1"/"20" mode builds
		// devOrderList. Any other flag/functionFlag pair leaves linkdotOldTextView and
		// linkdotNewTextView unset.
		if("1".equals(flag) && "20".equals(functionFlag)){
			linkdotOldTextView = (TextView)findViewById(R.id.linequery_sn_activity_linkdot_textview);
			linkdotNewTextView = (TextView)findViewById(R.id.linequery_sn_activity_linkdot_textview_new);
			
			linkdotOldTextView.setText("原链路节点");
			
			EditText opercauseEditText = (EditText)findViewById(R.id.linequery_sn_activity_opercause);
			// Returning true consumes every touch, so the EditText does not take focus or open a
			// keyboard; the cause picker opens on ACTION_UP, and the chosen text is written in by
			// OperCauseClickItemListener.
			opercauseEditText.setOnTouchListener(new View.OnTouchListener() {						
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						opercauseClick(view);
					}
					return true;
				}
			});
			// The contains check keeps the first occurrence of each code, so the list follows
			// route order without repeats. It is built from getBm before the loop further down
			// fills empty codes from the route text.
			devOrderList = new ArrayList<String>();
			if(codeLyList != null){
				for(int i = 0 ; i < codeLyList.size(); i++){
					if(!devOrderList.contains(codeLyList.get(i).getBm())){
						devOrderList.add(codeLyList.get(i).getBm());
					}
				}
			}
		}else if("2".equals(flag) && "40".equals(functionFlag)){
			linkdotOldTextView = (TextView)findViewById(R.id.linequery_sn_activity_linkdot_textview);
			linkdotNewTextView = (TextView)findViewById(R.id.linequery_sn_activity_linkdot_textview_new);
			linkdotOldTextView.setText("原链路节点");
			
			EditText opercauseEditText = (EditText)findViewById(R.id.linequery_sn_activity_opercause);
			opercauseEditText.setOnTouchListener(new View.OnTouchListener() {						
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						opercauseClick(view);
					}
					return true;
				}
			});
		}
		
		//设置关联号码的内容
		setCodeData();

		//关联号码的适配器
		CodeListViewAdapter codeListViewAdapter = new CodeListViewAdapter(this);
		codeListViewAdapter.notifyDataSetChanged();

		//关联号码的展示
		ListView codeListView = (ListView) findViewById(R.id.linequery_sn_activity_listview_code);
		codeListView.setAdapter(codeListViewAdapter);

		//测量 ListView 的高度，设置ListView的Height
		measuredCodeListView(codeListView, codeListViewAdapter);

		//长按关联号码的功能，主要实现定位功能
		codeListView.setOnItemLongClickListener(new CodeListViewItemLongClickListener(codeLyList));
		
		//点击关联号码的功能
		codeListView.setOnItemClickListener(new CodeItemClickListener());

		//链路的展示
		if (codeLyList != null && codeLyList.size() > 0) 
		{

			LinearLayout routLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_route_layout);

			for (int i = 0; i < codeLyList.size(); i++) {

				CodeLy codeLy = codeLyList.get(i);

				// For a node without a code, the code is cut from the route text at the first "(",
				// then the first space, then the first "|", each cut only when the mark is past
				// position 0; e.g. "AB12 (3)|x" becomes "AB12 " and then "AB12". A null route text
				// throws inside the try blocks and leaves bm null.
				if(ValueUtil.isEmpty(codeLy.getBm())){
					String bm = codeLy.getLy();
					try{if(bm.indexOf("(") > 0) bm = bm.substring(0, bm.indexOf("("));} catch(Exception e){}
					try{if(bm.indexOf(" ") > 0) bm = bm.substring(0, bm.indexOf(" "));} catch(Exception e){}
					try{if(bm.indexOf("|") > 0) bm = bm.substring(0, bm.indexOf("|"));} catch(Exception e){}
					// Writes the derived code back into the shared CodeLy, so later route
					// comparisons, XML builders and listeners see it.
					codeLy.setBm(bm);
				}
				
				// 水平的线
				TextView hTextView = new TextView(this);
				// Each node row is preceded by a 1-pixel separator view in the list_line colour,
				// so n nodes add 2n children to the layout.
				ViewGroup.LayoutParams hTextParams = new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				TextView routTextView = new TextView(this);
				ViewGroup.LayoutParams textParams = new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				routTextView.setLayoutParams(textParams);
				routTextView.setText(codeLy.getLy());
				routTextView.setTextColor(Color.parseColor("#000000"));
				routTextView.setTextSize(18);
				// Exact functionFlag values choose the node listeners: "20" gets the change-fiber
				// click and menu, "40" the change-line ones, and anything else the plain query and
				// locate listeners.
				if("20".equals(functionFlag)){
					routTextView.setOnClickListener(new ChangeFiberRouteClickListener(codeLy));
					routTextView.setOnLongClickListener(new ChangeFiberRouteLongClickListener(codeLy , i));
				}else if("40".equals(functionFlag)){
					routTextView.setOnClickListener(new ChangeLineRouteClickListener(codeLy));
					routTextView.setOnLongClickListener(new ChangeLineRouteLongClickListener(codeLy));
				}else{
					routTextView.setOnClickListener(new RouteClickListener(codeLy));
					routTextView.setOnLongClickListener(new RouteLongClickListener(codeLy, flag , i , false));
				}
				routTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				routLayout.addView(hTextView);
				routLayout.addView(routTextView);
			}
		}

		// 用户地址
		TextView custAddrTextView = (TextView) findViewById(R.id.linequery_sn_activity_custaddr);
		// An empty or missing address is shown as "无"; the long-click menu copies whatever text is
		// displayed.
		custAddrTextView.setText(ValueUtil.isEmpty(custAddr) ? "无" : custAddr);
		custAddrTextView.setOnLongClickListener(new CustAddrTextViewLongClickListener());

		// 网格信息
		TextView wgbmTextView = (TextView) findViewById(R.id.linequery_sn_activity_wgbm);
		TextView wgmcTextView = (TextView) findViewById(R.id.linequery_sn_activity_wgmc);
		TextView wgfjTextView = (TextView) findViewById(R.id.linequery_sn_activity_wgfj);
		
		wgbmTextView.setOnLongClickListener(new WgTextViewLongClickListener("网格编码"));
		wgmcTextView.setOnLongClickListener(new WgTextViewLongClickListener("网格名称"));
		wgfjTextView.setOnLongClickListener(new WgTextViewLongClickListener("网格分支局"));
		
		// Each grid value is appended to the label already in the layout, with "无" when empty. The
		// wg extra is dereferenced here without a null check, so the caller must supply it.
		wgbmTextView.setText(wgbmTextView.getText() + 
				(ValueUtil.isEmpty(wg.getWgbm()) ? "无" : wg.getWgbm()));
		wgmcTextView.setText(wgmcTextView.getText() + 
				(ValueUtil.isEmpty(wg.getWgmc()) ? "无" : wg.getWgmc()));
		// The branch text is fj followed directly by zj, and only when fj is non-empty; e.g. fj
		// "A" and zj "B" show "AB", while an empty fj shows "无" whatever zj holds.
		wgfjTextView.setText(wgfjTextView.getText() + 
				(ValueUtil.isEmpty(wg.getFj()) ? "无" : (wg.getFj() + wg.getZj())));
		
		
		// 平面资料
		if("1".equals(flag)){
			LinearLayout layout = (LinearLayout) findViewById(R.id.linequery_sn_activity_plane_layout);
			layout.setVisibility(View.VISIBLE);
			TextView grbmTextView = (TextView) findViewById(R.id.linequery_sn_activity_grbm);
			String grTypeText = "";
			
			if (ValueUtil.isEmpty(grbm)) {
				grbmTextView.setText("无");
			} else {
				// grType "1" adds a red "(E)" and "3" a red "(G)" on a new line; Html.fromHtml
				// renders the br and font tags, and any other type adds nothing.
				if ("1".equals(grType)) {
					grTypeText = "<br/><font color='red'>(E)</font>";
				} else if ("3".equals(grType)) {
					grTypeText = "<br/><font color='red'>(G)</font>";
				}
				grbmTextView.setText(Html.fromHtml(grbm + grTypeText));
				
				// 光路编码长按复制
				grbmTextView.setOnLongClickListener(new GrbmTextViewLongClickListener());
				
			}
			
			//查询平面资料
			if(!ValueUtil.isEmpty(sn) && !ValueUtil.isEmpty(grbm)){
				// The plane query runs only when both sn and grbm are present; the progress dialog
				// is shown before the ActivityThread starts, and the reply goes to
				// PlaneActivityHandler. Otherwise the ONU and PON rows read "无".
				DialogUtil.createProgressDialog(this, null, null);
				ActivityHandler activityHandler = new PlaneActivityHandler(this);
				ActivityMessage activityMessage = new PlaneActivityMessage(sn , grbm);
				ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
				activityThread.start();
			}else{
				String noSn = "";
				String noGrbm = "";
				((TextView)findViewById(R.id.linequery_sn_activity_onu)).setText(Html.fromHtml("无" + noSn + noGrbm));
				((TextView)findViewById(R.id.linequery_sn_activity_pon)).setText(Html.fromHtml("无" + noSn + noGrbm));
			}
		}

		// Only for screens opened from the FROM_YJJY origin; the yjjyInfo extra is then required,
		// as it is read without a null check.
		if (SnActivityHandler.FROM_YJJY == preActivityFlag) {
			findViewById(R.id.linequery_sn_activity_custom_layout).setVisibility(View.VISIBLE);
			
			final YjjyInfo yjjyInfo = (YjjyInfo)getIntent().getSerializableExtra("yjjyInfo");
			TextView userTextView = (TextView) findViewById(R.id.linequery_sn_activity_user);
			TextView rateTextView = (TextView) findViewById(R.id.linequery_sn_activity_rate);
			TextView phoneTextView = (TextView) findViewById(R.id.linequery_sn_activity_linkphone);
			if(!ValueUtil.isEmpty(yjjyInfo.getLinkphone())){
				//电话直接拨出
				phoneTextView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Several numbers are stored separated by ";". With more than one, a
						// chooser lists them and the chosen item's text becomes the tel: URI; with
						// one, it is used directly. ACTION_DIAL opens the dialer with the number
						// filled in rather than placing the call.
						String[] mobiles = yjjyInfo.getLinkphone().split(";");
						
						//选择拨打的号码
						if(mobiles.length > 1)
						{
							List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
							for(int i = 0; i < mobiles.length; i++){
								DialogLongClickItem dialogLongClickItem = new 
								DialogLongClickItem(mobiles[i],new IDialogLongClickItemListener(){
									@Override
									public void onClickAction(Activity activity, int actionIndex,
											String actionName, AdapterView<?> parent, View view,
											int position, long id) {
										
										Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+actionName));
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
										
									}
								});
								
								dialogLongClickItemList.add(dialogLongClickItem);
							}
							
							//显示选择框
							DialogUtil.longClickDialog(SnActivity.this,null,"请选择拨打的号码",null,dialogLongClickItemList);
						}
						else
						{
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobiles[0]));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});
			}
			userTextView.setText(userTextView.getText() + (ValueUtil.isEmpty(yjjyInfo.getCustomername()) ? "无" : yjjyInfo.getCustomername()));
			rateTextView.setText(rateTextView.getText() + (ValueUtil.isEmpty(yjjyInfo.getActrate()) ? "无" : yjjyInfo.getActrate()));
			phoneTextView.setText(phoneTextView.getText() + (ValueUtil.isEmpty(yjjyInfo.getLinkphone()) ? "无" : yjjyInfo.getLinkphone()));
		}
	}//end onCreate(Bundle)

	@Override
	protected void onNewIntent(Intent intent) {
		// activityFlag selects what arrived: 100502 and 100505 carry a new route for the
		// change-fiber and change-line modes, 1005050401 carries finishChangeDkPvo and
		// mdfhlAndDevNo, and other values, including the default 0, change nothing. setIntent is
		// not called, so getIntent() keeps returning the launching intent.
		int activityFlag = intent.getIntExtra("activityFlag", 0);
		switch (activityFlag) {
		case 100502:
		{
			// The layout is cleared first so repeated calls replace the previous new route instead
			// of appending to it; linkdotNewTextView is then re-added as its heading row.
			LinearLayout newRoutLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_route_layout_new);
			
			//清空之前的新路由数据
			newRoutLayout.removeAllViews();
			
			//新路由中改动的节点标红
			newRoutLayout.addView(linkdotNewTextView);
			newRoutLayout.setVisibility(android.view.View.VISIBLE);
			
				codeLyListNew = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				
				// If the original route starts with a type "10" node and the new one does not,
				// that original node object is put in front of the new route; e.g. old [T, X, Y]
				// with T of type "10" and new [X2, Y] becomes [T, X2, Y].
				CodeLy codeLyOnu = codeLyList.get(0);
				if(codeLyOnu.getDevType().equals("10") && !codeLyListNew.get(0).getDevType().equals("10")){
					codeLyListNew.add(0, codeLyOnu);
				}
				
				// A node counts as changed, and is drawn red, unless some original node has both
				// the same code and the same port (dz); each new node scans the whole original
				// list with equals on both strings.
				for(int i = 0 ; i<codeLyListNew.size() ; i++){
					CodeLy codeLy = codeLyListNew.get(i);
					boolean bChange = true;
					for(int j = 0; j < codeLyList.size(); j++){
						CodeLy codeLyOld = codeLyList.get(j);
						if(codeLy.getBm().equals(codeLyOld.getBm()) &&
								codeLy.getDz().equals(codeLyOld.getDz())){
							bChange = false;
							break;
						}
					}
					
					// A new route of exactly two nodes, type "10" followed by type "9", is drawn
					// entirely red even where it matches the original;
					// DeleteDialogLongClickItemListener can produce this shape.
					if(codeLyListNew.size() == 2 
							&& codeLyListNew.get(0).getDevType().equals("10")
								&& codeLyListNew.get(1).getDevType().equals("9")){
						bChange = true;
					}
					
					// 水平的线
					TextView hTextView = new TextView(this);
					ViewGroup.LayoutParams hTextParams = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					hTextView.setLayoutParams(hTextParams);
					hTextView.setHeight(1);
					hTextView.setBackgroundResource(R.color.list_line);

					TextView routTextView = new TextView(this);
					ViewGroup.LayoutParams textParams = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					routTextView.setLayoutParams(textParams);
					routTextView.setText(codeLy.getLy());
					if(bChange) {
						routTextView.setTextColor(Color.parseColor("#ff0000"));
					}else{
						routTextView.setTextColor(Color.parseColor("#000000"));
					}
					
					routTextView.setTextSize(18);
					routTextView.setOnLongClickListener(new RouteLongClickListener(codeLy, flag , i , true));
					routTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					newRoutLayout.addView(hTextView);
					newRoutLayout.addView(routTextView);
				}

			//隐藏客户地址、平面资料、网格信息
			LinearLayout custAddrLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_custaddr_layout);
			// Switching to the confirm view hides the address, plane and grid blocks and shows the
			// change block with its confirm button; clearing isFinishChangeFiber below lets
			// finishChangeFiber submit and makes back navigation ask before leaving.
			custAddrLayout.setVisibility(android.view.View.GONE);
			LinearLayout planeLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_plane_layout);
			planeLayout.setVisibility(android.view.View.GONE);
			LinearLayout wgLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_wg_layout);
			wgLayout.setVisibility(android.view.View.GONE);
			
			// 显示更改纤信息
			LinearLayout changeFiberLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_changefiber_layout);
			changeFiberLayout.setVisibility(View.VISIBLE);
			
			// 显示更改纤的确认按钮
			Button finishChanfeFiberBtn = (Button) findViewById(R.id.linequery_sn_activity_finish_changefiber_btn);
			finishChanfeFiberBtn.setVisibility(View.VISIBLE);
			
			isFinishChangeFiber = false;
			
			break;
		}
		case 100505:
		{
			// Unlike the 100502 case, the new route is drawn as received: no head node is
			// prepended, there is no all-red special case, and each row shows "code | port"
			// instead of the route text.
			codeLyListNew = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
			LinearLayout newRoutLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_route_layout_new);
			
			//清空之前的新路由数据
			newRoutLayout.removeAllViews();
			
			newRoutLayout.addView(linkdotNewTextView);
			newRoutLayout.setVisibility(android.view.View.VISIBLE);
			
			for(int i = 0 ; i<codeLyListNew.size() ; i++){
				
				CodeLy codeLy = codeLyListNew.get(i);
				boolean bChange = true;
				for(int j = 0; j < codeLyList.size(); j++){
					
					CodeLy codeLyOld = codeLyList.get(j);
					if(codeLy.getBm().equals(codeLyOld.getBm()) &&
							codeLy.getDz().equals(codeLyOld.getDz())){
						bChange = false;
						break;
					}
				}
				
				// 水平的线
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				TextView routTextView = new TextView(this);
				ViewGroup.LayoutParams textParams = new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				routTextView.setLayoutParams(textParams);
				routTextView.setText(codeLy.getBm() + " | " + codeLy.getDz());
				if(bChange) {
					routTextView.setTextColor(Color.parseColor("#ff0000"));
				}else{
					routTextView.setTextColor(Color.parseColor("#000000"));
				}
				
				routTextView.setTextSize(18);
				routTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				// Rows of the new change-line route get their own long-click menu, which can
				// delete nodes from codeLyListNew and then calls onNewIntent again to redraw.
				routTextView.setOnLongClickListener(new ChangeLineNewRouteLongClickListener(codeLy));
				newRoutLayout.addView(hTextView);
				newRoutLayout.addView(routTextView);
			}
			
			//隐藏客户地址、平面资料、网格信息
			LinearLayout custAddrLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_custaddr_layout);
			custAddrLayout.setVisibility(android.view.View.GONE);
			LinearLayout planeLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_plane_layout);
			planeLayout.setVisibility(android.view.View.GONE);
			LinearLayout wgLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_wg_layout);
			wgLayout.setVisibility(android.view.View.GONE);
			
			// 显示更改信息
			LinearLayout changeFiberLayout = (LinearLayout) findViewById(R.id.linequery_sn_activity_changefiber_layout);
			changeFiberLayout.setVisibility(View.VISIBLE);
			
			// 显示更改线的确认按钮
			Button finishChanfeFiberBtn = (Button) findViewById(R.id.linequery_sn_activity_finish_changeline_btn);
			finishChanfeFiberBtn.setVisibility(View.VISIBLE);
			
			// Clearing this flag is what lets finishChangeLine submit; while it is true that
			// button answers "未进行路由更改！".
			isFinishChangeLine = false;
			
			break;
		}
		case 1005050401:	
			
			isFinishChangeDk = true;
			
			finishChangeDkPvo = (FinishChangeDkPvo) intent
					.getSerializableExtra("finishChangeDkPvo");
			mdfhlAndDevNo = (MdfhlAndDevNo) intent.getSerializableExtra(
					"mdfhlAndDevNo");
			// The block is shown only when finishChangeDkPvo is present; mdfhlAndDevNo must then
			// be present too, as it is read unguarded. The old value shown is oldMdfhl when
			// non-empty, falling back to mdfhl.
			if (!ValueUtil.isEmpty(finishChangeDkPvo)) {
				findViewById(R.id.linequery_sn_activity_dkinfo_layout)
						.setVisibility(View.VISIBLE);
				String newMdfHl;
				// jxbm is prepended to mdfhldz unless mdfhldz already starts with it: e.g. jxbm
				// "J1" with mdfhldz "0203" gives "J10203", while "J10203" stays as it is. The
				// substring call requires mdfhldz to be at least as long as jxbm.
				if (!finishChangeDkPvo.getNewHldz().getMdfhldz()
						.substring(
								0,
								finishChangeDkPvo.getNewHldz().getJxbm()
										.length()).contains(
								finishChangeDkPvo.getNewHldz().getJxbm())) {
					newMdfHl = finishChangeDkPvo.getNewHldz().getJxbm()
							+ finishChangeDkPvo.getNewHldz().getMdfhldz();
				} else {
					newMdfHl = finishChangeDkPvo.getNewHldz().getMdfhldz();
				}
				((TextView) findViewById(
						R.id.linequery_sn_activity_dkinfo_activity_olddevno)
						)
						.setText(mdfhlAndDevNo.getDevNo());
				((TextView) findViewById(
						R.id.linequery_sn_activity_dkinfo_activity_oldmdfhl)
						)
						.setText(ValueUtil.isEmpty(mdfhlAndDevNo
								.getOldMdfhl()) ? mdfhlAndDevNo
								.getMdfhl() : mdfhlAndDevNo.getOldMdfhl());
				((TextView) findViewById(
						R.id.linequery_sn_activity_dkinfo_activity_newdevno))
						.setText(finishChangeDkPvo.getNewHldz()
								.getPortCode());
				((TextView) findViewById(
						R.id.linequery_sn_activity_dkinfo_activity_newmdfhl))
						.setText(newMdfHl);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy()
	{
		// Each worker thread started for a confirmation ends up blocked in Looper.loop(); quitting
		// its looper lets loop() return so the thread can end once this screen is gone.
		for(Looper looper : confirmLoopers){
			looper.quit();
		}
		super.onDestroy();
	}

	@Override
	protected void backImgBtnClick(View view)
	{
		//更改纤/更改线返回
		if(functionFlag != null && ("20".equals(functionFlag.split("_")[0]) || "40".equals(functionFlag.split("_")[0]))){
			// Change modes are recognised here by the first "_" segment of functionFlag, so e.g.
			// "40_04" counts as "40".
			IntentBase intent = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);

			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// With nothing unconfirmed, changeType 2 closes this screen (in the "40" case also
				// starting SnActivity with SINGLE_TOP | CLEAR_TOP and no extras), and any other
				// changeType opens the change-fiber MainActivity with the same flags. With a
				// pending change the user is asked first.
				if(isFinishChangeFiber && isFinishChangeLine){
					if(changeType == 2){
						if("20".equals(functionFlag.split("_")[0])){
							this.finish();
						}else if("40".equals(functionFlag.split("_")[0])){
							finish();
							intent = new IntentBase(this, SnActivity.class, cfg, user);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}else{
						startActivity(intent);
					}
				}else{
					// Answering "是" runs GiveUpFinishChangeFiber with the intent built above,
					// which repeats the changeType 2 versus other split without the "40" restart;
					// "否" does nothing and keeps the screen.
					DialogUtil.askAlertDialog(SnActivity.this, 
							"更改未点击确认完成，是否放弃已做的更改？",
							"温馨提示", null, null, "是", "否", new GiveUpFinishChangeFiber(intent), new 
							DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, 
										int which) {}
					}); 
				}
		//主界面返回	
		}else{
			// MainActivity here is the class of this same package, since it is not imported;
			// CLEAR_TOP brings an existing instance back and removes the screens above it.
			IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);

			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() 
	{	
		// Screens opened from FROM_OCCUPY_DZ always use the default back; change modes and
		// functionFlag "10_01_02" go through backImgBtnClick, which does not use its view
		// argument, so null is passed.
		if(SnActivityHandler.FROM_OCCUPY_DZ == preActivityFlag)
		{
			super.onBackPressed();
		}
		else if(functionFlag != null && ("20".equals(functionFlag.split("_")[0]) || "40".equals(functionFlag.split("_")[0])))
		{
			backImgBtnClick(null);
		}
		else if(functionFlag != null && "10_01_02".equals(functionFlag))
		{
			backImgBtnClick(null);
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * 设置关联号码的ListView的高度
	 */
	private void measuredCodeListView(ListView codeListView, CodeListViewAdapter codeListViewAdapter) 
	{
		
		// Each row is inflated fresh through the adapter and measured with 0, 0, i.e. MeasureSpec
		// UNSPECIFIED in both directions; the height is the sum plus one divider between each pair
		// of rows. E.g. three 60-px rows and a 2-px divider give 180 + 2 × 2 = 184. codeData holds
		// at least the header, so the divider factor is never negative.
		int totalHeight = 0;
		
		for (int i = 0; i < codeListViewAdapter.getCount(); i++) {
			
			View listItem = codeListViewAdapter.getView(i, null, codeListView);
			
			listItem.measure(0, 0);
			
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = codeListView.getLayoutParams();
		
		params.height = totalHeight + (codeListView.getDividerHeight() * (codeListViewAdapter.getCount() - 1));
		
		codeListView.setLayoutParams(params);
	}

	/**
	 * 设置关联号码的内容
	 */
	private void setCodeData() {

		// The header row "关联号码" is always first, and "无" follows only when codeList is null or
		// empty; e.g. [a, b] gives [header, a, b] and null gives [header, "无"].
		// CodeListViewAdapter must be created after this runs, as it reads codeData.
		codeData = new ArrayList<String>();

		if (codeList != null && codeList.size() > 0) {
			codeData.add("关联号码");
		} else {
			codeData.add("关联号码");
			codeData.add("无");
		}

		if (codeList != null) {
			for (int i = 0; i < codeList.size(); i++) {
				codeData.add(codeList.get(i));
			}
		}
	}
	
	/**
	 * 取得以逗号拼接而成的关联号码字符串
	 * 
	 * @return 以逗号拼接而成的关联号码字符串
	 */
	private String getCodeList(){
		// Joins codeList with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c" and an
		// empty list gives ""; codeList must be non-null.
		String codelist = "";
		for(int i = 0; i < codeList.size(); i++){
			if(i < codeList.size() - 1){
				codelist += codeList.get(i) + ",";
			}else{
				codelist += codeList.get(i);
			}
		}
		return codelist;
	}
	
	/**
	 * 生成光路属性的xml
	 * @return grAttXml
	 */
	private String getGrAttXml(String operCause){
		// bm and oldbm both hold the part of snGrbm after its first "@", or all of it when there
		// is none; e.g. "X@GR01" gives "GR01". The text values ywmc, opercause and bz are
		// URL-encoded as UTF-8, so spaces become "+", while the other tags are fixed literals.
		String grAttXml = "";
		try {
			grAttXml = "<items>"
				+ "<item>"
				+ "<bm>" + (snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm) + "</bm>"
				+ "<mc></mc>"
				+ "<oldbm>" + (snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm) + "</oldbm>"
				+ "<ywmc>" + URLEncoder.encode("语音", "UTF-8") + "</ywmc>"
				+ "<jtywlx>1</jtywlx>"
				+ "<yhsbh></yhsbh>"
				+ "<cbsx>0</cbsx>"
				+ "<grqs>1</grqs>"
				+ "<opercause>" + URLEncoder.encode(operCause , "UTF-8") + "</opercause>"
				+ "<pttoepon>0</pttoepon>"
				+ "<changeobd>1</changeobd>"
				+ "<linetype>5</linetype>"
				+ "<ticketfrom>0</ticketfrom>"
				+ "<bz>" + URLEncoder.encode("手机更改纤", "UTF-8") + "</bz>"
				+ "<khmc></khmc>"
				+ "<flag>2</flag>"
				+ "</item>"
				+ "</items>";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return grAttXml;
	}

	/**
	 * 获取更改前的路由
	 * 
	 * @return 更改前的路由
	 */
	private String getOldLy(){
		// Joins the URL-encoded sjly of every original node with "<br/>" between them, e.g. sjly
		// values "A|1" and "B|2" give "A%7C1<br/>B%7C2". URLEncoder.encode needs a non-null sjly
		// on each node.
		String oldGrLy = "";
		for(int i = 0; i < codeLyList.size(); i++){
			if(i == 0){
				try {
					oldGrLy += URLEncoder.encode(codeLyList.get(i).getSjly(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				try {
					oldGrLy += "<br/>" + URLEncoder.encode(codeLyList.get(i).getSjly(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return oldGrLy;
	}
	
	/**
	 * 获取更改后的新路由
	 * 
	 * @return 更改后的新路由
	 */
	private String getNewLy(){
		// Same joining as getOldLy, applied to codeLyListNew.
		String newGrLy = "";
		for(int i = 0; i < codeLyListNew.size(); i++){
			if(i == 0){
				try {
					newGrLy += URLEncoder.encode(codeLyListNew.get(i).getSjly(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				try {
					newGrLy += "<br/>" + URLEncoder.encode(codeLyListNew.get(i).getSjly(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return newGrLy;
	}

	/**
	 * 取得路由xml
	 * 
	 * @return 路由xml
	 */
	private String getRouteXml(AutoUpdateYzbq autoUpdateYzbq)
	{
		// Walks the new route from its last node down to index 1, pairing node i (a end) with node
		// i-1 (b end), so n nodes give n-1 items numbered xh 1, 2, ...; e.g. [N0, N1, N2] gives
		// item 1 = N2 to N1 and item 2 = N1 to N0.
		String routeXml = "<items>";
		int type = autoUpdateYzbq.getChangeType();
		List<String> yzbqs = null;
		if(type == AutoUpdateYzbq.CHANGETYPE_OTHER) 
		{
			yzbqs = autoUpdateYzbq.getYzbqList();
		}
		for(int i = codeLyListNew.size() - 1,j = 1; i > 0; i--,j++)
		{
			CodeLy codeLy1 = codeLyListNew.get(i);
			// sjdz is split on "/": exactly two parts give kh and dz ("3/12" gives kh "3", dz
			// "12"); any other count leaves kh empty and puts the whole sjdz in dz ("12" gives "",
			// "12").
			String[] khdz1 = codeLy1.getSjdz().split("/");
			CodeLy codeLy2 = codeLyListNew.get(i - 1);
			String[] khdz2 = codeLy2.getSjdz().split("/");
			
			//取得该段的预制标签
			String yzbq;
			// Labels apply only to change type OTHER: the first item (i = last index) gets
			// yzbqs[0] and the item ending at node 0 (i = 1) gets yzbqs[1]; middle items get "".
			// With a two-node route the single item matches both, and the first branch wins with
			// yzbqs[0]. initYzbqList stores two entries, so both get calls are in range.
			if(yzbqs == null) 
			{
				yzbq = "";
			} 
			else if(i == codeLyListNew.size() - 1) 
			{
				yzbq = yzbqs.get(0);
			} 
			else if(i == 1) 
			{
				yzbq = yzbqs.get(1);
			} 
			else
			{
				yzbq = "";
			}
			try {
				// adtype and bdtype pass the stored type through DevMinor.convertToDevType, while
				// the codes go in unchanged and only the label is URL-encoded.
				routeXml += "<item>" +
								"<xh>" + j + "</xh>" +
								"<adtype>" + DevMinor.convertToDevType(codeLy1.getDevType()) + "</adtype>" +
								"<adbm>" + codeLy1.getBm() + "</adbm>" +
								"<adkh>" + (khdz1.length == 2 ? khdz1[0] : "") + "</adkh>" +
								"<addz>" + (khdz1.length == 2 ? khdz1[1] : codeLy1.getSjdz()) + "</addz>" +
								"<bdtype>" + DevMinor.convertToDevType(codeLy2.getDevType()) + "</bdtype>" +
								"<bdbm>" + codeLy2.getBm() + "</bdbm>" +
								"<bdkh>" + (khdz2.length == 2 ? khdz2[0] : "") + "</bdkh>" +
								"<bddz>" + (khdz2.length == 2 ? khdz2[1] : codeLy2.getSjdz()) + "</bddz>" +
								"<yzbq>" + URLEncoder.encode(yzbq , "UTF-8") + "</yzbq>" +
							"</item>";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		routeXml += "</items>";
		return routeXml;
	}
	
	/**
	 * 取得更改线的路由xml
	 * 
	 * @return 路由xml
	 */
	private String getChangeLineRouteXml(){
		// Lists every original node under old and every new node under new as dev elements with
		// code, port, seqnum = 10 × (position + 1) and relateseq = 10 × (first position of its
		// group of three + 1); e.g. positions 0 to 2 get relateseq 10, 3 to 5 get 40 and 6 gets
		// 70, while seqnum runs 10, 20, 30 and so on.
		String routeXml = "<route>";
		
		routeXml += "<old>";
		for(int i = 0; i < codeLyList.size(); i++){
			CodeLy codeLy = codeLyList.get(i);
			
			routeXml += "<dev code=\"" + codeLy.getBm() + "\" port=\""
			+ codeLy.getDz() + "\" seqnum=\"" + (10 * (i + 1)) 
			+ "\" relateseq=\"" + (10 * (((i / 3) * 3) + 1)) + "\" />";
		}
		
		routeXml += "</old>";
		
		routeXml += "<new>";

		for(int i = 0; i < codeLyListNew.size(); i++){
			CodeLy codeLyNew = codeLyListNew.get(i);
				routeXml += "<dev code=\"" + codeLyNew.getBm() + "\" port=\""
					+ codeLyNew.getDz() + "\" seqnum=\"" + (10 * (i + 1)) 
					+ "\" relateseq=\"" + (10 * (((i / 3) * 3) + 1)) + "\" />";
			
		}
		
		routeXml += "</new>";
		
		routeXml += "</route>";
		
		return routeXml;
	}

	public List<String> changeFiberDifferDevBm(List<CodeLy> codeLyList , List<CodeLy> codeLyListNew){
		
		// Joins the original codes with "①" after each and returns every new-route code not found
		// in that string; membership is a substring test on the joined text, and a code that
		// appears twice in the new route and is not found is returned twice. The result also
		// replaces the diffDevBm field.
		diffDevBm = new ArrayList<String>();	//不同的设备编码。
		String codeDevBmOld  = null;
		for(int i = 0 ; i<codeLyList.size() ; i++){
				codeDevBmOld = codeDevBmOld + codeLyList.get(i).getBm() ;	//旧的设备编码集合
				codeDevBmOld = codeDevBmOld + "①" ;

		}
		for(int j = 0; j< codeLyListNew.size() ; j++){
			if(!codeDevBmOld.contains(codeLyListNew.get(j).getBm())){
				diffDevBm.add(codeLyListNew.get(j).getBm());
		}
		}
		return diffDevBm;
	}
	
	/**
	 * Runs on the worker thread started by finishChangeFiber. Each server step calls a handler's
	 * handleMessage directly on this thread and reads the outcome from the handler's exp and its
	 * listener right afterwards, so the steps run strictly one after another and later steps see
	 * earlier results.
	 */
	private void finishChangeFiberClickRun(String operCause)
	{

		// 赋值sjly和sjdz
		for(int i = 0 ; i < codeLyList.size(); i++){
			// Fills sjdz and sjly on both routes in place before they are serialised. Types "16"
			// and "129" keep only the last "/" part of dz, e.g. "2/05" gives sjdz "05" and, on the
			// original route, sjly "code | 05"; other types copy dz and ly unchanged.
			CodeLy codeLy = codeLyList.get(i);
			
			if(!"16".equals(codeLy.getDevType()) && !"129".equals(codeLy.getDevType())){
				codeLy.setSjdz(codeLy.getDz());
				codeLy.setSjly(codeLy.getLy());
			}else{
				String[] dzs = codeLy.getDz().split("/");
				codeLy.setSjdz(dzs[dzs.length - 1]);
				codeLy.setSjly(codeLy.getBm() + " | " + codeLy.getSjdz());
			}
		}
		
		for(int i = 0 ; i < codeLyListNew.size(); i++){
			CodeLy codeLy = codeLyListNew.get(i);
			
			if(!"16".equals(codeLy.getDevType()) && !"129".equals(codeLy.getDevType())){
				codeLy.setSjdz(codeLy.getDz());
				codeLy.setSjly(codeLy.getLy());
			}else{
				String[] dzs = codeLy.getDz().split("/");
				codeLy.setSjdz(dzs[dzs.length - 1]);
				// New-route nodes of these two types get "code|port" without the spaces used on
				// the original route.
				codeLy.setSjly(codeLy.getBm() + "|" + codeLy.getSjdz());
			}
		}
		
		// 请求参数
		CrmAsset crmAsset = new CrmAsset();			// 封装CRM调用参数
		ActivityMessage activityMessage;
		Message message;
		ActivityHandler activityHandler;
		IDoActivityMessageListener doActivityMessageListener;
		Exp queryCrmAssetByCodeExp;
		
		ActivityMessage activityMessageGrZtIsGd;
		ActivityHandler activityHandlerGrZtIsGd;
		QueryChangeFiberIsGdActivityMessageListener doActivityMessageListenerGrZtIsGd;
		Message messageGrZtIsGd;
		
		boolean isChangeFiber = false;
		
		// 查询光路是否存在未归档的更改纤
		activityMessageGrZtIsGd = new QueryChangeFiberIsGdActivityMessage(
				(snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm));
		// First step: ask whether the fiber route still has an unarchived change. Only the exact
		// error text "该光路存在更改纤待拆除状态!" stops the flow here; any other error text or exception lets
		// it continue.
		messageGrZtIsGd = activityMessageGrZtIsGd.createMessage(this);
		activityHandlerGrZtIsGd = new QueryChangeFiberIsGdActivityHandler(this,false);
		doActivityMessageListenerGrZtIsGd = new QueryChangeFiberIsGdActivityMessageListener(activityHandlerGrZtIsGd);
		activityHandlerGrZtIsGd.setDoMessageActivityListener(doActivityMessageListenerGrZtIsGd);
		activityHandlerGrZtIsGd.handleMessage(messageGrZtIsGd);
		doActivityMessageListenerGrZtIsGd.getFlag();
		String error = doActivityMessageListenerGrZtIsGd.getError();
		if("该光路存在更改纤待拆除状态!".equals(error)){
			DialogUtil.cancelProgressDialog();
			DialogUtil.oneAlertDialog(this, "您当前操作的光路" + (snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm)
					+ "还未归档，请等待上次更改纤流程归档后再操作！", "温馨提示", null, null);
			return;
		}
		
		// Order of checks: a cause is required, then a fiber route code; only with both does the
		// CRM asset lookup by sn run. A lookup exception just closes the progress dialog, leaving
		// isChangeFiber false so nothing is submitted.
		if (!ValueUtil.isEmpty(operCause)){
			if(!ValueUtil.isEmpty(snGrbm)){
				// 查询返回CRM资源ID
				activityMessage = new QueryCrmAssetByCodeActivityMessage(sn);
				message = activityMessage.createMessage(this);
				activityHandler = new QueryCrmAssetByCodeActivityHandler(this , false);
				doActivityMessageListener = new QueryCrmAssetByCodeActivityMessageListener(activityHandler);
				activityHandler.setDoMessageActivityListener(doActivityMessageListener);
				activityHandler.handleMessage(message);
				
				queryCrmAssetByCodeExp = activityHandler.getExp();
				// This replaces the placeholder CrmAsset created above with the listener's result;
				// when no exception was recorded, the reply had SUCCESS and FLAG both "1", so the
				// listener has built the asset.
				crmAsset = ((QueryCrmAssetByCodeActivityMessageListener)doActivityMessageListener).getCrmAsset();
				if (queryCrmAssetByCodeExp == null) {
					// When the type "9" nodes differ between the routes, changeType 2 is refused
					// outright and other change types need the server's approval (passCode "0");
					// when those nodes are the same the change is allowed without asking.
					if(isOBDChange(codeLyList,codeLyListNew)){
						if(changeType == 2){
							DialogUtil.cancelProgressDialog();
							DialogUtil.oneAlertDialog(this, "占用端子更改纤只能更改尾纤！", "温馨提示", null, null);
							return;
						}else{
							// 是否允许更改
							if (queryCrmAssetByCodeExp == null) {
								ActivityMessage canChangeFiberActivityMessage = new CanChangeFiberActivityMessage(crmAsset);
								Message canChangeFiberMessage = canChangeFiberActivityMessage.createMessage(this);
								ActivityHandler canChangeFiberActivityHandler = new CanChangeFiberActivityHandler(this , false);
								CanChangeFiberActivityMessageListener canChangeFiberDoActivityMessageListener = new CanChangeFiberActivityMessageListener(canChangeFiberActivityHandler);
								canChangeFiberActivityHandler.setDoMessageActivityListener(canChangeFiberDoActivityMessageListener);
								canChangeFiberActivityHandler.handleMessage(canChangeFiberMessage);
								
								Exp canChangeFiberExp = canChangeFiberActivityHandler.getExp();
								boolean canChangeFiber = canChangeFiberDoActivityMessageListener.getCanChangeFiber();
								// canChangeFiber is consulted only when no exception was recorded;
								// an exception leaves isChangeFiber false, so the submission below
								// does not run.
								if(canChangeFiberExp == null){
									if(canChangeFiber){
										isChangeFiber = true;
									}else{
										isChangeFiber = false;
									}
								}
							}
						}
					}else{
						isChangeFiber = true;
					}
				}else{
					DialogUtil.cancelProgressDialog();
				}
			}else{
				DialogUtil.cancelProgressDialog();
				DialogUtil.oneAlertDialog(this, "查询的号码/账号不存在光路编码...", "温馨提示", null, null);
			}
		}else{
			DialogUtil.cancelProgressDialog();
			DialogUtil
			.oneAlertDialog(this, "请选择更改原因...", "温馨提示", null, null);
		}

		// Submission path: constructing AutoUpdateYzbq runs its label queries right here on this
		// thread, getRouteXml then reads them, the request is filled from both routes, the new
		// route's port states are checked and possibly updated, and finally the change is sent.
		if(isChangeFiber){
			// 生成预制标签处理参数
			AutoUpdateYzbq autoUpdateYzbq = new AutoUpdateYzbq(codeLyList, codeLyListNew,
					(snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm));
			
			// 生成更改纤参数
			FinishChangeFiberPvo finishChangeFiberPvo = new FinishChangeFiberPvo();
			finishChangeFiberPvo.setGrAttXml(getGrAttXml(operCause)); 
			finishChangeFiberPvo.setOldGrLy(getOldLy()); 
			finishChangeFiberPvo.setNewGrLy(getNewLy()); 
			finishChangeFiberPvo.setRouteXml(getRouteXml(autoUpdateYzbq));
			finishChangeFiberPvo.setCode(sn); 
			finishChangeFiberPvo.setLoginname(getLoginUser().getLoginName()); 
			finishChangeFiberPvo.setOldGrbm(snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm); 
			finishChangeFiberPvo.setOperCause(operCause); 
			finishChangeFiberPvo.setCrmAsset(crmAsset);
			finishChangeFiberPvo.setCodeXml(getCodeList());
			
			// 查询新路由的端子状态
			ActivityMessage getJxgqDzZtListMessage = new QueryJxgqDzStateActivityMessage(
					codeLyListNew);
			// Port states of the new route are queried first and any error text stops the flow.
			// When the reply has isHasFlag set, the states are updated with mode 1 before the
			// change is sent.
			QueryJxgqDzStateActivityHandler getJxgqDzZtListActivityHandler = 
				new QueryJxgqDzStateActivityHandler(this, false);
			message = getJxgqDzZtListMessage.createMessage(this);
			getJxgqDzZtListActivityHandler.handleMessage(message);
			if(! ValueUtil.isEmpty(getJxgqDzZtListActivityHandler.getErrInfo())) {
				DialogUtil.cancelProgressDialog();
				return;
			}
			
			List<JxgqDzState> jxgqList = getJxgqDzZtListActivityHandler.getJxgqList();
			List<JxgqDzState> dzList = getJxgqDzZtListActivityHandler.getDzList();	
			
			if(getJxgqDzZtListActivityHandler.isHasFlag()){
				ActivityMessage updateJxgqDzZtActivityMessage = 
					new UpdateJxgqDzStateActivityMessage(jxgqList, dzList, 1);
				UpdateJxgqDzStateActivityHandler updateJxgqDzZtActivityHandler = 
					new UpdateJxgqDzStateActivityHandler(this, false);
				message = updateJxgqDzZtActivityMessage.createMessage(this);
				updateJxgqDzZtActivityHandler.handleMessage(message);
				
				if(! ValueUtil.isEmpty(updateJxgqDzZtActivityHandler.getErrInfo())) {
					DialogUtil.cancelProgressDialog();
					return;
				}
			}
			// The change itself: the listener's grbm receives the new fiber route code from the
			// reply's GRBM element, and error holds the ERROR or ErrInfo text when the reply was
			// not a success.
			activityMessage = new FinishChangeFiberActivityMessage(finishChangeFiberPvo);
			
			message = activityMessage.createMessage(this);
			activityHandler = new FinishChangeFiberActivityHandler(this , false);
			
			doActivityMessageListener = new FinishChangeFiberActivityMessageListener(activityHandler);
			
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);
			
			String grbm = ((FinishChangeFiberActivityMessageListener)doActivityMessageListener).getGrbm();
			((FinishChangeFiberActivityMessageListener)doActivityMessageListener).getGrmc();
			
			error = ((FinishChangeFiberActivityMessageListener)doActivityMessageListener).getError();
			
			// On any failure text, if the states were updated above, the same update (jxgqList,
			// dzList, mode 1) is sent again; an error from that second update ends the flow with
			// no further message.
			if(!ValueUtil.isEmpty(error)){
				if(getJxgqDzZtListActivityHandler.isHasFlag()){
					ActivityMessage updateJxgqDzZtActivityMessage = 
						new UpdateJxgqDzStateActivityMessage(jxgqList, dzList, 1);
					UpdateJxgqDzStateActivityHandler updateJxgqDzZtActivityHandler = 
						new UpdateJxgqDzStateActivityHandler(this, false);
					message = updateJxgqDzZtActivityMessage.createMessage(this);
					updateJxgqDzZtActivityHandler.handleMessage(message);
					
					if(! ValueUtil.isEmpty(updateJxgqDzZtActivityHandler.getErrInfo())) {
						DialogUtil.cancelProgressDialog();
						return;
					}
				}
				
			}
			//光路被占用的提醒
			if(!ValueUtil.isEmpty(error) && error.contains(getLoginUser().getUsername())){
				// The listener records no exception when the error text names the current user,
				// which lets this branch tell that case apart from a plain failure and offer to
				// release the occupation through DeleteStateOf88ActivityMessage.
				DialogUtil.cancelProgressDialog();
				DialogUtil.askAlertDialog(SnActivity.this, 
						"当前光路更改已被用户:"+ getLoginUser().getUsername() +"占用,是否取消更改纤占用?", "温馨提示", null, null, 
						"是", "否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ActivityMessage deleteStateOf88ActivityMessage = 
								new DeleteStateOf88ActivityMessage(snGrbm.indexOf("@")>-1?snGrbm.substring(snGrbm.indexOf("@")+1):snGrbm);
						Message deleteActivityMessage = deleteStateOf88ActivityMessage.createMessage(SnActivity.this);
						ActivityHandler deleteStateOf88ActivityHandler = new DeleteStateOf88ActivityHandler(SnActivity.this);
						DeleteStateOf88ActivityMessageListener deleteStateOf88ActivityMessageListener = 
								new DeleteStateOf88ActivityMessageListener(deleteStateOf88ActivityHandler);
						deleteStateOf88ActivityHandler.setDoMessageActivityListener(deleteStateOf88ActivityMessageListener);
						deleteStateOf88ActivityHandler.handleMessage(deleteActivityMessage);
						
						String success = deleteStateOf88ActivityMessageListener.getFlag();
						Exp finishChangeFiberExp = deleteStateOf88ActivityHandler.getExp();
						// Release counts as failed when there is an exception or a flag other
						// than "1".
						if(finishChangeFiberExp != null || !"1".equals(success)){
							DialogUtil.oneAlertDialog(SnActivity.this , "解除占用失败！", "温馨提示", null, null);
						}else{
							DialogUtil.oneAlertDialog(SnActivity.this , "号码已解除占用！", "温馨提示", null, null);
						}
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, 
							int which) {}
				});		
			}else{
				// Success shows the new code when one came back and, on OK, runs the same back
				// navigation as the back button; isFinishChangeFiber is set first so that
				// navigation does not ask again.
				if (activityHandler.getExp() == null) {
					isFinishChangeFiber = true;
					DialogUtil.oneAlertDialog(SnActivity.this, 
							"更改纤成功！" + (ValueUtil.isEmpty(grbm)?"" :"新光路编码为：" + grbm) , 
							"温馨提示", null, new 
							DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) 
								{
									backImgBtnClick(null);
								}
					});
				}else{
					DialogUtil.cancelProgressDialog();
				}
			}
		
		}

	}
	
	/**
	 * 确认完成更改纤
	 */
	public void finishChangeFiber(View view)
	{

		//如果没有进行过路由更改，提示用户
		if(isFinishChangeFiber){
			// isFinishChangeFiber is still true when no new route has been drawn since the screen
			// opened or since the last successful submission.
			DialogUtil.oneAlertDialog(this, "未进行路由更改！", "温馨提示", null, null);
		}else{
			String operCause = ((EditText)findViewById(R.id.linequery_sn_activity_opercause)).getText().toString();
			// The field's own placeholder text "请选择更改原因" counts as no choice. The work then runs
			// on a new thread because finishChangeFiberClickRun calls each handler synchronously
			// and shows its dialogs from that thread.
			if(!ValueUtil.isEmpty(operCause) && !"请选择更改原因".equals(operCause)){
				DialogUtil.createProgressDialog(SnActivity.this, null, null);
				try {
					FinishChangeFiberRunnable finishChangeFiberRunnable = new FinishChangeFiberRunnable(operCause);
					Thread t = new Thread(finishChangeFiberRunnable);
					t.start();
				} catch (Exception e) {
				}
			}else{
				DialogUtil.oneAlertDialog(SnActivity.this, "请选择更改原因！", "温馨提示", null, null);
			}
		}
	}

	/**
	 * Worker-thread counterpart of finishChangeFiberClickRun for the change-line mode: an optional
	 * authority check, a change-type query, then one submission whose status decides the message.
	 */
	private void finishChangeLineClickRun(String operCause){
		
		if(ValueUtil.isEmpty(operCause)) {
			DialogUtil.cancelProgressDialog();
			DialogUtil
			.oneAlertDialog(this, "请选择更改原因...", "温馨提示", null, null);
		} else {
			// 判断当前用户对新路由第一个设备是否有更改权限
			if (!ValueUtil.isEmpty(finishChangeDkPvo)
					&& !mdfhlAndDevNo.getMdfhl().equals(
							mdfhlAndDevNo.getOldMdfhl())) {
				// The authority check runs only when port data arrived through onNewIntent and the
				// new mdfhl differs from the old one; it asks about the first node of the new
				// route with the new jxbm, and a non-empty error text with no exception ends the
				// flow showing that text.
				Dev devTemp = new Dev();
				devTemp.setBm(codeLyListNew.get(0).getBm());
				devTemp.setDevtype(PhyResType.convertToDevMinor(codeLyListNew.get(0).getDevType()));
				devTemp.setId0(codeLyListNew.get(0).getDevId());
				ActivityMessage getKjxChangeDkQxActivityMeassge = new GetKjxChangeDkQxActivityMeassge(devTemp, finishChangeDkPvo.getNewHldz().getJxbm());
				Message messageHasAuthority = getKjxChangeDkQxActivityMeassge
						.createMessage(this);
				ActivityHandler getKjxChangeDkQxActivityHandler = new GetKjxChangeDkQxActivityHandler(
						this);
				GetKjxQxActivityMessageListener doActivityMessageListenerHasAuthority = new GetKjxQxActivityMessageListener(
						getKjxChangeDkQxActivityHandler);
				getKjxChangeDkQxActivityHandler
						.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);
				getKjxChangeDkQxActivityHandler.handleMessage(messageHasAuthority);
				Exp hasAuthorityExp = getKjxChangeDkQxActivityHandler.getExp();
				String errorResult = doActivityMessageListenerHasAuthority
						.getError();
				if (hasAuthorityExp == null && !ValueUtil.isEmpty(errorResult)) {
					DialogUtil.oneAlertDialog(this, errorResult, "温馨提示",
							null, null);
					return;
				}
			}

			boolean isChangeLine = true;

			// 查询更改类型
			ActivityMessage activityMessage = new QueryChangeLineTypeByCodeActivityMeassage(
					sn);

			Message message = activityMessage.createMessage(this);

			QueryChangeLineTypeByCodeActivityHandler activityHandler = new QueryChangeLineTypeByCodeActivityHandler(
					this);
			
			// 不处理对话框取消情况
			activityHandler.setCancelProgressDialog(false);

			activityHandler.handleMessage(message);

			changeLineType = activityHandler.getChangeLineType();
			
			// "-1" from the change-type query, or any exception, ends the flow after closing the
			// progress dialog; otherwise the value is sent as changeflag.
			if("-1".equals(changeLineType) || activityHandler.getExp() != null) 
			{
				DialogUtil.cancelProgressDialog();
				return;
			} 
			if(isChangeLine) {
				// isintact is the literal "N" and workorder is empty in this request; route comes
				// from getChangeLineRouteXml, and the old and new route text from getOldLy and
				// getNewLy.
				String linefull = "N";
				FinishChangeLinePro finishChangeLinePvo = new FinishChangeLinePro();
				finishChangeLinePvo.setCode(sn);
				finishChangeLinePvo.setChangeflag(changeLineType);
				finishChangeLinePvo.setChangereason(operCause);
				finishChangeLinePvo.setIsintact(linefull);
				finishChangeLinePvo.setWorkorder("");
				finishChangeLinePvo.setRoute(getChangeLineRouteXml());
				finishChangeLinePvo.setOldLy(getOldLy());
				finishChangeLinePvo.setNewLy(getNewLy());
				finishChangeLinePvo.setCodeXml(getCodeList());
				
				// finishChangeDkPvo, which may be null, is attached to the message itself rather
				// than to the request object.
				activityMessage = new FinishChangeLineActivityMessage(
						finishChangeLinePvo);
				((FinishChangeLineActivityMessage)activityMessage).setFinishChangeDkPvo(finishChangeDkPvo);

				message = activityMessage.createMessage(this);

				ActivityHandler finishChangeLineActivityHandler = new FinishChangeLineActivityHandler(this);
				finishChangeLineActivityHandler.handleMessage(message);
				
				if(finishChangeLineActivityHandler.getExp() == null){
					FinishChangeLineRvo finishChangeLineRvo = ((FinishChangeLineActivityHandler)finishChangeLineActivityHandler).getFinishChangeLineRvo();
					String status = ((FinishChangeLineActivityHandler)finishChangeLineActivityHandler).getStatus();
					
					// Success is status "0", or otherwise a reply object whose sucFlag is "1"; any
					// other outcome shows "更改失败！" with the handler's error text. When the
					// submission recorded an exception, nothing is shown here.
					if("0".equals(status)){
						isFinishChangeLine = true;
						DialogUtil.oneAlertDialog(SnActivity.this, "更改成功！", "温馨提示", null, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface arg0, int arg1) 
							{
								backImgBtnClick(null);
							}
						});
					}else{ 
						if(!ValueUtil.isEmpty(finishChangeLineRvo)){
							if("1".equals(finishChangeLineRvo.getSucFlag())){
								isFinishChangeLine = true;
								DialogUtil.oneAlertDialog(SnActivity.this, "更改成功！", "温馨提示", null, new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface arg0, int arg1) 
									{
										backImgBtnClick(null);
									}
								});
							}else{
								DialogUtil.oneAlertDialog(SnActivity.this, "更改失败！" + ((FinishChangeLineActivityHandler)finishChangeLineActivityHandler).getError(), "温馨提示", null, null);
							}
						}else{
							DialogUtil.oneAlertDialog(SnActivity.this, "更改失败！" + ((FinishChangeLineActivityHandler)finishChangeLineActivityHandler).getError(), "温馨提示", null, null);
						}
					}	
				}
			}
					
			
		}
	}
	
	/**
	 * 确认完成更改线
	 */
	public void finishChangeLine(View view){
		//如果没有进行过路由更改，提示用户
		if(isFinishChangeLine){
			DialogUtil.oneAlertDialog(this, "未进行路由更改！", "温馨提示", null, null);
		}else{
			String operCause = ((EditText)findViewById(R.id.linequery_sn_activity_opercause)).getText().toString();
			if(!ValueUtil.isEmpty(operCause) && !"请选择更改原因".equals(operCause)){
				DialogUtil.createProgressDialog(SnActivity.this, null, null);
				try {
					FinishChangeLineRunnable finishChangeLineRunnable = new FinishChangeLineRunnable(operCause);
					// The submission runs on this thread, which prepares a Looper so that the
					// dialogs and handlers created there can work.
					Thread t = new Thread(){
						@Override
						public void run() {
							Looper.prepare();
							// The looper is registered before the work starts, so onDestroy can
							// quit it even while the submission is still running; loop() then
							// keeps the thread alive for the dialogs shown from it.
							confirmLoopers.add(Looper.myLooper());
							finishChangeLineRunnable.run();
							Looper.loop();
						}
					};
					t.start();
				} catch (Exception e) {
				}
			}else{
				DialogUtil.oneAlertDialog(SnActivity.this, "请选择更改原因！", "温馨提示", null, null);
			}
		}
	}
	
	/**
	 * 点击更改原因时的响应，弹出对应的更改原因
	 * @param view
	 */
	public void opercauseClick(View view){
		List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
		String[] operCausesTmp = null;
		// Reached from the touch listeners that onCreate installs only when functionFlag is
		// exactly "20" or "40", so one of these branches sets the array. The "20" list depends on
		// how codeLyListNew differs from codeLyList.
		if("20".equals(functionFlag)){
			operCausesTmp = getChangeFiberOperCauses();
		}else if("40".equals(functionFlag)){
			operCausesTmp = changelineOperCauses; 
		}
		for(int i = 0 ; i < operCausesTmp.length ; i++)
		{
			// Each item writes its own text into the cause field through
			// OperCauseClickItemListener, which is what finishChangeFiber and finishChangeLine
			// later read.
			DialogLongClickItem operCauseClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , operCausesTmp[i]);
			OperCauseClickItemListener operCauseClickItemListener = new OperCauseClickItemListener(operCausesTmp[i]);
			operCauseClickItem.setListener(operCauseClickItemListener);
			dialogLongClickItemList.add(operCauseClickItem);
		}
		
		DialogUtil.longClickDialog(this, null, "更改原因", null, dialogLongClickItemList);
		
	}
	/**
	 * 根据路由的变化取得可选的更改原因
	 * @return 由原因组成的集合
	 */
	private String [] getChangeFiberOperCauses(){
		// If both the last node's code and the middle nodes changed, operCauses4. Otherwise, in
		// order: last node's port or code changed together with the middle gives operCauses3, last
		// code changed gives operCauses5, middle changed gives operCauses2, only the last port
		// changed gives operCauses1, nothing changed gives the full operCauses field. E.g. same
		// last code with a new port and an unchanged middle gives {"分光口坏","分光口错"}.
		String[] operCauses1={"分光口坏","分光口错"};
		String[] operCauses2={"配纤错","配纤坏"};
		String[] operCauses3={"分光口坏+配纤坏","分光口错+配纤坏","分光口坏+配纤错","配线结果错"};
		String[] operCauses4={"分光器错","配线结果错"};
		String[] operCauses5={"分光器错","配线结果错"};
	    String[] operCauses=operCauses4;
		boolean isChangeObd=isChangeObd();
		boolean isChangeObdDz=isChangeObdDz();
		boolean isChangeFiber = isChangeFiber();
		if(!(isChangeObd&&isChangeFiber)){
		    if(isChangeObdDz&&isChangeFiber)
		    	operCauses=operCauses3;
		    else if(isChangeObd)
		    	operCauses=operCauses5;
		    else if(isChangeFiber)
		    	operCauses=operCauses2;
		    else if(isChangeObdDz)
		    	operCauses=operCauses1;
		   else operCauses=this.operCauses;
		}
		return operCauses;
    }
	/**
	 * OBD是否替换
 	 * @return 是否替换
	 */
	private boolean isChangeObd(){	
		boolean isChangeObd =false;
		// Compares only the code of the last node of each route; both routes must be non-empty.
		CodeLy obdCodeLyOld = codeLyList.get(codeLyList.size() - 1);
		CodeLy obdCodeLyNew = codeLyListNew.get(codeLyListNew.size() - 1);
		if(!obdCodeLyOld.getBm().equals(obdCodeLyNew.getBm())){
				isChangeObd =true;
		}
		return isChangeObd;
	}
	/**
	 * OBD的端子是否改变
	 * @return 端子是否改变
	 */
	private boolean isChangeObdDz(){
		boolean isChangeObdDz =false;
		// True when the last nodes differ in code, or share the code but differ in port, so it is
		// true whenever isChangeObd is.
		CodeLy obdCodeLyOld = codeLyList.get(codeLyList.size() - 1);
		CodeLy obdCodeLyNew = codeLyListNew.get(codeLyListNew.size() - 1);
		if(!obdCodeLyOld.getBm().equals(obdCodeLyNew.getBm()))
		{
			isChangeObdDz =true;
		}else
			if(obdCodeLyOld.getBm().equals(obdCodeLyNew.getBm())&&!obdCodeLyOld.getDz().equals(obdCodeLyNew.getDz())){
				isChangeObdDz =true;
			}
		return isChangeObdDz;
	}
	/**
	 * 尾纤是否改变
	 * @return 尾纤是否改变
	 */
	private boolean isChangeFiber(){
		boolean isChangeFiber =false;
		// Compares position by position from index 1 up to, but not including, the last index of
		// the shorter route, so the first and last nodes are ignored; e.g. old size 4 and new size
		// 3 compare only index 1, and two-node routes compare nothing and give false.
		for(int i=1;i<codeLyList.size()-1&&i<codeLyListNew.size()-1;i++){
			CodeLy codeLyOld=codeLyList.get(i);
			CodeLy codeLyNew=codeLyListNew.get(i);
			if(!(codeLyOld.getBm().equals(codeLyNew.getBm())&&codeLyOld.getDz().equals(codeLyNew.getDz()))){
				isChangeFiber =true;
				break;
			}
		}
		return isChangeFiber;
	}
	/**
	 * 该路由节点是否可以显示预制标签
	 * 
	 * @return 是否可以显示预制标签
	 */
	private boolean isCanYzbq(int position, CodeLy codeLy) {
		return "1".equals(flag)
				&& ("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))
						|| !"10".equals(DevMinor.convertToDevType(codeLy.getDevType()))
						&& (position == 1
								? "10".equals(DevMinor.convertToDevType(codeLyList.get(0).getDevType()))
								: position == codeLyList.size() - 2
										&& "10".equals(DevMinor.convertToDevType(codeLyList
												.get(codeLyList.size() - 1).getDevType()))));
	}
	
	/**
	 * 是否是需要定位的设备
	 * @param devType 设备类型
	 * @return 是否可以定位
	 */
	private boolean isLocat(short devType){
		// Types 11 to 19 are not located and every other number is. Callers pass
		// Short.valueOf(devType), so a non-numeric type string throws NumberFormatException before
		// this runs.
		boolean bLocat = true;
		switch(devType){
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			bLocat = false;
			break;
		default:
			break;
			
		}
		return bLocat;
	}

	/**
	 * 判断是否OBD改变
	 *@param codeLyList,codeLyListNew
	 *@return boolean
	 */
	private boolean isOBDChange(List<CodeLy> codeLyList,List<CodeLy> codeLyListNew) {
	    // Collects the type "9" nodes of each route in order, after DevMinor conversion, and
	    // reports a change unless the two lists are equal; List.equals needs the same size and
	    // pairwise CodeLy.equals, so the result follows how CodeLy defines equality.
	    List<CodeLy> obdLyList=new ArrayList<CodeLy>();
	    List<CodeLy> obdLyListNew=new ArrayList<CodeLy>();
	    for (CodeLy codeLy : codeLyList) {
	    	if("9".equals(DevMinor.convertToDevType(codeLy.getDevType())))
	    		obdLyList.add(codeLy);
	    }
	    for (CodeLy codeLy : codeLyListNew) {
	    	if("9".equals(DevMinor.convertToDevType(codeLy.getDevType())))
	    		obdLyListNew.add(codeLy);
	    }
	    return !obdLyList.equals(obdLyListNew);
    }

	/**
	 * 更改纤后预制标签的处理
	 */
	public class AutoUpdateYzbq {
		/**
		 * Change types set by initChangeType from the node counts; getRouteXml attaches labels
		 * only for CHANGETYPE_OTHER, and handlerYzbqWithType offers choices only for
		 * CHANGETYPE_YTE and CHANGETYPE_ETY.
		 */
		public static final int CHANGETYPE_NODEFINE = 0;
		public static final int CHANGETYPE_YTE = 1;
		public static final int CHANGETYPE_ETY = 2;
		public static final int CHANGETYPE_OTHER = 3;
		
		private int changeType;
		private List<String> yzbqs;
		private List<CodeLy> oldList;
		private List<CodeLy> newList;
		private String grbm;
		
		/**
		 * Constructing an instance immediately sets changeType and runs the label queries, on
		 * whichever thread creates it.
		 */
		public AutoUpdateYzbq(List<CodeLy> oldList, List<CodeLy> newList, String grbm){
			this.oldList = oldList;
			this.newList = newList;
			this.grbm = grbm;
			initChangeType();
			initYzbqList();
		}
		
		public int getChangeType() {
			return changeType;
		}
		
		public List<String> getYzbqList() {
			return yzbqs;
		}
		
		/**
		 * 根据新旧路由的节点数确定更改类型
		 */
		public void initChangeType(){
			// A two-node original with a longer new route gives ETY; an original of any other size
			// with a two-node new route gives YTE; every other case, including two nodes on both
			// sides, gives OTHER. E.g. old 2 to new 2 falls through to OTHER, and old 4 to new 2
			// gives YTE.
			if(oldList.size() == 2){
				if(newList.size() > 2){
					changeType = CHANGETYPE_ETY;
					return;
				}
			}else if(newList.size() == 2){
				changeType = CHANGETYPE_YTE;
				return;
			}
			changeType = CHANGETYPE_OTHER;
		}
		
		/**
		 * 查询原路由首尾两段的预制标签
		 */
		public void initYzbqList(){
			// Stores two entries: index 0 is the label for the last original node, and index 1 the
			// label for the original node at index 1 when the route has more than two nodes, ""
			// otherwise. Empty replies are stored as "". Both queries go through one handler, each
			// read back right after its handleMessage call.
			yzbqs = new ArrayList<String>();
			QueryYZBQActivityHandler activityHandler = new QueryYZBQActivityHandler(SnActivity.this, false);
			
			int size = oldList.size();
			CodeLy codelyBegin = oldList.get(size - 1);
			Grly grly = new Grly();
			grly.setAdsb(codelyBegin.getBm());
			grly.setAdtype(codelyBegin.getDevType());
			grly.setAddz(codelyBegin.getDz());
			ActivityMessage activityMessage = new QueryYZBQActivityMessage(grly, grbm);
			Message message = activityMessage.createMessage(SnActivity.this);
			activityHandler.handleMessage(message);
			String yzbq = activityHandler.getYzbq();
			yzbqs.add(ValueUtil.isEmpty(yzbq) ? "" : yzbq);
			
			if(oldList.size() > 2){
				CodeLy codelyBegin1 = oldList.get(1);
				Grly grly1 = new Grly();
				grly1.setAdsb(codelyBegin1.getBm());
				grly1.setAdtype(codelyBegin1.getDevType());
				grly1.setAddz(codelyBegin1.getDz());
				ActivityMessage activityMessage1 = new QueryYZBQActivityMessage(grly1, grbm);
				message = activityMessage1.createMessage(SnActivity.this);
				activityHandler.handleMessage(message);
				yzbq = activityHandler.getYzbq();
				yzbqs.add(ValueUtil.isEmpty(yzbq) ? "" : yzbq);
			}else{
				yzbqs.add("");
			}
		}
		
		/**
		 * Builds the post-change label dialog: YTE offers each non-empty stored label for the
		 * segment from the new route's last node to its first, ETY offers the first label for
		 * either the last segment or the first one, and both add manual update and cancel. Other
		 * types return without showing anything.
		 */
		public void handlerYzbqWithType(int type, final String grbm, final String grmc){
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			DialogLongClickItem updateYzbqDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "手动更新预制标签");
			updateYzbqDialogLongClickItem.setListener(new IDialogLongClickItemListener() {
				@Override
				public void onClickAction(Activity activity, int actionIndex,
						String actionName, AdapterView<?> parent, View view,
						int position, long id) {
					// Rebuilds the new route as segments in the same reverse order as getRouteXml,
					// numbered xh 1, 2, ...; GrActivity receives them with functionFlag "80_01",
					// and this screen then finishes.
					List<Grly> grlyListNew = new ArrayList<Grly>();
					for(int i = newList.size() - 1, j = 0; i > 0; i--, j++){
						Grly grly = new Grly();
						grly.setXh(String.valueOf(j + 1));
						grly.setAdsb(newList.get(i).getBm());
						grly.setAdid(newList.get(i).getDevId());
						grly.setAdtype(newList.get(i).getDevType());
						grly.setAddz(newList.get(i).getDz());
						grly.setBdsb(newList.get(i - 1).getBm());
						grly.setBdid(newList.get(i - 1).getDevId());
						grly.setBdtype(newList.get(i - 1).getDevType());
						grly.setBddz(newList.get(i - 1).getDz());
						grlyListNew.add(grly);
					}
					Bundle bundle = new Bundle();
					bundle.putString("grbm", grbm);
					bundle.putString("grType", grType);
					bundle.putString("grmc", grmc);
					bundle.putSerializable("grlyList", (Serializable)grlyListNew);
					bundle.putSerializable("functionFlag", "80_01");
					SnActivity.this.intent = new IntentBase(SnActivity.this, GrActivity.class, bundle, cfg, user);
					startActivity(SnActivity.this.intent);
					finish();
				}
			});
			
			DialogLongClickItem cancelDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "取消");
			cancelDialogLongClickItem.setListener(new IDialogLongClickItemListener() {
				@Override
				public void onClickAction(Activity activity, int actionIndex,
						String actionName, AdapterView<?> parent, View view,
						int position, long id) {
					// Cancel returns to the change-fiber MainActivity with SINGLE_TOP | CLEAR_TOP
					// and no extras, leaving the labels as they are.
					Bundle bundle = new Bundle();
					IntentBase intent = new IntentBase(SnActivity.this, com.mividor.phone.activity.changefiber.MainActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			
			if(CHANGETYPE_YTE == type){
				String adsb = newList.get(newList.size() - 1).getBm();
				String bdsb = newList.get(0).getBm();
				for(int i = 0; i < yzbqs.size(); i++){
					String yzbq = yzbqs.get(i);
					if(!ValueUtil.isEmpty(yzbq)){
						DialogLongClickItem yzbqDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , yzbq);
						YzbqDialogLongClickItemListener yzbqDialogLongClickItemListener = new YzbqDialogLongClickItemListener(yzbq, grbm, adsb, bdsb);
						yzbqDialogLongClickItem.setListener(yzbqDialogLongClickItemListener);
						dialogLongClickItemList.add(yzbqDialogLongClickItem);
					}
				}
				dialogLongClickItemList.add(updateYzbqDialogLongClickItem);
				dialogLongClickItemList.add(cancelDialogLongClickItem);
				DialogUtil.longClickDialog(SnActivity.this, 
						"光路更改成功，新生成光路编码" + grbm + "。请选择保留以下哪段预制标签", null, null, dialogLongClickItemList);
				return;
			}
			
			if(CHANGETYPE_ETY == type){
				String yzbq = yzbqs.get(0);
				String adsb = newList.get(newList.size() - 1).getBm();
				String bdsb = newList.get(newList.size() - 2).getBm();
				DialogLongClickItem tqDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "跳纤段");
				YzbqDialogLongClickItemListener tqDialogLongClickItemListener = new YzbqDialogLongClickItemListener(yzbq, grbm, adsb, bdsb);
				tqDialogLongClickItem.setListener(tqDialogLongClickItemListener);
				dialogLongClickItemList.add(tqDialogLongClickItem);
				
				adsb = newList.get(1).getBm();
				bdsb = newList.get(0).getBm();
				DialogLongClickItem rhqDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "入户纤段");
				YzbqDialogLongClickItemListener rhqDialogLongClickItemListener = new YzbqDialogLongClickItemListener(yzbq, grbm, adsb, bdsb);
				rhqDialogLongClickItem.setListener(rhqDialogLongClickItemListener);
				dialogLongClickItemList.add(rhqDialogLongClickItem);
				
				dialogLongClickItemList.add(updateYzbqDialogLongClickItem);
				dialogLongClickItemList.add(cancelDialogLongClickItem);
				DialogUtil.longClickDialog(SnActivity.this, 
						"光路更改成功，新生成光路编码" + grbm + "。原路由上存在预制标签" + yzbq + "，请选择同步到新路由的位置：", 
						null, null, dialogLongClickItemList);
			}
		}
		
		/**
		 * Sends one label update for the segment adsb to bdsb of fiber route grbm on an
		 * ActivityThread behind a progress dialog; UpdatePreLableActivityHandler receives the
		 * outcome.
		 */
		public class YzbqDialogLongClickItemListener implements IDialogLongClickItemListener{
			
			private String yzbq;
			private String grbm;
			private String adsb;
			private String bdsb;
			
			public YzbqDialogLongClickItemListener(String yzbq, String grbm, String adsb,
					String bdsb){
				this.yzbq = yzbq;
				this.grbm = grbm;
				this.adsb = adsb;
				this.bdsb = bdsb;
			}
			@Override
			public void onClickAction(
						Activity activity,
						int actionIndex,
						String actionName,
						AdapterView<?> parent,
						View view,
						int position,
						long id) 
			{
				
				DialogUtil.createProgressDialog(SnActivity.this, "正在更新预制标签，请稍后...", "");
				
				ActivityMessage activityMessage = new UpdatePreLableActivityMessage(adsb , bdsb , grbm , yzbq);
				ActivityHandler activityHandler = new UpdatePreLableActivityHandler(SnActivity.this);
				ActivityThread activityThread = new ActivityThread(activity, activityHandler, activityMessage);
				activityThread.start();
			}
		}
	}

	/**
	 * 关联号码的适配器类
	 */
	private class CodeListViewAdapter extends BaseAdapter{
		
		private Context context;
		
		public CodeListViewAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() { 
			// The count comes from codeData, which setCodeData fills before the adapter is
			// created; the click listeners read the row's TextView text rather than getItem.
			return codeData.size();
		}

		@Override
		public Object getItem(int arg0) { 
			return null;
		}

		@Override
		public long getItemId(int arg0) { 
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			
			// Recycled rows are reused, so gravity, background and text are set on each call; the
			// two fixed texts "关联号码" and "无" are centred, real numbers left-aligned.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.app_listview_item_onlyone_text, null);
			}

			String text = codeData.get(position);
			TextView textView = (TextView)convertView.findViewById(R.id.app_listview_item_onlyone_text);
			textView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			if(text.equals("关联号码") || text.equals("无")){
				textView.setGravity(Gravity.CENTER);
			}else{
				textView.setGravity(Gravity.LEFT);
			}
			textView.setText(text);
			
			return convertView;
		}
	}
	
	/**
	 * 关联号码的长按动作
	 */
	private class CodeListViewItemLongClickListener implements 
											AdapterView.OnItemLongClickListener{

		private List<CodeLy> codeLyList;
		
		public CodeListViewItemLongClickListener(List<CodeLy> codeLyList){
			this.codeLyList = codeLyList;
		}
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			
			TextView textView = (TextView)view.findViewById(R.id.app_listview_item_onlyone_text);
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,textView.getText().toString()));
			
			// The header row gets only the copy item; every other row, "无" included, also gets
			// "定位" for the route devices.
			if(!"关联号码".equals(textView.getText())){
				
				//定位路由上有坐标的设备
				int length = codeLyList.size();
				List<LocatCodeDev> locatCodeDevs = new ArrayList<LocatCodeDev>();
				// Route nodes are converted for the map ahead of time: nodes with zero or empty x
				// or y, or a converted type of "10", are skipped, and a node whose coordinates do
				// not parse is dropped by the catch. If the list ends up empty, the locate action
				// falls back to a server lookup by code.
				OffsetManager offsetManager = OffsetManager.getInstance(SnActivity.this, "579");
				for(int i = 0; i < length;i++){
					
					CodeLy codeLy = codeLyList.get(i);
					
					if(ValueUtil.isZeroOrEmpty(codeLy.getX()) ||
					   ValueUtil.isZeroOrEmpty(codeLy.getY()) ||
					   "10".equals(DevMinor.convertToDevType(codeLy.getDevType())) ){	//没有坐标或类型为10的设备不定位
						continue;
					}
					
					try{
						LocatCodeDev locatCodeDev = new LocatCodeDev();
						locatCodeDev.setBm(codeLy.getBm());
						locatCodeDev.setDot(
								PointTransfer.GetTransferDot(offsetManager, 
										new Dot(Double.valueOf(codeLy.getX()),Double.valueOf(codeLy.getY())))
						);
						locatCodeDevs.add(locatCodeDev);
					}catch(Exception e){
						continue;
					}
				}
				
				DialogLongClickItem locatCodeListDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "定位");
				LocatCodeListDialogLongClickItemListener locatCodeListDialogLongClickItemListener 
				= new LocatCodeListDialogLongClickItemListener(textView.getText().toString(), "0",locatCodeDevs);
				locatCodeListDialogLongClickItem.setListener(locatCodeListDialogLongClickItemListener);
				dialogLongClickItemList.add(locatCodeListDialogLongClickItem);
			}
			
			DialogUtil.longClickDialog(SnActivity.this, null, "关联号码", null, dialogLongClickItemList);
			
			return true;
		}
	}
	
	/**
	 * 链路节点的点击事件
	 */
	private class RouteClickListener implements View.OnClickListener{
		
		private CodeLy codeLy;
		
		public RouteClickListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		
		@Override
		public void onClick(View view) {
			
			// Type "10" nodes do nothing on click; in flag "2" mode, types that isLocat rejects
			// (11 to 19) are ignored too.
			if("10".equals(codeLy.getDevType())) {
				return;
			}
			
			if(("2".equals(flag))&&!isLocat(Short.valueOf(codeLy.getDevType()))) {
				//非定位设备不处理
				return;
			}
			
			String devBm = codeLy.getBm();
			
			DialogUtil.createProgressDialog(SnActivity.this, null, null);
			// The handler is given the node and grType before the thread starts and receives the
			// reply to the query for devBm under the screen's flag.
			ActivityHandler activityHandler = new DzActivityHandler(SnActivity.this,SnActivity.this.flag);
			((DzActivityHandler)activityHandler).setCodeLy(codeLy);
			((DzActivityHandler)activityHandler).setOldGrType(grType);
			
			ActivityMessage activityMessage = new DzActivityMessage(devBm , SnActivity.this.flag);
			
			ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
			
			activityThread.start();
		}
	}
	
	/**
	 * 链路节点的长按事件
	 */
	private class RouteLongClickListener implements View.OnLongClickListener{
		
		private CodeLy codeLy;
		private String flag;
		private int position;
		private boolean isChangeFiberFlag;
		
		public RouteLongClickListener(CodeLy codeLy, String flag, int position, boolean isChangeFiberFlag){
			this.codeLy = codeLy;
			this.flag = flag;
			this.position = position;
			this.isChangeFiberFlag = isChangeFiberFlag;
		}
		
		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			//没有设备编码时从路由文字中截取
			String bm = codeLy.getBm();
			// Same truncation as in onCreate, but the derived code is used only for this menu and
			// not written back.
			if(ValueUtil.isEmpty(bm)){
				bm = codeLy.getLy();
				try{if(bm.indexOf("(") > 0) bm = bm.substring(0, bm.indexOf("("));} catch(Exception e){}
				try{if(bm.indexOf(" ") > 0) bm = bm.substring(0, bm.indexOf(" "));} catch(Exception e){}
				try{if(bm.indexOf("|") > 0) bm = bm.substring(0, bm.indexOf("|"));} catch(Exception e){}
			}
			
			// The "10" exclusion uses the converted type while isLocat parses the raw one. The two
			// extra query items depend on raw type "2" and this listener's flag: "2" adds
			// "该交接箱分线盒查询", "1" adds "该光交光分纤盒查询".
			if(isLocat(Short.valueOf(codeLy.getDevType()))
					&& !"10".equals(DevMinor.convertToDevType(codeLy.getDevType()))){
				DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "定位");
				LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(codeLy.getDevId() , bm, codeLy.getDevType());
				locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(locatEntityDialogLongClickItem);
			}
			
			if("2".equals(codeLy.getDevType()) && "2".equals(flag)){
				DialogLongClickItem dpOfJJxEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "该交接箱分线盒查询");
				DpOfJJXEntityDialogLongClickItemListener dpOfJJxEntityDialogLongClickItemListener = new DpOfJJXEntityDialogLongClickItemListener(codeLy.getDevId(), codeLy.getBm());
				dpOfJJxEntityDialogLongClickItem.setListener(dpOfJJxEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(dpOfJJxEntityDialogLongClickItem);
			}
			
			if("2".equals(codeLy.getDevType()) && "1".equals(flag)){
				DialogLongClickItem gfqhOfGJJxEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "该光交光分纤盒查询");
				GfqhOfGJJXEntityDialogLongClickItemListener gfqhOfGJJxEntityDialogLongClickItemListener = new GfqhOfGJJXEntityDialogLongClickItemListener(codeLy.getDevId(), codeLy.getBm());
				gfqhOfGJJxEntityDialogLongClickItem.setListener(gfqhOfGJJxEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(gfqhOfGJJxEntityDialogLongClickItem);
			}
			
			DialogUtil.longClickDialog(SnActivity.this, null, "链路节点", null, dialogLongClickItemList);
			return true;
		}
	}
	
	/**
	 * 更改纤时查询节点设备，进入设备选择界面
	 */
	private class QueryEntityDialogLongClickItemListener implements IDialogLongClickItemListener{
		
		private CodeLy codeLy;
		
		public QueryEntityDialogLongClickItemListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// A cloned snapshot of the original route, sent as codeLyListOld next to the live
			// codeLyList.
			List<CodeLy> codeLyListOld = new ArrayList<CodeLy>();
			for(int i = 0; i < codeLyList.size(); i++){
				CodeLy codeLy = codeLyList.get(i);
				codeLyListOld.add(codeLy.clone());
			}
			Bundle bundle = new Bundle();
			// The device types offered depend on route and node: a two-node route of converted
			// types "10" then "9", and any type "9" node, get the same fixed list; a type "2" node
			// in flag "2" mode gets another; other nodes get their own type name first followed by
			// the rest.
			if ( codeLyList.size() == 2
					&& "10".equals(DevMinor.convertToDevType(codeLyList.get(0).getDevType()))
					&& "9".equals(DevMinor.convertToDevType(codeLyList.get(1).getDevType()))) {
				if("579".equals("579")){
					String[] devTypeStrings = {"光分纤盒", "光交接箱","综合配线箱"};
		    		bundle.putStringArray("devTypeStrings", devTypeStrings);
				}else{
					String[] devTypeStrings = {"光分纤盒", "光交接箱","ODF","光分路器"};
		    		bundle.putStringArray("devTypeStrings", devTypeStrings);
				}
				
				
 			} else if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))){
						if("579".equals("579")){
							String[] devTypeStrings = {"光分纤盒", "光交接箱","综合配线箱"};
				    		bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else{
							String[] devTypeStrings = {"光分纤盒", "光交接箱","ODF"};
				    		bundle.putStringArray("devTypeStrings", devTypeStrings);
						}
						
		   } 
			else if("2".equals(DevMinor.convertToDevType(codeLy.getDevType())) && "2".equals(flag))
			 {
					String[] devTypeStrings = {"交接箱", "综合配线箱","直配分线盒"};
					bundle.putStringArray("devTypeStrings", devTypeStrings);
			 }
			else{
						//其他设备可选除本身外的各类设备
						if("光分路器".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光交接箱", "光分纤盒", "光终端盒","ODF","MODF","综合配线箱","IDF","光纤总配线架"};
    						bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("光交接箱".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光分纤盒", "光终端盒","ODF","MODF","综合配线箱","IDF","光纤总配线架"};
    						bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("光分纤盒".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光终端盒","ODF","MODF","综合配线箱","IDF","光纤总配线架"};
    						bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("光终端盒".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","ODF","MODF","综合配线箱","IDF","光纤总配线架"};
    						bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("ODF".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","光终端盒","MODF","综合配线箱","IDF","光纤总配线架"};
							bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("MODF".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","光终端盒","ODF","综合配线箱","IDF","光纤总配线架"};
							bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("综合配线箱".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","光终端盒","ODF","MODF","IDF","光纤总配线架"};
							bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("IDF".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","光终端盒","ODF","MODF","综合配线箱","光纤总配线架"};
							bundle.putStringArray("devTypeStrings", devTypeStrings);
						}else if("光纤总配线架".equals(getDefaultDevType())){
							String[] devTypeStrings = {getDefaultDevType() , "光分路器","光交接箱","光分纤盒","光终端盒","ODF","MODF","综合配线箱","光纤总配线架"};
							bundle.putStringArray("devTypeStrings", devTypeStrings);
					}
			}
			bundle.putString("oldGrType", grType);
			bundle.putSerializable("codeLy", codeLy);
			bundle.putSerializable("codeLyList", (Serializable)codeLyList);
			bundle.putSerializable("codeLyListOld", (Serializable)codeLyListOld);
			bundle.putSerializable("devOrderList", (Serializable)devOrderList);
 			// For a type "9" node the device under it is looked up synchronously, parsed by
 			// QueryGlDevOfObdActivityMessageListener, and its code is passed as devval1 when no
 			// exception was recorded.
 			if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))){
 				//根据OBD查找其下所挂的设备
 				ActivityMessage activityMessage = new QueryGlDevOfObdActivityMessage(codeLy.getDevId());
 				Message message = activityMessage.createMessage(SnActivity.this);
 				ActivityHandler activityHandler = new QueryOppositeDzInfoActivityHandler(SnActivity.this,false);
 				QueryGlDevOfObdActivityMessageListener doActivityMessageListener = new QueryGlDevOfObdActivityMessageListener(activityHandler);
 				activityHandler.setDoMessageActivityListener(doActivityMessageListener);
 				activityHandler.handleMessage(message);
 				AzSb asb = doActivityMessageListener.getAsb();
 		     	Exp queryGlDevOfObdExp = activityHandler.getExp();
 				if(queryGlDevOfObdExp == null&&!"".equals(asb)){
 					bundle.putString("devval1", asb.getAdsb());
 				}
 			}
 			// Type "9" nodes get "20_03" without devOrderList being read. Another node gets
 			// "20_03_04" when its code equals devOrderList[1], or equals devOrderList[2] while the
 			// original node at index 1 has type "9"; otherwise "20_03". devOrderList[2] is read
 			// only when the code differs from devOrderList[1].
 			if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))||
 					(!((codeLy.getBm().equals(devOrderList.get(1)))||(codeLy.getBm().equals(devOrderList.get(2)) &&
 								"9".equals(DevMinor.convertToDevType(codeLyList.get(1).getDevType())))))){
 				bundle.putString("functionFlag","20_03");
 			}else{
 				bundle.putString("functionFlag","20_03_04");
 			}
			IntentBase intent = new IntentBase(SnActivity.this,EntityQueryActivity.class,bundle,cfg,user);
			// Request code 1 marks this selection; the change-line selection uses 2.
			startActivityForResult(intent, 1);

		}
		
		/**
		 *  根据设备类型，得出对应的设备类型名称
		 */
		private String getDefaultDevType() {
			// Maps the converted type to the display name placed first in the choice list; "3" and
			// "9" both map to "光分纤盒", and unlisted types give "".
			String devType = DevMinor.convertToDevType(codeLy.getDevType());
			return ("2".equals(devType) ? "光交接箱" :
				("3".equals(devType) ? "光分纤盒" :
					("6".equals(devType) ? "光终端盒" :
						("1".equals(devType) ? "ODF" :
							("16".equals(devType) ? "MODF" :
								("9".equals(devType) ? "光分纤盒" :
									("4".equals(devType) ? "综合配线箱" :
										("7".equals(devType) ? "IDF" :
											("1".equals(devType) ? "光纤总配线架" : "")))))))));
		}
	}
	
	
	/**
	 * 更改线时长按节点查询设备的响应动作
	 */

	private class ChangeLineQueryEntityDialogLongClickItemListener implements IDialogLongClickItemListener{
		
		private CodeLy codeLy;
		
		public ChangeLineQueryEntityDialogLongClickItemListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// The progress dialog is shown before EntityQueryActivity opens; codeLyListOld is sent
			// empty here, and finishChangeDkPvo and mdfhlAndDevNo from onNewIntent are passed
			// along.
			DialogUtil.createProgressDialog(SnActivity.this, null, null);
			List<CodeLy> codeLyListOld = new ArrayList<CodeLy>();
			Bundle bundle = new Bundle();
          
			// The change-line menu creates this listener only for raw types "2", "4" and "3", so
			// from there such nodes get the fixed three-item list.
			if ("2".equals(codeLy.getDevType())||"4".equals(codeLy.getDevType())||"3".equals(codeLy.getDevType())){
					String[] devTypeStrings = {"交接箱", "综合配线箱","直配分线盒"};
					bundle.putStringArray("devTypeStrings", devTypeStrings);
			 }
			else{
						String[] devTypeStrings = {getDefaultDevType(),"MDF", "交接箱", "综合配线箱","直配分线盒"};
						bundle.putStringArray("devTypeStrings", devTypeStrings);
			}
			bundle.putSerializable("codeLy", codeLy);
			bundle.putSerializable("codeLyList", (Serializable)codeLyList);
			bundle.putSerializable("codeLyListOld", (Serializable)codeLyListOld);
			bundle.putString("functionFlag","40_04");
			bundle.putSerializable("finishChangeDkPvo", finishChangeDkPvo);
			bundle.putSerializable("mdfhlAndDevNo", mdfhlAndDevNo);
			IntentBase intent = new IntentBase(SnActivity.this,EntityQueryActivity.class,bundle,cfg,user);
			startActivityForResult(intent, 2);

		}
		
		/**
		 *  根据设备类型，得出对应的设备类型名称
		 */
		private String getDefaultDevType() {
			String devType = DevMinor.convertToDevType(codeLy.getDevType());
			return ("2".equals(devType) ? "光交接箱" :
				("3".equals(devType) ? "光分纤盒" :
					("6".equals(devType) ? "光终端盒" :
						("1".equals(devType) ? "ODF" :
							("16".equals(devType) ? "MODF" :
								("9".equals(devType) ? "光分纤盒" :
									("4".equals(devType) ? "综合配线箱" :
										("7".equals(devType) ? "IDF" :
											("1".equals(devType) ? "光纤总配线架" : "")))))))));
		}
	}
	
	
	
	/**
	 * 更改纤时点击链路节点，查询该设备的属性信息
	 */
	private class ChangeFiberRouteClickListener implements View.OnClickListener{
		
		private CodeLy codeLy;
		
		public ChangeFiberRouteClickListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		@Override
		public void onClick(View view) {
			// Type "10" nodes are skipped; others query their attributes with the route,
			// devOrderList, grType and changeType attached and mode "20_04".
			if(!"10".equals(codeLy.getDevType())){
				DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + codeLy.getBm() + " 属性信息...", null);
				DzActivityHandler activityHandler = new DzActivityHandler(SnActivity.this, SnActivity.this.flag , codeLyList , codeLy , "20_04");
				activityHandler.setDevOrderList(devOrderList);
				activityHandler.setOldGrType(grType);
				activityHandler.setChangeType(changeType);
				ActivityMessage activityMessage = new DzActivityMessage(codeLy.getBm(), SnActivity.this.flag);
				ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler,
						activityMessage);
				activityThread.start();
			}
		}
	}
	
	/**
	 * 更改线时点击链路节点，查询该设备的属性信息
	 */
	private class ChangeLineRouteClickListener implements View.OnClickListener{
		
		private CodeLy codeLy;
		
		public ChangeLineRouteClickListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		
		@Override
		public void onClick(View view) {
			
			// Raw types 12, 14, 13 and "1", and nodes whose converted type is "4", do not open the
			// attribute query; others query with mode "40" and changeType.
			String devType = codeLy.getDevType();
			
			//这些设备类型不支持查询属性信息
			if(  String.valueOf(12).equals(devType)
			  || String.valueOf(14).equals(devType)
			  || String.valueOf(13).equals(devType)
			  || "4".equals(DevMinor.convertToDevType(devType)) 
			  || "1".equals(devType)) {
				return;
			}

			DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + codeLy.getBm() + " 属性信息...", null);
			DzActivityHandler activityHandler = new DzActivityHandler(SnActivity.this, SnActivity.this.flag , codeLyList , codeLy , "40");
			activityHandler.setChangeType(changeType);
			ActivityMessage activityMessage = new DzActivityMessage(codeLy.getBm() , SnActivity.this.flag);
			
			ActivityThread activityThread = new ActivityThread(SnActivity
					.this, activityHandler,
					activityMessage);

			activityThread.start();
			
			return;
		}
	}
	
	/**
	 * 更改线时长按链路节点的操作
	 */
	private class ChangeLineRouteLongClickListener implements View.OnLongClickListener{
		
		private CodeLy codeLy;
		
		public ChangeLineRouteLongClickListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}

		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			//可定位的设备显示定位功能
			if(isLocat(Short.valueOf(codeLy.getDevType())) && !codeLy.getDevType().equals("10")){
				DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "定位");
				LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(codeLy.getDevId() , codeLy.getBm(),codeLy.getDevType());
				locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(locatEntityDialogLongClickItem);
			}

			if("2".equals(codeLy.getDevType()) || "4".equals(codeLy.getDevType()) || "3".equals(codeLy.getDevType())){	//可查询的设备类型：2,4,3
				DialogLongClickItem queryEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "查询");
				ChangeLineQueryEntityDialogLongClickItemListener queryEntityDialogLongClickItemListener = new ChangeLineQueryEntityDialogLongClickItemListener(codeLy);
				queryEntityDialogLongClickItem.setListener(queryEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(queryEntityDialogLongClickItem);
			}
			
			//类型为12、14、13的设备可以进行删除操作
			if((12 ==  Short.valueOf(codeLy.getDevType()).shortValue()) 
					|| (14 == Short.valueOf(codeLy.getDevType()).shortValue()) 
					|| (13 == Short.valueOf(codeLy.getDevType()).shortValue())){
				DialogLongClickItem deleteDlDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "删除");
				DeleteDlDialogLongClickItemListener deleteDlDialogLongClickItemListener = new DeleteDlDialogLongClickItemListener(codeLy);
				deleteDlDialogLongClickItem.setListener(deleteDlDialogLongClickItemListener);
				dialogLongClickItemList.add(deleteDlDialogLongClickItem);
			}
			
			DialogUtil.longClickDialog(SnActivity.this, null, "链路节点", null, dialogLongClickItemList);
			return true;
		}
		
	}
	
	private class DeleteDlDialogLongClickItemListener implements IDialogLongClickItemListener{

		private CodeLy codeLy;
		public DeleteDlDialogLongClickItemListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// Both branches remove three neighbouring nodes, the match and the ones before and
			// after it, highest index first so lower indices stay valid: e.g. [A, B, C, D, E] with
			// the match at 2 becomes [A, E]. The match must therefore have a node on each side.
			Bundle bundle = new Bundle();
			List<CodeLy> codeLyListOld = new ArrayList<CodeLy>();
			for(int i = 0; i < codeLyList.size(); i++){
				CodeLy codeLy = codeLyList.get(i);
				codeLyListOld.add(codeLy.clone());
			}
			
			// With a new route in progress, the first node of the same type is removed from
			// codeLyListNew itself; otherwise the removal is done on the cloned snapshot, matching
			// by device id and code, and the original route is left untouched.
			if(codeLyListNew != null && codeLyListNew.size() != 0){
				//在新路由中执行删除动作
				for(int i = 0; i < codeLyListNew.size(); i++){
					if(codeLy.getDevType().equals(codeLyListNew.get(i).getDevType())){	
						//删除该节点及其前后两个节点
						codeLyListNew.remove(i + 1);
						codeLyListNew.remove(i);
						codeLyListNew.remove(i - 1);
						break;
					}
				}
				bundle.putSerializable("codeLyListNew", (Serializable)codeLyListNew);
			}else{
				for(int i = 0; i < codeLyListOld.size(); i++){
					CodeLy codeLyOld = codeLyListOld.get(i);
					if(codeLy.getDevId().equals(codeLyOld.getDevId()) && codeLy.getBm().equals(codeLyOld.getBm())){
						//删除该节点及其前后两个节点
						codeLyListOld.remove(i + 1);
						codeLyListOld.remove(i);
						codeLyListOld.remove(i - 1);
						break;
					}
				}
				bundle.putSerializable("codeLyListNew", (Serializable)codeLyListOld);
			}
			
			// onNewIntent is called directly with 100505, which redraws the new route and enables
			// the change-line confirm button.
			bundle.putInt("activityFlag" , 100505);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			onNewIntent(intent);
			
		}
	}
	
	private class DeleteDialogLongClickItemListener implements IDialogLongClickItemListener{

		public DeleteDialogLongClickItemListener(){}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			// Builds a new route from the original's end nodes: a clone of a last node of type
			// "9", preceded by a clone of a first node of type "10"; e.g. [T, X, Y] with T "10"
			// and Y "9" gives [T', Y']. If neither matches, the list stays empty and onNewIntent
			// draws no node rows.
			List<CodeLy> codeLyList = new ArrayList<CodeLy>();
			if(SnActivity.this.codeLyList.get(SnActivity.this.codeLyList.size() - 1).getDevType().equals("9")){	//最后一个节点是obd
				codeLyList.add(0, SnActivity.this.codeLyList.get(SnActivity.this.codeLyList.size() - 1).clone());
			}
			
			if(SnActivity.this.codeLyList.get(0).getDevType().equals("10")){	//第一个节点类型为10
				codeLyList.add(0, SnActivity.this.codeLyList.get(0).clone());
			}
			
			Bundle bundle = new Bundle();
			bundle.putInt("activityFlag" , 100502);
			bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			onNewIntent(intent);
			
		}
	}
	
	private class DpOfJJXEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String id0;
		private String bm;
		
		public DpOfJJXEntityDialogLongClickItemListener(String id0, String bm) {
			this.id0 = id0;
			this.bm = bm;
		}
		
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view, int position,
				long id) {
			// The box query with id0 and bm runs on an ActivityThread behind a progress dialog;
			// GetDpByJJXActivityHandler receives the reply together with the request object built
			// here.
			DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + bm + " 设备...", null);
			DpOfJJx dpOfJJx = new DpOfJJx();
			dpOfJJx.setBm(bm);
			dpOfJJx.setId0(id0);
			GetDpByJJXActivityHandler activityHandler = new GetDpByJJXActivityHandler(SnActivity.this , dpOfJJx , bm);
			
			GetDpByJJXActivityMessage activityMessage = new GetDpByJJXActivityMessage(id0, bm);
			ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}
	
	private class GfqhOfGJJXEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String devbm;
		private String devid;
		
		public GfqhOfGJJXEntityDialogLongClickItemListener(String devid,String devbm) {
			this.devbm = devbm;
			this.devid = devid;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view, int position,
				long id) {
			DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + devid + " 设备...", null);
			GfqhByGj gfqhByGj = new GfqhByGj();
			gfqhByGj.setBm(devbm);
			gfqhByGj.setId0(devid);
			GfqhInfoByGJActivityHandler activityHandler = new GfqhInfoByGJActivityHandler(SnActivity.this , gfqhByGj , devbm);
			
			GfqhInfoByGJActivityMessage activityMessage = new GfqhInfoByGJActivityMessage(devid, devbm);
			ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}

	/**
	 * 查询预制标签
	 */
	private class QueryLableDialogLongClickItemListener implements IDialogLongClickItemListener{

		private Grly grly;
		private String grbm;
		public QueryLableDialogLongClickItemListener(Grly grly,String grbm){
			this.grly = grly;
			this.grbm = grbm;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// Unlike the other actions, this label query runs synchronously on the calling thread,
			// then a dialog shows the result; a non-empty label can be long-pressed to copy it.
			DialogUtil.createProgressDialog(SnActivity.this,"正在查询...", null);
			QueryYZBQActivityHandler activityHandler = new QueryYZBQActivityHandler(SnActivity.this);
			ActivityMessage activityMessage = new QueryYZBQActivityMessage(grly, grbm);
			Message message = activityMessage.createMessage(SnActivity.this);
			activityHandler.handleMessage(message);
			String yzbq = activityHandler.getYzbq();
			//标签布局文件
			View detailView = LayoutInflater.from(SnActivity.this).inflate(R.layout.query_yzbq_detail_activity ,null);
			TextView textView = (TextView)detailView.findViewById(R.id.yzbq_detail_bm);
			if(!ValueUtil.isEmpty(yzbq)){
				textView.setText(yzbq);
				textView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				textView.setOnLongClickListener(new YzbqOnLongClickListener());
			}
			
			DialogUtil.oneAlertViewDialog(activity, null, "预制标签", detailView, null, null);
		}
		
	}
	
	/**
	 * 设备定位
	 */
	private class LocatEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String id0;
		private String type;
		private String bm;
		public LocatEntityDialogLongClickItemListener(String id0, String bm,String type){
			this.id0 = id0;
			this.type = type;
			this.bm = bm;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			//判断是否支持地图
			if(LocationCfg.isInitMap())
			{
				// Runs only when LocationCfg reports map support; the device is then looked up by
				// code and type with the screen's flag and functionFlag on an ActivityThread,
				// otherwise a notice naming the Android version is shown.
				DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + bm + " 位置...", null);
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(bm);
				locatDev.setDgFlag(SnActivity.this.flag);
				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(SnActivity.this, locatDev);
				activityHandler.setFunctionFlag(SnActivity.this.functionFlag);
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage("", bm , type);
				ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
			else
			{
				//本机的android版本过低,不支持地图
				DialogUtil.oneAlertDialog(SnActivity.this, 
						"您的Android系统版本("+ PhoneSystemServiceUtil.getAndroidVersion() +
						")过低, 2.3及以上版本才支持地图功能...", 
						"温馨提示", null, null);
			}
		}
	}
	
	/**
	 * 网格定位
	 */
	private class LocatGridDialogLongClickItemListener implements IDialogLongClickItemListener{

		/**
		 * Grid locate follows the same pattern: map support check, then an ActivityThread looks up
		 * the grid position with the screen's flag and functionFlag.
		 */
		private String gridBm;
		public LocatGridDialogLongClickItemListener(String gridBm){
			this.gridBm = gridBm;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			//判断是否支持地图
			if(LocationCfg.isInitMap())
			{
				DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + gridBm + " 位置...", null);
				LocatGridDev locatGridDev = new LocatGridDev();
				locatGridDev.setGridBm(gridBm);
				locatGridDev.setDgFlag(SnActivity.this.flag);
				GetPositionByGridBmActivityHandler activityHandler = new GetPositionByGridBmActivityHandler(SnActivity.this, locatGridDev);
				activityHandler.setFunctionFlag(SnActivity.this.functionFlag);
				GetPositionByGridBmActivityMessage activityMessage = new GetPositionByGridBmActivityMessage(gridBm);
				ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
			else
			{
				//本机的android版本过低,不支持地图
				DialogUtil.oneAlertDialog(SnActivity.this, 
						"您的Android系统版本("+ PhoneSystemServiceUtil.getAndroidVersion() +
						")过低, 2.3及以上版本才支持地图功能...", 
						"温馨提示", null, null);
			}
		}
	}
	
	/**
	 * 关联号码定位，定位路由上的设备
	 */
	private class LocatCodeListDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String code;
		private String type;
		private List<LocatCodeDev> locatCodeDevs;
		public LocatCodeListDialogLongClickItemListener(String code, String type,List<LocatCodeDev> locatCodeDevs){
			this.code = code;
			this.type = type;
			this.locatCodeDevs = locatCodeDevs;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			//判断是否支持地图
			if(LocationCfg.isInitMap())
			{
				// Devices already converted by the long-click listener are shown directly via
				// doMessage(null) with no server call; with none, the position is looked up by
				// code and the given type.
				if(this.locatCodeDevs.size() > 0){
					new GetPositionByCodeActivityHandler(SnActivity.this,this.locatCodeDevs).doMessage(null);
				}else{
					DialogUtil.createProgressDialog(SnActivity.this, "正在查询" + code + " 位置...", null);
					List<LocatCodeDev> locatCodeDevs = new ArrayList<LocatCodeDev>();
					GetPositionByCodeActivityHandler activityHandler = new GetPositionByCodeActivityHandler(SnActivity.this,locatCodeDevs);
					activityHandler.setFunctionFlag(SnActivity.this.functionFlag);
					GetPositionByCodeActivityMessage activityMessage = new GetPositionByCodeActivityMessage(code, type);
					ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
					activityThread.start();
				}
			}
			else
			{
				//本机的android版本过低,不支持地图
				DialogUtil.oneAlertDialog(SnActivity.this, 
						"您的Android系统版本("+ PhoneSystemServiceUtil.getAndroidVersion() +
						")过低, 2.3及以上版本才支持地图功能...", 
						"温馨提示", null, null);
			}
		}
	}
	
	private class FinishChangeFiberRunnable implements Runnable 
	{
		
		private String operCause;

		public FinishChangeFiberRunnable(String operCause) {
			this.operCause = operCause;
		}

		public void run() {
			// Looper.loop() blocks until the looper quits, so this thread keeps running after the
			// work is done, for the dialogs it showed, until onDestroy quits it.
			Looper.prepare();
			// Registered right after prepare so onDestroy can quit it; Android's Dialog and
			// Handler need a Looper on the thread that creates them, which is why this worker
			// prepares one before finishChangeFiberClickRun.
			confirmLoopers.add(Looper.myLooper());
			finishChangeFiberClickRun(operCause);
			Looper.loop();
		}
	}
	
	/**
	 * 执行更改线的runnable
	 */
	private class FinishChangeLineRunnable implements Runnable{
		/**
		 * Has no Looper of its own: finishChangeLine runs it inside a thread that prepares one.
		 */
		private String operCause;
		public FinishChangeLineRunnable(String operCause){
			this.operCause = operCause;
		}

		@Override
		public void run() {
			finishChangeLineClickRun(operCause);
		}
	}
	
	private class GiveUpFinishChangeFiber implements DialogInterface.OnClickListener {
		private Intent intent;
		
		public GiveUpFinishChangeFiber(Intent intent) {
			this.intent = intent;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			// Discarding changes repeats backImgBtnClick's choice: changeType 2 closes this
			// screen, other values start the intent prepared there.
			if(changeType == 2) {
				finish();
			} else {
				startActivity(intent);
			}
		}
	}
	
	private class CanChangeFiberActivityMessageListener implements IDoActivityMessageListener{
		
		private boolean canChangeFiber = false;
		private ActivityHandler activityHandler;
		
		public CanChangeFiberActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		
		public boolean getCanChangeFiber() {
			return canChangeFiber;
		}

		@Override
		public void doMessage(Message message) {
			
			// SUCCESS "1" leads to QUERYRESULT, where passCode "0" allows the change and anything
			// else records an exception with desc; passCode defaults to "1" when empty, so an
			// empty passCode refuses. Another SUCCESS value records an exception with ErrInfo. A
			// parse failure before the root exists records only the IO or XML exception.
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
	
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			
			if ("1".equals(success)) {
				
				Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
		
				String passCode = "1";
				String desc = "";
				Node passCodeNode = queryResultElement.getElementsByTagName("passCode").item(0).getFirstChild();
				if (passCodeNode != null) {
					passCode = passCodeNode.getNodeValue();
				}
				
				Node descNode = queryResultElement.getElementsByTagName("desc").item(0).getFirstChild();
				if (descNode != null) {
					desc = descNode.getNodeValue();
				}
				
				if("0".equals(passCode)) {
					canChangeFiber = true;
				} else {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: "+ desc));
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "+ rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	
	/**
	 * Copy-only menu for the address row; the grid and fiber-route rows below work the same way,
	 * with the grid-code row adding a locate item.
	 */
	private class CustAddrTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			DialogUtil.longClickDialog(SnActivity.this, null, "客户地址", null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	private class WgTextViewLongClickListener implements View.OnLongClickListener{
		private String title;
		public WgTextViewLongClickListener(String title){
			this.title = title;
		}
		
		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			//网格定位
			if("网格编码".equals(title) && !ValueUtil.isEmpty(SnActivity.this.wg.getWgbm())){
				// Only the row titled "网格编码", and only with a non-empty grid code, gets the locate
				// item; the title is the one passed in onCreate.
				DialogLongClickItem locatGridDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "定位");
				LocatGridDialogLongClickItemListener locatGridDialogLongClickItemListener = new LocatGridDialogLongClickItemListener(SnActivity.this.wg.getWgbm());
				locatGridDialogLongClickItem.setListener(locatGridDialogLongClickItemListener);
				dialogLongClickItemList.add(locatGridDialogLongClickItem);
			}
			
			DialogUtil.longClickDialog(SnActivity.this, null, title, null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	private class GrbmTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			DialogUtil.longClickDialog(SnActivity.this, null, "光路编码", null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	private class YzbqOnLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			DialogUtil.longClickDialog(SnActivity.this, null, "预制标签", null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	private class GetKjxQxActivityMessageListener implements IDoActivityMessageListener{

		private ActivityHandler activityHandler;
		private String error;
		
		public GetKjxQxActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		public String getError() {
			return error;
		}
		@Override
		public void doMessage(Message message) {
			
			// error receives the ErrInfo text when that element has content and stays null
			// otherwise; finishChangeLineClickRun treats non-empty text with no exception as a
			// refusal.
			String result = (String)(message.obj);

			try {
				Element rootElement = new DomReadBase(result).getRoot();
				if(rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
	}
	
	private class GetDevAuthorityActivityMessageListener implements IDoActivityMessageListener{

		private ActivityHandler activityHandler;
		
		public GetDevAuthorityActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		private String error;
		private String flag;
		
		public String getFlag() {
			return flag;
		}
		public void setError(String error) {
			this.error = error;
		}
		public String getError() {
			return error;
		}
		@Override
		public void doMessage(Message message) {
			
			String result = (String)(message.obj);
			
			String success = "";
			Element rootElement = null;

			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			
			if("1".equals(success)){

				Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
				
				flag = queryResultElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();

				Node ErrorNode = queryResultElement.getElementsByTagName("ERROR").item(0).getFirstChild();
				
				if(ErrorNode != null){
					ErrorNode.getNodeValue();
				}else{
					error = "";
				}
			}else if (rootElement != null){
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "+ rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	
	private class QueryCrmAssetByCodeActivityMessageListener implements IDoActivityMessageListener{
		private ActivityHandler activityHandler;
		public QueryCrmAssetByCodeActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		private CrmAsset crmAsset;
		public CrmAsset getCrmAsset() {
			return crmAsset;
		}
		
		@Override
		public void doMessage(Message message) {
			// CrmAsset is built only when SUCCESS and FLAG are both "1"; CRMINSID, WORKORDERID and
			// CHANGETYPE are each copied when they have text, and every PRODINS text is appended
			// to getRelProdins(). A FLAG other than "1" records ERROR, a SUCCESS other than "1"
			// records ErrInfo, and crmAsset stays null in both.
			String result = (String) message.obj;

			String success = "";
			Element rootElement = null;
	
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) {

				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();

				if ("1".equals(flag)) {
					crmAsset = new CrmAsset();
					Element queryResultElement = (Element) rootElement.getElementsByTagName(
									"QUERYRESULT").item(0);
					
					// 获取CRMINSID
					Node crmInsidNode = queryResultElement.getElementsByTagName(
							"CRMINSID").item(0).getFirstChild();
					if (crmInsidNode != null) {
						crmAsset.setCrmInsid(crmInsidNode.getNodeValue());
					}
					
					// 获取WORKORDERID
					Node wordOrderIdNode = queryResultElement.getElementsByTagName(
							"WORKORDERID").item(0).getFirstChild();
					if (wordOrderIdNode != null) {
						crmAsset.setWorkOrderId(wordOrderIdNode.getNodeValue());
					}
					
					// 获取CHANGETYPE
					Node changeTypeNode = queryResultElement.getElementsByTagName(
							"CHANGETYPE").item(0).getFirstChild();
					if (changeTypeNode != null) {
						crmAsset.setChangeType(changeTypeNode.getNodeValue());
					}
					
					// 关联产品信息
					NodeList prodinsNodeList = queryResultElement.getElementsByTagName("PRODINS");
					for(int i = 0 ; i < prodinsNodeList.getLength(); i++){
						Node prodinsNode = prodinsNodeList.item(i).getFirstChild();
						if(prodinsNode != null){
							crmAsset.getRelProdins().add(prodinsNode.getNodeValue());
						}
					}
				} else {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: "
							+ rootElement.getElementsByTagName("ERROR").item(0)
									.getFirstChild().getNodeValue()));
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0)
								.getFirstChild().getNodeValue()));
			}
		}
	}
	
	private class QueryGlDevOfObdActivityMessageListener implements IDoActivityMessageListener{
		private ActivityHandler activityHandler;
		public QueryGlDevOfObdActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		private AzSb asb;
		public AzSb getAsb() {
			return asb;
		}
		@Override
		public void doMessage(Message message) {
			
			// DEVID, DEVBM and DEVTYPE are each read only when the element exists, but an existing
			// element must have text; asb stays null unless SUCCESS and FLAG are both "1".
			String result = (String) message.obj;

			String success = "";
			Element rootElement = null;
	
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) {

				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();

				if ("1".equals(flag)) {
					asb = new AzSb();
					Element queryResultElement = (Element) rootElement.getElementsByTagName(
									"QUERYRESULT").item(0);
					
					// 获取DEVID
					Node devIdNode = queryResultElement.getElementsByTagName(
							"DEVID").item(0);
					if (devIdNode != null) {
						asb.setAdsbId(devIdNode.getFirstChild().getNodeValue());
					}
					
					// 获取DEVBM
					Node devBmNode = queryResultElement.getElementsByTagName(
							"DEVBM").item(0);
					if (devBmNode != null) {
						asb.setAdsb(devBmNode.getFirstChild().getNodeValue());
					}
					
					// 获取DEVTYPE
					Node devTypeNode = queryResultElement.getElementsByTagName(
							"DEVTYPE").item(0);
					if (devTypeNode != null) {
						asb.setAdsbType(devTypeNode.getFirstChild().getNodeValue());
					}
				} else {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: "
							+ rootElement.getElementsByTagName("ERROR").item(0)
									.getFirstChild().getNodeValue()));
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0)
								.getFirstChild().getNodeValue()));
			}
			
		}
		
	}
	
	private class FinishChangeFiberActivityMessageListener implements IDoActivityMessageListener{
		private ActivityHandler activityHandler;
		public FinishChangeFiberActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		private String grbm;
		private String grmc;
		private String error;
		
		public String getGrbm() {
			return grbm;
		}
		public void setGrmc(String grmc) {
			this.grmc = grmc;
		}
		public String getGrmc() {
			return grmc;
		}
		public String getError() {
			return error;
		}
		@Override
		public void doMessage(Message message) {
			// On failure the ERROR or ErrInfo text is kept in error, and an exception is recorded
			// only when that text does not contain the logged-in user's name;
			// finishChangeFiberClickRun relies on this to offer releasing an occupation instead of
			// treating it as a plain failure.
			String result = (String) message.obj;

			String success = "";
			Element rootElement = null;
	
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) {

				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();

				if ("1".equals(flag)) {
					
					Element queryResultElement = (Element) rootElement.getElementsByTagName(
									"QUERYRESULT").item(0);
					
					// 获取GRBM
					Node grbmNode = queryResultElement.getElementsByTagName(
							"GRBM").item(0);
					if (grbmNode != null) {
						grbm = grbmNode.getFirstChild().getNodeValue();
					}
					
					// 获取GRMC
					Node grmcNode = queryResultElement.getElementsByTagName(
							"GRMC").item(0);
					// GRMC, unlike GRBM, is expected to exist in a successful reply; only its text
					// is optional.
					if (grmcNode.getFirstChild() != null) {
						grmc = grmcNode.getFirstChild().getNodeValue();
						setGrmc(grmc);
					}
				} else {
					error = rootElement.getElementsByTagName("ERROR").item(0)
					.getFirstChild().getNodeValue();
					if(!error.contains(getLoginUser().getUsername())){
					activityHandler.setExp(new Exp(Exp.EXP, "100000: "
							+ rootElement.getElementsByTagName("ERROR").item(0)
									.getFirstChild().getNodeValue()));
					}
				}
			} else if (rootElement != null) {
				error = rootElement.getElementsByTagName("ErrInfo").item(0)
				.getFirstChild().getNodeValue();
				if(!error.contains(getLoginUser().getUsername())){
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0)
								.getFirstChild().getNodeValue()));
				}
			}
			
		}
	}
	
	private class DeleteStateOf88ActivityMessageListener implements IDoActivityMessageListener{
		
		private String flag;
		private ActivityHandler activityHandler;
		
		public DeleteStateOf88ActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		public String getFlag() {
			return flag;
		}
		public String getError() {
			return error;
		}
		private String error;
		@Override
		public void doMessage(Message message) {

			// SUCCESS is read only so that a missing element raises the XML exception; the result
			// is FLAG's text, which the caller compares with "1".
			String result = (String)(message.obj);

			try {
				Element rootElement = new DomReadBase(result).getRoot();
				rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
				flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
	}
	private class QueryChangeFiberIsGdActivityMessageListener implements IDoActivityMessageListener{
		private String flag;
		private String error;
		private ActivityHandler activityHandler;
			
		public QueryChangeFiberIsGdActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		public void setFlag(String flag) {
			this.flag = flag;
		}
		public void setError(String error) {
			this.error = error;
		}
		public String getFlag() {
			return flag;
		}
		public String getError() {
			return error;
		}
		@Override
		public void doMessage(Message message) {
			
			String result = (String) message.obj;
			
			// SUCCESS and FLAG must both exist or the XML exception is recorded; error is set only
			// when ErrInfo has text, so it stays null on replies without one.
			try {
				Element rootElement = new DomReadBase(result).getRoot();
				rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
				flag = rootElement.getElementsByTagName("FLAG").item(0)
						.getFirstChild().getNodeValue();
				if(rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
				setFlag(flag);
				setError(error);
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			
		}
		
	}
	
	/**
	 * 更改原因的Dialog动作实现类
	 */
	private class OperCauseClickItemListener implements IDialogLongClickItemListener{
		
		/**
		 * Holds the cause text shown in the picker; choosing it puts exactly this text into the
		 * cause field that finishChangeFiber and finishChangeLine read.
		 */
		private String operCause;
		
		public OperCauseClickItemListener(String operCause){
			this.operCause = operCause;
		}
		
		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			((EditText)findViewById(R.id.linequery_sn_activity_opercause)).setText(operCause);
		}
		
	}
	
	/**
	 * 关联号码的点击
	 */
	private class CodeItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long id) {

			String code = ((TextView) view.findViewById(R.id.app_listview_item_onlyone_text)).getText().toString();
			// The two fixed rows do nothing. In flag "1" mode the queried number itself opens the
			// ScActivityHandler query; any other number opens the KdsxActivityHandler query with
			// the mode, sn, changeType and all related numbers. Clickable number rows come from
			// codeList, so getCodeList sees a non-null list here.
			if (!"关联号码".equals(code) && !"无".equals(code)) 
			{
				if("1".equals(flag) && code.equals(sn)){
					DialogUtil.createProgressDialog(SnActivity.this, null, null);
					ActivityHandler activityHandler = new ScActivityHandler(SnActivity.this);
					ActivityMessage activityMessage = new ScActivityMessage(sn);
					ActivityThread activityThread = new ActivityThread(SnActivity.this, activityHandler, activityMessage);
					activityThread.start();
					return;
				}
				DialogUtil.createProgressDialog(SnActivity.this, null, null);
				ActivityHandler activityHandler = new KdsxActivityHandler(
						SnActivity.this, code);
				activityHandler.setFunctionFlag(functionFlag);
				((KdsxActivityHandler)activityHandler).setSn(sn);
				((KdsxActivityHandler)activityHandler).setChangeLineType(changeType);
				((KdsxActivityHandler)activityHandler).setGlCodes(getCodeList());
				ActivityMessage activityMessage = new KdsxActivityMessage(code);

				ActivityThread activityThread = new ActivityThread(
						SnActivity.this, activityHandler, activityMessage);

				activityThread.start();
			}
		}
	}
	
	/**
	 * 更改纤时长按链路节点的操作
	 */
	private class ChangeFiberRouteLongClickListener implements View.OnLongClickListener{
		
		private CodeLy codeLy;
		private int position;
		
		public ChangeFiberRouteLongClickListener(CodeLy codeLy , int position){
			this.codeLy = codeLy;
			this.position =  position;
		}
		
		@Override
		public boolean onLongClick(View view) {

			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			//复制功能
			dialogLongClickItemList.add(LongClickDialog
					.getCopyDialogLongClickItem(SnActivity.this,
							((TextView) view).getText().toString()));

			// Type "10" nodes get copy only. "查询" needs a type other than "10", "删除" a type other
			// than "9" and "10", and "定位" a type isLocat accepts other than "10"; "删除" resets the
			// new route to the original's end nodes through DeleteDialogLongClickItemListener.
			if (!codeLy.getDevType().equals("10")) {
				DialogLongClickItem queryEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "查询");
				QueryEntityDialogLongClickItemListener queryEntityDialogLongClickItemListener = new QueryEntityDialogLongClickItemListener(codeLy);
				queryEntityDialogLongClickItem.setListener(queryEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(queryEntityDialogLongClickItem);
			}

			if (!codeLy.getDevType().equals("9") && !codeLy.getDevType().equals("10")) {
				DialogLongClickItem deleteDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "删除");
				DeleteDialogLongClickItemListener deleteDialogLongClickItemListener = new DeleteDialogLongClickItemListener();
				deleteDialogLongClickItem.setListener(deleteDialogLongClickItemListener);
				dialogLongClickItemList.add(deleteDialogLongClickItem);
			}

			// 可定位的设备显示定位功能
			if (isLocat(Short.valueOf(codeLy.getDevType()))
					&& !codeLy.getDevType().equals("10")) {
				DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(
						DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
				LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(
						codeLy.getDevId(), codeLy.getBm(), codeLy.getDevType());
				locatEntityDialogLongClickItem
						.setListener(locatEntityDialogLongClickItemListener);
				dialogLongClickItemList.add(locatEntityDialogLongClickItem);
			}
		
			DialogUtil.longClickDialog(SnActivity.this, null, "链路节点",
					null, dialogLongClickItemList);

			return true;
		}
		
	}
	
	/**
	 * 更改线新路由节点的长按操作
	 */
	private class ChangeLineNewRouteLongClickListener implements View.OnLongClickListener{
		
		private CodeLy codeLy;
		
		public ChangeLineNewRouteLongClickListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}
		
		@Override
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			//复制功能
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(SnActivity.this,((TextView)view).getText().toString()));
			
			//类型为12、14、13的设备可以进行删除操作
			if((12 ==  Short.valueOf(codeLy.getDevType()).shortValue()) 
					|| (14 == Short.valueOf(codeLy.getDevType()).shortValue()) 
					|| (13 == Short.valueOf(codeLy.getDevType()).shortValue())){
				DialogLongClickItem deleteNewDlDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT , "删除");
				DeleteNewDlDialogLongClickItemListener deleteNewDlDialogLongClickItemListener = new DeleteNewDlDialogLongClickItemListener(codeLy);
				deleteNewDlDialogLongClickItem.setListener(deleteNewDlDialogLongClickItemListener);
				dialogLongClickItemList.add(deleteNewDlDialogLongClickItem);
			}
			
			DialogUtil.longClickDialog(SnActivity.this, null, "链路节点", null, dialogLongClickItemList);
			
			return true;
		}
	}
	
	private class DeleteNewDlDialogLongClickItemListener implements IDialogLongClickItemListener{
		
		private CodeLy codeLy;
		
		public DeleteNewDlDialogLongClickItemListener(CodeLy codeLy){
			this.codeLy = codeLy;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// Removes the first node of the same type and its two neighbours from codeLyListNew in
			// place, highest index first, then redraws through onNewIntent with 100505; the match
			// must have a node on each side.
			for(int i = 0; i < codeLyListNew.size(); i++){
				if(codeLy.getDevType().equals(codeLyListNew.get(i).getDevType())){	//删除该节点及其前后两个节点
					codeLyListNew.remove(i + 1);
					codeLyListNew.remove(i);
					codeLyListNew.remove(i - 1);
					break;
				}
			}
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("codeLyListNew", (Serializable)codeLyListNew);
			bundle.putInt("activityFlag" , 100505);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			onNewIntent(intent);
		}
	}
}
