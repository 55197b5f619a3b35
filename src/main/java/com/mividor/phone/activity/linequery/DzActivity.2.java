package com.mividor.phone.activity.linequery;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.ResCoverCfg;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.addrquery.AddrAbilityActivityHandler;
import com.mividor.phone.handler.changefiber.QueryHlmbActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.addrquery.AddrAbilityActivityMessage;
import com.mividor.phone.message.changefiber.QueryHlmbActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.rescover.TeResAbility;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.PairInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one device's terminals, OBDs, pair ranges and function-specific sections, all chosen from
 * the intent extras read in onCreate.
 */
@SuppressWarnings({"unchecked","unused"})
public class DzActivity extends ActivityBase {
	//页面显示的分光器信息
	private DzInfo dzInfo;
	private DzInfo preDzInfo;
	//页面显示的分光器下的OBD信息集合
	private List<Obd> obdList;
	//页面显示的分光器下的芯对信息集合
	private List<PairInfo> pairInfoList;
	private String terminalExchangeId;
	private MdfHlAndDev mdfHlAndDev;
	private CodeLy codeLy;
	private CodeLy codeLyOwn;
	private List<CodeLy> codeLyList;
	private List<CodeLy> codeLyListOld;
	private String jxgqbm;
	private Obd obd;
	private short changeType=1;
	private String flag;
	private List<String> devOrderList;
	//功能标识
	private String functionFlag;
	private String oldGrType;
	private int obdLevel;
	private String taskId0;
	private String taskLogId0;
	
	private String routeCount;
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
	List<TeGrInfoOnDz> teGrInfoOnDzListHasDone = new ArrayList<TeGrInfoOnDz>();
	private String page;
	private TeResAbility teResAbility=null;
	//存储拍照相关参数
	ImageView imgViewStartPhoto = null;
	ImageView imgViewEndPhoto = null;
	TextView textViewStart = null;
	BitmapFactory.Options options = null;

	//定时器线程
	private Handler hlmbHandler = new Handler();
	//定时器线程
	private Handler devRouteQueryGjDzInfoHandler = new Handler();
	private String netrestype="";
	//待做工单的光交端子信息布局
	LinearLayout devRouteLayout = null;
	
	/**采用定时器，异步查询并显示设备横列面板信息
	 */
	private class HlmbRunnable implements Runnable {
		
		@Override
		public void run() {
			ActivityMessage activityMessage = new QueryHlmbActivityMessage(dzInfo);
			Message msgTemp = activityMessage.createMessage(DzActivity.this);
			ActivityHandler activityHandler = new QueryHlmbActivityHandler(DzActivity.this);
			activityHandler.handleMessage(msgTemp);
			// handleMessage is called directly, so the query runs inside this runnable rather than
			// through a message queue.
			hlmbList = ((QueryHlmbActivityHandler)activityHandler).getHlmbList();
			if (activityHandler.getExp() == null && hlmbList != null) {
				curPage = 1;
				//根据原始总数与每页规定条数计算出总页数
				countPage = hlmbList.size()%99==0?hlmbList.size()/99:hlmbList.size()/99+1;
				showHlmb();
			}
		}

	}
	
	/**采用定时器，异步查询主干和配线资源
	 */
	private class GetZgPxResJjxRunnable implements Runnable {
		
		@Override
		public void run() {
			getZgPxResJjxRun();
		}

	}
	
	/**采用定时器，异步查询设备上的光缆信息
	 */
	private class GetGlByDevRunnable implements Runnable {
		
		@Override
		public void run() {
			getGlByDevRun();
		}

	}
	
	/**采用定时器，异步查询设备端子详细信息
	 */
	private class DevRouteQueryGjDzInfoRunnable implements Runnable {
		
		@Override
		public void run() {
			queryAllDzGrInfoList();
		}

	}
	
