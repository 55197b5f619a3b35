/*
 * Shows up to two resource-coverage results for an address, taken from a serializable list in the
 * launching intent, and lets the user start follow-up queries from each result's device code.
 * onCreate fills the main panel from the first entry and, when a second entry exists, a parallel
 * set of "_more" views, choosing which rows to fill or hide by the entry's line-type string.
 * Tapping a device code starts a background query through an ActivityThread with a
 * DzActivityHandler; when the device type is 53 the user must first pick optical or electrical.
 * Long-pressing a code opens a dialog with copy, locate and detail items, and locate and detail
 * each start an ActivityThread with their own handler and message. The tap and long-press
 * listeners share the fields devBm and flag: a long press overwrites devBm, and the
 * optical/electrical choice overwrites flag, which later queries and locate requests reuse.
 */
package com.mividor.phone.activity.addrquery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.addrquery.ResCoverDetailActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.addrquery.ResCoverDetailActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.addrquery.Common;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * 功能：地址能力页面显示<br>
 ******************************************************************************/
public class AddrAbilityActivity extends ActivityBase{

	private Common							common;
	private List<ResCoverAbility> 			resCoverAbilityList;
	/**
	 * Holds the device code read from the text of the last long-pressed code view, and the locate
	 * item is built from it. It starts empty. The tap listener does not use it, because that
	 * listener keeps its own copy of the code.
	 */
	String 									devBm		=	"";
	/**
	 * Starts at "0" and is changed only by the optical/electrical dialog, to "1" or "2". It is
	 * never reset. A later tap on a device of another type, or a locate request, therefore still
	 * sends the last choice made.
	 */
	String									flag		=	"0";		//光电标志
	String									fgfw		=	"";		//分光范围
	
