/*
 * Shows a device's details, passed in as the "dev" intent extra, with optional connection sections
 * beneath them. onCreate shows a progress dialog and posts QueryDevInfoRunnable to
 * queryDevInfoHandler. That runnable loads dzInfo, flag and pairInfoList through
 * DzActivityHandler, then showResult fills the views from those fields. When flag is "2" and the
 * device type or functionFlag allows it, showResult posts GetZgPxResJjxRunnable.
 * GetZgPxResJjxActivityMessageListener parses the XML reply into a ZgPxResJjx, and
 * getZgPxResJjxRun turns it into rows. Long clicks on the header fields open copy or locate
 * dialogs, and the bottom buttons either close the screen or forward the same extras to
 * QueryAzdzByDpInfoActivity.
 */
package com.mividor.phone.activity.cssqueryresource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetZgPxResJjxActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetZgPxResJjxActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.PairInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import com.mividor.phone.vo.service.query.Dev;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 东主信息activity
 */
public class DevInfoByBmQueryActivity extends ActivityBase {

	/**
	 * Not assigned anywhere in this class, so the column-number block in showResult only runs if
	 * something else sets it.
	 */
	private CodeLy codeLy;
	/**
	 * Filled by queryDevInfoFun and read by showResult and the long-click listeners; it must be
	 * loaded before showResult runs.
	 */
	private DzInfo dzInfo;
	/**
	 * Pair rows for device types 3 and 4; showResult calls size() on it with no null check.
	 */
	private List<PairInfo> pairInfoList;
	
	private short changeType = 1;
	
	/**
	 * Result flag from DzActivityHandler. "2" unlocks the extra sections in showResult, and the
	 * locate action passes it on as the dg flag.
	 */
	private String flag;
	
	/**
	 * Set only when the zg section is shown, which needs zg rows in the reply.
	 */
	private LinearLayout zgResJjxLayout;
	
	private LinearLayout pxResJjxLayout;
	
	private LinearLayout llResJjxLayout;
	
	private Dev dev;
	
	/**
	 * Routing value from the intent. The code compares it whole with "40", "10" or null, and also
	 * by the part before the first "_" with "40".
	 */
	private String functionFlag;
	
	private String cssOperType;
	
	/**
	 * Starts as an empty object but is replaced by the listener's result, which may be null when
	 * an Exp was recorded.
	 */
	private ZgPxResJjx zgPxResJjx = new ZgPxResJjx();
	
