/*
 * Shows the detail page of one network device (DzInfo) and, depending on the launching intent's
 * flag and functionFlag, adds OBD lists, pair ranges, trunk/parallel/liaison resource ranges,
 * panel pages, an inspection skill table or a paged grid of terminal remediation results. onCreate
 * reads every input from intent extras, fills the header and starts delayed queries. Their
 * runnables are posted to Handlers created on the main thread, so the synchronous handler call and
 * the view building inside them run there. Clicks pick a handler and a message from functionFlag
 * and pass them to ActivityThread. Listeners rewrite shared state such as functionFlag, codeLy,
 * codeLyList and codeLyListOld, so the order of earlier clicks decides which handler a later click
 * gets. In the remediation grid each page move first saves the twelve rows on screen, and page
 * moves, item edits and the leave photo are refused until the arrival photo is recorded.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.Media.MediaActivity;
import com.mividor.phone.activity.addrquery.AddrActivity;
import com.mividor.phone.activity.changefiber.IdleDzChangeLineActivity;
import com.mividor.phone.activity.map.CircumSearchActivity;
import com.mividor.phone.activity.rescover.AddCoverActivity;
import com.mividor.phone.activity.routinginspection.DevActivity;
import com.mividor.phone.activity.routinginspection.EveryItemDetailActivity;
import com.mividor.phone.activity.routinginspection.MainActivity;
import com.mividor.phone.activity.routinginspection.skillTableActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.cfg.ResCoverCfg;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.addrquery.AddrAbilityActivityHandler;
import com.mividor.phone.handler.authority.queryAuthorityActivityHandler;
import com.mividor.phone.handler.changefiber.HlmbDetailActivityHandler;
import com.mividor.phone.handler.changefiber.IdleDzChangeLineActivityHandler;
import com.mividor.phone.handler.changefiber.QueryHlmbActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.DzDetailActivityHandler;
import com.mividor.phone.handler.linequery.GMbActivityHandler;
import com.mividor.phone.handler.linequery.GetDpByJJXActivityHandler;
import com.mividor.phone.handler.linequery.GetLlPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.linequery.GetPxPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.linequery.GetZgPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.linequery.GetZgPxResJjxActivityHandler;
import com.mividor.phone.handler.linequery.GfqhInfoByGJActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GlxqActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.handler.rescover.AddCoverFirstAddrActivityHandler;
import com.mividor.phone.handler.rescover.CoverListActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteDzDeatilActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityHandler;
import com.mividor.phone.handler.routinginspection.QueryDevDzRouteRateActivityHandler;
import com.mividor.phone.handler.routinginspection.QueryGrInfoOnDzActivityHandler;
import com.mividor.phone.handler.routinginspection.UpdateRouteInfoActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.addrquery.AddrAbilityActivityMessage;
import com.mividor.phone.message.authority.queryAuthorityActivityMessage;
import com.mividor.phone.message.changefiber.HlmbDetailActivityMessage;
import com.mividor.phone.message.changefiber.QueryHlmbActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.DzDetailActivityMessage;
import com.mividor.phone.message.linequery.GMbActivityMessage;
import com.mividor.phone.message.linequery.GetDpByJJXActivityMessage;
import com.mividor.phone.message.linequery.GetLlPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.linequery.GetPxPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.linequery.GetZgPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.linequery.GetZgPxResJjxActivityMessage;
import com.mividor.phone.message.linequery.GfqhInfoByGJActivityMessage;
import com.mividor.phone.message.linequery.GlxqActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.linequery.QueryGlByDevidActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.message.rescover.AddCoverFirstAddrActivityMessage;
import com.mividor.phone.message.rescover.CoverListActivityMessage;
import com.mividor.phone.message.routinginspection.DevRouteDzDeatilActivityMessage;
import com.mividor.phone.message.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityMessage;
import com.mividor.phone.message.routinginspection.QueryDevDzRouteRateActivityMessage;
import com.mividor.phone.message.routinginspection.QueryGrInfoOnDzActivityMessage;
import com.mividor.phone.message.routinginspection.QueryGrInfoOnDzHasDoneActivityMessage;
import com.mividor.phone.message.routinginspection.UpdateRouteInfoActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.rescover.TeResAbility;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;
import com.mividor.phone.vo.service.authority.TcMenu;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DpOfJJx;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.GfqhByGj;
import com.mividor.phone.vo.service.linequery.Glxx;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.PairInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import com.evrilor.mividor.geometry.Dot;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Most fields below are set once from intent extras in onCreate. functionFlag, codeLy, codeLyList,
 * codeLyListOld, obdLevel, curPage and dzCurPage are also rewritten later by listeners, so their
 * value at click time depends on what the user did earlier on this page.
 */
@SuppressWarnings({"unchecked","unused"})
public class DzActivity extends ActivityBase {
	//页面显示的分光器信息
	/**
	 *当前设备信息对象
	 */
	private DzInfo dzInfo;
	// Previous device handed in by the caller; only the detail handler built for functionFlag
	// "20_03_05_01" in idleDzClick receives it.
	private DzInfo preDzInfo;
	// Position of the last photo. onActivityResult first reads the serialized "dot" extra into it,
	// then overwrites it with a Dot built from the startX and startY extras.
	private Dot dot;
	private static int m = 0;
	
	//页面显示的分光器下的芯对信息集合
	private List<PairInfo> pairInfoList;
	
	/**
	 * 用来存放同种功能中某一个资源信息的变量属性
	 */
	private CodeLy codeLy;
	/**
	 * 存放同种功能中的多个资源信息的变量属性
	 */
	private List<CodeLy> codeLyList;
	//存放之前的局向数据集合的变量属性
	private List<CodeLy> codeLyListOld;
	// Read only for functionFlag "20_01_05", where onCreate shows its bm and dz joined by "|" in
	// the checked-jxgqbm field; for that flag the intent must carry it.
	private CodeLy codeLyOwn;

	// Change type, 1 unless the intent's "changeType" extra overrides it. idleDzClick hands it to
	// the detail and change-line handlers, and an OBD click is refused with a notice while it
	// equals 2.
	private short changeType = 1;
	
	//页面显示的分光器下的OBD信息集合
	private List<Obd> obdList;
	/**
	 *OBD信息对象
	 */
	private Obd obd;
	// OBD level from the "obdLevel" extra, 0 when absent. Some idleDzClick branches set it to 1
	// and that value stays for later clicks. ObdTextViewClickListener starts from it but changes
	// only a local copy.
	private int obdLevel;
	/**
	 * 热备面板（Hlmb）信息集合
	 */
	private List<Hlmb> hlmbList;
	// Device codes in route order. ObdTextViewClickListener and the "20_04_01" branch of
	// idleDzClick index it directly at 0, 1, 2 and size-2, so those paths need the extra present
	// with enough entries.
	private List<String> devOrderList;
	
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates this
	 * object, and runnables posted to it run on that thread. Creating the object on a thread
	 * without a Looper throws.
	 */
	//定时器线程
	private Handler hlmbHandler = new Handler();
	// Carries QueryRunnable for trunk-item clicks. The 500 ms delay lets the progress dialog
	// opened in ZgResItemClickThread appear before the blocking authority check runs on the main
	// thread.
	private Handler queryHandler = new Handler();
	//终端交接id
	private String terminalExchangeId;

	/**
	 * 进入当前页标识
	 */
	
	//功能标识
	private String functionFlag;


	/**
	 * These handlers are created with the object, like the ones above, so they can be posted to at
	 * any time without a null check.
	 */
	//定时器线程
	private Handler devRouteQueryGjDzInfoHandler = new Handler();
	// One Handler per remediation page move: previous page, next page and jump to a typed page.
	// Each move is a separate delayed post on the main thread.
	private Handler showGrInfOnInfoHandler = new Handler();
	private Handler showGrInfOnNextInfoHandler = new Handler();
	private Handler showGrInfOnToPageInfoHandler = new Handler();

	
	private Handler queryNextGjDzInfoHandler = new Handler();

	//待做工单的光交端子信息布局
	LinearLayout devRouteLayout = null;
	// These three section layouts are looked up only inside getZgPxResJjxRun, and only when their
	// section has at least one item, so they stay null on pages that never show that section.
	private LinearLayout zgResJjxLayout;
	private LinearLayout pxResJjxLayout;
	private LinearLayout llResJjxLayout;
	// Starts as an empty object, so idleDzClick can hand a non-null value to the change-line
	// handler before the query returns. getZgPxResJjxRun then replaces it with whatever its
	// listener built.
	private ZgPxResJjx zgPxResJjx = new ZgPxResJjx();
	// Resource-type code sent with the cover-list and add-cover queries; it stays "" unless the
	// assignment in onCreate runs.
	private String netrestype = "";

	/**
	 * Read by the device-code menu, where the panel-info entry needs it to equal "1". The listener
	 * of the same name keeps its own copy, so parsing a reply there leaves this field unchanged.
	 */
	// 定位时传递的界面来源标识
	private String flag;

	
	// Carries FinishrouteRunnable 500 ms after finishroute opens its progress dialog, so the route
	// update and its result dialog run on the main thread once the dialog is showing.
	private Handler finishrouteRunnableHandler = new Handler();

	
	// teGrInfoOnDzList holds every terminal row of the device in display order.
	// teGrInfoOnDzListLast holds the stored results for the page on screen in that page's row
	// order, and showDzInfo pairs the two by offset within the page.
	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<TeGrInfoOnDz>();
	List<TeGrInfoOnDz> teGrInfoOnDzListLast = new ArrayList<TeGrInfoOnDz>();
	// teSkillTableInfoList starts with the records from the intent and gains the per-item Cur
	// objects as items are answered. TakePhoto compares its size with 13 or 11 before it allows
	// the leave photo.
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
	List<TeSkillTableInfo> teSkillTableInfoCurList = new ArrayList<TeSkillTableInfo>();
	List<TeSkillTableInfo> teSkillTableInfoAllList = new ArrayList<TeSkillTableInfo>();

	// Rows already remediated, from the intent. showDzInfo uses its size to choose the resume page
	// and to detect that every row is done, and queryAllDzGrInfoList uses it for the progress
	// ratio.
	List<TeGrInfoOnDz> teGrInfoOnDzListHasDone = new ArrayList<TeGrInfoOnDz>();
	
	// Receives the result of BitmapFactory.decodeFile in onActivityResult. Because
	// options.inJustDecodeBounds is set first, that call only measures the file and returns null.
	Bitmap bitMap = null;
	/**
	 *存储MdfHlAndDev信息对象
	 */
	private MdfHlAndDev mdfHlAndDev;
	
	private String oldGrType;
	
	//线路条数
	private String routeCount;
	// Progress value sent with the route update and the photo bundle. onActivityResult overwrites
	// it with the "rate" extra, and finishrouteFun sets it again from functionFlag before sending.
	private String rate = "";
	
	// One reusable record per skill item: the first thirteen serve device type "51" and the JZ
	// ones type "10". onActivityResult writes name, value and note into the matching object and
	// adds it to teSkillTableInfoList only if the list does not already contain it. clickFun
	// passes the same object to EveryItemDetailActivity.
	private TeSkillTableInfo  teSkillTableInfoWGCur = new TeSkillTableInfo();	
	private TeSkillTableInfo  teSkillTableInfoMSCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoLpCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoXnzjCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoMbCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFlpCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoDmCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFhnCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoTxzlCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFxCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFxqkCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoGlgdCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoPhbzCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZWGCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZMBCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZDMCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZFLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZTXZLCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZFXCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZBQCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZGLGDCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZODFCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZTMCur = new TeSkillTableInfo();	
	// Holds jxbm and jxmc for onZswkClick. It is set in onCreate for "140_02" when there is no
	// resCoverId, or by handlerResAbility from the first returned ability.
	private TeResAbility teResAbility = null;
	
	//存储拍照相关参数
	// 到场拍照图片控件
	ImageView imgViewStartPhoto = null;
	ImageView imgViewEndPhoto = null;
	// 到场拍照文字控件
	TextView textViewStart = null;
	// Photo marker returned with a skill item; when it equals "已上传" the item's photo cell is set
	// to "有".
	String textViewPhoto = "";
	Button finishBtn = null;
	// Decode options reused for every returned photo; onActivityResult sets inSampleSize 2 and
	// inJustDecodeBounds true before decoding.
	BitmapFactory.Options options = null;
	// Page number from the "page" extra. On the first load of the remediation grid, showDzInfo
	// resumes at this page, and fills it with the total page count when it is empty.
	private String page;
	
	// Task id and task log id from the intent. taskId0 keys every remediation save and query and
	// the photo bundle, and both ids go into the route update in finishrouteFun.
	private String taskId0,taskLogId0;
	
	// Remediation paging uses 12 rows per page, numbered from 1. showDzInfo recomputes dzCountPage
	// as the row count divided by 12, rounded up, e.g. 25 rows give 3 pages.
	private int dzCurPage = 1;
	private int dzCountPage = 1;
	// Shared by two pagers. For the panel list (99 panels per page) HlmbRunnable and the page
	// buttons set them. For the remediation jump, editPageDzClick stores the typed target here
	// before ShowGrInfOnDzToPageInfoFun copies it into dzCurPage.
	private int curPage = 1;
	private int countPage = 1;
	private String jxgqbm;


	/**采用定时器，异步查询主干和配线资源
	 */
	private class GetZgPxResJjxRunnable implements Runnable {
		
		@Override
		public void run() {
			// Posted with a delay to a Handler built in onCreate, so this runs on the main thread
			// and may build views right after the blocking query.
			getZgPxResJjxRun();
		}

	}
	
	/**
	 *    处理路由级联影射查询的Runnable.
	 *
	 */
	/**采用定时器，异步查询设备端子详细信息
	 */
	private class DevRouteQueryGjDzInfoRunnable implements Runnable {
		
		@Override
		public void run() {
			// Runs on the main thread through devRouteQueryGjDzInfoHandler. The returned list is
			// not needed here because the method also stores it in teGrInfoOnDzList.
			queryAllDzGrInfoList();
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.linequery_dz);
		super.onCreate(savedInstanceState);
		// Everything below reads the launching intent. Absent extras give null, or the default
		// given for the int and short extras. dzInfo is dereferenced without a check, so the
		// caller must supply it.
		setContentView(R.layout.linequery_sn_dz_activity);
		//获取分光器信息列表
		dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		preDzInfo = (DzInfo) intent.getSerializableExtra("preDzInfo");
		obdList = (List<Obd>) intent.getSerializableExtra("obdList");
		pairInfoList = (List<PairInfo>) intent.getSerializableExtra("pairInfoList");
		codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListOld");
		devOrderList = (List<String>) intent.getSerializableExtra("devOrderList");
		// "1" selects the OBD and upstream-path layout and "2" the line-order layout with the
		// trunk and parallel query; any other value skips both blocks.
		flag = intent.getStringExtra("flag");
		oldGrType = intent.getStringExtra("oldGrType");
		functionFlag = intent.getStringExtra("functionFlag");
		obdLevel = intent.getIntExtra("obdLevel", 0);
		changeType = intent.getShortExtra("changeType", changeType);
		terminalExchangeId = intent.getStringExtra("terminalExchangeId");
		mdfHlAndDev = (MdfHlAndDev) intent.getSerializableExtra("mdfHlAndDev");
		obd = (Obd)intent.getSerializableExtra("obd");
		jxgqbm = intent.getStringExtra("jxgqbm");
		codeLyOwn = (CodeLy)intent.getSerializableExtra("codeLyOwn");
		// Grid that showDzInfo clears and refills for every remediation page.
		devRouteLayout = (LinearLayout)findViewById(R.id.routing_inspection_dev_dz_grinfo_layout);
		taskId0 = intent.getStringExtra("taskId0");
		routeCount = intent.getStringExtra("routeCount");
		teSkillTableInfoList = (List<TeSkillTableInfo>) intent.getSerializableExtra("teSkillTableInfoList");
		teGrInfoOnDzListHasDone = (List<TeGrInfoOnDz>) intent.getSerializableExtra("teGrInfoOnDzListHasDone");
		taskLogId0 = intent.getStringExtra("taskLogId0");
		page = intent.getStringExtra("page");
		
		//获取拍照按钮
		imgViewStartPhoto = (ImageView) findViewById(R.id.take_photo_img);
		imgViewEndPhoto = (ImageView) findViewById(R.id.finish_take_photo_img);
		textViewStart = (TextView) findViewById(R.id.take_photo_text);
		options = new BitmapFactory.Options();
		
