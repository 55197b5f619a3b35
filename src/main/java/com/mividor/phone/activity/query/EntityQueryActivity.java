/*
 * Lets the user pick a device type and enter a code or installation address, queries matching
 * devices page by page, shows them as tickable rows, and passes the chosen device on according to
 * the functionFlag extra. A query button runs queryClick, which reaches queryClickView on the main
 * thread after two posted 500 ms hops; the More button reaches nextPageClickRun the same way.
 * Every server call follows one pattern: an ActivityMessage builds a Message, a handler gets one
 * of the inner listeners, handleMessage is called directly, then the listener's parsed data and
 * the handler's Exp are read. Results live in devList, devDetailInfoList, curPage and countPage,
 * which queryClickView replaces and nextPageClickRun extends.
 */
package com.mividor.phone.activity.query;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.linequery.MainActivity;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.authority.GetKjxChangeDkQxActivityHandler;
import com.mividor.phone.handler.changefiber.GetDevAuthorityActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.QueryDevDetailInfoByBmActivityHandler;
import com.mividor.phone.handler.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityHandler;
import com.mividor.phone.handler.linequery.QueryOpsMdfDevActivityHandler;
import com.mividor.phone.handler.query.QueryEntityByBmActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.authority.GetKjxChangeDkQxActivityMeassge;
import com.mividor.phone.message.changefiber.GetDevAuthorityActivityMeassage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.QueryDevDetailInfoByBmActivityMessage;
import com.mividor.phone.message.linequery.QueryEntityByAzdzActivityMessage;
import com.mividor.phone.message.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityMessage;
import com.mividor.phone.message.linequery.QueryOpsMdfDevActivityMessage;
import com.mividor.phone.message.query.QueryEntityByBmActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.FinishChangeDkPvo;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DevDetailInfo;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;
import com.mividor.phone.vo.service.query.Dev;
import com.mividor.phone.vo.service.query.MdfInfo;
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
 * ClassName: EntityQueryActivity
 * 
 * @Description: 实体查询
 */
public class EntityQueryActivity extends ActivityBase {
	// 列表初始化
	private String[] devTypeStrings = {"光分路器","光分纤盒","光交接箱", "光终端盒", "ODF", "交接箱", "分线盒","综合配线箱","配线架","IDF","光纤总配线架"};
	/**
	 * Trunk MDF list of the device held in codeLy, fetched in the 40_04 row-click path and
	 * compared with the MDF list of the ticked device.
	 */
	private List<MdfInfo> mdfListCur;
	public static final String DEVTYPESTRINGSKEY = "devTypeStrings";
	/**
	 * Created while the activity is constructed, so it posts to the main thread's looper;
	 * queryClick's background thread only schedules EntityRunnable here, and the query itself runs
	 * on the main thread.
	 */
	private Handler queryHandler = new Handler();
	private RadioGroup radioGroup;
	private RadioButton radioButton;
	private Spinner devTypeSpinner;
	private AutoCompleteTextView devval1AutoText;
	/**
	 * Rows shown as CheckBoxes in radioGroup; each row's view id is its index in this list.
	 * Replaced by the entity query in queryClickView, appended to by nextPageClickRun, and indexed
	 * by checkClick.
	 */
	private List<Dev> devList;
	private List<MdfInfo> mdfList;
	/**
	 * Handler of the most recent query; queryClickView reads its Exp after the call to decide
	 * whether to show the not-found alert.
	 */
	ActivityHandler activityHandler;
	private ActivityMessage queryactivityMessage; 
	private ActivityMessage queryactivityDetailMessage; 
	/**
	 * Total page count as text from the last response's COUNTPAGE, parsed with Integer.valueOf and
	 * compared with curPage to show or hide the More button; null after a reply that carried none.
	 */
	private String countPage;
	// 二次跳转flag
	private String functionFlag;
	private String devval1;
	private Handler queryClickHandler=new Handler();
	/**
	 * Number of the last page loaded, starting at 1: queryClickView sets it to 1 and
	 * nextPageClickRun increments it before requesting, so the first More press asks for page 2.
	 */
	private int curPage=1;
	private CodeLy codeLy;
	/**
	 * Read from the intent only when functionFlag contains 20_03 or 40_04, so it is null for other
	 * flags; the 20_03 and 40_04 row-click paths pass it to DzActivityHandler, and the 20_03 path
	 * also checks its size and the device types of its entries.
	 */
	private List<CodeLy> codeLyList;
	private List<CodeLy> codeLyListOld;
	
	/**
	 * Detail rows for types 52 and 85 queried by code; starts empty, is replaced by queryClickView
	 * and extended by nextPageClickRun, and must stay non-null because both render steps call
	 * size() on it.
	 */
	List<DevDetailInfo> devDetailInfoList = new ArrayList<DevDetailInfo>();
	
	//-----用于修改综合配线箱的资源占用
	private MdfHlAndDev mdfHlAndDev;
	private List<String> devOrderList;
	private String oldGrType;
	//---修改光交接箱
	private MdfhlAndDevNo mdfhlAndDevNo;
	private String oldMdfhl;
	private String code;
	/**
	 * When this is empty, or when mdfhlAndDevNo's current and old mdfhl are equal, the 40_04 row
	 * click checks that the ticked device shares a trunk MDF with codeLy's device; otherwise it
	 * runs the GetKjxChangeDkQx permission check.
	 */
	private FinishChangeDkPvo finishChangeDkPvo;

	/**
	 * History of searched codes for autocomplete, read once in onCreate by splitting the saved
	 * file on %; codes saved later by queryClickView are written to the file but not added to this
	 * array.
	 */
	private String[] existedBms;
	
