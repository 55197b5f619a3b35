/*
 * Shows one device's codes from a DzInfo passed in the Intent, four to a list row, and turns taps
 * on them into change-fiber path edits, code releases or further lookups. Buttons and cell taps
 * open a progress dialog, then a short-lived thread posts a Runnable with a delay to a Handler
 * made on the main thread, so the work itself runs on the main thread. That work sends a request
 * through an ActivityHandler and reads the result right after handleMessage returns; listener
 * classes parse the XML reply into shared fields and report failure with setExp. Change-fiber
 * steps edit the shared codeLyList, then open SnActivity or pass the list to a DzActivityHandler
 * on an ActivityThread.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.enumtype.linequery.DzZtEnum;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.changefiber.QueryOnuByObdActivityHandler;
import com.mividor.phone.handler.changefiber.QueryOppositeDzInfoActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.DzDetailActivityHandler;
import com.mividor.phone.handler.linequery.GetOneDzActivityHandler;
import com.mividor.phone.handler.linequery.GetYwCodeAndGrbmByDzActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.linequery.QueryGlDevObdAndGjDzInfActivityHandler;
import com.mividor.phone.handler.linequery.QueryGrbmByDzInfoActivityHandler;
import com.mividor.phone.handler.linequery.ReleaseDzResActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.changefiber.QueryGlDevOfObdActivityMessage;
import com.mividor.phone.message.changefiber.QueryOnuByObdActivityMessage;
import com.mividor.phone.message.changefiber.QueryOppositeDzInfoActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.DzDetailActivityMessage;
import com.mividor.phone.message.linequery.DzSnActivityMessage;
import com.mividor.phone.message.linequery.GetOneDzActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.linequery.QueryGlDevObdAndGjDzInfActivityMessage;
import com.mividor.phone.message.linequery.QueryGrbmByDzInfoActivityMessage;
import com.mividor.phone.message.linequery.ReleaseDzResActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.AzSb;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.OneDz;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extends ActivityBase, which supplies the intent, cfg, user and topTitleText fields used here.
 * Most fields below are filled once from Intent extras in onCreate. Later steps change curPage,
 * countPage, the lists inside dzInfo, codeLyList and codeLyListOld, either in place or by
 * replacing them.
 */
public class DzDetailActivity extends ActivityBase {
	//端子详细界面
	private DzInfo dzInfo;
	/**
	 * Read only by onClickFortheen and by the "20_03_05_01" branch of
	 * ChangeFiberDzClickListener.onClick, which use its device code, id and type. It is null when
	 * the "preDzInfo" extra is absent, so those two paths need the extra.
	 */
	private DzInfo preDzInfo;
	/**
	 * Needed only by the "20_01_03" branch of ChangeFiberDzClickListener.onClick, which reads
	 * getGlObdType, and by onClicksixtheen, which sends getId0.
	 */
	private Obd obd;
	/**
	 * The path entry passed in by the previous screen. onClickSix and onClickEight search
	 * codeLyList for the element with the same getBm and getDz and move it to the tapped code. The
	 * extra row that getView builds shows its getDz, and onClicksixtheen sends its device id.
	 */
	private CodeLy codeLy;
	/**
	 * An underscore-separated code such as "20_02_01". A first segment of "20" turns on the search
	 * box, the clickable idle cells and the changefiber back target. The full value picks the
	 * branch in ChangeFiberDzClickListener.onClick. The search box only becomes visible when this
	 * is non-null with first segment "20", and dzbmClickRun's unguarded split depends on that.
	 */
	private String functionFlag;
	/**
	 * Ordered path of CodeLy entries shared by every change-fiber step. Index 0 is where an entry
	 * of device type "10" is checked for and replaced. The last index is the entry that several
	 * onClick steps overwrite with the tapped code. Steps change this list in place and pass the
	 * same object to SnActivity and DzActivityHandler.
	 */
	private List<CodeLy> codeLyList;
	/**
	 * The path as it stood before the change. getObdCodeLyOfNeedChangeOnu and the cover-device
	 * trace compare the edited path against it. onClickSeven replaces it with element-wise clones
	 * of codeLyList before tracing again.
	 */
	private List<CodeLy> codeLyListOld;
	/**
	 * Passed unchanged into the request messages and handlers. dzClickRun branches on "1" versus
	 * "2". changeFiberDzClick and ChangeFiberDzClickRunnable have an int parameter or field of the
	 * same name, which is why the step methods write DzDetailActivity.this.flag.
	 */
	private String flag;
	/**
	 * 0 when the extra is missing. For "20_02" and "20_02_06", onClick only starts a step when
	 * this is 1 or 2. onClickFive only acts when it is 1, so any other value reaches neither
	 * branch.
	 */
	private int obdLevel;
	/**
	 * The single adapter bound to the list. The release and page steps call notifyDataSetChanged
	 * on it after changing dzInfo's lists. Other code creates short-lived ListViewAdapter
	 * instances only to construct its inner listener classes.
	 */
	private ListViewAdapter listViewAdapter;
	/**
	 * Picks the DzInfo list that getCount, getView, the page listener and the release steps read
	 * and write. With any value other than "1" or "2", getCount counts zero codes, plus the
	 * "20_02" extra row when that case applies.
	 */
	private String state;//状态，(1占用，2空闲)
	/**
	 * Starts at 1 and keeps that value when the Intent has no "changefiberType" extra.
	 * dzbmClickRun uses 1 versus 2 to choose what to do with a typed code whose queried state is
	 * "1".
	 */
	private short changefiberType = 1;

	/**
	 * Only prePageClickRun and nextPageClickRun change it, and only after a request whose handler
	 * reports no Exp. It therefore keeps matching the page whose codes are held in dzInfo.
	 */
	private int curPage = 1;//当前页
	/**
	 * Seeded from the "countPage" extra, then overwritten by each page reply that contains a
	 * COUNTPAGE element. A COUNTPAGE with no text counts as 1. updatePageBtn shows the next button
	 * only while this is greater than curPage.
	 */
	private int countPage = 1;//总分页数
	/**
	 * Created with the activity on the main thread, so a Runnable that DzClickListener posts from
	 * its helper thread runs on the main thread. The page, search and related-device buttons use a
	 * local Handler created in the click method instead.
	 */
	private Handler dzClickHandler = new Handler();
	
