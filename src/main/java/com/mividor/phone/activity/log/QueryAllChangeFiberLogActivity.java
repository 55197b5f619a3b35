/*
 * Shows the change-fiber log entries for a code, either typed into the box or passed in the
 * launching intent's "code" extra, as a list of rows, and opens a detail screen when a row is
 * tapped. Both the list query and the detail query start on a short-lived thread that posts a
 * Runnable, with a 500 ms delay, to a Handler created with the activity. That Handler belongs to
 * the UI thread, so the handler calls and all view updates run on the UI thread. Each query builds
 * an ActivityMessage, passes its Message to a handler's handleMessage, and then reads the results
 * and any Exp back from the handler or listener. Queried codes are kept in two '%'-separated text
 * files on the SD card, and one of them feeds the autocomplete box.
 */
package com.mividor.phone.activity.log;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.changefiber.QueryChangeFiberStateFromPFActivityHandler;
import com.mividor.phone.handler.log.QueryAllChangeFiberLogActivityHandler;
import com.mividor.phone.handler.log.QueryAllChangeFiberLogDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.changefiber.QueryChangeFiberStateFromPFActivityMessage;
import com.mividor.phone.message.log.QueryAllChangeFiberLogActivityMessage;
import com.mividor.phone.message.log.QueryAllChangeFiberLogDetailActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.StateInfo;
import com.mividor.phone.vo.service.log.QueryAllChangeFiberLogPvo;
import com.mividor.phone.vo.service.log.QueryAllChangeFiberLogRvo;
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 查询全部改纤日志
 */
public class QueryAllChangeFiberLogActivity extends ActivityBase {
	/**
	 * 更改熔接点查询线程
	 */
	private Handler queryHandler = new Handler();
	/**
	 * 查看更改日志详细信息线程
	 */
	private Handler logDetailClickHandler = new Handler();
	/**
	 * 已输入过的code
	 */
	private String existedCodes[];
	/**
	 * 要传到详细界面的stateInfo
	 */
	private StateInfo stateInfo;
	/**
	 * 要传到详细界面的teIresChangeFiberLog
	 */
	private TeIresChangeFiberLog teIresChangeFiberLog;
	