		TextView devmcTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_devmc);
		TextView devbmTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_devbm);
		TextView azdzTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_azdz);
		TextView upgrbmTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_upgrbm);
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			devbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		}
		devmcTextView.setOnLongClickListener(new DevmcTextViewLongClickListener());
		devbmTextView.setOnLongClickListener(new DevbmTextViewLongClickListener(dzInfo));
		azdzTextView.setOnLongClickListener(new AzdzTextViewLongClickListener());
		upgrbmTextView.setOnLongClickListener(new UpgrbmTextViewLongClickListener(dzInfo));
		
		// Empty values are replaced by "" before the header fields are filled.
		devmcTextView.setText(ValueUtil.isEmpty(dzInfo.getDevMc())?"":dzInfo.getDevMc());
		devbmTextView.setText(ValueUtil.isEmpty(dzInfo.getDevBm())?"":dzInfo.getDevBm());
		azdzTextView.setText(ValueUtil.isEmpty(dzInfo.getDevAzdz())?"":dzInfo.getDevAzdz());
		
		// Device types "11", "14" and "16" hide the terminal count, occupied, idle and OBD rows.
		// Every other type gets its three counts filled from dzInfo.
		if("11".equals(dzInfo.getDevType())||"14".equals(dzInfo.getDevType())||"16".equals(dzInfo.getDevType())){
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_count_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_count_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_occuppy_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_occuppy_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_idle_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_idle_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_globd_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.linequery_sn_dz_activity_count)).setText(dzInfo.getDzCount());
			((TextView) findViewById(R.id.linequery_sn_dz_activity_occuppy)).setText(dzInfo.getOccupyDzCount());
			((TextView) findViewById(R.id.linequery_sn_dz_activity_idle)).setText(dzInfo.getIdleDzCount());
		}
		
		final LinearLayout globdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
		final LinearLayout glDevobdParentLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_gldev_obd_layout);
		// Line-order layout: the count label is renamed and the OBD block hidden. The trunk and
		// parallel query starts only for converted type "2" or functionFlag "40". functionFlag may
		// still be null here, because its default is applied further down.
		if("2".equals(flag)) {
			((TextView) findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("成端线序");
			globdLayout.setVisibility(View.GONE);
			
			if("2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))
					||"40".equals(functionFlag)){
				DialogUtil.createProgressDialog(DzActivity.this, 
						"正在查询"+(dzInfo==null?"":dzInfo.getDevBm())+"主干和配线资源...", null);
				try {
					GetZgPxResJjxRunnable getZgPxResJjxRunnable = new GetZgPxResJjxRunnable();
					// Created on the main thread inside onCreate; the extra Thread only posts. The
					// runnable's query and view building therefore run on the main thread 500 ms
					// later, after onCreate has returned, so getZgPxResJjxRun sees functionFlag
					// already defaulted to "10".
					final Handler getZgPxResJjxHandler = new Handler();
					new Thread() {
						@Override
						public void run() {
							getZgPxResJjxHandler.postDelayed(getZgPxResJjxRunnable, 500);
						}
					}.start();
				} catch (Exception e) {
				}
			}
			
			// "40_04" is rewritten to "40" here and codeLy is pointed at the current device.
			// Because the flag has changed, the later "40_04" block that renames codeLyListOld
			// entries runs only when flag is not "2".
			if("40_04".equals(functionFlag)){
				functionFlag = "40";
				codeLy.setDevId(dzInfo.getDevId());
				codeLy.setDevType(dzInfo.getDevType());
				codeLy.setBm(dzInfo.getDevBm());
			}
			//显示MDF列号
			if(codeLy!=null&&(functionFlag==null||"10".equals(functionFlag))
					&&"1".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
				// The MDF column number is the terminal number integer-divided by 10000, e.g. dz
				// "30125" shows 3. A non-numeric dz throws inside the try, and the field keeps its
				// layout text.
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_line).setVisibility(View.VISIBLE);
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_layout).setVisibility(View.VISIBLE);
				try {
					((TextView)findViewById(R.id.linequery_sn_dz_activity_mdf_colno)).setText(String.valueOf(Integer.valueOf(codeLy.getDz())/10000));
				} catch (Exception e) {
				}
			}
		}
		// OBD layout for flag "1": own OBDs are listed directly, OBDs on associated devices are
		// grouped per device, and converted type "9" also shows its upstream path code.
		if("1".equals(flag)) {
			if(obdList != null && obdList.size() != 0){
				// For these three change functions the OBD block is hidden and no OBD views are
				// built.
				if("20_02_03".equals(functionFlag)
						||"20_02_04".equals(functionFlag)
						||"20_01_03".equals(functionFlag)){
					LinearLayout glDevobdTestLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
					glDevobdTestLayout.setVisibility(View.GONE);
				}else{
					//根据Obd类型进行分组
					List<Obd> obdGlOwnList = new ArrayList<Obd>();
					List<Obd> obdDevGlList = new ArrayList<Obd>();
					// OBDs are split by glObdType: "1" goes to the device's own list and "2" or
					// "3" to the associated-device list. Any other type is not shown.
					for ( int i = 0 ; i < obdList.size() ; i++ ) {
						if("1".equals(obdList.get(i).getGlObdType())){
							obdGlOwnList.add(obdList.get(i));
						}
						else if("2".equals(obdList.get(i).getGlObdType())
								||"3".equals(obdList.get(i).getGlObdType())){
							obdDevGlList.add(obdList.get(i));
						}
					}
					for ( int i = 0 ; i < obdGlOwnList.size() ; i++ ) {
						Obd obd = obdGlOwnList.get(i);

						// Fiber functions (first segment "20") skip OBDs whose sfftth is "否", so
						// the red highlight below appears only outside those functions.
						if (functionFlag != null && "20".equals(functionFlag.split("_")[0])&&"否".equals(obd.getSfftth())) {
							continue;
						}
						
						TextView hTextView = new TextView(DzActivity.this);
						ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						hTextView.setLayoutParams(hTextParams);
						hTextView.setHeight(1);
						hTextView.setBackgroundResource(R.color.list_line);
						
						TextView obdTextView = new TextView(DzActivity.this);
						ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						obdTextView.setLayoutParams(obdTextParams);
						if("USER_MAINTENANCE".equals("USER_MAINTENANCE")){
							// Each own OBD shows "bm kx/zy/G" (grType "3") or ".../E" on the first
							// line. The second line shows its upstream path code, or "未开通主光路" when
							// that is empty. Clicking it runs ObdTextViewClickListener for that
							// OBD.
							obdTextView.setText(Html.fromHtml(
									("否".equals(obd.getSfftth())?"<font color='red'>"+obd.getBm()+"</font>":obd.getBm())	
									+ " " + obd.getKx() 
									+ "/" + obd.getZy()
									+ "/" + ("3".equals(obd.getGrType())?"G":"E")
									+ "<br/>" + (ValueUtil.isEmpty(obd.getUpGrbm())?"未开通主光路":obd.getUpGrbm())));
							obdTextView.setOnClickListener(new ObdTextViewClickListener(obd));
							obdTextView.setOnLongClickListener(new ObdTextViewLongClickListener());
							obdTextView.setTextColor(Color.parseColor("#000000"));
							obdTextView.setTextSize(18);
							obdTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
							
							globdLayout.addView(hTextView);
							globdLayout.addView(obdTextView);
						}
					}
					if(obdDevGlList.size()>0&&"USER_MAINTENANCE".equals("USER_MAINTENANCE")){
						glDevobdParentLayout.setVisibility(View.VISIBLE);
						// OBDs on associated devices are grouped under one inflated block per
						// gldevBm. The map keeps the blocks so that later OBDs of the same device
						// are appended to the existing one.
						Map<String,LinearLayout> gldevObdMap = new HashMap<String, LinearLayout>();
						// i1 is 0 for an OBD whose device is new and grows by one with each
						// repeat, e.g. devices A, A, B give 0, 1, 0. It decides whether the block
						// title is set plainly or with the "的OBD" suffix.
						for ( int i = 0,i1=0 ; i < obdDevGlList.size() ; i++ ) {
							Obd gldevObd = obdDevGlList.get(i);
							LinearLayout gldevObdLayout = null;
							if(gldevObdMap.containsKey(gldevObd.getGldevBm())){
								gldevObdLayout = gldevObdMap.get(gldevObd.getGldevBm());
								i1++;
							}else{
								i1 = 0;
								gldevObdLayout = (LinearLayout) LayoutInflater.from(DzActivity.this).inflate(R.layout.linequery_sn_dz_activity_gl_dev_obd_item, null);
								gldevObdMap.put(gldevObd.getGldevBm(), gldevObdLayout);
								// A 10-pixel spacer separates device blocks; it is added before
								// each new block except one started by the first list entry.
								if(i>0){
									TextView emptyTextView = new TextView(DzActivity.this);
									ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
									emptyTextView.setLayoutParams(hTextParams);
									emptyTextView.setHeight(10);
									
									glDevobdParentLayout.addView(emptyTextView);
								}
								glDevobdParentLayout.addView(gldevObdLayout);
							}
							// The title keeps only the part of gldevBm after its last "/", e.g.
							// "X/Y/GJ01" gives "GJ01". With no "/", lastIndexOf returns -1 and the
							// whole code is kept.
							if(i1 == 0){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setText("关联设备"+obdDevGlList.get(i).getGldevBm().substring(obdDevGlList.get(i).getGldevBm().lastIndexOf("/")+1));
								if(functionFlag != null && "20".equals(functionFlag.split("_")[0])){
									((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setOnClickListener(new GlDevOnClickListener(obdDevGlList.get(i)));
									((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
								}
							}
							//20的业务不显示"否"的OBD
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])&&"否".equals(gldevObd.getSfftth())){
								continue;
							}
							//设备下还关联OBD的情况
							if(i1>0){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setText("关联设备"+obdDevGlList.get(i).getGldevBm().substring(obdDevGlList.get(i).getGldevBm().lastIndexOf("/")+1)+"的OBD");
							}
							// Any non-empty functionFlag makes the title clickable, so
							// GlDevOnClickListener is attached here as well as in the fiber-only
							// branch above.
							if(!ValueUtil.isEmpty(obdDevGlList.get(i))&&!ValueUtil.isEmpty(functionFlag)){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setOnClickListener(new GlDevOnClickListener(obdDevGlList.get(i)));
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
							}
							
							TextView hTextView = new TextView(DzActivity.this);
							ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							hTextView.setLayoutParams(hTextParams);
							hTextView.setHeight(1);
							hTextView.setBackgroundResource(R.color.list_line);
							
							TextView obdTextView = new TextView(DzActivity.this);
							ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							obdTextView.setLayoutParams(obdTextParams);
							// An associated-device OBD line is added only when the OBD has a bm.
							// Its text stays on one line, with the upstream code after a space.
							if("USER_MAINTENANCE".equals("USER_MAINTENANCE")&&!ValueUtil.isEmpty(gldevObd.getBm())){
								obdTextView.setText(
										  gldevObd.getBm() + " " 
										+ gldevObd.getKx() 
										+ "/" + gldevObd.getZy()
										+ "/" + ("3".equals(gldevObd.getGrType())?"G":"E")
										+ " " + (ValueUtil.isEmpty(gldevObd.getUpGrbm())?"未开通主光路":gldevObd.getUpGrbm()));
								obdTextView.setOnClickListener(new ObdTextViewClickListener(gldevObd));
								obdTextView.setOnLongClickListener(new ObdTextViewLongClickListener());
								obdTextView.setTextColor(Color.parseColor("#000000"));
								obdTextView.setTextSize(18);
								obdTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
								
								gldevObdLayout.addView(hTextView);
								gldevObdLayout.addView(obdTextView);
							}
						}
					}
				}
			}else{
				// Without OBDs a single centred "无" line is shown under a divider.
				TextView hTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				
				TextView obdTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				obdTextView.setLayoutParams(obdTextParams);
				obdTextView.setTextColor(Color.parseColor("#000000"));
				obdTextView.setTextSize(18);
				obdTextView.setText("无");
				obdTextView.setGravity(Gravity.CENTER);
				
				globdLayout.addView(hTextView);
				globdLayout.addView(obdTextView);
			}
			
			// Converted type "9" also shows its upstream path code row.
			if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
				findViewById(R.id.linequery_sn_dz_activity_upgrbm_line).setVisibility(View.VISIBLE);
				findViewById(R.id.linequery_sn_dz_activity_upgrbm_layout).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.linequery_sn_dz_activity_upgrbm)).setText(dzInfo.getUpGrbm());
			}
		}
		// Converted types "3" and "4" show the pair list, labelled 成端纤序 or 成端线序; type "4" also
		// renames the count label. pairInfoList is read without a null check, so the caller must
		// send it for these types.
		if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType()))
				||"4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
			LinearLayout pairLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_pair_layout);
			pairLayout.setVisibility(View.VISIBLE);
			TextView pairText = (TextView) findViewById(R.id.linequery_sn_dz_activity_pair_text);
			if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				pairText.setText("成端纤序");
			} else if ("4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				pairText.setText("成端线序");
				((TextView) findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("线盒容量");
			}
			
			int pairInfoSize = pairInfoList.size();
			for (int i = 0; i < pairInfoSize; i++) {
				TextView hTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				
				PairInfo pairInfo = pairInfoList.get(i);
				LinearLayout pairInfoItemLayout = (LinearLayout) LayoutInflater.from(DzActivity.this).inflate(R.layout.linequery_sn_dz_activity_pair_item, null);
				// The opposite device code drops everything up to the first "/" when it has at
				// least two parts, e.g. "A/B/C" becomes "B/C". "A/" splits into one part and shows
				// "".
				String strDevBm = "";
				if(!ValueUtil.isEmpty(pairInfo.getOppositeDevBm())){
					if(pairInfo.getOppositeDevBm().split("/").length>=2){
						strDevBm = pairInfo.getOppositeDevBm().substring(pairInfo.getOppositeDevBm().indexOf("/")+1);
					}else{
						strDevBm = "";
					}
				}
				((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_opposite_devbm)).setText(strDevBm);
				// When the opposite device type is "1" the range is prefixed with its column
				// number, e.g. "3列  1 — 50"; otherwise only start and end are shown.
				if("1".equals(pairInfo.getOppositeDevType())){
					((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText(pairInfo.getPairNo()+"列  "+pairInfo.getStartPair()+" — "+pairInfo.getEndPair());
				}else{
					((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText(pairInfo.getStartPair()+" — "+pairInfo.getEndPair());
				}
				
				
				pairLayout.addView(hTextView);
				pairLayout.addView(pairInfoItemLayout);
			}
		}
		//20、40类功能保留原始落位数据副本
		if(functionFlag!=null && codeLyListOld==null
				&& ("20".equals(functionFlag.split("_")[0])||"40".equals(functionFlag.split("_")[0])) && codeLyList != null){
			// For fiber ("20") and copper-change ("40") functions without an incoming
			// codeLyListOld, each entry of codeLyList is cloned into it. Later edits to codeLyList
			// entries then leave the saved original route unchanged.
			codeLyListOld = new ArrayList<CodeLy>();
			for ( int i = 0 ; i < codeLyList.size() ; i++ ) {
				CodeLy codeLy = codeLyList.get(i);
				codeLyListOld.add(codeLy.clone());
			}
		}
		// These functions show the ly of the last codeLyList entry as the checked OBD; "20_01_05"
		// also shows codeLyOwn as "bm|dz".
		if("20_03_02".equals(functionFlag)
				||"20_02_01".equals(functionFlag)
				||"20_03_05_02".equals(functionFlag)
				||"20_01_05".equals(functionFlag)
				||"20_02_05".equals(functionFlag)){
			LinearLayout checkedGlobdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_checked_globd_layout);
			checkedGlobdLayout.setVisibility(View.VISIBLE);
			TextView checkedGlobd = (TextView) findViewById(R.id.linequery_sn_dz_activity_checked_globd);
			checkedGlobd.setText(codeLyList.get(codeLyList.size()-1).getLy());

			TextView checkedJxgqbm = (TextView) findViewById(R.id.linequery_sn_dz_activity_checked_jxgqbm);
			if("20_01_05".equals(functionFlag)){
				checkedJxgqbm.setText(codeLyOwn.getBm()+"|"+codeLyOwn.getDz());
			}
		}
		// Types "14" and "16" get their cable list through GetGlByDevRunnable, posted 500 ms later
		// to a main-thread Handler in the same way as the trunk query.
		if("14".equals(dzInfo.getDevType())||"16".equals(dzInfo.getDevType())){
			DialogUtil.createProgressDialog(DzActivity.this, 
					"正在查询"+dzInfo.getDevBm()+"上的光缆信息...", null);
			try {
				GetGlByDevRunnable getGlByDevRunnable = new GetGlByDevRunnable();
				final Handler getGlByDevHandler = new Handler();
				new Thread() {
					@Override
					public void run() {
						getGlByDevHandler.postDelayed(getGlByDevRunnable, 500);
					}
				}.start();
			} catch (Exception e) {
			}
		}
		// Renames every codeLyListOld entry that has codeLy's old bm to the current device's code,
		// then renames codeLy itself. codeLyListOld must exist here, either from the intent or
		// from the copy made above.
		if("40_04".equals(functionFlag)){
			for ( int i = 0 ; i < codeLyListOld.size() ; i++ ) {
				if(codeLy.getBm().equals(codeLyListOld.get(i).getBm())){
					codeLyListOld.get(i).setBm(dzInfo.getDevBm());
				}
			}
			codeLy.setBm(dzInfo.getDevBm());
		}
		// From here on functionFlag is not null, since every later assignment stores a literal, so
		// later listeners split it directly.
		if(functionFlag == null){
			functionFlag = "10";
		}
		// If codeLy is missing or has an empty bm, a fresh one is built from the current device,
		// so every later handler gets a non-null route end point.
		if(codeLy == null || ValueUtil.isEmpty(codeLy.getBm())){//codeLy为空时按当前设备生成
			codeLy = new CodeLy();
			codeLy.setDevId(dzInfo.getDevId());
			codeLy.setDevType(dzInfo.getDevType());
			codeLy.setBm(dzInfo.getDevBm());
		}
		//查询横列面板信息
		if("40_05_01".equals(functionFlag)
				||"40_05_02".equals(functionFlag)){
			// Panel query for "40_05_01" or "40_05_02" on physical resource types 1, 2 or 6. The
			// flag is normalized to "40_05_01", and HlmbRunnable is posted to hlmbHandler 200 ms
			// later.
			String devType = DevMinor.convertToPhyResType(codeLy.getDevType());
			if(String.valueOf(1).equals(devType)
					||String.valueOf(2).equals(devType)
					||String.valueOf(6).equals(devType)){
				LinearLayout hlmbLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_hlmb_layout);
				hlmbLayout.setVisibility(View.VISIBLE);
				functionFlag = "40_05_01";
				DialogUtil.createProgressDialog(DzActivity.this, 
						"正在查询 " + dzInfo.getDevBm() + " 横列面板信息，请稍后...", null);
				try {
					HlmbRunnable hlmbRunnable = new HlmbRunnable();
					new Thread() {
						@Override
						public void run() {
							hlmbHandler.postDelayed(hlmbRunnable, 200);
						}
					}.start();
				} catch (Exception e) {
				}
			}
			
		}
		
		//显示巡检技能表及拍照按钮
		if("90_01".equals(functionFlag)){
			// Skill-table inspection: converted type "2" uses the standard table and raw type "10"
			// the JZ table. Stored results are painted, the arrival and leave photo buttons are
			// wired, and the OBD block is hidden.
			LinearLayout skillTableLayout = null;
			if ("2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				skillTableLayout = (LinearLayout) findViewById(R.id.routing_inspection_skilltable_query_layout);
			}
			else if ("10".equals(dzInfo.getDevType())) {
				skillTableLayout = (LinearLayout) findViewById(R.id.routing_inspection_skilltable_query_jz_layout);
			}
			skillTableLayout.setVisibility(View.VISIBLE);
			showSkillInfo(teSkillTableInfoList);
			//拍照部分
			Button btnTakePhoto = (Button) findViewById(R.id.routing_inspection_skilltable_take_photo);
			btnTakePhoto.setVisibility(View.VISIBLE);
			btnTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"1","startphoto",functionFlag,"","teirestask"));
			
			LinearLayout finishTakePhotoLayout = (LinearLayout) findViewById(R.id.finish_routing_take_photo_layout);
			Button finishTakePhoto = (Button) finishTakePhotoLayout.findViewById(R.id.finish_routing_inspection_skilltable_take_photo);
			finishTakePhoto.setVisibility(View.VISIBLE);
			// The leave-photo rate is the record count at load time over 13, e.g. "5/13"; it is
			// fixed when this listener is built.
			finishTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"2","endphoto",functionFlag,teSkillTableInfoList.size()+"/13","teirestask"));
			
			//隐藏OBD布局
			LinearLayout glObdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
			glObdLayout.setVisibility(View.GONE);
		}
		
		//显示设备端子详细信息及拍照按钮
		if("90_02".equals(functionFlag)){
			// Terminal remediation: the grid is shown and queryAllDzGrInfoList is posted 500 ms
			// later. Only the arrival-photo button is wired here; the leave-photo button is wired
			// after the query returns.
			devRouteLayout.setVisibility(View.VISIBLE);
			DialogUtil.createProgressDialog(DzActivity.this, 
					"正在查询"+dzInfo.getDevBm() + "的端子详细信息...", null);
			try {
				DevRouteQueryGjDzInfoRunnable devRouteQueryGjDzInfoRunnable = new DevRouteQueryGjDzInfoRunnable();
				new Thread() {
					@Override
					public void run() {
						devRouteQueryGjDzInfoHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500);
					}
				}.start();
			} catch (Exception e) {
			}
			
			//拍照部分
			Button btnTakePhoto = (Button) findViewById(R.id.routing_inspection_skilltable_take_photo);
			btnTakePhoto.setVisibility(View.VISIBLE);
			btnTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"1","startphoto",functionFlag,"","teirestask"));
			
			//隐藏OBD布局
			LinearLayout glObdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
			glObdLayout.setVisibility(View.GONE);
		}
		
		if ("578".equals("579")) {
			netrestype = ResCoverCfg.getNetrestypeByMajorMinor("1", dzInfo.getDevType());
		}
		
		// "140_02": without a resCoverId an empty TeResAbility is kept and the confirm view is
		// shown at once. With one, the ability query starts through ActivityThread with
		// AddrAbilityActivityHandler.
		if("140_02".equals(functionFlag) ) {			
			String resCoverId = intent.getStringExtra("resCoverId");
			if(ValueUtil.isEmpty(resCoverId)) {
				teResAbility = new TeResAbility();
				teResAbility.setJxbm("");
				teResAbility.setJxmc("");
				findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_sure).setVisibility(View.VISIBLE);
			} else {				
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				ActivityHandler activityHandler = new AddrAbilityActivityHandler(this);
				ActivityMessage activityMessage = new AddrAbilityActivityMessage(resCoverId);
				new ActivityThread(DzActivity.this, activityHandler, activityMessage).start();
			}
		}
	}


	//根据不同的线路类型，处理业务能力
	public void handlerResAbility(List<ResCoverAbility> resAbilityList) {
		// Only the first ability is used. An empty list leaves the section hidden and teResAbility
		// unchanged.
		if (resAbilityList.size() > 0) {
			//获得此设备资源能力
			final LinearLayout resAbilityLayout=(LinearLayout) findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_layout);
			LinearLayout resAbilityItemLayout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_zswk_resability_linearlayout, null);
			// Visible fields depend on lineType. 普通线路 shows voice, data count and ADSL rates;
			// LAN资源 only data; FTTB and FTTN voice and data. FTTH puts the data count in the gks
			// field and hides voice, data and rate rows. Any other line type fills nothing, but
			// the item is still added.
			ResCoverAbility resCoverAbility=resAbilityList.get(0);
			//资源能力
			teResAbility = new TeResAbility();
			teResAbility.setJxbm(resCoverAbility.getCommon().getJxbm());
			teResAbility.setJxmc(resCoverAbility.getCommon().getJxmc());
			//判断，不同线路类型，则业务能力不同
			if ("普通线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				// The first ADSL rate fills the minimum and the second the maximum, each with "M"
				// appended, e.g. rates 4 and 20 give "4M" and "20M".
				if (resCoverAbility.getAdslRateList()!=null) {
					if (resCoverAbility.getAdslRateList().size()>0) {
						((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_ratemin)).setText(resCoverAbility.getAdslRateList().get(0).getRate()+"M");
					}
					if (resCoverAbility.getAdslRateList().size()>1) {
						((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_ratemax)).setText(resCoverAbility.getAdslRateList().get(1).getRate()+"M");
					}
				}
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("LAN资源".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTB线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTN线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTH线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}
			resAbilityLayout.addView(resAbilityItemLayout);
			resAbilityLayout.setVisibility(View.VISIBLE);
			View confirm=findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_sure);
			confirm.setVisibility(View.VISIBLE);
		}
	}
	// Opens ReceiptActivity by explicit ComponentName, passing the device code and type and the
	// box code and name. teResAbility must be set by then, which the "140_02" paths in onCreate or
	// handlerResAbility do. The notification with the fixed id is then cancelled.
	public void onZswkClick(View view){
		ComponentName toActivity =new ComponentName("com.wiring","com.wiring.activity.ReceiptActivity");
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("bm", dzInfo.getDevBm());//设备编码
		intent.putExtra("devType", dzInfo.getDevType());//设备类型 入口光交等
		intent.putExtra("jxmc", teResAbility.getJxmc());//机箱名称
		intent.putExtra("jxbm", teResAbility.getJxbm());//机箱编码
		intent.setComponent(toActivity);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
		notificationManager.cancel(19880922);
	}

	// Paints stored skill results red in this device's table. Rows are matched by proName, and a
	// hasPhoto of "1" also sets the photo cell to "有". It walks teSkillTableInfoList, the same
	// list onCreate passes in.
	private void showSkillInfo(List<TeSkillTableInfo> teSkillTableInfos) {
		for(int i=0;i<teSkillTableInfoList.size();i++){
			TeSkillTableInfo teSkillTableInfo = teSkillTableInfoList.get(i);
			// Type "51" uses thirteen item names and type "10" eleven JZ ones; 跳纤质量/标签情况 versus
			// 跳线质量/标签 must match the names onActivityResult and finishrouteFun use.
			if("51".equals(dzInfo.getDevType())){
				if("外观".equals(teSkillTableInfo.getProName())){

					TextView textViewWg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_wg_value));
					textViewWg.setText(teSkillTableInfo.getProValue());
					textViewWg.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewWgImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_wg_img));
						textViewWgImg.setText("有");
						textViewWgImg.setBackgroundColor(Color.RED);
					}


				}else if("门锁".equals(teSkillTableInfo.getProName())){

					TextView textViewms = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_ms_value));
					textViewms.setText(teSkillTableInfo.getProValue());
					textViewms.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewmsImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_ms_img));
						textViewmsImg.setText("有");
						textViewmsImg.setBackgroundColor(Color.RED);
					}
				}else if("蓝牌".equals(teSkillTableInfo.getProName())){

					TextView textViewlp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_lb_value));
					textViewlp.setText(teSkillTableInfo.getProValue());
					textViewlp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewlpImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_lb_img));
						textViewlpImg.setText("有");
						textViewlpImg.setBackgroundColor(Color.RED);
					}
				}	
				else if("箱内整洁".equals(teSkillTableInfo.getProName())){
					TextView textViewxnzj = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_xnzj_value));
					textViewxnzj.setText(teSkillTableInfo.getProValue());
					textViewxnzj.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewxnzjImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_xnzj_img));
						textViewxnzjImg.setText("有");
						textViewxnzjImg.setBackgroundColor(Color.RED);
					}
				}	else if("面板".equals(teSkillTableInfo.getProName())){

					TextView textViewmb = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_mb_value));
					textViewmb.setText(teSkillTableInfo.getProValue());
					textViewmb.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_mb_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}	
				else if("端帽".equals(teSkillTableInfo.getProName())){
					TextView textViewdm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_dm_value));
					textViewdm.setText(teSkillTableInfo.getProValue());
					textViewdm.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_dm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}	
				else if("法兰盘".equals(teSkillTableInfo.getProName())){
					TextView textViewflp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_flp_value));
					textViewflp.setText(teSkillTableInfo.getProValue());
					textViewflp.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_flp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}	
				else if("防护泥".equals(teSkillTableInfo.getProName())){
					TextView textViewfhn = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fhn_value));
					textViewfhn.setText(teSkillTableInfo.getProValue());
					textViewfhn.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fhn_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				} else if("跳纤质量".equals(teSkillTableInfo.getProName())){
					TextView textViewtxzl = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_txzl_value));
					textViewtxzl.setText(teSkillTableInfo.getProValue());
					textViewtxzl.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_txzl_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("废纤".equals(teSkillTableInfo.getProName())){
					TextView textViewfx = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fx_value));
					textViewfx.setText(teSkillTableInfo.getProValue());
					textViewfx.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fx_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				} else if("标签情况".equals(teSkillTableInfo.getProName())){
					TextView textViewfxqk = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fxqk_value));
					textViewfxqk.setText(teSkillTableInfo.getProValue());
					textViewfxqk.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fxqk_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
				else if("光缆固定".equals(teSkillTableInfo.getProName())){
					TextView textViewglgd = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_glgd_value));
					textViewglgd.setText(teSkillTableInfo.getProValue());
					textViewglgd.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_glgd_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
				else if("盘号标注".equals(teSkillTableInfo.getProName())){
					TextView textViewpgbz = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_phbz_value));
					textViewpgbz.setText(teSkillTableInfo.getProValue());
					textViewpgbz.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_phbz_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
			}else if("10".equals(dzInfo.getDevType())){
				if("外观".equals(teSkillTableInfo.getProName())){
					TextView textViewWg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_wg_value));
					textViewWg.setText(teSkillTableInfo.getProValue());
					textViewWg.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_wg_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}else if("面板".equals(teSkillTableInfo.getProName())){
					TextView textViewmb = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_mb_value));
					textViewmb.setText(teSkillTableInfo.getProValue());
					textViewmb.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_mb_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}else if("端帽".equals(teSkillTableInfo.getProName())){
					TextView textViewdm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_dm_value));
					textViewdm.setText(teSkillTableInfo.getProValue());
					textViewdm.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_dm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("法兰盘".equals(teSkillTableInfo.getProName())){
					TextView textViewflp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_flp_value));
					textViewflp.setText(teSkillTableInfo.getProValue());
					textViewflp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_flp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("跳线质量".equals(teSkillTableInfo.getProName())){
					TextView textViewtxzl = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_txzl_value));
					textViewtxzl.setText(teSkillTableInfo.getProValue());
					textViewtxzl.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_txzl_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("废纤".equals(teSkillTableInfo.getProName())){
					TextView textViewfx = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_fx_value));
					textViewfx.setText(teSkillTableInfo.getProValue());
					textViewfx.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_fx_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("标签".equals(teSkillTableInfo.getProName())){
					TextView textViewbq = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_bq_value));
					textViewbq.setText(teSkillTableInfo.getProValue());
					textViewbq.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_bq_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("光缆固定".equals(teSkillTableInfo.getProName())){
					TextView textViewglgd = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_glgd_value));
					textViewglgd.setText(teSkillTableInfo.getProValue());
					textViewglgd.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_glgd_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("缆牌".equals(teSkillTableInfo.getProName())){
					TextView textViewlp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_lp_value));
					textViewlp.setText(teSkillTableInfo.getProValue());
					textViewlp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_lp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("ODF架号".equals(teSkillTableInfo.getProName())){
					TextView textViewodf = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_odf_value));
					textViewodf.setText(teSkillTableInfo.getProValue());
					textViewodf.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_odf_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("TM号".equals(teSkillTableInfo.getProName())){
					TextView textViewtm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_tm_value));
					textViewtm.setText(teSkillTableInfo.getProValue());
					textViewtm.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_tm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
			}	
		}

	}
	// 查询该光交上所有端子信息
		private List<TeGrInfoOnDz> queryAllDzGrInfoList() {
			// Runs synchronously on the main thread: the handler parses the created message in
			// place, then the row list is read from it. Whichever way the query ends, the
			// leave-photo button and the paging buttons are set up below.
			QueryGrInfoOnDzActivityHandler activityHandler = new QueryGrInfoOnDzActivityHandler(this,false);
			// 创建调用Message类
			QueryGrInfoOnDzActivityMessage activityMessage = new QueryGrInfoOnDzActivityMessage(
					this, dzInfo);
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			String errorInfo = activityHandler.getError();
			teGrInfoOnDzList = activityHandler.getTeGrInfoOnDzList();
			if (!ValueUtil.isEmpty(errorInfo)) {
				DialogUtil.oneAlertDialog(this, "查询该光交上端子信息失败！", "温馨提示", null,
						null);
			}else{


				// Flag "1" marks the first load, which lets showDzInfo jump to the resume page.
				showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,"1");
			}
			Button finishTakePhoto =  ((Button)this.findViewById(R.id.finish_routing_inspection_skilltable_take_photo));
			finishTakePhoto.setVisibility(View.VISIBLE);
			// The rate is done rows over all rows as a double, e.g. 6 of 24 gives "0.25". It is
			// captured now, so later remediation does not change what this button sends.
			finishTakePhoto.setOnClickListener(new TakePhoto(this,"2","endphoto",functionFlag,String.valueOf(teGrInfoOnDzListHasDone.size()*1.0/teGrInfoOnDzList.size()),"teirestask"));
			updateDzPageBtn();
			return teGrInfoOnDzList;
		}

		private class FinishrouteRunnable implements Runnable {
			@Override
			public void run() {
				// Posted by finishroute to finishrouteRunnableHandler, so the route update below
				// runs on the main thread.
				finishrouteFun();
			}
		}

		/**
		 * 完成本次巡检
		 * 
		 * @param v
		 */
		public void finishroute(View v) {
			// 显示查询提示框
			DialogUtil
			.createProgressDialog(
					this,
					"正在更新巡检结果...",
					null);
			// The worker thread only posts, adding the 500 ms delay so the progress dialog is
			// showing before the blocking update.
			try{
				final FinishrouteRunnable devRouteQueryGjDzInfoRunnable = new FinishrouteRunnable();
				//启动线程
				Thread t = new Thread()
				{
					public void run()
					{
						finishrouteRunnableHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500); // 延时调用
					}
				};
				t.start();

			}catch(Exception e){
			}
		}

	
	/**
	 * 显示定光信息
	 */
	 public class ShowGrInfOnDzInfoRunnable implements Runnable {
		 /**
		  * Snapshot of the rows of the page being left, taken before the runnable is posted, so
		  * the save sends exactly those rows.
		  */
		 private List<TeGrInfoOnDz> teGrInfoOnDzList;
		    public ShowGrInfOnDzInfoRunnable(List<TeGrInfoOnDz> teGrInfoOnDzList) {
		    	this.teGrInfoOnDzList = teGrInfoOnDzList;
		    }
		    @Override
		    public void run() {
		    	showGrInfOnDzInfoFun(teGrInfoOnDzList);
		    }       
		}
	
	//结束巡检路线
	private void finishrouteFun() {
		//修改巡检路线状态
		if("90_02".equals(functionFlag)){
			// The route rate is "1" for remediation, and "13/13" or "11/11" for skill inspection
			// of type "51" or "10". Any other case sends the current rate field.
			rate = "1";
		}else if ("90_01".equals(functionFlag)) {
			String skillItems = "外观,门锁,蓝牌,箱内整洁,面板,端帽,法兰盘,防护泥,跳纤质量,废纤,标签情况,光缆固定,盘号标注";
			String skillItemsJz = "外观,面板,端帽,法兰盘,跳线质量,废纤,标签,光缆固定,缆牌,ODF架号,TM号";
			TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
			teSkillTableInfo.setGjId(dzInfo.getDevId());
			teSkillTableInfo.setGlTaskId(taskId0);
			teSkillTableInfo.setDevType(dzInfo.getDevType());
			teSkillTableInfo.setUserId(user.getUserId());
			if("51".equals(dzInfo.getDevType())){
				teSkillTableInfo.setProName(skillItems);
			}else if ("10".equals(dzInfo.getDevType())) {
				teSkillTableInfo.setProName(skillItemsJz);
			}
			if("51".equals(dzInfo.getDevType())){
				rate = "13/13";
			}else if ("10".equals(dzInfo.getDevType())) {
				rate = "11/11";
			}
		}
		// The update runs in place. The listener is attached before handleMessage so it can parse
		// the reply into success and error.
		ActivityMessage activityMessage = new UpdateRouteInfoActivityMessage(this, taskId0,taskLogId0,rate);
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new UpdateRouteInfoActivityHandler(this);
		ActivityMessageListener doActivityMessageListener = new ActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		activityHandler.getExp();
		// Success is the reply's SUCCESS text. Anything other than "1", including null after a
		// parse failure, leads to the failure alert.
		String flagResult = doActivityMessageListener.getSuccess();
		doActivityMessageListener.getError();
		// The success dialog and the return to MainActivity happen only when the update reports
		// "1". Otherwise a failure message is shown and the user stays here.
		if(!"1".equals(flagResult)){
			// On failure the progress dialog is closed and the user stays on this page to try
			// again.
			DialogUtil.cancelProgressDialog();
			DialogUtil.oneAlertDialog(this, "巡检结果更新失败！", "温馨提示", null, null);
		}
		if("1".equals(flagResult)){

			String sucMessage = "";
			if ("90_01".equals(functionFlag)) {
				sucMessage = "技表巡检成功！";
			}else if ("90_02".equals(functionFlag)) {
				sucMessage = "设备整治成功！";
			}
			// On success the confirm button opens the routing-inspection MainActivity with
			// CLEAR_TOP and SINGLE_TOP, clearing the activities stacked above it.
			DialogUtil.askAlertDialog(this, sucMessage, "温馨提示",null,null,"确定",null,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							IntentBase intent = new IntentBase(DzActivity.this, MainActivity.class,cfg,user);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
									Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							startActivity(intent);  
						}
					},null);
		}
	}
	
	//上一页
	public void prePageDzClick(View view){
		// The arrival-photo gate and the first-page check both return before anything is saved.
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		if(dzCurPage==1){
			DialogUtil.oneAlertDialog(this, "已是第一页！", "温馨提示",null,null);
			return;
		}
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		// Clamping here keeps dzCurPage within dzCountPage, so the rows saved next belong to a
		// real page.
		if(dzCurPage > dzCountPage){
			dzCurPage = dzCountPage;
		}
		// The current page's rows are the range from (dzCurPage-1)*12 up to count, where count is
		// dzCurPage*12 capped at the row total, e.g. 30 rows on page 3 give rows 24 to 29.
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的上一页的端子详细信息...", null);
		try {
			// The snapshot travels with the runnable; the save and the move back happen 500 ms
			// later on the main thread through showGrInfOnInfoHandler.
			ShowGrInfOnDzInfoRunnable devRouteQueryGjDzInfoRunnable = new ShowGrInfOnDzInfoRunnable(teGrInfoOnDzListTmp);
			Thread t = new Thread() {
				public void run() {
					showGrInfOnInfoHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
		
	}
	
	// Saves the given rows as XML for this device and task, then moves one page back, reloads that
	// page's stored results and redraws. Success needs both no Exp on the handler and no ErrInfo
	// from the listener.
	public void showGrInfOnDzInfoFun(List<TeGrInfoOnDz> teGrInfoOnDzListTpm){
		
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTpm));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		Exp putDzDetailExp = activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(putDzDetailExp != null || !ValueUtil.isEmpty(errorResult)){
			DialogUtil.cancelProgressDialog();
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
			return;
		}
		// Navigation stops when the save reported an error, so the current page stays shown.
		dzCurPage--;
		// Stored results are queried for the new page before drawing, because showDzInfo pairs
		// them with the rows by offset within the page.
		teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(dzCurPage);//查询已经整治过的信息
		showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");//展示上一页端子详细信息
		updateDzPageBtn();
	}
	
	//下一页
	public void nextPageDzClick(View view){
		// Only the gate is checked here. Whether a next page exists is decided after saving, in
		// ShowGrInfOnDzNextInfoFun.
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的下一页的端子详细信息...", null);
		try {
			ShowGrInfOnDzNextInfoRunnable showGrInfOnDzNextInfoRunnable = new ShowGrInfOnDzNextInfoRunnable();
			Thread t = new Thread() {
				public void run() {
					showGrInfOnNextInfoHandler.postDelayed(showGrInfOnDzNextInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
	}
	
	
	// Saves the rows of the current page, then advances one page unless this is the last one. It
	// uses the same row range as prePageDzClick.
	public void ShowGrInfOnDzNextInfoFun(){
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		Exp putDzDetailExp = activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(putDzDetailExp != null || !ValueUtil.isEmpty(errorResult)){
			DialogUtil.cancelProgressDialog();
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
			return;
		}
		
		// On the last page only the notice is shown, and dzCurPage keeps pointing at that page.
		if(dzCurPage >= dzCountPage){
			DialogUtil.oneAlertDialog(this, "已是最后一页！", "温馨提示",null,null);
		}else{
			dzCurPage++;
			teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(dzCurPage);//查询已经整治过的信息
			showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
			updateDzPageBtn();
		}
	}
	
	
	//跳转到输入的页数
	public void editPageDzClick(View view){
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		// Jump to a typed page: the page on screen is saved first, then the view moves to the
		// target.
		EditText toPage = (EditText)findViewById(R.id.edit_page_edittext);
		// The text must pass isNumeric and must not be "0". The range check below then limits it
		// to at most dzCountPage.
		if(!ValueUtil.isNumeric(toPage.getText().toString())||"0".equals(toPage.getText().toString())){
			DialogUtil.oneAlertDialog(this, "输入的页数格式不对！", "温馨提示",null,null);
			return;
		}
		// The target goes into curPage, which is also the panel pager's page;
		// ShowGrInfOnDzToPageInfoFun reads it back.
		curPage = Integer.valueOf(toPage.getText().toString());
		// With 3 pages, for example, "4" is refused here and "2" goes on to the save and jump.
		if(curPage<0 || curPage>dzCountPage){
			DialogUtil.oneAlertDialog(this, "输入的端子页数在范围内，请确定！", "温馨提示",null,null);
			return;
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的跳转的端子详细信息...", null);
		try {
			ShowGrInfOnDzToPageInfoRunnable showGrInfOnDzToPageInfoRunnable = new ShowGrInfOnDzToPageInfoRunnable();
			Thread t = new Thread() {
				public void run() {
					showGrInfOnToPageInfoHandler.postDelayed(showGrInfOnDzToPageInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
	}
	
	// Accepts an optional sign followed by digits with an optional fractional part, or a fraction
	// alone: "12", "-3.5" and ".5" match, "1." does not.
	public static boolean isNum(String str){ 
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$"); 
    } 
	
	//保存当前页后跳转到输入的页数
	public void ShowGrInfOnDzToPageInfoFun(){
        //记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		// Same row range as the other page moves: the rows of dzCurPage before it changes.
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		Exp putDzDetailExp = activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(putDzDetailExp != null || !ValueUtil.isEmpty(errorResult)){
			DialogUtil.cancelProgressDialog();
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
			return;
		}
		
		// dzCurPage moves to the typed page only after a successful save.
		dzCurPage = curPage;
		teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(curPage);//查询已经整治过的信息
		showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
		updateDzPageBtn();
	}
	
	//查询指定页已经整治过的信息
	public List<TeGrInfoOnDz> queryTeGrInfoOnDzHasDone(int page){
		// Builds a comma-separated id list for the rows of the given page and asks for their
		// stored results within task taskId0. For page 2 of 30 rows, the loop lists rows 12 to 22
		// and row 23 is appended without a trailing comma.
		String dzid = "";
		int count = 0;
		if(page * 12 -1 < teGrInfoOnDzList.size()){
			count = page * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		// The loop stops one short of count so the last id can be appended without a separator.
		// The page <= dzCountPage test skips the loop for pages past the end.
		for(int i = (page-1) * 12; i <count-1 && page <= dzCountPage; i++){
			dzid += teGrInfoOnDzList.get(i).getDzid()+",";
		}
		dzid += teGrInfoOnDzList.get(count-1).getDzid();
		DevRouteQueryOWnHasDoneInfoAcivityHandler activityHandler = new DevRouteQueryOWnHasDoneInfoAcivityHandler(DzActivity.this,false,"");
		ActivityMessage activityMessage = new QueryGrInfoOnDzHasDoneActivityMessage(DzActivity.this, dzid,taskId0);
		Message message = activityMessage.createMessage(DzActivity.this);
		activityHandler.handleMessage(message);
		// The result also replaces teGrInfoOnDzListLast, so callers that ignore the return value
		// still see it.
		teGrInfoOnDzListLast = activityHandler.getTeGrInfoOnDzList();
		activityHandler.getExp();
		return teGrInfoOnDzListLast;
	}
	
	// Saves the current page and advances. Once the page number passes the count of full pages,
	// the grid is hidden and completion is announced.
	private void queryNextDzGrInfoList(){
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		if(dzCurPage > teGrInfoOnDzList.size()){
			DialogUtil.oneAlertDialog(this, "所有端子已经整治完成！", "温馨提示",null,null);
		}else{
			for(int i = (dzCurPage-1) * 12; i < count; i++){
				teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
			}
			TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
			ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
			Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
			ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
			DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
			activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
			activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
			activityHandlerPutDzDetailIntoDb.getExp();
			devRouteDzDeatilMessageListener.getFlag();
			String errorResult = devRouteDzDeatilMessageListener.getError();
			if(!ValueUtil.isEmpty(errorResult)){
				DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
			}
			
			dzCurPage++;
			// The grid is hidden with setVisibility(8), the value of View.GONE, once dzCurPage
			// exceeds the count of full pages; e.g. 30 rows have 2 full pages, so moving to page 3
			// ends here.
			if(dzCurPage > teGrInfoOnDzList.size()/12){
				 devRouteLayout.setVisibility(8);
				 DialogUtil.oneAlertDialog(this, "所有端子已经整治完成！", "温馨提示",null,null);	
			}else{
				showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
				updateDzPageBtn();
			}
		}
		
	}

	
	/**
	 * 查询端子整治结果
	 * 
	 * @param view
	 */
	public void queryRouteDzResultInfo(View view) {
		// After the gate, the remediation rate query runs through ActivityThread with
		// QueryDevDzRouteRateActivityHandler.
		if(imgViewStartPhoto.getWidth() == 0&&ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this,
					"未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",
					null, null);
		} else {
			DialogUtil.createProgressDialog(this, null, null);
			ActivityHandler handler = new QueryDevDzRouteRateActivityHandler(this);
			ActivityMessage message = new QueryDevDzRouteRateActivityMessage(this, dzInfo);
			ActivityThread thread = new ActivityThread(this, handler, message);
			thread.start();
		}
	}

	// Shows the paging row and all its buttons. It only sets visibility and does not look at the
	// current page.
	private void updateDzPageBtn() {
		//开启按钮
		findViewById(R.id.routing_inspection_dev_dz_grinfo_btn_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_query_route_info_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.edit_page_edittext).setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_to_edit_page_btn).setVisibility(View.VISIBLE);
		Button nextPage = (Button)findViewById(R.id.routing_inspection_dev_dz_grinfo_next_page_btn);
		nextPage.setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_pre_page_btn).setVisibility(View.VISIBLE);
	}
	
	
	// Redraws one page of the grid: a header with page and total, the title row, then one result
	// row per terminal. flag "0" means a page move; any other value is the first load, which may
	// jump to the resume page.
	public void showDzInfo(List<TeGrInfoOnDz> teGrInfoOnDzList, List<TeGrInfoOnDz> teGrInfoOnDzListLast,String flag) {
		
		DialogUtil.cancelProgressDialog();
		
		devRouteLayout.removeAllViews();
		
		String dzid = "";
		if(teGrInfoOnDzListHasDone.size()>0){
			for (int i = 0; i < teGrInfoOnDzListHasDone.size() -1; i++) {
				dzid += teGrInfoOnDzListHasDone.get(i).getDzid() + " , ";
			}
			dzid += teGrInfoOnDzListHasDone.get(teGrInfoOnDzListHasDone.size()-1).getDzid();
		}
		// Total pages are rows divided by 12, rounded up, e.g. 24 rows give 2 and 25 give 3.
		dzCountPage = teGrInfoOnDzList.size()%12==0?teGrInfoOnDzList.size()/12:teGrInfoOnDzList.size()/12+1;
		if (teGrInfoOnDzList.size() > 0) {
			// On first load, the view jumps to the "page" extra, or to the last page when that
			// extra is empty. This happens when some rows are done, done/12 is below dzCountPage,
			// and the current page comes before the page holding the next undone row. E.g. 30 rows
			// with 14 done: 14/12 = 1 < 3 and page 1 < 2.
			if(!"0".equals(flag)){
				if (teGrInfoOnDzListHasDone.size() > 0 
						&& teGrInfoOnDzListHasDone.size()/12<dzCountPage
						&& dzCurPage<teGrInfoOnDzListHasDone.size()/12+1) {
					if(ValueUtil.isEmpty(page)){
						page = String.valueOf(dzCountPage);
					}
					dzCurPage = Integer.valueOf(page);
				}
			}
			// When the done rows fill every page, e.g. 24 done of 24, the current page becomes
			// 24/12 = 2, the last page.
			if(teGrInfoOnDzListHasDone.size()/12>=dzCountPage){
				dzCurPage = teGrInfoOnDzListHasDone.size()/12;
			}
			ViewGroup.LayoutParams hTextParamsY =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView hTextViewY = new TextView(this);
			TextView hTextViewYLine = new TextView(this);
			hTextViewY.setLayoutParams(hTextParamsY);
			// The header reads "正在整治 n(当前页)/m(总页)", with both numbers in red.
			hTextViewY.setText(Html.fromHtml("<font color='black'>"+"正在整治"+"</font>"+"<font color='red'>"+dzCurPage+"</font>"+"<font color='black'>"+"(当前页)/"+"</font>"+"<font color='red'>"+
				dzCountPage+"</font>"+"<font color='black'>"+"(总页)"+"</font>"));
			ViewGroup.LayoutParams hTextParamsLine =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
			hTextViewYLine.setLayoutParams(hTextParamsLine);
			hTextViewYLine.setHeight(1);
			hTextViewYLine.setBackgroundResource(R.color.list_line);
			devRouteLayout.addView(hTextViewY);
			devRouteLayout.addView(hTextViewYLine);
			
			addTitle();

			// Serial numbers restart at 1 on every page.
			int i =1;
			// 当前页最后一条的下标(不含)
			int count;
			if(dzCurPage * 12 - 1 < teGrInfoOnDzList.size()){
				count = dzCurPage * 12;
			} else {
				count = teGrInfoOnDzList.size();
			}
			int k=(dzCurPage - 1) * 12;
			// Draws rows k from (dzCurPage-1)*12 up to count; nothing is drawn when dzCurPage
			// exceeds dzCountPage.
			while(k<count&&dzCurPage<=dzCountPage){
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	                    ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				TeGrInfoOnDz teGrInfoOnDz = teGrInfoOnDzList.get(k);
				View resultItemResultView = LayoutInflater.from(this).inflate(R.layout.route_dev_gr_info_result_item, null);
				TextView xh = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_xh);
				xh.setText(String.valueOf(i++));
				TextView dzNo = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_dzno);
				dzNo.setText(teGrInfoOnDz.getDzbm());
				TextView custname = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_custname);
				custname.setText(teGrInfoOnDz.getCustName());
				TextView grbm = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_grbm);
				grbm.setText(teGrInfoOnDz.getGrbm());
				TextView oppositeDzNo = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_oppositedzno);
				oppositeDzNo.setText((ValueUtil.isEmpty(teGrInfoOnDz.getOppositeDzKh())?"":(teGrInfoOnDz.getOppositeDzKh()+"/"))+teGrInfoOnDz.getOppositeDzbm());
				TextView dzuse = (TextView)resultItemResultView.findViewById(R.id.route_dev_gr_info_result_result);
				// A row shows a red "坏" only when the stored result at the same offset within the
				// page has the same dzid and says "坏". Any mismatch or missing entry shows "好".
				if(k-((dzCurPage - 1)*12)<teGrInfoOnDzListLast.size()&& (teGrInfoOnDzList.get(k).getDzid()).equals(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzid()) && "坏".equals(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzRouteResult())){
					dzuse.setText(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzRouteResult());
					dzuse.setBackgroundColor(Color.RED);
				} else
					dzuse.setText("好");

				grbm.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				devRouteLayout.addView(hTextView);
				devRouteLayout.addView(resultItemResultView);
				
				// The path code opens the path detail, and the result cell switches between 好 and
				// 坏 on each click.
				grbm.setOnClickListener(new GrInfoByGrbmOnClick(teGrInfoOnDz));
				dzuse.setOnClickListener(new GrInfoItemOnClick(teGrInfoOnDz,resultItemResultView));
				k++;
			}
			
			// When every row is already done, the completion alert follows the drawing.
			if(teGrInfoOnDzList.size() == teGrInfoOnDzListHasDone.size()){
				DialogUtil.oneAlertDialog(DzActivity.this,
						"该设备已巡检完！", "温馨提示",
						null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}
		} 
		DialogUtil.cancelProgressDialog();
	}
	
	/**
	 * 设置标题
	 */
	private void addTitle() {
		// Title row with 序号, 端子号, 客户名, 光路编码, 对端端子 and 整治结果, in the same column order as each
		// result row.
		View resultItemView = LayoutInflater.from(this).inflate(
				R.layout.route_dev_gr_info_title_item, null);
		TextView xh = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_xh);
		xh.setText("序号");
		TextView dzNo = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_dzno);
		dzNo.setText("端子号");
		TextView custname = (TextView) resultItemView.findViewById(R.id.route_dev_gr_info_title_item_custname);
		custname.setText("客户名");
		TextView grbm = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_grbm);
		grbm.setText("光路编码");
		TextView oppositeDzNo = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_oppositedz);
		oppositeDzNo.setText("对端端子");
		TextView dzuse = (TextView) resultItemView.findViewById(R.id.route_dev_gr_info_title_item_result);
		dzuse.setText("整治结果");
		devRouteLayout.addView(resultItemView);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Returning here with an activityFlag switches the page into one copper-change step. Each
		// known value sets a fixed "40_..." functionFlag and replaces codeLyListOld with the
		// "codeLyListNew" extra; unknown values change nothing.
		int activityFlag = 0;
		activityFlag = intent.getIntExtra("activityFlag", 0);
		switch (activityFlag) {
			case 10050501:
				functionFlag = "40_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 10050502:
				functionFlag = "40_02";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 10050503:
				functionFlag = "40_03";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050101:
				functionFlag = "40_01_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050201:
				functionFlag = "40_02_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050301:
				functionFlag = "40_03_00";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050302:
				functionFlag = "40_03_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			default:
				break;
		}
	}
	

	// Returns a copy of the stored record whose proName matches. With duplicates the last one
	// wins, and with no match an empty record comes back instead of null. devType and hasPhoto are
	// not copied.
	public TeSkillTableInfo getTeSkillTable(String proName){
		TeSkillTableInfo teSkillTableInfoNew = new TeSkillTableInfo();
		for(int i=0;i<teSkillTableInfoList.size();i++){
			TeSkillTableInfo teSkillTableInfo=teSkillTableInfoList.get(i);
			if(proName.equals(teSkillTableInfo.getProName())){
				teSkillTableInfoNew.setId0(teSkillTableInfo.getId0());
				teSkillTableInfoNew.setGjId(teSkillTableInfo.getGjId());
				teSkillTableInfoNew.setGlTaskId(teSkillTableInfo.getGlTaskId());
				teSkillTableInfoNew.setBz(teSkillTableInfo.getBz());
				teSkillTableInfoNew.setProName(teSkillTableInfo.getProName());
				teSkillTableInfoNew.setProValue(teSkillTableInfo.getProValue());
				teSkillTableInfoNew.setRouteCount(teSkillTableInfo.getRouteCount());
				teSkillTableInfoNew.setUserId(teSkillTableInfo.getUserId());
			}
		}
		return teSkillTableInfoNew;
	}
	
	// Click1 to Click13 serve device type "51". Each passes its item number, the item name, the
	// stored record and the matching Cur object.
	public void Click1(View view){
		clickFun("1", "外观",dzInfo,routeCount,getTeSkillTable("外观"),teSkillTableInfoWGCur);
	}
	public void Click2(View view){
		clickFun("2", "门锁",dzInfo,routeCount,getTeSkillTable("门锁"),teSkillTableInfoMSCur);
	}
	public void Click3(View view){
		clickFun("3", "蓝牌",dzInfo,routeCount,getTeSkillTable("蓝牌"),teSkillTableInfoLpCur);
	}
	public void Click4(View view){
		clickFun("4", "箱内整洁",dzInfo,routeCount,getTeSkillTable("箱内整洁"),teSkillTableInfoXnzjCur);
	}
	public void Click5(View view){
		clickFun("5", "面板",dzInfo,routeCount,getTeSkillTable("面板"),teSkillTableInfoMbCur);
	}
	public void Click6(View view){
		clickFun("6", "端帽",dzInfo,routeCount,getTeSkillTable("端帽"),teSkillTableInfoDmCur);
	}
	public void Click7(View view){
		clickFun("7", "法兰盘",dzInfo,routeCount,getTeSkillTable("法兰盘"),teSkillTableInfoFlpCur);
	}
	public void Click8(View view){
		clickFun("8", "防护泥",dzInfo,routeCount,getTeSkillTable("防护泥"),teSkillTableInfoFhnCur);
	}
	public void Click9(View view){
		clickFun("9", "跳纤质量",dzInfo,routeCount,getTeSkillTable("跳纤质量"),teSkillTableInfoTxzlCur);
	}
	public void Click10(View view){
		clickFun("10", "废纤",dzInfo,routeCount,getTeSkillTable("废纤"),teSkillTableInfoFxCur);
	}
	public void Click11(View view){
		clickFun("11", "标签情况",dzInfo,routeCount,getTeSkillTable("标签情况"),teSkillTableInfoFxqkCur);
	}
	public void Click12(View view){
		clickFun("12", "光缆固定",dzInfo,routeCount,getTeSkillTable("光缆固定"),teSkillTableInfoGlgdCur);
	}
	public void Click13(View view){
		clickFun("13", "盘号标注",dzInfo,routeCount,getTeSkillTable("盘号标注"),teSkillTableInfoPhbzCur);
	}
	/**
	 * Click14 to Click24 serve device type "10". Each looks up the stored record under its own
	 * skillname and passes the matching type-10 Cur object.
	 */
	public void Click14(View view){
		clickFun("1", "外观",dzInfo,routeCount,getTeSkillTable("外观"),teSkillTableInfoJZWGCur);
	}
	public void Click15(View view){
		clickFun("2", "面板",dzInfo,routeCount,getTeSkillTable("面板"),teSkillTableInfoJZMBCur);
	}
	public void Click16(View view){
		clickFun("3", "端帽",dzInfo,routeCount,getTeSkillTable("端帽"),teSkillTableInfoJZDMCur);
	}
	public void Click17(View view){
		clickFun("4", "法兰盘",dzInfo,routeCount,getTeSkillTable("法兰盘"),teSkillTableInfoJZFLPCur);
	}
	public void Click18(View view){
		clickFun("5", "跳线质量",dzInfo,routeCount,getTeSkillTable("跳线质量"),teSkillTableInfoJZTXZLCur);
	}
	public void Click19(View view){
		clickFun("6", "废纤",dzInfo,routeCount,getTeSkillTable("废纤"),teSkillTableInfoJZFXCur);
	}
	public void Click20(View view){
		clickFun("7", "标签",dzInfo,routeCount,getTeSkillTable("标签"),teSkillTableInfoJZBQCur);
	}
	public void Click21(View view){
		clickFun("8", "光缆固定",dzInfo,routeCount,getTeSkillTable("光缆固定"),teSkillTableInfoJZGLGDCur);
	}
	public void Click22(View view){
		clickFun("9", "缆牌",dzInfo,routeCount,getTeSkillTable("缆牌"),teSkillTableInfoJZLPCur);
	}
	public void Click23(View view){
		clickFun("10", "ODF架号",dzInfo,routeCount,getTeSkillTable("ODF架号"),teSkillTableInfoJZODFCur);
	}
	public void Click24(View view){
		clickFun("11", "TM号",dzInfo,routeCount,getTeSkillTable("TM号"),teSkillTableInfoJZTMCur);
	}
	
	// Opens EveryItemDetailActivity for one item after the arrival-photo gate. The answer returns
	// through onActivityResult as RESULTCODE_SKILL_ITEM_SUCCESS, carrying proName, proValue, bz
	// and textViewPhoto.
	private void clickFun(String skillitem, String skillname,DzInfo dzInfo,String routeCount,TeSkillTableInfo teSkillTableInfo,TeSkillTableInfo teSkillTableInfoCur){
		if(imgViewStartPhoto.getWidth() == 0&&ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(DzActivity.this,
					"未到场拍照,还不能开始技表巡检,请先进行到场拍照！", "温馨提示",
					null, null);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("skillitem", skillitem);
		bundle.putString("skillname", skillname);
		bundle.putSerializable("dzInfo", dzInfo);
		bundle.putString("taskId0", taskId0);
		bundle.putString("routeCount", routeCount);
		bundle.putSerializable("teSkillTableInfo", teSkillTableInfo);
		bundle.putSerializable("teSkillTableInfoCur", teSkillTableInfoCur);
		IntentBase intent = new IntentBase(DzActivity.this,EveryItemDetailActivity.class,bundle,cfg,user);
		startActivityForResult(intent, EveryItemDetailActivity.REQUESTCODE_SKILL);
	}
	
	/**
	 * 点击占用端子按钮事件
	 * 
	 * @param view
	 */
	public void occupyDzClick(View view) {
		// Queries occupied terminals (state "1") through ActivityThread. Fiber functions and the
		// two inspection functions pass functionFlag to DzDetailActivityHandler; other functions
		// leave its default.
		String msg = "正在查询 " + dzInfo.getDevBm() + " 占用端子...";
		DialogUtil.createProgressDialog(DzActivity.this, msg, null);

		// 查询详细界面信息
		ActivityHandler handler = new DzDetailActivityHandler(this, dzInfo, flag, "1");
		if(functionFlag!=null&&"20".equals(functionFlag.split("_")[0]))
			((DzDetailActivityHandler) handler).setFunctionFlag(functionFlag);
		else if(functionFlag!=null&&("90_02".equals(functionFlag)||"90_01".equals(functionFlag))){
			((DzDetailActivityHandler) handler).setFunctionFlag(functionFlag);
		}
		ActivityMessage message = new DzDetailActivityMessage(dzInfo, "1", flag, "1");
		ActivityThread thread = new ActivityThread(DzActivity.this, handler,
				message);
		thread.start();
	}


	/**
	 * 闲置点单击事件
	 */
	public void idleDzClick(View view) {
		// Fiber functions on a converted type "9" device without an upstream path code are refused
		// before any query starts.
		if (functionFlag != null && "20".equals(functionFlag.split("_")[0])
				&& "9".equals(DevMinor.convertToDevType(dzInfo.getDevType())) && ValueUtil.isEmpty(dzInfo.getUpGrbm())) {
			DialogUtil.oneAlertDialog(DzActivity.this, "未开通主光路，请开通后再使用...", "温馨提示", null, null);
			return;
		}
		String progressMessage = "正在查询" + dzInfo.getDevBm() + "端子...";
		DialogUtil.createProgressDialog(DzActivity.this, progressMessage,null);

		// State "2" asks for idle terminals; fiber functions change it to "3" below. The handler
		// is chosen from functionFlag, and several branches give it a different flag than the
		// page's own, e.g. "20_02_04" becomes "20_02_06" and "20_03_02" becomes "20_02_01".
		ActivityMessage activityMessage = new DzDetailActivityMessage(
				dzInfo, "2", flag, "1");
		ActivityHandler activityHandler = null;

		// 纤芯制作
		if (functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
			((DzDetailActivityMessage) activityMessage).setDzState("3");
			DzDetailActivityHandler dzDetailActivityHandler;

			// "20_02", "20_02_03" and "20_02_04" build the handler with codeLyList and obdLevel,
			// then give it codeLyListOld and codeLy. "20_02_04" first forces obdLevel to 1, which
			// stays in the field afterwards.
			if("20_02".equals(functionFlag)||"20_02_03".equals(functionFlag)||"20_02_04".equals(functionFlag)){
				if("20_02_04".equals(functionFlag)){ // 批量制作
					obdLevel = 1;
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel,"20_02_06");
				}else{
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_02");
				}

				dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				dzDetailActivityHandler.setCodeLy(codeLy);
			}else{
				if("20_02_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_02_05".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_05");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_01_01".equals(functionFlag)||"20_01_02".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, codeLy, "20_04_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03".equals(functionFlag)||"20_03_04".equals(functionFlag)){
					// On devices other than converted type "9", terminals can be chosen only after
					// the OBD was changed. Some OBD in obdList must carry the bm of the last
					// codeLyListOld entry; otherwise a notice asks to change the OBD first.
					if(!"9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
						boolean canSelectDz = false;
						for(int i=0;i<obdList.size();i++){
							if(obdList.get(i).getBm().equals(codeLyListOld.get(codeLyListOld.size()-1).getBm())){
								canSelectDz = true;
								break;
							}
						}
						//没更换OBD，不能熔纤
						if(!canSelectDz){
							DialogUtil.cancelProgressDialog();
							DialogUtil.oneAlertDialog(DzActivity.this, "请先更换OBD...", "温馨提示",	null, null);
							return;
						}

						// Device types "51", "87", "53" and "129" whose code differs from the
						// second-to-last route entry continue as "20_03_04"; every other case
						// continues as "20_03_01".
						if(("51".equals(dzInfo.getDevType())||"87".equals(dzInfo.getDevType())||"53".equals(dzInfo.getDevType())||"129".equals(dzInfo.getDevType()))&&!dzInfo.getDevBm().equals(codeLyList.get(codeLyList.size()-2).getBm())){
							dzDetailActivityHandler = new DzDetailActivityHandler(
									DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_04");
							dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);

						}else{
							dzDetailActivityHandler = new DzDetailActivityHandler(
									DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_01");
							dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
						}
					}else{
						// Converted type "9" skips the OBD check and continues as "20_03_01", with
						// obdLevel forced to 1.
						obdLevel = 1;
						dzDetailActivityHandler = new DzDetailActivityHandler(
								DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel,"20_03_01");
						dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					}
				}else if("20_03_04_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, codeLy, "20_03_04_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_02".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_03".equals(functionFlag)){
					// "20_03_03" passes a fixed level of 1 and does not hand over codeLyListOld.
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, 1,"20_03_03");
				}else if("20_03_05".equals(functionFlag)){
					// "20_03_05" is accepted only on converted type "9"; other devices get the
					// notice to change the OBD.
					if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
						dzDetailActivityHandler = new DzDetailActivityHandler(
								DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_05");
						dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					}else{
						DialogUtil.cancelProgressDialog();
						DialogUtil.oneAlertDialog(DzActivity.this, "请更换OBD...", "温馨提示",	null, null);
						return;
					}

				}else if("20_03_05_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_05_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					dzDetailActivityHandler.setPreDzInfo(preDzInfo);
				}else if("20_03_05_02".equals(functionFlag)){
                    // Inserts the current device as the second route entry before the handler
                    // takes the list. codeLyList is the page's own list, so the insertion remains
                    // for later clicks.
                    CodeLy obdOpsiteDevCodeLy = new CodeLy();
                    obdOpsiteDevCodeLy.setBm(dzInfo.getDevBm());
                    obdOpsiteDevCodeLy.setDevId(dzInfo.getDevId());
                    obdOpsiteDevCodeLy.setDevType(dzInfo.getDevType());
                    codeLyList.add(1,obdOpsiteDevCodeLy);
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,"20_03_05_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if ("20_04_01".equals(functionFlag)) {
					// Chooses the "20_04_01" step from where codeLy sits. It qualifies when codeLy
					// is neither converted type "9" nor "10" and is either the first device in
					// devOrderList or the second route entry behind a converted type "10" start.
					// Then a three-entry route of raw types "10", other, "9" whose middle is none
					// of "4", "9", "3", "6" gives "20_04_02", and anything else "20_04_03".
					String tempFunctionFlag = "20_04_01";
					if (!"9".equals(DevMinor.convertToDevType(codeLy
							.getDevType()))
							&& !"10".equals(DevMinor
									.convertToDevType(codeLy
											.getDevType()))
							&& (codeLy.getBm().equals(
									devOrderList.get(0)) || (codeLy
									.getBm().equals(
											codeLyList.get(1).getBm()) && "10"
									.equals(DevMinor
											.convertToDevType(codeLyList
													.get(0)
													.getDevType()))))) {

						if(codeLyList.size()== 3  && "10".equals(codeLyList.get(0).getDevType())&&"9".equals(codeLyList.get(2).getDevType())
						&& !"4".equals(codeLyList.get(1).getDevType())&&!"9".equals(codeLyList.get(1).getDevType())&&!"3".equals(codeLyList.get(1).getDevType())
						&&!"6".equals(codeLyList.get(1).getDevType())){
							tempFunctionFlag = "20_04_02";
						}else{
							tempFunctionFlag = "20_04_03";
						}
					} else if (!"9".equals(DevMinor.convertToDevType(codeLy
							.getDevType()))
							&& !codeLy.getBm()
									.equals(devOrderList.get(0))
							&& (!codeLy.getBm().equals(
									codeLyList.get(1).getBm()) || !"10"
									.equals(DevMinor
											.convertToDevType(codeLyList
													.get(0)
													.getDevType())))) {
						// Otherwise, a codeLy that is not converted type "9", is not the first
						// device, and is not the second entry behind a type "10" start becomes
						// "20_04_02". Any remaining case keeps "20_04_01".
						tempFunctionFlag = "20_04_02";
					}
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, tempFunctionFlag);
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if ("20_04_04".equals(functionFlag)){
					// "20_04_04" never queries terminals from here; the user is told to change the
					// OBD.
					DialogUtil.cancelProgressDialog();
					DialogUtil.oneAlertDialog(DzActivity.this, "请更换OBD...", "温馨提示",	null, null);
					return;
				}else if("20_01_03".equals(functionFlag)){

					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, obd,"20_01_03");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_01_05".equals(functionFlag)){

					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,"20_01_05");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_04_05".equals(functionFlag)){
					String strFunctionFlag = "20_04_05";

					dzDetailActivityHandler = new DzDetailActivityHandler(DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, strFunctionFlag);
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);

				}else{
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2");
				}
			}
			// Every fiber branch that gets this far passes the page's changeType to the handler.
			dzDetailActivityHandler.setChangefiberType(changeType);
			activityHandler = dzDetailActivityHandler;
		} else if (functionFlag != null && functionFlag.contains("40_05")) {
			// This test comes before the "40" prefix test, so "40_05_01" and "40_05_02" get the
			// plain detail handler instead of the change-line handler.
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2");
		}
		else if (functionFlag != null && "40".equals(functionFlag.split("_")[0])) {
			// Copper-change steps go to IdleDzChangeLineActivity with codeLy, the saved
			// codeLyListOld and the trunk/parallel data loaded by getZgPxResJjxRun.
			IdleDzChangeLineActivityHandler changeLineActivityHandler = null;
			if ("40".equals(functionFlag.split("_")[0])) {
				changeLineActivityHandler = new IdleDzChangeLineActivityHandler(
						 DzActivity.this, dzInfo, flag, "2", functionFlag);
				changeLineActivityHandler.setToActivity(IdleDzChangeLineActivity.class);
				changeLineActivityHandler.setCodeLy(codeLy);
				changeLineActivityHandler.setCodeLyList(codeLyListOld);
				changeLineActivityHandler.setZgPxResJjx(zgPxResJjx);
			}
			changeLineActivityHandler.setChangeLineType(changeType);
			activityHandler = changeLineActivityHandler;
		}
		else if (functionFlag != null
				&& ("90_02".equals(functionFlag)||"90_01".equals(functionFlag))) {
			// The two inspection functions pass functionFlag with no route list.
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2", null, functionFlag);
		}else {
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2");
		}

		// Only the progress dialog and the choice of handler happen here; the query itself runs
		// through ActivityThread.
		ActivityThread activityThread = new ActivityThread(
				DzActivity.this, activityHandler, activityMessage);
		activityThread.start();
	}

	/**
	 * 获取光路图资源和局向
	 */
	private void getZgPxResJjxRun() {
		// Runs on the main thread: the message is created and handled in place. The listener,
		// attached before handleMessage, builds zgPxResJjx from the reply.
		ActivityMessage getZgPxResJjxMessage = new GetZgPxResJjxActivityMessage(DevMinor.convertToDevType(dzInfo.getDevType()), dzInfo.getDevId());
		Message message = getZgPxResJjxMessage.createMessage(this);
		ActivityHandler getZgPxResJjxActivityHandler = new GetZgPxResJjxActivityHandler(this);
		GetZgPxResJjxActivityMessageListener getZgPxResJjxMessageListener = new GetZgPxResJjxActivityMessageListener(getZgPxResJjxActivityHandler);
		getZgPxResJjxActivityHandler.setDoMessageActivityListener(getZgPxResJjxMessageListener);
		getZgPxResJjxActivityHandler.handleMessage(message);
		// The listener returns null when it built no result. In those cases it sets an Exp on the
		// handler, so the Exp check below guards the reads of zgPxResJjx that follow.
		zgPxResJjx = getZgPxResJjxMessageListener.getZgPxResJjx();

		Exp getZgPxResJjxExp = getZgPxResJjxActivityHandler.getExp();
		if (getZgPxResJjxExp == null) {
			// 设置主光路资源总数
			if ("40".equals(functionFlag)||"2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				// The trunk section appears for functionFlag "40" or converted type "2", and only
				// with at least one trunk item. Each item shows cabinet name, column and terminal
				// range, and opens the trunk pair query on click.
				int zgResJjxSize = zgPxResJjx.getZgResInfoList().size();
				if (zgResJjxSize > 0) {
					zgResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_zg_res_jjx_layout);
					zgResJjxLayout.setVisibility(View.VISIBLE);

					TextView zgCountTextView = (TextView) zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_count);
					zgCountTextView.setText(zgPxResJjx.getZgCount());

					TextView zgOccupyIdleTextView = (TextView) zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_occupy_idle);
					// Occupied and idle counts are shown as "occupied/idle", e.g. "12/38".
					zgOccupyIdleTextView.setText(zgPxResJjx.getZgOccupy() + "/"+ zgPxResJjx.getZgIdle());

					// 设置主光路资源总数结束
					for (int i = 0; i < zgResJjxSize; i++) {
						TextView horizontalTextView = new TextView(this);
						ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT);
						horizontalTextView
								.setLayoutParams(horizontalTextLayoutParams);
						horizontalTextView.setHeight(1);
						horizontalTextView
								.setBackgroundResource(R.color.list_line);

						ZgPxResJjx.ZgResInfo zgResInfo = zgPxResJjx.getZgResInfoList()
								.get(i);

						// 填充主光路资源信息
						LinearLayout zgResItemLayout = (LinearLayout) LayoutInflater
								.from(this)
								.inflate(
										R.layout.linequery_sn_dz_activity_zg_res_item,
										null);
						zgResItemLayout
								.setOnClickListener(new ZgResItemClickListener(zgResInfo));
						zgResItemLayout
								.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

						TextView jxTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_jx);

						jxTextView.setText(ValueUtil.isEmpty(zgResInfo.getJzmc())?"":zgResInfo.getJzmc());

						TextView colnoTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_colno);
						// Column text is the column number followed by " 列".
						colnoTextView.setText(zgResInfo.getColno() + " 列");

						TextView pairlineTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_pairline);
						pairlineTextView.setText(zgResInfo.getStartDz()+"—"+zgResInfo.getEndDz());

						zgResJjxLayout.addView(horizontalTextView);
						zgResJjxLayout.addView(zgResItemLayout);
					}
				}
			}

			// 设置平行光路资源总数
			int pxResJjxSize = zgPxResJjx.getPxResInfoList().size();
			// Parallel counts are shown whenever there are parallel items, but the item rows only
			// for copper-change ("40") functions.
			if (pxResJjxSize > 0) {
				pxResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_px_res_jjx_layout);
				pxResJjxLayout.setVisibility(View.VISIBLE);

				TextView pxCountTextView = (TextView) pxResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_px_count);
				// 设置平行光路总数
				pxCountTextView.setText(zgPxResJjx.getPxCount());

				TextView pxOccupyIdleTextView = (TextView) pxResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_px_occupy_idle);
				pxOccupyIdleTextView.setText(zgPxResJjx.getPxOccupy() + "/"
						+ zgPxResJjx.getPxIdle());
				// 设置平行光路总数结束
				if("40".equals(functionFlag.split("_")[0])){
				// 每行最多放两条平行光路
				for (int i = 0; i < pxResJjxSize;) {
					// Two ranges per row, with i advanced inside the body. E.g. 5 items fill rows
					// (0,1), (2,3) and (4), leaving the last row's second cell empty.
					TextView horizontalTextView = new TextView(this);
					ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					horizontalTextView
							.setLayoutParams(horizontalTextLayoutParams);
					horizontalTextView.setHeight(1);
					horizontalTextView.setBackgroundResource(R.color.list_line);

					// 填充平行光路资源信息
					LinearLayout pxResItemLayout = (LinearLayout) LayoutInflater
							.from(this)
							.inflate(
									R.layout.linequery_sn_dz_activity_px_res_item,
									null);

					ZgPxResJjx.PxResInfo pxResInfo1 = zgPxResJjx
							.getPxResInfoList().get(i++);
					TextView pairline1TextView = (TextView) pxResItemLayout
							.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline1);
					pairline1TextView.setText(pxResInfo1.getStartDz()+"—"+pxResInfo1.getEndDz());
					pairline1TextView
							.setOnClickListener(new PxResItemClickListener(pxResInfo1));

					if (i < pxResJjxSize) {
						ZgPxResJjx.PxResInfo pxResInfo2 = zgPxResJjx
								.getPxResInfoList().get(i++);
						TextView pairline2TextView = (TextView) pxResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline2);
						pairline2TextView.setText(pxResInfo2.getStartDz()+"—"+pxResInfo2.getEndDz());
						pairline2TextView
								.setOnClickListener(new PxResItemClickListener(
										pxResInfo2));
					}
					pxResJjxLayout.addView(horizontalTextView);
					pxResJjxLayout.addView(pxResItemLayout);
				}
				}
			}
			// 设置平行光路资源信息结束

			// 设置联络光路资源信息
			if("40".equals(functionFlag.split("_")[0])){
			// Liaison ranges appear only for copper-change functions.
			int llResJjxSize = zgPxResJjx.getLlResInfoList().size();
			if (llResJjxSize > 0) {
				llResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_ll_res_jjx_layout);
				llResJjxLayout.setVisibility(View.VISIBLE);

				TextView llCountTextView = (TextView) llResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_ll_count);
				// 设置联络光路总数
				llCountTextView.setText(zgPxResJjx.getLlCount());

				TextView llOccupyIdleTextView = (TextView) llResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_ll_occupy_idle);
				llOccupyIdleTextView.setText(zgPxResJjx.getLlOccupy() + "/"
						+ zgPxResJjx.getLlIdle());
				// 设置联络光路总数结束

				for (int i = 0; i < llResJjxSize; i++) {
					TextView horizontalTextView = new TextView(this);
					ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					horizontalTextView
							.setLayoutParams(horizontalTextLayoutParams);
					horizontalTextView.setHeight(1);
					horizontalTextView.setBackgroundResource(R.color.list_line);

					ZgPxResJjx.LlResInfo llResInfo = zgPxResJjx
							.getLlResInfoList().get(i);

					// 填充联络光路资源信息
					LinearLayout llResItemLayout = (LinearLayout) LayoutInflater
							.from(this)
							.inflate(
									R.layout.linequery_sn_dz_activity_ll_res_item,
									null);

					llResItemLayout
					.setOnClickListener(new LlResItemClickListener(llResInfo));
					llResItemLayout
							.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

					TextView pairlineTextView = (TextView) llResItemLayout
							.findViewById(R.id.linequery_sn_dz_activity_ll_res_item_pairline);
					// Each liaison row reads "opposite code | start—end", and clicking it opens
					// the liaison pair query.
					pairlineTextView.setText(llResInfo.getOppositeDevbm()+" | "+llResInfo.getStartDz()+"—"+llResInfo.getEndDz());

					llResJjxLayout.addView(horizontalTextView);
					llResJjxLayout.addView(llResItemLayout);
				}
			}
			}
			// 设置联络光路资源信息结束
		}
	}


	/**
	 * 【功能】点击光路名称，查询光路详情
	 */
	/**
	 * 光缆名称点击事件
	 */
	private class GlmcOnClickListener implements View.OnClickListener
	{
		private Glxx glxx;

		public GlmcOnClickListener(Glxx glxx)
		{
			this.glxx = glxx;
		}

		@Override
		public void onClick(View v)
		{
			// Opens the cable detail for this cable's glid through ActivityThread.
			DialogUtil.createProgressDialog(DzActivity.this, null, null);

			// 获取需要传到下一个Activity的正确信息
			String glid = glxx.getGlid();
			// 新建Handler和Message
			ActivityHandler glxqactivityHandler = new GlxqActivityHandler(DzActivity.this, glid);
			ActivityMessage glxqactivityMessage = new GlxqActivityMessage(glid);
			// 创建ActivityThread,运行
			ActivityThread activityThread = new ActivityThread(DzActivity.this, glxqactivityHandler, glxqactivityMessage);
			activityThread.start();
		}
	}

	/**
	 * 显示进度框，延迟500毫秒后处理资源点击
	 * 
	 * @param zgResInfo
	 *            : 资源信息
	 */
	public void ZgResItemClickThread(final ZgPxResJjx.ZgResInfo zgResInfo)
	{
		// Shows the progress dialog first; ZgResItemClickRun runs 500 ms later on the main thread
		// through queryHandler.
		DialogUtil.createProgressDialog(this, null, null);
		try
		{
			QueryRunnable queryRunnable = new QueryRunnable(zgResInfo);
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * 校验权限后查询主干配线信息
	 * 
	 * @param zgResInfo
	 *            : 资源信息
	 */

	private void ZgResItemClickRun(ZgPxResJjx.ZgResInfo zgResInfo)
	{
		// Copper-change functions need the 手机铜缆更改主干权限 menu right. An authority of "0" stops the
		// click with a notice; any other value continues.
		if ("40".equals(functionFlag.split("_")[0]))
		{// 手机铜缆更改
			TcMenu tcmenu = new TcMenu();
			tcmenu.setMenuName("手机铜缆更改主干权限");
			// 查询菜单权限
			ActivityHandler activityHandler = new queryAuthorityActivityHandler(this, false);
			ActivityMessage activityMessage = new queryAuthorityActivityMessage(tcmenu);
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			// 获取后台返回菜单权限信息
			String authority = ((queryAuthorityActivityHandler) activityHandler).getAuthority();
			if ("0".equals(authority))
			{
				DialogUtil.oneAlertDialog(this, "该用户无" + tcmenu.getMenuName(), "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}
		}

		// 获取需要传到下一个Activity的正确信息
		// 创建GetZgPairLineInfoJjxActivityHandler和Message对象
		GetZgPairLineInfoJjxActivityHandler activityHandler = new GetZgPairLineInfoJjxActivityHandler(this, zgResInfo);
		// The handler gets "40_01" for "40" or any flag starting "40_01", e.g. "40_01_02". Other
		// flags, such as "40_03", pass unchanged.
		String functionFlagTmp = functionFlag;
		String[] functions = functionFlag.split("_");
		if ((functionFlag != null) && (("40".equals(functionFlagTmp)) || ((functions.length > 1) && ("40_01".equals(functions[0] + "_" + functions[1])))))
		{// 手机铜缆更改主干改变父选项
			functionFlagTmp = "40_01";
		}
		activityHandler.setFunctionFlag(functionFlagTmp);
		activityHandler.setCodeLy(codeLy);
		activityHandler.setCodeLyList(codeLyListOld);
		GetZgPairLineInfoJjxActivityMessage activityMessage = new GetZgPairLineInfoJjxActivityMessage(zgResInfo);
		// 创建ActivityThread,运行线程
		ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
		activityThread.start();
	}

	private void updatePageBtn()
	{
		// Next is shown while more pages remain and previous from page 2 on; e.g. 2 pages on page
		// 1 show only next.
		findViewById(R.id.linequery_sn_dz_activity_hlmb_btn_layout).setVisibility(View.VISIBLE);
		if (countPage > curPage)
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_next_page_btn).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_next_page_btn).setVisibility(View.GONE);
		}
		if (curPage > 1)
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_pre_page_btn).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_pre_page_btn).setVisibility(View.GONE);
		}
	}

	public void prePageClick(View view)
	{
		// There is no bounds check here; only the button visibility set by updatePageBtn keeps
		// curPage between 1 and countPage.
		curPage--;

		showHlmb();
	}

	public void nextPageClick(View view)
	{
		curPage++;

		showHlmb();
	}

	/**
	 * 根据设备获取光缆信息 并在光缆信息这里显示
	 */
	private void getGlByDevRun()
	{
		// Queries the cables on this device in place on the main thread and lists each name as a
		// clickable line that opens GlmcOnClickListener. The section is made visible even when the
		// list comes back null.
		String queryFlag = "2";
		QueryGlByDevidActivityMessage ActivityMessage = new QueryGlByDevidActivityMessage(dzInfo.getDevId());
		Message message = ActivityMessage.createMessage(this);
		GlActivityHandler activityHandler = new GlActivityHandler(this, queryFlag);
		activityHandler.handleMessage(message);

		List<Glxx> glxxList = activityHandler.getGlxxlist();

		LinearLayout devglLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_devgl_layout);
		devglLayout.setVisibility(View.VISIBLE);
		if (glxxList != null)
		{
			for (int i = 0; i < glxxList.size(); i++)
			{
				Glxx glxx = glxxList.get(i);
				/** 分隔符 **/
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				/** 光缆名称 **/
				TextView glxxTextView = new TextView(this);
				ViewGroup.LayoutParams glxxTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				glxxTextView.setLayoutParams(glxxTextParams);
				glxxTextView.setText(glxx.getGlmc());
				glxxTextView.setTextColor(Color.parseColor("#000000"));
				glxxTextView.setTextSize(16);

				glxxTextView.setOnClickListener(new GlmcOnClickListener(glxx));
				glxxTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				devglLayout.addView(hTextView);
				devglLayout.addView(glxxTextView);
			}
		}
	}

	@Override
	protected void backImgBtnClick(View view)
	{
		// The back image navigates by functionFlag. Fiber and copper functions return to the
		// change-fiber main page, "50_01" and "60_01" bring their search pages to the front, the
		// two inspection functions ask first, "90_02_01" goes straight to the inspection main
		// page, and anything else returns to the line-query main page.
		if ((functionFlag != null) && (("20".equals(functionFlag.split("_")[0])) || ("40".equals(functionFlag.split("_")[0]))))
		{// 光纤、铜缆
			IntentBase i = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
			// 清空包含此Activity上的所有Activity(指从此Activity开始)，并跳到此Activity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		else if ((functionFlag != null) && ("50_01".equals(functionFlag)))
		{// 周边查询
			IntentBase i = new IntentBase(this, CircumSearchActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else if ((functionFlag != null) && ("60_01".equals(functionFlag)))
		{// 地址查询
			IntentBase i = new IntentBase(this, AddrActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else if ((functionFlag != null) && (("90_02".equals(functionFlag)) || ("90_01".equals(functionFlag))))
		{// 手机巡检、整治
			// 询问是否退出 --> 是 回到巡检整治主页面
			// --> 否 什么都不作
			DialogUtil.askAlertDialog(this, "尚未完成巡检/整治，是否退出？已操作的内容会实时保存。", "温馨提示", null, null, "是", "否", new DialogInterface.OnClickListener()
			{
				// On "是" the routing-inspection main page is brought to the front. Results saved
				// by earlier page moves stay saved.
				public void onClick(DialogInterface dialog, int which)
				{
					IntentBase i = new IntentBase(DzActivity.this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
					i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(i);
				}
			}, null);
		}
		else if ((functionFlag != null) && ("90_02_01".equals(functionFlag)))
		{// 巡检整治
			IntentBase i = new IntentBase(this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else
		{
			IntentBase i = new IntentBase(this, com.mividor.phone.activity.linequery.MainActivity.class, cfg, user);
			// 清空包含此Activity上的所有Activity(指从此Activity开始)，并跳到此Activity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}

	@Override
	public void onBackPressed()
	{
		// For the two inspection functions the hardware back key also asks first, then opens
		// DevActivity ("90_02") or skillTableActivity ("90_01") and finishes this page. Other
		// functions use the default back behaviour.
		if ((functionFlag != null) && (("90_02".equals(functionFlag)) || ("90_01".equals(functionFlag))))
		{
			// 询问是否退出 --> 是 退到DevActivity
			// --> 否 什么都不作
			// functionFlag: 90_02
			// --> DevActivity
			// functionFlag: 90_01
			// --> skillTableActivity
			DialogUtil.askAlertDialog(this, "尚未完成巡检/整治，是否退出？已操作的内容会实时保存。", "温馨提示", null, null, "是", "否", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					IntentBase i = null;
					if ("90_02".equals(functionFlag))
					{
						i = new IntentBase(DzActivity.this, DevActivity.class, getCfg(), getLoginUser());
					}
					else if ("90_01".equals(functionFlag))
					{
						i = new IntentBase(DzActivity.this, skillTableActivity.class, getCfg(), getLoginUser());
					}
					startActivity(i);
					DzActivity.this.finish();
				}
			}, null);
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * 更新配对列表
	 */
	private void showHlmb()
	{
		// 设置主干配对目标局列表布局可见
		LinearLayout hlmbLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_hlmb_layout);
		hlmbLayout.setVisibility(View.VISIBLE);
		TextView hlmbText = (TextView) hlmbLayout.findViewById(R.id.linequery_sn_dz_activity_hlmb_text);

		// Removes every row but keeps the header text view by adding it back first.
		hlmbLayout.removeAllViews();
		hlmbLayout.addView(hlmbText);
		// 将目标局添加到主干配对目标局列表布局中
		// 每页在一个三列的表格里显示33行，不必实现滚动刷新功能。
		// 得到当前页
		int hlmbListSize = hlmbList.size();
		// 99 panels per page, three per row over 33 rows; page 2 covers indexes 99 to 197.
		int i = (curPage - 1) * 3 * 33;
		int countSize = ((curPage) * 3 * 33);
		while ((i < hlmbListSize) && (i < countSize))
		{
			TextView hTextView = new TextView(this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);
			hlmbLayout.addView(hTextView);
			View threeItemView = LayoutInflater.from(this).inflate(R.layout.app_three_item, null);
			// Each of the three cells repeats the bounds test, so the last row may hold one or two
			// panels with the rest left empty.
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb1TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text1);
				hlmb1TextView.setText(hlmb.getCardCode());
				hlmb1TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb2TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text2);
				hlmb2TextView.setText(hlmb.getCardCode());
				hlmb2TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb3TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text3);
				hlmb3TextView.setText(hlmb.getCardCode());
				hlmb3TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			hlmbLayout.addView(threeItemView);
		}
		updatePageBtn();
	}

		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are told apart first by the add-cover request code, then by resultCode alone for
		// photos and skill items.
		if(AddCoverActivity.REQUESTCODE_ADDCOVER==requestCode){
		
			switch (resultCode) {
			case AddCoverActivity.RESULTCODE_ADDCOVER_SUCCESS:
				//提示增加覆盖成功
				DialogUtil.oneAlertDialog(this, "增加覆盖成功！", "", null, null);
				 
				break;

			default:
				break;
			}
		}else if(MediaActivity.RESULTCODE_TAKE_PHOTO_SUCCESS==resultCode){
			
			switch (resultCode) {
			case MediaActivity.RESULTCODE_TAKE_PHOTO_SUCCESS:
				
				//相机拍照
				String fileName = data.getExtras().getString("fileName");
				String takePhotoFlag = data.getExtras().getString("takePhotoFlag");
				// The photo result also carries a rate, which replaces the rate field.
				rate = data.getExtras().getString("rate");
				Double startX = data.getExtras().getDouble("startX");
				Double startY = data.getExtras().getDouble("startY");
				dot = (Dot) data.getExtras().getSerializable("dot");
				// The position is rebuilt from the startX and startY extras.
				dot = new Dot(startX, startY);
				// With inJustDecodeBounds set, decodeFile only reads the image size into options
				// and returns null.
				options.inSampleSize = 2;
				options.inJustDecodeBounds = true;
				
				bitMap = BitmapFactory.decodeFile(fileName,options);
				// takePhotoFlag "1" is the arrival photo: its label becomes "已上传", which opens the
				// arrival-photo gate for page moves and item edits. "2" is the leave photo; its
				// label is set and the finish button revealed.
				if("1".equals(takePhotoFlag)){
					textViewStart.setVisibility(View.VISIBLE);
					textViewStart.setText("已上传");
					textViewStart.setTextColor(Color.RED);
					
				}else if("2".equals(takePhotoFlag)){
					TextView textViewEnd = (TextView) findViewById(R.id.finish_take_photo_text);
					textViewEnd.setVisibility(View.VISIBLE);
					textViewEnd.setText("已上传");
					textViewEnd.setTextColor(Color.RED);
					//拍照完毕后才显示更新电子数据按钮
					
					finishBtn = (Button) findViewById(R.id.finish_route_btn_update_rate_to_db);
					finishBtn.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
				
		}else if(EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS==resultCode){
			
			switch (resultCode) {
			case EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS:
				//巡检项结果
				String proName = data.getExtras().getString("proName");
				// Skill item result: value and note go into the item's Cur object, which joins
				// teSkillTableInfoList the first time. The value cell is then set in red, and the
				// photo cell becomes "有" when textViewPhoto is "已上传".
				String proValue = data.getExtras().getString("proValue");
				textViewPhoto = data.getExtras().getString("textViewPhoto");
				String bz = data.getExtras().getString("bz");
				TextView textViewImg = null;
				TextView textView = null;
				if("51".equals(dzInfo.getDevType())){
					
					if("外观".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_wg_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_wg_img);
						teSkillTableInfoWGCur.setProName(proName);
						teSkillTableInfoWGCur.setProValue(proValue);
						teSkillTableInfoWGCur.setBz(bz);
						// The contains check keeps one entry per Cur object, so answering the same
						// item again updates the record already in the list and the count compared
						// with 13 does not grow.
						if (!ValueUtil.isEmpty(teSkillTableInfoWGCur)&&!teSkillTableInfoList.contains(teSkillTableInfoWGCur)) {
							teSkillTableInfoList.add(teSkillTableInfoWGCur);
						}
						
					}else if("门锁".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_ms_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_ms_img);
						teSkillTableInfoMSCur.setProName(proName);
						teSkillTableInfoMSCur.setProValue(proValue);
						teSkillTableInfoMSCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoMSCur)&&!teSkillTableInfoList.contains(teSkillTableInfoMSCur)) {
							teSkillTableInfoList.add(teSkillTableInfoMSCur);
						}
						
					}else if("蓝牌".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_lb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_lb_img);
						teSkillTableInfoLpCur.setProName(proName);
						teSkillTableInfoLpCur.setProValue(proValue);
						teSkillTableInfoLpCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoLpCur)&&!teSkillTableInfoList.contains(teSkillTableInfoLpCur)) {
							teSkillTableInfoList.add(teSkillTableInfoLpCur);
						}
						
					}else if("箱内整洁".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_xnzj_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_xnzj_img);
						teSkillTableInfoXnzjCur.setProName(proName);
						teSkillTableInfoXnzjCur.setProValue(proValue);
						teSkillTableInfoXnzjCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoXnzjCur)&&!teSkillTableInfoList.contains(teSkillTableInfoXnzjCur)) {
							teSkillTableInfoList.add(teSkillTableInfoXnzjCur);
						}
						
					}else if("面板".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_mb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_mb_img);
						teSkillTableInfoMbCur.setProName(proName);
						teSkillTableInfoMbCur.setProValue(proValue);
						teSkillTableInfoMbCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoMbCur)&&!teSkillTableInfoList.contains(teSkillTableInfoMbCur)) {
							teSkillTableInfoList.add(teSkillTableInfoMbCur);
						}
						
					}else if("端帽".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_dm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_dm_img);
						teSkillTableInfoDmCur.setProName(proName);
						teSkillTableInfoDmCur.setProValue(proValue);
						teSkillTableInfoDmCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoDmCur)&&!teSkillTableInfoList.contains(teSkillTableInfoDmCur)) {
							teSkillTableInfoList.add(teSkillTableInfoDmCur);
						}
						
					}else if("法兰盘".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_flp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_flp_img);
						teSkillTableInfoFlpCur.setProName(proName);
						teSkillTableInfoFlpCur.setProValue(proValue);
						teSkillTableInfoFlpCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFlpCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFlpCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFlpCur);
						}
							
					}else if("防护泥".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fhn_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fhn_img);
						teSkillTableInfoFhnCur.setProName(proName);
						teSkillTableInfoFhnCur.setProValue(proValue);
						teSkillTableInfoFhnCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFhnCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFhnCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFhnCur);
						}
						
					}else if("跳纤质量".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_txzl_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_txzl_img);
						teSkillTableInfoTxzlCur.setProName(proName);
						teSkillTableInfoTxzlCur.setProValue(proValue);
						teSkillTableInfoTxzlCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoTxzlCur)&&!teSkillTableInfoList.contains(teSkillTableInfoTxzlCur)) {
							teSkillTableInfoList.add(teSkillTableInfoTxzlCur);
						}
						
					}else if("废纤".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fx_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fx_img);
						teSkillTableInfoFxCur.setProName(proName);
						teSkillTableInfoFxCur.setProValue(proValue);
						teSkillTableInfoFxCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFxCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFxCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFxCur);
						}	
						
					}else if("标签情况".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fxqk_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fxqk_img);
						teSkillTableInfoFxqkCur.setProName(proName);
						teSkillTableInfoFxqkCur.setProValue(proValue);
						teSkillTableInfoFxqkCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFxqkCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFxqkCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFxqkCur);
						}	
						
					}else if("光缆固定".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_glgd_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_glgd_img);
						teSkillTableInfoGlgdCur.setProName(proName);
						teSkillTableInfoGlgdCur.setProValue(proValue);
						teSkillTableInfoGlgdCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoGlgdCur)&&!teSkillTableInfoList.contains(teSkillTableInfoGlgdCur)) {
							teSkillTableInfoList.add(teSkillTableInfoGlgdCur);
						}	
						
					}else if("盘号标注".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_phbz_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_phbz_img);
						teSkillTableInfoPhbzCur.setProName(proName);
						teSkillTableInfoPhbzCur.setProValue(proValue);
						teSkillTableInfoPhbzCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoPhbzCur)&&!teSkillTableInfoList.contains(teSkillTableInfoPhbzCur)) {
							teSkillTableInfoList.add(teSkillTableInfoPhbzCur);
						}	
						
					}
				}else if("10".equals(dzInfo.getDevType())){
					
					// Device type "10" uses the JZ cells and its own eleven Cur objects, counted
					// against 11 before the leave photo.
					if("外观".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_wg_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_wg_img);
						teSkillTableInfoJZWGCur.setProName(proName);
						teSkillTableInfoJZWGCur.setProValue(proValue);
						teSkillTableInfoJZWGCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZWGCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZWGCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZWGCur);
						}
					}else if("面板".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_mb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_mb_img);
						teSkillTableInfoJZMBCur.setProName(proName);
						teSkillTableInfoJZMBCur.setProValue(proValue);
						teSkillTableInfoJZMBCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZMBCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZMBCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZMBCur);
						}
					}else if("端帽".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_dm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_dm_img);
						teSkillTableInfoJZDMCur.setProName(proName);
						teSkillTableInfoJZDMCur.setProValue(proValue);
						teSkillTableInfoJZDMCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZDMCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZDMCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZDMCur);
						}	
					}else if("法兰盘".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_flp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_flp_img);
						teSkillTableInfoJZFLPCur.setProName(proName);
						teSkillTableInfoJZFLPCur.setProValue(proValue);
						teSkillTableInfoJZFLPCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZFLPCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZFLPCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZFLPCur);
						}	
					}else if("跳线质量".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_txzl_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_txzl_img);
						teSkillTableInfoJZTXZLCur.setProName(proName);
						teSkillTableInfoJZTXZLCur.setProValue(proValue);
						teSkillTableInfoJZTXZLCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZTXZLCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZTXZLCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZTXZLCur);
						}
					}else if("废纤".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_fx_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_fx_img);
						teSkillTableInfoJZFXCur.setProName(proName);
						teSkillTableInfoJZFXCur.setProValue(proValue);
						teSkillTableInfoJZFXCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZFXCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZFXCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZFXCur);
						}
					}else if("标签".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_bq_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_bq_img);
						teSkillTableInfoJZBQCur.setProName(proName);
						teSkillTableInfoJZBQCur.setProValue(proValue);
						teSkillTableInfoJZBQCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZBQCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZBQCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZBQCur);
						}
					}else if("光缆固定".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_glgd_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_glgd_img);
						teSkillTableInfoJZGLGDCur.setProName(proName);
						teSkillTableInfoJZGLGDCur.setProValue(proValue);
						teSkillTableInfoJZGLGDCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZGLGDCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZGLGDCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZGLGDCur);
						}
					}else if("缆牌".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_lp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_lp_img);
						teSkillTableInfoJZLPCur.setProName(proName);
						teSkillTableInfoJZLPCur.setProValue(proValue);
						teSkillTableInfoJZLPCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZLPCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZLPCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZLPCur);
						}
					}else if("ODF架号".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_odf_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_odf_img);
						teSkillTableInfoJZODFCur.setProName(proName);
						teSkillTableInfoJZODFCur.setProValue(proValue);
						teSkillTableInfoJZODFCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZODFCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZODFCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZODFCur);
						}
					}else if("TM号".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_tm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_tm_img);
						teSkillTableInfoJZTMCur.setProName(proName);
						teSkillTableInfoJZTMCur.setProValue(proValue);
						teSkillTableInfoJZTMCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZTMCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZTMCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZTMCur);
						}
					}
				}
				
				// proName must be one of the names above for this device type; both views are
				// assigned only in those branches.
				textView.setText(proValue);
				textView.setBackgroundColor(Color.RED);
				if("已上传".equals(textViewPhoto)){
					textViewImg.setText("有");
					textViewImg.setBackgroundColor(Color.RED);
				}
				break;

			default:
				break;
			}
		}
		// Every result is passed on to the base class after local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * 长按项：查询设备的面板信息
	 */
	/**
	 * 设备面板点击事件.
	 */
	private class MbDialogLongClickItemListener implements IDialogLongClickItemListener{
		private DzInfo dzInfo;
		public MbDialogLongClickItemListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}
		@Override
		public void onClickAction(Activity activity, int index, String actionName,
				AdapterView<?> parent, View view, int position, long id) {
			// Panel info query for page 1 with 100 entries per page.
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + dzInfo.getDevBm() + "的面板信息...", null);
			ActivityHandler activityHandler = new GMbActivityHandler(DzActivity.this, dzInfo, 1, 100);
			ActivityMessage activityMessage = new GMbActivityMessage(dzInfo, "1", 1, 100);
			
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
					
		}
		
	}
	
	
	/**
	 * 长点击菜单项：查询设备覆盖信息
	 */
	/**
	 * 	覆盖查询点击事件
	 *
	 */
	private class SearchCoverEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String devID;
		private String devBm;
		
		public SearchCoverEntityDialogLongClickItemListener(String devID,String devBm){
			this.devID = devID;
			this.devBm = devBm;
		}
		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			// Cover list for this device through ActivityThread, with netrestype taken from the
			// page field.
			DialogUtil.createProgressDialog(currentActivity, null, null);
			
			ActivityHandler activityHandler = new CoverListActivityHandler(currentActivity, devBm);
			ActivityMessage activityMessage = new CoverListActivityMessage(devID, netrestype);
			ActivityThread activityThread = new ActivityThread(currentActivity, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}
	
	/**
	 * 读取返回结果中的成功标志和错误信息.
	 */
	private class ActivityMessageListener implements IDoActivityMessageListener{
		
		private String error;
		private String success;
		private ActivityHandler activityHandler;

		public ActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public void setError(String error) {
			this.error = error;
		}

		public String getSuccess() {
			return success;
		}

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message msg) {
			// Parses the reply XML: the SUCCESS text goes to success and the ErrInfo text to error
			// when present. An IOException becomes an IO Exp on the handler; any other failure,
			// including a missing tag, becomes an XML Exp.
			String result_str = (String) msg.obj;
			try {
				DomReadBase domReadBase = new DomReadBase(result_str);
				Element result = domReadBase.getRoot();
				String success = result.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
				setSuccess(success);
				
				if(result.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException ioExp) {

				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {

				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
		
	}
	
	/**
	 * 
	 *	路由级联详细查询结果处理.
	 */
	private class DevRouteDzDeatilMessageListener implements IDoActivityMessageListener{
		
		private String flag;
		private ActivityHandler activityHandler;

		public DevRouteDzDeatilMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public String getFlag() {
			return flag;
		}

		
		/**
		 * 错误信息.
		 */
		private String error;

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message msg) {
			Element result;
			String result_str = (String) msg.obj;

			try {
				DomReadBase domReadBase = new DomReadBase(result_str);
				result = domReadBase.getRoot();
				// SUCCESS is read only to confirm it exists; FLAG and ErrInfo are kept for the
				// caller.
				result.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
				flag = result.getElementsByTagName("FLAG").item(0)
						.getFirstChild().getNodeValue();
				
				if(result.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException ioExp) {

				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {

				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
		
	}
	
	/**
	 *    对路由级联详细栏目设备编码TextView的长点击事件监听器.
	 *
	 */
	private class DevbmTextViewLongClickListener implements View.OnLongClickListener {
		
		private DzInfo dzInfo;
		
		public DevbmTextViewLongClickListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}

		@Override
		public boolean onLongClick(View v) {
			
			// The device-code menu offers copy and locate in every case. Type "26" adds the
			// 该交接箱分线盒查询 item and type "51" the 该光交下分纤盒查询 item.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			// Locate uses this device's id, code and type.
			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm(), dzInfo.getDevType());
			locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(locatEntityDialogLongClickItem);
				
			if("579".equals("578")){
				if (ResCoverCfg.isMajorMinorInTccvrcfgs("1",dzInfo.getDevType())) {
					
					//资源覆盖详细
					DialogLongClickItem searchCoverEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "查询覆盖");
					SearchCoverEntityDialogLongClickItemListener searchEntityDialogLongClickItemListener = new SearchCoverEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					searchCoverEntityDialogLongClickItem.setListener(searchEntityDialogLongClickItemListener);
					dialogLongClickItemList.add(searchCoverEntityDialogLongClickItem);
					
					//资源覆盖增加
					DialogLongClickItem addCoverEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "增加覆盖");
					AddCoverEntityDialogLongClickItemListener addCoverEntityDialogLongClickItemListener = new AddCoverEntityDialogLongClickItemListener();
					addCoverEntityDialogLongClickItem.setListener(addCoverEntityDialogLongClickItemListener);
					dialogLongClickItemList.add(addCoverEntityDialogLongClickItem);
				}
			}
			
			if("USER_MAINTENANCE".equals("USER_MAINTENANCE")){
				if("26".equals(dzInfo.getDevType())){
					DialogLongClickItem DpOfJJxEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "该交接箱分线盒查询");
					DpOfJJXEntityDialogLongClickItemListener dpOfJJxEntityDialogLongClickItem = new DpOfJJXEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					DpOfJJxEntityDialogLongClickItem.setListener(dpOfJJxEntityDialogLongClickItem);
					dialogLongClickItemList.add(DpOfJJxEntityDialogLongClickItem);
				}else if("51".equals(dzInfo.getDevType())){
					DialogLongClickItem GfqhOfGjEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "该光交下分纤盒查询");
					GfqhOfGjEntityDialogLongClickItemListener gfqhOfGjEntityDialogLongClickItem = new GfqhOfGjEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					GfqhOfGjEntityDialogLongClickItem.setListener(gfqhOfGjEntityDialogLongClickItem);
					dialogLongClickItemList.add(GfqhOfGjEntityDialogLongClickItem);
				}
			}
			
			if("USER_MAINTENANCE".equals("USER_ENTERPRISE") && "1".equals(flag)){
				DialogLongClickItem mbDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "面板信息");
				MbDialogLongClickItemListener mbDialogLongClickItemListener = new MbDialogLongClickItemListener(dzInfo);
				mbDialogLongClickItem.setListener(mbDialogLongClickItemListener);
				dialogLongClickItemList.add(mbDialogLongClickItem);
			}
					
			// The dialog titled 设备编码 shows the collected items; returning true consumes the long
			// press.
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"设备编码", null, dialogLongClickItemList);
		
			return true;
		}
		
	}
	
	
	/**
	 *    处理设备名称TextView的长点击事件监听器.
	 * 
	 */
	private class DevmcTextViewLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			
			// Name and address long presses offer copy only.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"设备名称", null, dialogLongClickItemList);
		
			return true;
		}
		
	}
	

	/**
	 * 资源覆盖.
	 **/
	private class AddCoverEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(currentActivity, null, null);
			
			// First page of the add-cover address list, 100 per page, for this device and
			// netrestype.
			int pageNumber = 1;
			int pageSize = 100;
			
			ActivityHandler activityHandler = new AddCoverFirstAddrActivityHandler(currentActivity, netrestype, dzInfo.getDevBm(), dzInfo.getDevId());
			ActivityMessage activityMessage = new AddCoverFirstAddrActivityMessage(pageNumber, pageSize);
			ActivityThread activityThread = new ActivityThread(currentActivity, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	
	
	/**
	 * 安装地址.
	 */
	private class AzdzTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"安装地址", null, dialogLongClickItemList);
			return true;
		}
	}
	
	/**采用定时器，异步查询设备上的光缆信息
	 */
	/**
	 * 获取级联关系.
	 */
	private class GetGlByDevRunnable implements Runnable {
		/**
		 * 获取级联关系.
		 */
		public void run() {
			// Posted by onCreate for types "14" and "16"; runs on the main thread.
			getGlByDevRun();
		}
	}

	private class GetZgPxResJjxActivityMessageListener implements IDoActivityMessageListener
	{
		private ActivityHandler activityHandler;
		public GetZgPxResJjxActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		
		private ZgPxResJjx zgPxResJjx;
		
		public ZgPxResJjx getZgPxResJjx() {
			return zgPxResJjx;
		}
		
		@Override
		public void doMessage(Message msg) {
			// Parses the trunk/parallel/liaison reply. SUCCESS and FLAG must both be "1" to build
			// a result; otherwise the ERROR or ErrInfo text is wrapped in an Exp with the "100000:
			// " prefix.
			String resultStr = (String)msg.obj;
			
			Element result = null;
			String success = "";
			
			try 
		    {
		        DomReadBase domReadBase = new DomReadBase(resultStr);
		        result = domReadBase.getRoot();
		        success = result.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		    }catch (IOException e){
		    	activityHandler.setExp(new Exp(Exp.IO_EXP,e.getMessage()));
		    }catch (Exception e){
		    	activityHandler.setExp(new Exp(Exp.XML_EXP,e.getMessage()));
		    }
			
			// result is null only when parsing failed, which already set an Exp. In that case
			// success stays "", so this test fails.
			if("1".equals(success))
			{
				String flag = result.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if("1".equals(flag))
				{
					zgPxResJjx = new ZgPxResJjx();
					Element queryResultElement = (Element)result.getElementsByTagName("QUERYRESULT").item(0);
					// The nine counts are copied as text: total, occupied and idle for each of
					// trunk, parallel and liaison.
					zgPxResJjx.setZgCount(queryResultElement.getElementsByTagName("ZGCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setZgOccupy(queryResultElement.getElementsByTagName("ZGOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setZgIdle(queryResultElement.getElementsByTagName("ZGIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
				    
					zgPxResJjx.setPxCount(queryResultElement.getElementsByTagName("PXCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setPxOccupy(queryResultElement.getElementsByTagName("PXOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setPxIdle(queryResultElement.getElementsByTagName("PXIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
				    
					zgPxResJjx.setLlCount(queryResultElement.getElementsByTagName("LLCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setLlOccupy(queryResultElement.getElementsByTagName("LLOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setLlIdle(queryResultElement.getElementsByTagName("LLIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
					
					NodeList zgResInfoNodeList = queryResultElement.getElementsByTagName("ZGRESINFO");
					for(int i=0;i<zgResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.ZgResInfo zgResInfo = zgPxResJjx.new ZgResInfo();
						Element zgResInfoElement = (Element)zgResInfoNodeList.item(i);
						// Each item field falls back to "" when its tag is empty, so the display
						// code can concatenate without null checks.
						Node id0Node = zgResInfoElement.getElementsByTagName("ID0").item(0).getFirstChild();
						zgResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node dlIdNode = zgResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						zgResInfo.setDlId(dlIdNode == null ? "" : dlIdNode.getNodeValue());
						Node bmNode = zgResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						zgResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node jzNode = zgResInfoElement.getElementsByTagName("JZMC").item(0).getFirstChild();
						zgResInfo.setJzmc(jzNode == null ? "" : jzNode.getNodeValue());
						Node colnoNode = zgResInfoElement.getElementsByTagName("COLNO").item(0).getFirstChild();
						zgResInfo.setColno(colnoNode == null ? "" : colnoNode.getNodeValue());
						Node startDzNode = zgResInfoElement.getElementsByTagName("STARTDZ").item(0).getFirstChild();
						zgResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = zgResInfoElement.getElementsByTagName("ENDDZ").item(0).getFirstChild();
						zgResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getZgResInfoList().add(zgResInfo);
					}
					
					NodeList pxResInfoNodeList = queryResultElement.getElementsByTagName("PXRESINFO");
					for(int i=0;i<pxResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.PxResInfo pxResInfo = zgPxResJjx.new PxResInfo();
						Element pxResInfoElement = (Element)pxResInfoNodeList.item(i);
						// Parallel and liaison items take their id0 from the DLID tag.
						Node id0Node = pxResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						pxResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node bmNode = pxResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						pxResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node startDzNode = pxResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						pxResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = pxResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						pxResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getPxResInfoList().add(pxResInfo);
					}
					
					NodeList llResInfoNodeList = queryResultElement.getElementsByTagName("LLRESINFO");
					for(int i=0;i<llResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.LlResInfo llResInfo = zgPxResJjx.new LlResInfo();
						Element llResInfoElement = (Element)llResInfoNodeList.item(i);
						Node id0Node = llResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						llResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node bmNode = llResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						llResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node oppositeDevbmNode = llResInfoElement.getElementsByTagName("OPPOSITEBM").item(0).getFirstChild();
						llResInfo.setOppositeDevbm(oppositeDevbmNode == null ? "" : oppositeDevbmNode.getNodeValue());
						Node startDzNode = llResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						llResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = llResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						llResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getLlResInfoList().add(llResInfo);
					}
				}
				else
				{
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + result.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
			}
			// result is null when the response could not be parsed; the error is already set above
			else if(result != null)
			{
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}

	private class DpOfJJXEntityDialogLongClickItemListener implements IDialogLongClickItemListener
	{
		private String id0;
		private String bm;
		public DpOfJJXEntityDialogLongClickItemListener(String id0,String bm){
			this.id0 = id0;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			// Distribution box query under this cabinet, by id0 and code.
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 设备...", null);
			
			DpOfJJx dpOfJJx = new DpOfJJx();
			dpOfJJx.setBm(bm);
			dpOfJJx.setId0(id0);
			ActivityHandler activityHandler = new GetDpByJJXActivityHandler(DzActivity.this,dpOfJJx,bm);
			ActivityMessage activityMessage = new GetDpByJJXActivityMessage(id0,bm);
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}

	
	/**
	 * 【功能】长按项：按编码查询设备信息
	 */
	private class GfqhOfGjEntityDialogLongClickItemListener implements IDialogLongClickItemListener{
		private String id0;
		private String bm;

		public GfqhOfGjEntityDialogLongClickItemListener(String id0,String bm) {
			this.id0 = id0;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			// Split-fiber box query under this device, by id0 and code.
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 设备...", null);
			
			// 构造处理器对象和消息对象
			GfqhByGj gfqhByGj = new GfqhByGj();
			gfqhByGj.setBm(bm);
			gfqhByGj.setId0(id0);
			
			GfqhInfoByGJActivityHandler activityHandler = new GfqhInfoByGJActivityHandler(DzActivity.this, gfqhByGj,bm);
			GfqhInfoByGJActivityMessage activityMessage = new GfqhInfoByGJActivityMessage(id0,bm);
			
			// 处理结果的解析
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**
	 *【功能】 进行线序反馈，反馈线路经过局向情况 :配线，主干，联络线局向
	 */
	private class LlResItemClickListener implements View.OnClickListener{
		private ZgPxResJjx.LlResInfo llResInfo;

		public LlResItemClickListener(ZgPxResJjx.LlResInfo llResInfo) {
			this.llResInfo = llResInfo;
		}

		@Override
		public void onClick(View view) {
			// Liaison click on a copper change: "40_04" becomes "40_03". "40_01_02", "40_02_02",
			// "40_03_00", "40_03_01", "40_03_00_01" and "40_03_01_01" stop with a notice naming
			// the line order still to change.
			if("40_04".equals(functionFlag)){
				functionFlag = "40_03";
		    }else if("40_01_02".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
						"已更改主干和联络线序，请更改配线线序！"
						,"温馨提示",null, null);
				return;
		    }else if("40_02_02".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
						"已更改配线和联络线序，请更改主干线序！"
						,"温馨提示",null, null);
				return;
		    }else if("40_03_00".equals(functionFlag)){
		         DialogUtil.oneAlertDialog(DzActivity.this,
	     				"请更改主干线序！"
	     				,"温馨提示",null, null);
	     		  return;
		    }else if("40_03_01".equals(functionFlag)){
		    	 DialogUtil.oneAlertDialog(DzActivity.this,
			     				"请更改配线线序！"
			     				,"温馨提示",null, null);
			    return;
		    }else if("40_03_00_01".equals(functionFlag)){
		    	 DialogUtil.oneAlertDialog(DzActivity.this,
			     				"请更改配线线序！"
			     				,"温馨提示",null, null);
			    return;
		    }else if("40_03_01_01".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
		     				"请更改主干线序！"
		     				,"温馨提示",null, null);
		    	return;
		    }
			DialogUtil.createProgressDialog(DzActivity.this, null, null);

			GetLlPairLineInfoJjxActivityHandler activityHandler = new GetLlPairLineInfoJjxActivityHandler(DzActivity.this, llResInfo);
			// The handler gets "40_03" for "40" or any flag starting "40_03", e.g. "40_03_02";
			// other flags pass unchanged.
			String functionFlagTmp = functionFlag;
			String[] functions = functionFlag.split("_");
			// "40" 及以 "40_03" 开头的功能标识统一按 "40_03" 处理
			if(functionFlag!=null && ("40".equals(functionFlagTmp) || (functions.length>1 && "40_03".equals(functions[0]+"_"+functions[1])))){
				functionFlagTmp = "40_03";
			}
			activityHandler.setFunctionFlag(functionFlagTmp);
			activityHandler.setCodeLy(codeLy);
			activityHandler.setCodeLyList(codeLyListOld);
			GetLlPairLineInfoJjxActivityMessage activityMessage = new GetLlPairLineInfoJjxActivityMessage(llResInfo);

			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);

			activityThread.start();
		}
		
	}
	/**
	 *【功能】 长按项：在地图上定位指定设备
	 */
	private class LocatEntityDialogLongClickItemListener implements IDialogLongClickItemListener {
		private String id0;
		private String type;
		private String bm;

		public LocatEntityDialogLongClickItemListener(String id0,String bm,String type) {
			this.id0 = id0;
			this.type = type;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName,
				AdapterView<?> parent, View view, int position, long id) {
			// 判断是否满足地图初始化版本的约束条件
			if (LocationCfg.isInitMap()) {
				//查询定位提示
				DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 位置...", null);
				// 构造处理器对象和消息对象
				LocatDev locatDev = new  LocatDev();
				// The locate query carries the device code and the page's flag as dgFlag.
				locatDev.setBm(bm);
				locatDev.setDgFlag(flag);
				
				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(DzActivity.this, locatDev);
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(id0, bm, type);
				// 处理结果的解析
				ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
				activityThread.start();
			} else {
				// Without map support the request ends with a notice that includes the Android
				// version.
				DialogUtil.oneAlertDialog(DzActivity.this,"您的Android系统版本("+PhoneSystemServiceUtil.getAndroidVersion()+")过低, 2.3及以上版本才支持地图功能...","温馨提示",null, null);
			}
		}

	}
	/**
	 * 监听OBD关联设备按钮事件
	 *
	 */
	/**
	 * 【功能】点击关联设备，查询该设备的信息
	 */

	private class GlDevOnClickListener implements View.OnClickListener {
		private Obd obd;

		public GlDevOnClickListener(Obd obd) {
			this.obd = obd;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			
			// Opens the associated device named by gldevBm as step "20_04_05", carrying the
			// current route lists.
			DzActivityHandler activityHandler = new DzActivityHandler(DzActivity.this, "1", codeLyList, codeLy,"20_04_05");
			ActivityMessage activityMessage = new DzActivityMessage(obd.getGldevBm(), "1");
			
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**
	 * 按编码查询详情的按钮监听器
	 * <功能>
	 * 1)需先完成到场拍照，再按编码查询并进入详情界面.
	 * </功能> 
	 */
	private class GrInfoByGrbmOnClick implements View.OnClickListener {
		private TeGrInfoOnDz teGrInfoOnDz;
		public GrInfoByGrbmOnClick(TeGrInfoOnDz teGrInfoOnDz){
			this.teGrInfoOnDz = teGrInfoOnDz;
		}
		@Override
		public void onClick(View v) {
			// The progress dialog opens before the gate and is closed again if the gate refuses.
			// Otherwise the path detail is queried with functionFlag "90_02".
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())) {
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能开始设备整治，请先进行到场拍照！", "温馨提示", null,null);
				DialogUtil.cancelProgressDialog();
			} else {
				ActivityHandler activityHandler = new GrActivityHandler(DzActivity.this, teGrInfoOnDz.getGrbm());
				activityHandler.setFunctionFlag("90_02");
				ActivityMessage activityMessage = new GrActivityMessage(teGrInfoOnDz.getGrbm());
				ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
		}
	}
	/**
	 * 结果项点击监听器
	 * <功能>
	 * 1)需先完成到场拍照，每次点击在“好”和“坏”之间切换整治结果
	 * </功能> 
	 */
	private class GrInfoItemOnClick implements View.OnClickListener {
		private TeGrInfoOnDz teGrInfoOnDz;
		private View resultItemView;
		/**
		 * Per-row click counter starting at 1: the first click makes it 2 and marks "坏", the
		 * second 3 and marks "好". It ignores what the row showed when drawn.
		 */
		private int flag = 1;
		public GrInfoItemOnClick(TeGrInfoOnDz teGrInfoOnDz,View resultItemView) {
			this.teGrInfoOnDz = teGrInfoOnDz;
			this.resultItemView = resultItemView;
		}
		@Override
		public void onClick(View v) {
			if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())) {
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能开始设备整治，请先进行到场拍照！", "温馨提示", null,null);
			} else {
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				// The result is written into the row's TeGrInfoOnDz, the same object held in
				// teGrInfoOnDzList, so the next page save sends it.
				flag ++;
				if(flag%2 != 0) {
					teGrInfoOnDz.setDzRouteResult("好");
					TextView resultTextView = (TextView)resultItemView.findViewById(R.id.route_dev_gr_info_result_result);
					resultTextView.setBackgroundColor(0xffff0000);
					resultTextView.setText("好");
				} else if(flag%2 == 0) {
					teGrInfoOnDz.setDzRouteResult("坏");
					TextView resultTextView = (TextView)resultItemView.findViewById(R.id.route_dev_gr_info_result_result);
					resultTextView.setBackgroundColor(0xffff0000);
					resultTextView.setText("坏");
				}
				DialogUtil.cancelProgressDialog();
			}
		}
	}
	/**
	 * 热备面板点击监听器
	 * <功能>
	 * 1)查询该热备面板的详细信息.
	 * </功能> 
	 */
	public class HlmbClickListener implements View.OnClickListener{
		private Hlmb hlmb;
		private MdfHlAndDev mdfHlAndDev;
		private DzInfo dzInfo;
		public HlmbClickListener(Hlmb hlmb,MdfHlAndDev mdfHlAndDev,DzInfo dzInfo) {
			this.hlmb = hlmb;
			this.mdfHlAndDev = mdfHlAndDev;
			this.dzInfo = dzInfo;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			
			// Panel detail query; the handler also gets the terminal exchange id, the MDF
			// line/device record and the device.
			HlmbDetailActivityHandler hlmbDetailActivityHandler = new HlmbDetailActivityHandler(DzActivity.this, hlmb, functionFlag);//自定义的处理器对象;运用子线程来处理；
			hlmbDetailActivityHandler.setTerminalExchangeId(terminalExchangeId);
			hlmbDetailActivityHandler.setMdfHlAndDev(mdfHlAndDev);
			hlmbDetailActivityHandler.setDzInfo(dzInfo);
			ActivityMessage activityMessage = new HlmbDetailActivityMessage(hlmb);//自定义的消息体对象
			ActivityThread activityThread = new ActivityThread(DzActivity.this, hlmbDetailActivityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**采用定时器，异步查询并显示设备横列面板信息
	 */
	/**
	 * 异步线程启动对象
	 *<功能>
	 * 1)查询当前设备的热备面板信息集合并分页显示
	 *</功能> 
	 */
	private class HlmbRunnable implements Runnable{
		@Override
		public void run() {
			// Runs on the main thread through hlmbHandler; on success it resets to page 1 and
			// draws.
			ActivityMessage activityMessage = new QueryHlmbActivityMessage(dzInfo);
			Message message = activityMessage.createMessage(DzActivity.this);
			//构造QueryHlmbActivityHandler属性，获取解析结果集合：热备面板的信息集合
			ActivityHandler activityHandler = new QueryHlmbActivityHandler(DzActivity.this);
			activityHandler.handleMessage(message);//在当前线程中直接解析消息
			hlmbList = ((QueryHlmbActivityHandler)activityHandler).getHlmbList();
			
			// 解析热备对象的时候，保证解析结果的正确性与合理性
			if(activityHandler.getExp() == null && hlmbList != null){
				curPage = 1;
				// 每页99条，计算总页数
				countPage = hlmbList.size() % 99 == 0 ? (hlmbList.size() / 99) : (hlmbList.size() / 99 + 1);
				showHlmb();
			}
		}
	}

	
	/**
	 * 显示定光信息下一页
	 */
	private class ShowGrInfOnDzNextInfoRunnable implements Runnable{
		@Override
		public void run() {
			// Next-page save and move, posted by nextPageDzClick.
			ShowGrInfOnDzNextInfoFun();
		}
	}
	
	
	/**
	 * 显示定光信息指定页
	 */
	private class ShowGrInfOnDzToPageInfoRunnable implements Runnable{
		@Override
		public void run() {
			// Jump save and move, posted by editPageDzClick.
			ShowGrInfOnDzToPageInfoFun();
		}
	}
	
	
	/**
	 * 查询下一批定光信息
	 */
	private class QueryNextGjDzInfoRunnable implements Runnable{
		
		public void run(){
			queryNextDzGrInfoList();
		}
	}

	
	private class QueryRunnable implements Runnable {
		
		private ZgPxResJjx.ZgResInfo zgResInfo;
		
		public QueryRunnable(ZgPxResJjx.ZgResInfo zgResInfo){
			this.zgResInfo = zgResInfo;
		}
		
		@Override
		public void run() {
			// Posted by ZgResItemClickThread with a 500 ms delay.
			ZgResItemClickRun( zgResInfo);
		}
		
	}
	
	
	private class PxResItemClickListener  implements View.OnClickListener{
		
		private ZgPxResJjx.PxResInfo pxResInfo;
		
		public PxResItemClickListener(ZgPxResJjx.PxResInfo pxResInfo){
			this.pxResInfo = pxResInfo;
		}
		
		public void onClick(View view){
			
			//校验是否可调接续
			if( "40_04".equals( functionFlag )){
				// Parallel click on a copper change: "40_04" becomes "40_02". "40_02", "40_02_02",
				// "40_03_00" and "40_03_01_01" stop with a notice, and "40_01_02" and
				// "40_03_00_01" continue as "40_03".
				DzActivity.this.functionFlag = "40_02";
			}else if( "40_02".equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改配线，请更改主干/联络线序！", "温馨提示", null, null);
				return;
			}else if( "40_02_02" .equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改配线和联络线序，请更改主干线序！", "温馨提示", null, null);
				return;
			}else if( "40_03_00".equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改主干线序！", "温馨提示", null, null);
				return;
			}else if( "40_03_01_01".equals( functionFlag )){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改主干线序！", "温馨提示", null, null);
				return;
			}
			if( "40_01_02".equals( functionFlag ) || "40_03_00_01".equals( functionFlag ) ){
				DzActivity.this.functionFlag = "40_03";
			}
			
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			GetPxPairLineInfoJjxActivityHandler activityHandler = new GetPxPairLineInfoJjxActivityHandler(DzActivity.this, pxResInfo );
			// The handler gets "40_02" for "40" or any flag starting "40_02"; "40_03" and others
			// pass unchanged.
			String code = DzActivity.this.functionFlag;
			String[] funs = functionFlag.split("_");
			
			if( functionFlag != null && ("40".equals(code)|| funs.length > 1 && "40_02".equals(funs [0] + "_" + funs [1])) ){
				code = "40_02" ;
			}
			activityHandler.setFunctionFlag(code);
			activityHandler.setCodeLy(codeLy);
			activityHandler.setCodeLyList( codeLyListOld );
			GetPxPairLineInfoJjxActivityMessage activityMessage = new GetPxPairLineInfoJjxActivityMessage(pxResInfo );
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);				
			activityThread.start();
		}		
	}
	// Starts MediaActivity for the arrival ("1") or leave ("2") photo with device, task, field
	// name, functionFlag, rate and table name. The leave photo first checks that inspection or
	// remediation is complete.
	private class TakePhoto implements View.OnClickListener {
		
		private ActivityBase activity;
		private String tabName;
		private String takePhotoFlag;
		private String fldName;
		private String functionFlag;
		private String rate;
		
		/**
		 * 拍照请求
		 * @param takePhotoFlag	是否拍摄照片标志
		 */
		public TakePhoto(ActivityBase activity, String takePhotoFlag, String fldName, String functionFlag,String rate, String tabName ) {
			this.activity = activity;
			this.takePhotoFlag = takePhotoFlag;
			this.fldName = fldName;
			this.functionFlag = functionFlag;
			this.rate = rate;
			this.tabName = tabName;
		}
		
		public void onClick(View v){
			Bundle bundle = new Bundle();
			
			if( "1".equals( takePhotoFlag ) ){
				bundle.putString("takePhotoFlag", "1" );
			}else if( "2".equals( takePhotoFlag ) ){
				bundle.putString("takePhotoFlag", "2" );	
			}
			
			//离场拍照
			if("2".equals( takePhotoFlag ) && "90_01" .equals( functionFlag ) ){
				// For skill inspection the leave photo needs all 13 items for type "51", or all 11
				// for type "10", in teSkillTableInfoList.
				if( "51".equals( dzInfo.getDevType() ) && 13 != teSkillTableInfoList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "项目未完全巡检完，不能离场拍照！", "温馨提示", null, null);
					return;
				}
				if( "10".equals( dzInfo.getDevType() ) && 11 != teSkillTableInfoList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "项目未完全巡检完，不能离场拍照！", "温馨提示", null, null);
					return;
				}						
			}
			//离场拍照
			if("2".equals( takePhotoFlag ) && "90_02" .equals( functionFlag ) ){
				final List<ZgPxResJjx.PxResInfo> pxResInfoList = new ArrayList<ZgPxResJjx.PxResInfo>();
				
				// For remediation the server's count of done rows for this task must equal the
				// number of terminal rows; the query runs in place on the main thread.
				DevRouteQueryOWnHasDoneInfoAcivityHandler activityHandler =  new DevRouteQueryOWnHasDoneInfoAcivityHandler( DzActivity.this,  false, "" );
				DevRouteQueryOWnHasDoneInfoAcivityMessage activityMessage = new DevRouteQueryOWnHasDoneInfoAcivityMessage(DzActivity.this, taskId0);
				Message msg =  activityMessage.createMessage(DzActivity.this);		
				activityHandler.handleMessage( msg );
				
				if( activityHandler.getTeGrInfoOnDzList().size() != teGrInfoOnDzList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "设备未完全整治完，不能离场拍照！", "温馨提示", null, null);
					return;
				}
			}

			bundle.putSerializable("dzInfo", dzInfo);
			bundle.putString("taskId0", taskId0);
			bundle.putString("fldName", fldName);
			bundle.putString("functionFlag", functionFlag );
			bundle.putString("rate", rate );
			bundle.putString("tabName", tabName );
			// The arrival-photo gate applies only to the leave photo, so an arrival photo always
			// reaches MediaActivity.
			if(imgViewStartPhoto.getWidth()==0 && ValueUtil.isEmpty(textViewStart.getText()) && "2".equals( takePhotoFlag )){
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示", null, null);
			}else{
				IntentBase intent = new IntentBase(DzActivity.this, MediaActivity.class, bundle, cfg, user);
				// Request code 2. onActivityResult recognizes the answer by
				// RESULTCODE_TAKE_PHOTO_SUCCESS.
				startActivityForResult(intent, 2);
			}
		}

	}
	
	
	private class ObdTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			// Copy only, under the title 关联OBD.
			dialogLongClickItemList.add( LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, ((TextView)v).getText().toString() ));
			DialogUtil.longClickDialog(DzActivity.this, null, "关联OBD", null, dialogLongClickItemList);
			return true;
		}
		
	}
	
	/**
	 * 上联光路编码长点击事件，显示复制对话框
	 */
	private class UpgrbmTextViewLongClickListener implements View.OnLongClickListener{
		private DzInfo dzInfo;
		
		public UpgrbmTextViewLongClickListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			// Copies the upstream path code from dzInfo, not the view text.
			dialogLongClickItemList.add( LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, dzInfo.getUpGrbm() ));
			DialogUtil.longClickDialog(DzActivity.this, null, "上联光路编码", null, dialogLongClickItemList);
			return true;
		}
		
	}
	
	/**
	 * 分光器文本点击事件，按功能码发起配线查询
	 */
	private class ObdTextViewClickListener implements View.OnClickListener{
		private Obd obd;
		
		
		public ObdTextViewClickListener(Obd obd){
			this.obd = obd;
		}
		
		@Override
		public void onClick(View v) {
			// Chooses the step and handler for an OBD click. The code starts as functionFlag and
			// the level as the page's obdLevel, and both may change before the query.
			String code = "";
			int obdLevel = DzActivity.this.obdLevel;
			// changeType 2 stops with a notice, and fiber functions need an upstream path code on
			// the OBD.
			if (changeType == 2) {
				DialogUtil.oneAlertDialog(
						DzActivity.this,
						"占用端子更改纤不支持更改分光器！",
						"温馨提示", null, null);
			} else if (functionFlag != null
					&& "20".equals(functionFlag.split("_")[0])
					&& ValueUtil.isEmpty(obd.getUpGrbm())) {
				DialogUtil.oneAlertDialog(DzActivity.this, "未开通主光路，请开通后再使用...", "温馨提示",
						null, null);
				return ;
			} else {
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				
				code = functionFlag;
				
				obdLevel = DzActivity.this.obdLevel;
				// For "20_04_01", codeLy at the second-to-last device gives "20_01_01" at level 1,
				// or "20_01_03" for OBD types "2" and "3". Then "20_01_02" at level 2 overrides it
				// when codeLy matches any of: devOrderList[1] behind a raw type "9" or "10" start,
				// devOrderList[2] behind a type "9" second entry, or the first route entry.
				if( "20_04_01".equals( functionFlag ) ){
					if( codeLy.getBm().equals( devOrderList.get( devOrderList.size() - 2 ) ) ){
						code = "20_01_01" ;
						obdLevel = 1;
						if( "2".equals( obd.getGlObdType() ) || "3".equals( obd.getGlObdType() ) ){
							code = "20_01_03" ;
						}
					}
					if( ( codeLyList.get( 0 ).getDevType().equals("9") && codeLy.getBm().equals(devOrderList.get( 1 ) ) )  || 
							( codeLyList.get( 1 ).getDevType().equals("9") && codeLy.getBm().equals(devOrderList.get( 2 ) )) ||
							( codeLyList.get( 0 ).getDevType().equals("10") && codeLy.getBm().equals(devOrderList.get( 1 )) ) || 
							codeLyList.get( 0 ).getBm().equals(codeLy.getBm())
							){
						code = "20_01_02" ;
						obdLevel = 2;
					}
					
				}
				
				ActivityThread activityThread;
				ActivityHandler activityHandler;
				ActivityMessage activityMessage; 
				// Steps "20_01_01" and "20_01_02" query the OBD as "20_02_03" when coming from
				// "20_04_01", otherwise as "20_02".
				if( "20_01_01".equals( code ) || "20_01_02".equals( code ) ){
					
					if("20_04_01" .equals( functionFlag )){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_02_03" );
					}else{
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_02" );
					}
					((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03".equals( code) || "20_03_02".equals( code ) ){
					// The second-to-last route entry is overwritten with the current device when
					// either condition holds, e.g. when that entry's code differs from this
					// device's code.
					if(  obd.getBm().equals( dzInfo.getDevType() )  || !dzInfo.getDevBm().equals( codeLyList.get( codeLyList.size() - 2 ).getBm() )  ){
						//用定光点的设备信息覆盖倒数第二个标记点
						CodeLy codeLyObd = codeLyList.get( codeLyList.size() - 2 );
						codeLyObd.setBm( dzInfo.getDevBm() );
						codeLyObd.setDevId( dzInfo.getDevId() );
						codeLyObd.setDevType( dzInfo.getDevType() );
					}
					code = "20_03_01";
					obdLevel = 1; 
					// Becomes "20_03_04_01" at level 2 when codeLy is converted type "9" and this
					// device converted type "3"; otherwise "20_03_01" at level 1.
					if( "9".equals( DevMinor.convertToDevType( codeLy.getDevType() ) ) && "3".equals( DevMinor.convertToDevType( dzInfo.getDevType() ))   ){
						code = "20_03_04_01";
						obdLevel = 2; 
					}
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, code );
					((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03_04".equals( code ) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_03_04_01" );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03_05".equals( code) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_03_05_01" );
					((DzActivityHandler)activityHandler).setPreDzInfo( dzInfo );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_02_01".equals( code) ){
					DialogUtil.oneAlertDialog(DzActivity.this, "当前正在更改配线纤芯操作，请选择空闲端子...", "温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
					return;
				}else if( "20_04_04".equals( code) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_04_04" );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else{
					// Remaining codes: "20_01_03" passes codeLy and the OBD, functionFlag "10" is
					// the plain line query, and anything else is sent as "20_02_04".
					if( "20_01_03".equals( code ) ){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, obd, "20_01_03" );
						((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
						activityMessage = new DzActivityMessage(obd.getBm(), flag);
					}else if( "10".equals( functionFlag ) ){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, "10");
						activityMessage = new DzActivityMessage(obd.getBm(), flag);
					} else {
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, "20_02_04");
						activityMessage= new DzActivityMessage(obd.getBm(), flag);
					}
				}
				activityThread = new ActivityThread(DzActivity.this,activityHandler, activityMessage);
				activityThread.start();
			}

	 	}
		
	}

	
	/*
	 * Handles clicks on result items: updates the function flag according to its current
	 * value, or shows a notice and stops where another line order has to be changed first.
	 */
	private class ZgResItemClickListener implements View.OnClickListener{
		private ZgPxResJjx.ZgResInfo zgResInfo;

		public ZgResItemClickListener(ZgPxResJjx.ZgResInfo zgResInfo) {
			this.zgResInfo = zgResInfo;
		}

		@Override
		public void onClick(View v) {
			// Trunk click on a copper change: "40_04" becomes "40_01". "40_01", "40_01_02",
			// "40_03_01" and "40_03_00_01" stop with a notice, and "40_02_02" and "40_03_01_01"
			// continue as "40_03".
			if("40_04".equals(functionFlag)){
				functionFlag = "40_01";
			}else if("40_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改主干，请更改配线/联络线序！", "温馨提示", null, null);
				return;
			}else if("40_01_02".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改主干和联络线序，请更改配线线序！", "温馨提示", null, null);
				return;
			}else if("40_03_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改配线线序！", "温馨提示", null, null);
				return;
			}else if("40_03_00_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改配线线序！", "温馨提示", null, null);
				return;
			}
			if("40_02_02".equals(functionFlag) || "40_03_01_01".equals(functionFlag)){
				functionFlag = "40_03";
			}
			// The click itself only adjusts the flag; the authority check and the trunk query run
			// later through ZgResItemClickThread.
			ZgResItemClickThread(zgResInfo);
		}
	}
}