	/**
	 * Reads every extra before building the adapter, because getCount and getView read state,
	 * dzInfo, functionFlag and codeLyList on the first layout pass. dzInfo must be non-null here,
	 * since both state branches call getDevBm on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.linequery_dz_detail);
		super.onCreate(savedInstanceState);

        setContentView(R.layout.linequery_sn_dz_detail);
		
		// intent is the inherited field. It is not the local IntentBase variables of the same name
		// in backImgBtnClick and the SnActivity launches.
		functionFlag = intent.getStringExtra("functionFlag");
		codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		// The unchecked casts return the lists as they were sent, and a missing extra leaves a
		// list null. In onCreate, codeLyList.size() is only reached after functionFlag has matched
		// "20_02", and the change-fiber steps expect the list to be present.
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListOld");

        dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		preDzInfo = (DzInfo) intent.getSerializableExtra("preDzInfo");
		
		flag = intent.getStringExtra("flag");
        state = intent.getStringExtra("state");
        obdLevel = intent.getIntExtra("obdLevel", 0);
		// getShortExtra falls back to the field's current value, so the initial 1 acts as the
		// default.
		changefiberType = intent.getShortExtra("changefiberType", changefiberType);
		// The default of 1 means a single page, so updatePageBtn hides the next button until a
		// reply reports more pages.
		countPage = intent.getIntExtra("countPage", 1);
		
		obd = (Obd) intent.getSerializableExtra("obd");
		//隐藏软键盘
		findViewById(R.id.linequery_sn_dz_detail_flag).setFocusable(true);
		findViewById(R.id.linequery_sn_dz_detail_flag).setFocusableInTouchMode(true);
		
		// For state "1" the title names the device's occupied list. A null or empty occupied list
		// raises a one-button alert whose button finishes the screen. The adapter is still built
		// below, underneath the alert.
		if("1".equals(state)) {
			((TextView)findViewById(R.id.linequery_sn_dz_detail_flag)).setText(dzInfo.getDevBm() + "的占用端子");
			if(dzInfo.getOccupyDzList() == null || dzInfo.getOccupyDzList().size() == 0) {
				DialogUtil.oneAlertDialog(this, dzInfo.getDevBm() + "无占用端子！", "温馨提示", null, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			}
		} else if("2".equals(state)) {
			((TextView)findViewById(R.id.linequery_sn_dz_detail_flag)).setText(dzInfo.getDevBm() + "的空闲端子");
			// The empty-idle alert is skipped in one case: functionFlag "20_02" with a two-entry
			// path whose types are "10" and then "9". getCount adds one extra row for that same
			// case. With no idle codes, getCount then returns 1, and row 0 becomes the
			// related-device button instead of the screen closing.
			if((dzInfo.getIdleDzList() == null || dzInfo.getIdleDzList().size() == 0) && !("20_02".equals(functionFlag) && codeLyList.size() == 2 && codeLyList.get(0).getDevType().equals("10") && codeLyList.get(1).getDevType().equals("9"))) {
				DialogUtil.oneAlertDialog(this, dzInfo.getDevBm() + "无空闲端子！", "温馨提示", null, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			}
				// This block sits inside the state "2" branch only. The search field and button
				// are made visible for any flag whose first segment is "20", except "20_01_04".
				// Otherwise their visibility is not changed here.
				if(functionFlag != null && "20".equals(functionFlag.split("_")[0])&&!"20_01_04".equals(functionFlag)) {
					findViewById(R.id.linequery_sn_dz_detail_query_edittext).setVisibility(View.VISIBLE);
					findViewById(R.id.linequery_sn_dz_detail_query_btn).setVisibility(View.VISIBLE);
				}
				// For "20_01_04" the title is hidden and a count panel shows the occupied, idle
				// and other counts taken straight from dzInfo's getters.
				if("20_01_04".equals(functionFlag)) {
					((TextView)findViewById(R.id.linequery_sn_dz_detail_flag)).setVisibility(View.GONE);
					LinearLayout dzCountInfoLayout = (LinearLayout) findViewById(R.id.changefiber_dzcount_detail_activity);
					dzCountInfoLayout.setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.changefiber_gldev_dz_detail_activity_occupy)).setText(dzInfo.getOccupyDzCount());
					((TextView)findViewById(R.id.changefiber_gldev_dz_detail_activity_idle)).setText(dzInfo.getIdleDzCount());
					((TextView)findViewById(R.id.changefiber_gldev_dz_detail_activity_other)).setText(dzInfo.getOtherDzCount());

				}
		}
		// One adapter instance serves the whole screen. Later steps refresh it through the
		// listViewAdapter field rather than creating a new one.
		listViewAdapter = new ListViewAdapter();
		listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView) findViewById(R.id.linequery_sn_dz_detail_listview);
		listView.setAdapter(listViewAdapter);
		// Rows themselves do not respond to clicks. getView gives each cell TextView its own
		// listener, or none.
		listView.setClickable(false);
		//更新页按钮
		updatePageBtn();
	}

	/**
	 * 翻至上页
	 * @param view
	 */
	public void prePageClick(View view) {
		// Handler() binds to the calling thread's Looper. A button's onClick runs on the main
		// thread, so the Runnable posted from the helper thread below runs on the main thread 500
		// ms later, not on the helper thread.
		final Handler dzClickHandler = new Handler();
		DialogUtil.createProgressDialog(this, null, null);
		try {
			// PageRunnable routes 1 to prePageClickRun and 2 to nextPageClickRun.
			final Runnable queryRunnable = new PageRunnable(1);
			// The thread only schedules the post and then ends. The page request itself runs later
			// through the Handler.
			Thread t = new Thread() {
			 	public void run() {
			 		dzClickHandler.postDelayed(queryRunnable, 500);	 		 
			 	};
			 };
			t.start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Requests page curPage - 1 of the current state's list through DzDetailActivityHandler and
	 * reads the outcome as soon as handleMessage returns. On success
	 * DzDetailActivityMessageListener has replaced the matching DzInfo list and may have changed
	 * countPage. For example, on page 3 a failed request leaves curPage at 3, and the buttons and
	 * list are not refreshed.
	 */
	private void prePageClickRun() {
		// The page number is sent as a String; for example, curPage 3 requests "2".
		ActivityMessage activityMessage = new DzDetailActivityMessage(dzInfo, state, flag, String.valueOf(curPage - 1));
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new DzDetailActivityHandler(this);
		// The listener is set on the handler before handleMessage, because the reply parsing that
		// fills dzInfo and countPage lives in the listener.
		DzDetailActivityMessageListener doActivityMessageListener = new DzDetailActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		Exp dzDetailExp = activityHandler.getExp();
		// curPage changes before updatePageBtn runs, so the buttons compare the new page against
		// countPage, which the listener may have just updated.
		if(dzDetailExp == null) {
			curPage--;
			//更新页按钮
			listViewAdapter.notifyDataSetChanged();
			updatePageBtn();
		}
	}
	
	/**
	 * 翻至下页
	 * @param view
	 */
	public void nextPageClick(View view) {
		// Same scheduling as prePageClick, except that PageRunnable(2) routes to nextPageClickRun.
		final Handler dzClickHandler = new Handler();
		DialogUtil.createProgressDialog(this, null, null);
		try {
			final Runnable queryRunnable = new PageRunnable(2);
			Thread t = new Thread() {
			 	public void run() {
			 		dzClickHandler.postDelayed(queryRunnable, 500);	 		 
			 	};
			 };
			t.start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Mirror of prePageClickRun for page curPage + 1. For example, with curPage 1 and countPage 3,
	 * a successful reply moves to page 2 and both buttons become visible.
	 */
	private void nextPageClickRun() {
		ActivityMessage activityMessage = new DzDetailActivityMessage(dzInfo, state, flag, String.valueOf(curPage + 1));
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new DzDetailActivityHandler(this);
		DzDetailActivityMessageListener doActivityMessageListener = new DzDetailActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		Exp dzDetailExp = activityHandler.getExp();
		if(dzDetailExp == null) {
			curPage++;
			//更新页按钮
			listViewAdapter.notifyDataSetChanged();
			updatePageBtn();
		}
	}
	
	/**
	 * 按端子编号查询
	 * @param view
	 */
	public void queryClick(View view) {
		// Uses a 200 ms delay instead of the 500 ms used elsewhere. DzbmClickRunnable calls
		// dzbmClickRun on the main thread, and that method reads the EditText directly.
		final Handler dzbmClickHandler = new Handler();
        DialogUtil.createProgressDialog(this, null, null);
		try {
			final Runnable dzbmClickRunnable = new DzbmClickRunnable();
			Thread t = new Thread() {
			 	public void run() {
			 		dzbmClickHandler.postDelayed(dzbmClickRunnable, 200);	 		 
			 	};
			 };
			t.start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * A pure view update from curPage and countPage. Next shows while more pages remain, and
	 * previous shows from page 2 on. With countPage 1 both stay hidden; on page 2 of 2 only
	 * previous shows.
	 */
	private void updatePageBtn() {
		if(countPage > curPage) {
			findViewById(R.id.linequery_sn_dz_detail_next_page_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.linequery_sn_dz_detail_next_page_btn).setVisibility(View.GONE);
		}
		
		if(curPage > 1) {
			findViewById(R.id.linequery_sn_dz_detail_pre_page_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.linequery_sn_dz_detail_pre_page_btn).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Picks the home screen by functionFlag. A first segment of "20" returns to the changefiber
	 * MainActivity, and "90_01" or "90_02" goes to the routinginspection MainActivity. Anything
	 * else, including null, goes to this package's MainActivity.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent;
		if(functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
			intent = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
		} else {
			if((functionFlag != null) && ("90_02".equals(functionFlag)||"90_01".equals(functionFlag))) {
				IntentBase intent1 = new IntentBase(this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
				// The routinginspection screen is brought forward with REORDER_TO_FRONT, and the
				// early return keeps the CLEAR_TOP flags below from being applied to it.
				intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent1);
				return;
			}
			intent = new IntentBase(this, MainActivity.class, cfg, user);
		}
		// If the target is already in the task, CLEAR_TOP with SINGLE_TOP removes the activities
		// above it, this one included, and reuses that instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * 查询关联设备按钮事件
	 * @param view
	 */
	public void gldevClick(View view) {
		// Same deferred pattern as the page buttons. It is also reached from the extra row's cell,
		// which calls gldevClick(null); the view argument is never read.
		final Handler gldevClickHandler = new Handler();
        DialogUtil.createProgressDialog(this, null, null);
		try {
			final Runnable gldevClickRunnable = new GldevClickRunnable();
			Thread t = new Thread() {
			 	public void run() {
			 		gldevClickHandler.postDelayed(gldevClickRunnable, 500);	 		 
			 	};
			 };
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * A two-stage lookup. It first asks synchronously, through QueryOppositeDzInfoActivityHandler
	 * and QueryGlDevOfObdActivityMessageListener, for the device related to dzInfo's device id. On
	 * success it starts a DzActivityHandler on an ActivityThread for the returned device code. On
	 * failure it only cancels the progress dialog here.
	 */
	private void gldevClickRun() {
		ActivityMessage activityMessage = new QueryGlDevOfObdActivityMessage(dzInfo.getDevId());
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new QueryOppositeDzInfoActivityHandler(this, false);
		QueryGlDevOfObdActivityMessageListener doActivityMessageListener = new QueryGlDevOfObdActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		// asb is created only in the listener's FLAG "1" branch, and the other reply branches call
		// setExp. That is why asb is dereferenced only when getExp is null.
		AzSb asb = doActivityMessageListener.getAsb();
		
		Exp queryGlDevOfObdExp = activityHandler.getExp();
		if(queryGlDevOfObdExp == null) {
			// The DzActivityHandler receives the shared codeLyList and the fixed flag "20_03_03".
			// That is the same value that checkedOppositeDzInfo and onClickOne test on
			// functionFlag.
			ActivityHandler dzActivityHandler = new DzActivityHandler(this, flag, codeLyList, "20_03_03");
			ActivityMessage dzActivityMessage = new DzActivityMessage(asb.getAdsb(), flag);
			ActivityThread activityThread = new ActivityThread(this, dzActivityHandler, dzActivityMessage);
			activityThread.start();
		} else {
            DialogUtil.cancelProgressDialog();
		}
	}
	
	/**
	 * Handles a typed code. It first looks in the idle list; if the code is found, it replays the
	 * tap handler that matches that entry's getZt ("2", "6", "7" or "8"), and other values do
	 * nothing. If the code is not found, it asks the server through GetOneDzActivityHandler.
	 * Depending on the device type, the returned state and the jxgq flag, it then opens the
	 * change-fiber step, shows the reason in an alert, or offers to move the existing service.
	 */
	private void dzbmClickRun() {
		// trim removes surrounding spaces, so " 12 " and "12" search for the same code.
		String dzbm = ((EditText) findViewById(R.id.linequery_sn_dz_detail_query_edittext)).getText().toString().trim();
		boolean isHas = false;
		// A new View outside any layout is passed to the replayed listeners. BadDzClickListener
		// and the other prompt listeners call setBackgroundResource on their argument, so it
		// cannot be null.
		View view = new View(this);
		// Only the idle list is searched, whatever the state is. The search box is only made
		// visible inside the state "2" branch of onCreate.
		List<DzInfo.Dz> dzList = dzInfo.getIdleDzList();
		DzInfo.Dz dz = new DzInfo().new Dz();
		dz.setBm(dzbm);
		// A match is whatever DzInfo.Dz.equals decides for a probe object that has only its code
		// set. The first match wins, and the loop stops there.
		for(int i = 0; i < dzList.size(); i++) {
			if(dzList.get(i).equals(dz)) {
				dz = dzList.get(i);
				isHas = true;
				break;
			}
		}
		
		// The progress dialog is cancelled first. The replayed listeners then either show their
		// own question dialog or call changeFiberDzClick, which opens a new progress dialog.
		if(isHas) {
			DialogUtil.cancelProgressDialog();
			if("2".equals(dz.getZt())) {
				new ListViewAdapter().new ChangeFiberDzClickListener(dz).onClick(view);
			} else if("6".equals(dz.getZt())) {
				new ListViewAdapter().new BadDzClickListener(dz).onClick(view);
			} else if("7".equals(dz.getZt())) {
				new ListViewAdapter().new IdleDzAndJxgqGzClickListener(dz).onClick(view);
			} else if("8".equals(dz.getZt())) {
				new ListViewAdapter().new IdleDzAndDdDzBadClickListener(dz).onClick(view);
			}
		} else {
			// The OneDz request carries the card/code split, the device id, the converted device
			// type, flag, the state to look for and a jxgq flag.
			OneDz oneDz = new OneDz();
			if(!ValueUtil.isEmpty(dzbm)) {
				//端子编号可带“卡号/端子号”格式
				if(dzbm.split("/").length > 1) {
					oneDz.setKh(dzbm.split("/")[0]);
					oneDz.setDz(dzbm.split("/")[1]);
				} else {
					oneDz.setKh("");
					oneDz.setDz(dzbm);
				}
			}
			oneDz.setDevId(dzInfo.getDevId());
			oneDz.setDevType(DevMinor.convertToDevType(dzInfo.getDevType()));
			oneDz.setDgFlag(flag);
			// Under "20_04_02" the request asks for state "0" instead of the screen's state. Every
			// other flag sends the screen's state.
			if("20_04_02".equals(functionFlag)) {
				oneDz.setDzState("0");
			} else {
				oneDz.setDzState(state);
			}
			// The jxgq flag is "10" only for "20" flags other than "20_04_02", "20_02_01" and
			// "20_03_04", and only when the device's converted type is not "9". For example,
			// "20_02" on a device converted to type "2" sends "10", the same flag on type "9"
			// sends "0", and every non-"20" flag sends "0".
			if("20".equals(functionFlag.split("_")[0])) {
				if(!"20_04_02".equals(functionFlag) && !"20_02_01".equals(functionFlag) && !"20_03_04".equals(functionFlag)) {
					if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
						oneDz.setJxgqFlag("0");
					} else {
						oneDz.setJxgqFlag("10");
					}
				} else {
					oneDz.setJxgqFlag("0");
				}
			} else {
				oneDz.setJxgqFlag("0");
			}
			
			ActivityMessage activityMessage = new GetOneDzActivityMessage(oneDz);
			Message message = activityMessage.createMessage(this);
			ActivityHandler activityHandler = new GetOneDzActivityHandler(this);
			GetOneDzActivityMessageListener doActivityMessageListener = new GetOneDzActivityMessageListener(activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);
			// getOneDz stays null unless the reply had FLAG "1". When SUCCESS is not "1", this
			// listener records no Exp, so resultDz can be null with getOneDzExp also null.
			final OneDz resultDz = doActivityMessageListener.getOneDz();
			Exp getOneDzExp = activityHandler.getExp();
			
			// When ValueUtil.isEmpty reports the returned OneDz as empty, the final else shows the
			// generic wrong-state alert.
			if(!ValueUtil.isEmpty(resultDz)) {
				// Device types outside "1" to "4" (the converted value set above) accept only a
				// returned state of "2" with no error, which opens the change-fiber step. Any
				// other state is reported using the state name from DzZtEnum. Types "1" to "4"
				// first need a jxgq flag of "1" or "10", then branch on states "2", "1" and "5";
				// any other state shows nothing.
				if(!"2".equals(oneDz.getDevType()) && !"3".equals(oneDz.getDevType()) && !"4".equals(oneDz.getDevType()) && !"1".equals(oneDz.getDevType())) {
					if(getOneDzExp == null && resultDz != null && "2".equals(resultDz.getDzState())) {
						DzInfo.Dz dz2 = new DzInfo().new Dz();
						dz2.setBm(dzbm);
						// A new entry is built with only the typed text as its code, so the
						// change-fiber step sees the text as typed, for example "3/12", rather
						// than a list entry. ChangeFiberDzClickListener.onClick never reads its
						// view, so null is passed.
						new ListViewAdapter().new ChangeFiberDzClickListener(dz2).onClick(null);
					} else {
						DialogUtil.oneAlertDialog(this, "输入的端子状态为" + DzZtEnum.convertToDzztMeFromDzZtEE(resultDz.getDzState()) + "不正确，请重新输入", "温馨提示", null, null);
					}
				} else if(!"1".equals(resultDz.getJxgqFlag()) && !"10".equals(resultDz.getJxgqFlag())) {
					DialogUtil.oneAlertDialog(this, "您输入的端子'" + oneDz.getDz() + "'无局向光纤,无法找到对端设备，请重新输入端子！", "温馨提示", null, null);
				} else if(getOneDzExp == null && resultDz != null && "2".equals(resultDz.getDzState())) {
					DzInfo.Dz dz2 = new DzInfo().new Dz();
					dz2.setBm(dzbm);
					new ListViewAdapter().new ChangeFiberDzClickListener(dz2).onClick(null);
				} else if(getOneDzExp == null && resultDz != null && "1".equals(resultDz.getDzState())) {
					// A state of "1" with no error depends on changefiberType. Type 1 under
					// "20_04_02" looks up the service on that code and offers to move it. Type 1
					// under any other flag, and type 2, only show an alert. Any other
					// changefiberType shows nothing.
					if(changefiberType == 1) {
						if("20_04_02".equals(functionFlag)) {
							GetYwCodeAndGrbmByDzActivityHandler activityHandlerQueryCode = new GetYwCodeAndGrbmByDzActivityHandler(this, false);
							ActivityMessage activityMessageQueryCode = new DzSnActivityMessage(resultDz.getDzid(), flag);
							Message messageQueryCode = activityMessageQueryCode.createMessage(this);
							activityHandlerQueryCode.handleMessage(messageQueryCode);
							Exp queryCodeRouteByDzExp = activityHandlerQueryCode.getExp();
							String errorInfo = activityHandlerQueryCode.getSnErrorInfo();
							String snCode = activityHandlerQueryCode.getSn();
							if(queryCodeRouteByDzExp == null) {
								// contains is called on getSnErrorInfo's value, so this branch
								// needs it to be non-null. That text means the code carries a
								// light path without correct service information, and it stops the
								// move offer.
								if(errorInfo.contains("端子上有光路无正确业务信息")) {
									DialogUtil.oneAlertDialog(this, "端子上有光路无正确业务信息", "温馨提示", null, null);
								} else {
									// Yes opens a new progress dialog and starts SnActivityHandler
									// with function flag "20_05" and the FROM_OCCUPY_DZ origin on
									// an ActivityThread. No has no listener.
									DialogUtil.askAlertDialog(this, "该端子已存在业务'" + snCode + "'，是否需要更改资源？", "温馨提示", null, null, "是", "否", 
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);
													ActivityHandler snActivityHandler = new SnActivityHandler(DzDetailActivity.this);
													((SnActivityHandler) snActivityHandler).setFunctionFlag("20_05");
													((SnActivityHandler) snActivityHandler).setPreActivityFlag(SnActivityHandler.FROM_OCCUPY_DZ);
													ActivityMessage snActivityMessage = new DzSnActivityMessage(resultDz.getDzid(), DzDetailActivity.this.flag);
													ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, snActivityHandler, snActivityMessage);
													activityThread.start();
												}
											}, null);
								}
							}
						} else {
							DialogUtil.oneAlertDialog(this, "输入的端子不存在或非空闲,请重新输入!", "温馨提示", null, null);
						}
					} else if(changefiberType == 2) {
						DialogUtil.oneAlertDialog(this, "已为占用端子更改纤,不能再为占用状态端子，请重新输入!", "温馨提示", null, null);
					}
				} else if("5".equals(resultDz.getDzState())) {
					GetYwCodeAndGrbmByDzActivityHandler activityHandlerQueryCode = new GetYwCodeAndGrbmByDzActivityHandler(this, false);
					ActivityMessage activityMessageQueryCode = new DzSnActivityMessage(resultDz.getDzid(), flag);
					Message messageQueryCode = activityMessageQueryCode.createMessage(this);
					activityHandlerQueryCode.handleMessage(messageQueryCode);
					Exp queryCodeRouteByDzExp = activityHandlerQueryCode.getExp();
					activityHandlerQueryCode.getSnErrorInfo();
					String snCode = activityHandlerQueryCode.getSn();
					if(queryCodeRouteByDzExp == null) {
						if(!ValueUtil.isEmpty(snCode)) {
							DialogUtil.oneAlertDialog(this, "该端子已被'" + snCode + "'预占，请选择其他空闲端子！", "温馨提示", null, null);
						} else if(ValueUtil.isEmpty(snCode)) {
							DialogUtil.oneAlertDialog(this, "该端子已被预占，未取到正确SN号信息，请选择其它空闲端子！", "温馨提示", null, null);
						}
					}
				}
			} else {
				DialogUtil.oneAlertDialog(this, "输入的端子状态不正确,请重新输入!", "温馨提示", null, null);
			}
		}
	}
	
	//#######################开线程的run类#########################################
	private class PageRunnable implements Runnable {
		/**
		 * 1 pages back and 2 pages forward. Any other value makes run do nothing.
		 */
		private int operPage;
		public PageRunnable(int operPage) {
			this.operPage = operPage;
		}
		
		public void run() {
			switch(operPage) {
			case 1:
				prePageClickRun();
				break;
			case 2:
				nextPageClickRun();
				break;
			}
		}
	}
	
	/**
	 * Thin Runnable wrappers around the matching *Run methods, so that work can be posted to a
	 * Handler with a delay.
	 */
	private class DzbmClickRunnable implements Runnable {
		public DzbmClickRunnable() {
		}
		
		public void run() {
			dzbmClickRun();
		}
	}
	
	private class GldevClickRunnable implements Runnable {
		public GldevClickRunnable() {
		}
		
		public void run() {
			gldevClickRun();
		}
	}

	//#######################--------#########################################
	
	//###################消息监听##########################
	private class DzDetailActivityMessageListener implements IDoActivityMessageListener {
		/**
		 * The handler that this listener reports errors to through setExp. The caller reads them
		 * back with getExp once handleMessage returns.
		 */
		private ActivityHandler activityHandler;
		public DzDetailActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		/**
		 * Parses the page reply. With SUCCESS "1" and FLAG "1", QUERYRESULT's optional COUNTPAGE
		 * updates countPage, and each DZ element becomes an entry holding its id0 attribute and
		 * its first child's value as the code. The new list replaces the occupied list for state
		 * "1" and the idle list otherwise, so earlier pages are dropped, not appended. Otherwise
		 * the ERROR or ErrInfo text is recorded with the prefix "100000: ".
		 */
		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;
			// success starts empty so a failed read never counts as success. If the root was read
			// but SUCCESS was missing, an XML_EXP is set and the ErrInfo branch below still runs.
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

			if("1".equals(success)) {
				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if("1".equals(flag)) {
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					Node countPageNode = queryResultElement.getElementsByTagName("COUNTPAGE").item(0);
					if(countPageNode != null) {
						// A COUNTPAGE with no text means one page; otherwise the text is parsed as
						// an integer, so "4" gives countPage 4. A missing COUNTPAGE keeps the
						// previous value.
						countPage = (countPageNode.getFirstChild() == null || ValueUtil.isEmpty(countPageNode.getFirstChild().getNodeValue())) ? 1 : Integer.valueOf(countPageNode.getFirstChild().getNodeValue());
					}

					Node bmNode = null;
					List<DzInfo.Dz> dzList = new ArrayList<DzInfo.Dz>();
					NodeList dzNodeList = queryResultElement.getElementsByTagName("DZ");

					for(int i = 0; i < dzNodeList.getLength(); i++) {
						Element elementTmp = (Element) dzNodeList.item(i);

						DzInfo.Dz dz = dzInfo.new Dz();
						dz.setId0(elementTmp.getAttribute("id0"));
						bmNode = elementTmp.getFirstChild();
						// The code comes from the element's first child, so each DZ element needs
						// text content.
						dz.setBm(bmNode.getNodeValue());
						dzList.add(dz);
					}
					// Any state other than "1" writes the idle list.
					if("1".equals(state)) {
						dzInfo.setOccupyDzList(dzList);
					} else {
						dzInfo.setIdleDzList(dzList);
					}
                } else {
                    activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
                }
			} else if(rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}			
		}	
	}	
	
	/**
	 * Parses the single-code lookup. With SUCCESS and FLAG both "1", it builds oneDz from
	 * QUERYRESULT's optional DZID, DZSTAT and JXGQFLAG, and sets result only when DZID has
	 * non-empty text. A FLAG other than "1" records ERROR through setExp. When SUCCESS is not "1"
	 * and the XML was read, it records nothing, and dzbmClickRun then sees a null oneDz with no
	 * Exp.
	 */
	private class GetOneDzActivityMessageListener implements IDoActivityMessageListener {
		private OneDz oneDz;
		private boolean result = false;
		private ActivityHandler activityHandler;
		public GetOneDzActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public boolean isResult() {
			return result;
		}
		
		public OneDz getOneDz() {
			return oneDz;
		}
		
		@Override
		public void doMessage(Message message) {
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

			if("1".equals(success)) {
				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if("1".equals(flag)) {
					oneDz = new OneDz();
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					Node dzidNode = queryResultElement.getElementsByTagName("DZID").item(0);
					Node dzStatNode = queryResultElement.getElementsByTagName("DZSTAT").item(0);
					Node jxgqflagNode = queryResultElement.getElementsByTagName("JXGQFLAG").item(0);
					if(dzidNode != null && !ValueUtil.isEmpty(dzidNode.getFirstChild()) && !ValueUtil.isEmpty(dzidNode.getFirstChild().getNodeValue())) {
						this.result = true;
						oneDz.setDzid(dzidNode.getFirstChild().getNodeValue());
					}
					if(dzStatNode != null) {
						// DZSTAT and JXGQFLAG are read through getFirstChild, so when present they
						// need text.
						oneDz.setDzState(dzStatNode.getFirstChild().getNodeValue());
					}
					if(jxgqflagNode != null) {
						oneDz.setJxgqFlag(jxgqflagNode.getFirstChild().getNodeValue());
					}
				} else {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
			}
		}
	}
	
	/**
	 * Reads the related device from QUERYRESULT into a new AzSb: DEVID goes to setAdsbId, DEVBM to
	 * setAdsb and DEVTYPE to setAdsbType, each only when the element exists. Errors use the same
	 * ERROR or ErrInfo scheme, with the "100000: " prefix, as the page listener.
	 */
	private class QueryGlDevOfObdActivityMessageListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private AzSb asb;
        public QueryGlDevOfObdActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
        public AzSb getAsb() {
			return asb;
		}

		@Override
		public void doMessage(Message message) {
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

			if("1".equals(success)) {
				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if("1".equals(flag)) {
					asb = new AzSb();
					Node elementNode = null;
					
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					elementNode = queryResultElement.getElementsByTagName("DEVID").item(0);
					if(elementNode != null) {
						asb.setAdsbId(elementNode.getFirstChild().getNodeValue());
					}
					
					elementNode = queryResultElement.getElementsByTagName("DEVBM").item(0);
					if(elementNode != null) {
						asb.setAdsb(elementNode.getFirstChild().getNodeValue());
					}
					
					elementNode = queryResultElement.getElementsByTagName("DEVTYPE").item(0);
					if(elementNode != null) {
						asb.setAdsbType(elementNode.getFirstChild().getNodeValue());
					}
                } else {
                    activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
                }
			} else if(rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}			
		}	
	}	
	//###################--------##########################

	/********************************* 端子分页适配器 **************************************/
	private class ListViewAdapter extends BaseAdapter {
		/**
		 * Each row holds four terminal cells. count is worked out again on every getCount call,
		 * so it follows the current list size.
		 */
		private int count = 0;
		public ListViewAdapter() {		
		}
		
		/**
		 * Rows are the list size divided by four, rounded up: 9 codes give 3 rows, 8 give 2 and 0
		 * give 0. For "20_02" with a two-entry path of types "10" then "9", one row is added.
		 * getView then reads the count field left here to recognise that last row.
		 */
		@Override
		public int getCount() {
			count = 0;
			if(count == 0){
				int size = 0;
				if("1".equals(state)) {
					size = dzInfo.getOccupyDzList().size();
				} else if("2".equals(state)) {
					size = dzInfo.getIdleDzList().size();
				}

				if(size % 4 == 0) {
					count = size / 4;
				} else {
					count = (size / 4) + 1;
				}
				if (("20_02".equals(DzDetailActivity.this.functionFlag)) && ((DzDetailActivity.this.codeLyList != null) && (DzDetailActivity.this.codeLyList.size() == 2) && (DzDetailActivity.this.codeLyList.get(0).getDevType().equals("10")) && (DzDetailActivity.this.codeLyList.get(1).getDevType().equals("9")))){
					count += 1;
				}
			}
			return count;
		}

		/**
		 * No item objects are exposed: getItem returns null and getItemId returns 0. getView binds
		 * cells purely by position arithmetic.
		 */
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Fills row position with up to four codes, starting at index position*4 of the list
		 * chosen by state. The extra "20_02" row is always inflated fresh rather than reusing
		 * convertView. The normal branch resets every cell, so a recycled extra row is cleaned
		 * when it is reused.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(DzDetailActivity.this).inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
			}
			// The last row of that special case becomes a single cell on a solid background
			// colour. It shows the field codeLy's code and calls gldevClick when tapped; the other
			// three cells keep their inflated state.
			if (("20_02".equals(DzDetailActivity.this.functionFlag)) && ((DzDetailActivity.this.codeLyList != null) && (DzDetailActivity.this.codeLyList.size() == 2) && (DzDetailActivity.this.codeLyList.get(0).getDevType().equals("10")) && (DzDetailActivity.this.codeLyList.get(1).getDevType().equals("9"))) && (position == count - 1) && (!"20_02_06".equals(DzDetailActivity.this.functionFlag))) {
				convertView = LayoutInflater.from(DzDetailActivity.this).inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
				TextView glDevBtn = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
				glDevBtn.setText(DzDetailActivity.this.codeLy.getDz());
				glDevBtn.setBackgroundColor(-65536);
				glDevBtn.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						DzDetailActivity.this.gldevClick(null);
					}
				});
			}
			else
			{
				// Both start at this row's first index; for example, row 2 starts at 8. Each
				// filled cell advances the index by one, so a DzClickListener receives its own
				// code's list index, which the release steps later remove.
				int occupySize = position * 4;
				int idleSize = position * 4;
				
				TextView dzbm1TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
				TextView dzbm2TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
				TextView dzbm3TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
				TextView dzbm4TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);
				
				// Every cell is reset first, because convertView may be a row last bound to
				// another position with other codes, listeners and colours.
				dzbm1TextView.setOnClickListener(null);
				dzbm2TextView.setOnClickListener(null);
				dzbm3TextView.setOnClickListener(null);
				dzbm4TextView.setOnClickListener(null);
				dzbm1TextView.setClickable(false);
				dzbm2TextView.setClickable(false);
				dzbm3TextView.setClickable(false);
				dzbm4TextView.setClickable(false);
	
				dzbm1TextView.setText("");
				dzbm2TextView.setText("");
				dzbm3TextView.setText("");
				dzbm4TextView.setText("");
				
				dzbm1TextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				dzbm2TextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				dzbm3TextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				dzbm4TextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				
				List<DzInfo.Dz> occupyDzList = dzInfo.getOccupyDzList();
				List<DzInfo.Dz> idleDzList = dzInfo.getIdleDzList();
				
				// Each occupied cell opens a DzClickListener with the entry's id0, its code and
				// its index. A null entry leaves that cell and the rest of the row blank, because
				// the index stops advancing there.
				if("1".equals(state)) {
					if(occupyDzList.size() > occupySize && occupyDzList.get(occupySize) != null) {
						dzbm1TextView.setText(occupyDzList.get(occupySize).getBm());
						dzbm1TextView.setClickable(true);
						dzbm1TextView.setOnClickListener(new DzClickListener(occupyDzList.get(occupySize).getId0(), occupyDzList.get(occupySize).getBm(), dzInfo, occupySize));

						occupySize++;
					}
					if(occupyDzList.size() > occupySize && occupyDzList.get(occupySize) != null) {
						dzbm2TextView.setText(occupyDzList.get(occupySize).getBm());
						dzbm2TextView.setClickable(true);
					    dzbm2TextView.setOnClickListener(new DzClickListener(occupyDzList.get(occupySize).getId0(), occupyDzList.get(occupySize).getBm(), dzInfo, occupySize));

					    occupySize++;
					}
					if(occupyDzList.size() > occupySize && occupyDzList.get(occupySize) != null) {
						dzbm3TextView.setText(occupyDzList.get(occupySize).getBm());
						dzbm3TextView.setClickable(true);
					    dzbm3TextView.setOnClickListener(new DzClickListener(occupyDzList.get(occupySize).getId0(), occupyDzList.get(occupySize).getBm(), dzInfo, occupySize));
					
					    occupySize++;
					}
					if(occupyDzList.size() > occupySize && occupyDzList.get(occupySize) != null) {
						dzbm4TextView.setText(occupyDzList.get(occupySize).getBm());
						dzbm4TextView.setClickable(true);
					    dzbm4TextView.setOnClickListener(new DzClickListener(occupyDzList.get(occupySize).getId0(), occupyDzList.get(occupySize).getBm(), dzInfo, occupySize));
					
					    occupySize++;
					}
				} else if("2".equals(state)) {
					// For "20_01_04" every idle-list entry is coloured and wired by its getZt.
					// "2", "7" and "8" get the dz_idle colour with the change-fiber, jxgq and
					// opposite-bad listeners. "1" gets dz_occupy with DzClickListener, "3" gets
					// dz_other with no listener, and "6" gets dz_bad with BadDzClickListener.
					// Every filled cell is made clickable, including "3" and unknown values that
					// have no listener.
					if("20_01_04".equals(functionFlag)) {
						if(idleDzList.size() > idleSize) {
							dzbm1TextView.setText(idleDzList.get(idleSize).getBm());
							dzbm1TextView.setClickable(true);
							
							if("2".equals(idleDzList.get(idleSize).getZt())) {	
								dzbm1TextView.setBackgroundResource(R.color.dz_idle);
								dzbm1TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
							} else if("1".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_occupy);
								dzbm1TextView.setOnClickListener(new DzClickListener(idleDzList.get(idleSize).getId0(), idleDzList.get(idleSize).getBm(), dzInfo, idleSize));
							} else if("3".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_other);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_bad);
								dzbm1TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
							} else if("7".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_idle);
								dzbm1TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
							} else if("8".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_idle);
								dzbm1TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm2TextView.setText(idleDzList.get(idleSize).getBm());
							dzbm2TextView.setClickable(true);
							
