/*
 * Lists the user's 设备整治 tasks and lets the user search devices by type and code, page by page,
 * then start work on a listed task or on a checked device. onCreate builds the search controls,
 * loads saved code suggestions from a file and loads the task list into linearLayout
 * synchronously; show adds one clickable row per task. Each click starts a short thread that posts
 * a Runnable to a Handler created with the activity, after a delay, so the progress dialog shows
 * before the work runs. Both the task path and the device path end in devClickRun, which inserts a
 * task record, fetches already-handled terminal data and starts a DzActivityHandler. queryClickRun
 * starts a fresh search and request_more appends the next page, sharing devList, curPage and
 * countPage.
 */
package com.mividor.phone.activity.routinginspection;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.query.QueryEntityByBmActivityHandler;
import com.mividor.phone.handler.routinginspection.DeleteTaskActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityHandler;
import com.mividor.phone.handler.routinginspection.InsertTaskIntoDbOwnActivityHandler;
import com.mividor.phone.handler.routinginspection.QueryTaskListByGlyActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.query.QueryEntityByBmActivityMessage;
import com.mividor.phone.message.routinginspection.DeleteTaskActivityMessage;
import com.mividor.phone.message.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityMessage;
import com.mividor.phone.message.routinginspection.InsertTaskIntoDbOwnActivityMeassage;
import com.mividor.phone.message.routinginspection.QueryTaskListByGlyActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.query.Dev;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 *功能说明：设备整治任务列表与设备查询
 */
