/*
 * Lists devices within a radius of a point and hands a tapped device to another activity chosen by
 * the functionFlag extra. onCreate reads the incoming Dev, builds the type spinner and the radius
 * history, then posts a delayed search of ZY_DISTANCE that queryCircumFun centres on the device's
 * looked-up position or on the current GPS fix. queryClick reruns the search from GPS with the
 * typed radius. Each search goes through an ActivityHandler whose listener parses the XML reply
 * and appends rows to linearLayout, while currentPage, range, beijing54Dot, devTypeInt and dgFlag
 * stay in fields so the more button can fetch the next page. The 电缆接头 type (code 29) uses a
 * separate handler and listener that read a different reply and open different targets.
 */
package com.mividor.phone.activity.cssqueryresource;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.enumtype.linequery.DevType;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.cssqueryresource.DpAndjjxAddrInfoActivityHandler;
import com.mividor.phone.handler.cssqueryresource.QueryDljtBmByCircumRActivityHandler;
import com.mividor.phone.handler.map.CircumSearchActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.location.gps.GPSService;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.cssqueryresource.DpAndjjxAddrInfoActivityMessage;
import com.mividor.phone.message.cssqueryresource.QueryDljtBmByCircumRActivityMessage;
import com.mividor.phone.message.map.CircumSearchActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.DotUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.cssqueryresource.DpAndjjxAddrInfo;
import com.mividor.phone.vo.map.CircumSearchResultItemDev;
import com.mividor.phone.vo.service.query.Dev;
import com.mividor.phone.watcher.CompleteTextWatcher;
import com.evrilor.mividor.geometry.Dot;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryAzdzByDpInfoActivity extends ActivityBase
{
	private SensorManager mSensorManager = null;
	/**
	 * Set true when a paged or 电缆接头 query is sent, and set back to false once its listener has
	 * parsed the reply and redrawn the list.
	 */
	private boolean isQuery = false;

	public final static int REQUESTCODE_CSS_QUERYENTITY = 0x1;
	public final static int QY_MIN_SPEED = 14, ZY_MIN_SPEED = 20;
	/**
	 * ZY_DISTANCE (200) is the radius of the automatic search posted from onCreate, which is why
	 * the progress text there quotes 200 metres.
	 */
	public final static int QY_DISTANCE = 100, ZY_DISTANCE = 200;
	/**
	 * Passed with UPDATE_MIN_DISTANCE to gpsService.getGpsInfo, both in onCreate and whenever a
	 * search finds the GPS listener not registered.
	 */
	public static final long UPDATE_MIN_TIME = 2000;
	public static final float UPDATE_MIN_DISTANCE = 0;

	// 上个页面传过来的设备
	private Dev dev;
	/**
	 * Devices ticked through CheckBoxOnClickListener; cleared together with the result rows
	 * whenever page 1 is redrawn.
	 */
	private List<CircumSearchResultItemDev> locationList;
	/**
	 * Spinner labels, whose array order sets the spinner positions; getDevTypePositionInSpiner and
	 * convertDevMajor both match these exact strings, so a renamed label must be changed in every
	 * place. convertDevMajor returns 0 for ODF, 配线架, IDF and 光纤总配线架 because it has no branch for
	 * them.
	 */
	private static final String[] devTypeStringList = {
			"分线盒", "光分路器", "光分纤盒", "光交接箱", "光终端盒", "ODF", "交接箱", "综合配线箱", "配线架",
			"IDF", "光纤总配线架", "电缆接头"

	};

	/**
	 * Intent extra that picks the target page in FROM_CSS_CHOICE_ADDR mode: "1" or "2" choose a
	 * class, and any other value leaves the class name empty.
	 */
	private String cssOperType;
	private AutoCompleteTextView searchRadiusAutoText = null;
	/**
	 * Earlier radii split from the history file on '%'; an empty array when the file did not exist
	 * yet.
	 */
	private String[] existedRadius = null;
	// 放置所有搜索结果的列表空间
	private LinearLayout linearLayout = null;
	/**
	 * Row that holds the more button; it is visible only while currentPage is below the totalpage
	 * attribute of the last paged reply.
	 */
	private LinearLayout turnoverLinearLayout = null;
	private Button getmoreButton = null;
	/**
	 * Number of rows requested per page; each tap on the more button asks for the next page of
	 * this size.
	 */
	public final int pagesize = 30;
	/**
	 * Parsed from the totalpage and totalsize attributes of the devices element in every
	 * successful paged reply.
	 */
	private int totalSize = 0, totalPage = 0;
	/**
	 * Starts at 1 and is reset to 1 by each new search; a value of 1 makes the listeners clear the
	 * list and redraw the header before adding rows.
	 */
	private int currentPage = 1;
	/**
	 * Sent with every paged query; first taken from the intent, then overwritten by
	 * getDevTypePositionInSpiner and by each spinner selection through DevMinor.convertToDgFlag.
	 */
	private String dgFlag;

	/**
	 * Search radius sent with each query and kept so later pages reuse it: ZY_DISTANCE for the
	 * startup search, the typed value after queryClick.
	 */
	private double range = 0;

	// 当前GPS位置点经纬度(gps用)
	private Dot gpsDot = null;
	// 设备位置点经纬度(北京54)
	private Dot beijing54Dot = null;

	/**
	 * Registered for location updates in onCreate and released in onDestroy.
	 */
	private GPSService gpsService = null;
	/**
	 * Passed to PointTransfer.GetTransferDot to turn each result's raw x/y into the coordinates
	 * stored on the result item.
	 */
	private OffsetManager offsetManager = null;


	private Spinner devTypeSpinner = null;

	/**
	 * Type code used for paged queries and handed to the row listeners; it starts as the parsed
	 * Dev type and is replaced by convertDevMajor of the selected spinner label.
	 */
	int devTypeInt = 0;


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		topTitleText = this.getString(R.string.map_circum_search);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_circumsearch_to_css);

		this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// The activity needs a Dev extra named dev, because its type and code are read here and in
		// the searches; without it the next line dereferences null.
		dev = (Dev) intent.getSerializableExtra("dev");
		functionFlag = intent.getStringExtra("functionFlag");
		cssOperType = intent.getStringExtra("cssOperType");
		dgFlag = intent.getStringExtra("dgFlag");
		// Initial type code from the incoming device; it decides which spinner entry is
		// preselected below.
		devTypeInt=Integer.valueOf(dev.getDevtype());
		
		

		// Replaced by the first GPS fix or position lookup; created here so both fields hold
		// objects before the first search assigns them.
		gpsDot = new Dot();
		beijing54Dot = new Dot();
		locationList = new ArrayList<CircumSearchResultItemDev>();

		linearLayout = (LinearLayout) this.findViewById(R.id.map_circumsearch_result_layout);
		turnoverLinearLayout = (LinearLayout) this.findViewById(R.id.map_circumsearch_turnover_layout);
		getmoreButton = (Button) this.findViewById(R.id.map_circumsearch_more_button);

		// Appends the next page of the current search. range, beijing54Dot, devTypeInt and dgFlag
		// keep their values from the last search, but a spinner change in between updates
		// devTypeInt and dgFlag, so later pages then ask for the new type.
		getmoreButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				currentPage++;
				queryResultByPage(currentPage, pagesize);
			}
		});

		// 读取已保存的搜索半径，用于下拉提示
		try
		{
			// The history file holds radii joined by '%', newest first; for example "100%50%"
			// splits into ["100", "50"] for the auto-complete suggestions.
			existedRadius = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt").split("%");
		}
		catch (FileNotFoundException e)
		{
			// No file yet: start with no suggestions and create the file empty, so the reads in
			// the query methods find it.
			existedRadius = new String[0];
			try
			{
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", "");
			}
			catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		searchRadiusAutoText = (AutoCompleteTextView) this.findViewById(R.id.map_circumsearch_searchradiustext);


		// 设备类型下拉菜单
		// 建立数据源
		ArrayAdapter<String> devTypeArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, devTypeStringList);
		// 设置下拉列表的风格
		devTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		devTypeSpinner = (Spinner) findViewById(R.id.map_circumsearch_spinner);
		devTypeSpinner.setAdapter(devTypeArrayAdapter);
		// Preselects the label whose DevMinor code equals the incoming type, or position 0 when
		// none matches.
		devTypeSpinner.setSelection(getDevTypePositionInSpiner(devTypeInt));

		// 添加事件Spinner事件监听
		devTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Each selection recomputes both values from the label text; a label without a
				// convertDevMajor branch gives devTypeInt 0.
				dgFlag = DevMinor.convertToDgFlag(devTypeSpinner.getSelectedItem().toString());
				devTypeInt=convertDevMajor(devTypeSpinner.getSelectedItem().toString());

			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});

		// 为半径输入框绑定自动补全
		CompleteTextWatcher completeTextWatcherBm = new CompleteTextWatcher(this, searchRadiusAutoText,existedRadius, (short) 0);
		searchRadiusAutoText.addTextChangedListener(completeTextWatcherBm);

		// 获取GPS位置
		gpsService = new GPSService(this);
		// Starts location updates early, so a fix may already exist when the delayed startup
		// search calls getLonLat.
		gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
		offsetManager = OffsetManager.getInstance(this, "579");

		// 创建为您搜索的等待画面
		try
		{
			// The text quotes 200 metres to match ZY_DISTANCE, the radius the posted runnable
			// searches with; the GPS-based fusj mode leaves out the device code.
			String msg = "正在查询当前设备" + dev.getBm() + "周围200米范围内的设备...";
			if ("FROM_CSS_CHOICE_ADDR_fusj".equals(functionFlag))
			{
				msg = "正在查询周围200米范围内的设备...";
			}
			DialogUtil.createProgressDialog(this, msg, "温馨提示");
			// queryCircumHandler was built on the main thread together with the activity, so the
			// runnable posted from this worker thread runs on the main thread about 500 ms later,
			// after onCreate has returned.
			final QueryCircumRunnable queryCircumRunnable = new QueryCircumRunnable(ZY_DISTANCE);

			Thread t = new Thread()
			{
				public void run()
				{
					queryCircumHandler.postDelayed(queryCircumRunnable, 500);
				}
			};
			t.start();
		}
		catch (Exception e)
		{

		}

		Log.d("Dialog", "OnCreate");
	}

	// 获取设备类型在下拉列表中的位置
	private int getDevTypePositionInSpiner(int devType)
	{
		// Scans the labels in order and returns the index of the first one whose DevMinor code
		// equals devType, or 0 if none does. As a side effect it sets dgFlag from the matching
		// label, so when nothing matches dgFlag keeps its intent value.
		int position = 0;
		for (int i = 0; i < devTypeStringList.length; i++)
		{
			if (DevMinor.convertToDevMinor(devTypeStringList[i]) == devType)
			{
				this.dgFlag =  DevMinor.convertToDgFlag(devTypeStringList[i]);
				position = i;
				break;

			}
		}
		return position;
	}

	/**
	 * Looks up extra details for one device code. handleMessage is called directly, so the
	 * listener must have run doMessage before it returns for the result to be read two lines
	 * later. The result is null unless the reply had SUCCESS "1". devType is passed through
	 * unchanged, unlike the listener-level version, which first converts it with
	 * DevMinor.convertToDevType.
	 */
	public DpAndjjxAddrInfo circumSearchDeviceDetailByBmToCss(String bm, int devType)
	{
		DpAndjjxAddrInfo dpAndjjxAddrInfo = new DpAndjjxAddrInfo();

		ActivityHandler activityHandler = new DpAndjjxAddrInfoActivityHandler(this);
		ActivityMessage activityMessage = new DpAndjjxAddrInfoActivityMessage(bm, devType);
		Message message = activityMessage.createMessage(this);
		DpAndjjxAddrInfoActivityMessageListener doActivityMessageListener = new DpAndjjxAddrInfoActivityMessageListener(
				activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		dpAndjjxAddrInfo = doActivityMessageListener.getDpAndjjxAddrInfo();

		return dpAndjjxAddrInfo;
	}

	// 周边搜索
	public void queryCircumFun(double rangefw)
	{
		// Startup search with radius rangefw (ZY_DISTANCE from QueryCircumRunnable). Outside
		// FROM_CSS_CHOICE_ADDR_fusj mode it centres on the incoming device's stored position; in
		// that mode it centres on the current GPS fix and closes the progress dialog itself on
		// each path that sends no query.
		currentPage = 1;
		try
		{
			range = rangefw;
		}
		catch (Exception e)
		{
			DialogUtil.oneAlertDialog(this, "输入不正确，输入查询半径(如：100)", "周边搜索", null, null);
			return;
		}

		// 获取当前选择实体的经纬度
		if (!"FROM_CSS_CHOICE_ADDR_fusj".equals(functionFlag))
		{
			// Synchronous lookup of the incoming device's position; getLocatDev().getDot()
			// supplies the point used as the query centre and for the row distances.
			GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(this,
					"130_01", false);
			GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage("",
					dev.getBm(), DevType.convertToDevMinor(dev.getDevtype()));
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			beijing54Dot = activityHandler.getLocatDev().getDot();

			// Uses devTypeInt and dgFlag as set from the preselected spinner entry in onCreate.
			queryResultByPage(currentPage, pagesize);
			
		}
		else
		{
			// 获取GPS位置
			if (!gpsService.isGPSProviderEnabled())
			{
				// GPS is off, so the system location settings are opened instead of searching;
				// nothing reruns the search on return, so the user has to start it again.
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
				
				DialogUtil.cancelProgressDialog();
			}
			else
			{
				if (!gpsService.isRegisterSuccess())
				{
					// Registers for updates again if the first registration did not succeed.
					gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
				}
				
				gpsDot = gpsService.getLonLat();
				Log.e("gpsDot", "" + gpsDot.getX() + "," + gpsDot.getY());
				// A coordinate of exactly 0 in either axis counts as having no fix yet.
				if (0 == gpsDot.getX() || 0 == gpsDot.getY())
				{
					DialogUtil.oneAlertDialog(this, "GPS信号弱，无法获取当前位置", "周边搜索", null, null);
					DialogUtil.cancelProgressDialog();
				}
				else
				{
					// 将GPS经纬度转换为北京54地图需要的格式
					beijing54Dot = PointTransfer.wgs84ToGaussKrugerPrj(gpsDot.getX(), gpsDot.getY());
					// Row distances are measured from this point to each reply's raw x/y, so the
					// two must be in the same coordinate system.
					queryResultByPage(currentPage, pagesize);
				}
			}
		}

	}

	/**
	 * 搜索
	 * 
	 * @param view
	 */
	public void queryClick(View view)
	{

		// Manual search: it always centres on the current GPS fix, whatever functionFlag is, and
		// uses the typed radius and the spinner's type. Unlike queryCircumFun it opens no progress
		// dialog for paged searches and closes none on its early returns.
		currentPage = 1;
		try
		{
			// Double.valueOf throws on empty or non-numeric text such as "abc", which ends in the
			// alert below; "100" gives 100.0.
			range = Double.valueOf(searchRadiusAutoText.getText().toString());
		}
		catch (Exception e)
		{
			DialogUtil.oneAlertDialog(this, "输入不正确，输入查询半径(如：100)", "周边搜索", null, null);
			return;
		}

		// 获取GPS位置
		if (!gpsService.isGPSProviderEnabled())
		{
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(intent);
			
		}
		else
		{
			if (!gpsService.isRegisterSuccess())
			{
				gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
			}
			
			gpsDot = gpsService.getLonLat();
			// Same rule as queryCircumFun: a zero coordinate means there is no fix yet.
			if (0 == gpsDot.getX() || 0 == gpsDot.getY())
			{
				DialogUtil.oneAlertDialog(this, "GPS信号弱，无法获取当前位置", "周边搜索", null, null);
			}
			else
			{
				// 将GPS经纬度转换为北京54地图需要的格式
				beijing54Dot = PointTransfer.wgs84ToGaussKrugerPrj(gpsDot.getX(), gpsDot.getY());

				// 处理搜索方法
				devTypeInt = convertDevMajor(devTypeSpinner.getSelectedItem().toString());

				// 29 is what convertDevMajor returns for 电缆接头; that type goes to
				// queryResultOfDljt, whose message carries no page number or page size.
				if (Integer.valueOf("29").equals(devTypeInt))
				{
					queryResultOfDljt();
				}
				else
				{
					queryResultByPage(currentPage, pagesize);

				}

			}
		}

	}

	// 获取电缆接头所有列表信息
	private void queryResultOfDljt()
	{
		// 创建为您搜索的等待画面
		DialogUtil.createProgressDialog(this, null, null);
		// Sends the 电缆接头 radius query centred on beijing54Dot. The listener gets the incoming
		// Dev's type rather than devTypeInt, and the tapped-row branch later compares that type
		// with 4.
		isQuery = true;

		ActivityHandler activityHandler = new QueryDljtBmByCircumRActivityHandler(this);
		ActivityMessage activityMessage = new QueryDljtBmByCircumRActivityMessage(beijing54Dot.getX(),
				beijing54Dot.getY(), range);

		Message message = activityMessage.createMessage(this);
		QueryDljtBmByCircumRActivityMessageListener doActivityMessageListener = new QueryDljtBmByCircumRActivityMessageListener(
				activityHandler, Integer.valueOf(dev.getDevtype()), beijing54Dot);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// Called directly on this thread, as in queryResultByPage; isQuery was set beforehand, so
		// it reads true while the reply is handled.
		activityHandler.handleMessage(message);

		// 添加查询的半径值到SDcard
		try
		{
			// Moves the typed radius to the front of the '%'-joined history without a duplicate.
			// With file "50%100%" and input "100", "%50%100%" has "%100%" replaced by "%", giving
			// "%50%"; substring(1) gives "50%", and "100%50%" is written.
			String existedSn = ("%" + FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt")).replace("%" + searchRadiusAutoText.getText().toString()
					+ "%", "%").substring(1);
			// Unlike queryResultByPage there is no emptiness check, because this is only reached
			// from queryClick after the radius text parsed as a number.
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", searchRadiusAutoText.getText().toString() + "%"
							+ existedSn);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/*
	 * 按页查询所选类型的周边设备
	 */
	private void queryResultByPage(int pagenumber, int pagesize)
	{
		// Sends one page of the radius search, passing the current centre, range, type and dgFlag
		// as strings.
		isQuery = true;

		ActivityHandler activityHandler = new CircumSearchActivityHandler(this);
		// The type code goes through DevType.convertToDevMinor and then Integer.valueOf, so that
		// conversion must give a numeric string for every devTypeInt value.
		ActivityMessage activityMessage = new CircumSearchActivityMessage(String.valueOf(beijing54Dot.getX()),
				String.valueOf(beijing54Dot.getY()), String.valueOf(range),
				Integer.valueOf(DevType.convertToDevMinor(String.valueOf(devTypeInt))), pagenumber, pagesize, dgFlag);

		Message message = activityMessage.createMessage(this);
		// The listener keeps the Dot that beijing54Dot refers to at send time, so each row's
		// distance is measured from the centre this page was requested for.
		CircumSearchActivityMessageListener doActivityMessageListener = new CircumSearchActivityMessageListener(
				activityHandler, devTypeInt, beijing54Dot);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// Called directly on the current thread rather than posted to a message queue.
		activityHandler.handleMessage(message);

		// 添加查询的半径值到SDcard
		try
		{
			// Same move-to-front history update as in queryResultOfDljt.
			String existedSn = ("%" + FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt")).replace("%" + searchRadiusAutoText.getText().toString()
					+ "%", "%").substring(1);
			// The startup search from queryCircumFun runs before anything is typed, so this check
			// keeps an empty string from being written as a history entry.
			if (searchRadiusAutoText.getText().length() > 0)
			{
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", searchRadiusAutoText.getText().toString() + "%"
								+ existedSn);
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private int convertDevMajor(String devTypeString)
	{
		// Maps a spinner label to its integer code by exact string match; a label without a
		// branch, and null, both give 0.
		int devTypeInt = 0;
		if ("人手井".equals(devTypeString))
		{
			devTypeInt = 14;
		}
		else if ("光分路器".equals(devTypeString))
		{
			devTypeInt = 54;
		}
		else if ("光分纤盒".equals(devTypeString))
		{
			devTypeInt = 52;
		}
		else if ("光交接箱".equals(devTypeString))
		{
			devTypeInt = 51;
		}
		else if ("分线盒".equals(devTypeString))
		{
			devTypeInt = 85;
		}
		else if ("光终端盒".equals(devTypeString))
		{
			devTypeInt = 50;
		}
		else if ("综合配线箱".equals(devTypeString))
		{
			devTypeInt = 53;
		}
		else if ("交接箱".equals(devTypeString))
		{
			devTypeInt = 26;
		}
		else if ("电缆接头".equals(devTypeString))
		{
			devTypeInt = 29;
		}
		return devTypeInt;
	}

	/**
	 * Posted once from onCreate; run calls queryCircumFun with ZY_DISTANCE on the handler's
	 * thread.
	 */
	private class QueryCircumRunnable implements Runnable
	{
		private double range;

		public QueryCircumRunnable(double range)
		{
			this.range = range;
		}

		// 辅助线程
		@Override
		public void run()
		{
			queryCircumFun(ZY_DISTANCE);
		}
	}

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity, the main thread; runnables posted from other threads therefore run
	 * there.
	 */
	private Handler queryCircumHandler = new Handler();

	@Override
	public void onBackPressed()
	{
		// Finishes this page and then calls exitSystem, the same pair used after every hand-off to
		// another activity.
		finish();
		exitSystem();

	}

	@Override
	protected void backImgBtnClick(View view)
	{

		finish();
		exitSystem();

	}

	// 勾选框点击时维护选中的设备列表
	private class CheckBoxOnClickListener implements View.OnClickListener
	{
		private CircumSearchResultItemDev circumSearchResultItemDev;

		public CheckBoxOnClickListener(CircumSearchResultItemDev circumSearchResultItemDev)
		{
			this.circumSearchResultItemDev = circumSearchResultItemDev;
		}

		@Override
		public void onClick(View v)
		{
			// Adds the item when the box becomes checked and removes it when unchecked; remove
			// drops the first element equal to the item.
			if (((CheckBox) v).isChecked())
			{
				locationList.add(circumSearchResultItemDev);
			}
			else
			{
				locationList.remove(circumSearchResultItemDev);
			}
		}
	}

	// 消息处理类
	private class DpAndjjxAddrInfoActivityMessageListener implements IDoActivityMessageListener
	{
		/**
		 * Stays null unless a reply with SUCCESS "1" was parsed, which is how callers tell success
		 * from failure.
		 */
		private DpAndjjxAddrInfo dpAndjjxAddrInfo;

		public DpAndjjxAddrInfo getDpAndjjxAddrInfo()
		{
			return dpAndjjxAddrInfo;
		}

		private ActivityHandler activityHandler;

		public DpAndjjxAddrInfoActivityMessageListener(ActivityHandler activityHandler)
		{
			this.activityHandler = activityHandler;
		}

		@Override
		public void doMessage(Message message)
		{
			// message.obj holds the XML reply text; a missing SUCCESS element throws inside the
			// try and is recorded on the handler as an XML error.
			String result = message.obj.toString();
			try
			{
				Element rootElement = new DomReadBase(result).getRoot();
				String success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
				// Any SUCCESS value other than "1" leaves dpAndjjxAddrInfo null.
				if ("1".equals(success))
				{
					this.dpAndjjxAddrInfo = new DpAndjjxAddrInfo();
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					// If one of these tags is missing, item(0) is null and the chained call
					// throws, which ends parsing and leaves the object partly filled. If
					// ValueUtil.isEmpty reports the child node empty, "" is stored instead of the
					// node value.
					Node DpBmNode = queryResultElement.getElementsByTagName("DPBM").item(0).getFirstChild();
					this.dpAndjjxAddrInfo.setDpbm(ValueUtil.isEmpty(DpBmNode) ? "" : DpBmNode.getNodeValue());

					Node DpWzNode = queryResultElement.getElementsByTagName("DPWZ").item(0).getFirstChild();
					this.dpAndjjxAddrInfo.setDpwz(ValueUtil.isEmpty(DpWzNode) ? "" : DpWzNode.getNodeValue());

					Node JjxId0Node = queryResultElement.getElementsByTagName("JJXID0").item(0).getFirstChild();
					this.dpAndjjxAddrInfo.setJjxid0(ValueUtil.isEmpty(JjxId0Node) ? "" : JjxId0Node.getNodeValue());

					Node JjxBmNode = queryResultElement.getElementsByTagName("JJXBM").item(0).getFirstChild();
					this.dpAndjjxAddrInfo.setJjxbm(ValueUtil.isEmpty(JjxBmNode) ? "" : JjxBmNode.getNodeValue());

					Node JjxWzNode = queryResultElement.getElementsByTagName("JJXWZ").item(0).getFirstChild();
					this.dpAndjjxAddrInfo.setJjxwz(ValueUtil.isEmpty(JjxWzNode) ? "" : JjxWzNode.getNodeValue());

				}
			}
			catch (IOException ioExp)
			{
				// IO and parse failures are reported through the handler's setExp instead of being
				// thrown, so the caller only sees a null or partly filled result.
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception e)
			{
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

		}
	}

	private class CircumSearchActivityMessageListener implements IDoActivityMessageListener
	{
		/**
		 * Rows parsed from the latest reply; setResultlist replaces the list as a whole and never
		 * appends to it.
		 */
		private List<CircumSearchResultItemDev> resultlist;
		private ActivityHandler activityHandler;

		/**
		 * Type code handed to each row's click listener; it is devTypeInt at send time.
		 */
		private int devType;

		private Dot beijing54Dot = null;

		public CircumSearchActivityMessageListener(ActivityHandler activityHandler, int devType, Dot beijing54Dot)
		{
			this.activityHandler = activityHandler;
			this.devType = devType;
			this.beijing54Dot = beijing54Dot;
		}

		// 进行UI更新
		public void doMessage(Message message)
		{
			// Parses the reply, then redraws. updateActivity runs even after a failed parse; the
			// row list is then empty, so page 1 shows only the header.
			String result = message.obj.toString();
			this.setResultlist(result);
			updateActivity();

			isQuery = false;
		}

		public List<CircumSearchResultItemDev> getResultlist()
		{
			return resultlist;
		}

		public void setResultlist(String result)
		{
			// success stays "" when the XML cannot be read, which skips both branches below and
			// leaves an empty list; setExp has already recorded the cause.
			String success = "";
			Element rootElement = null;
			List<CircumSearchResultItemDev> circumSearchResultItemDevs = new ArrayList<CircumSearchResultItemDev>();
			try
			{
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			}
			catch (IOException ioExp)
			{
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception e)
			{
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success))
			{
				Double x = 0d;
				Double y = 0d;
				Dot circumPointDot = new Dot(0, 0);
				// Both counts come from attributes of the first devices element. getAttribute
				// returns "" for an absent attribute, and Integer.valueOf("") throws
				// NumberFormatException.
				totalPage = Integer.valueOf(((Element) rootElement.getElementsByTagName("devices").item(0))
						.getAttribute("totalpage"));
				totalSize = Integer.valueOf(((Element) rootElement.getElementsByTagName("devices").item(0))
						.getAttribute("totalsize"));
				// Example: with totalpage 3 the more button shows on pages 1 and 2 and is hidden
				// on page 3; a single-page reply hides it at once.
				if (currentPage < totalPage)
				{
					turnoverLinearLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					turnoverLinearLayout.setVisibility(View.GONE);
				}
				NodeList resultNodeList = rootElement.getElementsByTagName("device");
				// Each device element supplies the bm, dz, x, y and dzIdleCount attributes.
				for (int i = 0; i < resultNodeList.getLength(); i++)
				{
					CircumSearchResultItemDev circumSearchResultItemDev = new CircumSearchResultItemDev();
					circumSearchResultItemDev.setDevbm(((Element) resultNodeList.item(i)).getAttribute("bm"));
					circumSearchResultItemDev.setInstallLoaction(((Element) resultNodeList.item(i)).getAttribute("dz"));
					x = Double.valueOf(((Element) resultNodeList.item(i)).getAttribute("x"));
					y = Double.valueOf(((Element) resultNodeList.item(i)).getAttribute("y"));
					// Whole-number distance from the search centre to the raw x/y; for example, 87
					// is shown as "87米".
					int range = DotUtil.getDistance(beijing54Dot, new Dot(x, y));
					circumSearchResultItemDev.setDistance(String.valueOf(range) + "米");
					// The stored X/Y are the transformed point, not the raw x/y used for the
					// distance.
					Dot googleDot = PointTransfer.GetTransferDot(offsetManager, new Dot(x, y));
					circumSearchResultItemDev.setX(googleDot.getX());
					circumSearchResultItemDev.setY(googleDot.getY());
					circumSearchResultItemDev.setIdleDzcount(((Element) resultNodeList.item(i))
							.getAttribute("dzIdleCount"));
					// 添加查询到的实体
					circumSearchResultItemDevs.add(circumSearchResultItemDev);
				}
			}
			else if (rootElement != null)
			{
				Node errInfoNode;
				// Failure reply: its ErrInfo text is reported with a "100000: " prefix; an ErrInfo
				// element with no text makes getNodeValue on the null child throw.
				errInfoNode = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild();
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + errInfoNode.getNodeValue()));
			}
			this.resultlist = circumSearchResultItemDevs;
		}

		// 更新界面方法
		public void updateActivity()
		{
			// Page 1 starts a fresh list: old rows and ticked devices are cleared and the header
			// is added; later pages only append below the existing rows.
			if (currentPage == 1)
			{
				linearLayout.removeAllViews();
				locationList.clear();
				addTitle();
			}
			for (int i = 0; i < getResultlist().size(); i++)
			{
				// A TextView 1 pixel high with the list_line colour serves as the divider above
				// each row.
				TextView hTextView = new TextView(QueryAzdzByDpInfoActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				CircumSearchResultItemDev circumSearchResultItemDev = getResultlist().get(i);
				// 结果项布局
				View resultItemView = LayoutInflater.from(QueryAzdzByDpInfoActivity.this).inflate(
						R.layout.map_circumsearch_result_item_to_css, null);
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm))
						.setText(circumSearchResultItemDev.getDevbm());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_location))
						.setText(circumSearchResultItemDev.getInstallLoaction());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_distance))
						.setText(circumSearchResultItemDev.getDistance());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_idlecount))
						.setText(circumSearchResultItemDev.getIdleDzcount());

				// 为设备bm设置事件侦听
				resultItemView.setOnClickListener(new ResultBmOnClickListener(circumSearchResultItemDev, devType));
				// 为结果项布局添加背景
				resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				// 将结果项添加到显示列表中
				linearLayout.addView(hTextView);
				linearLayout.addView(resultItemView);
			}

		}

		// 点击搜索结果（设备编码号）进行的详细查询
		public DpAndjjxAddrInfo circumSearchDeviceDetailByBmToCss(String bm, int devType)
		{
			// Same synchronous lookup as the activity-level method, except that devType is first
			// converted with DevMinor.convertToDevType and parsed as an Integer; the result is
			// null unless the reply succeeded.
			DpAndjjxAddrInfo dpAndjjxAddrInfo = new DpAndjjxAddrInfo();
			ActivityHandler activityHandler = new DpAndjjxAddrInfoActivityHandler(QueryAzdzByDpInfoActivity.this);
			ActivityMessage activityMessage = new DpAndjjxAddrInfoActivityMessage(bm,
					Integer.valueOf(DevMinor.convertToDevType(String.valueOf(devType))));
			Message message = activityMessage.createMessage(QueryAzdzByDpInfoActivity.this);
			DpAndjjxAddrInfoActivityMessageListener doActivityMessageListener = new DpAndjjxAddrInfoActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);
			dpAndjjxAddrInfo = doActivityMessageListener.getDpAndjjxAddrInfo();

			return dpAndjjxAddrInfo;
		}

		@SuppressWarnings("unused")
		private class ResultBmOnClickListener implements View.OnClickListener
		{
			private CircumSearchResultItemDev circumSearchResultItemDev;
			private int devType;
			private String dgFlag;

			public ResultBmOnClickListener(CircumSearchResultItemDev circumSearchResultItemDev, int devType)
			{
				this.circumSearchResultItemDev = circumSearchResultItemDev;
				this.devType = devType;
				this.dgFlag = "0";
			}

			@Override
			public void onClick(View v)
			{
				// Hands the tapped device to an activity chosen by functionFlag, and each hand-off
				// branch then finishes this page; any flag value not listed here makes the tap do
				// nothing.
				if ("FROM_CSS_CHOICE_ADDR".equals(functionFlag))
				{
					String cssPage = "";
					if ("1".equals(cssOperType))
					{
						// cssOperType "1" or "2" chooses between two check pages; any other value
						// leaves the class name empty.
						cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementFirstCheck";
					}
					else if ("2".equals(cssOperType))
					{
						cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementSecondCheck";
					}

					ComponentName toActivity = new ComponentName("com.ccssoft", cssPage);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					// REORDER_TO_FRONT brings an already running instance of the target to the
					// front of its task instead of starting another one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("bm", circumSearchResultItemDev.getDevbm());
					intent.putExtra("addr", circumSearchResultItemDev.getInstallLoaction());
					// The type sent is read again from the spinner at tap time, so it follows the
					// current selection even if the list was searched for another type.
					devTypeInt=convertDevMajor(devTypeSpinner.getSelectedItem().toString());
					
					intent.putExtra("devType", DevMinor.convertToDevType(String.valueOf(devTypeInt)));

					intent.setComponent(toActivity);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);

					finish();
					exitSystem();
				}
				else if ("FROM_CSS_CHOICE_ADDR_fusj".equals(functionFlag))
				{
					String cssPage = "com.ccssoft.bill.open.activity.OpenBillCoverLocationActivity";

					ComponentName toActivity = new ComponentName("com.ccssoft", cssPage);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("bm", circumSearchResultItemDev.getDevbm());
					intent.putExtra("addr", circumSearchResultItemDev.getInstallLoaction());
					devTypeInt=convertDevMajor(devTypeSpinner.getSelectedItem().toString());
					intent.putExtra("devType", DevMinor.convertToDevType(String.valueOf(devTypeInt)));

					intent.setComponent(toActivity);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);

					finish();
					exitSystem();
				}
				else if ("FROM_WEBGIS_CHOICE_ENTITY".equals(functionFlag))
				{
					String cssPage = "com.mividor.test.OtherSysCallIresLikeActivity";

					ComponentName toActivity = new ComponentName("com.mividor.test", cssPage);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("bm", circumSearchResultItemDev.getDevbm());
					intent.putExtra("addr", circumSearchResultItemDev.getInstallLoaction());
					devTypeInt=convertDevMajor(devTypeSpinner.getSelectedItem().toString());
					intent.putExtra("devType", DevMinor.convertToDevType(String.valueOf(devTypeInt)));

					intent.setComponent(toActivity);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);

					finish();
					exitSystem();
				}
				else if ("FROM_CSS_QUERY_JJXINFO_BY_DPBM".equals(functionFlag))
				{
					// Looks up extra details first; the page opens only when the lookup returned
					// an object and the converted type is "3" or "4", otherwise the tap does
					// nothing.
					DpAndjjxAddrInfo dpAndjjxAddrInfo = circumSearchDeviceDetailByBmToCss(
							circumSearchResultItemDev.getDevbm(), devType);
					// 跳转到光资源补录页面
					if (!ValueUtil.isEmpty(dpAndjjxAddrInfo))
					{
						if ("4".equals(DevMinor.convertToDevType(String.valueOf(devType)))
								|| "3".equals(DevMinor.convertToDevType(String.valueOf(devType))))
						{
							String cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementActivity";
							ComponentName toActivity = new ComponentName("com.ccssoft", cssPage);

							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("dpAndjjxAddrInfo", dpAndjjxAddrInfo);

							intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("dpbm", dpAndjjxAddrInfo.getDpbm());
							intent.putExtra("dpwz", dpAndjjxAddrInfo.getDpwz());
							intent.putExtra("jjxid0", dpAndjjxAddrInfo.getJjxid0());
							intent.putExtra("jjxbm", dpAndjjxAddrInfo.getJjxbm());
							intent.putExtra("jjxwz", dpAndjjxAddrInfo.getJjxwz());

							intent.setComponent(toActivity);
							intent.setAction(Intent.ACTION_VIEW);
							startActivity(intent);

							finish();
							exitSystem();
						}

					}

				}
			}
		}

		private void addTitle()
		{
			// Header row: a divider plus the title layout with fixed column captions, added first
			// so that the data rows follow it.
			TextView hTextView = new TextView(QueryAzdzByDpInfoActivity.this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			View resultItemView = LayoutInflater.from(QueryAzdzByDpInfoActivity.this).inflate(
					R.layout.map_circumsearch_result_title_item, null);
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_devbm))
					.setText("设备编码");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_location))
					.setText("安装位置");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_distance))
					.setText("距当前位置的距离");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_idlecount))
					.setText("空闲端子数");
			linearLayout.addView(hTextView);
			linearLayout.addView(resultItemView);

		}
	}

	private class QueryDljtBmByCircumRActivityMessageListener implements IDoActivityMessageListener
	{
		private List<CircumSearchResultItemDev> resultlist;
		private ActivityHandler activityHandler;

		/**
		 * Set from the incoming Dev's type in queryResultOfDljt, not from the spinner.
		 */
		private int devType;

		private Dot beijing54Dot = null;

		public QueryDljtBmByCircumRActivityMessageListener(ActivityHandler activityHandler, int devType,
				Dot beijing54Dot)
		{
			this.activityHandler = activityHandler;
			this.devType = devType;
			this.beijing54Dot = beijing54Dot;
		}

		// 进行UI更新
		public void doMessage(Message message)
		{
			// Same order as the paged listener: parse, redraw, then clear isQuery.
			String result = message.obj.toString();
			this.setResultlist(result);
			updateActivity();

			isQuery = false;
		}

		public List<CircumSearchResultItemDev> getResultlist()
		{
			return resultlist;
		}

		public void setResultlist(String result)
		{
			String success = "";
			Element rootElement = null;
			List<CircumSearchResultItemDev> circumSearchResultItemDevs = new ArrayList<CircumSearchResultItemDev>();
			try
			{
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			}
			catch (IOException ioExp)
			{
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception e)
			{
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success))
			{
				Double x = 0d;
				Double y = 0d;
				Dot circumPointDot = new Dot(0, 0);
				// Same SUCCESS handling as the paged listener, but rows come from JTINFO elements
				// with JTBM, X and Y child texts. No page counts are read, so the more button
				// keeps its last visibility.
				NodeList resultNodeList = rootElement.getElementsByTagName("JTINFO");
				for (int i = 0; i < resultNodeList.getLength(); i++)
				{
					CircumSearchResultItemDev circumSearchResultItemDev = new CircumSearchResultItemDev();
					// Only the code, distance and position are filled; the address and idle count
					// are not set for these rows.
					circumSearchResultItemDev.setDevbm(((Element) resultNodeList.item(i))
							.getElementsByTagName("JTBM").item(0).getFirstChild().getNodeValue());

					x = Double.valueOf(((Element) resultNodeList.item(i)).getElementsByTagName("X").item(0)
							.getFirstChild().getNodeValue());
					y = Double.valueOf(((Element) resultNodeList.item(i)).getElementsByTagName("Y").item(0)
							.getFirstChild().getNodeValue());
					int range = DotUtil.getDistance(beijing54Dot, new Dot(x, y));
					circumSearchResultItemDev.setDistance(String.valueOf(range) + "米");
					Dot googleDot = PointTransfer.GetTransferDot(offsetManager, new Dot(x, y));
					circumSearchResultItemDev.setX(googleDot.getX());
					circumSearchResultItemDev.setY(googleDot.getY());
					// 添加查询到的实体
					circumSearchResultItemDevs.add(circumSearchResultItemDev);
				}
			}
			else if (rootElement != null)
			{
				Node errInfoNode;
				errInfoNode = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild();
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + errInfoNode.getNodeValue()));
			}
			this.resultlist = circumSearchResultItemDevs;
		}

		// 更新界面方法
		public void updateActivity()
		{
			if (currentPage == 1)
			{
				linearLayout.removeAllViews();
				locationList.clear();
				// Uses this listener's own addTitle, which inflates
				// map_yjjyquery_result_title_item but fills the same caption ids.
				addTitle();
			}
			for (int i = 0; i < getResultlist().size(); i++)
			{
				TextView hTextView = new TextView(QueryAzdzByDpInfoActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				CircumSearchResultItemDev circumSearchResultItemDev = getResultlist().get(i);
				// 结果项布局
				View resultItemView = LayoutInflater.from(QueryAzdzByDpInfoActivity.this).inflate(
						R.layout.map_circumsearch_result_item_to_css, null);
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm))
						.setText(circumSearchResultItemDev.getDevbm());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_location))
						.setText(circumSearchResultItemDev.getInstallLoaction());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_distance))
						.setText(circumSearchResultItemDev.getDistance());
				((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_idlecount))
						.setText(circumSearchResultItemDev.getIdleDzcount());

				// 为设备bm设置事件侦听
				resultItemView.setOnClickListener(new ResultBmOnClickListener(circumSearchResultItemDev, devType));
				// 为结果项布局添加背景
				resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				// 将结果项添加到显示列表中
				linearLayout.addView(hTextView);
				linearLayout.addView(resultItemView);
			}

		}

		@SuppressWarnings("unused")
		private class ResultBmOnClickListener implements View.OnClickListener
		{
			private CircumSearchResultItemDev circumSearchResultItemDev;
			private int devType;
			private String dgFlag;

			public ResultBmOnClickListener(CircumSearchResultItemDev circumSearchResultItemDev, int devType)
			{
				this.circumSearchResultItemDev = circumSearchResultItemDev;
				this.devType = devType;
				this.dgFlag = "0";
			}

			@Override
			public void onClick(View v)
			{
				// FROM_CSS_CHOICE_ADDR hands the code on with an empty addr and with devType taken
				// from the devTypeInt field at tap time, without rereading the spinner.
				if ("FROM_CSS_CHOICE_ADDR".equals(functionFlag))
				{
					String cssPage = "";
					if ("1".equals(cssOperType))
					{
						cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementFirstCheck";
					}
					else if ("2".equals(cssOperType))
					{
						cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementSecondCheck";
					}

					ComponentName toActivity = new ComponentName("com.ccssoft", cssPage);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("bm", circumSearchResultItemDev.getDevbm());
					intent.putExtra("devType", DevMinor.convertToDevType(String.valueOf(devTypeInt)));
					intent.putExtra("addr", "");

					intent.setComponent(toActivity);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);

					finish();
					exitSystem();
				}
				else
				{
					// Every other functionFlag does a detail lookup with this listener's devType
					// and opens the page only when that type is 4 and the lookup returned an
					// object.
					DpAndjjxAddrInfo dpAndjjxAddrInfo = QueryAzdzByDpInfoActivity.this.circumSearchDeviceDetailByBmToCss(
							circumSearchResultItemDev.getDevbm(), devType);
					// 跳转到光资源补录页面
					if ("4".equals(String.valueOf(devType)) && dpAndjjxAddrInfo != null)
					{
						String cssPage = "com.ccssoft.bill.commom.activity.ResourceSupplementActivity";
						ComponentName toActivity = new ComponentName("com.ccssoft", cssPage);

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("dpAndjjxAddrInfo", dpAndjjxAddrInfo);

						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("dpbm", dpAndjjxAddrInfo.getDpbm());
						intent.putExtra("dpwz", dpAndjjxAddrInfo.getDpwz());
						intent.putExtra("jjxid0", dpAndjjxAddrInfo.getJjxid0());
						intent.putExtra("jjxbm", dpAndjjxAddrInfo.getJjxbm());
						intent.putExtra("jjxwz", dpAndjjxAddrInfo.getJjxwz());

						intent.setComponent(toActivity);
						intent.setAction(Intent.ACTION_VIEW);
						startActivity(intent);

						finish();
						exitSystem();
					}

				}
			}
		}

		private void addTitle()
		{
			TextView hTextView = new TextView(QueryAzdzByDpInfoActivity.this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			View resultItemView = LayoutInflater.from(QueryAzdzByDpInfoActivity.this).inflate(
					R.layout.map_yjjyquery_result_title_item, null);
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_devbm))
					.setText("设备编码");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_location))
					.setText("安装位置");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_distance))
					.setText("距当前位置的距离");
			((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_idlecount))
					.setText("空闲端子数");
			linearLayout.addView(hTextView);
			linearLayout.addView(resultItemView);

		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("Dialog", "OnResume");
	}

	@Override
	protected void onDestroy()
	{
		// 注销onCreate中注册的GPS监听, 以免页面销毁后仍占用GPS并持有本页面
		gpsService.removeGpsInfo();
		super.onDestroy();
	}

}
