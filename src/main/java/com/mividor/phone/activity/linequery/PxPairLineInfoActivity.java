/*
 * Shows the pair lines of one distribution resource as a grid of four dz cells per row,
 * colour-coded by each entry's zt, and lets the user pick an idle (zt "2") cell by tapping it or
 * by typing its dz and running a query. Picking a cell queries the device on the other side
 * through GetDevOfDlActivityHandler, splices a three-entry triple into the shared codeLyList, and
 * then, depending on the full functionFlag, may ask the user and trim that list before handing it
 * to DzActivity or SnActivity. All state arrives as intent extras in onCreate; the adapter and
 * listeners read and change the activity's fields directly.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetDevOfDlActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetDevOfDlActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.PairLine;
import com.mividor.phone.vo.service.linequery.PairLineInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PxPairLineInfoActivity extends ActivityBase {

	/**
	 * Resource whose startDz and endDz form the header; its bm and id0 also seed the CodeLy built
	 * for a chosen idle cell.
	 */
	private ZgPxResJjx.PxResInfo pxResInfo;
	/**
	 * Supplies the occupy/idle/other counts shown in the header.
	 */
	private PairLine pairLine;
	/**
	 * Route list that IdleDzClickListener edits in place and then passes on as "codeLyListNew";
	 * edits persist on this instance across clicks.
	 */
	private List<CodeLy> codeLyList;
	/**
	 * Its bm is sent with the device query and is compared against list entries when the user
	 * answers "No" in the 40_02 flow.
	 */
	private CodeLy codeLy;
	/**
	 * Grid source; each entry's zt picks the cell style ("1", "2", "3") and its dz is the cell
	 * text and the query key.
	 */
	private List<PairLineInfo> pairLineInfoList;
	private ListViewAdapter listViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the title is already set when ActivityBase's onCreate
		// runs.
		topTitleText = getString(R.string.linequery_px_pairline);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_pxpairline_activity);
		
		// pxResInfo and pairLine are dereferenced below without a null check, so the calling
		// screen must put both extras in the intent.
		this.pxResInfo = (ZgPxResJjx.PxResInfo) intent.getSerializableExtra("pxResInfo");
		this.pairLine = (PairLine) intent.getSerializableExtra("pairLine");
		this.codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		this.codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		
		findViewById(R.id.linequery_sn_pxpairline_activity_dzxl).setFocusable(true);  
		findViewById(R.id.linequery_sn_pxpairline_activity_dzxl).setFocusableInTouchMode(true);  
		
		// Only the text before the first underscore is compared, so "40", "40_02" and "40_03_01"
		// all reveal the manual dz query bar.
		if (this.functionFlag != null) {
			if ("40".equals(this.functionFlag.split("_")[0])) {
				findViewById(R.id.linequery_sn_pxpairline_activity_query_layout).setVisibility(View.VISIBLE);
			}
		}
		
		// Read after the views are set up, but before the adapter is created, because getCount and
		// getView read this list directly.
		this.pairLineInfoList = (List<PairLineInfo>) intent.getSerializableExtra("pairLineInfoList");
		((TextView)findViewById(R.id.linequery_sn_pxpairline_activity_count)).setText(this.pxResInfo.getStartDz() +"—"+ this.pxResInfo.getEndDz());
		((TextView)findViewById(R.id.linequery_sn_pxpairline_activity_occupyidle)).setText(this.pairLine.getOccupy() +"/"+ this.pairLine.getIdle() +"/"+ this.pairLine.getOther());
		this.listViewAdapter = new ListViewAdapter();
		this.listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView) findViewById(R.id.linequery_sn_pxpairline_activity_listview);
		listView.setAdapter(this.listViewAdapter);
		listView.setClickable(false);
	}
	
	/**
	 * Back goes to the change-fiber MainActivity for any "40" flag, otherwise to this package's
	 * MainActivity; a null flag takes the latter.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent;
		if (this.functionFlag != null) {
			if ("40".equals(this.functionFlag.split("_")[0])) {
				intent = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, this.cfg, this.user);
			} else {
				intent = new IntentBase(this, MainActivity.class, this.cfg, this.user);
			}
		} else {
			intent = new IntentBase(this, MainActivity.class, this.cfg, this.user);
		}		
		// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and drops the
		// screens above it instead of stacking a new one.
		intent.setFlags(IntentBase.FLAG_ACTIVITY_CLEAR_TOP | IntentBase.FLAG_ACTIVITY_SINGLE_TOP); 
		startActivity(intent);
	}
	
	/**
	 * Runs the typed-dz lookup with the progress dialog already showing.
	 */
	public void queryClick(View view) {
		// Created on the calling (UI) thread, so the posted runnable and dzbmClickRun later run on
		// that same thread, where they may touch views.
		Handler handler = new Handler();
	    DialogUtil.createProgressDialog(this, null, null);
	    try{
	    	DzbmClickRunnable runnable = new DzbmClickRunnable();
	    	// The worker thread only schedules the lookup 200 ms later, which lets the progress
	    	// dialog draw before the lookup blocks the UI thread; any exception while starting it
	    	// is silently dropped.
	    	Thread mThread = new Thread(){
	    		public void run(){
	    			handler.postDelayed(runnable, 200);
	    		} 
	    	};   
	    	mThread.start();
	    } catch (Exception e) {
	    	
	    } 
	}

	private class DzbmClickRunnable implements Runnable {
		@Override
		public void run() {
			PxPairLineInfoActivity.this.dzbmClickRun();
		}
	}

	/**
	 * Finds the entered dz among the grid entries and reuses the idle-cell click path for it, so
	 * typing a dz and tapping its cell lead to the same result.
	 */
	private void dzbmClickRun() {
		String dzbm = ((EditText)this.findViewById(R.id.linequery_sn_pxpairline_activity_query_edittext)).getText().toString().trim();
		
		// An entry whose dz matches but whose zt is not "2" is skipped and the scan continues;
		// only the first idle match is used.
		for (int i=0;i<this.pairLineInfoList.size();i++) {
			PairLineInfo pairLineInfo = this.pairLineInfoList.get(i);
			
			if (dzbm.equals(pairLineInfo.getDz())) {
				if ("2".equals(pairLineInfo.getZt())) {
					(new ListViewAdapter()).new IdleDzClickListener(pairLineInfo).onClick(null);
					return;
				}
			}
		}
		
		// Reached only when no idle entry matched; it closes the progress dialog and shows an
		// alert that the entered idle dz was not found.
		DialogUtil.cancelProgressDialog();
		DialogUtil.oneAlertDialog(this, "输入的空闲线序不存在，请重新输入！", "温馨提示", null, null);
	}

	/**
	 * Lays out pairLineInfoList four entries per row; entry n sits in row n / 4 and column n % 4.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private int count = 0;
		
		@Override
		public int getCount() {
			// The row count is computed once and cached; with an empty list it stays 0 and is
			// recomputed on each call.
			if (this.count == 0) {
				int dzCount = PxPairLineInfoActivity.this.pairLineInfoList.size();

				// Rounds up: 10 entries give 10 / 4 = 2 remainder 2, so 3 rows, the last holding
				// entries 8 and 9 and two blank cells.
				if (dzCount % 4 == 0) {
					this.count = dzCount / 4;
				} else {
					this.count = dzCount / 4 + 1;
				}
			}
			
			return this.count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every cell's text, background and clickability is reset below
			// before it is filled.
			if (convertView == null) {
				convertView = LayoutInflater.from(PxPairLineInfoActivity.this).inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
			}
			
			// First list index for this row: row 2 covers indices 8 to 11.
			int pairLineSize = position*4;
			
			final TextView dzbm1TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
			final TextView dzbm2TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
			final TextView dzbm3TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
			final TextView dzbm4TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);
			
			dzbm1TextView.setClickable(false);
			dzbm2TextView.setClickable(false);
			dzbm3TextView.setClickable(false);
			dzbm4TextView.setClickable(false);				
			dzbm1TextView.setText("");
			dzbm2TextView.setText("");
			dzbm3TextView.setText("");
			dzbm4TextView.setText("");
			dzbm1TextView.setBackgroundResource(R.color.default_bg);
			dzbm2TextView.setBackgroundResource(R.color.default_bg);
			dzbm3TextView.setBackgroundResource(R.color.default_bg);
			dzbm4TextView.setBackgroundResource(R.color.default_bg);			
			
			// The index advances only past a present, non-null entry; after a null entry the
			// remaining cells test that same index again and stay blank.
			if (PxPairLineInfoActivity.this.pairLineInfoList.size()>pairLineSize && PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)!=null) {
				dzbm1TextView.setText(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
				
				// zt "1" (occupied) gets a clickable cell, "2" (idle) the idle style, "3" the
				// other colour; any other zt keeps the default background but still shows its dz.
				if ("1".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm1TextView.setClickable(true);
					dzbm1TextView.setOnClickListener(new DzClickListener(PxPairLineInfoActivity.this.pxResInfo));
				} else if ("2".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					
					// Idle cells react to taps only when functionFlag is non-empty;
					// setOnClickListener also makes the cell clickable again after the reset
					// above.
					if (!ValueUtil.isEmpty(functionFlag)) {
						dzbm1TextView.setOnClickListener(new IdleDzClickListener(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.color.dz_other);
				}
				
				pairLineSize++;
			}
			
			// Second, third and fourth cells repeat the first cell's rules on the following
			// indices.
			if (PxPairLineInfoActivity.this.pairLineInfoList.size()>pairLineSize && PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)!=null) {
				dzbm2TextView.setText(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
				
				if ("1".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm2TextView.setClickable(true);
					dzbm2TextView.setOnClickListener(new DzClickListener(PxPairLineInfoActivity.this.pxResInfo));
				} else if ("2".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					
					if (!ValueUtil.isEmpty(functionFlag)) {
						dzbm2TextView.setOnClickListener(new IdleDzClickListener(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.color.dz_other);
				}	
				
				pairLineSize++;
			}
			
			if (PxPairLineInfoActivity.this.pairLineInfoList.size()>pairLineSize && PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)!=null) {
				dzbm3TextView.setText(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
				
				if ("1".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm3TextView.setClickable(true);
					dzbm3TextView.setOnClickListener(new DzClickListener(PxPairLineInfoActivity.this.pxResInfo));
				} else if ("2".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					
					if (!ValueUtil.isEmpty(functionFlag)) {
						dzbm3TextView.setOnClickListener(new IdleDzClickListener(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.color.dz_other);
				}				
				
				pairLineSize++;
			}
			
			if (PxPairLineInfoActivity.this.pairLineInfoList.size()>pairLineSize && PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)!=null) {
				dzbm4TextView.setText(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
				
				if ("1".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm4TextView.setClickable(true);
					dzbm4TextView.setOnClickListener(new DzClickListener(PxPairLineInfoActivity.this.pxResInfo));
				} else if ("2".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					
					if (!ValueUtil.isEmpty(functionFlag)) {
						dzbm4TextView.setOnClickListener(new IdleDzClickListener(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(PxPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.color.dz_other);
				}
				
				pairLineSize++;
			}
			
			return convertView;
		}
		
		private class DzClickListener implements View.OnClickListener {
			private ZgPxResJjx.PxResInfo pxResInfo;
			
			public DzClickListener(ZgPxResJjx.PxResInfo pxResInfo) {
				this.pxResInfo = pxResInfo;
			}
			
			@Override
			public void onClick(View v) {
			}	
		}
		
		/**
		 * Handles the choice of an idle dz: it builds the chosen cell's own CodeLy, fetches the
		 * current and opposite CodeLy from the device query, splices them into codeLyList and
		 * routes on functionFlag.
		 */
		private class IdleDzClickListener implements View.OnClickListener {
			private PairLineInfo pairLineInfo;
			private CodeLy plCodeLy;
			
			/**
			 * The new CodeLy always has devType "14", takes bm and devId from the activity's
			 * pxResInfo, and gets ly as bm + " | " + dz, e.g. bm "A" and dz "5" give "A | 5".
			 */
			public IdleDzClickListener(PairLineInfo pairLineInfo) {
				this.pairLineInfo = pairLineInfo;
				plCodeLy = new CodeLy();
				plCodeLy.setBm(pxResInfo.getBm());
				plCodeLy.setDevId(pxResInfo.getId0());
				plCodeLy.setDevType(String.valueOf(14));
				plCodeLy.setDz(pairLineInfo.getDz());
				plCodeLy.setLy(plCodeLy.getBm() +" | "+ plCodeLy.getDz());
			}
			
			@Override
			public void onClick(View v) {
				ActivityMessage activityMessage = new GetDevOfDlActivityMessage(pxResInfo, pairLineInfo, codeLy.getBm(), String.valueOf(14));
	            // The message is handled synchronously on the calling thread, so the results are
	            // readable as soon as handleMessage returns.
	            Message message = activityMessage.createMessage(PxPairLineInfoActivity.this);
	            ActivityHandler activityHandler = new GetDevOfDlActivityHandler(PxPairLineInfoActivity.this);
	            activityHandler.handleMessage(message);
	            
	            // Only a query that raised no exception leads to any list change or navigation;
	            // otherwise the click ends here.
	            if (activityHandler.getExp() == null) {
					CodeLy pxCurCodeLy = ((GetDevOfDlActivityHandler) activityHandler).getCurCodeLy();
					CodeLy pxOppositeCodeLy = ((GetDevOfDlActivityHandler) activityHandler).getOppositeCodeLy();
					final List<CodeLy> codeLyListTmp = new ArrayList<CodeLy>();
					
					for (int i = 0; i < PxPairLineInfoActivity.this.codeLyList.size(); i++) {
						CodeLy codeLy = PxPairLineInfoActivity.this.codeLyList.get(i);
						codeLyListTmp.add(codeLy.clone());
					}
					
					boolean hasPxdl = false;					
					for (int i = 0; i < PxPairLineInfoActivity.this.codeLyList.size(); i++) {
						// Every devType in codeLyList must be numeric text, since Short.valueOf
						// throws on anything else.
						if (14 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
							hasPxdl = true;
							break;
						}
					}
					
					// The three new entries always end up in the order opposite, chosen, current,
					// whichever of the three paths below applies.
					if (PxPairLineInfoActivity.this.codeLyList.size() != 0) {
						if (hasPxdl) {
							// When a type-14 entry exists, the last one and its two neighbours are
							// overwritten in place; that entry must have a neighbour on each side,
							// or set throws. With size 5 and the last 14 at index 2, indices 1 to
							// 3 are replaced.
							for(int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>=0;i--){
								if(14 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
									PxPairLineInfoActivity.this.codeLyList.set(i+1, pxCurCodeLy);
									PxPairLineInfoActivity.this.codeLyList.set(i, plCodeLy);
									PxPairLineInfoActivity.this.codeLyList.set(i-1, pxOppositeCodeLy);
									break;
								}
							}
						} else {
							// Otherwise the triple is inserted before index i-1 (or 0), where i is
							// the first type-13 or type-12 entry. For [A, B(13)], i is 1, so the
							// result is [opposite, chosen, current, A, B]. If neither type is
							// present, nothing is inserted.
							for(int i=0;i<PxPairLineInfoActivity.this.codeLyList.size();i++){
								if(13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
									// The three inserts share one index, so each pushes the
									// previous one right; inserting current first leaves it last.
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), pxCurCodeLy);
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), plCodeLy);
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), pxOppositeCodeLy);
									break;
								}else if(12 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())){
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), pxCurCodeLy);
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), plCodeLy);
									PxPairLineInfoActivity.this.codeLyList.add(Math.max(i-1, 0), pxOppositeCodeLy);
									break;
								}
							}
						}	
					} else {
						PxPairLineInfoActivity.this.codeLyList.add(pxOppositeCodeLy);
						PxPairLineInfoActivity.this.codeLyList.add(plCodeLy);
						PxPairLineInfoActivity.this.codeLyList.add(pxCurCodeLy);
					}

					// Only these exact flag values lead onward; any other flag keeps the spliced
					// list and stays on this screen.
					if ("40_02".equals(PxPairLineInfoActivity.this.functionFlag)) {
						DialogUtil.askAlertDialog(PxPairLineInfoActivity.this, "是否更改主干/联络线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Bundle bundle = new Bundle();
								// "Yes" hands the spliced list to DzActivity with activityFlag
								// 10050502; REORDER_TO_FRONT brings an existing instance forward
								// rather than creating another.
								bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
								bundle.putInt("activityFlag", 10050502);
								IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, DzActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
								intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
								PxPairLineInfoActivity.this.startActivity(intent);
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// "No" looks from the end for a type-13 entry whose next entry has
								// the same bm as this screen's codeLy, and removes that entry with
								// both its neighbours. Removing the highest index first keeps the
								// lower two indices valid. The type-13 entry must not be last, or
								// get(i+1) throws.
								for(int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>=0;i--){
									if(13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())){
										if(PxPairLineInfoActivity.this.codeLy.getBm().equals(PxPairLineInfoActivity.this.codeLyList.get(i+1).getBm())) {
											PxPairLineInfoActivity.this.codeLyList.remove(i+1);
											PxPairLineInfoActivity.this.codeLyList.remove(i);
											PxPairLineInfoActivity.this.codeLyList.remove(i-1);
											break;
										}
									}
								}
								
								Bundle bundle = new Bundle();
								bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
								bundle.putInt("activityFlag", 100505);
								IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
								intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
								PxPairLineInfoActivity.this.startActivity(intent);
							}
						});
					} else if ("40_01".equals(PxPairLineInfoActivity.this.functionFlag)) {
						// In the 40_01 flow the last type-13 entry and both its neighbours are
						// always removed before going back to SnActivity; it needs a neighbour on
						// each side.
						for(int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>=0;i--){
							if(13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i).getDevType())){
								PxPairLineInfoActivity.this.codeLyList.remove(i+1);
								PxPairLineInfoActivity.this.codeLyList.remove(i);
								PxPairLineInfoActivity.this.codeLyList.remove(i-1);
								break;
							}
						}
						
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
						intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
						PxPairLineInfoActivity.this.startActivity(intent);
					} else if ("40_03".equals(PxPairLineInfoActivity.this.functionFlag)) {
						// The 40_03 and 40_03_00 flows pass the spliced list to SnActivity
						// unchanged.
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
						intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
						PxPairLineInfoActivity.this.startActivity(intent);
					} else if ("40_03_00".equals(PxPairLineInfoActivity.this.functionFlag)) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
						intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
						PxPairLineInfoActivity.this.startActivity(intent);
					} else if ("40_03_01".equals(PxPairLineInfoActivity.this.functionFlag)) {
						// In the 40_03_01 flow the answer decides whether the trunk dz is looked
						// up again or the list is trimmed back.
						DialogUtil.askAlertDialog(PxPairLineInfoActivity.this, "是否需要更改主干线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								CodeLy zgCodeLy = null;
								// zgCodeLy is the entry right after the last type-13 entry; it
								// stays null if there is no type 13 or if the last one ends the
								// list.
								for (int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>0;i--) {
									if (13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i-1).getDevType())) {
										zgCodeLy = PxPairLineInfoActivity.this.codeLyList.get(i);
										break;
									}
								}

								if (zgCodeLy == null) {
									DialogUtil.oneAlertDialog(PxPairLineInfoActivity.this, "更改错误或数据错误，请重新更改或不更改主干线序！", "温馨提示", null, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Trims from the end, stopping at the first entry
											// whose predecessor is type 13, so that entry
											// survives: [A, B(13), C, D] becomes [A, B, C]. With
											// no type 13 at all, every entry is removed.
											for (int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>=0;i--) {
												if (i > 0 && 13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i-1).getDevType())) {
													break;
												}
												
												PxPairLineInfoActivity.this.codeLyList.remove(i);
											}
											
											Bundle bundle = new Bundle();
											bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
											bundle.putInt("activityFlag", 100505);
											IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
											intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
											PxPairLineInfoActivity.this.startActivity(intent);
										}
									});
								} else {
				    				// The lookup of zgCodeLy's bm continues in DzActivityHandler
				    				// on an ActivityThread, which receives the whole list and the
				    				// "40_03_01" flag; this listener starts no navigation on that
				    				// path.
				    				DialogUtil.createProgressDialog(PxPairLineInfoActivity.this, "正在查询"+ zgCodeLy.getBm() +" 属性信息...", null);
	
				    				DzActivityHandler activityHandler = new DzActivityHandler(PxPairLineInfoActivity.this, "2", PxPairLineInfoActivity.this.codeLyList, zgCodeLy, "40_03_01");
				    				ActivityMessage activityMessage = new DzActivityMessage(zgCodeLy.getBm(), "2");
				     				ActivityThread activityThread = new ActivityThread(PxPairLineInfoActivity.this, activityHandler, activityMessage);
				     				activityThread.start();
								}
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// "No" applies the same tail trim as the error path above, then
								// returns the list to SnActivity with activityFlag 100505.
								for (int i=PxPairLineInfoActivity.this.codeLyList.size()-1;i>=0;i--) {
									if (i > 0 && 13 == Short.valueOf(PxPairLineInfoActivity.this.codeLyList.get(i-1).getDevType())) {
										break;
									}
									
									PxPairLineInfoActivity.this.codeLyList.remove(i);
								}
								
								Bundle bundle = new Bundle();
								bundle.putSerializable("codeLyListNew", (Serializable) PxPairLineInfoActivity.this.codeLyList);
								bundle.putInt("activityFlag", 100505);
								IntentBase intent = new IntentBase(PxPairLineInfoActivity.this, SnActivity.class, bundle, PxPairLineInfoActivity.this.cfg, PxPairLineInfoActivity.this.user);
								intent.setFlags(IntentBase.FLAG_ACTIVITY_REORDER_TO_FRONT);
								PxPairLineInfoActivity.this.startActivity(intent);
							}
						});
					}
	            }
			}
		}
	}
}