	/**
	 * QueryAllChangeFiberLogActivity界面加载时立刻显示全部日志
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// topTitleText is set before super.onCreate runs, so it already holds this screen's title
		// while the base class's onCreate executes.
		topTitleText = getString(R.string.log_query_all_changefiber);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_query_all_changefiber_log_activity);
		
		// The history file holds earlier codes joined by '%', so "X%Y" splits into the suggestions
		// {X, Y}, while an empty file splits into a single empty string.
		try {
			//取出文件中存放的以前查过的code，显示出联想框
			existedCodes = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt").split("%");
		} catch (FileNotFoundException e) {
			// With no file yet, suggestions start empty and an empty file is written, so later
			// reads in queryClickRun find one.
			existedCodes = new String[0];
			//没有缓存文件则创建
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			// Any other read error only prints the trace and leaves existedCodes unassigned.
			e.printStackTrace();
		}
		
		//从原界面（如资源管理查询界面）输入code跳转过来，赋给TextView
		AutoCompleteTextView autoCompleteTextViewCode = (AutoCompleteTextView)findViewById(R.id.log_query_all_changefiber_log_activity_code);
		// The watcher gets the codes read above; codes saved later in this session do not reach it
		// until the activity is created again.
		CompleteTextWatcher completeTextWatcherCode = new CompleteTextWatcher(this, autoCompleteTextViewCode, existedCodes, (short) 0);
		autoCompleteTextViewCode.addTextChangedListener(completeTextWatcherCode);
		((TextView)findViewById(R.id.log_query_all_changefiber_log_activity_code)).setText(intent.getStringExtra("code"));
		
		// Runs the first query at once with whatever code the intent supplied; with no extra the
		// box shows nothing and the query is sent with an empty code.
		queryClick(null);
	}
	
	/**
	 * 调用queryHandler
	 * @param view
	 */
	public void queryClick(View view) {
		// The progress dialog opens here on the UI thread, and the query work itself is put off to
		// queryClickRun.
		DialogUtil.createProgressDialog(this, null, null);
		try {
			QueryRunnable queryRunnable = new QueryRunnable();
			// The helper thread only posts the runnable and exits; because queryHandler was
			// created on the UI thread, queryClickRun runs there 500 ms later, which is what lets
			// it touch views.
			Thread t = new Thread() {
				public void run() {
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		}catch (Exception e1) {
			
		}
	}
	
	/**
	 * 为queryHandler服务
	 */
	private void queryClickRun() {
		//查询条件
		QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo = new QueryAllChangeFiberLogPvo();
		// The code is read from the box when the delayed runnable runs, not at the moment of the
		// click.
		queryAllChangeFiberLogPvo.setCode(((AutoCompleteTextView)findViewById(R.id.log_query_all_changefiber_log_activity_code)).getText().toString());
		
		ActivityMessage activityMessage = new QueryAllChangeFiberLogActivityMessage(queryAllChangeFiberLogPvo);
		Message message = activityMessage.createMessage(this);
		
		// A new handler and listener are built for each query, so results from one query cannot
		// carry over into the next.
		ActivityHandler activityHandler = new QueryAllChangeFiberLogActivityHandler(this);
		QueryChangeFiberLogActivityMessageListener doActivityMessageListener = new QueryChangeFiberLogActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// Results are read right after handleMessage returns, so this code needs the handler to
		// have called the listener's doMessage inside that call.
		activityHandler.handleMessage(message);
		
		List<QueryAllChangeFiberLogRvo> queryAllChangeFiberLogRvoList = doActivityMessageListener.getQueryAllChangeFiberLogRvoList();
		Exp queryChangeFiberLogExp = activityHandler.getExp();
		// On any error recorded by the handler or listener the method returns before the layout is
		// cleared, so rows from the previous query stay on screen.
		if (queryChangeFiberLogExp != null) {
			return;
		}
		
		LinearLayout logLayout = (LinearLayout)findViewById(R.id.log_query_all_changefiber_log_activity_log_layout);
		// Old rows are removed only after a successful query; an empty result list leaves the
		// layout cleared and the column headers as they were.
		logLayout.removeAllViews();
		
		for (int i = 0; i < queryAllChangeFiberLogRvoList.size(); i++) {
			
			// Headers follow the first row's dgflag only and are set again on every pass; "1"
			// shows only the change-fiber header, and any other value shows the three change-line
			// and change-dk headers instead.
			if ("1".equals(queryAllChangeFiberLogRvoList.get(0).getDgflag())) {
				TextView changefiberTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changefiber_title);
				changefiberTitleIssave.setVisibility(View.VISIBLE);
				
				TextView changelineTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changeline_title);
				changelineTitleIssave.setVisibility(View.GONE);
				
				TextView changeLineTitleLineIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changeline_title_line);
				changeLineTitleLineIssave.setVisibility(View.GONE);
				
				TextView changedkTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changedk_title);
				changedkTitleIssave.setVisibility(View.GONE);
			}else {
				TextView changefiberTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changefiber_title);
				changefiberTitleIssave.setVisibility(View.GONE);
				
