/*
 * Lets a user look up line resources by SN, account, entity or grid code, Dl, Gl, circuit code and
 * Gr code, each input keeping its own history file. onCreate fills fields from incoming extras,
 * sets up the Gr query-type spinner, loads the history files and attaches one CompleteTextWatcher
 * per field. Most buttons read one field, pair a matching ActivityHandler with an ActivityMessage,
 * start them on an ActivityThread and then rewrite that field's history. The SN and account
 * buttons work differently: a background thread posts a runnable to a UI-thread Handler, which
 * runs synchronous lookups through the inner listener classes (account to SN, then grid authority)
 * before the SN query thread starts. Scanned codes and entities picked in EntityQueryActivity come
 * back through onActivityResult and onNewIntent and are written into the SN or entity field.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.query.EntityQueryActivity;
import com.mividor.phone.cfg.VersionCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DlActivityHandler;
import com.mividor.phone.handler.linequery.DrxqActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetSnByAccountActivityHandler;
import com.mividor.phone.handler.linequery.GetWgAuthorityActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.linequery.GrmcListActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DlActivityMessage;
import com.mividor.phone.message.linequery.DrxqActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetSnByAccountActivityMessage;
import com.mividor.phone.message.linequery.GetWgAuthorityActivityMessage;
import com.mividor.phone.message.linequery.GlActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.linequery.GrmcListActivityMessage;
import com.mividor.phone.message.linequery.SnActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.InfraredScanUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.zxing.ZXingManager;
import com.mividor.phone.vo.service.query.Dev;
import com.mividor.phone.vo.zxing.ZXing;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Line query screen. Each input (SN, account, entity code, Dl, Gl, circuit, Gr) has an
 * autocomplete fed by a "%"-joined history file under /sdcard/mividor/loveres. Each query button
 * starts an ActivityThread and then moves the entered value to the front of that file.
 */
public class MainActivity extends ActivityBase {
	/**
	 * Request code shared by the barcode scan started from snClick and the EntityQueryActivity
	 * started by fuzzyClick; onActivityResult tells the two apart by whether the returned data has
	 * a "dev" extra.
	 */
	public static final int REQUESTCODE_SN = 1;
	/**
	 * Longest scanned SN that is kept; handleZXingResult cuts any longer result down to its first
	 * 14 characters.
	 */
	public static final int ZXING_RESULT_LENTH = 14;
	/**
	 * Page number and page size sent with the Gl, Dl and Gr list queries; nothing in this class
	 * changes them, so every such query asks for page 1 with 100 rows.
	 */
	private int curpage = 1;
	private int pagesize = 100;
	/**
	 * Both Handlers are built while the activity is constructed, so they post to that thread's
	 * looper, the UI thread; the runnables they run may touch views even though a background
	 * thread schedules them.
	 */
	private Handler accountClickHandler = new Handler();
	private Handler snClickHandler = new Handler();
	/**
	 * History arrays are loaded once in onCreate from the matching files. An empty file gives a
	 * one-element array holding an empty string, a missing file gives an empty array, and any
	 * other read error leaves the field null. The click handlers rewrite the files but never
	 * reassign these arrays.
	 */
	private String[] existedSns;
	private String[] existedAccounts;
	private String[] existedEntityBms;
	private String[] existedDls;
	private String[] existedGls;
	private String[] existedDrs;
	private String[] existedGrs;
	private String flag;
	private Spinner devTypeSpinner;
	private String gr = "";
	/**
	 * Circuit code from the "drbm" extra; onCreate copies it into the circuit field so the user
	 * can run that query at once.
	 */
	private String queryParam;
	// 光路查询类型：光路编码、专线编码、原光路编码
	private String grQueryType = "";

