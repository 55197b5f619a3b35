/*
 * Lists a device's idle 端子 page by page in a four-per-row grid, filtered by one of three segment
 * types chosen with the 主干, 联络 and 配线 buttons, and lets the user pick one by tapping a cell or
 * typing its code. A pick becomes a PairLineInfo. GetDevOfDlActivityHandler returns the two end
 * devices of that segment, and the ends and the segment are spliced into the shared route list
 * codeLyList as a three-entry run. Depending on functionFlagNext, which zgClick, llClick or
 * pxClick derive from functionFlag each time a type button runs, the edited route goes to
 * SnActivity or DzActivity as "codeLyListNew", or to a DzActivityHandler for a further segment. A
 * type button's runnable must run before paging or picking, because it stores the getDzAndXxPvo,
 * dlType, curPage and countPage that the page requests and listeners read.
 */
package com.mividor.phone.activity.changefiber;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.authority.queryAuthorityActivityHandler;
import com.mividor.phone.handler.changefiber.GetDzAndXxActivityHandler;
import com.mividor.phone.handler.changefiber.GetOneDzxxActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetDevOfDlActivityHandler;
import com.mividor.phone.handler.linequery.GetYwCodeAndGrbmByDzActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.authority.queryAuthorityActivityMessage;
import com.mividor.phone.message.changefiber.GetDzAndXxActivityMessage;
import com.mividor.phone.message.changefiber.GetOneDzxxActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.DzSnActivityMessage;
import com.mividor.phone.message.linequery.GetDevOfDlActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.authority.TcMenu;
import com.mividor.phone.vo.service.changefiber.Dzxx;
import com.mividor.phone.vo.service.changefiber.GetDzAndXxPvo;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.PairLineInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：空闲端子更改主干 / 联络 / 配线
 */
public class IdleDzChangeLineActivity extends ActivityBase{
	
	/**
	 * Current point of the route. Its bm is sent with every GetDevOfDlActivityMessage and is
	 * compared against route entries to decide which side of a segment it sits on.
	 */
	private CodeLy codeLy;
	/**
	 * Route being edited, made of runs of end device, segment, end device. The click listeners
	 * overwrite, insert and remove entries in this list in place, then send the same list onward.
	 */
	private List<CodeLy> codeLyList;
	/**
	 * Device whose 端子 are listed. It must be in the intent, because onCreate calls getDevBm on it
	 * at once and every request copies its id, code and type.
	 */
	private DzInfo dzInfo;
	/**
	 * Passed unchanged into DzSnActivityMessage when looking up what occupies a queried 端子.
	 */
	private String flag;
	/**
	 * Only the value "2" makes grid cells tappable; with any other value the cells show codes but
	 * get no listener.
	 */
	private String state;
	
	/**
	 * Outer instance for the PxResInfo, LlResInfo and ZgResInfo inner objects the listeners
	 * create. It must be non-null before any pick, since a qualified inner creation on null throws
	 * NullPointerException.
	 */
	private ZgPxResJjx zgPxResJjx;
	/**
	 * Entries of the page now shown. The whole list is replaced after each successful type or page
	 * request, and the adapter reads it on every bind.
	 */
	private List<Dzxx> dzxxList = new ArrayList<Dzxx>();
	/**
	 * Type whose button is highlighted: "1", "2" or "3". It starts as "0", which matches no
	 * button, so the first dlClick passes its change check and the first highlight has no old
	 * button to reset.
	 */
	private String dlType = "0";
	/**
	 * Route step chosen by the last type check. The pick listeners branch on it to decide how to
	 * finish the route.
	 */
	private String functionFlagNext;
	
	/**
	 * Request built by the last type run. The page requests reuse it with another page number, so
	 * it stays null until a type run gets past its click check.
	 */
	private GetDzAndXxPvo getDzAndXxPvo;
	/**
	 * 1 lets an occupied 端子 go on to SnActivityHandler after confirmation; 2 refuses occupied 端子.
	 * It defaults to 1 when the intent has no "changeLineType".
	 */
	private short changeLineType = 1;
	
	public IdleDzChangeLineActivity() {
		
	}
	
	/**
	 * Grid adapter; it reads dzxxList, dlType and state from the activity each time a row is
	 * bound.
	 */
	private ListViewAdapter listViewAdapter;
	