public class DevActivity extends ActivityBase{
	/**
	 * Handler for the latest device search; queryClickRun and request_more each replace it with a
	 * new instance.
	 */
	private ActivityHandler activityHandler;
	/**
	 * Devices shown as checkboxes; index i here matches checkbox id i, and request_more appends
	 * later pages to this same list.
	 */
	private List<Dev> devList;
	private ActivityMessage queryactivityMessage;
	private RadioGroup radioGroup;
	/**
	 * Only read by the type spinner listener; the methods below read the text box into local
	 * variables of the same name instead.
	 */
	private String devval1;
	private AutoCompleteTextView devval1AutoText;
	/**
	 * Suggestion codes read from the saved file, split on "%", and handed to the
	 * CompleteTextWatcher.
	 */
	private String[] existedBms;
	private Spinner devTypeSpinner;
	/**
	 * Total page count as text from the last search reply, compared with curPage to decide whether
	 * the more button shows.
	 */
	private String countPage;
	private EditText routeInfoText;
	/**
	 * These Handlers are built when the activity object is created, so the Runnables posted from
	 * the worker threads below run on that thread's looper.
	 */
	private Handler queryHandler=new Handler();
	/**
	 * Page number of the last request: queryClickRun sets it to 1 and request_more adds one before
	 * each request.
	 */
	private int curPage =1;
	private LinearLayout linearLayout=null;
	Button btnMore=null;
	private Handler routeInfoHandler = new Handler();
	private Handler devClickHandler = new Handler();
	/**
	 * Replaced by every task list reload, in queryTaskList and after a delete.
	 */
	List<TeIresTask> teIresTaskList = new ArrayList<TeIresTask>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before the base class's onCreate runs, so the title is already in place at that
		// point.
		topTitleText = getString(R.string.routing_inspection_dev);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.routinginspection_skilltable_activity);

		linearLayout=(LinearLayout) findViewById(R.id.route_skill_result_layout);
		btnMore=(Button)findViewById(R.id.request_more_of_entity_skill);

		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);

		// The spinner offers only the labels in devTypeStrings, which is currently the single
		// entry 光交接箱.
		ArrayAdapter<String> devTypeArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				devTypeStrings);
		devTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		devTypeSpinner = (Spinner)findViewById(R.id.query_entity_query_activity_devtype1);
		devTypeSpinner.setAdapter(devTypeArrayAdapter);
		devTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears the text only when the field devval1 is the empty string.
				if ("".equals(devval1)) {
					devval1AutoText.setText("");
				}
				// 在类型改变的时候 应该清空自动完成文字框

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		try {
			String existedBmsString = "";
			// The file holds codes joined by "%", so "A%B" becomes {"A","B"}; an empty file gives
			// a one-element array holding "".
			existedBmsString = FileUtil
					.readFileDataFromSDCard("/sdcard/mividor/loveres","MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt");
			existedBms = (existedBmsString).split("%");

		} catch (FileNotFoundException e1) {
			// A missing file yields no suggestions, and an empty file is written so that the next
			// read succeeds.
			existedBms = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt", "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		CompleteTextWatcher completeTextWatcherBm = new CompleteTextWatcher(this,
				devval1AutoText, existedBms,
				(short) 1);
		devval1AutoText.addTextChangedListener(completeTextWatcherBm);
		// Runs after the layout and watcher are set up because it adds views to linearLayout right
		// away.
		queryTaskList();
	}

	//数据查询点击事件
	public void queryClick(View view){//以较快响应显示进度条
		// Hides the keyboard and shows the dialog first; the real query runs 500 ms later on the
		// Handler's looper through EntityRunnable.
		PhoneSystemServiceUtil.hideKeyboard(this, devval1AutoText);
		DialogUtil.createProgressDialog(this, null, null);

		try {
			final Runnable entityRunnable = new EntityRunnable(view);
			Thread t = new Thread() {
				@Override
				public void run() {
					queryHandler.postDelayed(entityRunnable, 500);
				}
			};
			t.start();
		} catch (Exception queryExp) {
		}
	}

	/**
	 * Adds a one-pixel divider and a header row naming the six columns; show fills matching rows
	 * below it.
	 */
	private void addTitle() {
		//加线
		TextView hTextView = new TextView(this);
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setHeight(1);
		hTextView.setBackgroundResource(R.color.list_line);

		// 加结果标题
		View resultItemView = LayoutInflater.from(this).inflate(
				R.layout.route_skill_fpby_gly_title_item, null);

		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_xh)).setText("序号"); // 序号
		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_gjbm)).setText("光交编码 "); // 光交编码
		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_gjmc)).setText("光交名称 "); // 光交名称
		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_endtime)).setText("计划时间"); // 计划时间
		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_routecount)).setText("巡检次数"); // 巡检次数
		((TextView) resultItemView
				.findViewById(R.id.route_skill_fpby_gly_title_rate)).setText("完成率"); // 完成率
		linearLayout.addView(hTextView);
		linearLayout.addView(resultItemView);
	}

	/**
	 * Adds a caption, then requests this user's 设备整治 tasks and reads the handler's error text and
	 * task list right after handleMessage returns.
	 */
	private List<TeIresTask> queryTaskList() {

		//加计划管理员计划任务描述
		TextView hTextViewByGly = new TextView(this);
		ViewGroup.LayoutParams hTextParamsByGly = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextViewByGly.setLayoutParams(hTextParamsByGly);
		hTextViewByGly.setText("您本月的整治计划安排如下：");
		hTextViewByGly.setTextColor(Color.BLACK);
		linearLayout.addView(hTextViewByGly);

		String proGram = "设备整治";
		QueryTaskListByGlyActivityHandler activityHandler = new QueryTaskListByGlyActivityHandler(this,false);
		// The user id string is parsed as an Integer for the message.
		ActivityMessage activityMessage = new QueryTaskListByGlyActivityMessage(this, Integer.valueOf(user.getUserId()),proGram);
		Message message = activityMessage.createMessage(this);
		activityHandler.handleMessage(message);
		activityHandler.getExp();
		String errorInfo = activityHandler.getError();
		teIresTaskList = activityHandler.getTeIresTaskList();

		// A non-empty error shows a dialog and draws no rows; with no error, the header and rows
		// are added only when at least one task came back.
		if (!ValueUtil.isEmpty(errorInfo)) {
			DialogUtil.oneAlertDialog(
					DevActivity.this,
					"查询任务列表失败+“"+errorInfo+"”",
					"温馨提示", null, null);
			DialogUtil.cancelProgressDialog();
		} else{	if (teIresTaskList.size() > 0) {
			addTitle();
			show(teIresTaskList);
		}
		}

		return teIresTaskList;
	}

	/**
	 * For each task adds a divider and a row: number i+1, cabinet code and name, plan date, route
	 * count and state.
	 */
	public  void show(List<TeIresTask> teIresTaskList) {
		//遍历展示任务信息
		for (int i = 0; i < teIresTaskList.size(); i++) {
			//加线
			TextView hTextView = new TextView(DevActivity.this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			TeIresTask teIresTask = teIresTaskList.get(i);
			// 加结果标题
			View resultItemView = LayoutInflater.from(DevActivity.this)
					.inflate(R.layout.route_skill_fpby_gly_result, null);

			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_xh))
					.setText(String.valueOf(i+1)); // 序号

			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_gjbm))
					.setText(teIresTask.getGjBm()); // 光交编码

			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_gjmc))
					.setText(teIresTask.getGjMc()); // 光交名称
			//计划时间 有管理员时附带管理员名称
			String date = "";
			// With an admin name the cell reads date plus name in brackets, for example plan date
			// D and admin A give "D(A)"; otherwise just the date.
			if(!ValueUtil.isEmpty(teIresTask.getUsernameGly())){
				date = teIresTask.getPlanStartDate()+"("+teIresTask.getUsernameGly() +")";
			}else{
				date = teIresTask.getPlanStartDate();
			}
			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_endtime))
					.setText(date); // 计划时间

			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_routecount))
					.setText(String.valueOf(teIresTask.getRouteCount())); // 巡检次数

			((TextView) resultItemView
					.findViewById(R.id.route_skill_fpby_gly_result_rate))
					.setText(teIresTask.getState()); // 完成率

			resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			linearLayout.addView(hTextView);
			linearLayout.addView(resultItemView);
			// A tap opens the task through RouteInfoRunnable; a long press offers deletion of this
			// task.
			resultItemView.setOnClickListener(new TaskItemOnClick(linearLayout,teIresTask));
			resultItemView.setOnLongClickListener(new TaskOnLongClickListener(teIresTask));
		}
	}

	/**
	 * Runs through EntityRunnable from queryClick; always asks for page 1 and rebuilds the
	 * checkbox group from scratch.
	 */
	public void queryClickRun(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		Button btnMore = (Button) findViewById(R.id.request_more_of_entity_skill);
		String devval1 = devval1AutoText.getText().toString();
		// 新的查询从第一页开始
		curPage = 1;
		// Turns the spinner label into the numeric type sent with the query; with the only label
		// 光交接箱 this is 51.
		int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem()
				.toString());
		queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt,
				devval1, "1");
		Message message = queryactivityMessage
				.createMessage(DevActivity.this);
		activityHandler = new QueryEntityByBmActivityHandler(
				DevActivity.this);
		// The listener parses the reply inside handleMessage, and its device list and page count
		// are read back right after.
		IDoActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(
				activityHandler);
		activityHandler
				.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		devList = ((QueryEntityByBmActivityMessageListener) doActivityMessageListener)
				.getDevList();
		countPage = ((QueryEntityByBmActivityMessageListener) doActivityMessageListener)
				.getCountPage(); 
		// countPage is null when the reply had no success flag. This method shows the button
		// only for more than one page and hides it otherwise.
		btnMore.setVisibility(View.INVISIBLE);
		if (countPage != null) {
			// For example countPage "3" shows the button, while "1" keeps it hidden.
			if (Integer.valueOf(countPage) > 1) {
				btnMore.setVisibility(View.VISIBLE);
			}
		}
		if (radioGroup == null) {
			radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group_skill); //加载查询结果展示
		}
		radioGroup.removeAllViews();
		for (int i = 0; i < devList.size(); i++) {
			Dev dev = devList.get(i);
			CheckBox checkBoxButton = new CheckBox(this);
			ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			checkBoxButton.setLayoutParams(radioButtonParams);
			// The checkbox id is the list index, so id i refers to devList.get(i).
			checkBoxButton.setId(i);
			// Shows "name(code)" when a name exists, otherwise the code alone.
			if (ValueUtil.isEmpty(dev.getMc()))
				checkBoxButton.setText(dev.getBm());
			else
				checkBoxButton.setText(dev.getMc() + "(" + dev.getBm()
						+ ")");
			// Stores the numeric type on the Dev; devClickRun later copies it into DzInfo.
			dev.setDevtype(String.valueOf(devTypeInt));
			checkBoxButton.setTextColor(Color.parseColor("#000000"));
			checkBoxButton
					.setOnClickListener(new EntityRadioButtonOnClickListener(
							dev));
			radioGroup.addView(checkBoxButton);
		}

	}

	/**
	 * Fetches page curPage+1 with the same type and code text, then redraws every device collected
	 * so far.
	 */
	public void request_more(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		List<String> errInfoListVal = new ArrayList<String>();

		int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem()
				.toString());
		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);
		String devval1 = devval1AutoText.getText().toString();
		// Raised before the request, so the message asks for the new page number.
		curPage += 1; // 加载下一页
		queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt,
				devval1, String.valueOf(curPage));
		Message message = queryactivityMessage.createMessage(this);
		activityHandler = new QueryEntityByBmActivityHandler(this);
		IDoActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(
				activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		List<Dev> devListnew = ((QueryEntityByBmActivityMessageListener) doActivityMessageListener)
				.getDevList();
		// Appends to the list built by queryClickRun, so that method must have run first. The
		// whole group is then rebuilt so checkbox ids stay equal to list indexes across pages. A
		// failed request leaves devListnew null and adds nothing.
		if (devListnew != null) devList.addAll(devListnew);
		countPage = ((QueryEntityByBmActivityMessageListener) doActivityMessageListener)
				.getCountPage();
		btnMore.setVisibility(View.VISIBLE);
		// Hides the button when the reply had no page count or the last page has been reached;
		// with countPage "3", page 2 keeps it shown and page 3 hides it.
		if (countPage == null || Integer.valueOf(countPage) == curPage) {
			btnMore.setVisibility(View.INVISIBLE);
		}
		if (radioGroup == null) {
			radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group);
		}
		radioGroup.removeAllViews();
		for (int i = 0; i < devList.size(); i++) {
			Dev dev = devList.get(i);
			CheckBox checkButton = new CheckBox(this);
			ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			checkButton.setLayoutParams(radioButtonParams); // 添加布局

			checkButton.setId(i);
			if (ValueUtil.isEmpty(dev.getMc()))
				checkButton.setText(dev.getBm());
			else
				checkButton
						.setText(dev.getMc() + "(" + dev.getBm() + ")");
			dev.setDevtype(String.valueOf(devTypeInt));
			checkButton.setTextColor(Color.parseColor("#000000"));
			checkButton
					.setOnClickListener(new EntityRadioButtonOnClickListener(
							dev));
			radioGroup.addView(checkButton);
		}
		DialogUtil.cancelProgressDialog();

	}

	/**
	 * Maps a device type label to its numeric code by exact string match; any unmatched label
	 * gives 0, and 分线盒 and 直配分线盒 both give 85.
	 */
	private int convertDevType(String devTypeString) {
		int devTypeInt = 0;
		if ("光分路器".equals(devTypeString))
			devTypeInt = 54;
		else if ("光分纤盒".equals(devTypeString))
			devTypeInt = 52;
		else if ("光交接箱".equals(devTypeString))
			devTypeInt = 51;
		else if ("光终端盒".equals(devTypeString))
			devTypeInt = 50;
		else if ("ODF".equals(devTypeString))
			devTypeInt = 87;
		else if ("ONU".equals(devTypeString))
			devTypeInt = 57;
		else if ("交接箱".equals(devTypeString))
			devTypeInt = 26;
		else if ("分线盒".equals(devTypeString))
			devTypeInt = 85;
		else if ("综合配线箱".equals(devTypeString))
			devTypeInt = 53;
		else if ("DP群".equals(devTypeString))
			devTypeInt = 20;
		else if ("配线架".equals(devTypeString) || "MDF".equals(devTypeString))
			devTypeInt = 86;
		else if ("IDF".equals(devTypeString))
			devTypeInt = 88;
		else if ("光纤总配线架".equals(devTypeString))
			devTypeInt = 129;
		else if ("人手井".equals(devTypeString))
			devTypeInt = 14;
		else if ("电杆".equals(devTypeString))
			devTypeInt = 16;
		else if ("机房".equals(devTypeString))
			devTypeInt = 11;
		else if ("直配分线盒".equals(devTypeString))
			devTypeInt = 85;
		else if ("局向".equals(devTypeString))
			devTypeInt = 40;
		return devTypeInt;
	}

	private final static String[] devTypeStrings = { "光交接箱" };

	/**
	 * Carries the tapped view into queryClickRun once the Handler runs this.
	 */
	private class EntityRunnable implements Runnable {
		private View view;

		public EntityRunnable(View view) {
			this.view = view;
		}

		public void run() {
			queryClickRun(view);
		}
	}

	/**
	 * Acts only when the tap leaves the box checked; unchecking does nothing.
	 */
	private class EntityRadioButtonOnClickListener implements
			View.OnClickListener {
		private Dev dev;
		public EntityRadioButtonOnClickListener(Dev dev) {

			this.dev = dev;
		}

		public void onClick(View view) {
			if (((CheckBox) view).isChecked()) {

				DialogUtil.createProgressDialog(DevActivity.this, null, null);

				try {
					// A device picked from the search has no listed task, so a blank TeIresTask
					// with id0 "0" is passed on to devClickRun instead.
					TeIresTask teIresTask = new TeIresTask();
					teIresTask.setId0("0");
					final Runnable snClickRunnable=new DevClickRunnable(teIresTask,dev,user.getUserId(),"设备整治");
					Thread t = new Thread() {
						@Override
						public void run() {
							devClickHandler.postDelayed(snClickRunnable, 500);
						}
					};
					t.start();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Collects one search reply: the parsed devices and page count are kept here for the caller to
	 * read after handleMessage.
	 */
	private class QueryEntityByBmActivityMessageListener implements
			IDoActivityMessageListener {

		private List<Dev> devList;
		private String countPage;
		private ActivityHandler activityHandler;

		public List<Dev> getDevList() {
			return this.devList;
		}

		public void setCountPage(String countPage) {
			this.countPage = countPage;
		}

		public String getCountPage() {
			return this.countPage;
		}

		public QueryEntityByBmActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		/**
		 * Reads SUCCESS from the reply XML; a parse failure records an IO or XML Exp on the
		 * handler and leaves success empty, which leads to the error branch.
		 */
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			// A new empty list on every call, so a failed reply yields an empty list and countPage
			// keeps its previous value.
			devList = new ArrayList<Dev>();
			try {
				rootElement = new DomReadBase(result).getRoot();
				Element successElement = (Element) rootElement
						.getElementsByTagName("SUCCESS").item(0);
				success = successElement.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp
						.getMessage()));

			} catch (Exception e) {
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e
						.getMessage()));
			}
			// Only "1" counts as success; any other value, including an empty one, goes to the
			// else branch.
			if ("1".equals(success)) {

				Element resultElement = (Element) rootElement
						.getElementsByTagName("QUERYRESULT").item(0);

				Element countPageElement = (Element) resultElement
						.getElementsByTagName("COUNTPAGE").item(0); // 获取页面数量属性
				NodeList devNodeList = resultElement
						.getElementsByTagName("DEV");
				for (int i = 0; i < devNodeList.getLength(); i++) {
					Element deveElement = (Element) devNodeList.item(i);
					Dev dev = new Dev();
					dev.setId0(deveElement.getElementsByTagName("ID0").item(0)
							.getFirstChild().getNodeValue()); // gid
					Node bmNode = deveElement.getElementsByTagName("BM").item(0)
							.getFirstChild();
					// An empty BM or MC element has no child node, and the field is then left
					// unset.
					if (bmNode != null) {
						dev.setBm(bmNode.getNodeValue());
					}
					Node mcNode = deveElement.getElementsByTagName("MC").item(0)
							.getFirstChild();
					if (mcNode != null) {
						dev.setMc(mcNode.getNodeValue());
					}

					devList.add(dev);
				}
				// Page count is taken from QUERYRESULT/COUNTPAGE after all DEV entries are added.
				setCountPage(countPageElement.getFirstChild().getNodeValue());
			} else {
				// 没有成功标志时，取返回的错误信息，无法解析则使用原始返回内容
				Exp exp;
				// The error text is prefixed "100000: " and taken from ErrInfo when the XML was
				// parsed, or from the raw reply text when parsing failed.
				this.activityHandler.setExp(exp = new Exp(Exp.EXP,
						"100000: "+(rootElement == null ? (String) message.obj
								: rootElement
										.getElementsByTagName("ErrInfo").item(0)
										.getFirstChild().getNodeValue())));
			}
		}

	}

	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent = new IntentBase(DevActivity.this, MainActivity.class,cfg,user);
		// The reorder-to-front flag brings an existing MainActivity in the task forward instead of
		// stacking a new one.
		intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * Second step of a task tap: builds a Dev from the task's cabinet fields and type, then
	 * schedules DevClickRunnable 500 ms later.
	 */
	private class RouteInfoRunnable implements Runnable {
		private TeIresTask teIresTask = null;//一条task

		public RouteInfoRunnable(TeIresTask teIresTask) {
			this.teIresTask = teIresTask;
		}

		public void run() {
			Dev dev = new Dev();
			dev.setBm(teIresTask.getGjBm());
			dev.setId0(String.valueOf(teIresTask.getGjId()));
			dev.setMc(teIresTask.getGjMc());
			// For a listed task the type comes from the task itself rather than from the spinner.
			dev.setDevtype(teIresTask.getDevType());

			DialogUtil.createProgressDialog(DevActivity.this, null, null);

			try {
				final Runnable snClickRunnable = new DevClickRunnable(teIresTask,dev,user.getUserId(),"设备整治");
				Thread t = new Thread() {
					@Override
					public void run() {
						devClickHandler.postDelayed(snClickRunnable, 500);
					}
				};
				t.start();
			} catch (Exception e) {
			}
		}
	}

	//我的任务item结果点击事件
	private class TaskItemOnClick implements  View.OnClickListener{
		private TeIresTask teIresTask = null;
		private LinearLayout linearLayout = null;

		public TaskItemOnClick(LinearLayout linearLayout, TeIresTask teIresTask) {
			this.linearLayout = linearLayout;
			this.teIresTask = teIresTask;
		}

		@Override
		public void onClick(View v){
			DialogUtil.createProgressDialog(DevActivity.this, null, null);

			try{
				final Runnable hlmbRunnable = new RouteInfoRunnable(teIresTask);
				Thread t = new Thread(){
					@Override
					public void run(){
						routeInfoHandler.postDelayed(hlmbRunnable,200);
					}
				};
				t.start();
			} catch(Exception taskItemOnClickExp){
			}
		}
	}

	/**
	 * Offers a one-item menu whose only action, 删除, goes to DeleteTaskDialogLongClickItemListener;
	 * returning true consumes the long press.
	 */
	private class TaskOnLongClickListener implements View.OnLongClickListener{
		private TeIresTask teIresTask = null;

		public TaskOnLongClickListener(TeIresTask teIresTask){
			this.teIresTask = teIresTask;
		}

		@Override
		public boolean onLongClick(View view){
			//显示长按对话框列表
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			DialogLongClickItem deleteTaskDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,"删除");
			DeleteTaskDialogLongClickItemListener deleteTaskDialogLongClickItemListener = new DeleteTaskDialogLongClickItemListener(teIresTask);

			deleteTaskDialogLongClickItem.setListener(deleteTaskDialogLongClickItemListener);
			dialogLongClickItemList.add(deleteTaskDialogLongClickItem);

			DialogUtil.longClickDialog(DevActivity.this,
					null, "温馨提示", null, dialogLongClickItemList);

			return true;
		}
	}

	/**
	 * Deletes a task, then reloads and redraws the task list whatever the delete result was, and
	 * finally reports success or failure.
	 */
	private class DeleteTaskDialogLongClickItemListener implements IDialogLongClickItemListener{
		private TeIresTask teIresTask = null;

		public DeleteTaskDialogLongClickItemListener(TeIresTask teIreTask){
			this.teIresTask = teIreTask;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,String actionName, AdapterView<?> parent, View view, int position,long id) {
			DialogUtil.createProgressDialog(activity, null,null);

			// Only tasks with a glyId of 0 are deleted; any other value shows a warning and sends
			// no request.
			if(teIresTask.getGlyId() != 0){
				DialogUtil.oneAlertDialog(
						DevActivity.this,
						"不是计划外的任务，不能直接删除，请确认！",
						"温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
			}else{
				DeleteTaskActivityHandler activityHandler = new DeleteTaskActivityHandler(activity);
				ActivityMessage activityMessage = new DeleteTaskActivityMessage(teIresTask.getId0(),teIresTask.getProGram());
				Message message = activityMessage.createMessage(activity);
				activityHandler.handleMessage(message);
				activityHandler.getExp();
				String  flagResult = activityHandler.getFlag();
				String error = activityHandler.getError();

				//重新查询一次任务列表
				QueryTaskListByGlyActivityHandler taskListHandler = new QueryTaskListByGlyActivityHandler(DevActivity.this,false);
				ActivityMessage taskListMessage = new QueryTaskListByGlyActivityMessage(DevActivity.this, Integer.valueOf(user.getUserId()),"设备整治");
				Message taskListRequest = taskListMessage.createMessage(DevActivity.this);
				taskListHandler.handleMessage(taskListRequest);
				taskListHandler.getExp();
				String errorInfo = taskListHandler.getError();
				teIresTaskList = taskListHandler.getTeIresTaskList();

				if (!ValueUtil.isEmpty(errorInfo)) {
					DialogUtil.oneAlertDialog(
							DevActivity.this,
							"查询任务列表失败+“"+errorInfo+"”",
							"温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				} else{	linearLayout.removeViews(1, linearLayout.getChildCount() - 1);
				if (teIresTaskList.size() > 0) {
					addTitle();
					show(teIresTaskList);
				}
				}
				// The success dialog appears only for flag "1"; any other flag shows the error.
				if("1".equals(flagResult)){
					DialogUtil.oneAlertDialog(
							DevActivity.this,
							"删除成功！",
							"温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				} else {
					DialogUtil.oneAlertDialog(
							DevActivity.this,
							"删除失败+“"+error+"”",
							"温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				}
			}
		}
	}

	/**
	 * Holds the task, device, user id and program name until the Handler runs devClickRun with
	 * them.
	 */
	private class DevClickRunnable implements Runnable {
		private Dev dev;
		private String userId;
		private String proGram;
		private TeIresTask teIresTask;

		public DevClickRunnable(TeIresTask teIresTask,Dev dev,String userId,String proGram) {

			this.dev = dev;
			this.userId = userId;
			this.proGram = proGram;
			this.teIresTask = teIresTask;
		}

		public void run() {
			devClickRun(teIresTask,dev,userId,proGram);
		}
	}

	/**
	 * First inserts a task record for the device, then queries work this user already did under
	 * that task id, then starts a DzActivityHandler with both results.
	 */
	private void devClickRun(TeIresTask teIresTask,Dev dev,String userId,String proGram) {
		DialogUtil.createProgressDialog(DevActivity.this, null, null);

		//第一步：根据task信息创建新的巡检记录
		DzInfo dzInfo = new DzInfo();
		dzInfo.setDevId(dev.getId0());
		dzInfo.setDevBm(dev.getBm());
		dzInfo.setDevMc(dev.getMc());
		dzInfo.setDevType(dev.getDevtype());

		ActivityMessage activityMessageIntoDb = new InsertTaskIntoDbOwnActivityMeassage(this,teIresTask,dzInfo,userId,proGram);
		Message messageIntoDb = activityMessageIntoDb.createMessage(this);
		InsertTaskIntoDbOwnActivityHandler activityHandlerIntoDb = new InsertTaskIntoDbOwnActivityHandler(this,false);
		activityHandlerIntoDb.handleMessage(messageIntoDb);
		activityHandlerIntoDb.getExp();

		// The handler supplies the new task id, task log id and route count; an empty task id
		// means the insert failed and the run stops with a dialog.
		String taskId0 = activityHandlerIntoDb.getId0();
		String taskLogId0 = activityHandlerIntoDb.getTaskLogId0();
		String routeCount = activityHandlerIntoDb.getRouteCount();
		if (ValueUtil.isEmpty(taskId0)) {	//插入失败
			DialogUtil.oneAlertDialog(
					DevActivity.this,
					"创建新的巡检设备失败！",
					"", null, null);
			DialogUtil.cancelProgressDialog();
		} else {
			List<TeGrInfoOnDz> teGrInfoOnDzListHasDone = new ArrayList<TeGrInfoOnDz>();
			//查询当前用户在该任务下已整治的端子信息
			DevRouteQueryOWnHasDoneInfoAcivityHandler activityHandler = new DevRouteQueryOWnHasDoneInfoAcivityHandler(
					this,false,"90_02_03");
			ActivityMessage activityMessage = new DevRouteQueryOWnHasDoneInfoAcivityMessage(
					this, taskId0);
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			String page = activityHandler.getPage();
			teGrInfoOnDzListHasDone = activityHandler
					.getTeGrInfoOnDzList();
			Exp queryTaskListByGlyExp = activityHandler.getExp();
			// Any Exp from the query stops the run with a dialog; only with no Exp does the
			// DzActivityHandler start.
			if(!ValueUtil.isEmpty(queryTaskListByGlyExp)){
				DialogUtil.oneAlertDialog(DevActivity.this, "查询已整治的端子信息失败+“"
						+ queryTaskListByGlyExp.getMessage() + "”", "温馨提示", null,
						null);
				DialogUtil.cancelProgressDialog();
			}else {
				// The new task id and route count go in the constructor, while the log id, done
				// list and page are set through setters before the thread starts.
				DzActivityHandler activityHandlerDz = new DzActivityHandler(
						this, "1", "90_02",taskId0,routeCount,null);
				activityHandlerDz.setTaskLogId0(taskLogId0);
				activityHandlerDz.setTeGrInfoOnDzListHasDone(teGrInfoOnDzListHasDone);
				activityHandlerDz.setPage(page);
				ActivityMessage activityMessageDz = new DzActivityMessage(dev
						.getBm(), "1");
				// The handler and message, which carries the device code and "1", are handed to an
				// ActivityThread started here instead of calling handleMessage directly.
				new ActivityThread(DevActivity.this, activityHandlerDz,
						activityMessageDz).start();
			}
		}
	}

}
