/*
 * Android screen that collects a date range and login name for a login-log query, and a date range
 * plus device code for fiber-change log queries, then starts the matching query activity with
 * those values in a Bundle. Each of the four date fields opens a DatePickerDialog by one path: a
 * focus or click listener hides the keyboard and posts a message to dateDialogHandler, which calls
 * showDialog. onCreateDialog builds each dialog with a listener bound to its id, onPrepareDialog
 * loads the stored date into it, and onDateSet writes the picked date back to the fields and the
 * text. Autocomplete suggestions come from %-separated files on the SD card, which are created
 * empty when missing. Two more handlers start a forum subject query on a separate thread and open
 * the download list.
 */
package com.mividor.phone.activity.log;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.QuerySubJectMainActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.QuerySubJectsActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

public class MainActivity extends ActivityBase { 
	/**
	 * These four ids serve as both Message.what codes and showDialog ids, so they must stay
	 * distinct and non-zero: a Message whose what is left at its default 0 falls through every
	 * switch and shows no dialog.
	 */
	private static final int LOGIN_START_DATE_DIALOG_ID = 1;
	private static final int LOGIN_END_DATE_DIALOG_ID = 2;
	private static final int CHANGEFIBER_START_DATE_DIALOG_ID = 3;
	private static final int CHANGEFIBER_END_DATE_DIALOG_ID = 4;

	
	private EditText loginStartDate; //开始日期
	private EditText loginEndDate; //结束日期
	private EditText changefiberStartDate; //开始日期
	private EditText changefiberEndDate; //结束日期
	/**
	 * Each year/month/day triple holds the current value of one picker. Month is 0-based as in
	 * Calendar, so January is 0; only updateDisplay adds 1.
	 */
	private int loginStartYear;
	private int loginStartMonth;
	private int loginStartDay;
	private int loginEndYear;
	private int loginEndMonth;
	private int loginEndDay;
	private int changefiberStartYear;
	private int changefiberStartMonth;
	private int changefiberStartDay;
	private int changefiberEndYear;
	private int changefiberEndMonth;
	private int changefiberEndDay;
	
	/**
	 * Suggestion lists split from the SD-card files; they stay unassigned if the read fails with
	 * an IOException other than FileNotFoundException.
	 */
	private String [] existedLoginnames;
	private String [] existedCodes;
	