	/**
	 * Built with the no-argument constructor while the activity is being constructed, so it posts
	 * to the main thread's looper; every runnable posted here runs on the UI thread.
	 */
	public Handler queryDevInfoHandler = new android.os.Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		topTitleText = getString(R.string.linequery_dz);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.linequery_sn_dz_activity_to_css);
		
		//获取设备信息
		dev = (Dev)intent.getSerializableExtra("dev");
		functionFlag = intent.getStringExtra("functionFlag");
		cssOperType = intent.getStringExtra("cssOperType");
		
		// If the "dev" extra is missing, dev.getBm() throws here; the empty catch then leaves the
		// screen with no query posted.
		try {

			DialogUtil.createProgressDialog(this, 
					"正在查询当前设备" + dev.getBm() + "周围200米范围内的设备...",
							"温馨提示");	
			
			// The runnable keeps its own reference to dev, so later changes to the field do not
			// affect this query.
			QueryDevInfoRunnable queryDevInfoRunnable = new QueryDevInfoRunnable(dev);		
			// The worker thread only posts the runnable. Because the handler is bound to the main
			// looper, the query and showResult run on the UI thread once onCreate returns.
			Thread t = new Thread(){    
			    public void run() {    
			    	queryDevInfoHandler.postDelayed(queryDevInfoRunnable, 0);    
			    }    
			};    
			t.start();
			
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * 查询东主信息线程
	 *
	 */
	private class QueryDevInfoRunnable implements Runnable{

		private Dev dev;
		
		/**
		 * Stores the device whose code drives the query.
		 */
		public QueryDevInfoRunnable(Dev dev){
			super();
			this.dev = dev;
		}
		
		/**
		 * The order matters: showResult reads the fields that queryDevInfoFun has just assigned.
		 */
		public void run() {
			
			queryDevInfoFun(dev);
			showResult();
		}
		
	}
	
	/**
	 * Runs the query on the calling thread by calling handleMessage directly, then reads dzInfo,
	 * flag and pairInfoList back from the handler into this activity's fields.
	 */
	public void queryDevInfoFun(Dev dev) {
		
		// The "2" and "130_03" arguments are passed through unchanged to DzActivityHandler.
		DzActivityHandler activityHandler = new DzActivityHandler(this, "2", "130_03");
	
		ActivityMessage activityMessage = new DzActivityMessage(dev.getBm(), "2");
		Message message = activityMessage.createMessage(this);
		activityHandler.handleMessage(message);
		
		dzInfo = activityHandler.getDzInfo();
		flag = activityHandler.getFlag();
		pairInfoList = activityHandler.getPairInfoList();
		
	}
	
	/**
	 * Fills the header from dzInfo, shows or hides the count rows, and builds the sections that
	 * depend on flag. When flag is "2", it may queue the connection-structure query to run after
	 * it returns.
	 */
	public void showResult() {
		
		//设备名称
		TextView devmcTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_devmc);
		//设备编码
		TextView devbmTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_devbm);
		//安装地址
		TextView azdzTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_azdz);
		//上联光路编码
		TextView upgrbmTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_upgrbm);
		
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
			devbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		}
		
		// The code and uplink listeners capture the current dzInfo, so a later reload would not
		// update them; the name and address listeners copy whatever text the view shows.
		devmcTextView.setOnLongClickListener(new DevmcTextViewLongClickListener());
		devbmTextView.setOnLongClickListener(new DevbmTextViewLongClickListener(dzInfo));
		azdzTextView.setOnLongClickListener(new AzdzTextViewLongClickListener());
		upgrbmTextView.setOnLongClickListener(new UpgrbmTextViewLongClickListener(dzInfo));
		
		// Empty values display as "" instead of whatever isEmpty treats as empty, such as a null.
		devmcTextView.setText(ValueUtil.isEmpty(dzInfo.getDevMc()) ? "" : dzInfo.getDevMc());
		devbmTextView.setText(ValueUtil.isEmpty(dzInfo.getDevBm()) ? "" : dzInfo.getDevBm());
		azdzTextView.setText(ValueUtil.isEmpty(dzInfo.getDevAzdz()) ? "" : dzInfo.getDevAzdz());
		
		//线序总数，占用数，空闲数
		//设备类型为11、14、16时不显示线序信息
		if("11".equals(dzInfo.getDevType()) || "14".equals(dzInfo.getDevType()) 
				|| "16".equals(dzInfo.getDevType()) ){
			
			LinearLayout countLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_count_layout);
			// GONE rather than INVISIBLE, so the hidden rows take no space.
			countLayout.setVisibility(View.GONE);
			TextView countTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_count_line);
			countTextView.setVisibility(View.GONE);
			
			LinearLayout occuppyLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_occuppy_layout);
			occuppyLayout.setVisibility(View.GONE);
			TextView occuppyTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_occuppy_line);
			occuppyTextView.setVisibility(View.GONE);
			
			LinearLayout idleLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_idle_layout);
			idleLayout.setVisibility(View.GONE);
			TextView idleTextView = (TextView)findViewById(R.id.linequery_sn_dz_activity_idle_line);
			idleTextView.setVisibility(View.GONE);
			
			LinearLayout globdLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_globd_layout);
			globdLayout.setVisibility(View.GONE);
			
		}else{
			
			((TextView)findViewById(R.id.linequery_sn_dz_activity_count)).setText(dzInfo.getDzCount());
			((TextView)findViewById(R.id.linequery_sn_dz_activity_occuppy)).setText(dzInfo.getOccupyDzCount());
			((TextView)findViewById(R.id.linequery_sn_dz_activity_idle)).setText(dzInfo.getIdleDzCount());

		}
		
		// Everything below runs only when the device query returned flag "2".
		if("2".equals(flag)){
			
			((TextView)findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("成端线序");
			
			// Posting here, rather than calling directly, queues the second query until this
			// method returns. A functionFlag such as "40_1" does not match here unless the mapped
			// type is "2".
			if("2".equals(DevMinor.convertToDevType(dzInfo.getDevType())) || "40".equals(functionFlag)){
				queryDevInfoHandler.post(new GetZgPxResJjxRunnable());
			}
			
			// The column number appears only when codeLy is present, functionFlag is null or "10",
			// and the mapped device type is "1".
			if( codeLy != null && (functionFlag == null || "10".equals(functionFlag)) &&	"1".equals(DevMinor.convertToDevType(dzInfo.getDevType())) ){
				
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_line).setVisibility(View.VISIBLE);
				findViewById(R.id.linequery_sn_dz_activity_mdf_colno_layout).setVisibility(View.VISIBLE);
				
				// Integer division by 10000 keeps the leading digits, for example "1230045" gives
				// 123. A non-numeric value throws and leaves the field unset.
				try {
					((TextView)findViewById(R.id.linequery_sn_dz_activity_mdf_colno)).setText(String.valueOf(Integer.valueOf(codeLy.getDz()) / 10000));
				} catch (Exception e) {
					
				}
				
			}
			
			// Pair rows are built only for mapped device types "3" and "4"; type "4" also relabels
			// the count row as box capacity.
			if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType())) ||
					"4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
				
				LinearLayout pairLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_pair_layout);
				pairLayout.setVisibility(View.VISIBLE);
				
				TextView pairText = (TextView)findViewById(R.id.linequery_sn_dz_activity_pair_text);
				
				if("3".equals(DevMinor.convertToDevType(dzInfo.getDevType())) || "1".equals(flag)){
					pairText.setText("成端纤序");
				}else if("4".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
					pairText.setText("成端线序");
					((TextView)findViewById(R.id.linequery_sn_dz_activity_count_name)).setText("线盒容量");
				}

				int pairInfoListSize = pairInfoList.size();
				
				for(int i=0;i<pairInfoListSize;i++){
					
					// A 1-pixel TextView with the list_line colour acts as a divider above each
					// pair row.
					TextView hTextView = new TextView(this);
					ViewGroup.LayoutParams hTextParams =
								new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

					hTextView.setLayoutParams(hTextParams);
					
					hTextView.setHeight(1);
					hTextView.setBackgroundResource(R.color.list_line);
					
					PairInfo pairInfo = pairInfoList.get(i);
					
					LinearLayout pairInfoItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_activity_pair_item,null);
					
					String strDevBm = "";
					
					// Keeps everything after the first "/": "A/B/C" gives "B/C". "A" and "A/" give
					// "", because split drops trailing empty parts and leaves a length of 1.
					if(!ValueUtil.isEmpty(pairInfo.getOppositeDevBm()) && pairInfo.getOppositeDevBm().split("/").length >= 2){
						strDevBm = pairInfo.getOppositeDevBm().substring((pairInfo.getOppositeDevBm().indexOf("/") + 1));	
					}
					
					((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_opposite_devbm)).setText(strDevBm);
					
					// Opposite devices of type "1" show their column number before the start–end
					// range; other types show only the range.
					if("1".equals(pairInfo.getOppositeDevType())){
					
						((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText( pairInfo.getPairNo() + "列  " + pairInfo.getStartPair() + " — " + pairInfo.getEndPair() );
					
					}else{
						
						((TextView)pairInfoItemLayout.findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).setText( pairInfo.getStartPair() + " — " + pairInfo.getEndPair() );
						
					}
					
					// The divider is added before the row, so the section starts with a line and
					// has no trailing line.
					pairLayout.addView(hTextView);
					
					pairLayout.addView(pairInfoItemLayout);
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Fetches the connection structure for the current device and fills the zg, px and ll
	 * sections. Needs dzInfo loaded; a null functionFlag adds no px rows and no ll section.
	 */
	private void getZgPxResJjxRun() {
		
		// Sends the mapped device type and device id. The listener attached below parses the reply
		// during handleMessage, so its result can be read as soon as the call returns.
		ActivityMessage activityMessage = new GetZgPxResJjxActivityMessage(DevMinor.convertToDevType(dzInfo.getDevType()), dzInfo.getDevId());
		Message message = activityMessage.createMessage(this);
		
		ActivityHandler activityHandler = new GetZgPxResJjxActivityHandler(this);
		
		GetZgPxResJjxActivityMessageListener doActivityMessageListener = new GetZgPxResJjxActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		
		// The listener leaves its result null only on paths where it also records an Exp, so the
		// early return below keeps the rest of the method from touching a null object.
		zgPxResJjx = doActivityMessageListener.getZgPxResJjx();
		Exp getZgPxResJjxExp = activityHandler.getExp();
		
		if(getZgPxResJjxExp != null){
			return;		
		}
		
		//如果是40功能或设备类型为2,则显示装载资源的一对多关系结构	
		if("40".equals(functionFlag) || "2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
			
			int zgSize = zgPxResJjx.getZgResInfoList().size();
			
			// With no zg rows the section stays hidden and zgResJjxLayout remains unset.
			if(zgSize > 0){
				
				zgResJjxLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_zg_res_jjx_layout);
				
				zgResJjxLayout.setVisibility(View.VISIBLE);
				
				((TextView)zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_count)).setText(zgPxResJjx.getZgCount());
				((TextView)zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_occupy_idle)).setText(zgPxResJjx.getZgOccupy() + "/" + zgPxResJjx.getZgIdle());

				for(int i=0;i<zgSize;i++){
					
					TextView hTextView = new TextView(this);
					ViewGroup.LayoutParams hTextParams =
								new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

					hTextView.setLayoutParams(hTextParams);
					
					hTextView.setHeight(1);
					hTextView.setBackgroundResource(R.color.list_line);
					
					ZgPxResJjx.ZgResInfo zgResInfo = zgPxResJjx.getZgResInfoList().get(i);
					
					LinearLayout zgResItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_activity_zg_res_item,null);
					// Each zg row gets the button background, but no click listener is attached to
					// it here.
					zgResItemLayout.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					
					((TextView)zgResItemLayout.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_jx)).setText(ValueUtil.isEmpty(zgResInfo.getJzmc()) ? "" : zgResInfo.getJzmc());
					((TextView)zgResItemLayout.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_colno)).setText(zgResInfo.getColno() + " 列");
					((TextView)zgResItemLayout.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_pairline)).setText(zgResInfo.getStartDz() + "—" + zgResInfo.getEndDz());
					
					zgResJjxLayout.addView(hTextView);
					
					zgResJjxLayout.addView(zgResItemLayout);			
					
				}
			
			}
			
		}
		
		//显示配线资源的1对1关系结构
		int pxSize = zgPxResJjx.getPxResInfoList().size();
		
		// The px header and counts are shown whenever px rows exist; the rows themselves need a
		// "40" prefix in functionFlag.
		if(pxSize > 0){
			
			pxResJjxLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_px_res_jjx_layout);
			
			pxResJjxLayout.setVisibility(View.VISIBLE);
				
			((TextView)pxResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_px_count)).setText(zgPxResJjx.getPxCount());
			((TextView)pxResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_px_occupy_idle)).setText(zgPxResJjx.getPxOccupy() + "/" + zgPxResJjx.getPxIdle());
			
			if(functionFlag != null && "40".equals(functionFlag.split("_")[0])){
				//每行显示两条配线资源
				for(int i=0;i<pxSize;){
				
					TextView hTextView = new TextView(this);
					ViewGroup.LayoutParams hTextParams =
								new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

					hTextView.setLayoutParams(hTextParams);
					
					hTextView.setHeight(1);
					hTextView.setBackgroundResource(R.color.list_line);
					
					LinearLayout pxResItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_activity_px_res_item,null);
					
					ZgPxResJjx.PxResInfo pxResInfo = zgPxResJjx.getPxResInfoList().get(i++);
					
					TextView pairline1TextView = (TextView)pxResItemLayout.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline1);
					
					pairline1TextView.setText(pxResInfo.getStartDz() + "—" + pxResInfo.getEndDz());
					
					// Guards the second slot when the list has an odd length.
					if(i < pxSize){
						
						ZgPxResJjx.PxResInfo pxResInfo2 = zgPxResJjx.getPxResInfoList().get(i++);
						
						TextView pairline2TextView = (TextView)pxResItemLayout.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline2);
						
						pairline2TextView.setText(pxResInfo2.getStartDz() + "—" + pxResInfo2.getEndDz());
						
					}
					
					pxResJjxLayout.addView(hTextView);			
					
					pxResJjxLayout.addView(pxResItemLayout);
				
				}
			}
		
		}
		
		//如果是40功能,则显示光路资源
		if(functionFlag != null && "40".equals(functionFlag.split("_")[0])){
			
			// The ll section lists the opposite device code followed by the start–end range, one
			// range per row.
			int llSize = zgPxResJjx.getLlResInfoList().size();
			
			if(llSize > 0){
				
				llResJjxLayout = (LinearLayout)findViewById(R.id.linequery_sn_dz_activity_ll_res_jjx_layout);
				
				llResJjxLayout.setVisibility(View.VISIBLE);
				
				((TextView)llResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_ll_count)).setText(zgPxResJjx.getLlCount());
				((TextView)llResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_ll_occupy_idle)).setText(zgPxResJjx.getLlOccupy() + "/" + zgPxResJjx.getLlIdle());
				
				for(int i=0;i<llSize;i++){
					
					TextView hTextView = new TextView(this);
					ViewGroup.LayoutParams hTextParams =
								new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

					hTextView.setLayoutParams(hTextParams);
					
					hTextView.setHeight(1);
					hTextView.setBackgroundResource(R.color.list_line);
					
					ZgPxResJjx.LlResInfo llResInfo = zgPxResJjx.getLlResInfoList().get(i);
					
					LinearLayout llResItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_activity_ll_res_item,null);
					llResItemLayout.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					
					((TextView)llResItemLayout.findViewById(R.id.linequery_sn_dz_activity_ll_res_item_pairline)).setText(llResInfo.getOppositeDevbm()+ " | " + llResInfo.getStartDz() + "—" + llResInfo.getEndDz());
					
					llResJjxLayout.addView(hTextView);
					
					llResJjxLayout.addView(llResItemLayout);			
					
				}
			
			}
			
		}		
		
	}
	
	/**
	 * Parses the XML reply for the connection-structure query. It keeps the parsed ZgPxResJjx for
	 * the caller and records failures as an Exp on the handler it was given.
	 */
	private class GetZgPxResJjxActivityMessageListener implements IDoActivityMessageListener {

		private ActivityHandler activityHandler;
		
		private ZgPxResJjx zgPxResJjx;
		
		public GetZgPxResJjxActivityMessageListener(ActivityHandler activityHandler){
			super();
			this.activityHandler = activityHandler;
		}
		
		public ZgPxResJjx getZgPxResJjx() {
			return zgPxResJjx;
		}

		/**
		 * Returns the text of the first element named tag, or "" when the element or its text node
		 * is missing.
		 */
		private String errorText(Element root, String tag) {
			Node node = root.getElementsByTagName(tag).item(0);
			Node text = node == null ? null : node.getFirstChild();
			return text == null ? "" : text.getNodeValue();
		}

		/**
		 * 处理读取消息，解析xml为对象用的
		 */
		public void doMessage(Message message) {
			
			String result = (String)message.obj;

			Element rootElement = null;
			Element successElement;
			String success = "";

			try {

				// A parse failure leaves success as "", so control falls to the final else. That
				// else adds no second Exp when rootElement is still null.
				rootElement = new DomReadBase(result).getRoot();
				successElement = (Element)rootElement.getElementsByTagName("SUCCESS").item(0);
				success = successElement.getFirstChild().getNodeValue();
					
			} catch (IOException e) {

				activityHandler.setExp(new Exp(Exp.IO_EXP, e.getMessage()));	
				
			} catch (Exception e) {
					
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if("1".equals(success)){
				Element flagElement = (Element)rootElement.getElementsByTagName("FLAG").item(0);

				String flag = flagElement.getFirstChild().getNodeValue();
				
				// From here on, each count tag must exist and have text. A missing tag throws out
				// of doMessage, because only the parsing step above is inside the try.
				if("1".equals(flag)){
						
					zgPxResJjx = new ZgPxResJjx();
						
					Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
						
					Node zgCountRePortsNode = queryResultElement.getElementsByTagName("ZGCOUNTPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setZgCount(zgCountRePortsNode.getNodeValue());
						
					Node zgOccupyRePortsNode = queryResultElement.getElementsByTagName("ZGOCCUPYPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setZgOccupy(zgOccupyRePortsNode.getNodeValue());
						
					Node zgIdleRePortsNode = queryResultElement.getElementsByTagName("ZGIDLEPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setZgIdle(zgIdleRePortsNode.getNodeValue());
						
					Node pxCountPairlineRePortsNode = queryResultElement.getElementsByTagName("PXCOUNTPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setPxCount(pxCountPairlineRePortsNode.getNodeValue());
						
					Node pxOccupyPairlineRePortsNode = queryResultElement.getElementsByTagName("PXOCCUPYPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setPxOccupy(pxOccupyPairlineRePortsNode.getNodeValue());
						
					Node pxIdlePairlineRePortsNode = queryResultElement.getElementsByTagName("PXIDLEPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setPxIdle(pxIdlePairlineRePortsNode.getNodeValue());
					
					Node llCountRePortsNode = queryResultElement.getElementsByTagName("LLCOUNTPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setLlCount(llCountRePortsNode.getNodeValue());
						
					Node llOccupyRePortsNode = queryResultElement.getElementsByTagName("LLOCCUPYPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setLlOccupy(llOccupyRePortsNode.getNodeValue());
						
					Node llIdleRePortsNode = queryResultElement.getElementsByTagName("LLIDLEPAIRLINE").item(0).getFirstChild();
					zgPxResJjx.setLlIdle(llIdleRePortsNode.getNodeValue());		
						
					//装载资源信息
					NodeList zgResInfoNodeList = queryResultElement.getElementsByTagName("ZGRESINFO");
					
					// In each item the tag must exist, but an empty element is allowed and stored
					// as "".
					for(int i=0; i<zgResInfoNodeList.getLength(); i++){
							
						ZgPxResJjx.ZgResInfo zgResInfo = zgPxResJjx.new ZgResInfo();
							
						Element zgResInfoElement = (Element)zgResInfoNodeList.item(i);
							
						Node id0Node = zgResInfoElement.getElementsByTagName("ID0").item(0).getFirstChild();
						zgResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
							
						Node dlIdNode = zgResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						zgResInfo.setDlId(dlIdNode == null ? "" : dlIdNode.getNodeValue());
							
						Node bmNode = zgResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();						
						zgResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());				
							
						Node jzNode = zgResInfoElement.getElementsByTagName("JZMC").item(0).getFirstChild();
						zgResInfo.setJzmc(jzNode == null ? "" : jzNode.getNodeValue());
		
						Node colnoNode = zgResInfoElement.getElementsByTagName("COLNO").item(0).getFirstChild();
						zgResInfo.setColno(colnoNode == null ? "" : colnoNode.getNodeValue());
						
						Node startDzNode = zgResInfoElement.getElementsByTagName("STARTDZ").item(0).getFirstChild();
						zgResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						
						Node endDzNode = zgResInfoElement.getElementsByTagName("ENDDZ").item(0).getFirstChild();
						zgResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						
						zgPxResJjx.getZgResInfoList().add(zgResInfo);
						
					}
					
					//配线资源信息
					NodeList pxResInfoNodeList = queryResultElement.getElementsByTagName("PXRESINFO");
					
					for(int i=0; i<pxResInfoNodeList.getLength(); i++){
						
						ZgPxResJjx.PxResInfo pxResInfo = zgPxResJjx.new PxResInfo();
						
						Element pxResInfoElement = (Element)pxResInfoNodeList.item(i);
						
						// Px and ll items take their id from DLID and their range from QSXX and
						// ZZXX; only zg items read ID0, STARTDZ and ENDDZ.
						Node id0Node = pxResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						pxResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						
						Node bmNode = pxResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();						
						pxResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						
						Node startDzNode = pxResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						pxResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						
						Node endDzNode = pxResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						pxResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						
						zgPxResJjx.getPxResInfoList().add(pxResInfo);
					
					}
					
					//光路信息
					NodeList llResInfoNodeList = queryResultElement.getElementsByTagName("LLRESINFO");
					
					for(int i=0; i<llResInfoNodeList.getLength(); i++){
						
						ZgPxResJjx.LlResInfo llResInfo = zgPxResJjx.new LlResInfo();
						
						Element llResInfoElement = (Element)llResInfoNodeList.item(i);
						
						Node id0Node = llResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						llResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						
						Node bmNode = llResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();						
						llResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						
						Node oppositeBmNode = llResInfoElement.getElementsByTagName("OPPOSITEBM").item(0).getFirstChild();						
						llResInfo.setOppositeDevbm(oppositeBmNode == null ? "" : oppositeBmNode.getNodeValue());
						
						Node startDzNode = llResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						llResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						
						Node endDzNode = llResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						llResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						
						zgPxResJjx.getLlResInfoList().add(llResInfo);						
					}

				}else{
						
					// The same "100000: " prefix is used for both error paths; an error tag with
					// no text yields just the prefix.
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + errorText(rootElement, "ERROR")));
						
				}
					
			}else{
				
				if(rootElement != null){
					activityHandler.setExp(new Exp(Exp.EXP, "100000: " + errorText(rootElement, "ErrInfo")));
				}
				
			}
			
		}
		
	}
	
	/**
	 * 线程：纤芯资源（一对多，一对一）连接结构
	 *
	 */
	private class GetZgPxResJjxRunnable implements Runnable{

		/**
		 * Runs on the main thread through queryDevInfoHandler, so the view changes in
		 * getZgPxResJjxRun happen on the UI thread.
		 */
		public void run() {

			getZgPxResJjxRun();
			
		}
		
	}
	
	/**
	 * Offers only a copy of the displayed device name.
	 */
	private class DevmcTextViewLongClickListener implements View.OnLongClickListener{

		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					DevInfoByBmQueryActivity.this, ((TextView)view).getText().toString()));

			DialogUtil.longClickDialog(DevInfoByBmQueryActivity.this, null, "设备名称", null, dialogLongClickItemList);
			
			// Returning true consumes the long click, so no normal click fires afterwards.
			return true;
		}
		
	}
	
	/**
	 * Offers copy and "定位". The locate item uses the id, code and type captured from dzInfo when
	 * showResult ran.
	 */
	private class DevbmTextViewLongClickListener implements View.OnLongClickListener{

		private DzInfo dzInfo;
		
		public DevbmTextViewLongClickListener(DzInfo dzInfo){
			super();
			this.dzInfo = dzInfo;
		}
		
		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					DevInfoByBmQueryActivity.this, ((TextView)view).getText().toString()));

			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm(), dzInfo.getDevType());
			locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
			
			dialogLongClickItemList.add(locatEntityDialogLongClickItem);
			
			DialogUtil.longClickDialog(DevInfoByBmQueryActivity.this, null, "设备编码", null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	
	private class AzdzTextViewLongClickListener implements View.OnLongClickListener{

		public boolean onLongClick(View view) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					DevInfoByBmQueryActivity.this, ((TextView)view).getText().toString()));

			DialogUtil.longClickDialog(DevInfoByBmQueryActivity.this, null, "安装地址", null, dialogLongClickItemList);

			return true;
		}
		
	}
	
	/**
	 * Copies dzInfo's uplink code instead of the view's text, and this class never sets that text.
	 */
	private class UpgrbmTextViewLongClickListener implements View.OnLongClickListener{

		private DzInfo dzInfo;
		
		public UpgrbmTextViewLongClickListener(DzInfo dzInfo){
			super();
			this.dzInfo = dzInfo;
		}
		
		public boolean onLongClick(View v) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					DevInfoByBmQueryActivity.this, dzInfo.getUpGrbm()));
			
			DialogUtil.longClickDialog(DevInfoByBmQueryActivity.this, null, "上联光路编码", null, dialogLongClickItemList);
			
			return true;
		}
		
	}
	
	/**
	 * Looks up a device's position when the user picks "定位", using the id, code and type it was
	 * built with.
	 */
	private class LocatEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String id0;
		private String bm;
		private String type;
		
		public LocatEntityDialogLongClickItemListener(String id0, String bm, String type){
			super();
			this.id0  = id0;
			this.type = type;
			this.bm   = bm;
		}
		
		public void onClickAction(Activity activity, int position, String title,
				AdapterView<?> parent, View view, int viewPosition, long id) {
			// When the map is not initialised, only a version alert is shown and no query is
			// started.
			if(LocationCfg.isInitMap()){
				DialogUtil.createProgressDialog(DevInfoByBmQueryActivity.this, "正在查询" + bm + " 位置...", null);

				LocatDev locatDev = new LocatDev();
				locatDev.setBm(bm);
				// Reads the activity's flag field at click time, not at the moment the listener
				// was created.
				locatDev.setDgFlag(flag);
				
				ActivityHandler getPositionByEntityIdHandler = new GetPositionByEntityIdActivityHandler(DevInfoByBmQueryActivity.this, locatDev);
				
				ActivityMessage getPositionByEntityIdActivityMessage = new GetPositionByEntityIdActivityMessage(id0, bm, type);

				// The handler, message and activity go to ActivityThread, which is started here;
				// the position result is left to GetPositionByEntityIdActivityHandler.
				ActivityThread getPositionByEntityIdActivityThread = new ActivityThread(DevInfoByBmQueryActivity.this, getPositionByEntityIdHandler, getPositionByEntityIdActivityMessage);

				getPositionByEntityIdActivityThread.start();
			}else{
				DialogUtil.oneAlertDialog(DevInfoByBmQueryActivity.this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);	
			}
		}
		
	}
	
	/**
	 * finish runs before exitSystem; the back button below does the same two steps.
	 */
	public void confirmClick(View view){
		
		finish();
		exitSystem();
	}
	
	@Override
	protected void backImgBtnClick(View view) {
		
		finish();
		exitSystem();
		
	}
	
	/**
	 * Forwards the three values received in onCreate unchanged, so the next screen queries the
	 * same device and mode.
	 */
	public void circumfirmClick(View view) {
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("dev", dev);
		bundle.putString("functionFlag", functionFlag);
		bundle.putString("cssOperType", cssOperType);
		
		Intent intent = new IntentBase(this, QueryAzdzByDpInfoActivity.class, bundle, cfg, user);
		startActivity(intent);
		
	}
	
}