				TextView changelineTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changeline_title);
				changelineTitleIssave.setVisibility(View.VISIBLE);
				
				TextView changeLineTitleLineIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changeline_title_line);
				changeLineTitleLineIssave.setVisibility(View.VISIBLE);
				
				TextView changedkTitleIssave = (TextView) findViewById(R.id.log_query_all_changefiber_log_activity_changedk_title);
				changedkTitleIssave.setVisibility(View.VISIBLE);
				
			}
			
			//直线条
			TextView hTextView = new TextView(this);
			// Each row is preceded by a 1-pixel divider in the list_line colour.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);
			
			QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo = queryAllChangeFiberLogRvoList.get(i);
			// With a null parent the item layout's root attributes are not applied, and addView
			// gives it the LinearLayout's default parameters.
			View logItemView = LayoutInflater.from(this).inflate(R.layout.log_query_all_changefiber_log_item, null);
			
			((TextView) logItemView.findViewById(R.id.log_query_all_changefiber_log_item_loginname)).setText(queryAllChangeFiberLogRvo.getLoginname());
			((TextView) logItemView.findViewById(R.id.log_query_all_changefiber_log_item_username)).setText(queryAllChangeFiberLogRvo.getUsername());
			((TextView) logItemView.findViewById(R.id.log_query_all_changefiber_log_item_department)).setText(queryAllChangeFiberLogRvo.getDepartMent());
			((TextView) logItemView.findViewById(R.id.log_query_all_changefiber_log_item_code)).setText(queryAllChangeFiberLogRvo.getCode());
			
			// The time column follows the row's own dgflag: "1" shows opertime, "2" shows
			// changetime, and any other value leaves it blank.
			String time = "";
			if ("1".equals(queryAllChangeFiberLogRvo.getDgflag())) {
				time = queryAllChangeFiberLogRvo.getOpertime();
			}else if ("2".equals(queryAllChangeFiberLogRvo.getDgflag())) {
				time = queryAllChangeFiberLogRvo.getChangetime();
			}
			((TextView) logItemView.findViewById(R.id.log_query_all_changefiber_log_item_opertime)).setText(time);
			
			// The flag columns again follow the first row's dgflag, so every row uses the same
			// column set as the headers, even if its own dgflag differs.
			if ("1".equals(queryAllChangeFiberLogRvoList.get(0).getDgflag())) {
				TextView changefiberIssave = (TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changefiber_whetherfile);
				// An issave of "1" is shown as 是, and any other value, including empty or null, as
				// 否.
				if ("1".equals(queryAllChangeFiberLogRvo.getIssave())) {
					changefiberIssave.setText("是");
				}else {
					changefiberIssave.setText("否");
				}
				changefiberIssave.setVisibility(View.VISIBLE);
			}else {
				((TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changeline_whetherfile)).setVisibility(View.VISIBLE);
				((TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changedk_whetherfile)).setVisibility(View.VISIBLE);
				((TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changeline_line)).setVisibility(View.VISIBLE);
				
				((TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changeline_whetherfile)).setText(getyesnoby10(queryAllChangeFiberLogRvo.getChangelineSucflag()));
				((TextView)logItemView.findViewById(R.id.log_query_all_changefiber_log_item_changedk_whetherfile)).setText(getyesnoby10(queryAllChangeFiberLogRvo.getChangedkSucflag()));
			}
			
			// The listener keeps this row's query and result objects, so a tap opens the details
			// of exactly this entry.
			logItemView.setOnClickListener(new LogItemClickListener(queryAllChangeFiberLogPvo, queryAllChangeFiberLogRvo));
			
			logLayout.addView(hTextView);
			// Divider first, then item, so a divider also sits above the first row.
			logLayout.addView(logItemView);
		}
		
		//存储查询过的code，以供输入提示
		try {
			// Only non-empty codes are remembered, and in the log-query history file, not in the
			// file the detail path below updates.
			if (!ValueUtil.isEmpty(queryAllChangeFiberLogPvo.getCode())) {
				String existedCode = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt");
				// This matches whole codes between the % separators. With "A12%B" stored,
				// querying "12" saves it. Otherwise the file "A%B" becomes "C%A%B" for code
				// C.
				if (!("%" + existedCode + "%").contains("%" + queryAllChangeFiberLogPvo.getCode() + "%")) {
					// New codes are put at the front, so the latest distinct code is suggested
					// first; codes already stored keep their place.
					FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", queryAllChangeFiberLogPvo.getCode() + "%" + existedCode);
				}
			}
		} catch (FileNotFoundException e) {
			// A file error here only prints the trace; the rows already shown are not affected.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 把更改成功标志转换为显示文字
	 */
	private String getyesnoby10 (String sucflag) {
		// "1" gives 否, "-1" gives 更改失败 and "3" gives 是; any other value, such as "" or "2", gives
		// an empty cell, and a null flag throws because equals is called on it.
		return sucflag.equals("1") ? "否" : sucflag.equals("-1") ? "更改失败": sucflag.equals("3") ? "是" : "";
	}
	
	/**
	 * 把操作系统标志转换为显示文字
	 */
	private String getopersystemby12 (String opersystem) {
		// Only "1" maps to 手机端; every other value, including "", is shown as webgis端.
		return opersystem.equals("1") ? "手机端": "webgis端";
	}
	
	/**
	 * 查看更改日志详细信息线程提供runnable
	 */
	private class LogDetailClickRunnable implements Runnable{
		
		private QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo;
		private QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo;
		
		/**
		 * 带查询条件和查询结果的的构造函数
		 * @param queryAllChangeFiberLogpvo
		 * @param queryAllChangeFiberLogRvo
		 */
		public LogDetailClickRunnable(QueryAllChangeFiberLogPvo queryAllChangeFiberLogpvo ,QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo) {
			// Holds the tapped row's query conditions and result until the delayed runnable passes
			// them to logDetailClickRun on the UI thread.
			this.queryAllChangeFiberLogPvo = queryAllChangeFiberLogpvo;
			this.queryAllChangeFiberLogRvo = queryAllChangeFiberLogRvo;
		}
		
		@Override
		public void run() {
			logDetailClickRun(queryAllChangeFiberLogPvo, queryAllChangeFiberLogRvo);
		}
		
	}
	
	/**
	 * 为logDetailClickHandler服务
	 */
	private void logDetailClickRun(QueryAllChangeFiberLogPvo queryAllChangeFiberLogpvo,
			QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo) {

			// Runs on the UI thread through logDetailClickHandler and makes two queries in turn,
			// the log detail and then the state for the same code; the detail screen opens only if
			// both succeed.
			QueryAllChangeFiberLogDetailActivityHandler activityHandler = new QueryAllChangeFiberLogDetailActivityHandler(this, false);
			ActivityMessage activityMessage = new QueryAllChangeFiberLogDetailActivityMessage(queryAllChangeFiberLogRvo);

			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			// The detail result is stored in the field before the error check, so a failed query
			// still replaces any earlier value.
			teIresChangeFiberLog = activityHandler.getTeIresChangeFiberLog();
			Exp queryLogDetailExp = activityHandler.getExp();
			if (queryLogDetailExp != null) {
				// On a detail-query error the dialog opened by onClick is closed before returning.
				DialogUtil.cancelProgressDialog();
				return;
			}
			
			
			//查询详细的状态信息
			/**
			 * 查询重要信息
			 */
			Bundle bundle = new Bundle();
			QueryChangeFiberStateFromPFActivityHandler stateactivityHandler = new QueryChangeFiberStateFromPFActivityHandler(this);
			// The state query uses the code of the tapped row, not the text in the search box.
			String code = queryAllChangeFiberLogRvo.getCode();
			ActivityMessage stateactivityMessage = new QueryChangeFiberStateFromPFActivityMessage(code);
			Message statemessage = stateactivityMessage.createMessage(this);
			stateactivityHandler.handleMessage(statemessage);
			// stateInfo is likewise stored before its Exp is checked; on error the method returns
			// without starting the detail screen.
			stateInfo = stateactivityHandler.getStateInfo();
			Exp exp = stateactivityHandler.getExp();
			if (exp != null) {
				return;
			}
			
			//把已经查过的code放在最前面
			try {
				if (!ValueUtil.isEmpty(code)) {
					// This history is kept latest-first: a repeated code is moved to the front,
					// whereas the log-query file leaves an existing code where it is.
					String existedCode = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt");
					// Every copy of the code is removed before it goes to the front. For example,
					// "A%B%C" with code B becomes "A%C" and then "B%A%C". Any longer code that
					// contains B is kept whole. An empty file ends up as "B%".
					String wrappedCode = "%" + existedCode + "%";
					// A loop is needed because String.replace does not rescan: in "%B%B%" the two
					// matches share the middle '%', so one pass leaves "%B%" and a second pass
					// leaves "%".
					while (wrappedCode.contains("%" + code + "%")) {
						wrappedCode = wrappedCode.replace("%" + code + "%", "%");
					}
					// Strips the added outer '%' characters; a result of just "%", from a file
					// that held only this code, becomes "", so "B" is written back as "B%".
					existedCode = wrappedCode.length() > 1 ? wrappedCode.substring(1, wrappedCode.length() - 1) : "";
					FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt", code + "%" + existedCode);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Both query results go into the bundle as Serializable values, with the row's issave
			// under "Saveflag" and its dgflag under "dgflag".
			bundle.putSerializable("stateInfo", stateInfo);
			bundle.putSerializable("teIresChangeFiberLog", teIresChangeFiberLog);
			bundle.putString("Saveflag", queryAllChangeFiberLogRvo.getIssave());
			bundle.putString("dgflag", queryAllChangeFiberLogRvo.getDgflag());
			
			// IntentBase also carries this activity's configuration and logged-in user to the
			// detail screen.
			IntentBase intent = new IntentBase(this, QueryAllChangeFiberLogDetailActivity.class, bundle, getCfg(), getLoginUser());
			startActivity(intent);
	}
	
	/**
	 * 日志条目的点击事件
	 * 
	 */
	private class LogItemClickListener implements View.OnClickListener {

		private QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo;
		private QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo;
		
		public LogItemClickListener (QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo, QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo) {
			this.queryAllChangeFiberLogRvo = queryAllChangeFiberLogRvo;
			this.queryAllChangeFiberLogPvo = queryAllChangeFiberLogPvo;
		}
		
		@Override
		public void onClick(View v) {
			// The dialog opens on the UI thread when the row is tapped; the queries follow 500 ms
			// later through logDetailClickHandler, which was created on the UI thread.
			DialogUtil.createProgressDialog(QueryAllChangeFiberLogActivity.this, null, null);
			QueryAllChangeFiberLogPvo queryAllChangeFiberLogPvo = new QueryAllChangeFiberLogPvo();
			queryAllChangeFiberLogPvo.setCode(queryAllChangeFiberLogPvo.getCode());
			
			try {
				LogDetailClickRunnable logDetailClickRunnable = new LogDetailClickRunnable(queryAllChangeFiberLogPvo, queryAllChangeFiberLogRvo);
				// As in queryClick, this thread only posts the runnable and ends; the queries do
				// not run on it.
				Thread t = new Thread() {
					public void run() {
						logDetailClickHandler.postDelayed(logDetailClickRunnable, 500);
					}
				};
				t.start();
			}catch (Exception e){
				
			}
		}
		
	}
	
	/**
	 * queryHandler提供runnable
	 */
	private class QueryRunnable implements Runnable {

		@Override
		public void run() {
			// queryClickRun is reached only through this runnable posted to queryHandler.
			queryClickRun();
		}
		
	}
	
	/**
	 * 查询信息返回后对返回信息的处理
	 *
	 */
	private class QueryChangeFiberLogActivityMessageListener implements IDoActivityMessageListener {

		private List<QueryAllChangeFiberLogRvo> queryAllChangeFiberLogRvoList;
		private ActivityHandler activityHandler;
		
		public QueryChangeFiberLogActivityMessageListener(ActivityHandler activityHandler) {
			// The handler is kept so that parse errors and server errors can be recorded with
			// setExp, where queryClickRun reads them.
			this.activityHandler = activityHandler;
		}
		
		public List<QueryAllChangeFiberLogRvo> getQueryAllChangeFiberLogRvoList () {
			// Stays null until doMessage parses a reply whose SUCCESS and FLAG are both "1"; such
			// a reply with no CHANGEFIBERLOG elements gives an empty list.
			return queryAllChangeFiberLogRvoList;
		}
		
		@Override
		public void doMessage(Message message) {
			// The message object is expected to carry the raw XML reply as a String.
			String result = (String)message.obj;
			String success = "";
			Element rootElement = null;
			try {
				rootElement = new DomReadBase(result).getRoot();
				// SUCCESS is the text of the first SUCCESS element; if parsing or this lookup
				// fails, success stays "" and the exception is recorded as IO_EXP or XML_EXP.
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			
			if ("1".equals(success)) {
				// With SUCCESS "1", a FLAG of "1" means rows follow; any other FLAG is treated as
				// a server error and its ERROR text is recorded.
				if ("1".equals(rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue())) {
					queryAllChangeFiberLogRvoList = new ArrayList<QueryAllChangeFiberLogRvo>();
					Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
					// Entries are all CHANGEFIBERLOG descendants of the first QUERYRESULT in
					// document order, which is also the order the rows are shown.
					NodeList logNodeList = queryResultElement.getElementsByTagName("CHANGEFIBERLOG");
					
					for (int i = 0; i < logNodeList.getLength(); i++) {
						QueryAllChangeFiberLogRvo queryAllChangeFiberLogRvo = new QueryAllChangeFiberLogRvo();
						
						// ID0, CODE, LOGINNAME, USERNAME, ISGD, CZXT and DGFLAG are read directly
						// and each needs a text child; the other fields fall back to "" when
						// ValueUtil.isEmpty reports the node empty.
						queryAllChangeFiberLogRvo.setId0(((Element)logNodeList.item(i)).getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue());
						queryAllChangeFiberLogRvo.setCode(((Element)logNodeList.item(i)).getElementsByTagName("CODE").item(0).getFirstChild().getNodeValue());
						queryAllChangeFiberLogRvo.setLoginname(((Element)logNodeList.item(i)).getElementsByTagName("LOGINNAME").item(0).getFirstChild().getNodeValue());
						queryAllChangeFiberLogRvo.setUsername(((Element)logNodeList.item(i)).getElementsByTagName("USERNAME").item(0).getFirstChild().getNodeValue());
						Node departMentTmpNode = ((Element)logNodeList.item(i)).getElementsByTagName("DEPARTMENT").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setDepartMent(ValueUtil.isEmpty(departMentTmpNode) ? "" : departMentTmpNode.getNodeValue());
						Node operTimeNode = ((Element)logNodeList.item(i)).getElementsByTagName("OPERTIME").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setOpertime(ValueUtil.isEmpty(operTimeNode) ? "" : operTimeNode.getNodeValue());
						// ISGD is stored as issave and CZXT as opersystem.
						queryAllChangeFiberLogRvo.setIssave(((Element)logNodeList.item(i)).getElementsByTagName("ISGD").item(0).getFirstChild().getNodeValue());
						queryAllChangeFiberLogRvo.setOpersystem(((Element)logNodeList.item(i)).getElementsByTagName("CZXT").item(0).getFirstChild().getNodeValue());
						queryAllChangeFiberLogRvo.setDgflag(((Element)logNodeList.item(i)).getElementsByTagName("DGFLAG").item(0).getFirstChild().getNodeValue());
						
						// CHANGETIME goes into changetime, which queryClickRun shows for rows with
						// dgflag "2".
						Node changeLineNode = ((Element)logNodeList.item(i)).getElementsByTagName("CHANGETIME").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setChangetime(ValueUtil.isEmpty(changeLineNode) ? "" : changeLineNode.getNodeValue());
						
						Node changeDkIssaveNode = ((Element)logNodeList.item(i)).getElementsByTagName("CHANGEDKISSAVE").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setChangeDkIssave(ValueUtil.isEmpty(changeDkIssaveNode) ? "" : changeDkIssaveNode.getNodeValue());
						
						Node changeLineSucflagNode = ((Element)logNodeList.item(i)).getElementsByTagName("CHANGELINESUCFLAG").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setChangelineSucflag(ValueUtil.isEmpty(changeLineSucflagNode) ? "" : changeLineSucflagNode.getNodeValue());
						
						Node changeDkSucflagNode = ((Element)logNodeList.item(i)).getElementsByTagName("CHANGEDKSUCFLAG").item(0).getFirstChild();
						queryAllChangeFiberLogRvo.setChangedkSucflag(ValueUtil.isEmpty(changeDkSucflagNode) ? "" : changeDkSucflagNode.getNodeValue());
						
						queryAllChangeFiberLogRvoList.add(queryAllChangeFiberLogRvo);
					}
					
				} else {
					// Server-side failures get the prefix "100000: " in front of the ERROR text.
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
					return;
				}
			} else if (rootElement != null && activityHandler.getExp() == null) {
				// 解析失败时异常已在上面记录
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
				// Here the reply parsed but SUCCESS was not "1", so the ErrInfo text is recorded;
				// the list stays null and queryClickRun returns on the Exp.
				return;
			}
		}
		
	}
}