							if("2".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_idle);
								dzbm2TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
							} else if("1".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_occupy);
								dzbm2TextView.setOnClickListener(new DzClickListener(idleDzList.get(idleSize).getId0(), idleDzList.get(idleSize).getBm(), dzInfo, idleSize));
							} else if("3".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_other);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_bad);
								dzbm2TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
							} else if("7".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_idle);
								dzbm2TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
							} else if("8".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_idle);
								dzbm2TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm3TextView.setText(idleDzList.get(idleSize).getBm());
							dzbm3TextView.setClickable(true);
							
							if("2".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_idle);
								dzbm3TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
							} else if("1".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_occupy);
								dzbm3TextView.setOnClickListener(new DzClickListener(idleDzList.get(idleSize).getId0(), idleDzList.get(idleSize).getBm(), dzInfo, idleSize));
							} else if("3".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_other);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_bad);
								dzbm3TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
							} else if("7".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_idle);
								dzbm3TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
							} else if("8".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_idle);
								dzbm3TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm4TextView.setText(idleDzList.get(idleSize).getBm());
							dzbm4TextView.setClickable(true);
							
							if("2".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_idle);
								dzbm4TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
							} else if("1".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_occupy);
								dzbm4TextView.setOnClickListener(new DzClickListener(idleDzList.get(idleSize).getId0(), idleDzList.get(idleSize).getBm(), dzInfo, idleSize));
							} else if("3".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_other);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_bad);
								dzbm4TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
							} else if("7".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_idle);
								dzbm4TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
							} else if("8".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_idle);
								dzbm4TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
							}					
							idleSize++;
						}
					} else {						
						if(idleDzList.size() > idleSize) {
							dzbm1TextView.setText(idleDzList.get(idleSize).getBm());
							if("4".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_obligate);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm1TextView.setBackgroundResource(R.color.dz_bad);
							}
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
								dzbm1TextView.setClickable(true);
								if("4".equals(idleDzList.get(idleSize).getZt())) {
									dzbm1TextView.setOnClickListener(new ObligateDzClickListener(idleDzList.get(idleSize)));
								} else if("6".equals(idleDzList.get(idleSize).getZt())) {
									dzbm1TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
								} else if("7".equals(idleDzList.get(idleSize).getZt())) {
									dzbm1TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
								} else if("8".equals(idleDzList.get(idleSize).getZt())) {
									dzbm1TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
								} else {	
									dzbm1TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
								}							
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm2TextView.setText(idleDzList.get(idleSize).getBm());
							if("4".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_obligate);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm2TextView.setBackgroundResource(R.color.dz_bad);
							}
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
								dzbm2TextView.setClickable(true);
								if("4".equals(idleDzList.get(idleSize).getZt())) {
									dzbm2TextView.setOnClickListener(new ObligateDzClickListener(idleDzList.get(idleSize)));
								} else if("6".equals(idleDzList.get(idleSize).getZt())) {
									dzbm2TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
								} else if("7".equals(idleDzList.get(idleSize).getZt())) {
									dzbm2TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
								} else if("8".equals(idleDzList.get(idleSize).getZt())) {
									dzbm2TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
								} else {	
									dzbm2TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
								}						 
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm3TextView.setText(idleDzList.get(idleSize).getBm());
							if("4".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_obligate);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm3TextView.setBackgroundResource(R.color.dz_bad);
							}
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
								dzbm3TextView.setClickable(true);
								if("4".equals(idleDzList.get(idleSize).getZt())) {
									dzbm3TextView.setOnClickListener(new ObligateDzClickListener(idleDzList.get(idleSize)));
								} else if("6".equals(idleDzList.get(idleSize).getZt())) {
									dzbm3TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
								} else if("7".equals(idleDzList.get(idleSize).getZt())) {
									dzbm3TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
								} else if("8".equals(idleDzList.get(idleSize).getZt())) {
									dzbm3TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
								} else {	
									dzbm3TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
								}						 
							}
							idleSize++;
						}
						if(idleDzList.size() > idleSize) {
							dzbm4TextView.setText(idleDzList.get(idleSize).getBm());
							if("4".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_obligate);
							} else if("6".equals(idleDzList.get(idleSize).getZt())) {
								dzbm4TextView.setBackgroundResource(R.color.dz_bad);
							}
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
								dzbm4TextView.setClickable(true);
								if("4".equals(idleDzList.get(idleSize).getZt())) {
									dzbm4TextView.setOnClickListener(new ObligateDzClickListener(idleDzList.get(idleSize)));
								} else if("6".equals(idleDzList.get(idleSize).getZt())) {
									dzbm4TextView.setOnClickListener(new BadDzClickListener(idleDzList.get(idleSize)));
								} else if("7".equals(idleDzList.get(idleSize).getZt())) {
									dzbm4TextView.setOnClickListener(new IdleDzAndJxgqGzClickListener(idleDzList.get(idleSize)));
								} else if("8".equals(idleDzList.get(idleSize).getZt())) {
									dzbm4TextView.setOnClickListener(new IdleDzAndDdDzBadClickListener(idleDzList.get(idleSize)));
								} else {
									dzbm4TextView.setOnClickListener(new ChangeFiberDzClickListener(idleDzList.get(idleSize)));
								}					 
							}					
							idleSize++;
						}
					}
				}
			}
			return convertView;
		}
		
		/**
		 * Runs on the main thread after a DzClickListener tap. It fetches the service on the
		 * tapped code through SnActivityHandler, then branches only on getSnErrorInfo. With flag
		 * "1" and one of three known texts, it looks up a grbm, offering a release if the lookup
		 * reports an error or opening it through GrActivityHandler if one was found. With flag "2"
		 * and the no-service text, it releases at once. The progress dialog is cancelled on every
		 * path.
		 */
		private void dzClickRun(String dzId0, String dzbm, DzInfo dzInfo, int occupySize) {
			SnActivityHandler activityHandler = new SnActivityHandler(DzDetailActivity.this, false);
			activityHandler.setIsHaveYwOrGrString("1");
			activityHandler.setFunctionFlag(functionFlag);
			activityHandler.setPreActivityFlag(SnActivityHandler.FROM_OCCUPY_DZ);
			ActivityMessage activityMessage = new DzSnActivityMessage(dzId0, flag);
			Message message = activityMessage.createMessage(DzDetailActivity.this);
			activityHandler.handleMessage(message);
			activityHandler.getExp();
			String errorInfo = activityHandler.getSnErrorInfo();
			
			// contains is called on errorInfo, so it must be non-null. The three texts mean that
			// no service was found on the code, that no light path is open on it, or that it has a
			// light path without correct service information.
			if("1".equals(flag) && (errorInfo.contains("未找到端子上承载的业务信息") || errorInfo.contains("该端子未开通光路") || errorInfo.contains("端子上有光路无正确业务信息"))) {
				QueryGrbmByDzInfoActivityHandler activityHandlergrbm = new QueryGrbmByDzInfoActivityHandler(DzDetailActivity.this, false, null);
				ActivityMessage activityMessagegrbm = new QueryGrbmByDzInfoActivityMessage(dzbm, dzInfo);
				Message messagegrbm = activityMessagegrbm.createMessage(DzDetailActivity.this);
				activityHandlergrbm.handleMessage(messagegrbm);
				String grbm = activityHandlergrbm.getGrbm();
				activityHandlergrbm.getExp();
				String grbmByDzErrorInfo = activityHandlergrbm.getGrbmByDzErrorInfo();
				// Any getGrbmByDzErrorInfo value other than "", null included, opens the release
				// question rather than following a found grbm. The question carries the code, id
				// and row index so that DzReleaseSureClickListener removes the same entry.
				if(!"".equals(grbmByDzErrorInfo)) {
					DialogUtil.askAlertDialog(DzDetailActivity.this, "端子状态错误，是否将端子释放为空闲？", "温馨提示", null, null, "是", "否", 
							new DzReleaseSureClickListener(dzbm, dzId0, occupySize), 
							new DzReleaseNoClickListener());
				} else if(!ValueUtil.isEmpty(grbm)) {
					ActivityHandler activityHandlerToGr = new GrActivityHandler(DzDetailActivity.this, grbm, false);
					activityHandlerToGr.setFunctionFlag(functionFlag);
					ActivityMessage activityMessageToGr = new GrActivityMessage(grbm);
					new ActivityThread(DzDetailActivity.this, activityHandlerToGr, activityMessageToGr).start();
				}
			} else if("2".equals(flag) && errorInfo.contains("未找到端子上承载的业务信息")) {
				ReleaseDzResActivityHandler activityHandlerRelease = new ReleaseDzResActivityHandler(DzDetailActivity.this);
				ActivityMessage activityMessageRelease = new ReleaseDzResActivityMessage(dzbm, dzId0, dzInfo, flag);
				Message messageRelease = activityMessageRelease.createMessage(DzDetailActivity.this);
				activityHandlerRelease.handleMessage(messageRelease);
				activityHandlerRelease.getFlag();
				Exp dzReleaseExp = activityHandlerRelease.getExp();
				
				if(dzReleaseExp != null) {
					DialogUtil.oneAlertDialog(DzDetailActivity.this, "释放端子错误：" + dzReleaseExp.getMessage() + "，请检查端子状态", "温馨提示", null, null);
				} else {
					// occupySize is the index fixed when the row was bound. The removal assumes
					// the list the row was bound from has not shifted since then.
					List<DzInfo.Dz> dzList = "1".equals(state) ? dzInfo.getOccupyDzList() : dzInfo.getIdleDzList();
					dzList.remove(occupySize);
					// The refresh splits the shortened list into rows again, so every later code
					// moves up one cell.
					listViewAdapter.notifyDataSetChanged();
					DialogUtil.oneAlertDialog(DzDetailActivity.this, "释放端子成功", "温馨提示", null, null);
				}
			}
			DialogUtil.cancelProgressDialog();
		}
		
		/**
		 * Used for getZt "6". It highlights the tapped cell, asks whether to continue, and on Yes
		 * runs the change-fiber tap for the same entry. Both answers put the dz_bad colour back,
		 * and the view passed in must be non-null.
		 */
		public class BadDzClickListener implements View.OnClickListener {
			private DzInfo.Dz dz;
			public BadDzClickListener(DzInfo.Dz dz) {
				this.dz = dz;
			}
			
			public void onClick(View view) {
				view.setBackgroundResource(R.color.click_text);
				DialogUtil.askAlertDialog(DzDetailActivity.this, "你所选的端子当前状态为‘坏’，是否继续更改？", "", 
						null, null, "是", "否", 
						new BadDzSureClickListener(view), 
						new BadDzNoClickListener(view));
			}
			
			private class BadDzSureClickListener implements DialogInterface.OnClickListener {
				private View view;
				public BadDzSureClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					// ChangeFiberDzClickListener.onClick ignores its view, so null is passed. The
					// colour is restored after the step has been scheduled.
					new ChangeFiberDzClickListener(dz).onClick(null);
					view.setBackgroundResource(R.color.dz_bad);
				}				
			}
			
			private class BadDzNoClickListener implements DialogInterface.OnClickListener {
				private View view;
				public BadDzNoClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					view.setBackgroundResource(R.color.dz_bad);
				}				
			}
		}
		
		/**
		 * The change-fiber step for one entry. onClick picks a numbered step from functionFlag,
		 * sometimes also using obdLevel, preDzInfo's or obd's type, or a Yes/No answer.
		 * changeFiberDzClick posts it, and ChangeFiberDzClickRunnable maps the number to one of
		 * the onClick* methods. Those steps rewrite the shared codeLyList with the tapped code and
		 * dzInfo's device, then open SnActivity or pass the work on to a handler.
		 */
		public class ChangeFiberDzClickListener implements View.OnClickListener {
			/**
			 * Created on the thread that constructs the listener. Every construction here happens
			 * on the main thread, whether in getView, in a dialog callback or in dzbmClickRun, so
			 * posted steps run there.
			 */
			private Handler changeFiberDzClickHandler = new Handler();
			private DzInfo.Dz dz;
			/**
			 * Mutable trace state for checkedOppositeDzInfo. azSb is the side being queried and
			 * preSb is the previous hop, and the loop replaces azSb with a new AzSb at each hop.
			 */
			AzSb azSb = new AzSb();
			AzSb preSb = new AzSb();
			
			public ChangeFiberDzClickListener(DzInfo.Dz dz) {
				this.dz = dz;
			}
			
			/**
			 * Traces the path outward from the tapped code. It seeds codeLyListNew with part of
			 * codeLyList's tail, puts the tapped entry in front, then repeatedly queries the
			 * opposite end of azSb. Each hop with a non-zero device id is put in front, and azSb
			 * moves to it, until a hop has no id or "0". A device code already present in the new
			 * path stops everything with an alert. The result either replaces codeLyList under
			 * "20_03_03" or goes to SnActivity.
			 */
			private void checkedOppositeDzInfo() {
				List<CodeLy> codeLyListNew = new ArrayList<CodeLy>();
                // For example, from [P,Q,R,S], a device whose converted type is not "9" keeps [S],
                // or [Q,R,S] under "20_01_05". The "20_02_05" block adds R and then Q in front
                // independently, so a type "9" device under "20_02_05" keeps [Q,R]. Original order
                // is preserved in each case, and these cases need at least three entries.
                if (!"9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType()))) {
                    codeLyListNew.add(0, DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 1).clone());
                    if ("20_01_05".equals(DzDetailActivity.this.functionFlag)) {
                        codeLyListNew.add(0, DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 2).clone());
                        codeLyListNew.add(0, DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 3).clone());
                    }

                }
				if ("20_02_05".equals(DzDetailActivity.this.functionFlag)) {
                    codeLyListNew.add(0, DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 2).clone());
                    codeLyListNew.add(0, DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 3).clone());
                }
				// azSb starts at the tapped code on this screen's device.
				azSb.setAddz(this.dz.getBm());
				azSb.setAdsb(DzDetailActivity.this.dzInfo.getDevBm());
				azSb.setAdsbId(DzDetailActivity.this.dzInfo.getDevId());
				azSb.setAdsbType(DzDetailActivity.this.dzInfo.getDevType());
				azSb.setAdsbMc(DzDetailActivity.this.dzInfo.getDevMc());
				
				// preSb starts with "0" as both device id and code, so the first query is sent
				// with no previous hop.
				preSb.setZdsbId("0");
				preSb.setZddz("0");
				
				CodeLy codeLy = new CodeLy();
				codeLy.setBm(azSb.getAdsb());
				codeLy.setDevId(azSb.getAdsbId());
				codeLy.setDevType(azSb.getAdsbType());
				codeLy.setDz(azSb.getAddz());
				// The label is code|terminal, with the device name in brackets for converted type
				// "9" when a name is known; for example, "D1(M)|3".
				codeLy.setLy(codeLy.getBm() + ("9".equals(DevMinor.convertToDevType(azSb.getAdsbType())) && !ValueUtil.isEmpty(azSb.getAdsbMc()) ? "(" + azSb.getAdsbMc() + ")" : "") + "|" + codeLy.getDz());
				codeLyListNew.add(0, codeLy);
				
				// Stays true only when the walk stops on an empty or "0" next device before the
				// tenth query, with no error along the way.
				boolean resultFlag = true;
				//逐级查询对端设备，最多查询10次
				for(int i = 1;; i++) {
                    // For raw device type "129", only the part after the last slash is queried;
                    // for example, "2/07" becomes "07".
                    if (azSb.getAdsbType().equals("129") && !ValueUtil.isEmpty(azSb.getAddz())) {
                        String[] addzs = azSb.getAddz().split("/");
                        azSb.setAddz(addzs[(addzs.length - 1)]);
                    }

                    ActivityMessage activityMessage = new QueryOppositeDzInfoActivityMessage(azSb, preSb);
                    Message message = activityMessage.createMessage(DzDetailActivity.this);
                    ActivityHandler activityHandler = new QueryOppositeDzInfoActivityHandler(DzDetailActivity.this);
                    // The listener writes the opposite side, the Zdsb fields, straight into this
                    // same azSb object, which is read just below.
                    QueryOppositeDzInfoActivityMessageListener doActivityMessageListener = new QueryOppositeDzInfoActivityMessageListener(activityHandler, azSb);
                    activityHandler.setDoMessageActivityListener(doActivityMessageListener);
                    activityHandler.handleMessage(message);
                    Exp queryOppositeDzInfoExp = activityHandler.getExp();
                    // The test comes after the query, so the tenth query is sent but its answer is
                    // discarded and at most nine hops are added. An error on any query also ends
                    // the trace as failed, with codeLyListNew as built so far.
                    if ((i >= 10) || (queryOppositeDzInfoExp != null)) {
                        resultFlag = false;
                        break;
                    }
                    CodeLy codeLyTmp = new CodeLy();
                    codeLyTmp.setBm(azSb.getZdsb());
                    codeLyTmp.setDevId(azSb.getZdsbId());
                    codeLyTmp.setDevType(azSb.getZdsbType());
                    codeLyTmp.setDz(azSb.getZddz());
                    codeLyTmp.setLy(codeLyTmp.getBm() + ("9".equals(DevMinor.convertToDevType(azSb.getZdsbType())) && !ValueUtil.isEmpty(azSb.getZdsbMc()) ? "(" + azSb.getZdsbMc() + ")" : "") + "|" + codeLyTmp.getDz());
                    // A hop whose device code is already in codeLyListNew ends the method with an
                    // alert, before codeLyList is changed or any screen is opened.
                    if (!ValueUtil.isEmpty(codeLyTmp.getBm())) {

                        for (int m = 0; m < codeLyListNew.size(); m++) {

                            if (!codeLyTmp.getBm().equals(codeLyListNew.get(m).getBm()))
                                continue;
                            DialogUtil.oneAlertDialog(DzDetailActivity.this, "端子有误，请重新选择!", "温馨提示", null, null);

                            return;
                        }
                    }

                    // A hop with an empty or "0" device id is not added, but azSb still moves to
                    // it, and the end test below then stops the walk.
                    if ((!ValueUtil.isEmpty(codeLyTmp.getDevId())) && (!"0".equals(codeLyTmp.getDevId()))) {
                        codeLyListNew.add(0, codeLyTmp);
                    }
                    // The hop just left becomes preSb, so the next query is sent with it as the
                    // previous side.
                    this.preSb.setZdsbId(this.azSb.getAdsbId());
                    this.preSb.setZddz(this.azSb.getAddz());

                    this.azSb = new AzSb();
                    this.azSb.setAddz(codeLyTmp.getDz());
                    this.azSb.setAdsb(codeLyTmp.getBm());
                    this.azSb.setAdsbId(codeLyTmp.getDevId());
                    this.azSb.setAdsbType(codeLyTmp.getDevType());

                    // The walk ends once the next hop has no device id or "0".
                    if ((this.azSb == null) || (ValueUtil.isEmpty(this.azSb.getAdsbId())) || ("0".equals(this.azSb.getAdsbId()))) {
                        break;
                    }
                }
				
				// Under "20_03_03", codeLyList is cleared and refilled with the new path even when
				// the trace failed, so the shared path holds whatever part was walked.
				if("20_03_03".equals(functionFlag)) {
					codeLyList.clear();
					for(int j = 0; j < codeLyListNew.size(); j++) {
						codeLyList.add(j, codeLyListNew.get(j));
					}
				}
				
				if("20_03_03".equals(functionFlag) && resultFlag) {
					// If the first path entry is not of type "3", a tapped device of type "52" is
					// refused; codeLy here is the local starting entry, not the field. Otherwise
					// the user chooses step 1 or step 2. A first entry of type "3" goes straight
					// to SnActivity.
					if(!"3".equals(codeLyList.get(0).getDevType())) {
						if("52".equals(codeLy.getDevType())) {
							DialogUtil.oneAlertDialog(DzDetailActivity.this, "不能直接选择光分的端子!", "温馨提示", null, null);
							return;
						}
						DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(1);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(2);
									}
								});
					}else {
							Bundle bundle = new Bundle();
							// The rebuilt codeLyList itself is sent. Every SnActivity launch here
							// uses the key "codeLyListNew" together with functionFlag and
							// activityFlag 100502.
							bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
							bundle.putString("functionFlag", functionFlag);
							bundle.putInt("activityFlag", 100502);
							IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
                            DialogUtil.cancelProgressDialog();
							return;
					}
				}
				
				// For other flags after a successful trace, "20_01_05" puts the first original
				// entry back in front if its type is "10". Otherwise the head is replaced when
				// getObdCodeLyOfNeedChangeOnu finds a changed entry, the last codes of the new
				// path and codeLyListOld differ, and getOnuCodeLyByObd returns an entry. An
				// existing type "10" head is then dropped first. A failed trace under these flags
				// opens nothing.
				if(resultFlag && !"20_03_03".equals(functionFlag)) {
					if("20_01_05".equals(functionFlag)) {
						if(codeLyList.get(0).getDevType().equals("10")) {
							codeLyListNew.add(0, codeLyList.get(0).clone());
						}
					} else {
						CodeLy obdCodeLyForOnu = getObdCodeLyOfNeedChangeOnu(codeLyListNew, codeLyListOld);
						if(obdCodeLyForOnu != null) {
							if(!codeLyListNew.get(codeLyListNew.size() - 1).getBm().equals(codeLyListOld.get(codeLyListOld.size() - 1).getBm())) {
								CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLyForOnu.getDevId());
								if(onuCodeLyFromObd != null) {
									if(codeLyListNew.get(0).getDevType().equals("10")) {
										codeLyListNew.remove(0);
									}
									codeLyListNew.add(0, onuCodeLyFromObd);
								}
							}
						}
					}
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable) codeLyListNew);
					bundle.putString("functionFlag", functionFlag);
					bundle.putInt("activityFlag", 100502);
					IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
                    DialogUtil.cancelProgressDialog();
					return;
				}
			}
			
			/**
			 * The trace used by step 10. It works like checkedOppositeDzInfo but with local azSb
			 * and preSb, appends hops in walk order, and skips both the repeat check and the "129"
			 * trimming. On success it appends the last codeLyList entry, swaps the head as the
			 * other steps do, and compares second-to-last codes with codeLyListOld. If they match,
			 * SnActivity opens; otherwise the user is asked whether to change the OBD.
			 */
			private void checkedOppositeDzInfoFromCoverDev() {
				List<CodeLy> codeLyListNew = new ArrayList<CodeLy>();
				AzSb azSb = new AzSb();
				azSb.setAddz(this.dz.getBm());
				azSb.setAdsb(DzDetailActivity.this.dzInfo.getDevBm());
				azSb.setAdsbId(DzDetailActivity.this.dzInfo.getDevId());
				azSb.setAdsbType(DzDetailActivity.this.dzInfo.getDevType());

				AzSb preSb = new AzSb();
				preSb.setZdsbId("0");
				preSb.setZddz("0");

				CodeLy codeLy = new CodeLy();
				codeLy.setBm(azSb.getAdsb());
				codeLy.setDevId(azSb.getAdsbId());
				codeLy.setDevType(azSb.getAdsbType());
				codeLy.setDz(azSb.getAddz());
				codeLy.setLy(codeLy.getBm() + "|" + codeLy.getDz());
				codeLyListNew.add(codeLy);

				boolean resultFlag = true;
				// Same ten-query cap as checkedOppositeDzInfo: the tenth answer is discarded, and
				// the trace counts as failed.
				for(int i = 1; ; i++) {
                    ActivityMessage activityMessage = new QueryOppositeDzInfoActivityMessage(azSb, preSb);
                    Message message = activityMessage.createMessage(DzDetailActivity.this);
                    ActivityHandler activityHandler = new QueryOppositeDzInfoActivityHandler(DzDetailActivity.this);
                    QueryOppositeDzInfoActivityMessageListener doActivityMessageListener = new QueryOppositeDzInfoActivityMessageListener(activityHandler, azSb);
                    activityHandler.setDoMessageActivityListener(doActivityMessageListener);
                    activityHandler.handleMessage(message);
                    Exp queryOppositeDzInfoExp = activityHandler.getExp();
                    if ((i >= 10) || (queryOppositeDzInfoExp != null)) {
                        resultFlag = false;
                        break;
                    }
                    CodeLy codeLyTmp = new CodeLy();
                    codeLyTmp.setBm(azSb.getZdsb());
                    codeLyTmp.setDevId(azSb.getZdsbId());
                    codeLyTmp.setDevType(azSb.getZdsbType());
                    codeLyTmp.setDz(azSb.getZddz());
                    codeLyTmp.setLy(codeLyTmp.getBm() + "|" + codeLyTmp.getDz());

                    if ((!ValueUtil.isEmpty(codeLyTmp.getDevId())) && (!"0".equals(codeLyTmp.getDevId()))) {
                        codeLyListNew.add(codeLyTmp);
                    }
                    preSb.setZdsbId(azSb.getAdsbId());
                    preSb.setZddz(azSb.getAddz());

                    azSb = new AzSb();
                    azSb.setAddz(codeLyTmp.getDz());
                    azSb.setAdsb(codeLyTmp.getBm());
                    azSb.setAdsbId(codeLyTmp.getDevId());
                    azSb.setAdsbType(codeLyTmp.getDevType());

                    if ((azSb == null) || (ValueUtil.isEmpty(azSb.getAdsbId())) || ("0".equals(azSb.getAdsbId()))) {
                        break;
                    }
                }

                if (resultFlag) {
                    codeLyListNew.add(DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 1).clone());
                    CodeLy obdCodeLyForOnu = getObdCodeLyOfNeedChangeOnu(codeLyListNew, DzDetailActivity.this.codeLyListOld);
                    if (obdCodeLyForOnu != null) {
                        CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLyForOnu.getDevId());
                        if (onuCodeLyFromObd != null) {
                            if (codeLyListNew.get(0).getDevType().equals("10")) {
                                codeLyListNew.remove(0);
                            }
                            codeLyListNew.add(0, onuCodeLyFromObd);
                        }
                    }

                    // codeLyListNew always has at least two entries here, the start entry plus the
                    // appended clone, but codeLyListOld also needs two.
                    if (codeLyListNew.get(codeLyListNew.size() - 2).getBm().equals(DzDetailActivity.this.codeLyListOld.get(DzDetailActivity.this.codeLyListOld.size() - 2).getBm()))
                        new FinishChangeFiberOnClickListener(codeLyListNew).onClick(null, 0);
                    else
                        DialogUtil.askAlertDialog(DzDetailActivity.this, "对端设备已改变，是否更换OBD？", "温馨提示", null, null, "是", "否", new UpdateObdOnClickListener(codeLyListNew), new FinishChangeFiberOnClickListener(codeLyListNew));

                    DialogUtil.cancelProgressDialog();
                }
            }
			
			/**
			 * Opens SnActivity with the given path, the current functionFlag and activityFlag
			 * 100502. It is also called directly with a null dialog, which it never reads.
			 */
			public class FinishChangeFiberOnClickListener implements DialogInterface.OnClickListener {
				private List<CodeLy> codeLyListNew = new ArrayList<CodeLy>();

				public FinishChangeFiberOnClickListener(List<CodeLy> codeLyListNew) {
					this.codeLyListNew = codeLyListNew;
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("codeLyListNew", (Serializable) codeLyListNew);
					bundle.putString("functionFlag", functionFlag);
					bundle.putInt("activityFlag", 100502);
					IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
			
			/**
			 * Opens a new progress dialog and starts a DzActivityHandler on an ActivityThread. The
			 * handler gets flag "20_04_04", the new path and codeLyListOld, and the query names
			 * the path's second-to-last device code.
			 */
			public class UpdateObdOnClickListener implements DialogInterface.OnClickListener {
				private List<CodeLy> codeLyListNew = new ArrayList<CodeLy>();

				public UpdateObdOnClickListener(List<CodeLy> codeLyListNew) {
					this.codeLyListNew = codeLyListNew;
				}

				public void onClick(DialogInterface dialog, int which) {
					DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);
					ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, flag, codeLyListNew, "20_04_04");
					((DzActivityHandler)activityHandler).setCodeLyListOld(codeLyListOld);
					ActivityMessage activityMessage = new DzActivityMessage(codeLyListNew.get(codeLyListNew.size() - 2).getBm(), flag);
					ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
					activityThread.start();
				}
			}
			
			/**
			 * Schedules step flag (1 to 17) to run through ChangeFiberDzClickRunnable on the main
			 * thread 500 ms later, after opening a progress dialog. Steps that end in SnActivity
			 * cancel the dialog themselves.
			 */
			public void changeFiberDzClick(int flag) {
				DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);
				try {
					final Runnable changeFiberDzClickRunnable = new ChangeFiberDzClickRunnable(flag);
					Thread t = new Thread() {
					 	public void run() {
					 		changeFiberDzClickHandler.postDelayed(changeFiberDzClickRunnable, 500);	 		 
					 	};
					 };
					t.start();
				} catch (Exception e) {
				}
			}
			
			private class ChangeFiberDzClickRunnable implements Runnable {
				private int flag;
				public ChangeFiberDzClickRunnable(int flag) {
					this.flag = flag;
				}
				
				public void run() {
					// Numbers outside 1 to 17 run no step. Several numbers share a body: 9 runs
					// step 3, 11 runs step 2, and 4, 12 and 15 run checkedOppositeDzInfo.
					switch(flag) {
					case 1:
						onClickOne();
						break;
					case 2:
						onClickTwo();
						break;
					case 3:
						onClickThree();
						break;
					case 4:
						onClickFour();
						break;
					case 5:
						onClickFive();
						break;
					case 6:
						onClickSix();
						break;
					case 7:
						onClickSeven();
						break;
					case 8:
						onClickEight();
						break;
					case 9:
						onClickNine();
						break;
					case 10:
						onClickTen();
						break;
					case 11:
						onClickEleven();
						break;
					case 12:
						onClickwelve();
						break;
					case 13:
						onClickThirteen();
						break;
					case 14:
						onClickFortheen();
						break;
					case 15:
						onClickFiftheen();
						break;
					case 16:
						onClicksixtheen();
						break;
					case 17:
						onClickSeventheen();
						break;
					}
				}
			}
			
			/**
			 * Returns the entry of the new path whose id callers pass to getOnuCodeLyByObd, or
			 * null. If the last codes differ, it returns the new last entry. Otherwise it takes
			 * the first converted-type "9" entry at index 0 or 1 of each list. It returns the new
			 * one if both exist with different codes or only the new exists, and the new last
			 * entry if only the old exists. For example, old [X,O1,L] and new [X,O2,L] return O2.
			 */
			private CodeLy getObdCodeLyOfNeedChangeOnu(List<CodeLy> codeLyList, List<CodeLy> codeLyListOld) {
				CodeLy obdCodeLyOfNeedChangeOnu = null;
				String newSecondObd = "";
				String oldSecondObd = "";
				int newSecondObdFlag = 0;
				if(!codeLyList.get(codeLyList.size() - 1).getBm().equals(codeLyListOld.get(codeLyListOld.size() - 1).getBm())) {
					obdCodeLyOfNeedChangeOnu = codeLyList.get(codeLyList.size() - 1);
				} else {
					if(DevMinor.convertToDevType(codeLyList.get(0).getDevType()).equals("9")) {
						newSecondObd = codeLyList.get(0).getBm();
						newSecondObdFlag = 0;
					} else if(DevMinor.convertToDevType(codeLyList.get(1).getDevType()).equals("9")) {
						newSecondObd = codeLyList.get(1).getBm();
						newSecondObdFlag = 1;
					}

					if(DevMinor.convertToDevType(codeLyListOld.get(0).getDevType()).equals("9")) {
						oldSecondObd = codeLyListOld.get(0).getBm();
					} else if(DevMinor.convertToDevType(codeLyListOld.get(1).getDevType()).equals("9")) {
						oldSecondObd = codeLyListOld.get(1).getBm();
					}
					
					if(!"".equals(oldSecondObd) && "".equals(newSecondObd)) {
						obdCodeLyOfNeedChangeOnu = codeLyList.get(codeLyList.size() - 1);
					} else if(!"".equals(oldSecondObd) && !"".equals(newSecondObd) && !oldSecondObd.equals(newSecondObd)) {
						obdCodeLyOfNeedChangeOnu = codeLyList.get(newSecondObdFlag);
					} else if("".equals(oldSecondObd) && !"".equals(newSecondObd)) {
						obdCodeLyOfNeedChangeOnu = codeLyList.get(newSecondObdFlag);
					}
				}
				return obdCodeLyOfNeedChangeOnu;
			}
			
			/**
			 * A synchronous lookup for the given device id. It returns the CodeLy built by
			 * QueryOnuByObdActivityMessageListener, or null when the handler reports an error or
			 * the reply had no FLAG "1".
			 */
			private CodeLy getOnuCodeLyByObd(String obdId) {
				ActivityMessage activityMessage = new QueryOnuByObdActivityMessage(obdId);
				Message message = activityMessage.createMessage(DzDetailActivity.this);
				ActivityHandler activityHandler = new QueryOnuByObdActivityHandler(DzDetailActivity.this, false);
				QueryOnuByObdActivityMessageListener doActivityMessageListener = new QueryOnuByObdActivityMessageListener(activityHandler);
				activityHandler.setDoMessageActivityListener(doActivityMessageListener);
				activityHandler.handleMessage(message);
				CodeLy onuCodeLy = doActivityMessageListener.getOnuCodeLy();
				Exp queryOnuByObdExp = activityHandler.getExp();
				if(queryOnuByObdExp != null) {
					onuCodeLy = null;
				}
				
				return onuCodeLy;
			}
			
			/******************************** 处理机制 ***************************************/
			private void onClickOne() {
				// Step 1. Under "20_03_03" it asks DzActivityHandler ("20_02_05") for the device
				// of the third-from-last entry. Otherwise it overwrites the last entry with the
				// tapped code and this screen's device, then asks ("20_02_01") for the device of
				// the second-from-last entry, passing obdLevel and codeLyListOld. The path needs
				// three entries in the first case and two in the second.
				int size = DzDetailActivity.this.codeLyList.size();

				CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
				if("20_03_03".equals(functionFlag)) {
					ActivityMessage activityMessage = new DzActivityMessage(codeLyList.get(size - 3).getBm(), DzDetailActivity.this.flag);
					ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, DzDetailActivity.this.flag, codeLyList, "20_02_05");
					ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
					activityThread.start();
				} else {
					obdCodeLy.setDz(this.dz.getBm());
					// The label is built from dzInfo before setBm. For example, device "D1" of
					// type "9" named "M" with code "5" gives "D1(M)|5", and other types give
					// "D1|5".
					obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
					obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
					obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
					obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
					
					CodeLy obdOpsideCodeLy = DzDetailActivity.this.codeLyList.get(size - 2);
					
					ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, DzDetailActivity.this.flag, DzDetailActivity.this.codeLyList, "20_02_01");
					((DzActivityHandler)activityHandler).setObdLevel(DzDetailActivity.this.obdLevel);
					((DzActivityHandler)activityHandler).setCodeLyListOld(DzDetailActivity.this.codeLyListOld);
					ActivityMessage activityMessage = new DzActivityMessage(obdOpsideCodeLy.getBm(), DzDetailActivity.this.flag);
					ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
					activityThread.start();
				}
			}
			private void onClickTwo() {
				// Step 2. Except under "20_03_03", it writes the tapped code into the last entry
				// and, when a changed entry is found, drops any type "10" head and puts the lookup
				// result in front. As in steps 3 and 16, the head is dropped even when the lookup
				// returns null. It then opens SnActivity with codeLyList.
				int size = DzDetailActivity.this.codeLyList.size();

				CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
				if(!"20_03_03".equals(functionFlag)) {
					obdCodeLy.setDz(this.dz.getBm());
					obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
					obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
					obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
					obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
					
					CodeLy obdCodeLyForOnu = getObdCodeLyOfNeedChangeOnu(DzDetailActivity.this.codeLyList, DzDetailActivity.this.codeLyListOld);
					if(obdCodeLyForOnu != null) {
						CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLyForOnu.getDevId());

						if(codeLyList.get(0).getDevType().equals("10")) {
							codeLyList.remove(0);
						}
						
						if(onuCodeLyFromObd != null) {						
							codeLyList.add(0, onuCodeLyFromObd);
						}
					}
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("codeLyListNew", (Serializable) DzDetailActivity.this.codeLyList);
				bundle.putString("functionFlag", functionFlag);
				bundle.putInt("activityFlag", 100502);
				IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                DialogUtil.cancelProgressDialog();
			}
			private void onClickThree() {
				// Step 3. It overwrites the first raw type "9" entry found at index 0 or 1. If
				// neither index has one, a screen device of converted type "9" goes to step 13.
				// Otherwise the second-to-last entry becomes the tapped code, and a match at index
				// 2 or more, or at 1 without a type "10" head, traces again through step 7. For
				// example, [H,A,B,C] matches at 2; [H,A,C] with H of type "10" matches at 1 and
				// opens nothing.
				CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(0);
				if(obdCodeLy.getDevType().equals("9")) {
					obdCodeLy.setDz(this.dz.getBm());
					obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
					obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
					obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
					obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
				} else {
					obdCodeLy = DzDetailActivity.this.codeLyList.get(1);
					if(obdCodeLy.getDevType().equals("9")) {
						obdCodeLy.setDz(this.dz.getBm());
						obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
						obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
						obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
						obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
					} else {
						if ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType()))) {
							onClickThirteen();
							return;
						}
						CodeLy codelyJJx = new CodeLy();
						codelyJJx.setBm(DzDetailActivity.this.dzInfo.getDevBm());
						codelyJJx.setDevType(DzDetailActivity.this.dzInfo.getDevType());
						codelyJJx.setDevId(DzDetailActivity.this.dzInfo.getDevId());
						codelyJJx.setDz(this.dz.getBm());
						codelyJJx.setLy(DzDetailActivity.this.dzInfo.getDevBm() + " | " + this.dz.getBm());

						DzDetailActivity.this.codeLyList.set(codeLyList.size() - 2, codelyJJx);
						for(int i = 0; i < codeLyList.size(); i++) {
							CodeLy codeLy = codeLyList.get(i);
							if(codeLy.getBm().equals(codelyJJx.getBm()) && codeLy.getDz().equals(codelyJJx.getDz())) {
								codeLy.setDz(this.dz.getBm());
								if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))) {
									codeLy.setLy(codeLy.getLy().split("\\|")[0] + "|" + codeLy.getDz());
								} else {
									codeLy.setLy(codeLy.getBm() + "|" + codeLy.getDz());
								}
								if(i != 0 && (i != 1 || !"10".equals(DevMinor.convertToDevType(codeLyList.get(0).getDevType())))) {
									onClickSeven();
									return;
								}
							}
						}
						return;
					}
				}

				CodeLy obdCodeLyForOnu = getObdCodeLyOfNeedChangeOnu(DzDetailActivity.this.codeLyList, DzDetailActivity.this.codeLyListOld);
				// When no changed entry is found but the screen's raw device type is "9", the
				// entry just overwritten is used for the lookup.
				if(obdCodeLyForOnu == null && "9".equals(DzDetailActivity.this.dzInfo.getDevType())) {
					obdCodeLyForOnu = obdCodeLy;
				}

				if(obdCodeLyForOnu != null) {
					CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLyForOnu.getDevId());
					if(codeLyList.get(0).getDevType().equals("10")) {
						codeLyList.remove(0);
					}
					if(onuCodeLyFromObd != null) {
						codeLyList.add(0, onuCodeLyFromObd);
					}
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("codeLyListNew", (Serializable) DzDetailActivity.this.codeLyList);
				bundle.putString("functionFlag", functionFlag);
				bundle.putInt("activityFlag", 100502);
				IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                DialogUtil.cancelProgressDialog();
			}
			private void onClickFour() {
				checkedOppositeDzInfo();
			}
			private void onClickFive() {
				// Step 5 acts only for obdLevel 1. It does what step 1 does outside "20_03_03" but
				// with handler flag "20_03_02", and opens a further progress dialog before passing
				// the work on.
				if(DzDetailActivity.this.obdLevel == 1){
					int size = DzDetailActivity.this.codeLyList.size();

					CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
					obdCodeLy.setDz(this.dz.getBm());
					obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
					obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
					obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
					obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
					DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);
					CodeLy obdOpsideCodeLy = DzDetailActivity.this.codeLyList.get(size - 2);
					
					ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, DzDetailActivity.this.flag, DzDetailActivity.this.codeLyList, "20_03_02");
					((DzActivityHandler)activityHandler).setObdLevel(DzDetailActivity.this.obdLevel);
					((DzActivityHandler)activityHandler).setCodeLyListOld(DzDetailActivity.this.codeLyListOld);
					ActivityMessage activityMessage = new DzActivityMessage(obdOpsideCodeLy.getBm(), DzDetailActivity.this.flag);
					ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
					activityThread.start();
				}
			}
			private void onClickSix() {
				// Step 6 rewrites the first entry that matches the field codeLy's code and
				// terminal to the tapped code. For converted type "9" it keeps the label part
				// before '|', so "D1(M)|5" becomes "D1(M)|7". It then opens SnActivity, and with
				// no match the list is unchanged.
				for(int i = 0; i < DzDetailActivity.this.codeLyList.size(); i++) {
					CodeLy codeLy = DzDetailActivity.this.codeLyList.get(i);
					if(codeLy.getBm().equals(DzDetailActivity.this.codeLy.getBm()) && codeLy.getDz().equals(DzDetailActivity.this.codeLy.getDz())) {
						codeLy.setDz(this.dz.getBm());
						if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))) {
							codeLy.setLy(codeLy.getLy().split("\\|")[0] + "|" + codeLy.getDz());
						} else {
							codeLy.setLy(codeLy.getBm() + "|" + codeLy.getDz());
						}
						break;
					}
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("codeLyListNew", (Serializable) DzDetailActivity.this.codeLyList);
				bundle.putString("functionFlag", functionFlag);
				bundle.putInt("activityFlag", 100502);
				IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                DialogUtil.cancelProgressDialog();
			}
			
			private void onClickSeven() {
				// Step 7 replaces codeLyListOld with clones of the current path before tracing.
				// Later comparisons therefore see the path as it stood here, not the one passed
				// in.
				DzDetailActivity.this.codeLyListOld = new ArrayList<CodeLy>();
				for(int i = 0; i < DzDetailActivity.this.codeLyList.size(); i++) {
					DzDetailActivity.this.codeLyListOld.add(DzDetailActivity.this.codeLyList.get(i).clone());
				}
				
				checkedOppositeDzInfo();
			}
			
			private void onClickEight() {
				// Step 8 does the same rewrite as step 6. A match at index 2 or more, or at 1
				// without a type "10" head, traces again through step 7. So does a three-entry
				// path of types "10", other, "9" whose middle is not "3", "4", "6" or "9".
				// Otherwise SnActivity opens.
				for(int i = 0; i < DzDetailActivity.this.codeLyList.size(); i++) {
					CodeLy codeLy = DzDetailActivity.this.codeLyList.get(i);
					if(codeLy.getBm().equals(DzDetailActivity.this.codeLy.getBm()) && codeLy.getDz().equals(DzDetailActivity.this.codeLy.getDz())) {
						codeLy.setDz(this.dz.getBm());
						if("9".equals(DevMinor.convertToDevType(codeLy.getDevType()))) {
							codeLy.setLy(codeLy.getLy().split("\\|")[0] + "|" + codeLy.getDz());
						} else {
							codeLy.setLy(codeLy.getBm() + "|" + codeLy.getDz());
						}
						if(i != 0 && (i != 1 || !"10".equals(DevMinor.convertToDevType(codeLyList.get(0).getDevType())))) {
							onClickSeven();
							return;
						}
						
						if(DzDetailActivity.this.codeLyList.size() == 3 
								&& "10".equals(codeLyList.get(0).getDevType())
								&& "9".equals(codeLyList.get(2).getDevType())
								&& !"4".equals(codeLyList.get(1).getDevType())
								&& !"9".equals(codeLyList.get(1).getDevType())
								&& !"3".equals(codeLyList.get(1).getDevType())
								&& !"6".equals(codeLyList.get(1).getDevType())) {
							onClickSeven();
							return;
						}
						break;
					}
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("codeLyListNew", (Serializable) DzDetailActivity.this.codeLyList);
				bundle.putString("functionFlag", functionFlag);
				bundle.putInt("activityFlag", 100502);
				IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                DialogUtil.cancelProgressDialog();
			}
			
			private void onClickNine() {
				onClickThree();
			}
			
			private void onClickTen() {
				checkedOppositeDzInfoFromCoverDev();
			}
			
			private void onClickEleven() {
				onClickTwo();
			}
			
			private void onClickwelve() {
				checkedOppositeDzInfo();
			}

			private void onClickThirteen() {
				// Step 13 replaces the whole path with the tapped entry, preceded by the entry
				// getOnuCodeLyByObd returns for this screen's device when there is one. For
				// example, [H,A,B] becomes [N,T], or just [T].
				CodeLy obdCodeLy = new CodeLy();
				obdCodeLy.setDz(this.dz.getBm());
				obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
				obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
				obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
				obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
				
				// The lookup uses the device id set on obdCodeLy just above, so it must stay after
				// those setters.
				CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLy.getDevId());
				if(codeLyList.get(0).getDevType().equals("10")) {
					codeLyList.remove(0);
				}
				codeLyList.clear();
				codeLyList.add(0, obdCodeLy);
				if(onuCodeLyFromObd != null) {
					codeLyList.add(0, onuCodeLyFromObd);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
				bundle.putString("functionFlag", functionFlag);
				bundle.putInt("activityFlag", 100502);
				IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                DialogUtil.cancelProgressDialog();
			}

			private void onClickFortheen() {
				// Step 14 overwrites the last entry as step 1 does, then asks DzActivityHandler
				// ("20_03_05_02") for preDzInfo's device, so preDzInfo must be present.
				int size = DzDetailActivity.this.codeLyList.size();

				CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
				obdCodeLy.setDz(this.dz.getBm());
				obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + obdCodeLy.getDz());
				obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
				obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
				obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());
				DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);

				CodeLy obdOpsideCodeLy = new CodeLy();
				obdOpsideCodeLy.setBm(DzDetailActivity.this.preDzInfo.getDevBm());
				obdOpsideCodeLy.setDevId(DzDetailActivity.this.preDzInfo.getDevId());
				obdOpsideCodeLy.setDevType(DzDetailActivity.this.preDzInfo.getDevType());

				ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, DzDetailActivity.this.flag, DzDetailActivity.this.codeLyList, "20_03_05_02");
				((DzActivityHandler)activityHandler).setObdLevel(DzDetailActivity.this.obdLevel);
				((DzActivityHandler)activityHandler).setCodeLyListOld(DzDetailActivity.this.codeLyListOld);
				ActivityMessage activityMessage = new DzActivityMessage(obdOpsideCodeLy.getBm(), DzDetailActivity.this.flag);
				ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
			
			private void onClickFiftheen() {
				checkedOppositeDzInfo();
			}

			private void onClicksixtheen() {
				// Step 16 overwrites the last entry and swaps the type "10" head when a changed
				// entry is found. It then starts QueryGlDevObdAndGjDzInfActivityHandler with state
				// "2", both path lists, the field codeLy, obd and "20_01_04", querying obd's id0
				// with codeLy's device id.
				int size = DzDetailActivity.this.codeLyList.size();

				CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
				obdCodeLy.setDz(this.dz.getBm());
				obdCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm()
						+ ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "")
						+ "|" + obdCodeLy.getDz());
				obdCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
				obdCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
				obdCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());

				//获取新的onuCodeLy
                CodeLy obdCodeLyForOnu = getObdCodeLyOfNeedChangeOnu(DzDetailActivity.this.codeLyList, DzDetailActivity.this.codeLyListOld);
                if(obdCodeLyForOnu != null) {
                    CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLyForOnu.getDevId());
                    if(codeLyList.get(0).getDevType().equals("10")) {
                        codeLyList.remove(0);
                    }
                    if(onuCodeLyFromObd != null) {
                        codeLyList.add(0, onuCodeLyFromObd);
                    }
                }

                QueryGlDevObdAndGjDzInfActivityHandler queryGlDevObdAndGjDzInfActivityHandler = new QueryGlDevObdAndGjDzInfActivityHandler(DzDetailActivity.this, dzInfo, flag, "2", codeLyList, codeLyListOld, codeLy, obd, "20_01_04");
                ActivityMessage queryGlDevObdAndGjDzInfActivityMessage = new QueryGlDevObdAndGjDzInfActivityMessage(obd.getId0(), codeLy.getDevId());
                ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, queryGlDevObdAndGjDzInfActivityHandler, queryGlDevObdAndGjDzInfActivityMessage);
                activityThread.start();
			}

			private void onClickSeventheen() {
				// Step 17 inserts two entries before the last one: the tapped entry's
				// getOppositeDzbm on the second-to-last entry's device, then the tapped code on
				// this screen's device. So [..,P,L] becomes [..,P,P',T,L]. It then asks
				// DzActivityHandler ("20_01_05") for P's device, also passing getJxgqbm.
				CodeLy gldevOppositeCodeLyOpposite = DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 2);

				CodeLy gldevCodeLy = new CodeLy();
				gldevCodeLy.setDz(this.dz.getBm());
				gldevCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm()
						+ ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "")
						+ "|" + gldevCodeLy.getDz());
				gldevCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
				gldevCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
				gldevCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());

				CodeLy gldevOppositeCodeLy = new CodeLy();
				gldevOppositeCodeLy.setDz(this.dz.getOppositeDzbm());
				gldevOppositeCodeLy.setLy(gldevOppositeCodeLyOpposite.getBm()+ "|" + gldevOppositeCodeLy.getDz());
				gldevOppositeCodeLy.setBm(gldevOppositeCodeLyOpposite.getBm());
				gldevOppositeCodeLy.setDevId(gldevOppositeCodeLyOpposite.getDevId());
				gldevOppositeCodeLy.setDevType(gldevOppositeCodeLyOpposite.getDevType());

				DzDetailActivity.this.codeLyList.add(DzDetailActivity.this.codeLyList.size() - 1, gldevOppositeCodeLy);
				DzDetailActivity.this.codeLyList.add(DzDetailActivity.this.codeLyList.size() - 1 , gldevCodeLy);

				ActivityHandler activityHandler = new DzActivityHandler(DzDetailActivity.this, DzDetailActivity.this.flag, DzDetailActivity.this.codeLyList, gldevCodeLy, gldevOppositeCodeLy, "20_01_05");
				((DzActivityHandler)activityHandler).setObdLevel(DzDetailActivity.this.obdLevel);
				((DzActivityHandler)activityHandler).setJxqgbm(this.dz.getJxgqbm());
				((DzActivityHandler)activityHandler).setCodeLyListOld(DzDetailActivity.this.codeLyListOld);

				ActivityMessage activityMessage = new DzActivityMessage(gldevOppositeCodeLyOpposite.getBm(), DzDetailActivity.this.flag);
				ActivityThread activityThread = new ActivityThread(DzDetailActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
			/******************************** 处理机制 ***************************************/
			
			public void onClick(View view) {
				// Maps functionFlag to a step number; for example, "20_04_01" gives 6 and
				// "20_04_03" gives 10. Several flags first ask whether to change the wiring fibre
				// core and map Yes and No to two different steps. Flags not listed here start
				// nothing, and neither do the unmatched device types within the "20_03_05" flags.
				if("20_02".equals(functionFlag) || "20_02_06".equals(functionFlag)) {
					if(obdLevel == 1) {
						// A two-entry path of types "10" then "9" skips the question and goes
						// straight to step 2.
						if((codeLyList.size() == 2 && codeLyList.get(0).getDevType().equals("10") && codeLyList.get(1).getDevType().equals("9"))) {
							changeFiberDzClick(2);
						} else {
							DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
									new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int which) {
											changeFiberDzClick(1);
										}
									}, 
									new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int which) {
											changeFiberDzClick(2);
										}
					                });
						}
					} else if(obdLevel == 2) {
						changeFiberDzClick(3);
					}
				} else if("20_02_01".equals(functionFlag) || "20_01_05".equals(functionFlag) || "20_02_05".equals(functionFlag)) {
					changeFiberDzClick(4);
				} else if("20_03_01".equals(functionFlag)) {
					DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
							new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which) {
									changeFiberDzClick(5);
								}
							}, 
							new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which) {
									changeFiberDzClick(9);
								}
			                });
				} else if("20_03_04".equals(functionFlag)) {
					changeFiberDzClick(9);
				} else if("20_04_01".equals(functionFlag)) {
					changeFiberDzClick(6);
				} else if("20_03_03".equals(functionFlag) || "20_04_05".equals(functionFlag)) {
					changeFiberDzClick(7);
				} else if("20_04_02".equals(functionFlag)) {
					changeFiberDzClick(8);
				} else if("20_03_04_01".equals(functionFlag)) {
					changeFiberDzClick(9);
				} else if("20_04_03".equals(functionFlag)) {
					changeFiberDzClick(10);
				} else if("20_04_04".equals(functionFlag)) {
					changeFiberDzClick(11);
				} else if("20_03_05".equals(functionFlag)){
					if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
						DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(12);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(13);
									}
				                });
					}
				} else if("20_03_05_01".equals(functionFlag)){
					// Under "20_03_05_01" the previous device's converted type decides. "2" or "4"
					// ask (Yes runs 14, No runs 13), "3" runs 13, and any other type starts
					// nothing.
					if("2".equals(DevMinor.convertToDevType(preDzInfo.getDevType()))) {
						DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(14);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(13);
									}
				                });
					} else if("3".equals(DevMinor.convertToDevType(preDzInfo.getDevType()))) {
						changeFiberDzClick(13);
					} else if("4".equals(DevMinor.convertToDevType(preDzInfo.getDevType()))) {
						DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(14);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(13);
									}
				                });
					}
				} else if("20_03_05_02_01".equals(functionFlag)){
					changeFiberDzClick(15);
				} else if("20_01_03".equals(functionFlag)){
					// For "20_01_03", obd's getGlObdType picks the question. A value other than
					// "3" asks about changing the fibre core (steps 1 or 2). "3" asks about taking
					// a link fibre: Yes runs step 16, and No rebuilds the path at once as [lookup
					// for the last entry's device, tapped entry].
					if(!"3".equals(obd.getGlObdType())) {
						DialogUtil.askAlertDialog(DzDetailActivity.this, "该OBD关联的设备无局向光纤，是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(1);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(2);
									}
				                });
					} else {
						DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要占用联络纤芯？", "温馨提示", null, null, "是", "否", 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										changeFiberDzClick(16);
									}
								}, 
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										int size = DzDetailActivity.this.codeLyList.size();

										CodeLy obdCodeLy = DzDetailActivity.this.codeLyList.get(size - 1);
										CodeLy onuCodeLyFromObd = getOnuCodeLyByObd(obdCodeLy.getDevId());
										CodeLy obdCodeLyNew = new CodeLy();
										obdCodeLyNew.setBm(DzDetailActivity.this.dzInfo.getDevBm());
										obdCodeLyNew.setDevId(DzDetailActivity.this.dzInfo.getDevId());
										obdCodeLyNew.setDevType(DzDetailActivity.this.dzInfo.getDevType());
										obdCodeLyNew.setLy(DzDetailActivity.this.dzInfo.getDevBm() + ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "") + "|" + dz.getBm());
										obdCodeLyNew.setDz(dz.getBm());

										DzDetailActivity.this.codeLyList.clear();
										DzDetailActivity.this.codeLyList.add(0, obdCodeLyNew);
										DzDetailActivity.this.codeLyList.add(0, onuCodeLyFromObd);
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
										bundle.putString("functionFlag", functionFlag);
										bundle.putInt("activityFlag", 100502);
										IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										startActivity(intent);
                                        DialogUtil.cancelProgressDialog();
									}
				                });
					}
				} else if("20_01_04".equals(functionFlag)){
					DialogUtil.askAlertDialog(DzDetailActivity.this, "是否需要更改配线纤芯？", "温馨提示", null, null, "是", "否",
							new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which) {
									changeFiberDzClick(17);
								}
							},
							new DialogInterface.OnClickListener(){
								// No under "20_01_04" does step 17's two insertions right here and
								// opens SnActivity without the follow-up query.
								public void onClick(DialogInterface dialog, int which) {
									CodeLy gldevOppositeCodeLyOpposite = DzDetailActivity.this.codeLyList.get(DzDetailActivity.this.codeLyList.size() - 2);

									CodeLy gldevCodeLy = new CodeLy();
									gldevCodeLy.setDz(dz.getBm());
									gldevCodeLy.setLy(DzDetailActivity.this.dzInfo.getDevBm()
											+ ("9".equals(DevMinor.convertToDevType(DzDetailActivity.this.dzInfo.getDevType())) ? "(" + DzDetailActivity.this.dzInfo.getDevMc() + ")" : "")
											+ "|" + gldevCodeLy.getDz());
									gldevCodeLy.setBm(DzDetailActivity.this.dzInfo.getDevBm());
									gldevCodeLy.setDevId(DzDetailActivity.this.dzInfo.getDevId());
									gldevCodeLy.setDevType(DzDetailActivity.this.dzInfo.getDevType());

									CodeLy gldevOppositeCodeLy = new CodeLy();
									gldevOppositeCodeLy.setDz(dz.getOppositeDzbm());
									gldevOppositeCodeLy.setLy(gldevOppositeCodeLyOpposite.getBm()+ "|" + gldevOppositeCodeLy.getDz());
									gldevOppositeCodeLy.setBm(gldevOppositeCodeLyOpposite.getBm());
									gldevOppositeCodeLy.setDevId(gldevOppositeCodeLyOpposite.getDevId());
									gldevOppositeCodeLy.setDevType(gldevOppositeCodeLyOpposite.getDevType());

									DzDetailActivity.this.codeLyList.add(DzDetailActivity.this.codeLyList.size() - 1, gldevOppositeCodeLy);
									DzDetailActivity.this.codeLyList.add(DzDetailActivity.this.codeLyList.size() - 1 , gldevCodeLy);

									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable) DzDetailActivity.this.codeLyList);
									bundle.putString("functionFlag", functionFlag);
									bundle.putInt("activityFlag", 100502);
									IntentBase intent = new IntentBase(DzDetailActivity.this, SnActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
								}
							});
				}
			}
		}
		
		/**
		 * Bound to occupied cells, and to "1" cells under "20_01_04". It carries the entry's id0,
		 * code, DzInfo and list index to dzClickRun through DzClickRunnable, which is posted on
		 * the activity's dzClickHandler after 500 ms.
		 */
		private class DzClickListener implements View.OnClickListener {
			private String dzId0, dzbm;
			private DzInfo dzInfo;
			private int occupySize;
			public DzClickListener(String dzId0, String dzbm, DzInfo dzInfo, int occupySize) {
				this.dzId0 = dzId0;
				this.dzbm = dzbm;
				this.dzInfo = dzInfo;
				this.occupySize = occupySize;
			}
			
			public void onClick(View view) {
				DialogUtil.createProgressDialog(DzDetailActivity.this, null, null);
				try {
					final Runnable queryRunnable = new DzClickRunnable(dzId0, dzbm, dzInfo, occupySize);
					Thread t = new Thread() {
					 	public void run() {
					 		DzDetailActivity.this.dzClickHandler.postDelayed(queryRunnable, 500);
					 	};
					 };
					t.start();
				} catch (Exception e) {
				}
			}
		}
		
		private class DzClickRunnable implements Runnable {
			private String dzId0, dzbm;
			private DzInfo dzInfo;
			private int occupySize;
			public DzClickRunnable(String dzId0, String dzbm,DzInfo dzInfo, int occupySize) {
				this.dzId0 = dzId0;
				this.dzbm = dzbm;
				this.dzInfo = dzInfo;
				this.occupySize = occupySize;
			}
			
			public void run() {
				dzClickRun(dzId0, dzbm,dzInfo, occupySize);
			}
		}
		
		/**
		 * Handles Yes on the release question. It releases the code synchronously and, on success,
		 * removes the entry at the bound index from the list chosen by state and refreshes the
		 * adapter. A failure shows the Exp message instead.
		 */
		private class DzReleaseSureClickListener implements DialogInterface.OnClickListener {
			private String dzbm, dzid;
			private int occupySize;
			public DzReleaseSureClickListener(String dzbm, String dzId0, int occupySize) {
				this.dzbm = dzbm;
				this.dzid = dzId0;
				this.occupySize = occupySize;
			}
			public void onClick(DialogInterface dialog, int which) {
				ReleaseDzResActivityHandler activityHandlerRelease = new ReleaseDzResActivityHandler(DzDetailActivity.this);
				ActivityMessage activityMessageRelease = new ReleaseDzResActivityMessage(dzbm, dzid, dzInfo, flag);
				Message messageRelease = activityMessageRelease.createMessage(DzDetailActivity.this);
				activityHandlerRelease.handleMessage(messageRelease);
				activityHandlerRelease.getFlag();
				Exp dzReleaseExp = activityHandlerRelease.getExp();			
				
				if(dzReleaseExp != null) {
					DialogUtil.oneAlertDialog(DzDetailActivity.this, "释放端子错误：" + dzReleaseExp.getMessage() + "，请检查端子状态", "温馨提示", null, null);
				} else {
					List<DzInfo.Dz> dzList = "1".equals(state) ? dzInfo.getOccupyDzList() : dzInfo.getIdleDzList();
					dzList.remove(occupySize);
					listViewAdapter.notifyDataSetChanged();
					DialogUtil.oneAlertDialog(DzDetailActivity.this, "释放端子成功", "温馨提示", null, null);
				}
			}
		}
		
		/**
		 * No on the release question does nothing here.
		 */
		private class DzReleaseNoClickListener implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {

			}
		}
		
		/**
		 * Used for getZt "7". It follows the same confirm-then-change pattern as
		 * BadDzClickListener, and both answers restore the dz_idle colour.
		 */
		public class IdleDzAndJxgqGzClickListener implements View.OnClickListener {
			private DzInfo.Dz dz;
			public IdleDzAndJxgqGzClickListener(DzInfo.Dz dz) {
				this.dz = dz;
			}

			public void onClick(View view) {
				view.setBackgroundResource(R.color.click_text);
				DialogUtil.askAlertDialog(DzDetailActivity.this, "你所选端子所属局向光纤状态不正常，是否继续更改？", "温馨提示", 
						null, null, "是", "否", 
						new IdleDzAndJxgqGzSureClickListener(view), 
						new IdleDzAndJxgqGzNoClickListener(view));
			}	
			
			private class IdleDzAndJxgqGzSureClickListener implements DialogInterface.OnClickListener {
				private View view;
				public IdleDzAndJxgqGzSureClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					new ChangeFiberDzClickListener(dz).onClick(null);
					view.setBackgroundResource(R.color.dz_idle);
				}				
			}
			
			private class IdleDzAndJxgqGzNoClickListener implements DialogInterface.OnClickListener {
				private View view;
				public IdleDzAndJxgqGzNoClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					view.setBackgroundResource(R.color.dz_idle);
				}				
			}
		}
		
		/**
		 * Used for getZt "8". The question names the entry's opposite device code and its opposite
		 * terminal; otherwise it behaves like IdleDzAndJxgqGzClickListener.
		 */
		public class IdleDzAndDdDzBadClickListener implements View.OnClickListener {
			private DzInfo.Dz dz;
			
			public IdleDzAndDdDzBadClickListener(DzInfo.Dz dz) {
				this.dz = dz;
			}
			
			public void onClick(View view) {
				view.setBackgroundResource(R.color.click_text);
				DialogUtil.askAlertDialog(DzDetailActivity.this, "你所选端子的对端设备【" + dz.getOppositeSbBm() + "】的【" + dz.getOppositeDzbm() + "】号状态为‘坏’，是否继续更改", 
						"温馨提示", 
						null, null, "是", "否", 
						new IdleDzAndDdDzBadSureClickListener(view), 
						new IdleDzAndDdDzBadNoClickListener(view));
			}
			
			private class IdleDzAndDdDzBadSureClickListener implements DialogInterface.OnClickListener {
				private View view;
				public IdleDzAndDdDzBadSureClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					new ChangeFiberDzClickListener(dz).onClick(null);
					view.setBackgroundResource(R.color.dz_idle);
				}				
			}
			
			private class IdleDzAndDdDzBadNoClickListener implements DialogInterface.OnClickListener {
				private View view;
				public IdleDzAndDdDzBadNoClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					view.setBackgroundResource(R.color.dz_idle);
				}				
			}
		}
		
		/**
		 * Used for getZt "4" on idle screens outside "20_01_04". It asks before changing fibre,
		 * and both answers restore the dz_obligate colour.
		 */
		public class ObligateDzClickListener implements View.OnClickListener {
			private DzInfo.Dz dz;
			
			public ObligateDzClickListener(DzInfo.Dz dz) {
				this.dz = dz;
			}
			
			public void onClick(View view) {
				view.setBackgroundResource(R.color.click_text);
				DialogUtil.askAlertDialog(DzDetailActivity.this, "该端子为预留状态，是否进行更改纤？", "温馨提示", 
						null, null, "是", "否", 
						new ObligateDzSureClickListener(view), 
						new ObligateDzNoClickListener(view));
			}
			
			private class ObligateDzSureClickListener implements DialogInterface.OnClickListener {
				private View view;
				public ObligateDzSureClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					new ChangeFiberDzClickListener(dz).onClick(null);
					view.setBackgroundResource(R.color.dz_obligate);
				}				
			}
			
			private class ObligateDzNoClickListener implements DialogInterface.OnClickListener {
				private View view;
				public ObligateDzNoClickListener(View view) {
					this.view = view;
				}
				public void onClick(DialogInterface dialog, int which) {
					view.setBackgroundResource(R.color.dz_obligate);
				}				
			}
		}
		
		/**
		 * Builds the lookup result from ONUID, ONUBM and ONUDZ, each optional. The result always
		 * has type "10" and a code|terminal label, and a missing ONUBM gives a label starting with
		 * "null" through string concatenation.
		 */
		private class QueryOnuByObdActivityMessageListener implements IDoActivityMessageListener {
			private ActivityHandler activityHandler;
			private CodeLy onuCodeLy;
			public QueryOnuByObdActivityMessageListener(ActivityHandler activityHandler) {
				this.activityHandler = activityHandler;
			}
			public CodeLy getOnuCodeLy() {
				return onuCodeLy;
			}

			@Override
			public void doMessage(Message message) {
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

				if("1".equals(success)) {
					String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
					if("1".equals(flag)) {
						onuCodeLy = new CodeLy();
						Node elementNode = null;
						
						Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
						elementNode = queryResultElement.getElementsByTagName("ONUID").item(0);
						if(elementNode != null) {
							onuCodeLy.setDevId(elementNode.getFirstChild().getNodeValue());
						}
						
						elementNode = queryResultElement.getElementsByTagName("ONUBM").item(0);
						if(elementNode != null) {
							onuCodeLy.setBm(elementNode.getFirstChild().getNodeValue());
						}
						
						elementNode = queryResultElement.getElementsByTagName("ONUDZ").item(0);
						if(elementNode != null) {
							onuCodeLy.setDz(elementNode.getFirstChild().getNodeValue());
						}
						
						onuCodeLy.setDevType("10");
						onuCodeLy.setLy(onuCodeLy.getBm() + "|" + onuCodeLy.getDz());
                    } else {
                        activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
                    }
				} else if(rootElement != null) {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
				}			
			}
		}
		
		/**
		 * Writes the opposite side into the caller's AzSb. ZDSBTYPE, ZDSBID, ZDSB and ZDDZ must
		 * all exist as elements.
		 */
		private class QueryOppositeDzInfoActivityMessageListener implements IDoActivityMessageListener {
			private ActivityHandler activityHandler;
			private AzSb azSb;
			public QueryOppositeDzInfoActivityMessageListener(ActivityHandler activityHandler, AzSb azSb) {
				this.activityHandler = activityHandler;
				this.azSb = azSb;
			}
			
			@Override
			public void doMessage(Message message) {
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

				if("1".equals(success)) {
					String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
					if("1".equals(flag)) {
						Node elementNode = null;
						Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
						// An element with no text leaves that field unchanged. The trace makes a
						// new AzSb for every hop, so the field then keeps the new object's initial
						// value, and an empty ZDSBID ends the walk.
						elementNode = queryResultElement.getElementsByTagName("ZDSBTYPE").item(0).getFirstChild();
						if(elementNode != null) {
							azSb.setZdsbType(elementNode.getNodeValue());
						}
						
						elementNode = queryResultElement.getElementsByTagName("ZDSBID").item(0).getFirstChild();
						if(elementNode != null) {
							azSb.setZdsbId(elementNode.getNodeValue());
						}
						
						elementNode = queryResultElement.getElementsByTagName("ZDSB").item(0).getFirstChild();
						if(elementNode != null) {
							azSb.setZdsb(elementNode.getNodeValue());
						}
						
						elementNode = queryResultElement.getElementsByTagName("ZDDZ").item(0).getFirstChild();
						if(elementNode != null) {
							azSb.setZddz(elementNode.getNodeValue());
						}
                    } else {
                        activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
                    }
				} else if(rootElement != null) {
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
				}			
			}
		}
	}

}
