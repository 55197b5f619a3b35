/*
 * Runs the skill-table inspection screen. At start it lists the user's "技表巡检" tasks for the month.
 * The user then picks a task row, or searches devices by code and type and checks one. Both paths
 * reach skillTableClickRun, which registers the task, stops if it is already complete, loads the
 * items already filled in and starts a location request on an ActivityThread. Request handlers are
 * driven synchronously by calling handleMessage directly. Clicks post their work through
 * main-thread Handlers after a short delay. queryClickRun and request_more share devList, curPage,
 * countPage and radioGroup, so paging only continues a search that has already run.
 */
package com.mividor.phone.activity.routinginspection;

import android.app.Activity;
import android.content.Intent;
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
import com.mividor.phone.handler.routinginspection.InsertTaskIntoDbOwnActivityHandler;
import com.mividor.phone.handler.routinginspection.QueryTaskListByGlyActivityHandler;
import com.mividor.phone.handler.routinginspection.SkillTableQueryOWnHasDoneInfoActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.query.QueryEntityByBmActivityMessage;
import com.mividor.phone.message.routinginspection.DeleteTaskActivityMessage;
import com.mividor.phone.message.routinginspection.InsertTaskIntoDbOwnActivityMeassage;
import com.mividor.phone.message.routinginspection.QueryTaskListByGlyActivityMessage;
import com.mividor.phone.message.routinginspection.SkillTableQueryOWnHasDoneInfoActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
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

public class skillTableActivity extends ActivityBase
{
	/**
	 * The request message of the latest device search. queryClickRun replaces it with a page-1
	 * request and request_more with a request for the next page.
	 */
	private ActivityMessage queryactivityMessage;
	/**
	 * The handler of the latest device search. A new one is created for every page, so an error
	 * set on it belongs to that request only.
	 */
	private ActivityHandler activityHandler;
	
	/**
	 * The devices shown as check boxes. queryClickRun replaces the list and request_more appends
	 * to it, so its indexes match the check-box ids 0..n-1.
	 */
	private List<Dev> devList;
	/**
	 * The total page count as text from the last COUNTPAGE element. It is compared with curPage to
	 * decide whether the "load more" button stays visible.
	 */
	private String countPage;
	private String devval1;
	private RadioGroup radioGroup; //按编码/按名称查询结果列表
	private AutoCompleteTextView devval1AutoText;
	private EditText routeInfoText;
	private Spinner devTypeSpinner;
	/**
	 * Device codes read from the cache file, split on "%". They become the suggestions for
	 * devval1AutoText. The array stays null if reading fails with an IOException other than
	 * FileNotFoundException.
	 */
	private String[] existedBms;
	
	//技表Items
	private String skillItems = "外观,门锁,蓝牌,箱内整洁,面板,端帽,法兰盘,防护泥,跳纤质量,废纤,标签情况,光缆固定,盘号标注";
	/**
	 * The form items for devices of type "10", used in place of skillItems, which applies to type
	 * "51".
	 */
	private String skillItemsJz = "外观,面板,端帽,法兰盘,跳线质量,废纤,标签,光缆固定,缆牌,ODF架号,TM号";
	/**
	 * The only spinner choices. convertDevMinor therefore returns 51 or 10 for any search started
	 * from this screen.
	 */
	private String[] devTypeStrings = new String[]{"光交接箱","局站"};
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from
	 * worker threads run on the main thread.
	 */
	private Handler queryHandler = new Handler();
	/**
	 * The last page requested. It is reset to 1 by queryClickRun and incremented before each
	 * request_more request.
	 */
	private int curPage = 1;
	private LinearLayout linearLayout = null;
	private Handler routeInfoHandler = new Handler();
	Button btnMore = null;//加载更多 btn
	
