/*
 * Drives a screen where the user enters or scans a code, an account or a gr value; the activity
 * then checks grid authority and starts a number query. Each button defers its work through a
 * Handler with a 500 ms delay. The posted runnable calls codeClickRun or accountClickRun, which
 * call handleMessage on their handlers directly and read listener fields and getExp right
 * afterwards. Three '%'-separated history files under /sdcard/mividor/loveres feed the
 * autocomplete boxes at start, and each successful entry is pushed to the front of its file. The
 * shared code field carries the clicked value to CodeClickRunnable.
 */
package com.mividor.phone.activity.changefiber;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.cfg.OtherSysParam;
import com.mividor.phone.cfg.VersionCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GetSnByAccountActivityHandler;
import com.mividor.phone.handler.linequery.GetWgAuthorityActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GetSnByAccountActivityMessage;
import com.mividor.phone.message.linequery.GetWgAuthorityActivityMessage;
import com.mividor.phone.message.linequery.SnActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.InfraredScanUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.zxing.ZXingManager;
import com.mividor.phone.vo.zxing.ZXing;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MainActivity extends ActivityBase {
	
	/********************************************************************************/
	/**
	 * 外部标识类型
	 */
	private OtherSysParam otherSysParam;
	
	/********************************************************************************/
	/**
	 * 编号查询的延时处理
	 */
	private Handler codeClickHandler = new Handler();
	
	/**
	 * 账号查询的延时处理
	 */
	private Handler accountClickHandler = new Handler();
	
	private Handler stateClickHandler = new Handler();
	
	/********************************************************************************/
	/**
	 * 手动输入的高频事碟编号
	 */
	String code = "";
	
	/**
	 * 下拉框的历史记录
	 */
	private String existedCodes[];
	/**
	 * Account history, read from MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt in onCreate; an empty
	 * file gives one empty entry, because "".split("%") returns [""].
	 */
	private String existedAccounts[];
	/**
	 * Gr history from MIVIDOR_LOVERES_CHANGEFIBER_GR.txt, loaded the same way as the two arrays
	 * above.
	 */
	private String existedGrs[];
	
	/********************************************************************************/
	/**
	 * 跳转类型标识
	 */
	public static final int REQUESTCODE_SN = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Assigned before super.onCreate, so the title is already set while the base class's
		// onCreate runs.
		topTitleText = getString(R.string.changefiber_main);	
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.changefiber_main_activity);
		
		// 显示高价锁箱和刷卡标识
		if ("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
			// Both sides are the same literal, so the gr layout is always made visible.
			findViewById(R.id.changefiber_main_activity_gr_layout).setVisibility(View.VISIBLE);
		}
		
		// 上一个页面的装机单信息
		otherSysParam = (OtherSysParam)intent.getSerializableExtra("otherSysParam");
		
		/********************************************************************************/
		// 高频事碟标识下拉框
		try {
			// Trailing empty strings are dropped by split, so stored text "a%b%" gives the entries
			// [a, b].
			existedCodes = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt").split("%");
		}
		catch (FileNotFoundException e) {
			// A missing file gives an empty history, and an empty file is created so the next read
			// finds it.
			existedCodes = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt", "");
			}
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}	
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// 用户账号（装机单）下拉框
		try {
			existedAccounts = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt").split("%");
		}
		catch (FileNotFoundException e) {
			existedAccounts = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt", "");	
			}
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}	
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// 高价锁箱和刷卡标识
		try {
			existedGrs = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_GR.txt").split("%");
		}
		catch (FileNotFoundException e) {
			existedGrs = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_GR.txt", "");	
			}
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}	
		catch (IOException e) {
			e.printStackTrace();
		}	
		
		/********************************************************************************/
		// 高频事碟标识文本输入框
		AutoCompleteTextView autoCompleteTextViewCode = (AutoCompleteTextView)findViewById(R.id.changefiber_main_activity_code);
		// Each watcher is given its history array, so the suggestions are fixed when the screen is
		// created.
		CompleteTextWatcher completeTextWatcherCode = new CompleteTextWatcher(this, autoCompleteTextViewCode, existedCodes, (short) 1);
		autoCompleteTextViewCode.addTextChangedListener(completeTextWatcherCode);
		
		// 用户账号（装机单）文本输入框
		AutoCompleteTextView autoCompleteTextViewAccount = (AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_account);
		CompleteTextWatcher completeTextWatcherAccount = new CompleteTextWatcher(this, autoCompleteTextViewAccount, existedAccounts, (short) 0);
		autoCompleteTextViewAccount.addTextChangedListener(completeTextWatcherAccount);
		
		// 高价锁箱和刷卡标识文本输入框
		AutoCompleteTextView autoCompleteTextViewGrbm = (AutoCompleteTextView)findViewById(R.id.changefiber_main_activity_gr_click);
		CompleteTextWatcher completeTextWatcherGrbm = new CompleteTextWatcher(this, autoCompleteTextViewGrbm, existedGrs, (short) 1);
		autoCompleteTextViewGrbm.addTextChangedListener(completeTextWatcherGrbm);
		
		// Prefill from the calling screen: flag "1" fills the code and starts the query at once,
		// flag "2" puts the change code into both the code and the account boxes without querying,
		// and any other flag only shows an alert.
		if(otherSysParam != null) {
			if("1".equals(otherSysParam.getChangeFlag())) {
				((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_code)).setText(otherSysParam.getChangeCode());
				// With the field already filled, codeClick goes straight to the delayed query; an
				// empty change code opens scanning instead.
				codeClick(null);
			}
			else if("2".equals(otherSysParam.getChangeFlag())) {
				((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_code)).setText(otherSysParam.getChangeCode());
				((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_account)).setText(otherSysParam.getChangeCode());
			}
			else {
				DialogUtil.oneAlertDialog(this, "请输入正确的更改标识！", "温馨提示", null, null);
			}
		}
	}
	
	/********************************************************************************/

	/*
	 * 开始高频事碟的操作
	 */
	public void codeClick(View view) {
		// Stored in the shared field because CodeClickRunnable reads it only when it runs, 500 ms
		// later.
		code = ((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_code)).getText().toString();
		
		// An empty box means scan rather than query.
		if (ValueUtil.isEmpty(((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_code)).getText())) {
			// On ST307 models the user picks infrared or camera scanning; other models open the
			// camera scanner directly.
			if (VersionCfg.PHONE_MODEL.contains("ST307")) {
				DialogUtil.askAlertDialog(this, "请选择扫描类型", "", null, null, "红外线扫描", "摄像头扫描", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// The infrared result only fills the box, and no query is started
							// until the user clicks again.
							String code = InfraredScanUtil.FiberScan();
							((AutoCompleteTextView)findViewById(R.id.changefiber_main_activity_code)).setText(code);
						} catch (Exception e) {
							DialogUtil.oneAlertDialog(MainActivity.this, "红外扫描接口故障", "", null, null);
						}
					}
				}, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Request code 1 equals REQUESTCODE_SN, which handleZXingResult checks to
						// fill the code box.
						ZXingManager.startZXingActivity(MainActivity.this, 1/*requestCode*/);
					}
				});
			} else {
				ZXingManager.startZXingActivity(this, 1/*requestCode*/);
			}
		}
		else {
			// The progress dialog is shown first, then the query runs after the delay.
			DialogUtil.createProgressDialog(this, null, null);	
			try {
				Runnable codeClickRunnable = new CodeClickRunnable();
				// The thread only posts. The handler was created with the activity on the main
				// thread, so the runnable runs on the main thread 500 ms later.
				Thread t = new Thread() {
					public void run() {
						// 将运行线程codeClickRunnable加到消息队列中，等待0.5s
						codeClickHandler.postDelayed(codeClickRunnable, 500);
					}
				};
				t.start();
			}
			catch(Exception exp) {
				
			}
		}
	}
	
	// 根据用户账号（装机单）获取相关信息
	public void accountClick(View view) {
		// Same deferral as in codeClick, but AccountClickRunnable leads to accountClickRun.
		DialogUtil.createProgressDialog(this, null, null);	
		try {
			Runnable accountClickRunnable = new AccountClickRunnable();
			Thread t = new Thread() {
				public void run() {
					// 将运行线程accountClickRunnable加到消息队列中，等待0.5s
					accountClickHandler.postDelayed(accountClickRunnable, 500);
				}
			};
			t.start();
		}
		catch(Exception exp) {
			
		}
	}
	
	// 校验权限后根据高频事碟编号查询
	public void codeClickRun(String code, int preActivityFlag) {
		// The authority check must pass before the number query starts.
		DialogUtil.createProgressDialog(this, null, null);	
		
		// 是否有全网格或分支局权限
		ActivityMessage activityMessageGetWgAuthority = new GetWgAuthorityActivityMessage(code);
		Message messageHasAuthority = activityMessageGetWgAuthority.createMessage(this);
				
		ActivityHandler hasAuthorityActivityHandler = new GetWgAuthorityActivityHandler(this);
				
		// 解析权限查询的返回结果
		HasWgAuthorityActivityMessageListener doActivityMessageListenerHasAuthority = new HasWgAuthorityActivityMessageListener(hasAuthorityActivityHandler);
		hasAuthorityActivityHandler.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);		
		// handleMessage is called synchronously, so the listener has already set its error and any
		// Exp by the time the next two lines read them.
		hasAuthorityActivityHandler.handleMessage(messageHasAuthority);
		Exp hasAuthorityExp = hasAuthorityActivityHandler.getExp();
		String errorResult = doActivityMessageListenerHasAuthority.getError();
			
		// A non-null Exp stops this method here, and no query is started.
		if (hasAuthorityExp == null) {
			if (!ValueUtil.isEmpty(errorResult)) {
				// Any ErrInfo text counts as a refusal; it is shown with a hint about adding
				// branch authority.
				DialogUtil.oneAlertDialog(MainActivity.this, errorResult + "或联系上级管理员在BS的【用户权限】-【其他权限】-【网格管理】中增加分支局权限。", "温馨提示", null, null);
			}
			else {
				// 按编号查询
				DialogUtil.createProgressDialog(this, null, null);		
				// Function flag "20" is fixed; preActivityFlag is 1 from the code or gr path and 2
				// from the account path.
				ActivityHandler snActivityHandler = new SnActivityHandler(this, code);
				((SnActivityHandler)snActivityHandler).setFunctionFlag("20");
				((SnActivityHandler)snActivityHandler).setPreActivityFlag(preActivityFlag);
				ActivityMessage snActivityMessage = new SnActivityMessage(code);
				ActivityThread activityThread = new ActivityThread(this, snActivityHandler, snActivityMessage);
				activityThread.start();
				
				// 新加记录高频事碟编号到文件
				try {
					if (!ValueUtil.isEmpty(code)) {							
						String existedCode = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt");
						// Moves the code to the front without duplicates: for stored "B%A%C" and
						// code A, the file becomes "A%B%C"; for an empty file it becomes "A%".
						existedCode = removeEntry(existedCode, code);
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt", code + "%" + existedCode);
					}
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// Returns the '%'-separated entries of data without those equal to entry.
	private static String removeEntry(String data, String entry) {
		// Example: data "A%B%%A" with entry "A" gives "B"; empty items are skipped, so no doubled
		// or leading '%' is produced.
		StringBuilder sb = new StringBuilder();
		for (String item : data.split("%")) {
			if (item.length() == 0 || item.equals(entry)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('%');
			}
			sb.append(item);
		}
		return sb.toString();
	}
	
	// 根据用户账号获取编号
	private void accountClickRun() {
		String account = ((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_account)).getText().toString();
		
		ActivityMessage activityMessage = new GetSnByAccountActivityMessage(account);
		Message message = activityMessage.createMessage(this);
		
		// The handler is only used to carry the Exp set by the listener; its handleMessage runs on
		// this thread.
		ActivityHandler activityHandler = new GetSnByAccountActivityHandler(this, false);
		
		GetSnByAccountActivityMessageListener doActivityMessageListener = new GetSnByAccountActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		
		activityHandler.handleMessage(message);
		
		String code = doActivityMessageListener.getSn();		
		Exp getSnByAccountExp = activityHandler.getExp();		
		if (getSnByAccountExp == null) {
			// A lookup without an Exp hands the found number on with flag 2; sn stays null if
			// QUERYRESULT/CODE had no text.
			codeClickRun(code, 2);
			
			// 新加记录用户账号（装机单）到文件
			try {
				String existedAccount = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt");
				// Same front-of-list update as for codes; for stored "x%y" and account y, the file
				// becomes "y%x".
				existedAccount = removeEntry(existedAccount, account);
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt", account + "%" + existedAccount);
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			// On failure this method only closes the progress dialog.
			DialogUtil.cancelProgressDialog();
		}
	}
	
	// 高价锁箱和刷卡标识点击事件
	public void grClick(View view) {
		// The gr value goes into the shared code field and then follows the same delayed path as a
		// code click, with flag 1.
		code = ((AutoCompleteTextView) findViewById(R.id.changefiber_main_activity_gr_click)).getText().toString();
		
		try {
			DialogUtil.createProgressDialog(this, null, null);		
			Runnable codeClickRunnable = new CodeClickRunnable();
			Thread t = new Thread() {
				public void run() {
					// 将运行线程codeClickRunnable加到消息队列中，等待0.5s
					codeClickHandler.postDelayed(codeClickRunnable, 500);
				}
			};
			t.start();
		}
		catch(Exception exp) {
			
		}
	}
	
	/************************************************************************************************************************************/
	@Override
	protected void backImgBtnClick(View view) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// When this screen is configured as the app's main screen, back closes it; otherwise it
		// returns to the general main activity.
		if ("com.mividor.phone.activity.changefiber.MainActivity".equals(cfg.getMainActivity())) {
			finish();
		}
		else {
			IntentBase intent =  new IntentBase(this, com.mividor.phone.activity.MainActivity.class, cfg, user);
			// CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and finishes the
			// activities above it, instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, and only a result code equal to REQUESTCODE_SN passes the
		// scan on, together with the request code.
		switch(resultCode) {
			case REQUESTCODE_SN:
				handleZXingResult(ZXingManager.onZXingActivityResult(data), requestCode);
				break;	
			default:
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void handleZXingResult(ZXing zXing, int requestCode) {
		switch(requestCode) {
			case REQUESTCODE_SN:
				
				// 只取扫描结果的前14位
				if (14 < zXing.getResult().length()) {
					// For example, a 20-character scan keeps characters 0 to 13; results of 14
					// characters or fewer are left unchanged.
					zXing.setResult(zXing.getResult().substring(0, 14));
				}

				((AutoCompleteTextView)findViewById(R.id.changefiber_main_activity_code)).setText(zXing.getResult());
				break;
			default:
				break;
		}
	}
	
	/************************************************************************************************************************************/
	/**
	 * 账号点击事件类
	 */
	private class AccountClickRunnable implements Runnable {

		@Override
		public void run() {
			accountClickRun();
		}
	}
	
	/**
	 * 根据账号获取编号的监听器
	 */
	private class GetSnByAccountActivityMessageListener implements IDoActivityMessageListener {

		/**
		 * Stays null unless the response has FLAG 1 and a CODE element with a text child.
		 */
		private String sn;
		private ActivityHandler activityHandler;
		
		public GetSnByAccountActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public String getSn() {
			return sn;
		}

		@Override
		public void doMessage(Message message) {
			String result = (String)message.obj;
			String success = "";
			Element root = null;		
			try {
				root = new DomReadBase(result).getRoot();
				// If SUCCESS is missing, an XML_EXP is recorded but root stays set, so the else
				// branch below replaces it with the ErrInfo message.
				success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			}
			catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception exp) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, exp.getMessage()));
			}

			// 返回结果无法解析时，错误已记录
			if (root == null) {
				// A null root means DomReadBase failed, and the Exp from the catch is already set.
				return;
			}

			// SUCCESS "1" with FLAG "1" yields the number. SUCCESS "1" with any other FLAG reports
			// ERROR, and any other SUCCESS reports ErrInfo, each prefixed with "100000: ".
			if ("1".equals(success)) {
				if ("1".equals(root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue())) {			
					Element queryResultElement = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
					Node node = queryResultElement.getElementsByTagName("CODE").item(0).getFirstChild();
					if (node != null) {
						sn = node.getNodeValue();
					}
				}
				else {
					activityHandler.setExp(new Exp(Exp.EXP, 
							"100000: " + root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
			}
			else {
				activityHandler.setExp(new Exp(Exp.EXP, 
						"100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	
	/**
	 * 获取用户是否有权限提交监听器
	 */
	private class HasWgAuthorityActivityMessageListener implements IDoActivityMessageListener {
		
		/**
		 * Stays null when ErrInfo has no child node, which codeClickRun treats as permission
		 * granted.
		 */
		private String error;
		private ActivityHandler activityHandler;
		
		public HasWgAuthorityActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public String getError() {
			return error;
		}
		
		@Override
		public void doMessage(Message message) {
			String result = (String)message.obj;
			
			Element root = null;			
			try {
				root = new DomReadBase(result).getRoot();
				
				// An empty ErrInfo element has no first child, so this check keeps error null
				// instead of throwing.
				if (root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {
					error = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			}
			catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception exp) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, exp.getMessage()));
			}
		}
	}
	
	/**
	 * 高频事碟编号点击事件类
	 */
	private class CodeClickRunnable implements Runnable {
		
		@Override
		public void run() {
			// Reads the code field at run time, so a click made during the 500 ms delay changes
			// which value is queried.
			codeClickRun(code, 1);
		}
	}
}