	String devAzdz = "";
	private AutoCompleteTextView devAzdzAutoText;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the title text is already in place when ActivityBase's
		// onCreate runs.
		topTitleText = getString(R.string.query_entity);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_entity_query_activity);

		// Decides what a chosen row does: the 20_03, 40_04 and 40_05_02 flags continue into
		// further server queries, while other values, or none, return the device to the caller or
		// forward it to MainActivity. intent is the launching intent inherited from the base
		// class.
		functionFlag = intent.getStringExtra("functionFlag");
		devval1 = intent.getStringExtra("devval1");
		
		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);
		
		mdfHlAndDev = (MdfHlAndDev)intent.getSerializableExtra("mdfHlAndDev");
		
		mdfhlAndDevNo = (MdfhlAndDevNo)intent.getSerializableExtra("mdfhlAndDevNo");
		oldMdfhl = intent.getStringExtra("oldMdfhl");
		finishChangeDkPvo = (FinishChangeDkPvo)intent.getSerializableExtra("finishChangeDkPvo");
		
		//----------光交接箱安装地址开始----------
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
		    
		    devval1AutoText.setHint("请输入设备编码/名称");
			
			LinearLayout devazdzLayout = (LinearLayout)findViewById(R.id.query_entity_query_activity_devazdz_layout);
			devazdzLayout.setVisibility(View.VISIBLE);
			devAzdzAutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devazdz);
		}
		//----------光交接箱安装地址结束----------
		
		if(!ValueUtil.isEmpty(devval1)){
			devval1AutoText.setText(devval1);
		}
		
		// A caller may replace the spinner labels through the DEVTYPESTRINGSKEY extra, which is
		// how labels such as MDF, 局向 or 人手井 reach convertDevType; without it the eleven built-in
		// labels are used. Any label convertDevType does not know maps to type 0.
		devTypeStrings=intent.getStringArrayExtra(DEVTYPESTRINGSKEY)==null?devTypeStrings:intent.getStringArrayExtra(DEVTYPESTRINGSKEY);
		ArrayAdapter<String> devTypeArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, devTypeStrings);
		devTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		devTypeSpinner = (Spinner) findViewById(R.id.query_entity_query_activity_devtype1);
		devTypeSpinner.setAdapter(devTypeArrayAdapter);
		// Spinner calls onItemSelected once when it is first laid out as well as on user changes;
		// the devval1 field decides whether a call clears the code box.
		devTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The first call, with devval1 still holding the launch value (or null when no
				// extra was given), only sets devval1 to "" and keeps the prefilled text; later
				// calls find "" and clear the box. Example: launched with devval1 = A1, the box
				// still shows A1 after the first callback and empties when the user picks another
				// type.
				if("".equals(devval1)){
					devval1AutoText.setText("");
				}else{
					devval1 = "";
				}
				// A type change hides More, so nextPageClickRun, which rereads the spinner, cannot
				// append pages of a different type to the rows already shown.
				findViewById(R.id.request_more_of_entity).setVisibility(View.INVISIBLE);
				//----------资源匹配动态显示单电开始----------
				if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
					int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem().toString());
					if(53 != devTypeInt && 88 != devTypeInt){
						((RadioGroup) findViewById(R.id.linequery_entity_query_activity_dg_radiogroup)).setVisibility(View.GONE);
					}else{
						((RadioGroup) findViewById(R.id.linequery_entity_query_activity_dg_radiogroup)).setVisibility(View.VISIBLE);
					}
				}
				//----------资源匹配动态显示单电结束----------
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		
		// contains also matches longer sub-flags such as 20_03_05 or 40_04_01; for every other
		// flag codeLy, codeLyList and codeLyListOld stay null.
		if (functionFlag != null && (functionFlag.contains("20_03") 
				|| functionFlag.contains("40_04"))) {
			// 20_03_03:地下断点新增-弹出界面
			// 20_03_04:地下断点移动-弹出界面
			// 20_03_05:地下断点分纤盒修改-弹出界面
			// 20_03_06:地下断点关联覆冰环-弹出界面
			// 40_04_01:非电气割接-改造成端-割接完成
			// 40_04_02:非电气割接-补资割接-割接完成
			// 40_04_03:非电气割接-拆线割接-割接完成
			// 40_04_04:非电气割接-改造成端-割接调度-割接完成
			codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
			codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
			codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListOld");
			
			if(functionFlag.contains("20_03")){
				//----------修改综合配线箱的资源占用开始----------
				devOrderList = (List<String>) intent.getSerializableExtra("devOrderList");
				
				oldGrType = intent.getStringExtra("oldGrType");
				//----------修改综合配线箱的资源占用结束----------
			}
		}
		
		//---初始化编码自动提示开始----
		try {
			// The file holds codes joined by %, newest first, with a trailing %; split drops
			// trailing empty strings, so B2%A1% gives [B2, A1], and an empty file gives one empty
			// string. On an IOException other than a missing file, existedBms stays null.
			existedBms = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt").split("%");
		} catch (FileNotFoundException e) {
			// A missing file counts as empty history, and an empty file is created so the read in
			// queryClickView finds one next time.
			existedBms = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt","");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//---初始化编码自动提示结束----
		
		//---设置编码自动提示开始----
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			CompleteTextWatcher completeTextWatcherBmE  = new CompleteTextWatcher(EntityQueryActivity.this,devval1AutoText,existedBms,(short)0);
			devval1AutoText.addTextChangedListener(completeTextWatcherBmE);
		}else{
			CompleteTextWatcher completeTextWatcherBm = new CompleteTextWatcher(EntityQueryActivity.this,devval1AutoText,existedBms,(short)1);
			devval1AutoText.addTextChangedListener(completeTextWatcherBm);
		}
		//---设置编码自动提示结束----
		
	}
	
    /**
     * Only devval1 is taken from the new intent, and only when non-empty; functionFlag and the
     * other extras read in onCreate keep their earlier values. devval1 stays non-empty afterwards,
     * so the next spinner callback resets it to "" instead of clearing the box.
     */
    @Override  
    protected void onNewIntent (Intent intent)  
    {  
        devval1 = intent.getStringExtra("devval1");
		if (!ValueUtil.isEmpty(devval1)) {
			devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);
			if (!ValueUtil.isEmpty(devval1)) {
				devval1AutoText.setText(devval1);
			}
		}
    }  
    
	/** 
	* queryClick: 查询按钮单击事件 
	* @param view  
	* void 
	*/
	public void queryClick(View view) {
		// 收起软键盘
		PhoneSystemServiceUtil.hideKeyboard(this, devval1AutoText);
		//-----光交接箱安装地址开始-----
		PhoneSystemServiceUtil.hideKeyboard(this, devAzdzAutoText);
		//-----光交接箱安装地址结束-----
		
		//----------开启进度条开始----------
		DialogUtil.createProgressDialog(this, null, null);
		// The query reaches the main thread in two hops: a short-lived thread posts EntityRunnable
		// to queryHandler with a 500 ms delay, EntityRunnable calls queryClickRun, and that
		// repeats the pattern to run queryClickView. Because the work is posted rather than run
		// inline, the main thread is free to draw the progress dialog before the blocking query
		// starts; about one second passes in total.
		try {
			EntityRunnable entityRunnable = new EntityRunnable(view);
			Thread t = new Thread() {  
                @Override  
                public void run() {  
                	queryHandler.postDelayed(entityRunnable, 500);  
                }  
            };  
            t.start(); 
		} catch (Exception exp) {
			
		}
	}
	
	/**
	 * Second hop of the query chain, called by EntityRunnable with the view pressed in queryClick;
	 * it shows the progress dialog again and posts queryClickRunnable to queryClickHandler, which
	 * is bound to the main looper like queryHandler.
	 */
	public void queryClickRun(final View view){
		DialogUtil.createProgressDialog(this, null, null);
		try {
			queryClickRunnable queryRunnable = new queryClickRunnable(view);
			Thread t = new Thread() {  
	            @Override  
	            public void run() {  
	            	queryClickHandler.postDelayed(queryRunnable, 500);  
	            }  
	        };  
	        t.start(); 
		} catch (Exception exp) {
			
		}
	}

	/**
	 * Runs a fresh page-1 query on the main thread and rebuilds the result views. The view is the
	 * pressed button: bmbtn searches by code, azdzbtn by installation address. Types 52 and 85
	 * searched by code go to the detail query and fill devDetailInfoList; other types, and 52 or
	 * 85 searched by address, go to the entity query and fill devList.
	 */
	private void queryClickView(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		// Paging restarts here; More stays hidden until the new countPage shows more than one
		// page.
		curPage = 1;
		Button btnMore = (Button) findViewById(R.id.request_more_of_entity);
		btnMore.setVisibility(View.INVISIBLE);
		
		// The type is read from the spinner at query time, e.g. 分线盒 gives 85 and 光交接箱 gives 51;
		// the local devval1 below shadows the field, so the field's role in the spinner callback
		// is left alone.
		int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem()
				.toString());
		String devval1 = devval1AutoText.getText().toString();
		//-----光交接箱安装地址开始-----
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			devAzdz = devAzdzAutoText.getText().toString();
		}
		//-----光交接箱安装地址结束-----
		
		if((devTypeInt == Integer.valueOf("52") || devTypeInt == Integer.valueOf("85")
				|| devTypeInt == Integer.valueOf("85"))
				&& R.id.linequery_entity_query_activity_bmbtn == view.getId()  && "USER_MAINTENANCE".equals("USER_MAINTENANCE")){
			//----------光分路器、分光箱、分电箱按编码查询开始----------
			queryactivityDetailMessage = new QueryDevDetailInfoByBmActivityMessage(devval1, devTypeInt, "1");
			
			// Server call pattern used throughout: the message builds a Message, the listener is
			// attached, and handleMessage is called directly on this thread, so the listener's
			// list and countPage are read as soon as it returns.
			Message message = queryactivityDetailMessage.createMessage(this);
			activityHandler = new QueryDevDetailInfoByBmActivityHandler(this);
			QueryDevDetailInfoByBmActivityMessageListener doActivityMessageListener = new QueryDevDetailInfoByBmActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);

			// The detail listener leaves its list null whenever it does not reach the row-parsing
			// step, so an empty list is put in place for the size() checks below.
			devDetailInfoList = doActivityMessageListener.getDevDetailInfoList();
			if (devDetailInfoList == null) {
				devDetailInfoList = new ArrayList<DevDetailInfo>();
			}
			countPage = doActivityMessageListener.getCountPage();
			// A countPage of 2 or more shows More; null, as after a failed reply, leaves it
			// hidden.
			if(countPage != null && Integer.valueOf(countPage) > 1 && "USER_MAINTENANCE".equals("USER_MAINTENANCE")){
				btnMore.setVisibility(View.VISIBLE);
			}
			if (radioGroup == null) {
				radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group);
			}
			// radioGroup is looked up lazily and cleared; this branch adds nothing back to it, so
			// code results for 52 and 85 appear only in the detail layout.
			radioGroup.removeAllViews();
			//----------光分路器、分光箱、分电箱按编码查询结束----------
			
		}else if((devTypeInt == Integer.valueOf("52") || devTypeInt == Integer.valueOf("85")
				|| devTypeInt == Integer.valueOf("85"))
				&& R.id.linequery_entity_query_activity_azdzbtn == view.getId() || 
				(devTypeInt != Integer.valueOf("52") && devTypeInt != Integer.valueOf("85")
				&& devTypeInt != Integer.valueOf("85")) || "USER_MAINTENANCE".equals("USER_ENTERPRISE") ){
			//----------其他设备、光分路器、分光箱、分电箱按安装地址查询开始----------
			devDetailInfoList = new ArrayList<DevDetailInfo>();
			// The code box feeds the by-code entity query and the address field feeds the
			// by-address query; both ask for page 1.
			if(R.id.linequery_entity_query_activity_bmbtn == view.getId()){
				queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt, devval1, "1");
			}else if(R.id.linequery_entity_query_activity_azdzbtn == view.getId()){
				queryactivityMessage = new QueryEntityByAzdzActivityMessage(devTypeInt, devAzdz, "1");
			}
			
			Message message = queryactivityMessage.createMessage(this);
			activityHandler = new QueryEntityByBmActivityHandler(this);
			QueryEntityByBmActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);

			// The entity listener creates a new list at the start of each doMessage, so devList is
			// non-null after any call in which doMessage ran; countPage is null when the reply
			// failed.
			devList = doActivityMessageListener.getDevList();
			countPage = doActivityMessageListener.getCountPage();
			if(countPage != null){
				if(Integer.valueOf(countPage) > 1 && "USER_MAINTENANCE".equals("USER_MAINTENANCE")){
					btnMore.setVisibility(View.VISIBLE);
				}
			}
			if (radioGroup == null) {
				radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group);
			}
			radioGroup.removeAllViews();
			//----------其他设备、光分路器、分光箱、分电箱按安装地址查询结束----------
		}
		
		if((devTypeInt != Integer.valueOf("52") && devTypeInt != Integer.valueOf("85")
				&& devTypeInt != Integer.valueOf("85")) 
				|| "USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			LinearLayout devDetailLayout = (LinearLayout) findViewById(R.id.line_query_devdetailinfo_layout);
			devDetailLayout.setVisibility(View.GONE);
			// Rows are CheckBoxes, so the group does not make them exclusive; several can be
			// ticked at once, and each tick is handled immediately by
			// EntityRadioButtonOnClickListener.
			if(!ValueUtil.isEmpty(devList)){
				for (int i = 0; i < devList.size(); i++) {
					Dev dev = devList.get(i);
					CheckBox checkBoxButton = new CheckBox(this);
					ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					checkBoxButton.setLayoutParams(radioButtonParams);
					// The view id is the row's index in devList; checkClick turns the ticked id
					// back into devList.get(id), so ids must stay equal to positions.
					checkBoxButton.setId(i);
					// The label is the name followed by the code in parentheses, e.g. Box1(A1), or
					// just the code when the name is empty.
					if(ValueUtil.isEmpty(dev.getMc())){
						checkBoxButton.setText(dev.getBm());
					}else{
						checkBoxButton.setText(dev.getMc() + "("+dev.getBm()+")");
					}
					checkBoxButton.setTextColor(Color.parseColor("#000000"));
					checkBoxButton.setOnClickListener(new EntityRadioButtonOnClickListener(dev));
					radioGroup.addView(checkBoxButton);
				}
			}
		}
		
		//---------------显示其他明细信息开始----------
		if(devDetailInfoList.size() > 0 && "USER_MAINTENANCE".equals("USER_MAINTENANCE")){
			// Detail rows go to a separate layout, each preceded by a one-pixel divider, and are
			// rebuilt from scratch; their CheckBoxes are not in radioGroup, so checkClick never
			// sees them and only the row listener acts on them.
			LinearLayout devDetailLayout = (LinearLayout) findViewById(R.id.line_query_devdetailinfo_layout);
			devDetailLayout.setVisibility(View.VISIBLE);
			
			LinearLayout devDetailResultLayout = (LinearLayout) findViewById(R.id.line_query_devdetailinfo_result_layout);
			devDetailResultLayout.removeAllViews();
			
			for (int i = 0; i < devDetailInfoList.size(); i++) {
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				// For type 85 the column header in the shared header layout is renamed; the same
				// header text is set again on every iteration.
				if(devTypeInt == Integer.valueOf("85") || devTypeInt == Integer.valueOf("85")){
					TextView xxTextView = (TextView) devDetailLayout.findViewById(R.id.line_query_devdetailinfo_xx);
					xxTextView.setText("成端线序");
				}
				DevDetailInfo devDetailInfo = devDetailInfoList.get(i);
				View deyDetailItemView = LayoutInflater.from(this).inflate(R.layout.linequery_devdetailinfo_item, null);
				
				CheckBox bmCheckBoxBtn = (CheckBox)deyDetailItemView.findViewById(R.id.line_query_devbm_checkbtn);
				bmCheckBoxBtn.setId(i);
				
				deyDetailItemView.setId(i);
				bmCheckBoxBtn.setText(devDetailInfo.getBm());
				bmCheckBoxBtn.setTextColor(Color.parseColor("#000000"));
				
				TextView xxTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_xx);
				xxTextView.setText(ValueUtil.isEmpty(devDetailInfo.getXx())?"":devDetailInfo.getXx());
				
				// The literal text null sent by the server for AZDZ is shown as an empty cell.
				if("null".equals(devDetailInfo.getAzdz())){
					TextView azdzTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_azdz);
					azdzTextView.setText("");
				}else{
					TextView azdzTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_azdz);
					azdzTextView.setText(devDetailInfo.getAzdz());
				}
				
				devDetailResultLayout.addView(hTextView);
				devDetailResultLayout.addView(deyDetailItemView);
				
				// A Dev is built from the detail row, with id0 turned into text plus the code and
				// name, so the same row listener serves both kinds of result.
				Dev dev =new Dev();
				dev.setId0(String.valueOf(devDetailInfo.getId0()));
				dev.setBm(devDetailInfo.getBm());
				dev.setMc(devDetailInfo.getMc());
				
				// list事件绑定
				bmCheckBoxBtn.setOnClickListener(new EntityRadioButtonOnClickListener(dev));
			}
		}
		//---------------显示其他明细信息结束----------
		
		// 提示未找到
		if (devList != null && devDetailInfoList != null && devList.size() == 0 && devDetailInfoList.size() == 0) {
			// Shown only when both lists are empty and the handler recorded no Exp. devList is
			// replaced only by the entity query, so after a detail query it still holds the
			// previous entity result or null; when it is null this test fails and the code is
			// saved to history.
			if (activityHandler.getExp() == null) {
				DialogUtil.oneAlertDialog(this, "未查找到实体！", "实体查找",
						null, null);
			}
		}else{
			//---保存编码开始----
			try {
				// Saves the searched code to the history file that feeds the autocomplete. A new
				// value is put in front with a "%" separator: with "A1%B2" stored, searching "C3"
				// writes "C3%A1%B2", and searching "A1" writes nothing. The test matches whole
				// saved codes, so "A" is added while "A1" is stored. An empty value matches the
				// empty entry after the file's trailing "%" (or the empty file), so nothing is
				// written for it.
				if(!ValueUtil.isEmpty(devval1) || !ValueUtil.isEmpty(devAzdz)){
					String existedBm = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt");
					String existedAzdz = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt");
					if(!("%" + existedBm + "%").contains("%" + devval1 + "%")){
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt",devval1 + "%" + existedBm);
					}
					if(!("%" + existedAzdz + "%").contains("%" + devAzdz + "%")){
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_AZDZ.txt",devAzdz + "%" + existedAzdz);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//---保存编码结束----
		}
	}
	
	
	 /**
	  * The Handler is created on the calling thread, the main thread for a button click, so
	  * PageRunnable runs there 500 ms later, giving the progress dialog a chance to show, as in
	  * queryClick.
	  */
	 public void request_more(View view) { 
		 final Handler pageHandler = new Handler();
		//----------开启进度条开始----------
		DialogUtil.createProgressDialog(this, null, null);
		try {
			PageRunnable pageRunnable = new PageRunnable(view);
			Thread t = new Thread() {  
	            @Override  
	            public void run() {  
	            	pageHandler.postDelayed(pageRunnable, 500);  
	            }  
	        };  
	        t.start(); 
		} catch (Exception exp) {
			
		}
	 }

	/**
	 * Loads the next page for the type now selected and appends it: types 52 and 85 use the detail
	 * query, all others the entity query by code, whichever button started the search. The whole
	 * accumulated list is then redrawn and the progress dialog closed.
	 */
	private void nextPageClickRun(View view) {
		List<Dev> devListnew=new ArrayList<Dev>();
		List<DevDetailInfo> devDetailListnew=new ArrayList<DevDetailInfo>();
		//----------开启进度条开始----------
		DialogUtil.createProgressDialog(this, null, null);
		int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem()
				.toString());
		devval1AutoText = (AutoCompleteTextView) findViewById(R.id.query_entity_query_activity_devval1);
		String devval1 = devval1AutoText.getText().toString();
		
		//-----光交接箱安装地址开始-----
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			devAzdz = devAzdzAutoText.getText().toString();
		}
		//-----光交接箱安装地址结束-----
		
		curPage++;
		// curPage has just been incremented, so after a first query this requests page 2.
		if((devTypeInt == Integer.valueOf("52") || devTypeInt == Integer.valueOf("85")
				|| devTypeInt == Integer.valueOf("85")) ){

			queryactivityDetailMessage = new QueryDevDetailInfoByBmActivityMessage(devval1, devTypeInt, String.valueOf(curPage));

			Message message = queryactivityDetailMessage.createMessage(this);
			activityHandler = new QueryDevDetailInfoByBmActivityHandler(this);
			QueryDevDetailInfoByBmActivityMessageListener doActivityMessageListener = new QueryDevDetailInfoByBmActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);

			devDetailListnew = doActivityMessageListener.getDevDetailInfoList();
			if (devDetailListnew != null) {
				// A failed page leaves the listener's list null and adds nothing; a successful one
				// is appended after the earlier pages.
				devDetailInfoList.addAll(devDetailListnew);
			}
			countPage = doActivityMessageListener.getCountPage();
			
			Button btnMore = (Button) findViewById(R.id.request_more_of_entity);
			btnMore.setVisibility(View.VISIBLE);
			// More hides once the page just loaded is the last one: with countPage 3 it stays
			// after page 2 and hides after page 3. A null countPage leaves it visible.
			if(countPage != null && Integer.valueOf(countPage) == curPage){
				btnMore.setVisibility(View.INVISIBLE);
			}
			if (radioGroup == null) {
				radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group);
			}
			radioGroup.removeAllViews();
		}else{
			queryactivityMessage = new QueryEntityByBmActivityMessage(devTypeInt, devval1, String.valueOf(curPage));

			Message message = queryactivityMessage.createMessage(this);
			activityHandler = new QueryEntityByBmActivityHandler(this);
			QueryEntityByBmActivityMessageListener doActivityMessageListener = new QueryEntityByBmActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);

			devListnew = doActivityMessageListener.getDevList();
			// The new page is appended, so row ids keep counting across pages: with 10 rows on
			// page 1, the first row of page 2 gets id 10.
			devList.addAll(devListnew);
			countPage = doActivityMessageListener.getCountPage();
			
			Button btnMore = (Button) findViewById(R.id.request_more_of_entity);
			btnMore.setVisibility(View.VISIBLE);
			if(countPage != null && Integer.valueOf(countPage) == curPage){
				btnMore.setVisibility(View.INVISIBLE);
			}
			if (radioGroup == null) {
				radioGroup = (RadioGroup) findViewById(R.id.query_entity_query_activity_radio_group);
			}
			radioGroup.removeAllViews();
		}
		
		if((devTypeInt != Integer.valueOf("52") && devTypeInt != Integer.valueOf("85")
				&& devTypeInt != Integer.valueOf("85"))){
			
			// All rows are rebuilt from the accumulated devList after radioGroup was cleared, so
			// earlier ticks are lost and ids again equal list positions.
			for (int i = 0; i < devList.size(); i++) {
				Dev dev = devList.get(i);
				CheckBox checkButton = new CheckBox(this);
				ViewGroup.LayoutParams radioButtonParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				checkButton.setLayoutParams(radioButtonParams);
				checkButton.setId(i);
				if(ValueUtil.isEmpty(dev.getMc())){
					checkButton.setText(dev.getBm());
				}else{
					checkButton.setText(dev.getMc() + "("+dev.getBm()+")");
				}
				checkButton.setTextColor(Color.parseColor("#000000"));
				checkButton
						.setOnClickListener(new EntityRadioButtonOnClickListener(
								dev));
				radioGroup.addView(checkButton);
			}
		}
		
		//---------------显示其他明细信息开始----------
		if(devDetailInfoList.size() > 0){
			// Rebuilt in full from the accumulated detail list, in the same layout as in
			// queryClickView.
			LinearLayout devDetailLayout = (LinearLayout) findViewById(R.id.line_query_devdetailinfo_layout);
			devDetailLayout.setVisibility(View.VISIBLE);
			
			LinearLayout devDetailResultLayout = (LinearLayout) findViewById(R.id.line_query_devdetailinfo_result_layout);
			devDetailResultLayout.removeAllViews();
			
			for (int i = 0; i < devDetailInfoList.size(); i++) {
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				if(devTypeInt == Integer.valueOf("85") || devTypeInt == Integer.valueOf("85")){
					TextView xxTextView = (TextView) devDetailLayout.findViewById(R.id.line_query_devdetailinfo_xx);
					xxTextView.setText("成端线序");
				}
				DevDetailInfo devDetailInfo = devDetailInfoList.get(i);
				View deyDetailItemView = LayoutInflater.from(this).inflate(R.layout.linequery_devdetailinfo_item, null);
				
				CheckBox bmCheckBoxBtn = (CheckBox)deyDetailItemView.findViewById(R.id.line_query_devbm_checkbtn);
				bmCheckBoxBtn.setId(i);
				
				deyDetailItemView.setId(i);
				bmCheckBoxBtn.setText(devDetailInfo.getBm());
				bmCheckBoxBtn.setTextColor(Color.parseColor("#000000"));
				
				TextView xxTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_xx);
				xxTextView.setText(ValueUtil.isEmpty(devDetailInfo.getXx())?"":devDetailInfo.getXx());
				
				if("null".equals(devDetailInfo.getAzdz())){
					TextView azdzTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_azdz);
					azdzTextView.setText("");
				}else{
					TextView azdzTextView = (TextView) deyDetailItemView.findViewById(R.id.line_query_azdz);
					azdzTextView.setText(devDetailInfo.getAzdz());
				}
				
				devDetailResultLayout.addView(hTextView);
				devDetailResultLayout.addView(deyDetailItemView);
				
				Dev dev =new Dev();
				dev.setId0(String.valueOf(devDetailInfo.getId0()));
				dev.setBm(devDetailInfo.getBm());
				dev.setMc(devDetailInfo.getMc());
				
				// list事件绑定
				bmCheckBoxBtn.setOnClickListener(new EntityRadioButtonOnClickListener(dev));
				
			}
		}
		//---------------显示其他明细信息结束----------
		//----------关闭进度条----------
		DialogUtil.cancelProgressDialog();
	}

	/**
	 * 
	 * ClassName: PageRunnable
	 * 
	 * @Description: 加载下一页
	 *
	 */
	private class PageRunnable implements Runnable {

		private View view;
		
		@Override 
		public void run() { 
			nextPageClickRun(view);
		} 
		
		private PageRunnable(View view){
			this.view = view;
		}
	}

	/**
	* checkClick: 确定按钮 
	* @param view  
	* void 
	*/
	public void checkClick(View view) {
		// Confirms a ticked entity row; nothing happens when no entity query has filled devList or
		// no row is ticked.
		if(radioGroup != null && devList != null){
			// The rows are CheckBoxes, which RadioGroup does not track: take the id of the ticked one.
			int btnId = -1;
			// If several rows are ticked the last one in layout order wins: rows 0 and 2 ticked
			// gives btnId 2.
			for (int i = 0; i < radioGroup.getChildCount(); i++)
				if (((CheckBox) radioGroup.getChildAt(i)).isChecked()) btnId = radioGroup.getChildAt(i).getId();
			if (btnId < 0) {
				return;
			}
			Dev dev = devList.get(btnId);
			// Only the exact flag 20_03 starts the Dz query here, on an ActivityThread in mode
			// "1"; sub-flags such as 20_03_05 and all other flags return the device to the caller.
			if ("20_03".equals(functionFlag)) {
				DialogUtil.createProgressDialog(this, null, null);
				// 20_03_01:地下断点-查询地下段信息
				ActivityHandler activityHandler = new DzActivityHandler(this,"1", codeLyList,functionFlag);
				ActivityMessage activityMessage = new DzActivityMessage(dev.getBm(), "1");
				ActivityThread activityThread = new ActivityThread(this,activityHandler, activityMessage);
				activityThread.start();
			} else {
				// The chosen Dev goes back to the caller under key dev with result code 1, placed
				// in the launching intent, so that intent's other extras travel back with it.
				Bundle bundle = new Bundle();
				bundle.putSerializable("dev", dev);
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
			}
		}
	}

	/**
	* EntityRadioButtonOnClickListener: 实体选择框点击事件  
	*/
	private class EntityRadioButtonOnClickListener implements View.OnClickListener {

		/**
		 * Device this row stands for, taken from devList or built from a detail row.
		 */
		private Dev dev;

		public EntityRadioButtonOnClickListener(Dev dev) {
			this.dev = dev;
		}

		@Override
		public void onClick(View view) {
			// Acts on ticking only; the branch depends on functionFlag, tested in order: contains
			// 20_03, equals 40_04, equals 40_05_02, and the last branch opens MainActivity.
			if (((CheckBox) view).isChecked()) {
				if(functionFlag != null && functionFlag.contains("20_03")){
					// 20_03_03:地下断点新增-弹出界面
					// 20_03_04:地下断点移动-弹出界面
					// 20_03_05:地下断点分纤盒修改-弹出界面
					// 20_03_06:地下断点关联覆冰环-弹出界面
					DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
					// With exactly two codeLy entries whose types convert to 10 and 9, the flag
					// becomes 20_03_05; the field keeps that value for later clicks, which still
					// match contains 20_03.
					if(codeLyList.size() == 2 && "10".equals(DevMinor.convertToDevType(codeLyList.get(0).getDevType())) 
							&& "9".equals(DevMinor.convertToDevType(codeLyList.get(1).getDevType()))){
						// 20_03_05:地下断点分纤盒修改-弹出界面
						functionFlag = "20_03_05";
					}
					
					DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
					// 20_03_XX:地下断点修改设备的资源占用
					ActivityMessage activityMessageGetDevAuthority = new GetDevAuthorityActivityMeassage(dev.getBm());
					// Device permission check for the ticked code, run synchronously on this
					// thread; an Exp means the call itself failed, and a non-empty ErrInfo text is
					// shown to the user and stops the flow.
					Message messageGetDevAuthority = activityMessageGetDevAuthority.createMessage(EntityQueryActivity.this);
					ActivityHandler activityHandlerGetDevAuthority = new GetDevAuthorityActivityHandler(EntityQueryActivity.this);
					GetDevAuthorityActivityMessageListener doActivityMessageListenerGetDevAuthority = new GetDevAuthorityActivityMessageListener(
							activityHandlerGetDevAuthority);
					activityHandlerGetDevAuthority.setDoMessageActivityListener(doActivityMessageListenerGetDevAuthority);
					activityHandlerGetDevAuthority.handleMessage(messageGetDevAuthority);

					Exp hasAuthorityExp = activityHandlerGetDevAuthority.getExp();
					String errorResult = doActivityMessageListenerGetDevAuthority.getError();
					if (hasAuthorityExp == null) {
						if (!ValueUtil.isEmpty(errorResult)) {
							DialogUtil.oneAlertDialog(EntityQueryActivity.this, errorResult, "温馨提示", null, null);
						} else {
							DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
							// 20_03_01:地下断点-查询地下段信息
							DzActivityHandler activityHandler = new DzActivityHandler(EntityQueryActivity.this,"1", codeLyList,functionFlag);
							// oldGrType and devOrderList were loaded in onCreate only for flags
							// containing 20_03, which is the only case that reaches this branch.
							activityHandler.setCodeLyListOld(codeLyListOld);
							activityHandler.setOldGrType(oldGrType);
							activityHandler.setCodeLy(codeLy);
							activityHandler.setDevOrderList(devOrderList);
							ActivityMessage activityMessage = new DzActivityMessage(dev.getBm(), "1");
							ActivityThread activityThread = new ActivityThread(
									EntityQueryActivity.this, activityHandler,
									activityMessage);
							activityThread.start();
						}
					}
				}else if(functionFlag != null && functionFlag.equals("40_04")){
					// Only the exact flag 40_04 gets here, although onCreate loads codeLy for any
					// flag containing 40_04. The test that follows chooses between a trunk-overlap
					// check and a cabinet permission check.
					DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
					// 暂时未统计过设备修改
					if(ValueUtil.isEmpty(finishChangeDkPvo) || mdfhlAndDevNo.getMdfhl().equals(mdfhlAndDevNo.getOldMdfhl())){
						
						// 主干占用判断
						ActivityMessage activityMessageMdfCur = new QueryOpsMdfDevActivityMessage(Integer.valueOf(codeLy.getDevType()), 
								codeLy.getBm());
						Message messageCur = activityMessageMdfCur.createMessage(EntityQueryActivity.this);
						ActivityHandler activityHandlerMdfCur = new QueryOpsMdfDevActivityHandler(EntityQueryActivity.this);
						QueryOpsMdfDevActivityMessageListener doActivityMessageListenerCur = new QueryOpsMdfDevActivityMessageListener(
								activityHandlerMdfCur);
						activityHandlerMdfCur.setDoMessageActivityListener(doActivityMessageListenerCur);
						activityHandlerMdfCur.handleMessage(messageCur);
						// Trunk MDFs of codeLy's device; the second call below gets those of the
						// ticked device using the spinner's current type code.
						mdfListCur = doActivityMessageListenerCur.getMdfList();
						
						int devTypeInt = convertDevType(devTypeSpinner.getSelectedItem().toString());
						String bm = dev.getBm();
						ActivityMessage activityMessageMdf = new QueryOpsMdfDevActivityMessage(devTypeInt, bm);
						Message message = activityMessageMdf.createMessage(EntityQueryActivity.this);
						ActivityHandler activityHandlerMdf = new QueryOpsMdfDevActivityHandler(EntityQueryActivity.this);
						QueryOpsMdfDevActivityMessageListener doActivityMessageListener = new QueryOpsMdfDevActivityMessageListener(
								activityHandlerMdf);
						activityHandlerMdf.setDoMessageActivityListener(doActivityMessageListener);
						activityHandlerMdf.handleMessage(message);

						mdfList = doActivityMessageListener.getMdfList();
						
						// The ticked device is accepted when any of its MDFs is also in codeLy's
						// list, compared by List.contains and so by MdfInfo.equals. An empty list
						// for the ticked device never matches and leads to the alert.
						boolean changeZgFlag = false;
						
						String mdfCur = "";
						for(int i = 0; i < mdfList.size(); i++){
							if(mdfListCur.contains(mdfList.get(i))){
								changeZgFlag = true;
								break;
							}
						}
						
						// The alert lists codeLy's MDF codes each in 【】, e.g. 【M1】【M2】, and the
						// click ends without starting the Dz query.
						if(!changeZgFlag){
							for(int i = 0; i < mdfListCur.size(); i++){
								mdfCur += "【"+mdfListCur.get(i).getBm()+"】";
							}
							DialogUtil.oneAlertDialog(EntityQueryActivity.this,
									"该设备超出"+mdfCur+"的范围，请确认后再修改!", "温馨提示", null,
									null);
							return;
						}
						
					}else{
						// The type code for the permission request is set from the spinner label;
						// labels other than these four leave dev's type as it came from the query.
						if("MDF".equals(devTypeSpinner.getSelectedItem().toString())){
							dev.setDevtype("86");
						}else if("交接箱".equals(devTypeSpinner.getSelectedItem().toString())){
							dev.setDevtype("26");
						}else if("综合配线箱".equals(devTypeSpinner.getSelectedItem().toString())){
							dev.setDevtype("53");
						}else if("ZDP".equals(devTypeSpinner.getSelectedItem().toString())){
							dev.setDevtype("85");
						}
						
						// 20_03_XX:地下断点修改设备的资源占用
						ActivityMessage getKjxChangeDkQxActivityMeassge = new GetKjxChangeDkQxActivityMeassge(dev, mdfhlAndDevNo.getMdfhl());
						// Cabinet permission check using the ticked device and mdfhlAndDevNo's
						// current mdfhl, parsed by the same listener as the device permission
						// check.
						Message messageHasAuthority = getKjxChangeDkQxActivityMeassge.createMessage(EntityQueryActivity.this);
						ActivityHandler getKjxChangeDkQxActivityHandler = new GetKjxChangeDkQxActivityHandler(EntityQueryActivity.this);
						GetDevAuthorityActivityMessageListener doActivityMessageListenerHasAuthority = new GetDevAuthorityActivityMessageListener(
								getKjxChangeDkQxActivityHandler);
						getKjxChangeDkQxActivityHandler.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);
						getKjxChangeDkQxActivityHandler.handleMessage(messageHasAuthority);

						Exp hasAuthorityExp = getKjxChangeDkQxActivityHandler.getExp();
						String errorResult = doActivityMessageListenerHasAuthority.getError();
						// A failed call returns with no dialog from this method; a non-empty
						// ErrInfo text is shown and also stops the flow.
						if (hasAuthorityExp != null) {
							return;
						}
						if (!ValueUtil.isEmpty(errorResult)) {
							DialogUtil.oneAlertDialog(EntityQueryActivity.this, errorResult, "温馨提示", null, null);
							return;
						}
					}
					
					// Both checks passed: the Dz query runs on an ActivityThread in mode "2" with
					// the codeLy context.
					DzActivityHandler activityHandler = new DzActivityHandler(EntityQueryActivity.this, "2", codeLyList, functionFlag);
					activityHandler.setCodeLyListOld(codeLyListOld);
					activityHandler.setCodeLy(codeLy);
					ActivityMessage activityMessage = new DzActivityMessage(dev.getBm(), "2");
					ActivityThread activityThread = new ActivityThread(EntityQueryActivity.this, activityHandler, activityMessage);
					activityThread.start();
					
				}else if(functionFlag != null && functionFlag.equals("40_05_02")){
					// 局向无需验证设备权限
					Exp hasAuthorityExp = null;
					String errorResult = "";
					// The 局向 label skips the permission call, leaving no Exp and an empty error,
					// so the flow goes straight on to the next query.
					if(!"局向".equals(devTypeSpinner.getSelectedItem().toString())){
						// 20_03_XX:地下断点修改设备的资源占用
						ActivityMessage activityMessageGetDevAuthority = new GetDevAuthorityActivityMeassage(dev.getBm());
						Message messageGetDevAuthority = activityMessageGetDevAuthority.createMessage(EntityQueryActivity.this);
						ActivityHandler activityHandlerGetDevAuthority = new GetDevAuthorityActivityHandler(EntityQueryActivity.this);
						GetDevAuthorityActivityMessageListener doActivityMessageListenerGetDevAuthority = new GetDevAuthorityActivityMessageListener(
								activityHandlerGetDevAuthority);
						activityHandlerGetDevAuthority.setDoMessageActivityListener(doActivityMessageListenerGetDevAuthority);
						activityHandlerGetDevAuthority.handleMessage(messageGetDevAuthority);

						hasAuthorityExp = activityHandlerGetDevAuthority.getExp();
						errorResult = doActivityMessageListenerGetDevAuthority.getError();
					}
					
					if (hasAuthorityExp == null) {
						if (!ValueUtil.isEmpty(errorResult)) {
							DialogUtil.oneAlertDialog(EntityQueryActivity.this, errorResult, "温馨提示", null, null);
						} else {
							//----------变电站地址-有源点开始----------
							if("579".equals("571") || "579".equals("575")){
								DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
								QueryMbdkInfoOfChangeDkHzOrSxActivityHandler activityHandler = 
										new QueryMbdkInfoOfChangeDkHzOrSxActivityHandler(EntityQueryActivity.this, mdfhlAndDevNo, code, "40_05_01");
								// 二次跳转
								mdfhlAndDevNo.setOldMdfhl(oldMdfhl);
								mdfhlAndDevNo.setMdfhl(dev.getBm());
								if("MDF".equals(devTypeSpinner.getSelectedItem().toString())){
									mdfhlAndDevNo.setType("1");
								}else if("交接箱".equals(devTypeSpinner.getSelectedItem().toString())){
									mdfhlAndDevNo.setType("2");
								}else if("综合配线箱".equals(devTypeSpinner.getSelectedItem().toString())){
									mdfhlAndDevNo.setType("3");
								}else if("局向".equals(devTypeSpinner.getSelectedItem().toString())){
									mdfhlAndDevNo.setType("4");
								}else{
									mdfhlAndDevNo.setType("5");
								}
								ActivityMessage activityMessage = new QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(mdfhlAndDevNo, code,"mb","","");
								ActivityThread activityThread = new ActivityThread(EntityQueryActivity.this, activityHandler, activityMessage);
								activityThread.start();
							}else{
								DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
								DzActivityHandler activityHandler = new DzActivityHandler(EntityQueryActivity.this, "2", functionFlag);
								ActivityMessage activityMessage = new DzActivityMessage(dev.getBm(), "2");
								ActivityThread activityThread = new ActivityThread(EntityQueryActivity.this, activityHandler, activityMessage);
								activityThread.start();
							}
							//----------变电站地址-有源点结束----------
						}
					}
				}else if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
					//----------资源匹配开始----------
					String flag = "0";
					if(findViewById(R.id.linequery_entity_query_activity_dg_radiogroup).getVisibility() == View.VISIBLE){
						int id = ((RadioGroup) findViewById(R.id.linequery_entity_query_activity_dg_radiogroup)).getCheckedRadioButtonId();
						switch (id){
							case R.id.linequery_entity_query_activity_g_radiobutton:
								flag = "1";
								break;
							case R.id.linequery_entity_query_activity_d_radiobutton:
								flag = "2";
								break;
							default:
								DialogUtil.oneAlertDialog(EntityQueryActivity.this, "请选择电光标识！", "温馨提示",null, null);
								return;
						}
					}
					//----------资源匹配结束----------
					DialogUtil.createProgressDialog(EntityQueryActivity.this, null, null);
					ActivityHandler dzActivityHandler = new DzActivityHandler(EntityQueryActivity.this, flag);
					ActivityMessage dzActivityMessage = new DzActivityMessage(dev.getBm(), flag);
					ActivityThread thread = new ActivityThread(EntityQueryActivity.this, dzActivityHandler, dzActivityMessage);
					thread.start();
				}else{
					// Last branch: the ticked device is sent to MainActivity with functionFlag
					// 50_02; cfg and user are handed on from the inherited fields.
					Bundle bundle = new Bundle();
					bundle.putSerializable("dev", dev);
					
					IntentBase intent = new IntentBase(EntityQueryActivity.this, MainActivity.class, bundle, cfg, user);
					// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance to
					// the front rather than stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("functionFlag", "50_02");
					startActivity(intent);
				}
			} else {
				// Unticking only leaves the box unchecked; work started by an earlier tick is not
				// undone.
				CheckBox radioButton = (CheckBox) view;
				radioButton.setChecked(false);
			}
		}
	}
	
	/**
	* EntityRunnable: 查询任务  
	*/
	private class EntityRunnable implements Runnable {

		private View view;

		public EntityRunnable(View view) {
			this.view = view;
		}

		/**
		 * First hop of the query chain, run on the main thread by queryHandler.
		 */
		@Override
		public void run() {
			queryClickRun(view);
		}
	}

	private class queryClickRunnable implements Runnable {

		private View view;

		public queryClickRunnable(View view) {
			this.view = view;
		}

		/**
		 * Second hop; runs queryClickView on the main thread.
		 */
		@Override
		public void run() {
			queryClickView(view);
		}
	}

	/**
	* convertDevType: 根据设备类型名称获取设备类型代码  
	* @param devTypeString
	* @return  
	* int 
	*/
	private int convertDevType(String devTypeString) {
		// Maps a spinner label to the type code sent to the server; an unknown label, or null,
		// gives 0. Two pairs share a code: 配线架 and MDF give 86, 分线盒 and 直配分线盒 give 85.
		int devTypeInt = 0;
		if("光分路器".equals(devTypeString)){
			devTypeInt = 54;
		}else if("光分纤盒".equals(devTypeString)){
			devTypeInt = 52;
		}else if("光交接箱".equals(devTypeString)){
			devTypeInt = 51;
		}else if("光终端盒".equals(devTypeString)){
			devTypeInt = 50;
		} else if ("ODF".equals(devTypeString)) {
			devTypeInt = 87;
		} else if ("ONU".equals(devTypeString)) {
			devTypeInt = 57;
		} else if ("交接箱".equals(devTypeString)) {
			devTypeInt = 26;
		} else if("分线盒".equals(devTypeString)){
			devTypeInt = 85;
		} else if("综合配线箱".equals(devTypeString)){
			devTypeInt = 53;
		} else if("DP群".equals(devTypeString)){
			devTypeInt = 20;
		} else if("配线架".equals(devTypeString)
				|| "MDF".equals(devTypeString)){
			devTypeInt = 86;
		} else if("IDF".equals(devTypeString)){
			devTypeInt = 88;
		} else if("光纤总配线架".equals(devTypeString)){
			devTypeInt = 129;
		} else if("人手井".equals(devTypeString)){
			devTypeInt = 14;
		} else if("电杆".equals(devTypeString)){
			devTypeInt = 16;
		} else if("机房".equals(devTypeString)){
			devTypeInt = 11;
		} else if("直配分线盒".equals(devTypeString)){
			devTypeInt = 85;
		} else if("局向".equals(devTypeString)){
			devTypeInt = 40;
		} else if ("局站".equals(devTypeString)) {
			devTypeInt = 10;
		}
		return devTypeInt;
	}
	
	
	/**
	 * 
	 * ClassName: QueryDevDetailInfoByBmActivityMessageListener
	 * 
	 * @Description: 其他设备按设备编码查询
	 *
	 */
	private class QueryDevDetailInfoByBmActivityMessageListener implements IDoActivityMessageListener{
		
		private ActivityHandler activityHandler;
		private String countPage;
		private List<DevDetailInfo> devDetailInfoList;

		public QueryDevDetailInfoByBmActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public List<DevDetailInfo> getDevDetailInfoList() {
			return devDetailInfoList;
		}

		public void setDevDetailInfoList(List<DevDetailInfo> devDetailInfoList) {
			this.devDetailInfoList = devDetailInfoList;
		}

		public void setCountPage(String countPage) {
			this.countPage = countPage;
		}

		public String getCountPage() {
			return countPage;
		}

		@Override
		public void doMessage(Message message) {
			// Parses the XML reply of the detail query. A parse failure or a missing SUCCESS
			// element records an Exp of type IO_EXP and leaves success empty, so nothing more is
			// read.
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			try {
				DomReadBase dr = new DomReadBase(result);
				rootElement = dr.getRoot();
				Node successNode = rootElement.getElementsByTagName("SUCCESS").item(0);
				
				success = successNode.getFirstChild().getNodeValue();
			} catch (IOException e) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));
			}
			// Rows are read only when both SUCCESS and FLAG are 1; a FLAG other than 1 records the
			// ERROR text, and a SUCCESS other than 1 records ErrInfo, each prefixed with 100000.
			if ("1".equals(success)) {
				Node flagNode = rootElement.getElementsByTagName("FLAG").item(0);
				if ("1".equals(flagNode.getFirstChild().getNodeValue())) {

					devDetailInfoList = new ArrayList<DevDetailInfo>();
					
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					NodeList devDetailInfoNodeList = queryResultElement.getElementsByTagName("DEVDETAILINFO");
					Element countPageElement = (Element) queryResultElement.getElementsByTagName("COUNTPAGE").item(0);
					
					for (int i = 0; i < devDetailInfoNodeList.getLength(); i++) {
						Element devDetailInfoElement = (Element) devDetailInfoNodeList.item(i);
						DevDetailInfo devDetailInfo = new DevDetailInfo();
						// ID0 is optional and parsed as a long; BM, MC, XX and AZDZ elements must
						// be present but may be empty, in which case that field is left unset.
						Node Id0Node= devDetailInfoElement.getElementsByTagName("ID0").item(0);
						if(Id0Node != null){
							devDetailInfo.setId0(Long.valueOf(Id0Node.getFirstChild().getNodeValue()));
						}
						Node BmNode = devDetailInfoElement.getElementsByTagName("BM").item(0);
						if (BmNode.getFirstChild() != null) {
							devDetailInfo.setBm(BmNode.getFirstChild().getNodeValue());
						}
						
						Node McNode = devDetailInfoElement.getElementsByTagName("MC").item(0);
						if(McNode.getFirstChild() != null && McNode.getFirstChild().getNodeValue() != null){
							devDetailInfo.setMc(McNode.getFirstChild().getNodeValue());
						}
						
						Node XxNode = devDetailInfoElement.getElementsByTagName("XX").item(0);
						if(XxNode.getFirstChild() != null && XxNode.getFirstChild().getNodeValue() != null){
							devDetailInfo.setXx(XxNode.getFirstChild().getNodeValue());
						}
						
						Node AzdzNode = devDetailInfoElement.getElementsByTagName("AZDZ").item(0);
						if(AzdzNode.getFirstChild() != null && AzdzNode.getFirstChild().getNodeValue() != null){
							devDetailInfo.setAzdz(AzdzNode.getFirstChild().getNodeValue());
						}
						
						devDetailInfoList.add(devDetailInfo);
					}
					
					this.setDevDetailInfoList(devDetailInfoList);
					// countPage comes from QUERYRESULT's COUNTPAGE and is set only on this success
					// path; otherwise the getter returns null.
					this.setCountPage(countPageElement.getFirstChild().getNodeValue());
				} else {
					activityHandler.setExp(new Exp(
							Exp.EXP,
							"100000: "
									+ rootElement.getElementsByTagName("ERROR")
											.item(0).getFirstChild()
											.getNodeValue()));
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(
						Exp.EXP,
						"100000: "
								+ rootElement
										.getElementsByTagName("ErrInfo")
										.item(0).getFirstChild()
										.getNodeValue()));
			}
		}
	}

	/**
	 * 
	 * ClassName: QueryEntityByBmActivityMessageListener
	 * 
	 * @Description: 按名称查询实体
	 * 
	 */
	private class QueryEntityByBmActivityMessageListener implements
			IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private List<Dev> devList;
		private String countPage;

		public List<Dev> getDevList() {
			return devList;
		}
		
		public void setCountPage(String countPage) {
			this.countPage = countPage;
		}

		public String getCountPage() {
			return countPage;
		}

		public QueryEntityByBmActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			NodeList nodeList = null;
			Element rootElement = null;
			// A new empty list on every call, so getDevList returns a non-null list even when the
			// reply fails.
			devList = new ArrayList<Dev>();
			try {
				DomReadBase dr = new DomReadBase(result);
				rootElement = dr.getRoot();
				Node successNode = rootElement.getElementsByTagName("SUCCESS").item(0);
				success = successNode.getFirstChild().getNodeValue();
			} catch (IOException e) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			if ("1".equals(success)) {
				Element resultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
				Element countPageElement = (Element) resultElement.getElementsByTagName("COUNTPAGE").item(0);
				nodeList = resultElement.getElementsByTagName("DEV");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element deveElement = (Element) nodeList.item(i);
					Dev dev = new Dev();
					
					// ID0 must be present and have text; BM and MC may be empty and then stay
					// unset.
					dev.setId0(deveElement.getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue());
					 
					Node bmNode = deveElement.getElementsByTagName("BM").item(0).getFirstChild();
					if (bmNode != null) {
						dev.setBm(bmNode.getNodeValue());
					}
					
					Node mcNode = deveElement.getElementsByTagName("MC").item(0).getFirstChild();
					if(mcNode != null){
						dev.setMc(mcNode.getNodeValue());
					}
					
					devList.add(dev);
				}
				this.setCountPage(countPageElement.getFirstChild().getNodeValue());
			} else {
				// When the reply could not be parsed, rootElement is null and the raw reply text
				// becomes the message, in a second setExp call after the one made in the catch.
				activityHandler.setExp(new Exp(
						Exp.EXP,"100000: "
								+ (rootElement == null ? (String) message.obj:
										rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue())));
			}
		}
	}
	
	/**
	 * 
	 * ClassName: QueryOpsMdfDevActivityMessageListener
	 * 
	 * @Description: 获取MDF对象-修改综合配线箱资源占用
	 * 
	 */
	private class QueryOpsMdfDevActivityMessageListener implements
			IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private List<MdfInfo> mdfList;

		public List<MdfInfo> getMdfList() {
			return mdfList;
		}

		public QueryOpsMdfDevActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
			// Created here so getMdfList is non-null even when the reply fails; the 40_04 overlap
			// check loops over it directly.
			mdfList = new ArrayList<MdfInfo>();
		}

		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			NodeList nodeList = null;
			Element rootElement = null;
			try {
				DomReadBase dr = new DomReadBase(result);
				rootElement = dr.getRoot();
				Node successNode = rootElement.getElementsByTagName("SUCCESS").item(0);
				success = successNode.getFirstChild().getNodeValue();
			} catch (IOException e) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			if ("1".equals(success)) {
				Element resultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
				nodeList = resultElement.getElementsByTagName("MDFINFO");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element mdfElement = (Element) nodeList.item(i);
					MdfInfo mdfInfo = new MdfInfo();
					// ID0 is required and parsed as an Integer; DEVTYPE may be empty and is then
					// left unset.
					mdfInfo.setId0(Integer.valueOf(mdfElement.getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue()));
					Node bmNode = mdfElement.getElementsByTagName("BM").item(0).getFirstChild();
					if (bmNode != null) {
						mdfInfo.setBm(bmNode.getNodeValue());
					}
					Node devTypeNode = mdfElement.getElementsByTagName("DEVTYPE").item(0).getFirstChild();
					if(devTypeNode != null){
						mdfInfo.setDevType(Integer.valueOf(devTypeNode.getNodeValue()));
					}
					mdfList.add(mdfInfo);
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(
						Exp.EXP,
						"100000: "
								+ rootElement
										.getElementsByTagName("ErrInfo")
										.item(0).getFirstChild()
										.getNodeValue()));
			}
		}
	}
	
	// 读取设备权限校验返回的错误信息
	private class GetDevAuthorityActivityMessageListener implements IDoActivityMessageListener{

		private ActivityHandler activityHandler;
		private String error;

		public GetDevAuthorityActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;
			Element rootElement = null;
			try {
				
				DomReadBase dr = new DomReadBase(result);
				rootElement = dr.getRoot();
				
				// error stays null when ErrInfo is present but empty, which callers treat as the
				// check passing; a missing ErrInfo element throws inside the try and is recorded
				// as XML_EXP.
				Node errorInfoNode = rootElement.getElementsByTagName("ErrInfo").item(0);
				
				if(errorInfoNode.getFirstChild() != null){
					error = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException e) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
	}
}
