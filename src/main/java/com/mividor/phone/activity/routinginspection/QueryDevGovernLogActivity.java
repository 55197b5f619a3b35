/*
 * Shows the device-governance task log for one device code over a date range and lets the user
 * open any listed task. onCreate sets up two date fields that open date-picker dialogs through a
 * Handler, fills the fields from the intent, and runs a query at once. queryClick has
 * queryClickRun run on the main thread after a short delay. queryClickRun sends the query through
 * a QueryRouteSkillLogActivityHandler whose listener parses the XML reply into TeIresTask objects,
 * then rebuilds the list of rows. After a successful query with a device code, that code is added
 * to a "%"-separated file on the SD card, which onCreate reads back as autocomplete suggestions.
 */
package com.mividor.phone.activity.routinginspection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.routinginspection.QueryRouteSkillLogActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.routinginspection.QueryRouteSkillLogActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.QuerySkillLogPro;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryDevGovernLogActivity extends ActivityBase{
	/**
	 * Used both as the Message.what sent to dateDialogHandler and as the managed-dialog id, so one
	 * value picks both the dialog and which date fields it edits.
	 */
	private static final int START_DATE_DIALOG_ID = 1; // 开始日期
	private static final int END_DATE_DIALOG_ID = 2; // 结束日期
	
	/**
	 * Device codes already queried, split from the suggestion file on "%"; an empty file yields
	 * one empty string, since "".split("%") returns an array holding "".
	 */
	private String[] existedLoginnames;
	
	private EditText startDate; // 开始日期EditText
	private EditText endDate; // 结束日期EditText
	
	/**
	 * Calendar-style parts with a zero-based month; these, not the EditText text, seed and reset
	 * the pickers, so they must change together with the text.
	 */
	private int startYear, startMonth, startDay;
	private int endYear, endMonth, endDay;
	/**
	 * Date dialogs are opened from queued messages instead of directly inside the focus and click
	 * callbacks.
	 */
	private Handler dateDialogHandler = new DateDialogHandler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.dev_govern_log_login);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_query_dev_govern_log);
		
		// get current date
		Calendar c = Calendar.getInstance();
		// Both ranges default to today; the text set from the intent further down replaces only
		// what is shown, so the pickers still open at today.
		startYear = c.get(Calendar.YEAR); // 获取当前年份
		startMonth = c.get(Calendar.MONTH);// 获取当前月份
		startDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前日期
		endYear = startYear;
		endMonth = startMonth;
		endDay = startDay;
		
		startDate = (EditText) findViewById(R.id.log_dev_govern_log_activity_start_date);
		startDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		startDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(startDate, startYear, startMonth, startDay);
		
		endDate = (EditText) findViewById(R.id.log_dev_govern_log_activity_end_date);
		endDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		endDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(endDate, endYear, endMonth, endDay);
		
		//设备编码
		try {
			// A missing file is the only case that creates it (empty), so the next start reads it;
			// other IO errors leave existedLoginnames null.
			existedLoginnames = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt").split("%");
		} catch (FileNotFoundException e) {
			existedLoginnames = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AutoCompleteTextView autoCompleteTextViewLoginname = (AutoCompleteTextView) findViewById(R.id.log_dev_govern_log_activity_devbm);
		// The listener is built from the array read just above, so codes saved later in this
		// session appear only after the activity is created again.
		CompleteTextWatcher completeTextWatcherLoginname = new CompleteTextWatcher(QueryDevGovernLogActivity.this, autoCompleteTextViewLoginname, existedLoginnames, (short) 0);
		autoCompleteTextViewLoginname.addTextChangedListener(completeTextWatcherLoginname);
		
		// A missing extra leaves the field empty, which then reaches the query as an empty start
		// or end date.
		startDate.setText(intent.getStringExtra("devGovernStartDate"));
		endDate.setText(intent.getStringExtra("devGovernEndDate"));
		((TextView) findViewById(R.id.log_dev_govern_log_activity_devbm)).setText(intent.getStringExtra("devBm"));
		// The query runs once at start-up with the values taken from the intent.
		queryClick(null); // 查询一下
	}

	/**
	 * Focus and click both post a message, since a field that already has focus gets only the
	 * click on a second tap.
	 */
	private class DateEditOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			PhoneSystemServiceUtil.hideKeyboard(QueryDevGovernLogActivity.this, v); 
			
			// 创建一个Message
			Message msg = new Message();
			
			// Views other than the two date fields leave what at 0, which DateDialogHandler
			// ignores.
			if (startDate.equals((EditText) v)) {
				msg.what = START_DATE_DIALOG_ID;
			} else if (endDate.equals((EditText)v)) {
				msg.what = END_DATE_DIALOG_ID;
			}
			dateDialogHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Only gaining focus opens a picker; losing focus does nothing.
	 */
	private class DateEditOnFocusChangeListener implements android.view.View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				PhoneSystemServiceUtil.hideKeyboard(QueryDevGovernLogActivity.this, v); 
				
				// 创建一个Message
				Message msg = new Message();
				
				if (startDate.equals((EditText) v)) {
					msg.what = START_DATE_DIALOG_ID;
				} else if (endDate.equals((EditText)v)) {
					msg.what = END_DATE_DIALOG_ID;
				}
				dateDialogHandler.sendMessage(msg);
			}
		}
		
	}
	
	// 弹出日期选择对话框
		private class DateDialogHandler extends Handler {
			/**
			 * showDialog creates each dialog once through onCreateDialog and then calls
			 * onPrepareDialog on every display.
			 */
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case START_DATE_DIALOG_ID: // 开始日期查询
					showDialog(START_DATE_DIALOG_ID);
					break;
				case END_DATE_DIALOG_ID: // 结束日期查询
					showDialog(END_DATE_DIALOG_ID);
					break;
				default:
					break;
				}
			}
		}
	
	/**
	 * Builds each picker only the first time its id is shown; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) { // 设置日期选择对话框
		switch (id) {
		case START_DATE_DIALOG_ID:
			return new DatePickerDialog(this, new DatePickerDialogDateSetListener(START_DATE_DIALOG_ID),
					startYear, startMonth, startDay);
		case END_DATE_DIALOG_ID:
			return new DatePickerDialog(this, new DatePickerDialogDateSetListener(END_DATE_DIALOG_ID),
					endYear, endMonth, endDay);
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Resets a reused picker to the stored fields each time it opens, so a cancelled pick shows
	 * the last date that was accepted.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case START_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(startYear, startMonth,
					startDay);
			break;
		case END_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(endYear, endMonth, endDay);
			break;
		default:
			break;
		}
	}
	
	/**
	 * One instance per dialog; dateDialogId decides which set of fields and which EditText the
	 * picked date goes to.
	 */
	private class DatePickerDialogDateSetListener implements DatePickerDialog.OnDateSetListener {
		private int dateDialogId;
		
		private DatePickerDialogDateSetListener(int dateDialogId ) {
			this.dateDialogId = dateDialogId;
		}
		
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// The picker's month is zero-based like Calendar's and is stored as given;
			// updateDisplay adds one for display.
			switch (dateDialogId) {
			case START_DATE_DIALOG_ID:
				startYear = year;
				startMonth = month;
				startDay = day;
				updateDisplay(startDate, startYear, startMonth, startDay);
				break;
			case END_DATE_DIALOG_ID:
				endYear = year;
				endMonth = month;
				endDay = day;
				updateDisplay(endDate, endYear, endMonth, endDay);
				break;
			default:
				break;
			}
		}
	}
	
	// 修改日期显示
	private void updateDisplay(EditText editTextView, int year, int month, int day) {
		// Writes year-MM-dd with zero padding; for example month 8 and day 3 give "-09-03" after
		// the year, and month 11 and day 25 give "-12-25".
		editTextView.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
				.append("-")
				.append((day < 10) ? "0" + day : day));
	}
	
	/**
	 * Also the click target of a view, which is why it takes a View that is never read; onCreate
	 * passes null.
	 */
	public void queryClick(View v) {
		/** 显示进度条 */
		DialogUtil.createProgressDialog(QueryDevGovernLogActivity.this, null, null);
		try {
			// The thread only posts the runnable; queryHandler was made on the main thread when
			// the fields were set up, so queryClickRun runs there about 500 ms later.
			Thread t = new Thread(){
				public void run(){
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Built with the activity, so it posts to the main thread's looper, which queryClickRun needs
	 * because it reads and rebuilds views.
	 */
	private Handler queryHandler = new Handler(); 
	private QueryRunnable queryRunnable = new QueryRunnable();
	private class QueryRunnable implements Runnable{
		@Override
		public void run() {
			queryClickRun();
		}
	}

	/**
	 * Runs the query and fills the list of rows; the result, the department and any error are read
	 * from the listener and the handler after handleMessage returns.
	 */
	private void queryClickRun() {
		String dept = "";
		final List<TeIresTask> devGovernLogRvoList;
		QuerySkillLogPro querySkillLogPro = new QuerySkillLogPro();
		// The device code is read from the field as typed; the dates are the EditText text, not
		// the stored year, month and day.
		querySkillLogPro.setDevBm(((AutoCompleteTextView) findViewById(R.id.log_dev_govern_log_activity_devbm)).getText().toString());
		querySkillLogPro.setStartDate(startDate.getText().toString());
		querySkillLogPro.setEndDate(endDate.getText().toString());
		
		ActivityMessage activityMessage  = new QueryRouteSkillLogActivityMessage(querySkillLogPro, getLoginUser().getUserId(), "设备整治");
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new QueryRouteSkillLogActivityHandler(this);
		DevGovernLogActivityListener doActivityMessageListener = new DevGovernLogActivityListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// The reply is handled by the listener set on the line above, which fills the task list
		// and department or sets an error on activityHandler.
		activityHandler.handleMessage(message);
		devGovernLogRvoList = doActivityMessageListener.getQueryRouteSkillLogRvoList();
		dept = doActivityMessageListener.getDept();
		final Exp queryLoginLogExp = activityHandler.getExp();
		// Rows and the suggestion file are updated only when no error was set; on an error the
		// rows from the previous query stay.
		if (queryLoginLogExp == null) {
			LinearLayout logLayout = (LinearLayout) findViewById(R.id.log_dev_govern_log_layout);
			// Old rows are cleared first so a new query does not add to the previous one.
			logLayout.removeAllViews();
			TeIresTask teIresTask;
			for (int i = 0; i < devGovernLogRvoList.size(); i++) {
				TextView hTextView = new TextView(QueryDevGovernLogActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				// A one-pixel, line-coloured TextView is added before each row as a divider.
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				teIresTask = devGovernLogRvoList.get(i);
				View logItemView = LayoutInflater.from(QueryDevGovernLogActivity.this).inflate(R.layout.log_query_route_skill_log_item, null);
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_loginname))).setText(getLoginUser().getLoginName());
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_username))).setText(getLoginUser().getUsername());
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_department))).setText(dept);
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_devbm))).setText(teIresTask.getGjBm());
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_starttime))).setText(teIresTask.getStartDate());
				((TextView)(logItemView.findViewById(R.id.log_query_route_skill_log_item_rate))).setText(teIresTask.getState());
																	
				// Each row keeps its own task for the detail screen.
				logItemView.setOnClickListener(new LogItemClickListener(teIresTask));
				logLayout.addView(hTextView);
				logLayout.addView(logItemView);
			}
			
			try {
				if (!ValueUtil.isEmpty(querySkillLogPro.getDevBm())) {
					// For example, with "A1%B2" stored, code "A1" is found in "%A1%B2%" and
					// nothing is written, while "A" is not found and the file becomes "A%A1%B2".
					String existedLoginname = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt");
					// The code is added only when it is not already stored as a whole entry. New
					// codes go in front, joined by the same "%" that
					// onCreate splits on.
					if (!("%" + existedLoginname + "%").contains("%" + querySkillLogPro.getDevBm() + "%")) {
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt", querySkillLogPro.getDevBm() + "%" + existedLoginname);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Parses the XML reply into its task list and department, and reports failures by setting an
	 * Exp on the handler it was given.
	 */
	private class DevGovernLogActivityListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private List<TeIresTask> queryRouteSkillLogRvoList;
		private String dept;
		public DevGovernLogActivityListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public List<TeIresTask> getQueryRouteSkillLogRvoList() {
			return queryRouteSkillLogRvoList;
		}
		
		public String getDept() {
			return dept;
		}
		
		@Override
		public void doMessage(Message message) {
			
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			// If the XML parses but SUCCESS is missing, the exception leaves success empty while
			// rootElement is set, so the ErrInfo branch below runs.
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName(
						"SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP,
						ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e
						.getMessage()));
			}

			// SUCCESS "1" means the request went through; FLAG "1" then means tasks were returned,
			// and any other FLAG reads the ERROR text.
			if ("1".equals(success)) {
				String flag = rootElement.getElementsByTagName(
						"FLAG").item(0)
						.getFirstChild().getNodeValue();
				if ("1".equals(flag)) {
					// The list is created only on this path, so it stays null whenever an error
					// was set.
					queryRouteSkillLogRvoList = new ArrayList<TeIresTask>();
					Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
					// An empty DEPARTMENT element has no child node and is read as "".
					Node deptNode = queryResultElement.getElementsByTagName("DEPARTMENT").item(0).getFirstChild();
					dept = deptNode == null ? "" : deptNode.getNodeValue();
					NodeList logNodeList = queryResultElement.getElementsByTagName("IresTask");
					TeIresTask teIresTask;
					// Each IresTask element becomes one TeIresTask; an element without child text
					// leaves a text field as "".
					for (int i = 0;i < logNodeList.getLength();i++) {
						teIresTask = new TeIresTask(); 
						Element taskNodeElement = (Element) logNodeList.item(i);
						Node Id0Node = taskNodeElement.getElementsByTagName("ID0").item(0).getFirstChild(); 
						teIresTask.setId0(ValueUtil.isEmpty(Id0Node) ? "" : Id0Node.getNodeValue());
						Node GlyIdNode = taskNodeElement.getElementsByTagName("GLYID").item(0).getFirstChild(); 
						// GLYID, GJID and OPERATORID are set only when present, as Long values
						// parsed from the text, and stay unset otherwise.
						if (!ValueUtil.isEmpty(GlyIdNode)) teIresTask.setGlyId(Long.valueOf(GlyIdNode.getNodeValue())); 
						Node GjbmNode = taskNodeElement.getElementsByTagName("GJBM").item(0).getFirstChild(); 
						teIresTask.setGjBm(ValueUtil.isEmpty(GjbmNode) ? "" : GjbmNode.getNodeValue());
						Node GjMcNode = taskNodeElement.getElementsByTagName("GJMC").item(0).getFirstChild(); 
						teIresTask.setGjMc(ValueUtil.isEmpty(GjMcNode) ? "" : GjMcNode.getNodeValue());
						Node GjIdNode = taskNodeElement.getElementsByTagName("GJID").item(0).getFirstChild(); 
						if (!ValueUtil.isEmpty(GjIdNode)) teIresTask.setGjId(Long.valueOf(GjIdNode.getNodeValue())); 
						Node OperatorIdNode = taskNodeElement.getElementsByTagName("OPERATORID").item(0).getFirstChild(); 
						if (!ValueUtil.isEmpty(OperatorIdNode)) teIresTask.setOperatorId(Long.valueOf(OperatorIdNode.getNodeValue()));
						Node StateNode = taskNodeElement.getElementsByTagName("STATE").item(0).getFirstChild(); 
						teIresTask.setState(ValueUtil.isEmpty(StateNode) ? "" : StateNode.getNodeValue()); 
						Node startDateNode = taskNodeElement.getElementsByTagName("STARTDATE").item(0).getFirstChild(); 
						teIresTask.setStartDate(ValueUtil.isEmpty(startDateNode) ? "" : startDateNode.getNodeValue());
						Node EndDateNode = taskNodeElement.getElementsByTagName("ENDDATE").item(0).getFirstChild(); 
						teIresTask.setEndDate(ValueUtil.isEmpty(EndDateNode) ? "" : EndDateNode.getNodeValue());
						Node ProgramNode = taskNodeElement.getElementsByTagName("PROGRAM").item(0).getFirstChild(); 
						teIresTask.setProGram(ValueUtil.isEmpty(ProgramNode) ? "" : ProgramNode.getNodeValue());
						Node RouteCountNode = taskNodeElement.getElementsByTagName("ROUTECOUNT").item(0).getFirstChild(); 
						teIresTask.setRouteCount(ValueUtil.isEmpty(RouteCountNode) ? "" : RouteCountNode.getNodeValue());
						Node PlanStartDateNode = taskNodeElement.getElementsByTagName("PLANSTARTDATE").item(0).getFirstChild(); 
						teIresTask.setPlanStartDate(ValueUtil.isEmpty(PlanStartDateNode) ? "" : PlanStartDateNode.getNodeValue());
						Node PlanEndDateNode = taskNodeElement.getElementsByTagName("PLANENDDATE").item(0).getFirstChild(); 
						teIresTask.setPlanEndDate(ValueUtil.isEmpty(PlanEndDateNode) ? "" : PlanEndDateNode.getNodeValue());
						Node DevTypeNode = taskNodeElement.getElementsByTagName("DEVTYPE").item(0).getFirstChild(); 
						teIresTask.setDevType(ValueUtil.isEmpty(DevTypeNode) ? "" : DevTypeNode.getNodeValue());
						
						queryRouteSkillLogRvoList.add(teIresTask);
					}
				} else {
					// The message is the ERROR text with "100000: " in front.
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
			} else if (rootElement != null) {
				// The ErrInfo text with "100000: " in front is used only when the reply was parsed
				// but did not report success.
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
		
	}
	
	/**
	 * Opens the detail screen for one task row.
	 */
	private class LogItemClickListener implements View.OnClickListener {
		private TeIresTask teIresTask;
		public LogItemClickListener(TeIresTask teIresTask) {
			this.teIresTask = teIresTask;
		}
		
		@Override
		public void onClick(View v) {
			/** 显示进度条 */
			DialogUtil.createProgressDialog(QueryDevGovernLogActivity.this, null, null);
			// 读取数据，将所填入的数据存入实体类
			TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
			// GjId is turned into a String with String.valueOf.
			teSkillTableInfo.setGjId(String.valueOf(teIresTask.getGjId())); 
			teSkillTableInfo.setGlTaskId(teIresTask.getId0()); 
			teSkillTableInfo.setUserId(user.getUserId()); 
			teSkillTableInfo.setDevType(teIresTask.getDevType());              
			
			DzInfo dzInfo = new DzInfo();
			dzInfo.setDevId(String.valueOf(teIresTask.getGjId()));
			dzInfo.setDevType(teIresTask.getDevType());
			
			// The detail screen gets the task, a DzInfo holding the device id and type, and flag
			// "1".
			Bundle bundle = new Bundle();
			bundle.putSerializable("teIresTask", teIresTask);
			bundle.putSerializable("dzInfo", dzInfo);
			bundle.putString("flag", "1");
			// Replaces the activity's intent field, so a later read of intent sees this one.
			intent = new IntentBase(QueryDevGovernLogActivity.this,
					QueryDevGovernLogDetailActivity.class, bundle, cfg, user);
			
			startActivity(intent);
		}
	}
}