	/**
	 * updatePageBtn uses curPage and countPage. curPage changes only after a page request
	 * succeeds, and countPage is replaced only by a successful type load.
	 */
	private int curPage = 1;// 当前页
	private int countPage = 1;// 总页数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Assigned before super.onCreate, so the base class already sees this title if it reads it
		// while creating the activity.
		topTitleText = getString(R.string.linequery_dz_detail_idle);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changefiber_idledz_changeline_activity);
		
		codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		
		flag = intent.getStringExtra("flag");
		state = intent.getStringExtra("state");
		// This value only holds until the first type load succeeds, which overwrites countPage.
		countPage = intent.getIntExtra("countPage", 1);
		zgPxResJjx = (ZgPxResJjx) intent.getSerializableExtra("zgPxResJjx");
		changeLineType = intent.getShortExtra("changeLineType", changeLineType);
		
		((TextView) findViewById(R.id.changefiber_idledz_changeline_toptext)).setText(dzInfo.getDevBm()+"的空闲端子");
		// Making the header focusable in touch mode lets it hold focus instead of the code
		// EditText.
		findViewById(R.id.changefiber_idledz_changeline_toptext).setFocusable(true);
		findViewById(R.id.changefiber_idledz_changeline_toptext).setFocusableInTouchMode(true);
		
		this.listViewAdapter = new ListViewAdapter();
		// Resets the adapter's cached row count before the list first asks for it.
		this.listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView) findViewById(R.id.changefiber_idledz_changeline_listview);
		listView.setAdapter(this.listViewAdapter);
		// Taps are handled by listeners on the individual cells, not by the list rows.
		listView.setClickable(false);
		
		// Runs the 配线 button handler, so the screen opens on type "3"; nothing is listed until
		// that delayed load finishes.
		this.dlClick(findViewById(R.id.changefiber_idledz_changeline_px_btn));
	}

	/**
	 * 描述：重写返回按钮
	 * @param view
	 * 
	 */
	@Override
	protected void backImgBtnClick(View view){
		// Goes to MainActivity instead of the previous screen. CLEAR_TOP with SINGLE_TOP finishes
		// the activities above an existing MainActivity and reuses that instance.
		IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
	}
	
	/**
	 * 描述：段落按钮注册事件
	 * @param view
	 * 
	 */
	public void dlClick(View view){
		// Unknown views fall back to "3". This local shadows the field, and notifyBtnShowChange
		// updates the field only after a successful load.
		String dlType = "3";
		if (R.id.changefiber_idledz_changeline_zg_btn == view.getId()) {
			dlType = "1";//主干
		} else if (R.id.changefiber_idledz_changeline_ll_btn == view.getId()) {
			dlType = "2";//联络
		} else if (R.id.changefiber_idledz_changeline_px_btn == view.getId()) {
			dlType = "3";//配线
		}
		// A tap on the button already highlighted is ignored, so it neither reloads nor resets the
		// page.
		if (this.dlType != dlType) {
			DialogUtil.createProgressDialog(this, null,null);
			try {
				// The extra Thread only posts the runnable. Posting to dlClickHandler with a 200
				// ms delay makes DlClickRunnable run on the main thread, after the progress dialog
				// has had a chance to be drawn.
				final Runnable dlClickRunnable = new DlClickRunnable(dlType);
				Thread t = new Thread(){
					public void run() {
						dlClickHandler.postDelayed(dlClickRunnable, 200);
					}
				};
				t.start();
			} catch (Exception e) {
				;
			}
		}
	}
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's Looper.
	 */
	private Handler dlClickHandler = new Handler();
	/**
	 * Loads page 1 of one type and, on success, makes that type current.
	 */
	private class DlClickRunnable implements Runnable {
		private String dlType;
		public DlClickRunnable(String dlType) {
			this.dlType = dlType;
		}
		/**
		 * First runs the type's click check. A false result means an alert was shown, so the
		 * dialog is cancelled and the request, list and highlight stay as they were. Otherwise the
		 * type label is sent as dllx with dzzt and xxzt "0". Example: dlType "2" runs llClick and
		 * sends dllx "联络".
		 */
		@Override
		public void run() {
			
			String strDlType = "配线";
			if("1".equals(dlType)){
				if(!zgClick()){
					DialogUtil.cancelProgressDialog();
					return;
				}
				strDlType = "主干";
			} else if("2".equals(dlType)){
				if(!llClick()){
					DialogUtil.cancelProgressDialog();
					return;
				}
				strDlType = "联络";
			} else if("3".equals(dlType)){
				if(!pxClick()){
					DialogUtil.cancelProgressDialog();
					return;
				}
				strDlType = "配线";
			}
			
			// Kept in the field so that prePageClickRun and nextPageClickRun reuse the same
			// filter.
			getDzAndXxPvo = new GetDzAndXxPvo();
			getDzAndXxPvo.setDevid(dzInfo.getDevId());//公共GetDzAndXxPvo
			getDzAndXxPvo.setDevbm(dzInfo.getDevBm());//公共GetDzAndXxPvo
			getDzAndXxPvo.setDevtype(dzInfo.getDevType());//公共GetDzAndXxPvo
			getDzAndXxPvo.setDllx(strDlType);
			getDzAndXxPvo.setDzzt("0");
			getDzAndXxPvo.setXxzt("0");
			
			// A type change always restarts at page 1.
			curPage = 1;//操作页码
			ActivityMessage activityMessage = new GetDzAndXxActivityMessage(getDzAndXxPvo, curPage);
			Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);
			ActivityHandler activityHandler = new GetDzAndXxActivityHandler(IdleDzChangeLineActivity.this);
			// handleMessage is called directly on this thread, so the result and any error are
			// read right after it returns.
			activityHandler.handleMessage(message);
			
			Exp getDzAndXxExp = activityHandler.getExp();
			// On an error nothing is updated, including dlType, so the same button can be tapped
			// again to retry.
			if (getDzAndXxExp == null) {
				dzxxList = ((GetDzAndXxActivityHandler) activityHandler).getDzxxList();
				countPage = ((GetDzAndXxActivityHandler) activityHandler).getCountPage();
				IdleDzChangeLineActivity.this.listViewAdapter.notifyDataSetChanged();
				// Must run after the list is loaded and before updatePageBtn, because it is what
				// makes this type current in the field.
				notifyBtnShowChange();
				updatePageBtn();//更新上一页、下一页按钮
				// An empty first page still switches the type; it only adds the alert.
				if(dzxxList.size() == 0){
					DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this, "无空闲端子！","温馨提示", null, null);
				}
			}
			
		}
		/**
		 * Reads the field dlType for the old button before overwriting it with this runnable's
		 * type; reversed, both buttons would stay red. Example: field "3", runnable "1" turns 配线
		 * black and 主干 red, and the field becomes "1".
		 */
		private void notifyBtnShowChange(){//按钮状态改变：原选中恢复黑色，新选中置为红色
			Button zgBtn = (Button)findViewById(R.id.changefiber_idledz_changeline_zg_btn);
			Button llBtn = (Button)findViewById(R.id.changefiber_idledz_changeline_ll_btn);
			Button pxBtn = (Button)findViewById(R.id.changefiber_idledz_changeline_px_btn);
			
			if ("1".equals(IdleDzChangeLineActivity.this.dlType)) {
				zgBtn.setTextColor(Color.BLACK);
			} else if ("2".equals(IdleDzChangeLineActivity.this.dlType)) {
				llBtn.setTextColor(Color.BLACK);
			} else if ("3".equals(IdleDzChangeLineActivity.this.dlType)) {
				pxBtn.setTextColor(Color.BLACK);
			}
			
			if ("1".equals(dlType)) {
				zgBtn.setTextColor(Color.RED);
			} else if ("2".equals(dlType)) {
				llBtn.setTextColor(Color.RED);
			} else if ("3".equals(dlType)) {
				pxBtn.setTextColor(Color.RED);
			}
			
			IdleDzChangeLineActivity.this.dlType = dlType;
		}
	}
	/**
	 * 描述：配线 
	 * 
	 * @return
	 * 
	 */
	public boolean pxClick(){
		// Sets functionFlagNext for a 配线 pick. It returns false, after an alert, when the current
		// step refuses 配线. Example: "40_04" gives "40_02", "40_01_02" gives "40_03", and "40_02"
		// is refused.
		boolean bGoToPx = false;
		// functionFlag must be non-null here, because functionFlagNext is split below before any
		// null check.
		functionFlagNext = functionFlag;
		if("40_04".equals(functionFlag)){//纤芯选中
			functionFlagNext = "40_02";
		}else if("40_02".equals(functionFlag)){//更改配线
			DialogUtil.oneAlertDialog(this, "已更改配线，请更改主干/联络线序！", "温馨提示",null,null);
			return bGoToPx;
		}else if("40_02_02".equals(functionFlag)){//已更改配线/已更改配线和联络
			DialogUtil.oneAlertDialog(this, "已更改配线和联络线序，请更改主干线序！", "温馨提示",null,null);
			return bGoToPx;
		}else if("40_03_00".equals(functionFlag)){//已更改联络
			DialogUtil.oneAlertDialog(this, "请更改主干线序！", "温馨提示",null,null);
			return bGoToPx;
		}else if("40_03_01_01".equals(functionFlag)){//更改配线/更改配线和联络
			DialogUtil.oneAlertDialog(this, "请更改主干线序！", "温馨提示",null,null);
			return bGoToPx;
		}

		if("40_01_02".equals(functionFlag) || "40_03_00_01".equals(functionFlag)){//更改配线
			functionFlagNext = "40_03";
		}
		String[] functions = functionFlagNext.split("_");
		// Plain "40", or any step whose first two parts are "40_02", collapses to "40_02".
		// Example: "40_02_05" splits into 40, 02, 05 and becomes "40_02", while "40_03" is kept.
		if(functionFlag != null && ("40".equals(functionFlagNext) || (functions.length > 1 && "40_02".equals(functions[0]+"_"+functions[1])))){//线路刚被更改皆为40_02
			functionFlagNext = "40_02";
		}
		
		bGoToPx = true;
		return bGoToPx;
	}
	/**
	 * 描述：主干 
	 * 
	 * @return
	 * 
	 */
	public boolean zgClick(){
		// Sets functionFlagNext for a 主干 pick, refusing some steps with an alert. Example: "40_04"
		// gives "40_01", "40_02_02" gives "40_03", and "40_01" is refused.
		boolean bGoToZg = false;
		functionFlagNext = functionFlag;
		if("40_04".equals(functionFlag)){//纤芯选中
			functionFlagNext = "40_01";
		}else if("40_01".equals(functionFlag)){//更改主干
			DialogUtil.oneAlertDialog(this, "已更改主干，请更改配线/联络线序！", "温馨提示",null,null);
			return bGoToZg;
		}else if("40_01_02".equals(functionFlag)){//已更改主干/已更改主干和联络
			DialogUtil.oneAlertDialog(this, "已更改主干和联络线序，请更改配线线序！", "温馨提示",null,null);
			return bGoToZg;
		}else if("40_03_01".equals(functionFlag)){//已更改配线
			DialogUtil.oneAlertDialog(this, "请更改配线线序！", "温馨提示",null,null);
			return bGoToZg;
		}else if("40_03_00_01".equals(functionFlag)){//更改联络/更改联络和配线
			DialogUtil.oneAlertDialog(this, "请更改配线线序！", "温馨提示",null,null);
			return bGoToZg;
		}
		
		if("40_02_02".equals(functionFlag) || "40_03_01_01".equals(functionFlag)){//更改主干
			functionFlagNext = "40_03";
		}
		
		// Every step whose first part is "40" also needs the 主干 permission, checked by a direct
		// authority query. A result of "0" means not granted and ends the check with an alert.
		if("40".equals(functionFlag.split("_")[0])){
			TcMenu tcmenu = new TcMenu();
			tcmenu.setMenuName("手机铜缆更改主干权限");
			queryAuthorityActivityHandler activityHandler = new queryAuthorityActivityHandler(this, false);
			ActivityMessage activityMessage = new queryAuthorityActivityMessage(tcmenu);
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			String authority = activityHandler.getAuthority();
			if ("0".equals(authority)) {
				DialogUtil.oneAlertDialog(this, "该用户无" + tcmenu.getMenuName(), "温馨提示",null,null);
				DialogUtil.cancelProgressDialog();	
				return bGoToZg;
			}
		}
		
		// Same collapse as in pxClick but toward "40_01": "40", or any step starting "40_01",
		// gives "40_01".
		String[] functions = functionFlagNext.split("_");
		if(functionFlag != null && ("40".equals(functionFlagNext) || (functions.length > 1 && "40_01".equals(functions[0]+"_"+functions[1])))){//线路刚被更改
			functionFlagNext = "40_01";
		}
		
		bGoToZg =true;
		return bGoToZg;
	}
	/**
	 * 描述：联络 
	 * 
	 * @return
	 * 
	 */
	public boolean llClick(){
		// Sets functionFlagNext for a 联络 pick: "40_04" gives "40_03", and the six steps listed
		// below are refused with an alert.
		boolean bGoToLl = false;
		functionFlagNext = functionFlag;
		if("40_04".equals(functionFlag)){//纤芯选中
			functionFlagNext = "40_03";
		}else if("40_01_02".equals(functionFlag)){//更改主干/主干和联络
			DialogUtil.oneAlertDialog(this, "已更改主干和联络线序，请更改配线线序！", "温馨提示",null,null);
			return bGoToLl;
		}else if("40_02_02".equals(functionFlag)){//更改配线/更改配线和联络
			DialogUtil.oneAlertDialog(this, "已更改配线和联络线序，请更改主干线序！", "温馨提示",null,null);
			return bGoToLl;
		}else if("40_03_00".equals(functionFlag)){//更改联络
			DialogUtil.oneAlertDialog(this, "请更改主干线序！", "温馨提示",null,null);
			return bGoToLl;
		}else if("40_03_01".equals(functionFlag)){//更改配线
			DialogUtil.oneAlertDialog(this, "请更改配线线序！", "温馨提示",null,null);
			return bGoToLl;
		}else if("40_03_00_01".equals(functionFlag)){//更改联络/更改联络和配线
			DialogUtil.oneAlertDialog(this, "请更改配线线序！", "温馨提示",null,null);
			return bGoToLl;
		}else if("40_03_01_01".equals(functionFlag)){//已更改主干/已更改主干和联络
			DialogUtil.oneAlertDialog(this, "请更改主干线序！", "温馨提示",null,null);
			return bGoToLl;
		}
		
		// Unlike the other two checks, this splits functionFlag itself. "40", or a functionFlag
		// starting "40_03", gives "40_03"; "40_01" and "40_02" pass through unchanged, which the
		// 联络 listener's "40_01" and "40_02" branches rely on.
		String[] functions = functionFlag.split("_");
		if(functionFlag != null && ("40".equals(functionFlagNext) || (functions.length > 1 && "40_03".equals(functions[0]+"_"+functions[1])))){//线路刚被更改皆为40_03
			functionFlagNext = "40_03";
		}
		
		bGoToLl = true;
		return bGoToLl;
	}
	
	/**
	 * 描述：查询按钮
	 * @param view
	 * 
	 */
	public void queryClick(View view){
		// Made here on the main thread, so the posted DzbmClickRunnable runs dzbmClickRun there
		// 200 ms later.
		Handler dzbmClickHandler = new Handler();
		DialogUtil.createProgressDialog(this, null,null);
		try {
			final Runnable dzbmClickRunnable = new DzbmClickRunnable();
			Thread t = new Thread(){
				public void run() {
					dzbmClickHandler.postDelayed(dzbmClickRunnable, 200);
				}
			};
			t.start();
		} catch (Exception e) {
			;
		}
	}
	
	private class DzbmClickRunnable implements Runnable {
		
		@Override
		public void run() {
			dzbmClickRun();
		}
	}
	/**
	 * Looks up one 端子 of the device by the typed code and acts on its dzzt. "0" takes the same
	 * pick path as a grid tap, "1" depends on changeLineType, and any other state or no result
	 * shows an alert. Unlike grid cells, this path does not check state.
	 */
	private void dzbmClickRun(){
		EditText et = (EditText)findViewById(R.id.changefiber_idledz_changeline_dzbm_edittext);
		// Trimmed, so surrounding spaces do not change the lookup; an empty code is still sent.
		String dzbm = et.getText().toString().trim();
		
		Dzxx dzxx = new Dzxx();
		dzxx.setDevType(dzInfo.getDevType());//公共Dzxx
		dzxx.setDevid(dzInfo.getDevId());//公共Dzxx
		dzxx.setDevbm(dzInfo.getDevBm());//公共Dzxx
		dzxx.setDzbm(dzbm);//公共Dzxx
		// This single lookup sends "-1" for both states, where the list request sends "0".
		dzxx.setDzzt("-1");
		dzxx.setXxzt("-1");
		
		ActivityMessage activityMessage = new GetOneDzxxActivityMessage(dzxx);
		Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);
		ActivityHandler activityHandler = new GetOneDzxxActivityHandler(IdleDzChangeLineActivity.this);
		activityHandler.handleMessage(message);
		Dzxx resultDzxx = ((GetOneDzxxActivityHandler) activityHandler).getDzxx();
		// Declared final so the dialog listener below can capture it; it keys both the
		// service-number lookup and SnActivityHandler.
		final String webgisDzid = ((GetOneDzxxActivityHandler) activityHandler).getWebgisDzid();
		Exp getOneDzxxExp = activityHandler.getExp();
		// On a lookup error nothing further happens here.
		if (getOneDzxxExp == null) {
			if (resultDzxx != null && "0".equals(resultDzxx.getDzzt())){// 端子状态:空闲
				// Uses the current dlType, so the typed 端子 is attached as whichever type is
				// highlighted. The view is null because the listeners never read it.
				new IdleDzClickListener(resultDzxx, dlType).onClick(null);
			} else if (resultDzxx != null && "1".equals(resultDzxx.getDzzt())) {// 端子状态:占用
				if(changeLineType == 1){//更换资源
					//查询该端子上的业务编号
					GetYwCodeAndGrbmByDzActivityHandler activityHandlerQueryCode = new GetYwCodeAndGrbmByDzActivityHandler(IdleDzChangeLineActivity.this, false);
					ActivityMessage activityMessageQueryCode = new DzSnActivityMessage(webgisDzid, flag);
					Message messageQueryCode = activityMessageQueryCode.createMessage(IdleDzChangeLineActivity.this);
					activityHandlerQueryCode.handleMessage(messageQueryCode);
					Exp queryCodeRouteByDzExp = activityHandlerQueryCode.getExp();
					String snCode = activityHandlerQueryCode.getSn();
					if (queryCodeRouteByDzExp == null) {
						// An occupied 端子 with no service number only gets an alert, and the
						// progress dialog is cancelled here.
						if(ValueUtil.isEmpty(snCode)){
							DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"该端子已被占用，但未找到业务，估计可能有垃圾数据！","温馨提示",null,null);
							DialogUtil.cancelProgressDialog();
						} else{
							// Only "是" continues: it shows a new progress dialog and runs
							// SnActivityHandler, marked with "20_06" and FROM_OCCUPY_DZ, on an
							// ActivityThread with a fresh DzSnActivityMessage.
							DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"该端子已存在业务"+snCode+"，是否需要更改资源？",null,null,null,"是","否",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											
											DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this, null,null);
											
											ActivityHandler snActivityHandler = new SnActivityHandler(IdleDzChangeLineActivity.this);
											((SnActivityHandler)snActivityHandler).setFunctionFlag("20_06");//加载Sn时，需设置
											((SnActivityHandler)snActivityHandler).setPreActivityFlag(SnActivityHandler.FROM_OCCUPY_DZ);//加载Sn时，需设置
											ActivityMessage snActivityMessage = new DzSnActivityMessage(webgisDzid, flag); 
											ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, snActivityHandler, snActivityMessage);
											activityThread.start();
										}
							},null);
						}
					}
				}else if(changeLineType == 2){//更改线序
					// With changeLineType 2, an occupied 端子 is never accepted.
					DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"已为占用端子更改线,不能再为占用状态端子，请重新输入!","温馨提示",null,null);
				}
			} else if (resultDzxx != null) {// 端子状态:其他状态
				DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"输入的端子状态不正确，请重新输入","温馨提示",null,null);
			} else {
				DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"输入的端子不存在,请重新输入!","温馨提示",null,null);
			}
		}
	}
	
	/**
	 * 描述：更新上/下页按钮
	 * 
	 */
	private void updatePageBtn() {
		// Example: with countPage 3, curPage 1 shows only next and curPage 3 shows only previous;
		// with countPage 1 both stay hidden.
		if (countPage > curPage) {
			findViewById(R.id.changefiber_idledz_changeline_next_page_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.changefiber_idledz_changeline_next_page_btn).setVisibility(View.GONE);
		}

		if (curPage > 1) {
			findViewById(R.id.changefiber_idledz_changeline_pre_page_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.changefiber_idledz_changeline_pre_page_btn).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs one page move on the main thread: 1 means previous, 2 means next, and any other value
	 * does nothing.
	 */
	private class PageRunnable implements Runnable {
		private int operPage;
		public PageRunnable(int operPage) {
			this.operPage = operPage;
		}

		@Override
		public void run() {
			switch (operPage) {
			case 1:
				prePageClickRun();
				break;
			case 2:
				nextPageClickRun();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Same posting pattern as queryClick, with a 500 ms delay.
	 */
	public void prePageClick(View view) {
		Handler pageHandler = new Handler();
		DialogUtil.createProgressDialog(this, null,null);
		try {
			final Runnable pageRunnable = new PageRunnable(1);
			Thread t = new Thread() {
				public void run() {
					pageHandler.postDelayed(pageRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			;
		}
	}
	
	/**
	 * Requests curPage - 1 with the stored filter, so a type run must have set getDzAndXxPvo
	 * first. curPage drops only after success, so a failed request leaves the page and buttons as
	 * they were; countPage is not refreshed.
	 */
	private void prePageClickRun() {
		ActivityMessage activityMessage = new GetDzAndXxActivityMessage(getDzAndXxPvo, curPage - 1);// 请求消息
		Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);// 创建消息
		ActivityHandler activityHandler = new GetDzAndXxActivityHandler(IdleDzChangeLineActivity.this);// 创建ActivityHandler对象
		activityHandler.handleMessage(message);// 执行ActivityHandler的handleMessage方法
		
		Exp getDzAndXxExp = activityHandler.getExp();
		if (getDzAndXxExp == null) {
			dzxxList = ((GetDzAndXxActivityHandler) activityHandler).getDzxxList();
			this.listViewAdapter.notifyDataSetChanged();
			curPage--;
			updatePageBtn();// 更新上/下页按钮
		}
	}
	
	
	public void nextPageClick(View view) {
		Handler pageHandler = new Handler();// 不同线程之间通信
		DialogUtil.createProgressDialog(this, null,null);
		try {
			final Runnable pageRunnable = new PageRunnable(2);
			Thread t = new Thread() {
				public void run() {
					pageHandler.postDelayed(pageRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			;
		}
	}
	
	/**
	 * Mirror of prePageClickRun. Example: on page 2 of 3 it requests page 3, then curPage becomes
	 * 3 and the next button hides.
	 */
	private void nextPageClickRun() {
		ActivityMessage activityMessage = new GetDzAndXxActivityMessage(getDzAndXxPvo, curPage + 1);// 请求消息
		Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);// 创建消息
		ActivityHandler activityHandler = new GetDzAndXxActivityHandler(IdleDzChangeLineActivity.this);// 创建ActivityHandler对象
		activityHandler.handleMessage(message);// 执行ActivityHandler的handleMessage方法
		
		Exp getDzAndXxExp = activityHandler.getExp();
		if (getDzAndXxExp == null) {
			dzxxList = ((GetDzAndXxActivityHandler) activityHandler).getDzxxList();
			this.listViewAdapter.notifyDataSetChanged();
			curPage++;
			updatePageBtn();// 更新上/下页按钮
		}
	}
	
	/**
	 * 描述：配线(该类是配线在表格中的点击事件)
	 */
	private class PxIdleDzClickListener implements View.OnClickListener {

		/**
		 * The picked entry; it is sent with the end-device request.
		 */
		private PairLineInfo pairLineInfo;
		/**
		 * Built from the entry's dlbm and dlid; creating it requires zgPxResJjx.
		 */
		private ZgPxResJjx.PxResInfo pxResInfo;//配线信息
		/**
		 * The segment itself as a route entry, with type 14, code dlbm and dz from the entry.
		 */
		private CodeLy plCodeLy;//配线信息
		
		public PxIdleDzClickListener(PairLineInfo pairLineInfo) {
			this.pairLineInfo = pairLineInfo;
			
			pxResInfo = zgPxResJjx.new PxResInfo();
			pxResInfo.setBm(pairLineInfo.getDlbm());
			pxResInfo.setId0(pairLineInfo.getDlid());
			plCodeLy = new CodeLy();
			plCodeLy.setBm(pairLineInfo.getDlbm());//配线信息
			plCodeLy.setDevId(pairLineInfo.getDlid());//配线信息
			plCodeLy.setDevType(String.valueOf(14));//配线信息
			plCodeLy.setDz(pairLineInfo.getDz());//配线信息
			// Label is code, bar, dz; for example, dlbm "A" and dz "5" give "A | 5".
			plCodeLy.setLy(plCodeLy.getBm()+" | "+plCodeLy.getDz());//配线信息
		}
		@Override
		public void onClick(View view) {
			
			// Asks for the current-side and opposite end devices of this 配线 segment relative to
			// codeLy's code. On success it splices them into codeLyList and then acts on
			// functionFlagNext.
			ActivityMessage activityMessage = new GetDevOfDlActivityMessage(pxResInfo, pairLineInfo, codeLy.getBm(),String.valueOf(14));// 配线
			Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);// 创建消息
			ActivityHandler activityHandler = new GetDevOfDlActivityHandler(IdleDzChangeLineActivity.this);// 创建ActivityHandler对象
			activityHandler.handleMessage(message);// 执行ActivityHandler的handleMessage方法
			
			Exp getDevOfDlExp = activityHandler.getExp();
			if(getDevOfDlExp == null){
				CodeLy pxCurCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getCurCodeLy();
				CodeLy pxOppositeCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getOppositeCodeLy();
				List<CodeLy> codeLyListTmp = new ArrayList<CodeLy>();//线路由副本
				for(int i=0; i<codeLyList.size(); i++){
					CodeLy codeLy = codeLyList.get(i);
					codeLyListTmp.add(codeLy.clone());
				}
				// Type ids are stored as strings and parsed with Short.valueOf; per the code's
				// comments, 12, 13 and 14 are the 主干, 联络 and 配线 ids.
				boolean hasPxdl = false;
				for(int i=0; i<codeLyList.size(); i++){
					if(14 == Short.valueOf(codeLyList.get(i).getDevType())){//配线手机铜缆类型ID
						hasPxdl = true;
						break;
					}
				}
				if(codeLyList.size() != 0){
					if(hasPxdl){//替换配线
						// Replace: the last 配线 entry at i is overwritten with the new segment,
						// with the current end after it and the opposite end before it. This needs
						// an entry on both sides of i.
						for(int i = codeLyList.size()-1; i>=0; i--){
							if(14 == Short.valueOf(codeLyList.get(i).getDevType())){//配线手机铜缆类型ID
								codeLyList.set(i+1, pxCurCodeLy);//数组长度不会改变
								codeLyList.set(i, plCodeLy);//数组长度不会改变
								codeLyList.set(i-1, pxOppositeCodeLy);//数组长度不会改变
								break;
							}
						}
					} else{//添加配线
						// Add: the run goes before the device that precedes the first 联络 or 主干
						// segment. Three inserts at the same index i-1 end up in reverse call
						// order. Example: [A, L, B] with L at 1 becomes [opp, px, cur, A, L, B].
						// With neither type present, nothing is added.
						for(int i=0; i<codeLyList.size(); i++){
							if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络手机铜缆类型ID
								codeLyList.add(i-1, pxCurCodeLy);
								codeLyList.add(i-1, plCodeLy);
								codeLyList.add(i-1, pxOppositeCodeLy);
								break;
							} else if(12 == Short.valueOf(codeLyList.get(i).getDevType())){//主干手机铜缆类型ID
								codeLyList.add(i-1, pxCurCodeLy);
								codeLyList.add(i-1, plCodeLy);
								codeLyList.add(i-1, pxOppositeCodeLy);
								break;
							}
						}
					}
				} else{
					// Empty route: the run alone, opposite end first.
					codeLyList.add(pxOppositeCodeLy);
					codeLyList.add(plCodeLy);
					codeLyList.add(pxCurCodeLy);
				}
				
				// For "40_02", "是" opens DzActivity with flag 10050502 and the whole route. "否"
				// first drops the 联络 run whose following end is codeLy, then opens SnActivity.
				if("40_02".equals(functionFlagNext)){//更改跳线【直接更改】
					DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否更改主干/联络线序？",null,null,null,"是","否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 10050502);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, DzActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									//移除以当前跳转点为配线端的联络段
									for(int i = codeLyList.size()-1; i>=0; i--){
										// Scans from the end, and a match needs entries on both
										// sides of i. Removing i+1, then i, then i-1 keeps each
										// remaining index valid.
										if(13 == Short.valueOf(codeLyList.get(i).getDevType()) && codeLy.getBm().equals(codeLyList.get(i+1).getBm())){//联络
											codeLyList.remove(i+1);
											codeLyList.remove(i);
											codeLyList.remove(i-1);
											break;
										}
									}
									
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 100505);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							});
				} else if("40_01".equals(functionFlagNext)){//更改配线【直接更改】
					// For "40_01", drops the last 联络 run whatever its ends are, then opens
					// SnActivity.
					for(int i = codeLyList.size()-1; i>=0; i--){
						if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络
							codeLyList.remove(i+1);
							codeLyList.remove(i);
							codeLyList.remove(i-1);
							break;
						}
					}
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if("40_03".equals(functionFlagNext)){
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if("40_03_00".equals(functionFlagNext)){
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if("40_03_01".equals(functionFlagNext)){//更改主干【更改配线的主干进行判断是否更改联络】
					// For "40_03_01", "是" looks for the device right after the last 联络 segment and
					// loads it through DzActivityHandler with step "40_03_01". If no 联络 segment is
					// found, an alert appears whose dismissal trims the route and opens
					// SnActivity. "否" trims the same way.
					DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改主干线序？",null,null,null,"是","否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									CodeLy zgCodeLy = null;//主干联络对象
									// Takes the largest i whose previous entry has type 13, so
									// zgCodeLy is the end device following the last 联络 segment.
									for(int i = codeLyList.size()-1; i>0; i--){
										if(13 == Short.valueOf(codeLyList.get(i-1).getDevType())){//联络
											zgCodeLy = codeLyList.get(i);
											break;
										}
									}
									if(zgCodeLy == null){
										DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this, "更改错误或数据错误，请重新更改或不更改主干线序！", "温馨提示",null,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														//从末尾移除至联络段之后
														for(int i = codeLyList.size()-1; i>0; i--){
															// Removes from the end until the entry before i is
															// 联络, so the route ends at the far end of the last
															// 联络 segment. Example: [a, L, c, d, e] with L at 1
															// keeps [a, L, c]. With no 联络 at all, everything but
															// the first entry goes.
															if(13 == Short.valueOf(codeLyList.get(i-1).getDevType())){//联络
																break;
															}
															codeLyList.remove(i);
														}
														
														Bundle bundle = new Bundle();
														bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
														bundle.putInt("activityFlag", 100505);
														IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
														intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
														startActivity(intent);
													}
												});
									} else{
										DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this, "正在查询"+zgCodeLy.getBm()+" 属性信息...",null);//加载信息
										
										// The handler gets the route, the chosen device and step
										// "40_03_01"; ActivityThread runs it with a
										// DzActivityMessage for the device code and "2".
										DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, zgCodeLy, "40_03_01");
										ActivityMessage activityMessage = new DzActivityMessage(zgCodeLy.getBm(),"2");
										ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
										activityThread.start();
									}
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									// Same tail trim as in the alert listener above.
									for(int i = codeLyList.size()-1; i>0; i--){
										if(13 == Short.valueOf(codeLyList.get(i-1).getDevType())){//联络
											break;
										}
										codeLyList.remove(i);
									}
									
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 100505);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							});
				}
				
			}
		}
	}
	
	/**
	 * 描述：联络(该类是联络在表格中的点击事件)
	 */
	private class LlIdleDzClickListener implements View.OnClickListener {
		
		/**
		 * The picked entry; it is sent with the end-device request.
		 */
		private PairLineInfo pairLineInfo;
		/**
		 * Built from the entry's dlbm and dlid; creating it requires zgPxResJjx.
		 */
		private ZgPxResJjx.LlResInfo llResInfo;//联络信息
		/**
		 * The segment as a route entry, with type 13.
		 */
		private CodeLy plCodeLy;//联络信息
		
		public LlIdleDzClickListener(PairLineInfo pairLineInfo) {
			this.pairLineInfo = pairLineInfo;
			
			llResInfo = zgPxResJjx.new LlResInfo();
			llResInfo.setBm(pairLineInfo.getDlbm());
			llResInfo.setId0(pairLineInfo.getDlid());
			
			plCodeLy = new CodeLy();
			plCodeLy.setBm(pairLineInfo.getDlbm());//联络信息
			plCodeLy.setDevId(pairLineInfo.getDlid());//联络信息
			plCodeLy.setDevType(String.valueOf(13));//联络信息
			plCodeLy.setDz(pairLineInfo.getDz());//联络信息
			plCodeLy.setLy(plCodeLy.getBm()+" | "+plCodeLy.getDz());//联络信息
		}
		@Override
		public void onClick(View view) {
			// Same end-device request as the 配线 listener, with type 13.
			ActivityMessage activityMessage = new GetDevOfDlActivityMessage(llResInfo, pairLineInfo, codeLy.getBm(),String.valueOf(13));// 联络
			Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);// 创建消息
			ActivityHandler activityHandler = new GetDevOfDlActivityHandler(IdleDzChangeLineActivity.this);// 创建ActivityHandler对象
			activityHandler.handleMessage(message);// 执行ActivityHandler的handleMessage方法
			
			Exp getDevOfDlExp = activityHandler.getExp();
			if(getDevOfDlExp == null){
				CodeLy llCurCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getCurCodeLy();
				CodeLy llOppositeCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getOppositeCodeLy();
				List<CodeLy> codeLyListTmp = new ArrayList<CodeLy>();//线路由副本
				for(int i=0; i<codeLyList.size(); i++){
					CodeLy codeLy = codeLyList.get(i);
					codeLyListTmp.add(codeLy.clone());
				}
				
				boolean hasLldl = false;//判断该手机铜缆是否存在
				for(int i=0; i<codeLyList.size(); i++){
					if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络手机铜缆类型ID
						hasLldl = true;
						break;
					}
				}
				if(codeLyList.size() != 0){
					if(hasLldl){//替换联络
						// Replace: only the first 联络 segment at i is handled, and which neighbour
						// gets the current end is chosen by matching cur's code against both
						// neighbours.
						for(int i=0; i<codeLyList.size(); i++){
							if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络手机铜缆类型ID
								// When cur's code is already at i-1, step "40_01" swaps the ends
								// so cur lands after the segment, and other steps keep it before.
								// Example: [X, L, Y] with cur code X becomes [opp, ll, cur] under
								// "40_01", otherwise [cur, ll, opp].
								if(llCurCodeLy.getBm().equals(codeLyList.get(i-1).getBm())){//当前获取到联络为主干
									if("40_01".equals(functionFlagNext)){//更改主干
										codeLyList.set(i+1, llCurCodeLy);//数组长度不会改变
										codeLyList.set(i, plCodeLy);//数组长度不会改变
										codeLyList.set(i-1, llOppositeCodeLy);//数组长度不会改变
									} else{
										codeLyList.set(i-1, llCurCodeLy);//数组长度不会改变
										codeLyList.set(i, plCodeLy);//数组长度不会改变
										codeLyList.set(i+1, llOppositeCodeLy);//数组长度不会改变
									}
								} else if(llCurCodeLy.getBm().equals(codeLyList.get(i+1).getBm())){//当前获取到联络为配线
									// Mirror case with cur at i+1: step "40_02" moves cur before
									// the segment, and other steps keep it after. If cur matches
									// neither neighbour, the route is left unchanged.
									if("40_02".equals(functionFlagNext)){//更改配线
										codeLyList.set(i-1, llCurCodeLy);//数组长度不会改变
										codeLyList.set(i, plCodeLy);//数组长度不会改变
										codeLyList.set(i+1, llOppositeCodeLy);//数组长度不会改变
									} else{
										codeLyList.set(i+1, llCurCodeLy);//数组长度不会改变
										codeLyList.set(i, plCodeLy);//数组长度不会改变
										codeLyList.set(i-1, llOppositeCodeLy);//数组长度不会改变
									}
								}
								break;
							}
						}
					} else{//添加联络
						// Add: after the first 配线 segment, the run goes past its following device,
						// at i+2 to i+4, as cur, segment, opposite. Before a 主干 segment it goes
						// before the preceding device, as opposite, segment, cur. Example: [a, px,
						// b, c, zg, d] becomes [a, px, b, cur, ll, opp, c, zg, d].
						for(int i=0; i<codeLyList.size(); i++){
							if(14 == Short.valueOf(codeLyList.get(i).getDevType())){//配线手机铜缆类型ID
								codeLyList.add(i+2, llCurCodeLy);
								codeLyList.add(i+3, plCodeLy);
								codeLyList.add(i+4, llOppositeCodeLy);
								break;
							} else if(12 == Short.valueOf(codeLyList.get(i).getDevType())){//主干手机铜缆类型ID
								codeLyList.add(i-1, llCurCodeLy);
								codeLyList.add(i-1, plCodeLy);
								codeLyList.add(i-1, llOppositeCodeLy);
								break;
							}
						}
					}
				} else{
					// Empty route: opposite, segment, cur.
					codeLyList.add(llOppositeCodeLy);
					codeLyList.add(plCodeLy);
					codeLyList.add(llCurCodeLy);
				}
				
				if("40_03".equals(functionFlagNext)){
					// For "40_03", the side of the first 联络 segment that codeLy sits on picks the
					// question order. codeLy before it gives "PX", codeLy after it gives "ZG", and
					// "ZG" is kept when neither matches.
					String bZgOrPx = "ZG";
					for(int i=0; i<codeLyList.size(); i++){
						if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络手机铜缆类型ID
							if(codeLy.getBm().equals(codeLyList.get(i-1).getBm())){//当前更改点为主干
								bZgOrPx = "PX";
							} else if(codeLy.getBm().equals(codeLyList.get(i+1).getBm())){//当前更改点为配线
								bZgOrPx = "ZG";
							}
							break;
						}
					}
					
					if("ZG".equals(bZgOrPx)){
						// "是" opens DzActivity with 1005050301. "否" asks about 配线: its "是" loads
						// the device before the first 联络 segment with step "40_03_00_01", and its
						// "否" trims the head of the route.
						DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改主干线序？",null,null,null,"是","否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
										bundle.putInt("activityFlag", 1005050301);
										IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, DzActivity.class, bundle, cfg, user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(intent);
									}
								},
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改配线线序？",null,null,null,"是","否",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														CodeLy pxCodeLy = null;//配线对象
														// Takes the first i whose next entry is 联络, so
														// pxCodeLy is the end device in front of the first
														// 联络 segment.
														for(int i=0; i<codeLyList.size(); i++){
															if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
																pxCodeLy = codeLyList.get(i);
																break;
															}
														}
														DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this,"正在查询"+pxCodeLy.getBm()+" 属性信息...",null);
														
														DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, pxCodeLy, "40_03_00_01");
														ActivityMessage activityMessage = new DzActivityMessage(pxCodeLy.getBm(),"2");
														ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
														activityThread.start();
													}
												},
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														//从开头移除至联络段之前
														for(int i = 0; i<codeLyList.size(); i++){
															if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
																break;
															}
															// Removing index i and then decrementing i keeps
															// removing index 0 until the entry after it is 联络.
															// Example: [a, b, c, L, d] becomes [c, L, d].
															codeLyList.remove(i);
															i=i-1;
														}
														
														Bundle bundle = new Bundle();
														bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
														bundle.putInt("activityFlag", 100505);
														IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
														intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
														startActivity(intent);
													}
												});
									}
								});
					} else if("PX".equals(bZgOrPx)){
						// Mirror of "ZG": "是" opens DzActivity with 1005050302. "否" asks about 主干:
						// its "是" loads the device before the first 联络 segment with step
						// "40_03_01_01", and its "否" trims the tail after the last 联络 segment's
						// far end.
						DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改配线线序？",null,null,null,"是","否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
										bundle.putInt("activityFlag", 1005050302);
										IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, DzActivity.class, bundle, cfg, user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(intent);
									}
								},
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改主干线序？",null,null,null,"是","否",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														CodeLy pxCodeLy = null;//配线对象
														for(int i=0; i<codeLyList.size(); i++){
															if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
																pxCodeLy = codeLyList.get(i);
																break;
															}
														}
														DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this,"正在查询"+pxCodeLy.getBm()+" 属性信息...",null);
														
														DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, pxCodeLy, "40_03_01_01");
														ActivityMessage activityMessage = new DzActivityMessage(pxCodeLy.getBm(),"2");
														ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
														activityThread.start();
													}
												},
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														//从末尾移除至联络段之后
														for(int i = codeLyList.size()-1; i>=0; i--){
															if(13 == Short.valueOf(codeLyList.get(i-1).getDevType())){//联络
																break;
															}
															codeLyList.remove(i);
														}
														
														Bundle bundle = new Bundle();
														bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
														bundle.putInt("activityFlag", 100505);
														IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
														intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
														startActivity(intent);
													}
												});
									}
								});
					}
				} else if("40_01".equals(functionFlagNext)){//更改主干
					// For "40_01", "是" loads the new segment's opposite end with step "40_01_02".
					// "否" trims the head so the route starts at the device before the first 联络
					// segment.
					DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改配线线序？",null,null,null,"是","否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this,"正在查询"+llOppositeCodeLy.getBm()+" 属性信息...",null);
									
									DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, llOppositeCodeLy, "40_01_02");
									ActivityMessage activityMessage = new DzActivityMessage(llOppositeCodeLy.getBm(),"2");
									ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
									activityThread.start();
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									for(int i = 0; i<codeLyList.size(); i++){
										if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
											break;
										}
										codeLyList.remove(i);
										i=i-1;
									}
									
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 100505);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							});
				} else if("40_02".equals(functionFlagNext)){//更改配线
					// For "40_02", "是" loads the opposite end with step "40_02_02". "否" trims the
					// tail so the route ends at the far end of the last 联络 segment.
					DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改主干线序？",null,null,null,"是","否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this,"正在查询"+llOppositeCodeLy.getBm()+" 属性信息...",null);
									
									DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, llOppositeCodeLy, "40_02_02");
									ActivityMessage activityMessage = new DzActivityMessage(llOppositeCodeLy.getBm(),"2");
									ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
									activityThread.start();
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									//从末尾移除至联络段之后
									for(int i = codeLyList.size()-1; i>=0; i--){
										if(13 == Short.valueOf(codeLyList.get(i-1).getDevType())){//联络此时为当前跳转点
											break;
										}
										codeLyList.remove(i);
									}
									
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 100505);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							});
				}
			}
		}
	}
	
	/**
	 * 描述：主干(该类是主干在表格中的点击事件)
	 */
	private class ZgIdleDzClickListener implements View.OnClickListener {

		/**
		 * The picked entry; it is sent with the end-device request.
		 */
		private PairLineInfo pairLineInfo;
		private ZgPxResJjx.ZgResInfo zgResInfo;//主干信息
		/**
		 * The segment as a route entry, with type 12.
		 */
		private CodeLy plCodeLy;//主干信息
		
		public ZgIdleDzClickListener(PairLineInfo pairLineInfo) {
			this.pairLineInfo = pairLineInfo;
			
			zgResInfo = zgPxResJjx.new ZgResInfo();
			zgResInfo.setBm(pairLineInfo.getDlbm());
			zgResInfo.setId0(pairLineInfo.getDlid());
			plCodeLy = new CodeLy();
			plCodeLy.setBm(pairLineInfo.getDlbm());//主干信息
			plCodeLy.setDevId(pairLineInfo.getDlid());//主干信息
			plCodeLy.setDevType(String.valueOf(12));//主干信息
			plCodeLy.setDz(pairLineInfo.getDz());//主干信息
			plCodeLy.setLy(plCodeLy.getBm()+" | "+plCodeLy.getDz());//主干信息
		}
		@Override
		public void onClick(View view) {
			
			// Same end-device request as the other listeners, with type 12.
			ActivityMessage activityMessage = new GetDevOfDlActivityMessage(zgResInfo, pairLineInfo, codeLy.getBm(),String.valueOf(12));// 主干
			Message message = activityMessage.createMessage(IdleDzChangeLineActivity.this);// 创建消息
			ActivityHandler activityHandler = new GetDevOfDlActivityHandler(IdleDzChangeLineActivity.this);// 创建ActivityHandler对象
			activityHandler.handleMessage(message);// 执行ActivityHandler的handleMessage方法
			
			Exp getDevOfDlExp = activityHandler.getExp();
			if(getDevOfDlExp == null){
				CodeLy zgCurCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getCurCodeLy();
				CodeLy zgOppositeCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getOppositeCodeLy();
				// Snapshot taken before any change. The replace branch overwrites entries before
				// its second check can fail, so on failure the field is pointed at this copy.
				List<CodeLy> codeLyListTmp = new ArrayList<CodeLy>();//线路由副本，数据错误时恢复
				for(int i=0; i<codeLyList.size(); i++){
					CodeLy codeLy = codeLyList.get(i);
					codeLyListTmp.add(codeLy.clone());
				}
				
				boolean hasZgdl = false;//判断该手机铜缆是否存在
				for(int i=0; i<codeLyList.size(); i++){
					if(12 == Short.valueOf(codeLyList.get(i).getDevType())){//主干手机铜缆类型ID
						hasZgdl = true;
						break;
					}
				}
				
				if(codeLyList.size() != 0){
					if(hasZgdl){//替换主干
						// Replace: only the first 主干 segment is handled. cur's code must equal
						// codeLy's; then i-1 and i are overwritten, and the old i+1 must match the
						// new opposite end's code. Example: [X, zg, Y] with cur X and opposite Y
						// becomes [cur, zg', opp]; with opposite Z the alert names Y and Z, and
						// the route returns to [X, zg, Y].
						for(int i=0; i<codeLyList.size(); i++){
							if(12 == Short.valueOf(codeLyList.get(i).getDevType())){//主干手机铜缆类型ID
								if(codeLy.getBm().equals(zgCurCodeLy.getBm())){//主干信息
									codeLyList.set(i-1, zgCurCodeLy);//数组长度不会改变
									codeLyList.set(i, plCodeLy);//数组长度不会改变
									if(codeLyList.get(i+1).getBm().equals(zgOppositeCodeLy.getBm())){//主干信息
										codeLyList.set(i+1, zgOppositeCodeLy);//数组长度不会改变
										break;
									}else {//判断附加操作是否正确【比较设备】
										DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"数据错误：更换前:"+codeLyList.get(i+1).getBm()+" 与更换后:"+zgOppositeCodeLy.getBm()+" 设备不一致！", "温馨提示",null,null);
										codeLyList = codeLyListTmp;
										return;
									}
								} else{//判断主附加操作是否正确【比较设备】
									DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this,"数据错误：更换前:"+codeLy.getBm()+" 与更换后:"+zgCurCodeLy.getBm()+" 设备不一致！", "温馨提示",null,null);
									codeLyList = codeLyListTmp;
									return;
								}
							}
						}
					} else{//添加主干
						// Add: searching from the end, the run goes after the device following the
						// last 联络 or 配线 segment, as cur, segment, opposite. Example: [a, ll, b]
						// becomes [a, ll, b, cur, zg, opp]. With neither type present, nothing is
						// added.
						for(int i=codeLyList.size()-1; i>=0; i--){
							if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络手机铜缆类型ID
								codeLyList.add(i+2, zgCurCodeLy);
								codeLyList.add(i+3, plCodeLy);
								codeLyList.add(i+4, zgOppositeCodeLy);
								break;
							} else if(14 == Short.valueOf(codeLyList.get(i).getDevType())){//配线手机铜缆类型ID
								codeLyList.add(i+2, zgCurCodeLy);
								codeLyList.add(i+3, plCodeLy);
								codeLyList.add(i+4, zgOppositeCodeLy);
								break;
							}
						}
					}
				} else{
					// Empty route: cur first, unlike the other two listeners.
					codeLyList.add(zgCurCodeLy);
					codeLyList.add(plCodeLy);
					codeLyList.add(zgOppositeCodeLy);
				}
				
				if("40_01".equals(functionFlagNext)){//更改主干【直接更改】
					// When codeLy's type converts to "3" through DevMinor, the route goes to
					// SnActivity at once; otherwise the user is asked whether to change 配线/联络 too.
					if("3".equals(DevMinor.convertToDevType(codeLy.getDevType()))){//直接跳转
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					} else{
						// "是" opens DzActivity with 10050501 and then finishes this activity, the
						// only path here that does. "否" removes the 联络 run whose preceding end is
						// codeLy, removing i+1 first so i and i-1 stay valid, then opens
						// SnActivity.
						DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否更改配线/联络线序？",null,null,null,"是","否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
										bundle.putInt("activityFlag", 10050501);
										IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, DzActivity.class, bundle, cfg, user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(intent);
										IdleDzChangeLineActivity.this.finish();
									}
								},
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										//移除以当前跳转点为主干端的联络段
										for(int i = codeLyList.size()-1; i>=0; i--){
											if(13 == Short.valueOf(codeLyList.get(i).getDevType()) && codeLy.getBm().equals(codeLyList.get(i-1).getBm())){//联络此时为当前跳转点
												codeLyList.remove(i+1);
												codeLyList.remove(i);
												codeLyList.remove(i-1);
												break;
											}
										}
										
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
										bundle.putInt("activityFlag", 100505);
										IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(intent);
									}
								});
					}
				} else if("40_03".equals(functionFlagNext)){
					// "40_03" and "40_03_01" send the route straight to SnActivity.
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if("40_03_00".equals(functionFlagNext)){//更改配线【更改主干的配线进行判断是否更改联络】
					// For "40_03_00", "是" loads the device before the first 联络 segment with step
					// "40_03_00". If there is none, an alert's dismissal trims the head and opens
					// SnActivity. "否" trims the head.
					DialogUtil.askAlertDialog(IdleDzChangeLineActivity.this,"是否需要更改配线线序？",null,null,null,"是","否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									CodeLy pxCodeLy = null;//配线对象
									// The loop stops at size-1 so get(i+1) stays in range;
									// pxCodeLy stays null when no entry is followed by a 联络.
									for(int i=0; i<codeLyList.size()-1; i++){
										if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
											pxCodeLy = codeLyList.get(i);
											break;
										}
									}
									if(pxCodeLy == null){
										DialogUtil.oneAlertDialog(IdleDzChangeLineActivity.this, "更改错误或数据错误，请重新更改或不更改配线线序！", "温馨提示",null,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which){
														//从开头移除至联络段之前
														for(int i = 0; i<codeLyList.size()-1; i++){
															// With no 联络 at all, this loop removes entries until
															// one is left, since its bound shrinks with the
															// list.
															if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
																break;
															}
															codeLyList.remove(i);
															i=i-1;
														}
														
														Bundle bundle = new Bundle();
														bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
														bundle.putInt("activityFlag", 100505);
														IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
														intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
														startActivity(intent);
													}
												});
									} else{
										DialogUtil.createProgressDialog(IdleDzChangeLineActivity.this,"正在查询"+pxCodeLy.getBm()+" 属性信息...",null);
										
										DzActivityHandler activityHandler = new DzActivityHandler(IdleDzChangeLineActivity.this, "2", codeLyList, pxCodeLy, "40_03_00");
										ActivityMessage activityMessage = new DzActivityMessage(pxCodeLy.getBm(),"2");
										ActivityThread activityThread = new ActivityThread(IdleDzChangeLineActivity.this, activityHandler, activityMessage);
										activityThread.start();
									}
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which){
									for(int i = 0; i<codeLyList.size(); i++){
										if(13 == Short.valueOf(codeLyList.get(i+1).getDevType())){//联络
											break;
										}
										codeLyList.remove(i);
										i=i-1;
									}
									
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
									bundle.putInt("activityFlag", 100505);
									IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);
								}
							});
				} else if("40_03_01".equals(functionFlagNext)){
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if("40_02".equals(functionFlagNext)){//更改跳线
					// For "40_02", drops the last 联络 run, then opens SnActivity.
					for(int i = codeLyList.size()-1; i>=0; i--){
						if(13 == Short.valueOf(codeLyList.get(i).getDevType())){//联络此时为当前跳转点
							codeLyList.remove(i+1);
							codeLyList.remove(i);
							codeLyList.remove(i-1);
							break;
						}
					}
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable)codeLyList);	// 线路由
					bundle.putInt("activityFlag", 100505);
					IntentBase intent = new IntentBase(IdleDzChangeLineActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				
			}
		}
	}
	
	/**
	 * 描述：空闲端子加载到表格中时点击事件
	 */
	private class IdleDzClickListener implements View.OnClickListener {

		/**
		 * The Dzxx this cell or query refers to.
		 */
		private Dzxx dzxx;
		/**
		 * Type fixed at construction: a grid cell keeps the dlType from when its row was bound,
		 * and the query path passes the current one.
		 */
		private String dlType;
		public IdleDzClickListener(Dzxx dzxx, String dlType) {
			this.dzxx = dzxx;
			this.dlType = dlType;
		}
		
		@Override
		public void onClick(View view) {
			// Copies the entry's cdslhid, dlid, dlbm and xx into the PairLineInfo from which the
			// type listeners build their segment; xx becomes dz.
			PairLineInfo pairLineInfo = new PairLineInfo();
			pairLineInfo.setCdslhId0(dzxx.getCdslhid());//公共PairLineInfo
			pairLineInfo.setDlid(dzxx.getDlid());//公共PairLineInfo
			pairLineInfo.setDlbm(dzxx.getDlbm());//公共PairLineInfo
			pairLineInfo.setDz(dzxx.getXx());//公共PairLineInfo
			
			// "1", "2" and "3" go to the 主干, 联络 and 配线 listeners; any other type does nothing. The
			// view is null because none of them read it.
			if("1".equals(dlType)){
				new ZgIdleDzClickListener(pairLineInfo).onClick(null);
			} else if("2".equals(dlType)){
				new LlIdleDzClickListener(pairLineInfo).onClick(null);
			} else if("3".equals(dlType)){
				new PxIdleDzClickListener(pairLineInfo).onClick(null);
			}
		}		
	}
	
	/**
	 * 描述：listview列表适配器类
	 */
	private class ListViewAdapter extends BaseAdapter{
		/**
		 * Cached row count, where 0 means recompute on the next getCount; notifyDataSetChanged
		 * resets it, so it must be called whenever dzxxList changes.
		 */
		private int count = 0;//行数
		
		public ListViewAdapter() {
			;
		}

		@Override
		public void notifyDataSetChanged() {
			count = 0;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if(count == 0){
				int size = dzxxList.size();
				// Rows are size/4 rounded up. Example: 10 entries give two full rows plus one row
				// with 2 cells, so count is 3. Zero entries give 0, which is recomputed on each
				// call.
				if(size%4 == 0){
					count = size/4;
				} else{
					count = size/4+1;
				}
			}
			return count;
		}

		/**
		 * Rows are never looked up as items; each cell carries its own Dzxx through its listener.
		 */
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
			// A recycled row keeps the text, background and listeners of the row it showed before,
			// so every cell is reset below.
			if (convertView == null) {
				convertView = LayoutInflater.from(IdleDzChangeLineActivity.this).inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
			}
			
			// Index of the row's first entry; row 2, for example, starts at entry 8 and covers 8
			// to 11.
			int dzxxSize = position*4;
			TextView dzbm1TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
			TextView dzbm2TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
			TextView dzbm3TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
			TextView dzbm4TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);
			
			// Clearing clickable stops a recycled cell from firing an older listener, and
			// setOnClickListener below makes the cell clickable again.
			dzbm1TextView.setClickable(false);
			dzbm2TextView.setClickable(false);
			dzbm3TextView.setClickable(false);
			dzbm4TextView.setClickable(false);
			dzbm1TextView.setText("");
			dzbm2TextView.setText("");
			dzbm3TextView.setText("");
			dzbm4TextView.setText("");
			int defaultBg = IdleDzChangeLineActivity.this.getResources().getColor(R.color.default_bg);
			dzbm1TextView.setBackgroundColor(defaultBg);
			dzbm2TextView.setBackgroundColor(defaultBg);
			dzbm3TextView.setBackgroundColor(defaultBg);
			dzbm4TextView.setBackgroundColor(defaultBg);
			
			// Each slot takes the next entry only when it exists and is non-null. A null entry
			// does not advance the index, so it blanks the rest of the row. Only state "2" gives
			// the cell the idle background and a listener.
			if(dzxxList.size() > dzxxSize && dzxxList.get(dzxxSize) != null){
				dzbm1TextView.setText(dzxxList.get(dzxxSize).getDzbm());
				if("2".equals(state)){
					dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm1TextView.setOnClickListener(new IdleDzClickListener(dzxxList.get(dzxxSize), dlType));
				}
				dzxxSize++;
			}
			if(dzxxList.size() > dzxxSize && dzxxList.get(dzxxSize) != null){
				dzbm2TextView.setText(dzxxList.get(dzxxSize).getDzbm());
				if("2".equals(state)){
					dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm2TextView.setOnClickListener(new IdleDzClickListener(dzxxList.get(dzxxSize), dlType));
				}
				dzxxSize++;
			}
			if(dzxxList.size() > dzxxSize && dzxxList.get(dzxxSize) != null){
				dzbm3TextView.setText(dzxxList.get(dzxxSize).getDzbm());
				if("2".equals(state)){
					dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm3TextView.setOnClickListener(new IdleDzClickListener(dzxxList.get(dzxxSize), dlType));
				}
				dzxxSize++;
			}
			if(dzxxList.size() > dzxxSize && dzxxList.get(dzxxSize) != null){
				dzbm4TextView.setText(dzxxList.get(dzxxSize).getDzbm());
				if("2".equals(state)){
					dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm4TextView.setOnClickListener(new IdleDzClickListener(dzxxList.get(dzxxSize), dlType));
				}
				dzxxSize++;
			}
			
			return convertView;
		}
	}
	
}