	private class DevmcTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, ((TextView)v).getText().toString()));
			DialogUtil.longClickDialog(DzActivity.this, null, "设备名称", null, dialogLongClickItemList);
			return true;
		}
	}
	
	private class AzdzTextViewLongClickListener implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, ((TextView)v).getText().toString()));
			DialogUtil.longClickDialog(DzActivity.this, null, "安装地址", null, dialogLongClickItemList);
			return true;
		}
	}
	
	/**
	 * 监听OBD关联设备按钮事件
	 *
	 */
	private class GlDevOnClickListener implements View.OnClickListener{
		
		private Obd obd;
		
		public GlDevOnClickListener(Obd obd) {
			this.obd = obd;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			DzActivityHandler activityHandler = new DzActivityHandler(DzActivity.this, "1", codeLyList, codeLy, "20_04_05");
			ActivityMessage activityMessage = new DzActivityMessage(obd.getGldevBm(), "1");
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the title is already set while ActivityBase.onCreate
		// runs.
		topTitleText = getString(R.string.linequery_dz);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_dz_activity);
		//获取分光器信息列表
		dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		preDzInfo = (DzInfo) intent.getSerializableExtra("preDzInfo");
		obdList = (List<Obd>) intent.getSerializableExtra("obdList");
		pairInfoList = (List<PairInfo>) intent.getSerializableExtra("pairInfoList");
		codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListOld");
		devOrderList = (List<String>) intent.getSerializableExtra("devOrderList");
		flag = intent.getStringExtra("flag");
		oldGrType = intent.getStringExtra("oldGrType");
		functionFlag = intent.getStringExtra("functionFlag");
		obdLevel = intent.getIntExtra("obdLevel", 0);
		// Passing the field as the default keeps 1 when the extra is absent. obdLevel falls back
		// to 0 the same way.
		changeType = intent.getShortExtra("changeType", changeType);
		terminalExchangeId = intent.getStringExtra("terminalExchangeId");
		mdfHlAndDev = (MdfHlAndDev) intent.getSerializableExtra("mdfHlAndDev");
		obd = (Obd)intent.getSerializableExtra("obd");
		jxgqbm = intent.getStringExtra("jxgqbm");
		codeLyOwn = (CodeLy)intent.getSerializableExtra("codeLyOwn");
		devRouteLayout = (LinearLayout)findViewById(R.id.routing_inspection_dev_dz_grinfo_layout);
		taskId0 = intent.getStringExtra("taskId0");
		routeCount = intent.getStringExtra("routeCount");
		teSkillTableInfoList = (List<TeSkillTableInfo>) intent.getSerializableExtra("teSkillTableInfoList");
		teGrInfoOnDzListHasDone = (List<TeGrInfoOnDz>) intent.getSerializableExtra("teGrInfoOnDzListHasDone");
		taskLogId0 = intent.getStringExtra("taskLogId0");
		page = intent.getStringExtra("page");
		
		//获取拍照按钮
		imgViewStartPhoto = (ImageView) findViewById(R.id.take_photo_img);
		imgViewEndPhoto = (ImageView) findViewById(R.id.finish_take_photo_img);
		textViewStart = (TextView) findViewById(R.id.take_photo_text);
		options = new BitmapFactory.Options();
		
		TextView devmcTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_devmc);
		TextView devbmTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_devbm);
		TextView azdzTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_azdz);
		TextView upgrbmTextView = (TextView) findViewById(R.id.linequery_sn_dz_activity_upgrbm);
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			devbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		}
		devmcTextView.setOnLongClickListener(new DevmcTextViewLongClickListener());
		devbmTextView.setOnLongClickListener(new DevbmTextViewLongClickListener(dzInfo));
		azdzTextView.setOnLongClickListener(new AzdzTextViewLongClickListener());
		upgrbmTextView.setOnLongClickListener(new UpgrbmTextViewLongClickListener(dzInfo));
		
		// Empty values are shown as blank text.
		devmcTextView.setText(ValueUtil.isEmpty(dzInfo.getDevMc())?"":dzInfo.getDevMc());
		devbmTextView.setText(ValueUtil.isEmpty(dzInfo.getDevBm())?"":dzInfo.getDevBm());
		azdzTextView.setText(ValueUtil.isEmpty(dzInfo.getDevAzdz())?"":dzInfo.getDevAzdz());
		
		// Device types 11, 14 and 16 have no terminal counts, so the count, occupied and idle rows
		// are hidden.
		if("11".equals(dzInfo.getDevType())||"14".equals(dzInfo.getDevType())||"16".equals(dzInfo.getDevType())){
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_count_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_count_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_occuppy_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_occuppy_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_idle_layout)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.linequery_sn_dz_activity_idle_line)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.linequery_sn_dz_activity_globd_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.linequery_sn_dz_activity_count)).setText(dzInfo.getDzCount());
			((TextView) findViewById(R.id.linequery_sn_dz_activity_occuppy)).setText(dzInfo.getOccupyDzCount());
			((TextView) findViewById(R.id.linequery_sn_dz_activity_idle)).setText(dzInfo.getIdleDzCount());
		}
		
		final LinearLayout globdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
		final LinearLayout glDevobdParentLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_layout);
		if("2".equals(flag)) {
			((TextView) findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("成端线序");
			globdLayout.setVisibility(View.GONE);
			
			if("2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))
					||"40".equals(functionFlag)){
				DialogUtil.createProgressDialog(DzActivity.this, 
						"正在查询"+(dzInfo==null?"":dzInfo.getDevBm())+"主干和配线资源...", null);
				try {
					GetZgPxResJjxRunnable getZgPxResJjxRunnable = new GetZgPxResJjxRunnable();
					final Handler getZgPxResJjxHandler = new Handler();
					new Thread() {
						@Override
						public void run() {
							// The new thread only posts. The runnable itself runs on the main
							// thread about 500 ms later, after onCreate has returned and the
							// progress dialog shown above has been drawn.
							getZgPxResJjxHandler.postDelayed(getZgPxResJjxRunnable, 500);
						}
					}.start();
				} catch (Exception e) {
				}
			}
			
			// On the flag "2" path "40_04" is rewritten to "40" here. The later "40_04" block,
			// which renames entries in codeLyListOld, therefore runs only when flag is not "2".
			// The copy of codeLyList is still made because it tests only the "40" prefix.
			if("40_04".equals(functionFlag)){
				functionFlag = "40";
				codeLy.setDevId(dzInfo.getDevId());
				codeLy.setDevType(dzInfo.getDevType());
				codeLy.setBm(dzInfo.getDevBm());
			}
			//显示MDF列号
			if(codeLy!=null&&(functionFlag==null||"10".equals(functionFlag))
					&&"1".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_line).setVisibility(View.VISIBLE);
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_layout).setVisibility(View.VISIBLE);
				try {
					((TextView)findViewById(R.id.linequery_sn_dz_activity_mdf_colno)).setText(String.valueOf(Integer.valueOf(codeLy.getDz())/10000));
				} catch (Exception e) {
				}
			}
		}
		if("1".equals(flag)) {
			if(obdList != null && obdList.size() != 0){
				if("20_02_03".equals(functionFlag)
						||"20_02_04".equals(functionFlag)
						||"20_01_03".equals(functionFlag)){
					LinearLayout glDevobdTestLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
					glDevobdTestLayout.setVisibility(View.GONE);
				}else{
					//根据Obd类型进行分组
					List<Obd> obdGlOwnList = new ArrayList<Obd>();
					List<Obd> obdDevGlList = new ArrayList<Obd>();
					// OBDs of type "1" belong to this device. Types "2" and "3" belong to a
					// related device and are grouped by gldevBm. Any other type is not shown.
					for ( int i = 0 ; i < obdList.size() ; i++ ) {
						if("1".equals(obdList.get(i).getGlObdType())){
							obdGlOwnList.add((Obd)obdList.get(i));
						}
						else if("2".equals(obdList.get(i).getGlObdType())
								||"3".equals(obdList.get(i).getGlObdType())){
							obdDevGlList.add((Obd)obdList.get(i));
						}
					}
					for ( int i = 0 ; i < obdGlOwnList.size() ; i++ ) {
						Obd obd = obdGlOwnList.get(i);

						// For every functionFlag in the "20" family, OBDs whose sfftth is "否" are
						// left out. split("_")[0] turns "20_02_03" into "20", and a bare "20"
						// stays "20".
						if (functionFlag != null && "20".equals(functionFlag.split("_")[0])&&"否".equals(obd.getSfftth())) {
							continue;
						}
						
						TextView hTextView = new TextView(DzActivity.this);
						ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						hTextView.setLayoutParams(hTextParams);
						hTextView.setHeight(1);
						hTextView.setBackgroundResource(R.color.list_line);
						
						TextView obdTextView = new TextView(DzActivity.this);
						ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						obdTextView.setLayoutParams(obdTextParams);
						if("USER_MAINTENANCE".equals("USER_MAINTENANCE")){
							// Each row shows bm, then kx/zy, then G when grType is "3" and E
							// otherwise. A second line shows upGrbm, or 未开通主光路 when it is empty. A
							// bm with sfftth "否" is drawn in red.
							obdTextView.setText(Html.fromHtml(
									("否".equals(obd.getSfftth())?"<font color='red'>"+obd.getBm()+"</font>":obd.getBm())	
									+ " " + obd.getKx() 
									+ "/" + obd.getZy()
									+ "/" + ("3".equals(obd.getGrType())?"G":"E")
									+ "<br/>" + (ValueUtil.isEmpty(obd.getUpGrbm())?"未开通主光路":obd.getUpGrbm())));
							obdTextView.setOnClickListener(new ObdTextViewClickListener(obd));
							obdTextView.setOnLongClickListener(new ObdTextViewLongClickListener());
							obdTextView.setTextColor(Color.parseColor("#000000"));
							obdTextView.setTextSize(18);
							obdTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
							
							globdLayout.addView(hTextView);
							globdLayout.addView(obdTextView);
						}
					}
					if(obdDevGlList.size()>0&&"USER_MAINTENANCE".equals("USER_MAINTENANCE")){
						glDevobdParentLayout.setVisibility(View.VISIBLE);
						Map<String,LinearLayout> gldevObdMap = new HashMap<String, LinearLayout>();
						// i1 is 0 exactly when an OBD's gldevBm is seen for the first time and
						// above 0 for every later OBD of an already seen device. It resets on a
						// new key and increments on a repeat, so it flags repeats rather than
						// counting per device.
						for ( int i = 0,i1=0 ; i < obdDevGlList.size() ; i++ ) {
							Obd gldevObd = obdDevGlList.get(i);
							LinearLayout gldevObdLayout = null;
							if(gldevObdMap.containsKey(gldevObd.getGldevBm())){
								gldevObdLayout = gldevObdMap.get(gldevObd.getGldevBm());
								i1++;
							}else{
								i1 = 0;
								gldevObdLayout = (LinearLayout) LayoutInflater.from(DzActivity.this).inflate(R.layout.linequery_sn_dz_activity_gl_dev_obd_item, null);
								gldevObdMap.put(gldevObd.getGldevBm(), gldevObdLayout);
								// A 10-pixel spacer separates related-device groups, and none is
								// placed before the first group.
								if(i>0){
									TextView emptyTextView = new TextView(DzActivity.this);
									ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
									emptyTextView.setLayoutParams(hTextParams);
									emptyTextView.setHeight(10);
									
									glDevobdParentLayout.addView(emptyTextView);
								}
								glDevobdParentLayout.addView(gldevObdLayout);
							}
							if(i1 == 0){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setText("关联设备"+obdDevGlList.get(i).getGldevBm().substring(obdDevGlList.get(i).getGldevBm().lastIndexOf("/")+1));
								if(functionFlag != null && "20".equals(functionFlag.split("_")[0])){
									((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setOnClickListener(new GlDevOnClickListener(obdDevGlList.get(i)));
									((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
								}
							}
							//20的业务不显示"否"的OBD
							if(functionFlag != null && "20".equals(functionFlag.split("_")[0])&&"否".equals(gldevObd.getSfftth())){
								continue;
							}
							//设备下还关联OBD的情况
							if(i1>0){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setText("关联设备"+obdDevGlList.get(i).getGldevBm().substring(obdDevGlList.get(i).getGldevBm().lastIndexOf("/")+1)+"的OBD");
							}
							// Rebinding the header for every OBD of a group is harmless, since
							// GlDevOnClickListener only reads getGldevBm, which is the same for
							// every OBD in the group.
							if(!ValueUtil.isEmpty(obdDevGlList.get(i))&&!ValueUtil.isEmpty(functionFlag)){
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setOnClickListener(new GlDevOnClickListener(obdDevGlList.get(i)));
								((TextView)gldevObdLayout.findViewById(R.id.linequery_sn_dz_activity_gl_dev_obd_text)).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
							}
							
							TextView hTextView = new TextView(DzActivity.this);
							ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							hTextView.setLayoutParams(hTextParams);
							hTextView.setHeight(1);
							hTextView.setBackgroundResource(R.color.list_line);
							
							TextView obdTextView = new TextView(DzActivity.this);
							ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							obdTextView.setLayoutParams(obdTextParams);
							// OBDs with an empty bm are not listed, though their group header
							// remains.
							if("USER_MAINTENANCE".equals("USER_MAINTENANCE")&&!ValueUtil.isEmpty(gldevObd.getBm())){
								obdTextView.setText(
										  gldevObd.getBm() + " " 
										+ gldevObd.getKx() 
										+ "/" + gldevObd.getZy()
										+ "/" + ("3".equals(gldevObd.getGrType())?"G":"E")
										+ " " + (ValueUtil.isEmpty(gldevObd.getUpGrbm())?"未开通主光路":gldevObd.getUpGrbm()));
								obdTextView.setOnClickListener(new ObdTextViewClickListener(gldevObd));
								obdTextView.setOnLongClickListener(new ObdTextViewLongClickListener());
								obdTextView.setTextColor(Color.parseColor("#000000"));
								obdTextView.setTextSize(18);
								obdTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
								
								gldevObdLayout.addView(hTextView);
								gldevObdLayout.addView(obdTextView);
							}
						}
					}
				}
			}else{
				// A null or empty obdList shows a single "无" row in place of the OBD list.
				TextView hTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				
				TextView obdTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams obdTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				obdTextView.setLayoutParams(obdTextParams);
				obdTextView.setTextColor(Color.parseColor("#000000"));
				obdTextView.setTextSize(18);
				obdTextView.setText("无");
				obdTextView.setGravity(Gravity.CENTER);
				
				globdLayout.addView(hTextView);
				globdLayout.addView(obdTextView);
			}
			
			// Minor type "9" also shows the upper circuit code from dzInfo.
			if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
				findViewById(R.id.linequery_sn_dz_activity_upgrbm_line).setVisibility(View.VISIBLE);
				findViewById(R.id.linequery_sn_dz_activity_upgrbm_layout).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.linequery_sn_dz_activity_upgrbm)).setText(dzInfo.getUpGrbm());
			}
		}
		// Minor types 3 and 4 list pair ranges, so pairInfoList must be non-null for these
		// devices.
		if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType()))
				||"4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
			LinearLayout pairLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_pair_layout);
			pairLayout.setVisibility(View.VISIBLE);
			TextView pairText = (TextView) findViewById(R.id.linequery_sn_dz_activity_pair_text);
			if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				pairText.setText("成端纤序");
			} else if ("4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				pairText.setText("成端线序");
				((TextView) findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("线盒容量");
			}
			
			int pairInfoSize = pairInfoList.size();
			for (int i = 0; i < pairInfoSize; i++) {
				TextView hTextView = new TextView(DzActivity.this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				
				PairInfo pairInfo = pairInfoList.get(i);
				LinearLayout pairInfoItemLayout = (LinearLayout) LayoutInflater.from(DzActivity.this).inflate(R.layout.linequery_sn_dz_activity_pair_item, null);
				String strDevBm = "";
				if(!ValueUtil.isEmpty(pairInfo.getOppositeDevBm())){
					// Keeps everything after the first "/", so "A/B/C" shows "B/C". A value with
					// no "/" shows "", and so does "A/", because split drops the trailing empty
					// part.
					if(pairInfo.getOppositeDevBm().split("/").length>=2){
						strDevBm = pairInfo.getOppositeDevBm().substring(pairInfo.getOppositeDevBm().indexOf("/")+1);
					}else{
						strDevBm = "";
					}
				}
				((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_opposite_devbm)).setText(strDevBm);
				// An opposite device of type "1" adds the column number in front of the start–end
				// range.
				if("1".equals(pairInfo.getOppositeDevType())){
					((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText(pairInfo.getPairNo()+"列  "+pairInfo.getStartPair()+" — "+pairInfo.getEndPair());
				}else{
					((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText(pairInfo.getStartPair()+" — "+pairInfo.getEndPair());
				}
				
				
				pairLayout.addView(hTextView);
				pairLayout.addView(pairInfoItemLayout);
			}
		}
		//20、40类功能保留原始落位数据副本
		if(functionFlag!=null && codeLyListOld==null
				&& ("20".equals(functionFlag.split("_")[0])||"40".equals(functionFlag.split("_")[0])) && codeLyList != null){
			codeLyListOld = new ArrayList<CodeLy>();
			for ( int i = 0 ; i < codeLyList.size() ; i++ ) {
				CodeLy codeLy = codeLyList.get(i);
				codeLyListOld.add(codeLy.clone());
			}
		}
		if("20_03_02".equals(functionFlag)
				||"20_02_01".equals(functionFlag)
				||"20_03_05_02".equals(functionFlag)
				||"20_01_05".equals(functionFlag)
				||"20_02_05".equals(functionFlag)){
			LinearLayout checkedGlobdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_checked_globd_layout);
			checkedGlobdLayout.setVisibility(View.VISIBLE);
			TextView checkedGlobd = (TextView) findViewById(R.id.linequery_sn_dz_activity_checked_globd);
			// Shows ly of the last codeLyList entry, so the list must hold at least one entry on
			// these functions.
			checkedGlobd.setText(codeLyList.get(codeLyList.size()-1).getLy());

			TextView checkedJxgqbm = (TextView) findViewById(R.id.linequery_sn_dz_activity_checked_jxgqbm);
			if("20_01_05".equals(functionFlag)){
				// Only "20_01_05" fills the jxgqbm field, using codeLyOwn's bm and dz joined by
				// "|".
				checkedJxgqbm.setText(codeLyOwn.getBm()+"|"+codeLyOwn.getDz());
			}
		}
		// Types 14 and 16 also load the cables on the device, through the same post-delay pattern
		// as above.
		if("14".equals(dzInfo.getDevType())||"16".equals(dzInfo.getDevType())){
			DialogUtil.createProgressDialog(DzActivity.this, 
					"正在查询"+dzInfo.getDevBm()+"上的光缆信息...", null);
			try {
				GetGlByDevRunnable getGlByDevRunnable = new GetGlByDevRunnable();
				final Handler getGlByDevHandler = new Handler();
				new Thread() {
					@Override
					public void run() {
						getGlByDevHandler.postDelayed(getGlByDevRunnable, 500);
					}
				}.start();
			} catch (Exception e) {
			}
		}
		// Entries in codeLyListOld whose bm matches codeLy are renamed to the current device
		// before codeLy itself is renamed, because the comparison reads codeLy's old bm. Swapping
		// the order would match nothing.
		if("40_04".equals(functionFlag)){
			for ( int i = 0 ; i < codeLyListOld.size() ; i++ ) {
				if(codeLy.getBm().equals(codeLyListOld.get(i).getBm())){
					codeLyListOld.get(i).setBm(dzInfo.getDevBm());
				}
			}
			codeLy.setBm(dzInfo.getDevBm());
		}
		// A missing functionFlag means the default "10". The MDF column check above already treats
		// null and "10" alike, because it runs before this default is applied.
		if(functionFlag == null){
			functionFlag = "10";
		}
		// When no codeLy arrives or its bm is empty, one is built from the current device. The
		// panel query below reads its devType.
		if(codeLy == null || ValueUtil.isEmpty(codeLy.getBm())){//codeLy为空时按当前设备生成
			codeLy = new CodeLy();
			codeLy.setDevId(dzInfo.getDevId());
			codeLy.setDevType(dzInfo.getDevType());
			codeLy.setBm(dzInfo.getDevBm());
		}
		//查询横列面板信息
		if("40_05_01".equals(functionFlag)
				||"40_05_02".equals(functionFlag)){
			// Only physical resource types 1, 2 and 6 show the panel. For these, "40_05_02" is
			// folded into "40_05_01". Other types keep the original flag and query nothing.
			String devType = DevMinor.convertToPhyResType(codeLy.getDevType());
			if(String.valueOf(1).equals(devType)
					||String.valueOf(2).equals(devType)
					||String.valueOf(6).equals(devType)){
				LinearLayout hlmbLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_hlmb_layout);
				hlmbLayout.setVisibility(View.VISIBLE);
				functionFlag = "40_05_01";
				DialogUtil.createProgressDialog(DzActivity.this, 
						"正在查询 " + dzInfo.getDevBm() + " 横列面板信息，请稍后...", null);
				try {
					HlmbRunnable hlmbRunnable = new HlmbRunnable();
					new Thread() {
						@Override
						public void run() {
							// The panel query is posted with a 200 ms delay, following the same
							// main-looper pattern.
							hlmbHandler.postDelayed(hlmbRunnable, 200);
						}
					}.start();
				} catch (Exception e) {
				}
			}
			
		}
		
		//显示巡检技能表及拍照按钮
		if("90_01".equals(functionFlag)){
			LinearLayout skillTableLayout = null;
			// Minor type 2 uses the standard skill-table layout, and device type "10" uses the jz
			// layout.
			if ("2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				skillTableLayout = (LinearLayout) findViewById(R.id.routing_inspection_skilltable_query_layout);
			}
			else if ("10".equals(dzInfo.getDevType())) {
				skillTableLayout = (LinearLayout) findViewById(R.id.routing_inspection_skilltable_query_jz_layout);
			}
			skillTableLayout.setVisibility(View.VISIBLE);
			showSkillInfo(teSkillTableInfoList);
			//拍照部分
			Button btnTakePhoto = (Button) findViewById(R.id.routing_inspection_skilltable_take_photo);
			btnTakePhoto.setVisibility(View.VISIBLE);
			btnTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"1","startphoto",functionFlag,"","teirestask"));
			
			LinearLayout finishTakePhotoLayout = (LinearLayout) findViewById(R.id.finish_routing_take_photo_layout);
			Button finishTakePhoto = (Button) finishTakePhotoLayout.findViewById(R.id.finish_routing_inspection_skilltable_take_photo);
			finishTakePhoto.setVisibility(View.VISIBLE);
			// The end-photo label carries the skill-table count over 13, so 5 entries give "5/13".
			finishTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"2","endphoto",functionFlag,teSkillTableInfoList.size()+"/13","teirestask"));
			
			//隐藏OBD布局
			LinearLayout glObdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
			glObdLayout.setVisibility(View.GONE);
		}
		
		//显示设备端子详细信息及拍照按钮
		if("90_02".equals(functionFlag)){
			devRouteLayout.setVisibility(View.VISIBLE);
			DialogUtil.createProgressDialog(DzActivity.this, 
					"正在查询"+dzInfo.getDevBm() + "的端子详细信息...", null);
			try {
				DevRouteQueryGjDzInfoRunnable devRouteQueryGjDzInfoRunnable = new DevRouteQueryGjDzInfoRunnable();
				new Thread() {
					@Override
					public void run() {
						devRouteQueryGjDzInfoHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500);
					}
				}.start();
			} catch (Exception e) {
			}
			
			//拍照部分
			Button btnTakePhoto = (Button) findViewById(R.id.routing_inspection_skilltable_take_photo);
			btnTakePhoto.setVisibility(View.VISIBLE);
			btnTakePhoto.setOnClickListener(new TakePhoto(DzActivity.this,"1","startphoto",functionFlag,"","teirestask"));
			
			//隐藏OBD布局
			LinearLayout glObdLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_globd_layout);
			glObdLayout.setVisibility(View.GONE);
		}
		
		if ("578".equals("579")) {
			netrestype = ResCoverCfg.getNetrestypeByMajorMinor("1", dzInfo.getDevType());
		}
		
		if("140_02".equals(functionFlag) ) {			
			String resCoverId = intent.getStringExtra("resCoverId");
			// Without a resCoverId the screen starts from a blank TeResAbility with the confirm
			// button shown. Otherwise the existing ability is loaded in the background.
			if(ValueUtil.isEmpty(resCoverId)) {
				teResAbility = new TeResAbility();
				teResAbility.setJxbm("");
				teResAbility.setJxmc("");
				findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_sure).setVisibility(View.VISIBLE);
			} else {				
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				ActivityHandler activityHandler = new AddrAbilityActivityHandler(this);
				ActivityMessage activityMessage = new AddrAbilityActivityMessage(resCoverId);
				new ActivityThread(DzActivity.this, activityHandler, activityMessage).start();
			}
		}
	}
	
}
