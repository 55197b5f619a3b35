/*
 * Queries inspection task logs for the code typed in the devbm field between two dates, and lets
 * the user open one task's detail. onCreate fills the date boxes and the code field from the
 * starting intent and loads earlier codes from a %-separated history file for autocompletion. It
 * then calls queryClick, which posts queryClickRun to the main Looper 500 ms later. queryClickRun
 * sends the query through QueryRouteSkillLogActivityHandler, whose listener parses the XML reply
 * into TeIresTask rows; on success each row becomes a clickable item and the code is saved to the
 * history file. The date boxes open managed DatePickerDialogs through DateDialogHandler, and
 * clicking a row fetches that task's skill-table entries synchronously before starting
 * QueryRouteSkillLogDetailActivity.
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
import com.mividor.phone.handler.routinginspection.SkillTableQueryOWnHasDoneInfoActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.routinginspection.QueryRouteSkillLogActivityMessage;
import com.mividor.phone.message.routinginspection.SkillTableQueryOWnHasDoneInfoActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.QuerySkillLogPro;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryRouteSkillLogActivity extends ActivityBase {
	/**
	 * These IDs also serve as Message.what values for DateDialogHandler, so they must stay nonzero
	 * and distinct; a Message whose view matched neither field keeps what 0 and is ignored.
	 */
	private static final int START_DATE_DIALOG_ID = 1;
	private static final int END_DATE_DIALOG_ID = 2;
	private EditText startDate;
	/**
	 * Picker state for the start date. startMonth is zero-based, as Calendar and DatePicker use
	 * it, and updateDisplay adds one only for display.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	private EditText endDate;
	/**
	 * Same layout as the start fields, for the end date.
	 */
	private int endYear;
	private int endMonth;
	private int endDay;
	/**
	 * Both Handlers are created while the activity is constructed, so they bind to the main
	 * thread's Looper and run their work there.
	 */
	private Handler dateDialogHandler = new DateDialogHandler();
	private Handler queryHandler = new Handler();
	/**
	 * Earlier queried codes read from the history file. This stays null if that read fails with an
	 * IOException other than FileNotFoundException.
	 */
	private String[] existedLoginnames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//设置顶部标题
		topTitleText = getString(R.string.route_log_query);
		
		super.onCreate(savedInstanceState);
		
		//设置主体内容布局
		setContentView(R.layout.log_query_route_skill_log_activity);
		
		//当前时间
		Calendar calendar = Calendar.getInstance();
		// Both dates default to today. These fields seed the pickers even when the intent extras
		// below overwrite the displayed text.
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH);
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH);
		endDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		//开始时间
		startDate = (EditText)findViewById(R.id.log_query_route_skill_log_activity_start_date);
		startDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		startDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(startDate, startYear, startMonth, startDay);
		
		//结束时间
		endDate = (EditText)findViewById(R.id.log_query_route_skill_log_activity_end_date);
		endDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		endDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(endDate, endYear, endMonth, endDay);
		
		//设置用户名联想
		try {
			// The history file stores codes joined by "%", newest first (see queryClickRun), so
			// splitting on "%" restores the list.
			existedLoginnames = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt").split("%");
		} catch(FileNotFoundException e) {
			// A missing file means there is no history yet: an empty list is used, and an empty
			// file is created so that later reads find it.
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
		AutoCompleteTextView autoCompleteTextViewLoginname = (AutoCompleteTextView)findViewById(R.id.log_query_route_skill_log_activity_devbm);
		CompleteTextWatcher completeTextWatcherLoginname = new CompleteTextWatcher(this, autoCompleteTextViewLoginname, existedLoginnames, (short)0);
		autoCompleteTextViewLoginname.addTextChangedListener(completeTextWatcherLoginname);
		
		//获取值
		startDate.setText(intent.getStringExtra("routeSkillStartDate"));
		endDate.setText(intent.getStringExtra("routeSkillEndDate"));
		// This is the same view as autoCompleteTextViewLoginname, read here as a plain TextView.
		TextView devBm = (TextView)findViewById(R.id.log_query_route_skill_log_activity_devbm);
		devBm.setText(intent.getStringExtra("devBm"));
		// Runs the query at once with the values passed in, so the screen opens already filled.
		queryClick(null);
		
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// For managed dialogs, Android calls this once per id and caches the result. Any id other
		// than the two constants returns null.
		Dialog dateDialog = null;
		switch (id) {
		case START_DATE_DIALOG_ID:
			dateDialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(START_DATE_DIALOG_ID), startYear, startMonth, startDay);
			break;
		case END_DATE_DIALOG_ID:
			dateDialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(END_DATE_DIALOG_ID), endYear, endMonth, endDay);
			break;
		}
		return dateDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every showDialog, so a cached picker is reset to the latest field values
		// rather than the ones it was created with.
		switch (id) {
		case START_DATE_DIALOG_ID:
			((DatePickerDialog)dialog).updateDate(startYear, startMonth, startDay);
			break;
		case END_DATE_DIALOG_ID:
			((DatePickerDialog)dialog).updateDate(endYear, endMonth, endDay);
			break;
		}
	}

	/**
	 * Pads month and day to two digits. Because month is zero-based, month 8 and day 7 give
	 * "-09-07", and month 11 shows as "12".
	 */
	private void updateDisplay(EditText editText, int year, int month, int day) {
		editText.setText(
		new StringBuilder().append(year).append("-")
		.append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-")
		.append(day < 10 ? "0" + (day) : day));
	}
	
	/**
	 * 查询
	 * @param view
	 */
	public void queryClick(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		try
		{
			// The new thread only posts QueryRunnable to queryHandler, which is bound to the main
			// Looper. queryClickRun therefore runs on the UI thread 500 ms later, after onCreate
			// or the click callback has returned.
			final Runnable queryRunnable = new QueryRunnable();
			Thread t = new Thread() {
				public void run() {
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		} catch(Exception e) {
		}
	}

	/**
	 * Reads the form and sends the query synchronously. When no Exp was recorded, it redraws the
	 * result list and remembers the code.
	 */
	private void queryClickRun() {
		
		// 1、接收输入参数
		QuerySkillLogPro querySkillLogPro = new QuerySkillLogPro();
		querySkillLogPro.setDevBm(((AutoCompleteTextView)findViewById(R.id.log_query_route_skill_log_activity_devbm)).getText().toString());
		querySkillLogPro.setStartDate(startDate.getText().toString());
		querySkillLogPro.setEndDate(endDate.getText().toString());
		
		// 2、创建ActivityMessage
		ActivityMessage activityMessage = new QueryRouteSkillLogActivityMessage(querySkillLogPro, getLoginUser().getUserId(), "技表巡检");
		Message message = activityMessage.createMessage(this);
		
		// 3、发送ActivityMessage到服务处理
		ActivityHandler activityHandler = new QueryRouteSkillLogActivityHandler(this);
		QueryRouteSkillLogActivityListener doActivityMessageListener = new QueryRouteSkillLogActivityListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// handleMessage is called directly, not posted, and the listener's fields are read right
		// after it returns. They hold results only if the handler invoked doMessage during this
		// call.
		activityHandler.handleMessage(message);
		
		List<TeIresTask> queryRouteSkillLogRvoList = doActivityMessageListener.getQueryRouteSkillLogRvoList();
		String dept = doActivityMessageListener.getDept();
		
		// A non-null Exp from the listener or the handler means the query failed. In that case
		// nothing on screen changes and the previous rows stay.
		Exp queryLoginLogExp = activityHandler.getExp();
		
		// 4、绘制窗体
		if(queryLoginLogExp == null) {
			//查询成功，设置值
			LinearLayout logLayout = (LinearLayout)findViewById(R.id.log_query_route_skill_log_layout);
			// Clears rows from an earlier query before the new ones are added.
			logLayout.removeAllViews();
			
			for(int i=0; i<queryRouteSkillLogRvoList.size(); i++) {
				// A one-pixel divider in the list_line colour, added above every row.
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				
				TeIresTask teIresTask = queryRouteSkillLogRvoList.get(i);
				
				View logItemView = LayoutInflater.from(this).inflate(R.layout.log_query_route_skill_log_item, null);
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_loginname)).setText(getLoginUser().getLoginName());
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_username)).setText(getLoginUser().getUsername());
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_department)).setText(dept);
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_devbm)).setText(teIresTask.getGjBm());
				
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_starttime)).setText(teIresTask.getStartDate());
				((TextView)logItemView.findViewById(R.id.log_query_route_skill_log_item_rate)).setText(teIresTask.getState());
				
				logItemView.setOnClickListener(new LogItemClickListener(teIresTask));
				
				logLayout.addView(hTextView);
				logLayout.addView(logItemView);
			}
			
			try {
				// Only a non-empty code is remembered. It is prepended with "%" unless the file
				// already holds it as a whole "%"-separated entry.
				if(!ValueUtil.isEmpty(querySkillLogPro.getDevBm())) {
					String existedLoginname = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt");
					
					// Wrapping both sides in "%" matches whole entries only. With file "A%AB" and
					// code "AB", "%A%AB%" contains "%AB%", so nothing is written. With code "B"
					// there is no "%B%", so the file becomes "B%A%AB".
					if(!("%" + existedLoginname + "%").contains("%" + querySkillLogPro.getDevBm() + "%")) {
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt", new StringBuilder(String.valueOf(querySkillLogPro.getDevBm())).append("%").append(existedLoginname).toString());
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
	 * 日期编辑框获取焦点事件
	 */
	private class DateEditOnFocusChangeListener implements View.OnFocusChangeListener {
		/**
		 * The picker opens on focus as well as on click. The keyboard is hidden because the date
		 * is chosen in the dialog, not typed.
		 */
		public void onFocusChange(View view, boolean hasFocus) {
			if(hasFocus) {
				PhoneSystemServiceUtil.hideKeyboard(QueryRouteSkillLogActivity.this, view);
				
				Message msg = new Message();
				// Chooses the dialog id by comparing the view against the two date boxes.
				if(startDate.equals((EditText)view)) {
					msg.what = START_DATE_DIALOG_ID;
				} else if(endDate.equals((EditText)view)) {
					msg.what = END_DATE_DIALOG_ID;
				}
				dateDialogHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * 日期编辑框点击事件
	 */
	private class DateEditOnClickListener implements View.OnClickListener {
		public void onClick(View view) {
			PhoneSystemServiceUtil.hideKeyboard(QueryRouteSkillLogActivity.this, view);
			
			Message msg = new Message();
			if(startDate.equals((EditText)view)) {
				msg.what = START_DATE_DIALOG_ID;
			} else if(endDate.equals((EditText)view)) {
				msg.what = END_DATE_DIALOG_ID;
			}
			dateDialogHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Both listeners send their messages here, so showDialog runs on a later pass of the main
	 * Looper instead of inside the focus or click callback.
	 */
	private class DateDialogHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_DATE_DIALOG_ID:
				showDialog(START_DATE_DIALOG_ID);
				break;
			case END_DATE_DIALOG_ID:
				showDialog(END_DATE_DIALOG_ID);
				break;
			}
		}
	}
	
	/**
	 * 日期对话框
	 */
	private class DatePickerDialogDateSetListener implements DatePickerDialog.OnDateSetListener {
		/**
		 * The date this listener writes back to, fixed when onCreateDialog builds the dialog.
		 */
		private int dateDialogId;
		
		private DatePickerDialogDateSetListener(int dateDialogId) {
			this.dateDialogId = dateDialogId;
		}
		
		/**
		 * Stores the picked date so the next onPrepareDialog reopens on it, then rewrites the box
		 * text, replacing any text set from intent extras.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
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
			}
		}
	}
	
	private class QueryRunnable implements Runnable {
		public void run() {
			queryClickRun();
		}
	}
	
	/**
	 * Collects the parsed reply for queryClickRun. Errors are recorded as the handler's Exp rather
	 * than thrown.
	 */
	private class QueryRouteSkillLogActivityListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private List<TeIresTask> queryRouteSkillLogRvoList;
		private String dept;
		
		public QueryRouteSkillLogActivityListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public List<TeIresTask> getQueryRouteSkillLogRvoList() {
			return queryRouteSkillLogRvoList;
		}
		
		public String getDept() {
			return dept;
		}

		public void doMessage(Message message) {
			// The reply arrives as an XML string in message.obj.
			String result = (String)message.obj;
			String success = "";
			
			Element rootElement = null;
			
			// A parse or lookup failure records IO_EXP or XML_EXP and leaves success empty. If the
			// root was already read, rootElement is non-null, so the ErrInfo branch below then
			// runs and replaces that Exp.
			try {
				DomReadBase domReadBase = new DomReadBase(result);
				rootElement = domReadBase.getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			
			// SUCCESS "1" means the call went through. FLAG "1" then means the query succeeded;
			// any other FLAG records an Exp built from ERROR, with the "100000: " prefix.
			if("1".equals(success)) {
				String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				
				if("1".equals(flag)) {
					//查询成功
					TeIresTask teIresTask = null;
					queryRouteSkillLogRvoList = new ArrayList<TeIresTask>();
					
					// QUERYRESULT and its DEPARTMENT must both exist. A DEPARTMENT with no child
					// gives an empty dept.
					Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
					Node deptNode = queryResultElement.getElementsByTagName("DEPARTMENT").item(0).getFirstChild();
					dept = deptNode == null ? "" : deptNode.getNodeValue(); 
					
					Element ireTaskElement;
					NodeList logNodeList = queryResultElement.getElementsByTagName("IresTask");
					// Every IresTask must contain all the tags read below. item(0) of an absent
					// tag is null, and the following getFirstChild would then throw outside the
					// try above. Text fields fall back to "" when ValueUtil.isEmpty reports the
					// first child empty.
					for(int i=0; i<logNodeList.getLength(); i++) {
						teIresTask = new TeIresTask();
						ireTaskElement = (Element)logNodeList.item(i);
						
						//ID0
						Node Id0Node = ireTaskElement.getElementsByTagName("ID0").item(0).getFirstChild();
						teIresTask.setId0((!ValueUtil.isEmpty(Id0Node)) ? Id0Node.getNodeValue() : "");
						
						//GLYID
						Node GlyIdNode = ireTaskElement.getElementsByTagName("GLYID").item(0).getFirstChild();
						// GLYID, GJID and OPERATORID must hold digits when present; an empty
						// element leaves the id unset, and Long.valueOf throws
						// NumberFormatException on any other text, which is not caught here.
						if(!ValueUtil.isEmpty(GlyIdNode)) teIresTask.setGlyId(Long.valueOf(GlyIdNode.getNodeValue()));
						
						//GLYNAME
						Node GlyNameNode = ireTaskElement.getElementsByTagName("GLYNAME").item(0).getFirstChild();
						teIresTask.setGlyName((!ValueUtil.isEmpty(GlyNameNode)) ? GlyNameNode.getNodeValue() : "");
						
						//GJBM
						Node GjbmNode = ireTaskElement.getElementsByTagName("GJBM").item(0).getFirstChild();
						teIresTask.setGjBm((!ValueUtil.isEmpty(GjbmNode)) ? GjbmNode.getNodeValue() : "");
						
						//GJMC
						Node GjMcNode = ireTaskElement.getElementsByTagName("GJMC").item(0).getFirstChild();
						teIresTask.setGjMc((!ValueUtil.isEmpty(GjMcNode)) ? GjMcNode.getNodeValue() : "");
						
						//GJID
						Node GjIdNode = ireTaskElement.getElementsByTagName("GJID").item(0).getFirstChild();
						if(!ValueUtil.isEmpty(GjIdNode)) teIresTask.setGjId(Long.valueOf(GjIdNode.getNodeValue()));
						
						//OPERATORID
						Node OperatorIdNode = ireTaskElement.getElementsByTagName("OPERATORID").item(0).getFirstChild();
						if(!ValueUtil.isEmpty(OperatorIdNode)) teIresTask.setOperatorId(Long.valueOf(OperatorIdNode.getNodeValue()));
						
						//STATE
						Node StateNode = ireTaskElement.getElementsByTagName("STATE").item(0).getFirstChild();
						teIresTask.setState((!ValueUtil.isEmpty(StateNode)) ? StateNode.getNodeValue() : "");
						
						//STARTDATE
						Node startDateNode = ireTaskElement.getElementsByTagName("STARTDATE").item(0).getFirstChild();
						teIresTask.setStartDate((!ValueUtil.isEmpty(startDateNode)) ? startDateNode.getNodeValue() : "");
						
						//ENDDATE
						Node EndDateNode = ireTaskElement.getElementsByTagName("ENDDATE").item(0).getFirstChild();
						teIresTask.setEndDate((!ValueUtil.isEmpty(EndDateNode)) ? EndDateNode.getNodeValue() : "");
						
						//PROGRAM
						Node ProgramNode = ireTaskElement.getElementsByTagName("PROGRAM").item(0).getFirstChild();
						teIresTask.setProGram((!ValueUtil.isEmpty(ProgramNode)) ? ProgramNode.getNodeValue() : "");
						
						//ROUTECOUNT
						Node RouteCountNode = ireTaskElement.getElementsByTagName("ROUTECOUNT").item(0).getFirstChild();
						teIresTask.setRouteCount((!ValueUtil.isEmpty(RouteCountNode)) ? RouteCountNode.getNodeValue() : "");
						
						//PlanStartDate
						Node PlanStartDateNode = ireTaskElement.getElementsByTagName("PLANSTARTDATE").item(0).getFirstChild();
						teIresTask.setPlanStartDate((!ValueUtil.isEmpty(PlanStartDateNode)) ? PlanStartDateNode.getNodeValue() : "");
						
						//PlanEndDate
						Node PlanEndDateNode = ireTaskElement.getElementsByTagName("PLANENDDATE").item(0).getFirstChild();
						teIresTask.setPlanEndDate((!ValueUtil.isEmpty(PlanEndDateNode)) ? PlanEndDateNode.getNodeValue() : "");
						
						//DEVTYPE
						Node DevTypeNode = ireTaskElement.getElementsByTagName("DEVTYPE").item(0).getFirstChild();
						teIresTask.setDevType((!ValueUtil.isEmpty(DevTypeNode)) ? DevTypeNode.getNodeValue() : "");
						
						queryRouteSkillLogRvoList.add(teIresTask);
					}
					
				} else {
					//查询失败
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
				
			} else if(rootElement != null) {
				//系统异常
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	
	/**
	 * Opens the detail screen for one task after fetching its skill-table entries.
	 */
	private class LogItemClickListener implements View.OnClickListener {
		private TeIresTask teIresTask;
		
		public LogItemClickListener(TeIresTask teIresTask) {
			this.teIresTask = teIresTask;
		}
		
		public void onClick(View v) {
			DialogUtil.createProgressDialog(QueryRouteSkillLogActivity.this, null, null);
			
			// Comma-separated item lists sent as proName: the first for DEVTYPE "51", the second
			// for "10". Any other type leaves proName unset.
			String skillItems = "外观,门锁,蓝牌,箱内整洁,面板,端帽,法兰盘,防护泥,跳纤质量,废纤,标签情况,光缆固定,盘号标注";
			String skillItemsJz = "外观,面板,端帽,法兰盘,跳线质量,废纤,标签,光缆固定,缆牌,ODF架号,TM号";

			TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
			teSkillTableInfo.setGjId(String.valueOf(teIresTask.getGjId()));
			teSkillTableInfo.setGlTaskId(teIresTask.getId0());
			teSkillTableInfo.setUserId(user.getUserId());
			teSkillTableInfo.setDevType(teIresTask.getDevType());
			
			if("51".equals(teIresTask.getDevType())){
				teSkillTableInfo.setProName(skillItems);
			}else if("10".equals(teIresTask.getDevType())){
				teSkillTableInfo.setProName(skillItemsJz);
			}		
			
			
			List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
			// As in queryClickRun, the handler runs synchronously and its list is read straight
			// after handleMessage returns.
			SkillTableQueryOWnHasDoneInfoActivityHandler activityHandler = new SkillTableQueryOWnHasDoneInfoActivityHandler(QueryRouteSkillLogActivity.this, false);
			SkillTableQueryOWnHasDoneInfoActivityMessage activityMessage = new SkillTableQueryOWnHasDoneInfoActivityMessage(QueryRouteSkillLogActivity.this, teSkillTableInfo.toXml(teSkillTableInfo.getUserId()));
			Message message = activityMessage.createMessage(QueryRouteSkillLogActivity.this);
			activityHandler.handleMessage(message);
			teSkillTableInfoList =  activityHandler.getTeSkillTableInfoList();
			
			Bundle bundle = new Bundle();
			// The list is cast to Serializable for the Bundle, so the handler must return a
			// serializable list such as an ArrayList.
			bundle.putSerializable("teSkillTableInfoList", (Serializable)teSkillTableInfoList);
			bundle.putSerializable("teIresTask", teIresTask);
			// Reassigns the inherited intent field, the same one onCreate read its extras from.
			intent = new IntentBase(QueryRouteSkillLogActivity.this, QueryRouteSkillLogDetailActivity.class, bundle, cfg, user);
		
			startActivity(intent);
		}

	}
}