	/**
	 * Builds the page from the list stored under the extra key "resCoverAbilityList". Only the
	 * first two entries are displayed. An empty list leaves every view as the layout defines it
	 * and attaches no listeners. The two blocks below repeat the same five line-type branches
	 * against two sets of view ids, so a change to one branch normally has to be made in the other
	 * as well.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate runs before anything here reads the inherited intent and functionFlag
		// fields.
		super.onCreate(savedInstanceState);
		
		// The content view must be set before any findViewById call below, because findViewById
		// returns null until a layout is inflated.
		setContentView(R.layout.addrquery_addr_ability_activity);
		
		// The cast is unchecked. The extra must be a serializable List of ResCoverAbility, and
		// every later step calls size() and get() on the result.
		resCoverAbilityList	= (List<ResCoverAbility>)intent.getSerializableExtra("resCoverAbilityList");
		
		//第一条预选结果
		if(resCoverAbilityList.size() > 0){
			
			// The first entry feeds the main panel. Its listeners take their data from this entry
			// when they are built, so the handlers stay bound to this entry.
			ResCoverAbility resCoverAbility = resCoverAbilityList.get(0);
			TextView tv  = (TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm);
			// The long-press listener keeps this entry's Common and line type for the detail item.
			// The code used for copy and locate is instead read from the view's text at the moment
			// of the press.
			tv.setOnLongClickListener(new ResbmLongClickListener(resCoverAbility.getCommon(),resCoverAbility.getLineType()));
			
			// The tap listener captures the device code and device type strings now. In the
			// branches below, the line type is compared with fixed strings. An unmatched type
			// fills no text and hides nothing, but both listeners stay attached. Only the
			// ordinary-line branch fills the rate rows. FTTH writes the data number into the gks
			// view instead of the adsl view and hides the adsl row.
			tv.setOnClickListener(new ResbmOnClickLister(resCoverAbility.getCommon().getDevbm(),resCoverAbility.getCommon().getDevType()));
			
			//不同的线路，设置有所不同
			if("普通线路".equals(resCoverAbility.getLineType())){
				
				//普通线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				// The rate list may be null or short. Index 0 goes to the minimum field and index
				// 1 to the maximum, each with "M" appended. For example, rates 4 and 20 show "4M"
				// and "20M". A one-element list fills only the minimum, and the maximum keeps its
				// layout text.
				if(resCoverAbility.getAdslRateList() != null){
					if(resCoverAbility.getAdslRateList().size()>0){
						((TextView)findViewById(R.id.addrquery_addr_ability_activity_ratemin)).setText(resCoverAbility.getAdslRateList().get(0).getRate()+"M");
					}
					if(resCoverAbility.getAdslRateList().size()>1){
						((TextView)findViewById(R.id.addrquery_addr_ability_activity_ratemax)).setText(resCoverAbility.getAdslRateList().get(1).getRate()+"M");
					}
				}
				
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text)).setVisibility(View.GONE);
				//普通线路不显示标清，高清以及gks
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text)).setVisibility(View.GONE);
				
			}else if("LAN资源".equals(resCoverAbility.getLineType())){
				//LAN资源
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				
				//LAN资源不展示以下信息
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_voice_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text)).setVisibility(View.GONE);
				
	
			}else if("FTTB线路".equals(resCoverAbility.getLineType())){
				//FTTB线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text)).setVisibility(View.GONE);
			}else if("FTTN线路".equals(resCoverAbility.getLineType())){
				//FTTN线路
				
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text)).setVisibility(View.GONE);

			}else if("FTTH线路".equals(resCoverAbility.getLineType())){
				//FTTH线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_voice_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_adsl_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text)).setVisibility(View.GONE);
				
			}
		
			
		}
		
		//存在多条预选结果
		if(resCoverAbilityList.size() > 1){
			
			// The second-result panels are made visible only here, so with a single entry they
			// keep the visibility set in the layout.
			findViewById(R.id.addrquery_addr_ability_activity_fgfw_more_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.addrquery_addr_ability_activity_more_layout).setVisibility(View.VISIBLE);
			
			// The second entry mirrors the first block but uses the "_more" ids. These ids are not
			// named uniformly: some put "_more" before "_layout" and some after. Each id therefore
			// has to match the layout exactly.
			ResCoverAbility resCoverAbility = resCoverAbilityList.get(1);
			TextView tv  = (TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more);
			// These listeners are built the same way as for the first entry and capture this
			// entry's data, so each panel acts on its own result.
			tv.setOnLongClickListener(new ResbmLongClickListener(resCoverAbility.getCommon(),resCoverAbility.getLineType()));
			
			tv.setOnClickListener(new ResbmOnClickLister(resCoverAbility.getCommon().getDevbm(),resCoverAbility.getCommon().getDevType()));
			
			//不同的线路，设置有所不同
			if("普通线路".equals(resCoverAbility.getLineType())){
				
				//普通线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw_more)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx_more)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_more)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_more)).setText(resCoverAbility.getDataNum());
				// The same rate rule applies here: index 0 goes to the minimum field, index 1 to
				// the maximum field, and each gets an "M" suffix when present.
				if(resCoverAbility.getAdslRateList() != null){
					if(resCoverAbility.getAdslRateList().size()>0){
						((TextView)findViewById(R.id.addrquery_addr_ability_activity_ratemin_more)).setText(resCoverAbility.getAdslRateList().get(0).getRate()+"M");
					}
					if(resCoverAbility.getAdslRateList().size()>1){
						((TextView)findViewById(R.id.addrquery_addr_ability_activity_ratemax_more)).setText(resCoverAbility.getAdslRateList().get(1).getRate()+"M");
					}
				}
				
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).setText(resCoverAbility.getLineType());
				//普通线路没有宽带提示信息
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text_more)).setVisibility(View.GONE);
				//普通线路不显示标清，高清以及gks
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text_more)).setVisibility(View.GONE);
				
			}else if("LAN资源".equals(resCoverAbility.getLineType())){
				//LAN资源
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw_more)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx_more)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_more)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).setText(resCoverAbility.getLineType());
				
				//LAN资源不展示以下信息
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_voice_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text_more)).setVisibility(View.GONE);
			}else if("FTTB线路".equals(resCoverAbility.getLineType())){
				//FTTB线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw_more)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx_more)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_more)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_more)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).setText(resCoverAbility.getLineType());
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text_more)).setVisibility(View.GONE);
				
			}else if("FTTN线路".equals(resCoverAbility.getLineType())){
				//FTTN线路
				
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw_more)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx_more)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_more)).setText(resCoverAbility.getVoice());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_more)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).setText(resCoverAbility.getLineType());
				
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_gks_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text_more)).setVisibility(View.GONE);
	

			}else if("FTTH线路".equals(resCoverAbility.getLineType())){
				//FTTH线路
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_fgfw_more)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_resbm_more)).setText(resCoverAbility.getCommon().getDevbm());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_jx_more)).setText(resCoverAbility.getCommon().getJxmc() + "("+resCoverAbility.getCommon().getJxbm()+")");
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_gks_more)).setText(resCoverAbility.getDataNum());
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).setText(resCoverAbility.getLineType());
				
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_voice_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_ifwide_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_more_layout)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_adsl_layout_more)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.addrquery_addr_ability_activity_rate_more_layout)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_voice_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_ifwide_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_normal_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_high_iptv_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_adsl_text_more)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.addrquery_addr_ability_activity_rate_text_more)).setVisibility(View.GONE);
			
			}
		
		}		
		
		// The confirm button is shown only when the inherited functionFlag equals "140_03". For
		// any other value it keeps the visibility set in the layout.
		if("140_03".equals(functionFlag)){
			
			Button button = (Button)findViewById(R.id.addrquery_abilityactivity_webgis_sure);
			button.setVisibility(View.VISIBLE);
			
		}

	}
	
	/**
	 * 返回监听器
	 */
	@Override
	protected void backImgBtnClick(View view) {
		
		// Goes back to AddrActivity through an IntentBase that carries the inherited cfg and user,
		// rather than simply finishing this activity.
		IntentBase intentBase = new IntentBase(AddrAbilityActivity.this,AddrActivity.class,cfg,user);
		
		// CLEAR_TOP combined with SINGLE_TOP works as follows. If an AddrActivity is already in
		// the task, the activities above it, this one included, are finished, and that instance
		// receives the intent in onNewIntent instead of being recreated. Otherwise a new
		// AddrActivity is started.
		intentBase.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		startActivity(intentBase);
	}
	
