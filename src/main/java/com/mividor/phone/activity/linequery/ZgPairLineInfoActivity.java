/*
 * Shows the pair lines of one distribution frame as a grid of four cells per row, colouring each
 * cell by its status value, and reacts to taps on those cells. onCreate reads the frame record,
 * the pair-line header, the cell list and the current device chain from the intent, and the
 * adapter builds the cells from the shared pairLineInfoList. Tapping a status "1" cell starts a
 * background route query for that line. Tapping a status "2" cell, or typing its number in the
 * query box, runs a synchronous device lookup. That lookup then splices three entries into the
 * shared codeLyList and forwards the edited chain to SnActivity or DzActivity, depending on
 * functionFlag.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetDevOfDlActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetCodeRouteByMdfDzActivityMessage;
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

public class ZgPairLineInfoActivity extends ActivityBase {
	/**
	 * Frame record from the intent; its id0, colno and bm feed the cell listeners and the entries
	 * built for the chain.
	 */
	private ZgPxResJjx.ZgResInfo zgResInfo;
	/**
	 * Header data only: its jzmc, colno and occupy/idle/other counts are shown at the top of the
	 * screen.
	 */
	private PairLine pairLine;
	/**
	 * Flat list of cells, read four at a time by the adapter and searched linearly by the query
	 * box.
	 */
	private List<PairLineInfo> pairLineInfoList;
	/** 设备链的数据源 */
	private List<CodeLy> codeLyList;
	/** 当前设备 */
	private CodeLy codeLy;
	
	private ListViewAdapter listViewAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// topTitleText is inherited from ActivityBase and is set before super.onCreate, so any use
		// of it during the base class setup already sees this title.
		topTitleText = getString(R.string.linequery_zg_pairline);
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.linequery_sn_zgpairline_activity);
		
		// 获取传递过来的值
		this.zgResInfo = (ZgPxResJjx.ZgResInfo)intent.getSerializableExtra("zgResInfo");
		// None of these extras is null-checked later: pairLine and zgResInfo are dereferenced a
		// few lines below, and the listeners dereference codeLy and codeLyList, so the caller must
		// supply all of them.
		this.pairLine = (PairLine)intent.getSerializableExtra("pairLine");
		this.codeLyList = (List<CodeLy>)intent.getSerializableExtra("codeLyList");
		this.codeLy = (CodeLy)intent.getSerializableExtra("codeLy");
		// 将默认焦点聚在别的地方，使查询文本框初始时没有默认焦点
		this.findViewById(R.id.linequery_sn_zgpairline_activity_dzxl).setFocusable(true);
		this.findViewById(R.id.linequery_sn_zgpairline_activity_dzxl).setFocusableInTouchMode(true);
		// Only the first "_" segment is compared, so "40_01", "40_03_00" and plain "40" all show
		// the query box; a null functionFlag keeps it hidden.
		if (functionFlag != null && "40".equals(functionFlag.split("_")[0])) {
			this.findViewById(R.id.linequery_sn_zgpairline_activity_query_layout).setVisibility(View.VISIBLE);
		}
		this.pairLineInfoList = (List<PairLineInfo>)intent.getSerializableExtra("pairLineInfoList");
		((TextView)this.findViewById(R.id.linequery_sn_zgpairline_activity_jzmc)).setText(this.pairLine.getJzmc());
		((TextView)this.findViewById(R.id.linequery_sn_zgpairline_activity_colno)).setText(this.pairLine.getColno());		
		((TextView)this.findViewById(R.id.linequery_sn_zgpairline_activity_count)).setText(this.zgResInfo.getStartDz() + "—" + this.zgResInfo.getEndDz());	
		((TextView)this.findViewById(R.id.linequery_sn_zgpairline_activity_occupyidle)).setText(
				this.pairLine.getOccupy() + "/" + this.pairLine.getIdle() + "/" + this.pairLine.getOther());
		
		this.listViewAdapter = new ListViewAdapter();
		this.listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView)this.findViewById(R.id.linequery_sn_zgpairline_activity_listview);
		listView.setAdapter(this.listViewAdapter);
		// Taps are handled by the four cells inside each row, not by the row itself.
		listView.setClickable(false);
	}
	
	/**
	 * Returns to one of two different MainActivity classes, chosen by the same "40" first-segment
	 * test that onCreate uses for the query box.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent = null;
		if (functionFlag != null && "40".equals(functionFlag.split("_")[0])) {
			intent = new IntentBase(ZgPairLineInfoActivity.this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
		} else {
			intent = new IntentBase(ZgPairLineInfoActivity.this, MainActivity.class, cfg, user);
		}
		// CLEAR_TOP with SINGLE_TOP removes the activities stacked above the target and reuses its
		// running instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	public void queryClick(View view) {
		// queryClick runs on the UI thread, so this Handler is bound to the main looper; the
		// runnable posted to it later therefore also runs on the UI thread, where it can read the
		// EditText and show dialogs.
		final Handler dzbmClickHandler = new Handler();
		DialogUtil.createProgressDialog(ZgPairLineInfoActivity.this, null, null);
		try {
			//定义一个Runnable对象
			DzbmClickRunnable dzbmClickRunnable = new DzbmClickRunnable();
			// The worker thread only schedules the search 200 ms ahead on the main Handler, which
			// gives the progress dialog opened above time to appear before the search runs.
			Thread t = new Thread(){
				@Override
				public void run() {
					dzbmClickHandler.postDelayed(dzbmClickRunnable, 200);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Thin wrapper so the search can be posted to the Handler; all the work is in dzbmClickRun.
	 */
	private class DzbmClickRunnable implements Runnable {
		
		@Override
		public void run() {
			dzbmClickRun();
		}
		
	}
	
	/**
	 * Searches for the typed line number and, on the first hit, replays the same handling as a tap
	 * on that idle cell. If nothing matches, it closes the progress dialog and shows an alert.
	 */
	private void dzbmClickRun() {
		String dzbm = ((EditText)this.findViewById(R.id.linequery_sn_zgpairline_activity_query_edittext)).getText().toString().trim();
		// The comparison is exact against getDz after trimming the input, so " 12 " matches "12",
		// but a cell with any other status is skipped even when its number matches.
		for (int i = 0; i < this.pairLineInfoList.size(); i++) {
			PairLineInfo pairLineInfo = this.pairLineInfoList.get(i);
			if (dzbm.equals(pairLineInfo.getDz()) && "2".equals(pairLineInfo.getZt())) {
				// A throwaway adapter instance is needed only because IdleDzClickListener is an
				// inner class of the adapter; its onClick ignores the view argument, so passing
				// null is enough.
				new ListViewAdapter().new IdleDzClickListener(pairLineInfo).onClick(null);
				return;
			}
		}
		// Reached only when the loop finds no status "2" cell with the typed number, including
		// when the box is empty.
		DialogUtil.cancelProgressDialog();
		DialogUtil.oneAlertDialog(ZgPairLineInfoActivity.this, "输入的空闲线序不存在，请重新输入！", "温馨提示", null, null);
	}
	
	// listview的数据适配器
	private class ListViewAdapter extends BaseAdapter {
		/**
		 * Cached row count; once non-zero it is never recomputed, and while the list is empty it
		 * stays 0 and is recalculated on every call.
		 */
		private int count = 0;
		
		@Override
		public int getCount() {
			if (this.count == 0) {
				int size = ZgPairLineInfoActivity.this.pairLineInfoList.size();
				// Ceiling division by four cells per row: 10 cells give 10 / 4 = 2 with a
				// remainder, so 3 rows; 8 cells give exactly 2.
				if (size % 4 == 0) {
					this.count = size / 4;
				} else {
					this.count = size / 4 + 1;
				}
			}
			return this.count;
		}
		
		/**
		 * Items are not exposed through the adapter API; getView reads pairLineInfoList by index
		 * instead.
		 */
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every cell is fully reset below before it is filled again.
			if (convertView == null) { // 第一次出现
				convertView = LayoutInflater.from(ZgPairLineInfoActivity.this)
						.inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
			}
			// First cell index of this row, for example row 2 starts at cell 8 and covers cells 8
			// to 11.
			int pairLineSize = position*4;
			//四个TextView，注册监听器
			TextView dzbm1TextView = 
					(TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
			TextView dzbm2TextView = 
					(TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
			TextView dzbm3TextView = 
					(TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
			TextView dzbm4TextView = 
					(TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);
			// Resetting clickability matters because a recycled cell keeps its earlier
			// OnClickListener, and a view that is not clickable does not fire it on touch.
			dzbm1TextView.setClickable(false);
			dzbm2TextView.setClickable(false);
			dzbm3TextView.setClickable(false);
			dzbm4TextView.setClickable(false);
			dzbm1TextView.setText("");
			dzbm2TextView.setText("");
			dzbm3TextView.setText("");
			dzbm4TextView.setText("");
			// Cells past the end of the list keep this default look with empty text. With 10
			// cells, row 2 fills cells 8 and 9 and leaves the last two blank.
			dzbm1TextView.setBackgroundResource(R.color.default_bg);
			dzbm2TextView.setBackgroundResource(R.color.default_bg);
			dzbm3TextView.setBackgroundResource(R.color.default_bg);
			dzbm4TextView.setBackgroundResource(R.color.default_bg);
			
			// The index advances only after a non-null cell, so a null entry leaves that cell and
			// every remaining cell in the row blank, because each later check reads the same null
			// index again.
			if (ZgPairLineInfoActivity.this.pairLineInfoList.size() > pairLineSize) {
				if (ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize) != null) {
					dzbm1TextView.setText(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
					// Status "1" cells start the route query in DzClickListener, using the frame's
					// id0 and colno together with the cell's own dz value.
					if ("1".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm1TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
						dzbm1TextView.setClickable(true);
						dzbm1TextView.setOnClickListener(new DzClickListener(
								ZgPairLineInfoActivity.this.zgResInfo.getId0(),
								ZgPairLineInfoActivity.this.zgResInfo.getColno(),
								ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz()));
					} else if ("2".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						// This first cell clears any recycled listener and stays clickable; it
						// gets a working listener only when the flag's first segment is "40".
						dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
						dzbm1TextView.setOnClickListener(null);
						dzbm1TextView.setClickable(true);
						if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0])) {
							dzbm1TextView.setOnClickListener(new IdleDzClickListener(
									ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
						}
					} else if ("3".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm1TextView.setBackgroundResource(R.color.dz_other);
					}
					// The increment moves the shared index to the next cell slot; cells 2 to 4
					// repeat the same steps against it.
					pairLineSize++;
				}
			}
			if (ZgPairLineInfoActivity.this.pairLineInfoList.size() > pairLineSize) {
				if (ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize) != null) {
					dzbm2TextView.setText(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
					if ("1".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm2TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
						dzbm2TextView.setClickable(true);
						dzbm2TextView.setOnClickListener(new DzClickListener(
								ZgPairLineInfoActivity.this.zgResInfo.getId0(),
								ZgPairLineInfoActivity.this.zgResInfo.getColno(),
								ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz()));
					} else if ("2".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						// Unlike the first cell, this branch neither clears the listener nor sets
						// the cell clickable itself; setOnClickListener makes the view clickable
						// when a listener is attached.
						dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
						if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0])) {
							dzbm2TextView.setOnClickListener(new IdleDzClickListener(
									ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
						}
					} else if ("3".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm2TextView.setBackgroundResource(R.color.dz_other);
					}
					pairLineSize++;
				}
			}
			if (ZgPairLineInfoActivity.this.pairLineInfoList.size() > pairLineSize) {
				if (ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize) != null) {
					dzbm3TextView.setText(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
					if ("1".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm3TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
						dzbm3TextView.setClickable(true);
						dzbm3TextView.setOnClickListener(new DzClickListener(
								ZgPairLineInfoActivity.this.zgResInfo.getId0(),
								ZgPairLineInfoActivity.this.zgResInfo.getColno(),
								ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz()));
					} else if ("2".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
						if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0])) {
							dzbm3TextView.setOnClickListener(new IdleDzClickListener(
									ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
						}
					} else if ("3".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm3TextView.setBackgroundResource(R.color.dz_other);
					}
					pairLineSize++;
				}
			}
			if (ZgPairLineInfoActivity.this.pairLineInfoList.size() > pairLineSize) {
				if (ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize) != null) {
					dzbm4TextView.setText(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz());
					if ("1".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm4TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
						dzbm4TextView.setClickable(true);
						dzbm4TextView.setOnClickListener(new DzClickListener(
								ZgPairLineInfoActivity.this.zgResInfo.getId0(),
								ZgPairLineInfoActivity.this.zgResInfo.getColno(),
								ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getDz()));
					} else if ("2".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
						if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0])) {
							dzbm4TextView.setOnClickListener(new IdleDzClickListener(
									ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize)));
						}
					} else if ("3".equals(ZgPairLineInfoActivity.this.pairLineInfoList.get(pairLineSize).getZt())) {
						dzbm4TextView.setBackgroundResource(R.color.dz_other);
					}
					pairLineSize++;
				}
			}
			return convertView;
		}
		
		/**
		 * 点击监听器: 线序点击监听器
		 * */
		private class DzClickListener implements android.view.View.OnClickListener {
			/**
			 * The three values are captured when the cell is drawn, so a tap always queries the
			 * line the cell showed at that moment.
			 */
			private String dz;
			private String mdfId;
			private String mdfColno;

			public DzClickListener(String mdfId, String mdfColno, String dz) {
				this.mdfId = mdfId;
				this.mdfColno = mdfColno;
				this.dz = dz;
			}

			@Override
			public void onClick(View view) {
				// The query starts only when DevMinor maps the current device's type to "2"; for
				// every other mapping the tap does nothing.
				if ("2".equals(
						DevMinor.convertToDevType(ZgPairLineInfoActivity.this.codeLy.getDevType()))) {
					// 1、点击占用线序之后，查询设备链并跳转
					DialogUtil.createProgressDialog(ZgPairLineInfoActivity.this, null, null);
					// The handler is told it runs for flag "10_01_01" and was reached from an
					// occupied cell, so it can route its result accordingly.
					ActivityHandler activityHandler = new SnActivityHandler(ZgPairLineInfoActivity.this);
					((SnActivityHandler)activityHandler).setFunctionFlag("10_01_01");
					((SnActivityHandler)activityHandler).setPreActivityFlag(SnActivityHandler.FROM_OCCUPY_DZ);
					ActivityMessage activityMessage = new GetCodeRouteByMdfDzActivityMessage(
							this.mdfId, this.mdfColno, this.dz);
					ActivityThread activityThread = new ActivityThread(ZgPairLineInfoActivity.this, 
							activityHandler, activityMessage);
					// The query runs on ActivityThread off the UI thread; the handler receives the
					// result, and the progress dialog opened above stays up until then.
					activityThread.start();
				}
			}
		}

		/**
		 * 点击监听器: 空闲线序点击监听器
		 * */
		private class IdleDzClickListener implements View.OnClickListener {
			/** 空闲线序 */
			private PairLineInfo pairLineInfo;
			/** 用于跳转处理的线序 */
			private CodeLy plCodeLy;

			/**
			 * Builds the chain entry that stands for this idle line, ready to be inserted into
			 * codeLyList after the lookup succeeds.
			 */
			public IdleDzClickListener(PairLineInfo pairLineInfo) {
				this.pairLineInfo = pairLineInfo;
				
				this.plCodeLy = new CodeLy();
				this.plCodeLy.setBm(ZgPairLineInfoActivity.this.zgResInfo.getBm());//bm
				this.plCodeLy.setDevId(ZgPairLineInfoActivity.this.zgResInfo.getId0());//devId
				// The device type is fixed at 12, which is the value the splice logic later
				// searches codeLyList for.
				this.plCodeLy.setDevType(String.valueOf(12));//devType
				this.plCodeLy.setDz(pairLineInfo.getXx());//dz
				// The label joins bm and dz with " | ", for example bm "A" and dz "5" give "A |
				// 5".
				this.plCodeLy.setLy(this.plCodeLy.getBm() + " | " + this.plCodeLy.getDz());//ly
			}

			@Override
			public void onClick(View view) {
				// 1、点击空闲线序之后，查询绑定对象的属性
				ActivityMessage activityMessage = new GetDevOfDlActivityMessage(
						ZgPairLineInfoActivity.this.zgResInfo, this.pairLineInfo,
						ZgPairLineInfoActivity.this.codeLy.getBm(),
						String.valueOf(12));
				// The message is built and handed straight to handleMessage on the calling thread,
				// so the lookup finishes before the next statement runs and the handler's results
				// can be read right after it.
				Message message = activityMessage.createMessage(ZgPairLineInfoActivity.this);
				ActivityHandler activityHandler = new GetDevOfDlActivityHandler(ZgPairLineInfoActivity.this);
				activityHandler.handleMessage(message);
				
				// 无异常时继续处理
				if (activityHandler.getExp() == null) {
					// 2、获取当前端与对端设备
					CodeLy zgCurCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getCurCodeLy();
					// Both entries come from the handler: the device on this side of the line and
					// the device at the far end.
					CodeLy zgOppositeCodeLy = ((GetDevOfDlActivityHandler)activityHandler).getOppositeCodeLy();
					
					// 3、处理codeLyList（先备份原列表）
					List<CodeLy> codeLyListTmp = new ArrayList<CodeLy>();
					// The clones form a deep backup, and each error branch below puts this copy
					// back as codeLyList so that a half-finished splice is not left behind.
					for (int i = 0; i < ZgPairLineInfoActivity.this.codeLyList.size(); i++) {
						CodeLy codeLy = ZgPairLineInfoActivity.this.codeLyList.get(i);
						CodeLy codeLy1 = codeLy.clone();
						codeLyListTmp.add(codeLy1);
					}
					boolean hasZgdl = false;
					// Every devType in the chain must parse as a short, or Short.valueOf throws
					// NumberFormatException.
					for (int index = 0; index < ZgPairLineInfoActivity.this.codeLyList.size(); index++) {
						if (12 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(index).getDevType())) {
							hasZgdl = true;
							break;
						}
					}
					
					// An empty chain becomes exactly [current end, idle line, opposite end].
					if (ZgPairLineInfoActivity.this.codeLyList.size() == 0) {// 3.1、如果此时列表没数据
						ZgPairLineInfoActivity.this.codeLyList.add(zgCurCodeLy);
						ZgPairLineInfoActivity.this.codeLyList.add(this.plCodeLy);
						ZgPairLineInfoActivity.this.codeLyList.add(zgOppositeCodeLy);
					} else {// 3.2、如果此时列表有数据
						if (hasZgdl) { // 3.2.1、如果此时列表已绑定过
							// Replaces the neighbours of the first type-12 entry, so that entry
							// needs an entry on each side.
							for (int i = 0; i < ZgPairLineInfoActivity.this.codeLyList.size(); i++) {
								if (12 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
									// The current device must be the same one the lookup returned
									// as this side; otherwise the chain is restored from the
									// backup and nothing navigates.
									if (ZgPairLineInfoActivity.this.codeLy.getBm().equals(zgCurCodeLy.getBm())) {
										ZgPairLineInfoActivity.this.codeLyList.set(i-1, zgCurCodeLy);
										ZgPairLineInfoActivity.this.codeLyList.set(i, this.plCodeLy);
										// The entry after the type-12 slot must already name the
										// returned opposite device; if it does not, the alert
										// shows both bm values and the backup is restored.
										if (ZgPairLineInfoActivity.this.codeLyList.get(i+1).getBm().equals(zgOppositeCodeLy.getBm())) {
											ZgPairLineInfoActivity.this.codeLyList.set(i+1, zgOppositeCodeLy);
										} else {
											DialogUtil.oneAlertDialog(ZgPairLineInfoActivity.this, 
													"数据错误：更换前:" + ZgPairLineInfoActivity.this.codeLyList.get(i+1).getBm() + " 与更换后:" + zgOppositeCodeLy.getBm() + " 设备不一致！", "温馨提示", null, null);
											ZgPairLineInfoActivity.this.codeLyList = codeLyListTmp;
											return;
										}
									} else {
										DialogUtil.oneAlertDialog(ZgPairLineInfoActivity.this, 
												"数据错误：更换前:" + ZgPairLineInfoActivity.this.codeLy.getBm() + " 与更换后:" + zgCurCodeLy.getBm() + " 设备不一致！", "温馨提示", null, null);
										ZgPairLineInfoActivity.this.codeLyList = codeLyListTmp;
										return;
									}
									break;
								}
							}
						} else { // 3.2.2、如果此时列表没绑定过，在最后一个类型为13或14的设备之后插入
							// Scans from the end, so the last type 13 or 14 entry is the anchor,
							// and one entry is left between it and the inserted block.
							for (int i = ZgPairLineInfoActivity.this.codeLyList.size()-1; i >= 0; i--) {
								if (13 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i).getDevType())
										|| 14 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
									// Example: [A(13), B, C] gives i = 0, and the inserts at 2, 3
									// and 4 produce [A, B, cur, idle, opp, C]. If no 13 or 14
									// entry exists, the chain is left unchanged.
									ZgPairLineInfoActivity.this.codeLyList.add(i + 2, zgCurCodeLy);
									ZgPairLineInfoActivity.this.codeLyList.add(i + 3, this.plCodeLy);
									ZgPairLineInfoActivity.this.codeLyList.add(i + 4, zgOppositeCodeLy);
									break;
								}
							}
						}
					}
					
					// Only the flags "40_01", "40_02", "40_03", "40_03_00" and "40_03_01"
					// navigate; with any other flag the edited chain stays in the field and the
					// screen does not change.
					if ("40_01".equals(functionFlag)) {
						// 当前设备的标识为3则直接跳转，否则询问是否更改配线/联络线序
						if ("3".equals(DevMinor.convertToDevType(ZgPairLineInfoActivity.this.codeLy.getDevType()))) {
							// REORDER_TO_FRONT brings an existing SnActivity in this task to the
							// front instead of creating a new one, so it receives the new chain as
							// a fresh intent.
							Bundle bundle = new Bundle();
							bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
							bundle.putInt("activityFlag", 100505);
							IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
									ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
							intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							ZgPairLineInfoActivity.this.startActivity(intent);
						} else {
							// "Yes" sends the chain to DzActivity with flag 10050501 and finishes
							// this screen; "No" first strips a three-entry block and then goes to
							// SnActivity, leaving this screen open.
							DialogUtil.askAlertDialog(ZgPairLineInfoActivity.this, "是否更改配线/联络线序？", null, null, null,
								"是", "否",
								new DialogInterface.OnClickListener() { 		
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
										bundle.putInt("activityFlag", 10050501);
										IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, DzActivity.class, bundle,
												ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										ZgPairLineInfoActivity.this.startActivity(intent);
										ZgPairLineInfoActivity.this.finish();
									}
								},
								new DialogInterface.OnClickListener() {	
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// Searches from the end for a type-13 entry whose left
										// neighbour is the current device. The scan index can
										// reach 0, where reading i - 1 would be out of range.
										for (int i = ZgPairLineInfoActivity.this.codeLyList.size()-1; i >= 0; i--) {
											if (13 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
												if (ZgPairLineInfoActivity.this.codeLy.getBm().equals(ZgPairLineInfoActivity.this.codeLyList.get(i - 1).getBm())) {
													// Removing from the highest index down keeps the
													// lower indices valid. Example: [X, Y(13), Z, W]
													// with i = 1 removes Z, then Y, then X, leaving [W].
													ZgPairLineInfoActivity.this.codeLyList.remove(i + 1);
													ZgPairLineInfoActivity.this.codeLyList.remove(i);
													ZgPairLineInfoActivity.this.codeLyList.remove(i - 1);
													break;
												}
											}
										}
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
										bundle.putInt("activityFlag", 100505);
										IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
												ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										ZgPairLineInfoActivity.this.startActivity(intent);
									}
								}
							);
						}
					} else if ("40_03".equals(functionFlag)) {
						// "40_03" and "40_03_01" forward the spliced chain unchanged with the same
						// flag as the other SnActivity branches.
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
								ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						ZgPairLineInfoActivity.this.startActivity(intent);
					} else if ("40_03_00".equals(functionFlag)) {						
						// 询问是否需要更改配线线序
						DialogUtil.askAlertDialog(ZgPairLineInfoActivity.this, "是否需要更改配线线序？", null, null, null,
								"是", "否",
								new DialogInterface.OnClickListener() { 		
									// "Yes" looks up the entry just before the first type-13 entry
									// and queries its attributes; "No" trims the front of the
									// chain and goes to SnActivity.
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// 查找类型为13的设备之前的设备
										CodeLy pxCodeLy = null;
										// Stops one short of the end because it reads i + 1; a
										// chain with no type-13 entry after index 0 leaves
										// pxCodeLy null.
										for (int i = 0; i < ZgPairLineInfoActivity.this.codeLyList.size() - 1; i++) {
											if (13 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i + 1).getDevType())) {
												pxCodeLy = ZgPairLineInfoActivity.this.codeLyList.get(i);
												break;
											}
										}
										// On this path navigation waits for the alert's button,
										// and the same head-trimming as the "No" branch runs
										// before SnActivity starts.
										if (pxCodeLy == null) { // 错误情况
											DialogUtil.oneAlertDialog(ZgPairLineInfoActivity.this, 
													"更改错误或数据错误，请重新更改或不更改配线线序！", "温馨提示", null, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface arg0, int arg1) {
															int i = 0;
															// i is reset to 0 on every pass, so this keeps
															// removing the head of the list until the entry at
															// index 1 has type 13. That leaves the entry just
															// before that type-13 entry first. Each pass reads
															// index 1, so the list needs at least two entries
															// every time. Without a type-13 entry at index 1 or
															// later, the loop stops when one entry is left.
															while (ZgPairLineInfoActivity.this.codeLyList.size() > 1 
																	&& 13 != Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(1).getDevType())) {
																ZgPairLineInfoActivity.this.codeLyList.remove(i);
																i = i - 1;
																i = i + 1;
															}
															Bundle bundle = new Bundle();
															bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
															bundle.putInt("activityFlag", 100505);
															IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
																	ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
															intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
															ZgPairLineInfoActivity.this.startActivity(intent);
														}
													});
										} else {
											// The progress text names the bm of the entry being
											// queried.
											DialogUtil.createProgressDialog(ZgPairLineInfoActivity.this, 
													"正在查询" + pxCodeLy.getBm() + " 属性信息...", null);
											// The handler gets the chain, the entry before the
											// type-13 entry and flag "40_03_00", so it can
											// continue the change after the query returns.
											DzActivityHandler msgHandler = new DzActivityHandler(
													ZgPairLineInfoActivity.this, "2",
													ZgPairLineInfoActivity.this.codeLyList, pxCodeLy, 
													"40_03_00");
											ActivityMessage activityMessage = new DzActivityMessage(pxCodeLy.getBm(), "2");
											// 在UI主线程里创建一个子线程
											ActivityThread activityThread = new ActivityThread(
													ZgPairLineInfoActivity.this, msgHandler, activityMessage);
											// Runs the attribute query off the UI thread,
											// following the same thread-and-handler pattern as the
											// occupied-cell route query.
											activityThread.start();
										}
									}
								},
								new DialogInterface.OnClickListener() {	
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// Same trimming as the alert path. Example: [A, B, C(13),
										// D] loses A and stops as [B, C(13), D], because index 1
										// is then type 13.
										int i = 0;
										while (ZgPairLineInfoActivity.this.codeLyList.size() > 1 
												&& 13 != Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(1).getDevType())) {
											ZgPairLineInfoActivity.this.codeLyList.remove(i);
											i = i - 1;
											i = i + 1;
										}
										Bundle bundle = new Bundle();
										bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
										bundle.putInt("activityFlag", 100505);
										IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
												ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										ZgPairLineInfoActivity.this.startActivity(intent);
									}
								}
							);
					} else if ("40_03_01".equals(functionFlag)) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
								ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						ZgPairLineInfoActivity.this.startActivity(intent);
					} else if ("40_02".equals(functionFlag)) {
						// Takes the last type-13 entry and removes it together with both
						// neighbours, with no bm check. The removal goes from high to low index so
						// the remaining indices stay valid.
						for (int i = ZgPairLineInfoActivity.this.codeLyList.size()-1; i >= 0; i--) {
							if (13 == Short.valueOf(ZgPairLineInfoActivity.this.codeLyList.get(i).getDevType())) {
								ZgPairLineInfoActivity.this.codeLyList.remove(i + 1);
								ZgPairLineInfoActivity.this.codeLyList.remove(i);
								ZgPairLineInfoActivity.this.codeLyList.remove(i - 1);
								break;
							}
						}
						// 跳转到snactivity
						Bundle bundle = new Bundle();
						// Always forwards the chain, even if no type-13 entry was found and
						// nothing was removed.
						bundle.putSerializable("codeLyListNew", (Serializable) ZgPairLineInfoActivity.this.codeLyList);
						bundle.putInt("activityFlag", 100505);
						IntentBase intent = new IntentBase(ZgPairLineInfoActivity.this, SnActivity.class, bundle,
								ZgPairLineInfoActivity.this.cfg, ZgPairLineInfoActivity.this.user);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						ZgPairLineInfoActivity.this.startActivity(intent);
					}
				}
			}
		}
	}
}