	@Override
	protected void onCreate(Bundle icicle) {
		// Assigned before super.onCreate, so the value is already in place when
		// ActivityBase.onCreate runs.
		topTitleText = getString(R.string.log_query_login);	
		super.onCreate(icicle);
		setContentView(R.layout.log_main_activity);

		// One Calendar snapshot is used, so all four date fields start at the same current date.
		final Calendar c = Calendar.getInstance(); //获得一个日历的实例

		/*登录日志*/
		loginStartYear = c.get(Calendar.YEAR);  
		loginStartMonth = c.get(Calendar.MONTH);   
        loginStartDay = c.get(Calendar.DAY_OF_MONTH);  
        changefiberStartYear = c.get(Calendar.YEAR);  
		changefiberStartMonth = c.get(Calendar.MONTH);   
        changefiberStartDay = c.get(Calendar.DAY_OF_MONTH); 
        loginEndYear = c.get(Calendar.YEAR);  
		loginEndMonth = c.get(Calendar.MONTH);   
        loginEndDay = c.get(Calendar.DAY_OF_MONTH);  
        changefiberEndYear = c.get(Calendar.YEAR);  
		changefiberEndMonth = c.get(Calendar.MONTH);   
        changefiberEndDay = c.get(Calendar.DAY_OF_MONTH);
         
		loginStartDate = (EditText) findViewById(R.id.log_main_activity_login_start_date);
		// Both listeners are needed: the focus listener opens the picker when a field first gains
		// focus, and the click listener opens it on later taps, when the field already has focus
		// and no focus change fires.
		loginStartDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		loginStartDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(loginStartDate,loginStartYear,loginStartMonth,loginStartDay);
		
		loginEndDate = (EditText) findViewById(R.id.log_main_activity_login_end_date);
		loginEndDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		loginEndDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(loginEndDate,loginEndYear,loginEndMonth,loginEndDay);	
		
		changefiberStartDate = (EditText) findViewById(R.id.log_main_activity_changefiber_start_date);
		changefiberStartDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		changefiberStartDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(changefiberStartDate,changefiberStartYear,changefiberStartMonth,changefiberStartDay);
		
		changefiberEndDate = (EditText) findViewById(R.id.log_main_activity_changefiber_end_date);
		changefiberEndDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		changefiberEndDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(changefiberEndDate,changefiberEndYear,changefiberEndMonth,changefiberEndDay);		
		
		try {
			// The file holds entries joined by "%", so "a%b%c" yields three suggestions. An empty
			// file yields one empty-string entry, not an empty array.
			String existedLoginnamesStringZW = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt");					
			existedLoginnames = existedLoginnamesStringZW.split("%");
		} catch (FileNotFoundException e2) {
			// A missing file gives no suggestions, and an empty file is written so that later
			// launches find it and take the normal read path.
			existedLoginnames = new String [0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt", "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			e2.printStackTrace();
		}	
		catch(IOException e)
		{
			e.printStackTrace();
		}
		final AutoCompleteTextView loginname = (AutoCompleteTextView) findViewById(R.id.log_main_activity_loginname);
		CompleteTextWatcher completeTextWatcherLoginname = new CompleteTextWatcher(this ,loginname ,existedLoginnames, (short) 0);
		loginname.addTextChangedListener(completeTextWatcherLoginname);
	
		/*光纤变更日志*/
		try {
			String existedCodesStringZW = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt");					
			// Same "%" format as the login-name file; the one resulting array feeds both code
			// fields below.
			existedCodes = existedCodesStringZW.split("%");
		} catch (FileNotFoundException e2) {
			existedCodes = new String [0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			e2.printStackTrace();
		}	
		catch(IOException e)
		{
			e.printStackTrace();
		} 
		final AutoCompleteTextView ownCodes = (AutoCompleteTextView) findViewById(R.id.log_main_own_changefiber_activity_code);
		CompleteTextWatcher completeTextWatcherCodeOwnchangefiber = new CompleteTextWatcher(this ,ownCodes ,existedCodes, (short) 0);
		ownCodes.addTextChangedListener(completeTextWatcherCodeOwnchangefiber);
		final AutoCompleteTextView allCodes = (AutoCompleteTextView) findViewById(R.id.log_main_all_changefiber_activity_code);
		CompleteTextWatcher completeTextWatcherCodeAllchangefiber = new CompleteTextWatcher(this ,allCodes ,existedCodes, (short) 0);
		allCodes.addTextChangedListener(completeTextWatcherCodeAllchangefiber);
	}
	
	@Override
	protected void backImgBtnClick(View src){
		// Routed through onBackPressed so the title-bar back button and the hardware back key
		// behave the same.
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() { 
		// Returns to the top-level MainActivity of another package. CLEAR_TOP with SINGLE_TOP
		// reuses an existing instance of it and finishes the activities above it, this screen
		// included, instead of stacking a new copy.
		IntentBase intent = new IntentBase(this, com.mividor.phone.activity.MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		startActivity(intent);
	}
	
	@Override
	protected void hideView(){
	}
	
	/**
	 * Created during construction on the UI thread, so handleMessage and showDialog run there.
	 * Posting a message defers the dialog until the current focus or click event has finished.
	 */
	private final Handler dateDialogHandler = new DateDialogHandler();
 
	private class DateDialogHandler extends Handler {
		public void handleMessage(Message msg) {
			//显示日期选择对话框
			switch (msg.what) {
			case LOGIN_START_DATE_DIALOG_ID:		
				showDialog(LOGIN_START_DATE_DIALOG_ID);	
				break;
			case LOGIN_END_DATE_DIALOG_ID:
				showDialog(LOGIN_END_DATE_DIALOG_ID);	
				break;
			case CHANGEFIBER_START_DATE_DIALOG_ID:		
				showDialog(CHANGEFIBER_START_DATE_DIALOG_ID);	
				break;
			case CHANGEFIBER_END_DATE_DIALOG_ID:
				showDialog(CHANGEFIBER_END_DATE_DIALOG_ID);	
				break;
			}
		}
	}
	
	private class DateEditOnFocusChangeListener implements View.OnFocusChangeListener {
		 public void onFocusChange(View v, boolean hasFocus) {
             // Only gaining focus opens a picker; losing focus does nothing.
             if (hasFocus) { 
 				//隐藏软键盘
 				PhoneSystemServiceUtil.hideKeyboard(MainActivity.this, v); 
 				/* 显示一个日期选择对话框 */
 				Message msg =new Message();
 				// Views are matched by identity against the four fields. A view that matches none
 				// leaves what at 0, and the handler ignores it.
 				if(loginStartDate.equals((EditText)v)) {
 					msg.what=LOGIN_START_DATE_DIALOG_ID;
 				}
 				else if(loginEndDate.equals((EditText)v)) {
 					msg.what=LOGIN_END_DATE_DIALOG_ID;
 				}
 				else if(changefiberStartDate.equals((EditText)v)) {
 					msg.what=CHANGEFIBER_START_DATE_DIALOG_ID;
 				}
 				else if(changefiberEndDate.equals((EditText)v)) {
 					msg.what=CHANGEFIBER_END_DATE_DIALOG_ID;
 				}
 				dateDialogHandler.sendMessage(msg);
             }
		 }
	}
	
	private class DateEditOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			//隐藏软键盘
			PhoneSystemServiceUtil.hideKeyboard(MainActivity.this, v); 
			/* 显示一个日期选择对话框 */
			Message msg = new Message();
			// Same matching as the focus listener, so a tap on an already-focused field opens the
			// same dialog.
			if(loginStartDate.equals((EditText)v)) {
				msg.what = LOGIN_START_DATE_DIALOG_ID;
			}
			else if(loginEndDate.equals((EditText) v)) {
				msg.what = LOGIN_END_DATE_DIALOG_ID;
			}
			else if(changefiberStartDate.equals((EditText) v)) {
				msg.what = CHANGEFIBER_START_DATE_DIALOG_ID;
			}
			else if(changefiberEndDate.equals((EditText) v)) {
				msg.what = CHANGEFIBER_END_DATE_DIALOG_ID;
			}
			dateDialogHandler.sendMessage(msg);		
		}
	}	
	
	private class DatePickerDialogDateSetListener implements DatePickerDialog.OnDateSetListener {		
		// the callback received when the user "sets" the date in the dialog		
		private int dateDialogId;
		
		private DatePickerDialogDateSetListener(int dateDialogId) {
			this.dateDialogId = dateDialogId;
		}
		
		/**
		 * month arrives 0-based, in the same form as the stored fields, so it is stored unchanged
		 * and only shifted for display.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			switch(dateDialogId) {
			case LOGIN_START_DATE_DIALOG_ID:
				loginStartYear = year;
				loginStartMonth = month;
				loginStartDay = day;
				updateDisplay(loginStartDate,loginStartYear,loginStartMonth,loginStartDay);
				break;
			case LOGIN_END_DATE_DIALOG_ID:
				loginEndYear = year;
				loginEndMonth = month;
				loginEndDay = day;
				updateDisplay(loginEndDate,loginEndYear,loginEndMonth,loginEndDay);
				break;
			case CHANGEFIBER_START_DATE_DIALOG_ID:
				changefiberStartYear = year;
				changefiberStartMonth = month;
				changefiberStartDay = day;
				updateDisplay(changefiberStartDate,changefiberStartYear,changefiberStartMonth,changefiberStartDay);
				break;
			case CHANGEFIBER_END_DATE_DIALOG_ID:
				changefiberEndYear = year;
				changefiberEndMonth = month;
				changefiberEndDay = day;
				updateDisplay(changefiberEndDate,changefiberEndYear,changefiberEndMonth,changefiberEndDay);
				break;
			}
		}
	}	

	@Override
	protected Dialog onCreateDialog(int id) {
		// The managed-dialog API calls this once per id and then reuses the result. The initial
		// date is whatever the fields hold at that moment, and an unknown id returns null.
		Dialog dialog = null;
			switch(id){
				case LOGIN_START_DATE_DIALOG_ID:
				    dialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(LOGIN_START_DATE_DIALOG_ID), 
				    		loginStartYear, loginStartMonth, loginStartDay);  
					break;
				case LOGIN_END_DATE_DIALOG_ID:
				    dialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(LOGIN_END_DATE_DIALOG_ID), 
				    		loginEndYear, loginEndMonth, loginEndDay); 
					break;
				case CHANGEFIBER_START_DATE_DIALOG_ID:
				    dialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(CHANGEFIBER_START_DATE_DIALOG_ID), 
				    		changefiberStartYear, changefiberStartMonth, changefiberStartDay); 
					break;
				case CHANGEFIBER_END_DATE_DIALOG_ID:
				    dialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(CHANGEFIBER_END_DATE_DIALOG_ID), 
				    		changefiberEndYear, changefiberEndMonth, changefiberEndDay); 
					break;
			}
		return dialog; 
			
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {  //dialog在重复使用时调用onPrepareDialog
			switch(id){
				case LOGIN_START_DATE_DIALOG_ID:
					((DatePickerDialog) dialog).updateDate(loginStartYear, loginStartMonth, loginStartDay); 
					break;
				case LOGIN_END_DATE_DIALOG_ID:
					((DatePickerDialog) dialog).updateDate(loginEndYear, loginEndMonth, loginEndDay); 
					break;
				case CHANGEFIBER_START_DATE_DIALOG_ID:
					((DatePickerDialog) dialog).updateDate(changefiberStartYear, changefiberStartMonth, changefiberStartDay); 
					break;
				case CHANGEFIBER_END_DATE_DIALOG_ID:
					((DatePickerDialog) dialog).updateDate(changefiberEndYear, changefiberEndMonth, changefiberEndDay); 
					break;
			}
	}
	
	
	/** Called when the queryLoginLog button is clicked */
	public void queryLoginLogClick(View view) {
		/*获取用户名*/
		final AutoCompleteTextView loginname = (AutoCompleteTextView) findViewById(R.id.log_main_activity_loginname);  
		// Text is sent as typed, including an empty string when nothing was entered.
		String loginnameStringZW = loginname.getText().toString();
		
		Bundle bundle = new Bundle();
		// The dates travel as the displayed text built by updateDisplay, not as the int fields.
		bundle.putString("loginStartDate", loginStartDate.getText().toString());
		bundle.putString("loginEndDate", loginEndDate.getText().toString());
		bundle.putString("loginname", loginnameStringZW);
		intent = new IntentBase(this, com.mividor.phone.activity.log.QueryLoginLogActivity.class, bundle, cfg, user);
		startActivity(intent);
	}
	
	/** Called when the queryAllChangeFiberLog button is clicked */
	public void queryAllChangeFiberClick(View view) {
		/*获取设备编码*/
		AutoCompleteTextView codes = (AutoCompleteTextView) findViewById(R.id.log_main_all_changefiber_activity_code);  
		// This query sends only the device code, with no date range, unlike
		// queryOwnChangeFiberClick.
		String codeStringZW = codes.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("code", codeStringZW);
		intent = new IntentBase(this, com.mividor.phone.activity.log.QueryAllChangeFiberLogActivity.class, bundle, cfg, user);
		startActivity(intent);
	}
	
	/** Called when the queryOwnChangeFiberLog button is clicked */
	public void queryOwnChangeFiberClick(View view) {
		/*获取设备编码*/
		final AutoCompleteTextView codes = (AutoCompleteTextView) findViewById(R.id.log_main_own_changefiber_activity_code);
		String codeStringZW = codes.getText().toString();
		Bundle bundle = new Bundle();
		// Same keys pattern as the login query: both dates as displayed text plus the code from
		// the own-changefiber field.
		bundle.putString("changefiberStartDate", changefiberStartDate.getText().toString());
		bundle.putString("changefiberEndDate", changefiberEndDate.getText().toString());
		bundle.putString("code", codeStringZW);
		intent = new IntentBase(this, com.mividor.phone.activity.log.QueryOwnChangeFiberLogActivity.class, bundle, cfg, user);
		startActivity(intent);
	}
	
	/**
	 * Writes the date as year-month-day, zero-padding month and day to two digits. For example,
	 * month index 2 and day 5 give "-03-05" after the year.
	 */
	private void updateDisplay(EditText dateEdit, int year, int month, int day) { 
		dateEdit.setText(   
			new StringBuilder()  
				// Month is 0 based so add 1  
				.append(year).append("-")  
				.append((month + 1)<10 ? "0" + (month + 1) : (month + 1)).append("-")  
				.append(day <10 ? "0" + day : day));  		
	}
	
	//进入论坛公告查看页面
	public void queryAllBBsCommentsClick(View view)
	{		
		// Builds a request for page 1 for the logged-in user's login name, with the subject type
		// given as the string "1".
		QuerySubJect querySubJect = new QuerySubJect();	
		querySubJect.setLoginname(user.getLoginName());
		querySubJect.setCurpage(1);
		querySubJect.setQuerySubJectType("1");
	    // Shown before the thread starts, so it covers the wait for the query.
	    DialogUtil.createProgressDialog(this, null, null);
	    
	    ActivityHandler activityHandler = new QuerySubJectMainActivityHandler(this ,querySubJect);
		ActivityMessage activityMessage = new QuerySubJectsActivityMessage(querySubJect);
		// The query runs on this separate thread, which is handed both the handler, built with
		// this activity and the request, and the message wrapping the same request.
		ActivityThread activityThread = new ActivityThread(this ,activityHandler ,activityMessage);
		activityThread.start();   
	}
	
	//进入文件下载列表页面
	public void downloadfileClick(View view)
	{
		// Uses a local intent and the getCfg/getLoginUser accessors, where the other launchers use
		// the inherited intent, cfg and user fields.
		IntentBase intent = new IntentBase(this,com.mividor.phone.activity.downloadfile.GetFileListActivity.class,getCfg(),getLoginUser());
		startActivity(intent);
	}
	
}