	/**
	 * 打开com.wiring的ReceiptActivity，传入第一条结果的设备信息
	 * @param view
	 */
	public void onZswkClick(View view){
		
		// Always uses the first entry, even when a second one is displayed. The list must be
		// non-empty here, because get(0) throws on an empty list.
		ResCoverAbility resCoverAbility = resCoverAbilityList.get(0);
		// The component names an activity in another application package, so that application must
		// be installed. Otherwise startActivity throws ActivityNotFoundException.
		ComponentName componentName = new ComponentName("com.wiring", "com.wiring.activity.ReceiptActivity");
        Intent autoIntent = new Intent();
        // With these flags, an existing instance of the target activity at the top of its stack is
        // reused rather than stacked again.
        autoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
		// The extras copy the first entry's device code, device type, jx name and jx code under
		// the fixed keys bm, devType, jxmc and jxbm.
		autoIntent.putExtra("bm", resCoverAbility.getCommon().getDevbm());
		autoIntent.putExtra("devType", resCoverAbility.getCommon().getDevType());
		autoIntent.putExtra("jxmc", resCoverAbility.getCommon().getJxmc());
		autoIntent.putExtra("jxbm", resCoverAbility.getCommon().getJxbm());
		
        autoIntent.setComponent(componentName);
        // The intent is explicit because a component is set, so Android resolves it by that
        // component rather than by this VIEW action.
        autoIntent.setAction("android.intent.action.VIEW");
        this.startActivity(autoIntent);
        
        // After the launch, cancels the notification posted under this fixed id through the
        // inherited notificationManager.
        notificationManager.cancel(19880922);
		
	}
	
	
	/**
	 *devbm点击事件监听器
	 */
	private class ResbmOnClickLister implements View.OnClickListener{
		