	/**
	 * 隐藏隐藏的View
	 */
	@Override
	protected void hideView() {
		if ("USER_ENTERPRISE".equals("USER_MAINTENANCE")) {
			findViewById(R.id.linequery_main_activity_sn_layout).setVisibility(
					View.GONE);
			findViewById(R.id.linequery_main_activity_account_layout)
					.setVisibility(View.GONE);
			findViewById(R.id.linequery_main_activity_gr_layout)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示隐藏的View
	 */
	@Override
	protected void showView() {
		if ("USER_ENTERPRISE".equals("USER_MAINTENANCE")) {
			findViewById(R.id.linequery_main_activity_query_gl_layout)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.linequery_main_activity_query_dl_layout)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.linequery_main_activity_query_gr_layout)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.linequery_main_activity_query_dr_layout)
					.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fields are looked up after setContentView, so every findViewById below depends on the
	 * linequery_main_activity layout holding those ids.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if ("USER_ENTERPRISE".equals("USER_MAINTENANCE")) {
			topTitleText = getString(R.string.linequery_main_gzy);
		} else {
			if ("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
				topTitleText = getString(R.string.linequery_main_ires);
			}
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_main_activity);
		findViewById(R.id.app_activity_top_layout).setFocusable(true);
		findViewById(R.id.app_activity_top_layout).setFocusableInTouchMode(true);
		// 显式查询接力传值
		queryParam = intent.getStringExtra("drbm");
		AutoCompleteTextView autoCompleteTextViewDr = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_query_dr);
		autoCompleteTextViewDr.setText(queryParam);
		// 判断是否由查询页签传值进入
		functionFlag = getIntent().getStringExtra("functionFlag");
		// "50_02" marks entry from the query tab; only then is a Dev extra read, and its code goes
		// into the entity field. A missing Dev leaves the field unchanged.
		if ("50_02".equals(functionFlag)) {
			Dev dev = (Dev) getIntent().getSerializableExtra("dev");
			if (dev != null) {
				AutoCompleteTextView autoCompleteTextViewEntity = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_entity);
				autoCompleteTextViewEntity.setText(dev.getBm());
			}
		}
		// 光路查询类型：光路编码、专线编码、原光路编码
		grQueryType = "";
		// Every history load uses the same pattern: read the whole file and split it on "%". If
		// the file is missing, the array becomes empty and an empty file is created; without that
		// file, the read at the start of each click handler's save would throw
		// FileNotFoundException and the save would be skipped.
		try {
			existedGrs = FileUtil
					.readFileDataFromSDCard("/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_GR.txt")
					.split("%");
		} catch (FileNotFoundException e) {
			existedGrs = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_GR.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This watcher is also handed to SpinnerSelectedListener, which changes its flag whenever
		// the Gr query type changes.
		final AutoCompleteTextView autoCompleteTextViewGr = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gr);
		final CompleteTextWatcher completeTextWatcherGr = new CompleteTextWatcher(
				this, autoCompleteTextViewGr, existedGrs,
				(short) 1);
		// 设置可选的光路查询类型
		String[] devTypeStrings = new String[3];
		devTypeStrings[0] = "光路编码";
		devTypeStrings[1] = "专线编码";
		devTypeStrings[2] = "原光路编码";
		devTypeSpinner = (Spinner) findViewById(R.id.gr_activity_type);
		// A "devTypeStrings" extra replaces the three default labels. The spinner listener
		// compares the selected label with "原光路编码", so a replacement list without that label
		// always sets flag 1.
		if (intent.getStringArrayExtra("devTypeStrings") != null) {
			devTypeStrings = intent.getStringArrayExtra("devTypeStrings");
		}
		// 将可选内容与ArrayAdapter连接起来
		ArrayAdapter<String> devTypeArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, devTypeStrings);
		// 设置下拉列表的风格
		devTypeArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter添加到spinner中
		devTypeSpinner.setAdapter(devTypeArrayAdapter);
		// 添加Spinner事件监听
		devTypeSpinner
				.setOnItemSelectedListener(new SpinnerSelectedListener(
						completeTextWatcherGr, autoCompleteTextViewGr));
		// 读取保存的SN号
		try {
			existedSns = FileUtil
					.readFileDataFromSDCard("/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_SN.txt")
					.split("%");
		} catch (FileNotFoundException e) {
			existedSns = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_SN.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取保存的Account号
		try {
			existedAccounts = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_ACCOUNT.txt")
					.split("%");
		} catch (FileNotFoundException e) {
			existedAccounts = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_ACCOUNT.txt",
						"");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取保存的设备编码
		try {
			existedEntityBms = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_ENTITYBM.txt")
					.split("%");
		} catch (FileNotFoundException e) {
			existedEntityBms = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_ENTITYBM.txt",
						"");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取保存的Dl编码
		try {
			existedDls = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_DL.txt").split(
					"%");
		} catch (FileNotFoundException e) {
			existedDls = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_DL.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取保存的Gl编码
		try {
			existedGls = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_GL.txt").split(
					"%");
		} catch (FileNotFoundException e) {
			existedGls = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_GL.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取保存的电路编码
		try {
			existedDrs = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_DR.txt").split(
					"%");
		} catch (FileNotFoundException e) {
			existedDrs = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LINEQUERY_DR.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AutoCompleteTextView autoCompleteTextViewSn = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_sn);
		AutoCompleteTextView autoCompleteTextViewAccount = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_account);
		AutoCompleteTextView autoCompleteTextViewEntity = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_entity);
		// Looks up the same id again into the variable used for the "drbm" prefill; both lookups
		// return the same view.
		autoCompleteTextViewDr = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_query_dr);
		AutoCompleteTextView autoCompleteTextViewDl = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_dl);
		AutoCompleteTextView autoCompleteTextViewGl = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gl);
		// The query-Gr field shares existedGrs with the Gr field, so both offer the same Gr
		// history.
		final AutoCompleteTextView autoCompleteTextViewQueryGr = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_query_gr);
		// The account and query-Gr watchers are built with flag 0; every other field's watcher
		// uses flag 1.
		CompleteTextWatcher completeTextWatcherSn = new CompleteTextWatcher(
				this, autoCompleteTextViewSn, existedSns,
				(short) 1);
		CompleteTextWatcher completeTextWatcherAccount = new CompleteTextWatcher(
				this, autoCompleteTextViewAccount, existedAccounts,
				(short) 0);
		CompleteTextWatcher completeTextWatcherEntity = new CompleteTextWatcher(
				this, autoCompleteTextViewEntity, existedEntityBms,
				(short) 1);
		CompleteTextWatcher completeTextWatcherDr = new CompleteTextWatcher(
				this, autoCompleteTextViewDr, existedDrs,
				(short) 1);
		CompleteTextWatcher completeTextWatcherDl = new CompleteTextWatcher(
				this, autoCompleteTextViewDl, existedDls,
				(short) 1);
		CompleteTextWatcher completeTextWatcherGl = new CompleteTextWatcher(
				this, autoCompleteTextViewGl, existedGls,
				(short) 1);
		CompleteTextWatcher completeTextWatcherQueryGr = new CompleteTextWatcher(
				this, autoCompleteTextViewQueryGr, existedGrs,
				(short) 0);
		// Watchers are attached only after all seven history arrays are loaded, so each one starts
		// with the current file contents.
		autoCompleteTextViewSn.addTextChangedListener(completeTextWatcherSn);		
		autoCompleteTextViewGr.addTextChangedListener(completeTextWatcherGr);		
		autoCompleteTextViewQueryGr
				.addTextChangedListener(completeTextWatcherQueryGr);
		autoCompleteTextViewAccount
				.addTextChangedListener(completeTextWatcherAccount);
		autoCompleteTextViewEntity
				.addTextChangedListener(completeTextWatcherEntity);
		autoCompleteTextViewDr.addTextChangedListener(completeTextWatcherDr);
		autoCompleteTextViewDl.addTextChangedListener(completeTextWatcherDl);
		autoCompleteTextViewGl.addTextChangedListener(completeTextWatcherGl);
	}

	/**
	 * SN接入
	 * 
	 * @param view
	 */
	public void snClick(View view) {
		// An empty SN field starts a scan instead of a query; a non-empty one runs snClickRun
		// later on the UI thread.
		if (ValueUtil.isEmpty(((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_sn))
				.getText())) {
				// On models whose name contains "ST307", the user picks either the infrared
				// scanner or the camera; every other model goes straight to the camera scan, and
				// its result arrives in onActivityResult.
				if (VersionCfg.PHONE_MODEL.contains("ST307")) {
					DialogUtil.askAlertDialog(MainActivity.this, "请选择扫描类型", "", null, null, "红外线扫描", "摄像头扫描", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The infrared scan returns the code directly, so it is written into
							// the field here and does not go through onActivityResult. Any
							// exception from the scan shows an alert and leaves the field as it
							// was.
							try {
								String sn = InfraredScanUtil.FiberScan();//获取红外扫描返回值
								((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_sn)).setText(sn);
							} catch (Exception e) {
								DialogUtil.oneAlertDialog(MainActivity.this, "红外扫描接口故障", "", null, null);
							} 
						}
					}, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// 启动zxing扫描
							ZXingManager.startZXingActivity(MainActivity.this, REQUESTCODE_SN);
						}
					});
				} else{
					// 启动zxing扫描
					ZXingManager.startZXingActivity(MainActivity.this, REQUESTCODE_SN);
				}
		} else {
			DialogUtil.createProgressDialog(MainActivity.this, null, null);

			try {
				SnClickRunnable snClickRunnable = new SnClickRunnable();
				// The new thread only schedules the work. snClickHandler runs the runnable on the
				// UI thread after 500 ms, which gives the progress dialog just created time to be
				// drawn before the synchronous checks in snClickRun take over that thread.
				Thread t = new Thread() {
					@Override
					public void run() {
						snClickHandler.postDelayed(snClickRunnable, 500);
					}
				};
				t.start();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 利用线程，处理SN点击事件
	 */
	private class SnClickRunnable implements Runnable {
		/**
		 * Tags the SN query with FROM_CODE; accountClickRun passes FROM_ACCOUNT instead.
		 */
		public void run() {
			snClickRun(SnActivityHandler.FROM_CODE);
		}
	}	
	/**
	 * 运行SN点击事件
	 */
	private void snClickRun(int preActivityFlag) {
		// Opens its own progress dialog; the E/F rejection and the special-character rejection
		// below both cancel it before returning.
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		String sn = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_sn))
				.getText().toString();
		// 包含"E"、"F"（不分大小写）的号码视为不正确
		if (sn.contains("E") || sn.contains("e") || sn.contains("F")
				|| sn.contains("f")) {
			DialogUtil.oneAlertDialog(this, "输入的号码不正确！",
					"温馨提示", null, null);
			DialogUtil.cancelProgressDialog();
		} else {
			// "#" and "?" are checked next. For example "A1#2" passes the E/F check but is
			// rejected here, and no request is made.
			if (sn.contains("#") || sn.contains("?")) {
				DialogUtil.oneAlertDialog(MainActivity.this, "输入的号码包含特殊字符！",
						"温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
			} else {
				// The grid-authority check runs before the SN query. handleMessage is called
				// directly, so when it returns the listener already holds the parsed flag and
				// error and the handler holds any exception.
				ActivityMessage activityMessageHasAuthority = new GetWgAuthorityActivityMessage(
						sn);// 获取消息
				Message messageHasAuthority = activityMessageHasAuthority
						.createMessage(MainActivity.this);// 创建消息内容
				ActivityHandler hasAuthorityActivityHandler = new GetWgAuthorityActivityHandler(
						this);
				HasWgAuthorityActivityMessageListener doActivityMessageListenerHasAuthority = new HasWgAuthorityActivityMessageListener(
						hasAuthorityActivityHandler);
				hasAuthorityActivityHandler
						.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);
				hasAuthorityActivityHandler.handleMessage(messageHasAuthority);
				Exp hasAuthorityExp = hasAuthorityActivityHandler.getExp();
				String errorResult = doActivityMessageListenerHasAuthority
						.getError();
				// 网格权限判断，有错误信息时提示，否则查询SN
				if (hasAuthorityExp == null) {
					// Here any non-empty ErrInfo text counts as a denial whatever FLAG says;
					// accountClickRun also requires FLAG "0".
					if (!ValueUtil.isEmpty(errorResult)) {
						DialogUtil.oneAlertDialog(this, errorResult
								+ "或联系上级管理员在BS的【用户权限】-【其他权限】-【网格管理】中增加分支局权限。",
								"温馨提示", null, null);
					} else {
						DialogUtil.createProgressDialog(MainActivity.this,
								null, null);
						// The SN query runs on an ActivityThread; the history is saved right after
						// start, without waiting for the query result.
						ActivityHandler activityHandler = new SnActivityHandler(
								this, sn);
						((SnActivityHandler) activityHandler)
								.setPreActivityFlag(preActivityFlag);
						ActivityMessage activityMessage = new SnActivityMessage(
								sn);
						ActivityThread activityThread = new ActivityThread(
								this, activityHandler, activityMessage);
						activityThread.start();

						// 保存SN
						try {
							// History update: drop earlier copies of sn, then put it first. With
							// file "B%A%C" and sn "A", removing that entry gives "B%C" and the write
							// stores "A%B%C". With an empty file it stores "A%", which split("%")
							// reads back as ["A"] because trailing empty strings are dropped.
							String existedSn = ValueUtil.removeHistoryEntry(FileUtil
									.readFileDataFromSDCard(
											"/sdcard/mividor/loveres",
											"MIVIDOR_LOVERES_LINEQUERY_SN.txt"),
									sn);
							FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
									"MIVIDOR_LOVERES_LINEQUERY_SN.txt",
									sn + "%" + existedSn);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} 
			}
		}
	}

	/**
	 * 账号接入
	 * 
	 * @param view
	 */
	public void accountClick(View view) {
		// Uses the same deferral as snClick: the background thread only posts AccountClickRunnable
		// to the UI-thread handler with a 500 ms delay. Unlike snClick, there is no empty-field
		// check.
		DialogUtil.createProgressDialog(MainActivity.this, null, null);

		try {
			AccountClickRunnable accountClickRunnable = new AccountClickRunnable();
			Thread t = new Thread() {
				@Override
				public void run() {
					accountClickHandler.postDelayed(accountClickRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}
	/**
	 * 利用线程，处理Account点击事件
	 */
	private class AccountClickRunnable implements Runnable {
		public void run() {
			// Tags the eventual SN query with FROM_ACCOUNT.
			accountClickRun(SnActivityHandler.FROM_ACCOUNT);
		}
	}

	/**
	 * account点击事件
	 */
	private void accountClickRun(int preActivityFlag) {
		// Two synchronous lookups come before the SN query: the account is resolved to an SN, then
		// that SN's grid authority is checked. The query thread starts and the account is saved to
		// history only if both pass.
		String account = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_account))
				.getText().toString();

		ActivityMessage activityMessage = new GetSnByAccountActivityMessage(
				account);
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new GetSnByAccountActivityHandler(
				this, false);
		GetSnByAccountActivityMessageListener doActivityMessageListener = new GetSnByAccountActivityMessageListener(
				activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		// Read right after handleMessage returns; it stays null if the response had no CODE text.
		String sn = doActivityMessageListener.getSn();
		Exp getSnByAccountExp = activityHandler.getExp();
		// Any exception the listener set (IO, XML or the 100000 server error) ends the flow with
		// the progress dialog closed.
		if (getSnByAccountExp == null) {
			DialogUtil.createProgressDialog(MainActivity.this,
					null, null);
			// 网格权限判断
			ActivityMessage activityMessageHasAuthority = new GetWgAuthorityActivityMessage(
					sn);// 获取消息
			Message messageHasAuthority = activityMessageHasAuthority
					.createMessage(MainActivity.this);// 创建消息内容
			ActivityHandler activityHandlerHasAuthority = new GetWgAuthorityActivityHandler(
					this);
			HasWgAuthorityActivityMessageListener doActivityMessageListenerHasAuthority = new HasWgAuthorityActivityMessageListener(
					activityHandlerHasAuthority);
			activityHandlerHasAuthority
					.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);
			activityHandlerHasAuthority.handleMessage(messageHasAuthority);
			String flagResult = doActivityMessageListenerHasAuthority.getFlag();
			String errorResult = doActivityMessageListenerHasAuthority
					.getError();
			// Order of cases: an IO or XML exception closes the dialog; a non-empty error with
			// FLAG "0" is a denial; anything else, including a non-empty error with another FLAG
			// value, goes on to the SN query.
			if (activityHandlerHasAuthority.getExp() != null) {
				DialogUtil.cancelProgressDialog();
			} else if (!ValueUtil.isEmpty(errorResult) && "0".equals(flagResult)) {// 无权限
				DialogUtil.oneAlertDialog(this, errorResult + "或联系上级管理员在BS的【用户权限】-【其他权限】-【网格管理】中增加分支局权限。",
						"温馨提示", null, null);
			} else {
				ActivityHandler snactivityHandler = new SnActivityHandler(this,
						sn);
				((SnActivityHandler) snactivityHandler)
						.setPreActivityFlag(preActivityFlag);
				ActivityMessage snactivityMessage = new SnActivityMessage(sn);
				ActivityThread snactivityThread = new ActivityThread(this,
						snactivityHandler, snactivityMessage);
				snactivityThread.start();

				// 存储Account
				try {
					// Account history is keyed by the typed account, not by the SN it resolved to.
					String existedAccount = ValueUtil.removeHistoryEntry(FileUtil
							.readFileDataFromSDCard(
									"/sdcard/mividor/loveres",
									"MIVIDOR_LOVERES_LINEQUERY_ACCOUNT.txt"),
							account);
					FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_ACCOUNT.txt",
							account + "%" + existedAccount);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			DialogUtil.cancelProgressDialog();
		}
	}

	/**
	 * Gr查询
	 * 
	 * @param view
	 */
	public void grClick(View view) {
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		// The text is used exactly as entered; no emptiness check comes before the query or the
		// history save.
		String gr = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gr))
				.getText().toString();
		ActivityHandler activityHandler = new GrActivityHandler(this, gr);
		ActivityMessage activityMessage = new GrActivityMessage(gr);
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();

		// 存储Gr
		try {
			String existedGr = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_GR.txt"), gr);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_GR.txt", gr
							+ "%" + existedGr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询光路
	 * 
	 * @param view
	 */
	public void queryGrClick(View view) {
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		// Reads the same Gr field as grClick and adds the spinner's current label (grQueryType)
		// and the fixed paging to the list query.
		String gr = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gr))
				.getText().toString();
		ActivityHandler activityHandler = new GrmcListActivityHandler(this, gr,
				curpage, pagesize, grQueryType);
		ActivityMessage activityMessage = new GrmcListActivityMessage(gr,
				curpage, pagesize, grQueryType);
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();

		// 存储Gr
		try {
			// Saves into the same file as grClick, so both Gr buttons build one shared history.
			String existedGr = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_GR.txt"), gr);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_GR.txt", gr
							+ "%" + existedGr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gl点击事件
	 * 
	 * @param view
	 */
	public void glClick(View view) {
		AutoCompleteTextView glAutoCompleteText = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gl);
		// The keyboard is hidden before the progress dialog appears, as in dlClick.
		PhoneSystemServiceUtil.hideKeyboard(this, glAutoCompleteText);
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		// queryFlag "1" goes only to the handler; the message carries just the code and the
		// paging.
		String queryFlag = "1";
		String gl = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_gl))
				.getText().toString();
		ActivityHandler activityHandler = new GlActivityHandler(this, gl,
				curpage, pagesize, queryFlag);
		ActivityMessage activityMessage = new GlActivityMessage(gl, curpage,
				pagesize);
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();

		// 存储Gl
		try {
			String existedGl = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_GL.txt"), gl);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_GL.txt", gl
							+ "%" + existedGl);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dl点击事件
	 * 
	 * @param view
	 */
	public void dlClick(View view) {
		AutoCompleteTextView dlAutoCompleteText = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_dl);
		PhoneSystemServiceUtil.hideKeyboard(this, dlAutoCompleteText);
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		String dl = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_dl))
				.getText().toString();
		// Uses the same fixed page 1 and page size 100 as the Gl query.
		ActivityHandler activityHandler = new DlActivityHandler(this, dl,
				curpage, pagesize);
		ActivityMessage activityMessage = new DlActivityMessage(dl, curpage,
				pagesize);
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();

		// 存储Dl
		try {
			String existeDl = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_DL.txt"), dl);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_DL.txt", dl
							+ "%" + existeDl);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 电路查询点击事件
	 * 
	 * @param view
	 */
	public void DrClick(View view) {
		DialogUtil.createProgressDialog(MainActivity.this, "正在执行电路取光路，调用NM接口稍慢，请耐心等待...", null);
		String drbm = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_query_dr)).getText().toString();
		String flag = "";
		int checkedRadioButtonId = ((RadioGroup) findViewById(R.id.linequery_main_activity_drlx_radiogroup)).getCheckedRadioButtonId();
		// A transmission type must be chosen, and TN or DN becomes the flag. With neither checked,
		// an alert is shown and the method returns before any query or history save; the listener
		// passed to that alert closes the progress dialog.
		switch (checkedRadioButtonId) {
		case R.id.linequery_main_activity_dr_tn_radiobutton:
			flag = "TN";
			break;
		case R.id.linequery_main_activity_dr_dn_radiobutton:
			flag = "DN";
			break;
		default:
			DialogUtil.oneAlertDialog(MainActivity.this,
					"请选择电路的传输类型！", "温馨提示", null,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelProgressDialog();
						}
					});
			return;
		}
		// DrxqActivityHandler gets no code; the circuit code and the TN/DN flag travel only in the
		// message.
		ActivityHandler activityHandler = new DrxqActivityHandler(this);
		ActivityMessage activityMessage = new DrxqActivityMessage(drbm, flag);
		ActivityThread activityThread = new ActivityThread(MainActivity.this,
				activityHandler, activityMessage);
		activityThread.start();

		// 存储Dr
		try {
			// Reached only for TN or DN queries, since the default branch returns first.
			String existeDr = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_DR.txt"), drbm);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_DR.txt", drbm
							+ "%" + existeDr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 点点击事件
	 * 
	 * @param view
	 */
	public void entityClick(View view) {
		DialogUtil.createProgressDialog(MainActivity.this, null, null);
		String devBm = ((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_entity))
				.getText().toString();
		// Flag is "0" when no radio is checked, "1" for the grid-code option and "2" for the
		// device-code option; the same flag goes to both handler and message. onNewIntent clears
		// this group, so after an entity is picked the flag is "0" until the user checks an option
		// again.
		String flag = "0";
		int checkedRadioButtonId = ((RadioGroup) findViewById(R.id.linequery_main_activity_dg_radiogroup))
				.getCheckedRadioButtonId();
		switch (checkedRadioButtonId) {
		case R.id.linequery_main_activity_g_radiobutton:
			flag = "1";// 网格编码输入框
			break;
		case R.id.linequery_main_activity_d_radiobutton:
			flag = "2";// 设备编码输入框
			break;
		}

		ActivityHandler dzActivityHandler = new DzActivityHandler(this, flag);
		ActivityMessage dzActivityMessage = new DzActivityMessage(devBm, flag);
		ActivityThread activityThread = new ActivityThread(MainActivity.this,
				dzActivityHandler, dzActivityMessage);
		activityThread.start();

		// 存储设备编码
		try {
			// The entered code is saved whatever the flag, so grid codes and device codes share
			// one history file.
			String existedDevBm = ValueUtil.removeHistoryEntry(FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LINEQUERY_ENTITYBM.txt"), devBm);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LINEQUERY_ENTITYBM.txt", devBm
							+ "%" + existedDevBm);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 模糊查询点点击事件
	 * 
	 * @param view
	 */
	public void fuzzyClick(View view) {
		AutoCompleteTextView autoCompleteTextViewEntity = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_entity);
		String devval1 = autoCompleteTextViewEntity.getText().toString();
		devval1 = "";
		// 设置可选的设备下拉列表
		Bundle bundle = new Bundle();
		bundle.putString("devval1", devval1);
		if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {
			String[] devTypeStrings = new String[] { "人手井", "电杆",
					"机房", "光交接箱", "ODF",
					"光分路器", "光分纤盒", "光终端盒",
					"交接箱", "分线盒", "综合配线箱",
					"配线架", "IDF", "光纤总配线架" };
			bundle.putStringArray("devTypeStrings", devTypeStrings);
		}
		IntentBase intent = new IntentBase(this, EntityQueryActivity.class,
				bundle, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// EntityQueryActivity is brought forward with REORDER_TO_FRONT, and the picked Dev comes
		// back through onNewIntent (a ticked row) or onActivityResult (确定).
		startActivityForResult(intent, REQUESTCODE_SN);
	}
	
	/**
	 * Two paths lead here: a direct new intent, and onActivityResult when the result carries
	 * "dev". A Dev puts its code into the entity field; with or without one, the grid/device radio
	 * group is cleared.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Dev dev = (Dev) intent.getSerializableExtra("dev");
		if (dev != null) {
			AutoCompleteTextView autoCompleteTextViewEntity = (AutoCompleteTextView) findViewById(R.id.linequery_main_activity_entity);
			autoCompleteTextViewEntity.setText(dev.getBm());
		}
		((RadioGroup)findViewById(R.id.linequery_main_activity_dg_radiogroup)).clearCheck();
	}

	/**
	 * The back image button behaves exactly like the system back key.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		onBackPressed();
	}

	/**
	 * Back does not take the default path. It starts the app's top-level MainActivity with
	 * CLEAR_TOP and SINGLE_TOP, which removes activities above an existing instance and reuses
	 * that instance instead of creating a new one.
	 */
	@Override
	public void onBackPressed() {
		MainActivity.class.getName().equals(cfg.getMainActivity());
		IntentBase intent = new IntentBase(this,
				com.mividor.phone.activity.MainActivity.class, cfg, user);
		intent.setFlags(IntentBase.FLAG_ACTIVITY_CLEAR_TOP
				| IntentBase.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * 接收返回的内容
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode. A result carrying "dev" is treated as an entity pick and
		// sent through onNewIntent; any other result in this case is decoded as a ZXing scan.
		switch (resultCode) {
		case REQUESTCODE_SN:
			if (data.hasExtra("dev")) {
				onNewIntent(data);
				break;
			}
			// The decoded scan is then handled by requestCode, which only fills the SN field for
			// REQUESTCODE_SN.
			ZXing zXing = ZXingManager.onZXingActivityResult(data);
			handleZXingResult(zXing, requestCode);
			break;
		}
		// The superclass still receives every result after this handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据扫描结果，进行相应处理
	 * 
	 * @param zXing
	 *            扫描结果
	 * @param requestCode
	 */
	public void handleZXingResult(ZXing zXing, int requestCode) {
		switch (requestCode) {
		case REQUESTCODE_SN:
			// Example: a 20-character scan keeps characters 0 to 13, while a result of 14
			// characters or fewer is used unchanged. zXing and its result must be non-null here.
			if (ZXING_RESULT_LENTH < zXing.getResult().length()) {
				zXing.setResult(zXing.getResult().substring(0,
						ZXING_RESULT_LENTH));
			}
			((AutoCompleteTextView) findViewById(R.id.linequery_main_activity_sn))
					.setText(zXing.getResult());
			break;

		default:
			break;
		}
	}
	/**
	 * 选择的Spinner监听事件
	 */
	private class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * The Gr field's watcher, whose flag changes with each selection.
		 */
		private CompleteTextWatcher completeTextWatcherQueryGr;
		private AutoCompleteTextView autoCompleteTextView;

		public SpinnerSelectedListener(
				CompleteTextWatcher completeTextWatcherQueryGr,
				AutoCompleteTextView autoCompleteTextView) {
			this.completeTextWatcherQueryGr = completeTextWatcherQueryGr;
			this.autoCompleteTextView = autoCompleteTextView;
		}

		/**
		 * Stores the selected label in grQueryType for queryGrClick, then sets the watcher flag to
		 * 0 for "原光路编码" and to 1 for any other label before attaching the watcher to the field
		 * again.
		 */
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			grQueryType = devTypeSpinner.getSelectedItem().toString();
			if ("原光路编码".equals(grQueryType)) {
				completeTextWatcherQueryGr
						.setFlag((short) 0);
				autoCompleteTextView
						.addTextChangedListener(completeTextWatcherQueryGr);
			} else {
				completeTextWatcherQueryGr
						.setFlag((short) 1);
				autoCompleteTextView
						.addTextChangedListener(completeTextWatcherQueryGr);
			}
		}
		/**
		 * With nothing selected, grQueryType keeps its last value.
		 */
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	/**
	 * 获取SN请求返回的监听事件
	 * 
	 */
	private class GetSnByAccountActivityMessageListener implements
			IDoActivityMessageListener {
		/**
		 * Set by doMessage; null until a response with SUCCESS "1", FLAG "1" and non-empty CODE
		 * text has been parsed.
		 */
		private String sn;
		private ActivityHandler activityHandler;

		public GetSnByAccountActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		/**
		 * 获得SN
		 * 
		 * @return SN
		 */
		public String getSn() {
			return sn;
		}

		/**
		 * Parses the XML response. SUCCESS and FLAG must both be "1" for QUERYRESULT/CODE to be
		 * read into sn. Otherwise an Exp with code 100000 carries the ERROR text (FLAG not "1") or
		 * the ErrInfo text (SUCCESS not "1").
		 */
		public void doMessage(Message message) {
			String result = (String) message.obj;
			Element rootElement = null;
			String success = "";
			try {
				// A missing SUCCESS element makes item(0) return null, so the chained call throws;
				// the generic catch turns that into XML_EXP and returns early.
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp
								.getMessage()));
				return;
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP,
						e.getMessage()));
				return;
			}

			if ("1".equals(success)) {
				// These lookups are outside the try, so a missing FLAG, QUERYRESULT, CODE, ERROR
				// or ErrInfo element throws out of doMessage instead of becoming an Exp.
				if ("1".equals(rootElement.getElementsByTagName("FLAG").item(0)
						.getFirstChild().getNodeValue())) {
					Node snNode = ((Element) rootElement
							.getElementsByTagName("QUERYRESULT").item(0))
							.getElementsByTagName("CODE").item(0)
							.getFirstChild();
					// A CODE element with no text child leaves sn null and sets no Exp, so
					// accountClickRun goes on with a null SN.
					if (snNode != null) {
						sn = snNode.getNodeValue();
					}
				} else {
					activityHandler
							.setExp(new Exp(
									100000,
									"100000: "
											+ rootElement.getElementsByTagName(
													"ERROR").item(0)
													.getFirstChild().getNodeValue()));
				}
			} else {
				activityHandler.setExp(new Exp(
						100000, "100000: "
								+ rootElement.getElementsByTagName("ErrInfo")
										.item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	/**
	 * 网格权限判断的请求返回的监听事件
	 * 
	 */
	private class HasWgAuthorityActivityMessageListener implements
			IDoActivityMessageListener {
		/**
		 * Both hold values from the last parsed response; error stays null when ErrInfo has no
		 * text.
		 */
		private String flag;
		private String error;
		private ActivityHandler activityHandler;

		public HasWgAuthorityActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		public String getFlag() {
			return flag;
		}
		public String getError() {
			return error;
		}
		/**
		 * Reads SUCCESS without keeping it; the lookup only makes a missing SUCCESS element throw.
		 * FLAG is stored before ErrInfo is read, so if ErrInfo is missing, flag keeps its value
		 * while XML_EXP is set.
		 */
		public void doMessage(Message message) {
			String result = (String) message.obj;
			try {
				Element rootElement = new DomReadBase(result).getRoot();
				rootElement.getElementsByTagName("SUCCESS")
						.item(0).getFirstChild().getNodeValue();

				flag = rootElement.getElementsByTagName("FLAG").item(0)
						.getFirstChild().getNodeValue();
				
				// Checking getFirstChild first means an empty ErrInfo element leaves error null
				// instead of throwing.
				if (rootElement.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild() != null)
					error = rootElement.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				// Either failure leaves flag and error as parsed so far; both callers check the
				// handler's Exp before reading them.
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp
								.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP,
						e.getMessage()));
			}
		}
	}
}