	/**
	 * The last task list returned by the server. It is replaced on start-up and after every
	 * delete.
	 */
	List<TeIresTask> teIresTaskList = new ArrayList<TeIresTask>();//巡检任务列表
	int devTypeInt = 0;//设备类型
	/**
	 * Shared by the checkbox path and the task-row path. Either one posts SkillTableRunnable here,
	 * so skillTableClickRun always runs on the main thread.
	 */
	private Handler skillTableClickHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so the title is already set when the base class's
		// onCreate runs.
		topTitleText = this.getString(R.string.routing_inspection_skillTable);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.routinginspection_skilltable_activity);
		
		linearLayout = (LinearLayout) this.findViewById(R.id.route_skill_result_layout);//所有布局
		btnMore = (Button) findViewById(R.id.request_more_of_entity_skill);
		
		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);	
		
		//设备类型
		ArrayAdapter<String> devTypeArrayAdapter = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_item, devTypeStrings);
		devTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		devTypeSpinner = (Spinner) findViewById(R.id.query_entity_query_activity_devtype1);
		devTypeSpinner.setAdapter(devTypeArrayAdapter);
		devTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// devval1 is compared here but no shown code assigns it.
				if("".equals(devval1))
				{
					devval1AutoText.setText("");
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		// Missing cache file: suggestions start empty and an empty file is created so the next
		// read succeeds. Any other IOException only prints the trace.
		try {			
			//读取设备编码暂存文件
			existedBms = FileUtil.readFileDataFromSDCard(
					"/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt").split(
							"%");
		} catch (FileNotFoundException e) 
		{
			existedBms = new String[]{};
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", 
						"MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//设备编码自动提示
		CompleteTextWatcher completeTextWatcherBm = new CompleteTextWatcher(this, devval1AutoText, 
				existedBms, (short) 1);
		devval1AutoText.addTextChangedListener(completeTextWatcherBm);
		
		// Loads the task list synchronously as the last step of creation, once linearLayout exists
		// to receive the rows.
		queryTaskList();
	}
	
	/**
	 * Shows the progress dialog, then has a short-lived thread post EntityRunnable to
	 * queryHandler. The search therefore runs on the main thread 500 ms after this click, once the
	 * dialog has been created.
	 */
	public void queryClick(View view)//查询
	{
		PhoneSystemServiceUtil.hideKeyboard(this, devval1AutoText);//隐藏输入键盘
		
		DialogUtil.createProgressDialog(this, null, null);
		
		try {
			EntityRunnable entityRunnable = new EntityRunnable(view);
			
			Thread t = new Thread(){

				@Override
				public void run()
				{
					queryHandler.postDelayed(entityRunnable, 500);
				}			
			};
			
			t.start();
		} catch (Exception e) {


		}
	}
	
	/*
	 * 查询任务列表
	 */
	private List<TeIresTask> queryTaskList(){
		
		//设置显示文本
		TextView hTextViewByGly = new TextView(this);
		// A header line added before the query. If tasks come back, show() clears the layout and
		// this header goes with it. If none come back, it is the only content.
		ViewGroup.LayoutParams hTextParamsByGly = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextViewByGly.setLayoutParams(hTextParamsByGly);//布局
		hTextViewByGly.setText("您本月的巡检计划安排如下：");
		hTextViewByGly.setTextColor(Color.BLACK);
		linearLayout.addView(hTextViewByGly);

		//任务列表
		String proGram = "技表巡检";//程序名
		
		// Passing false to the handler and calling handleMessage directly makes the query finish
		// before the next line reads the results.
		ActivityHandler activityHandler = new QueryTaskListByGlyActivityHandler(this, false);
		ActivityMessage activityMessage = new QueryTaskListByGlyActivityMessage(this, Integer.valueOf(user.getUserId()), proGram);
		Message message = activityMessage.createMessage(this);
		activityHandler.handleMessage(message);
		activityHandler.getExp();
		
		String errorInfo = ((QueryTaskListByGlyActivityHandler) activityHandler).getError();
		teIresTaskList = ((QueryTaskListByGlyActivityHandler) activityHandler)
						.getTeIresTaskList();
		
		// A non-empty error wins over any list returned. On success with an empty or null list
		// nothing more is drawn.
		if(!ValueUtil.isEmpty(errorInfo))
		{
			DialogUtil.oneAlertDialog(this, "查询任务列表失败+“" + errorInfo + "”", "温馨提示", null, null);
			DialogUtil.cancelProgressDialog();
		}
		else
		{
			if(teIresTaskList != null && teIresTaskList.size() > 0)
			{
				show(teIresTaskList);
			}
		}

		return teIresTaskList;	
	}
	
	/*
	 * 显示可填报的任务
	 */
	public void show(List<TeIresTask> teIresTaskList){

		// Clears the layout first, so every call redraws the title and rows from scratch instead
		// of adding to them.
		linearLayout.removeAllViews();
		addTitle();

		for(int i = 0; i < teIresTaskList.size(); i++)
		{
			//横线分割
			TextView hTextView = new TextView(this);
			// A divider one pixel high, in the list-line colour, placed above each row.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);//布局
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			final TeIresTask teIresTask = teIresTaskList.get(i);

			//填充item布局
			View resultItemView = LayoutInflater.from(this).inflate(
					R.layout.route_skill_fpby_gly_result, null);
			TextView resultXHTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_xh);
			// The row number starts at 1. For example, the third task in the list shows "3".
			resultXHTextView.setText(String.valueOf(i + 1));
			TextView resultGJBMTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_gjbm);
			resultGJBMTextView.setText(teIresTask.getGjBm());
			TextView resultGJMCTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_gjmc);
			resultGJMCTextView.setText(teIresTask.getGjMc());
			TextView endTimeTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_endtime);
			String date = "";
			// With an assignee the column reads as the plan start date plus the assignee in
			// parentheses, e.g. date P and user N give "P(N)". Without one, the date is shown
			// alone.
			if(!ValueUtil.isEmpty(teIresTask.getUsernameGly()))
			{
				date = (new StringBuilder(String.valueOf(teIresTask.getPlanStartDate()))
						.append("(")
						.append(teIresTask.getUsernameGly())
						.append(")"))
						.toString();
			}
			else
			{
				date = teIresTask.getPlanStartDate();
			}
			endTimeTextView.setText(date);
			TextView routeCountTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_routecount);
			routeCountTextView.setText(String.valueOf(teIresTask.getRouteCount()));
			TextView resultRateTextView = (TextView)resultItemView.findViewById(
					R.id.route_skill_fpby_gly_result_rate);
			// The completion column shows the task state string as it comes from the server, such
			// as "13/13" for a finished cabinet form.
			resultRateTextView.setText(teIresTask.getState());


			resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

			linearLayout.addView(hTextView);		

			linearLayout.addView(resultItemView);	

			//添加单击监听
			resultItemView.setOnClickListener(new TaskItemOnClick(linearLayout, teIresTask));
			//添加长按监听
			resultItemView.setOnLongClickListener(
					new TaskOnLongClickListener(teIresTask));


		}
	}
	
	/*
	 * 添加标题栏
	 */
	private void addTitle(){
		//横线分割
		TextView hTextView = new TextView(this);
		// Unlike rows in show(), the title has no divider added to the layout. This view is built
		// but never attached.
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT);
		hTextView.setLayoutParams(hTextParams);//布局
		hTextView.setHeight(1);
		hTextView.setBackgroundResource(R.color.list_line);
		//填充item布局
		View resultItemView = LayoutInflater.from(this).inflate(
				R.layout.route_skill_fpby_gly_title_item, null);
		TextView resultXHTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_xh);
		resultXHTextView.setText("序号");
		TextView resultGJBMTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_gjbm);
		resultGJBMTextView.setText("设备编码 ");
		TextView resultGJMCTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_gjmc);
		resultGJMCTextView.setText("设备名称 ");
		TextView endTimeTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_endtime);
		endTimeTextView.setText("计划时间");
		TextView routeCountTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_routecount);
		routeCountTextView.setText("巡检次数");	
		TextView resultRateTextView = (TextView)resultItemView.findViewById(
				R.id.route_skill_fpby_gly_title_rate);
		resultRateTextView.setText("完成率");

		//添加标题
		linearLayout.addView(resultItemView);	

	}
		
	/*
	 * 开始完成技表巡检
	 */
	private void skillTableClickRun(TeIresTask teIresTask, Dev dev,String userId,String proGram)
	{
		// Runs on the main thread through a Handler post and blocks it while the insert and query
		// handlers finish synchronously.
		DialogUtil.createProgressDialog(this, null, null);
		
		// Copies the device's id, code, name and type into the DzInfo sent with the insert request
		// and reused below for the form info.
		DzInfo dzInfo = new DzInfo();
		dzInfo.setDevId(dev.getId0());
		dzInfo.setDevBm(dev.getBm());
		dzInfo.setDevMc(dev.getMc());
		dzInfo.setDevType(dev.getDevtype());
		
		ActivityMessage activityMessageIntoDb = new InsertTaskIntoDbOwnActivityMeassage(
				this, teIresTask, dzInfo, userId, proGram);
		Message messageIntoDb = activityMessageIntoDb.createMessage(this);
		ActivityHandler activityHandlerIntoDb = new InsertTaskIntoDbOwnActivityHandler(
				this, false);
		// Registers the task for this device and returns its id, log id, route count and current
		// state. These steers the rest of the method.
		activityHandlerIntoDb.handleMessage(messageIntoDb);
		activityHandlerIntoDb.getExp();
		String taskId0 = ((InsertTaskIntoDbOwnActivityHandler)activityHandlerIntoDb)
							.getId0();
		
		String taskLogId0 = ((InsertTaskIntoDbOwnActivityHandler)activityHandlerIntoDb)
							.getTaskLogId0();
		
		String routeCount = ((InsertTaskIntoDbOwnActivityHandler)activityHandlerIntoDb)
							.getRouteCount();
		
		String state = ((InsertTaskIntoDbOwnActivityHandler)activityHandlerIntoDb)
							.getState();
		
		// An empty task id means the insert failed. Nothing further is sent and the dialog is
		// closed.
		if(ValueUtil.isEmpty(taskId0)){//如果开始失败
			DialogUtil.oneAlertDialog(this, "创建新的巡检设备失败！", "", null, null);
			DialogUtil.cancelProgressDialog();
		}
		else{

			// "1", "13/13" (every item of skillItems filled) or "11/11" (every item of skillItemsJz
			// filled) counts as already done, so no new inspection is started.
			if("1".equals(state) || "13/13".equals(state) || "11/11".equals(state))
			{
				DialogUtil.oneAlertDialog(this, "该设备巡检任务已完成！", "", null, null);
				DialogUtil.cancelProgressDialog();
			}
			else
			{
				DialogUtil.createProgressDialog(this, null, null);
				//技表信息封装
				TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
				teSkillTableInfo.setGjId(dzInfo.getDevId());
				teSkillTableInfo.setGlTaskId(taskId0);
				teSkillTableInfo.setUserId(user.getUserId());
				teSkillTableInfo.setDevType(dzInfo.getDevType());
				// Only types "51" and "10" get a form item list. For any other type proName is
				// left unset before toXml.
				if ("51".equals(dzInfo.getDevType())) {
					teSkillTableInfo.setProName(skillItems);
				} else if ("10".equals(dzInfo.getDevType())) {
					teSkillTableInfo.setProName(skillItemsJz);
				}
				
				List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();

				ActivityHandler activityHandler = new SkillTableQueryOWnHasDoneInfoActivityHandler(this ,false);
				ActivityMessage activityMessage = new SkillTableQueryOWnHasDoneInfoActivityMessage(this, teSkillTableInfo.toXml(teSkillTableInfo.getUserId()));
				Message message = activityMessage.createMessage(this);
				// Fetches the items this user has already filled in for the task. Any result,
				// including an empty list, is handed to DzActivityHandler.
				activityHandler.handleMessage(message);// SkillTableQueryOWnHasDoneInfo服务处理消息
				
				teSkillTableInfoList = ((SkillTableQueryOWnHasDoneInfoActivityHandler) activityHandler).getTeSkillTableInfoList();//获取技表已填报列表，有可能为空
				activityHandler.getExp();
				//发动态定位消息，在子线程中执行
				activityHandler = new DzActivityHandler(this, 
						"1", 
						"90_01", 
						taskId0, 
						routeCount,
						teSkillTableInfoList);
				((DzActivityHandler) activityHandler).setTaskLogId0(taskLogId0);
				// The location request carries the device code. The handler above carries the task
				// id, route count, log id and filled items, and ActivityThread runs the pair off
				// the main thread.
				activityMessage = new DzActivityMessage(dev.getBm(), 
						"1");
				ActivityThread activityThread = new ActivityThread(
						this, activityHandler, activityMessage);
				activityThread.start();
			}
		}
	}
	
	/**
	 * Starts a new device search from page 1 and rebuilds the check-box list from its results.
	 */
	public void queryClickRun(View view)//查询
	{			
		DialogUtil.createProgressDialog(this, null, null);
		
		String devval1 = devval1AutoText.getText().toString();
		
		// The spinner label becomes a numeric type code, e.g. "光交接箱" gives 51. This code is sent
		// with the search and also written into every returned device.
		final int devTypeInt = convertDevMinor(devTypeSpinner.getSelectedItem().toString());
		
		curPage = 1;
		queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt, devval1, "1");
		Message message = queryactivityMessage.createMessage(skillTableActivity.this);
		activityHandler = new QueryEntityByBmActivityHandler(skillTableActivity.this);
		QueryEntityByBmActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// Runs synchronously. The listener parses the reply before the results are read below.
		activityHandler.handleMessage(message);
		
		devList = new ArrayList<Dev>();
		devList =  doActivityMessageListener.getDevList();
		countPage = doActivityMessageListener.getCountPage();
		btnMore.setVisibility(View.INVISIBLE);
		// The "load more" button shows only when there is more than one page. For example,
		// COUNTPAGE "1" keeps it hidden and "3" shows it. A non-numeric value throws
		// NumberFormatException from Integer.valueOf.
		if(countPage != null){
			if(Integer.valueOf(countPage) > 1){
				btnMore.setVisibility(View.VISIBLE);
			}
		}

		// The group is looked up once and cached. Its children are removed before each rebuild so
		// results do not pile up.
		if(radioGroup == null)
		{
			radioGroup = (RadioGroup) skillTableActivity.this.findViewById(
					R.id.query_entity_query_activity_radio_group_skill);
		}
		radioGroup.removeAllViews();
		
		if(!ValueUtil.isEmpty(devList))
		{
			for(int i = 0; i < devList.size(); i++)
			{
				Dev dev = devList.get(i);
				
				CheckBox checkBoxButton = new CheckBox(skillTableActivity.this);
				ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				checkBoxButton.setLayoutParams(radioButtonParams);//布局
				
				// The id is the list index, matching the position of dev in devList.
				checkBoxButton.setId(i);
				
				if(ValueUtil.isEmpty(dev.getMc()))
				{
					checkBoxButton.setText(dev.getBm());
				}
				else
				{
					checkBoxButton.setText((new StringBuilder(String.valueOf(dev.getMc()))
					.append("(")
					.append(dev.getBm())
					.append(")"))
					.toString());
				}
				
				// Results from the search carry no type, so the selected spinner type is stamped
				// on each device. skillTableClickRun later chooses the form items from it.
				dev.setDevtype(String.valueOf(devTypeInt));
				
				checkBoxButton.setTextColor(Color.parseColor("#000000"));
				checkBoxButton.setOnClickListener(
						new EntityRadioButtonOnClickListener(dev));
				radioGroup.addView(checkBoxButton);
			}
		}
	}
	
	/**
	 * Defers queryClickRun so it can be posted to queryHandler and run later on the main thread.
	 */
	private class EntityRunnable implements Runnable {
		
		private View view;
		
		public EntityRunnable(View view) {
			this.view = view;
		}
		
		@Override
		public void run() {

			queryClickRun(this.view);

		}
		
	}
	
    /**
     * Parses the XML reply of one device-search page into a device list and a page count. It
     * reports failures as an Exp on the handler that owns it.
     */
    private class QueryEntityByBmActivityMessageListener implements IDoActivityMessageListener
    {
    	//查询设备
    	private List<Dev> devList;
    	private ActivityHandler activityHandler;
    	private String countPage;
		
		public List<Dev> getDevList() 
		{
			return devList;
		}

		public void setCountPage(String countPage){
			this.countPage = countPage;
		}
		
		public String getCountPage(){
			return countPage;
		}
		
		public QueryEntityByBmActivityMessageListener(ActivityHandler activityHandler)
		{
			this.activityHandler = activityHandler;
		}
		
		/**
		 * Resets devList at the start, so a parse failure leaves an empty list rather than the
		 * previous page's devices.
		 */
		public void doMessage(Message message) 
		{
			String result = (String) message.obj;
			
			String success = "";
			
			Element rootElement = null;
			
			devList = new ArrayList<Dev>();
			
			try 
			{
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName(
						"SUCCESS").item(0).getFirstChild().getNodeValue();
			} 
			catch (IOException e) 
			{
				activityHandler.setExp(new Exp(
						Exp.IO_EXP, e.getMessage()));
			} 
			catch (Exception e) 
			{
				activityHandler.setExp(new Exp(
						Exp.XML_EXP, e.getMessage()));
			}
			
			// Only SUCCESS "1" is read as a result. A parse error leaves success empty, so it ends
			// in the error branch as well.
			if("1".equals(success))
			{
				Element resultElement = (Element) rootElement.getElementsByTagName(
						"QUERYRESULT").item(0);
				
				Element countPageElement = (Element)resultElement.getElementsByTagName("COUNTPAGE").item(0);
				
				NodeList devNodeList = resultElement.getElementsByTagName(
						"DEV");
				
				for(int i = 0; i < devNodeList.getLength(); i++)
				{
					Element deveElement = (Element) devNodeList.item(i);
					
					Dev dev = new Dev();
					
					Node id0Node = deveElement.getElementsByTagName(
							"ID0").item(0).getFirstChild();
					dev.setId0(id0Node.getNodeValue());
					
					Node bmNode = deveElement.getElementsByTagName(
							"BM").item(0).getFirstChild();
					// An empty BM or MC element has no child node, so that field is simply left
					// unset.
					if (bmNode != null)
							dev.setBm(bmNode.getNodeValue());
					
					Node mcNode = deveElement.getElementsByTagName(
							"MC").item(0).getFirstChild();
					if (mcNode != null) dev.setMc(mcNode.getNodeValue());
					
					devList.add(dev);
				}
				
				// The count is stored after the loop, so getCountPage stays null when the reply
				// was not a success.
				setCountPage(countPageElement.getFirstChild().getNodeValue());
			}
			else
			{
				// Error code "100000: " is followed by the server's ErrInfo text. When no XML root
				// could be built, the raw reply text follows it instead.
				activityHandler.setExp(new Exp(
						Exp.EXP, 
						"100000: " + (rootElement == null ?
								(String) message.obj : rootElement.getElementsByTagName(
										"ErrInfo").item(0).getFirstChild().getNodeValue())));
			}
		}
    }
	
    /** 
     * 查询设备单击单选按钮监听器
     * 
     */
    private class EntityRadioButtonOnClickListener implements View.OnClickListener
	{
		/**
		 * The device behind one check box, already stamped with the spinner type by the search
		 * code.
		 */
		private Dev dev;
		
		public EntityRadioButtonOnClickListener(Dev dev)
		{
			this.dev = dev;
		}
		
		public void onClick(View v) 
		{
			// Only checking a box starts an inspection. Unchecking does nothing.
			if(((CheckBox)v).isChecked())
			{
				
				DialogUtil.createProgressDialog(skillTableActivity.this, null, null);
				TeIresTask res = new TeIresTask();
				// A device picked from the search has no listed task, so it is paired with a new
				// TeIresTask whose id0 is "0".
				res.setId0("0");
				try {
					SkillTableRunnable skillTableRunnable = new SkillTableRunnable(res, dev, user.getUserId(),"技表巡检");
					
					Thread t = new Thread(){
	
						@Override
						public void run()
						{
							skillTableClickHandler.postDelayed(skillTableRunnable, 500);
						}			
					};
					
					t.start();
				} catch (Exception e) {
	
				}
			}
		}
	}
    
	/**
	 * Carries the arguments of skillTableClickRun so the call can be posted to
	 * skillTableClickHandler.
	 */
	private class SkillTableRunnable implements Runnable 
	{
		
		private Dev dev;
		private String userId;
		private String proGram;
		private TeIresTask teIresTask;
		
		
		public SkillTableRunnable(TeIresTask teIresTask, Dev dev,String userId,String proGram) 
		{
			this.dev = dev;
			this.userId = userId;
			this.proGram = proGram;
			this.teIresTask = teIresTask;
		}
		
		public void run() 
		{
			skillTableClickRun(teIresTask, dev, userId, proGram);
		}
	}		
	

    /**
     * 任务列表项单击监听器
     * 
     */
    private class TaskItemOnClick implements View.OnClickListener{
    	private LinearLayout linearLayout;
    	private TeIresTask teIresTask;

    	public  TaskItemOnClick(LinearLayout linearLayout, TeIresTask teIresTask)
    	{
    		this.linearLayout = linearLayout;
    		this.teIresTask = teIresTask;
    	}
		/**
		 * Posts RouteInfoRunnable to the main thread after 200 ms. That runnable posts
		 * SkillTableRunnable after 500 ms more, so the inspection starts about 700 ms after the
		 * tap.
		 */
		public void onClick(View v) 
		{
			DialogUtil.createProgressDialog(skillTableActivity.this, null, null);
			try {
				RouteInfoRunnable hlmbRunnable = new RouteInfoRunnable(teIresTask);
				
				Thread t = new Thread(){

					@Override
					public void run()
					{
						routeInfoHandler.postDelayed(hlmbRunnable, 200);
					}			
				};
				
				t.start();
			} catch (Exception e) {
	
			}				
		}			
    }
    
   

    
    
    /**
     * 根据任务的设备信息开始技表巡检
     * 
     */
    private class RouteInfoRunnable implements Runnable {
    	/**
    	 * The tapped task. Its device fields are copied into a Dev because skillTableClickRun
    	 * expects one.
    	 */
    	private TeIresTask teIresTask;

    	public RouteInfoRunnable(TeIresTask teIresTask )
    	{
    		this.teIresTask = teIresTask;
    	}

    	@Override
    	public void run() 
    	{
    		Dev dev = new Dev();
			dev.setBm(teIresTask.getGjBm());
			// The task's numeric device id is turned into text for Dev, which stores id0 as a
			// String.
			dev.setId0(String.valueOf(teIresTask.getGjId()));
			dev.setMc(teIresTask.getGjMc());
			dev.setDevtype(teIresTask.getDevType());
			
			DialogUtil.createProgressDialog(skillTableActivity.this, null, null);
			try {
				SkillTableRunnable skillTableRunnable = new SkillTableRunnable(teIresTask, dev, user.getUserId(),"技表巡检");
				
				Thread t = new Thread(){
	
					@Override
					public void run()
					{
						skillTableClickHandler.postDelayed(skillTableRunnable, 500);
					}			
				};
				
				t.start();
			} catch (Exception e) {
	
			}
    	}
    }
	
    /**
     * Offers a one-item "删除" dialog for a task row. Returning true marks the long press as
     * handled, so it does not also fire as a click.
     */
    private class TaskOnLongClickListener implements View.OnLongClickListener
    {

    	private TeIresTask teIresTask;
    	
    	public TaskOnLongClickListener(TeIresTask teIresTask)
    	{
    		this.teIresTask = teIresTask;
    	}
		
		@Override
		public boolean onLongClick(View view) 
		{
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();//长按对话框	
			
			//添加删除
			DialogLongClickItem deleteTaskDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "删除");
			DeleteTaskDialogLongClickItemListener deleteTaskDialogLongClickItemListener = 
					new DeleteTaskDialogLongClickItemListener(teIresTask);
			deleteTaskDialogLongClickItem.setListener(deleteTaskDialogLongClickItemListener);
			dialogLongClickItemList.add(deleteTaskDialogLongClickItem);
	
			DialogUtil.longClickDialog(skillTableActivity.this, null, "温馨提示", null, dialogLongClickItemList);	
			
			return true;
		}
    }
    
    private class DeleteTaskDialogLongClickItemListener implements IDialogLongClickItemListener{
    	
    	private TeIresTask teIresTask;
    	
    	public DeleteTaskDialogLongClickItemListener(TeIresTask teIresTask)
    	{
    		this.teIresTask = teIresTask;
    	}
    	
		/**
		 * Deletes the task, then reloads the list whether or not the delete succeeded. It shows
		 * one final message based on the delete flag.
		 */
		@Override
		public void onClickAction(final Activity activity, int actionIndex, String actionName, 
				AdapterView<?> parent, View view, int position, long id) 
		{
			
			DialogUtil.createProgressDialog(activity, null, null);

			// Only tasks with glyId 0 can be deleted here. Any other task gets a refusal message
			// and no request is sent.
			if(teIresTask.getGlyId() ==  0){
				
				ActivityHandler activityHandler = new DeleteTaskActivityHandler(activity);
				ActivityMessage activityMessage = new DeleteTaskActivityMessage(teIresTask.getId0(), teIresTask.getProGram());
				
				Message message = activityMessage.createMessage(activity);
				activityHandler.handleMessage(message);
				activityHandler.getExp();
				
				String flagResult = ((DeleteTaskActivityHandler)activityHandler).getFlag();
				String errorInfo = ((DeleteTaskActivityHandler)activityHandler).getError();
				// Kept apart because errorInfo is reused for the refresh query below. The delete
				// message must still show the delete error.
				String deleteErrorInfo = errorInfo;
				
				//刷新巡检列表
				activityHandler = new QueryTaskListByGlyActivityHandler(skillTableActivity.this, 
						false);
				activityMessage = new QueryTaskListByGlyActivityMessage(skillTableActivity.this, 
						Integer.valueOf(user.getUserId()), "技表巡检");
				message = activityMessage.createMessage(skillTableActivity.this);
				activityHandler.handleMessage(message);
				activityHandler.getExp();
				
				errorInfo = ((QueryTaskListByGlyActivityHandler)activityHandler)
						    .getError();
				// Replaces the shared task list with the fresh one, so later row clicks use the
				// reloaded tasks.
				teIresTaskList = ((QueryTaskListByGlyActivityHandler)activityHandler)
						         .getTeIresTaskList();
				
				if(!ValueUtil.isEmpty(errorInfo))
				{
					DialogUtil.oneAlertDialog(skillTableActivity.this, "查询任务列表失败+“" + errorInfo + "”", "温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				}
				else
				{
					if(teIresTaskList != null)
					{
						// show() clears the layout and adds the title itself, so the layout ends
						// up with a single title and the new rows.
						addTitle();
						show(teIresTaskList);
					}
				}
				
				// Only flag "1" counts as a successful delete. Any other value, including null,
				// shows the failure message with the delete error.
				if("1".equals(flagResult)){					
					DialogUtil.oneAlertDialog(skillTableActivity.this, "删除成功！", "温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				}
				else
				{
					DialogUtil.oneAlertDialog(skillTableActivity.this, "删除失败+“" + deleteErrorInfo + "”", "温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
				}
			}else{
				DialogUtil.oneAlertDialog(skillTableActivity.this, "不是计划外的任务，不能直接删除，请确认！", "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
			}
			
		}
    	
    }
	
	/**
	 * 返回按钮事件处理方法
	 * 
	 * @param view
	 *            ImageButton | 返回按钮
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// REORDER_TO_FRONT brings an existing MainActivity instance to the top instead of stacking
		// a new one. The user's cfg and user objects are passed along.
		IntentBase intent = new IntentBase(this, MainActivity.class, 
				cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	/**
	 * 查询根据OBJECTID或BM或NAME的地物加载更多点击方法
	 * 
	 * @param view
	 *            View | 按钮
	 */
	public void request_more(View view) {
		
		// Fetches the next page of the current search and rebuilds the check boxes for every
		// device loaded so far.
		DialogUtil.createProgressDialog(skillTableActivity.this, null, null);
		
		List<Dev> selectedDevList = new ArrayList<Dev>();
		
		final int devTypeInt = convertDevMinor(devTypeSpinner.getSelectedItem().toString());
		// The search text is read again here, so a changed entry is sent with the next page number
		// even if the earlier pages used other text.
		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);
		
		String devval1 = devval1AutoText.getText().toString();
		
		// Incremented before the request. For example, after a first search curPage is 1 and the
		// first tap asks for page 2.
		curPage++;//页数			
		queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt, devval1, String.valueOf(curPage));
	
		Message message = queryactivityMessage.createMessage(skillTableActivity.this);
		activityHandler = new QueryEntityByBmActivityHandler(skillTableActivity.this);
		QueryEntityByBmActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		
		List<Dev> devListnew =  doActivityMessageListener.getDevList();
		
		// Appends to the list from the last search, so queryClickRun must have run first. The
		// button only becomes visible there. A failed request leaves devListnew null and adds
		// nothing.
		if(devListnew != null) devList.addAll(devListnew);
		
		countPage = doActivityMessageListener.getCountPage();
		
		// The button stays visible until the page just loaded is the last one. For example, with
		// COUNTPAGE "3" it hides after the second tap, when curPage reaches 3.
		btnMore.setVisibility(View.VISIBLE);
		
		if(countPage != null && Integer.valueOf(countPage) == curPage){
			btnMore.setVisibility(View.INVISIBLE);
		}
		
		
		// On this path a missing group is looked up under a different id from the one
		// queryClickRun uses.
		if(radioGroup == null)
		{
			radioGroup = (RadioGroup) skillTableActivity.this.findViewById(
					R.id.query_entity_query_activity_radio_group);
		}
		
		radioGroup.removeAllViews();
		
		// All accumulated devices are redrawn, so ids and labels stay in step with their positions
		// in devList.
		for(int i = 0; i < devList.size(); i++)
		{
			Dev dev = devList.get(i);
			
			CheckBox checkButton = new CheckBox(skillTableActivity.this);
			ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			checkButton.setLayoutParams(radioButtonParams);//布局
			
			checkButton.setId(i);
			
			if(ValueUtil.isEmpty(dev.getMc()))
			{
				checkButton.setText(dev.getBm());
			}
			else
			{
				checkButton.setText((new StringBuilder(String.valueOf(dev.getMc()))
				.append("(")
				.append(dev.getBm())
				.append(")"))
				.toString());
			}
			
			dev.setDevtype(String.valueOf(devTypeInt));
			checkButton.setTextColor(Color.parseColor("#000000"));
			checkButton.setOnClickListener(
					new EntityRadioButtonOnClickListener(dev));
			radioGroup.addView(checkButton);
		}
		DialogUtil.cancelProgressDialog();
	}
	
	/**
	 * Turns a device type label into its numeric type code. Any label not listed, including the
	 * empty string, returns 0.
	 */
	private int convertDevMinor(String devTypeString)
	{
		int devTypeInt = 0;
		
		if("光分路器".equals(devTypeString))
		{
			devTypeInt = 54;
		}
		else if("光分纤盒".equals(devTypeString))
		{
			devTypeInt = 52;
		}
		else if("光交接箱".equals(devTypeString))
		{
			devTypeInt = 51;
		}
		else if("光终端盒".equals(devTypeString))
		{
			devTypeInt = 50;
		}
		else if("ODF".equals(devTypeString))
		{
			devTypeInt = 87;
		}
		else if("ONU".equals(devTypeString))
		{
			devTypeInt = 57;
		}
		else if("交接箱".equals(devTypeString))
		{
			devTypeInt = 26;
		}
		else if("分线盒".equals(devTypeString))
		{
			// "分线盒" and "直配分线盒" both give 85, so the two labels send the same code.
			devTypeInt = 85;
		}
		else if("综合配线箱".equals(devTypeString))
		{
			devTypeInt = 53;
		}
		else if("DP群".equals(devTypeString))
		{
			devTypeInt = 20;
		}
		
		else if("配线架".equals(devTypeString) || "MDF".equals(devTypeString))
		{
			devTypeInt = 86;
		}
		
		else if("IDF".equals(devTypeString))
		{
			devTypeInt = 88;
		}
		
		else if("光纤总配线架".equals(devTypeString))
		{
			devTypeInt = 129;
		}
		else if("人手井".equals(devTypeString))
		{
			devTypeInt = 14;
		}
		else if("电杆".equals(devTypeString))
		{
			devTypeInt = 16;
		}
		else if("机房".equals(devTypeString))
		{
			devTypeInt = 11;
		}
		else if("直配分线盒".equals(devTypeString))
		{
			devTypeInt = 85;
		}
		else if("局向".equals(devTypeString))
		{
			devTypeInt = 40;
		}
		else if("局站".equals(devTypeString))
		{
			devTypeInt = 10;
		}

		return devTypeInt;
	}
	
	
}