		/**
		 * Tap handler for a device-code view that holds the code and type captured when it was
		 * built. Its devBm shadows the outer field of the same name, so the query always uses the
		 * captured code, not the last long-pressed one.
		 */
		private String  devBm;
		private String	devType;
		
		public ResbmOnClickLister(String devbm, String devType){
			this.devBm		=	devbm;
			this.devType    =   devType;
		}

		/**
		 * Opens a progress dialog, then starts the query in one of two ways. For device type 53 it
		 * first asks whether the device is optical or electrical and runs the query from the
		 * chosen button. For any other type it runs the query at once.
		 */
		@Override
		public void onClick(View v) {
			
			// A code containing "/TP" starts no query at all, and so opens no progress dialog.
			if(!devBm.contains("/TP")){
				DialogUtil.createProgressDialog(AddrAbilityActivity.this, null, null);
					
				// devType must parse as a decimal integer, or Integer.valueOf throws
				// NumberFormatException. Comparing the int 53 with the Integer unboxes it, so the
				// test compares values.
				if(53  ==  Integer.valueOf(devType)){
					
					DialogUtil.askAlertDialog(AddrAbilityActivity.this, "选择光还是电？", "设备详情", null, null, "光", "电", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The choice is stored in the shared flag before queryDz runs, because
							// queryDz reads the flag at call time. "光" stores "1" and "电" stores
							// "2".
							flag = "1";
							queryDz();
						}
					},new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							flag = "2";
							queryDz();
						}
					});
				}else{
					// Any other type queries with whatever flag is stored: "0" until the
					// optical/electrical dialog has been answered at least once, and the last
					// choice after that.
					queryDz();
				}	
				
			}
		}
		
		/**
		 * 发起Dz查询
		 */
		public void queryDz(){
			// The handler and the message both receive the current flag, and the handler is given
			// function flag "60_01". Each call builds a new handler, message and thread, so
			// repeated taps start independent queries.
			ActivityHandler dzActivityHandler = new DzActivityHandler(AddrAbilityActivity.this, flag);
			((DzActivityHandler)dzActivityHandler).setFunctionFlag("60_01");
			ActivityMessage dzActivityMessage = new DzActivityMessage(devBm, flag);
			// The thread is given this activity, the handler and the message, and it is started at
			// once without being stored.
			ActivityThread  activityThread = new ActivityThread(AddrAbilityActivity.this, dzActivityHandler,
					dzActivityMessage);
			activityThread.start();
		}
		

	}
	
	/**
	 * 详情监听事件
	 */
	private class DevDetailDialogLongClickItemLister implements IDialogLongClickItemListener{

		/**
		 * Detail item of the long-press dialog. It keeps the pressed entry's Common and line type,
		 * which the detail handler needs.
		 */
		private Common common;
		private String lineType;
		
		public DevDetailDialogLongClickItemLister(Common common,String lineType){
			this.common = common;
			this.lineType = lineType;
		}
		
		/**
		 * Ignores every callback argument. It opens a progress dialog, then starts a thread whose
		 * handler receives the whole result list together with this entry's Common and line type,
		 * and whose message takes no parameters.
		 */
		@Override
		public void onClickAction(Activity activity, int dialogNum, String info,
				AdapterView<?> adapterView, View view, int pos, long id) {
			
			DialogUtil.createProgressDialog(AddrAbilityActivity.this, null, null);
			
			ActivityHandler devDetailActivityHandler = new ResCoverDetailActivityHandler(AddrAbilityActivity.this, resCoverAbilityList,common);
			((ResCoverDetailActivityHandler)devDetailActivityHandler).setLineType(lineType);
			ActivityMessage devDetailActivityMessage = new ResCoverDetailActivityMessage();
			ActivityThread activityThread = new ActivityThread(AddrAbilityActivity.this,
								devDetailActivityHandler, devDetailActivityMessage);
			activityThread.start();
			
		}
		
	}
	
	/**
	 * 点击定位监听事件
	 */
	private class LocatEntityDialogLongClickItemLister implements IDialogLongClickItemListener{

		/**
		 * Locate item of the long-press dialog. It holds the device code read from the
		 * long-pressed view's text when the dialog was built.
		 */
		private String  devBm;
		
		public LocatEntityDialogLongClickItemLister(String devBm){
			this.devBm   =   devBm;
		}
		
		@Override
		public void onClickAction(Activity activity, int dialogNum, String info,
				AdapterView<?> adapterView, View view, int pos, long id) {
			
			// Queries only when LocationCfg reports the map as initialised. Otherwise it shows an
			// alert that includes the device's Android version and starts no thread.
			if(LocationCfg.isInitMap()){
				
				DialogUtil.createProgressDialog(AddrAbilityActivity.this, "正在查询"+devBm+" 位置...", null);
				
				// LocatDev carries the code and the shared flag. The flag is read at click time,
				// so an optical/electrical choice made after the long press still applies.
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(devBm);
				locatDev.setDgFlag(flag);
				
				ActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(AddrAbilityActivity.this, locatDev);
				// The device code goes in as the second constructor argument of the message, and
				// the handler gets the LocatDev built above.
				ActivityMessage  activityMessage		= new GetPositionByEntityIdActivityMessage("", devBm);
				ActivityThread	 activityThread			= new ActivityThread(AddrAbilityActivity.this, activityHandler,
															activityMessage);
				
				activityThread.start();
				
			}else{
				
				DialogUtil.oneAlertDialog(AddrAbilityActivity.this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion()
						+ ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
			}
		}
		
	}
	
	
	/**
	 * 长按监听事件
	 */
	private class ResbmLongClickListener implements View.OnLongClickListener{

		/**
		 * Long-press handler for a device-code view. It keeps the entry's Common and line type for
		 * the detail item and builds a new item list on every press.
		 */
		private Common common;
		private String lineType;
		
		public ResbmLongClickListener(Common common,String lineType){
			this.common = common;
			this.lineType = lineType;
		}
		
		@Override
		public boolean onLongClick(View v) {
			
			// Overwrites the shared devBm with the view's current text. Copy and locate use this
			// text, while detail uses the captured Common.
			devBm	=	((TextView)v).getText().toString();
			
			// Items are added in the order copy, locate, detail, and each gets its own listener.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			DialogLongClickItem dialogLongClickItem;
			
			//复制项
			dialogLongClickItem = LongClickDialog.getCopyDialogLongClickItem(AddrAbilityActivity.this, 
					((TextView)v).getText().toString());
			dialogLongClickItemList.add(dialogLongClickItem);
			
			//定位项
			dialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			// The locate listener keeps its own reference to the code as it is now. A later long
			// press on the other view changes only the outer field, not this item's target.
			LocatEntityDialogLongClickItemLister locatEntityDialogLongClickItemLister = new LocatEntityDialogLongClickItemLister(devBm);
			dialogLongClickItem.setListener(locatEntityDialogLongClickItemLister);
			dialogLongClickItemList.add(dialogLongClickItem);
			
			//详情项
			dialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "详情");
			// The detail listener receives the Common and line type captured by this long-press
			// listener, not values derived from the view's text.
			DevDetailDialogLongClickItemLister devDetailDialogLongClickItemLister = new DevDetailDialogLongClickItemLister(this.common,this.lineType);
			dialogLongClickItem.setListener(devDetailDialogLongClickItemLister);
			dialogLongClickItemList.add(dialogLongClickItem);
			
			DialogUtil.longClickDialog(AddrAbilityActivity.this, null, "资源编码", null, dialogLongClickItemList);
			
			// Returning true consumes the long press, so the view's click listener does not also
			// fire when the finger is lifted.
			return true;
		}
		
	}
}
