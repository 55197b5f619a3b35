/*
 * Shows the entries of a pair-line resource four to a row, coloured by status, and lets the user
 * pick an idle entry to extend a reference chain. onCreate reads the resource info, the
 * occupied/idle/other counts, the entry list and the current reference list from the Intent, then
 * binds ListViewAdapter to the grid. An idle entry is picked either by tapping its cell, which
 * works only when functionFlag is non-empty, or by typing its number into the query box, which is
 * shown for flags starting with "40". Picking an entry looks up both ends synchronously and
 * splices three entries into codeLyList around the devType 13 position. It then asks follow-up
 * questions chosen by functionFlag, and either starts a background query or opens another screen
 * with the edited list.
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

/**
 * @des 显示联络电缆线对的线序占用、空闲信息
 */
public class LlPairLineInfoActivity extends ActivityBase {
	/**
	 * Read from the "llResInfo" extra; its start and end values make up the range label, and its
	 * bm and id0 fill the reference entry built for a picked idle entry.
	 */
	private ZgPxResJjx.LlResInfo llResInfo;// 连接选定的各级单位资源综合信息
	/**
	 * Only its occupy, idle and other counts are read, joined with "/" for the summary label.
	 */
	private PairLine pairLine;// 线对占用空闲信息
	/**
	 * Grid source; each entry's getZt value of "1", "2" or "3" picks occupied, idle or other
	 * styling, and any other value keeps the default background.
	 */
	private List<PairLineInfo> pairLineInfoList;// 线序详细信息集合对象
	/**
	 * Reference chain received from the caller; IdleDzClickListener edits this list in place and
	 * then passes the same list on under the "codeLyListNew" key.
	 */
	private List<CodeLy> codeLyList;// 业务引用信息
	/**
	 * Its bm goes into the end-lookup message, and under "40_03" it is compared with the
	 * neighbours of the devType 13 entry to choose a side.
	 */
	private CodeLy codeLy;// 业务引用信息

	/**
	 * Created once in onCreate; dzbmClickRun also uses it to build an IdleDzClickListener for a
	 * typed-in entry.
	 */
	private ListViewAdapter listViewAdapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.topTitleText = this.getString(R.string.linequery_ll_pairline);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_llpairline_activity);
		// 获取Intent中的值并显示出来
		llResInfo = (ZgPxResJjx.LlResInfo) intent.getSerializableExtra("llResInfo");
		pairLine = (PairLine) intent.getSerializableExtra("pairLine");
		codeLyList = (List<CodeLy>) intent.getSerializableExtra("codeLyList");
		codeLy = (CodeLy) intent.getSerializableExtra("codeLy");
		findViewById(R.id.linequery_sn_llpairline_activity_dzxl).setFocusable(true);
		findViewById(R.id.linequery_sn_llpairline_activity_dzxl).setFocusableInTouchMode(true);
		// 功能标志以40开头时显示输入空闲线序的查询框
		if (this.functionFlag != null && "40".equals(this.functionFlag.split("_")[0])) {
			// Only the part of functionFlag before the first "_" is tested, so "40_01", "40_02"
			// and "40_03" all show the query box, while "400_01" does not.
			findViewById(R.id.linequery_sn_llpairline_activity_query_layout).setVisibility(View.VISIBLE);
		}

		// getCount and dzbmClickRun call size() on this list with no null check, so the
		// "pairLineInfoList" extra must be present.
		pairLineInfoList = (List<PairLineInfo>) intent.getSerializableExtra("pairLineInfoList");
		((TextView) findViewById(R.id.linequery_sn_llpairline_activity_count)).setText(llResInfo.getStartDz() + "—" + llResInfo.getEndDz());
		((TextView) findViewById(R.id.linequery_sn_llpairline_activity_occupyidle)).setText(pairLine.getOccupy() + "/" + pairLine.getIdle() + "/"
				+ pairLine.getOther());

		// 详细线序信息表格展示
		listViewAdapter = new ListViewAdapter();
		// Called before setAdapter, so no list view is observing the adapter yet.
		listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView) findViewById(R.id.linequery_sn_llpairline_activity_listview);
		listView.setAdapter(listViewAdapter);
		// Clicks come only from the per-cell listeners set in getView, not from whole rows.
		listView.setClickable(false);
	}

	/** "返回"按钮，回到对应的主界面 */
	@Override
	protected void backImgBtnClick(View v) {
		// Uses the same "40" prefix test as onCreate to choose the main screen; CLEAR_TOP together
		// with SINGLE_TOP returns to an existing instance and drops the activities above it.
		if (this.functionFlag != null && "40".equals(this.functionFlag.split("_")[0])) {
			IntentBase intent = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, this.cfg, this.user);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(intent);
		} else {
			// This unqualified MainActivity resolves to the class in this package, because it is
			// not imported.
			IntentBase intent = new IntentBase(this, MainActivity.class, this.cfg, this.user);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(intent);
		}
	}

	/**
	 * 查询Button的点击方法,显示进度框后延时执行查询
	 * 
	 * @param v
	 *            查询Button控件
	 * */
	public void queryClick(View v) {
		// The Handler is created on the UI thread, so the runnable posted from the new thread
		// still runs on the main thread, 200 ms after the progress dialog is requested.
		Handler dzbmClickHandler = new Handler();
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Runnable dzbmClickRunnable = new DzbmClickRunnable();
			Thread t = new Thread() {
				@Override
				public void run() {
					dzbmClickHandler.postDelayed(dzbmClickRunnable, 200);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	/** 查询Button的点击后执行的方法 */
	private void dzbmClickRun() {
		// The typed text is trimmed and must equal an entry's getDz exactly while that entry has
		// status "2"; the first such entry wins. For example, input " 12 " selects an idle entry
		// whose dz is "12".
		String dzbm = ((EditText) findViewById(R.id.linequery_sn_llpairline_activity_query_edittext)).getText().toString().trim();
		for (int i = 0; i < pairLineInfoList.size(); i++) {
			PairLineInfo pairLineInfo = pairLineInfoList.get(i);
			if (dzbm.equals(pairLineInfo.getDz()) && "2".equals(pairLineInfo.getZt())) {
				// The outer instance is needed because IdleDzClickListener is an inner class of
				// the adapter; passing null works because its onClick never reads the View.
				listViewAdapter.new IdleDzClickListener(pairLineInfo).onClick(null);
				return;
			}
		}
		// Reached when no idle entry matched, including the case where the number exists but
		// belongs to an occupied or other entry.
		DialogUtil.cancelProgressDialog();
		DialogUtil.oneAlertDialog(LlPairLineInfoActivity.this, "输入的空闲线序不存在，请重新输入！", "温馨提示", null, null);
	}

	/**
	 * 延时执行的查询任务
	 */
	private class DzbmClickRunnable implements Runnable {
		@Override
		public void run() {
			dzbmClickRun();
		}
	}

	/**
	 * @des 表格适配器
	 */
	private class ListViewAdapter extends BaseAdapter {
		private int count = 0;

		public ListViewAdapter() {

		}

		/**
		 * 计算出总行数
		 */
		@Override
		public int getCount() {
			// The row count is cached on the first call and computed again only while it is zero,
			// so later growth of the list is not picked up. For example, 10 entries give 10 / 4 =
			// 2 with remainder 2, so 3 rows.
			if (count == 0) {
				int size = pairLineInfoList.size();
				if (size % 4 == 0) {
					count = size / 4;
				} else {
					count = size / 4 + 1;
				}
			}
			return count;
		}

		@Override
		public Object getItem(int arg0) {
			// Rows are built from their position alone in getView, so item lookups return nothing
			// useful.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * 每行显示4个线序及其占用、空闲状态
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// Recycled rows come back through convertView, which is why every cell's
				// clickability, text and background is reset below before it is filled.
				convertView = LayoutInflater.from(LlPairLineInfoActivity.this).inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
			}

			// This is the index of the row's first entry and is advanced after each filled cell;
			// for position 2 the cells read indexes 8, 9, 10 and 11. A null entry stops the
			// advance, so the cells after it in that row recheck the same index and stay blank.
			int pairLineSize = position * 4;

			TextView dzbm1TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
			TextView dzbm2TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
			TextView dzbm3TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
			TextView dzbm4TextView = (TextView) convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);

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

			// 第1个
			if (pairLineInfoList.size() > pairLineSize && pairLineInfoList.get(pairLineSize) != null) {
				dzbm1TextView.setText(pairLineInfoList.get(pairLineSize).getDz());
				if ("1".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm1TextView.setClickable(true);
					// Occupied cells get a DzClickListener, whose onClick body is empty, so
					// tapping them has no further effect here.
					dzbm1TextView.setOnClickListener(new DzClickListener(llResInfo));
				} else if ("2".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					// 有功能标志时空闲线序才可选择
					if (!ValueUtil.isEmpty(LlPairLineInfoActivity.this.functionFlag)) {
						dzbm1TextView.setOnClickListener(new IdleDzClickListener(pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.color.dz_other);
				}
				pairLineSize++;
			}

			// 第2个
			if (pairLineInfoList.size() > pairLineSize && pairLineInfoList.get(pairLineSize) != null) {
				// Same rules as the first cell, applied to the next index in the row.
				dzbm2TextView.setText(pairLineInfoList.get(pairLineSize).getDz());
				if ("1".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm2TextView.setClickable(true);
					dzbm2TextView.setOnClickListener(new DzClickListener(llResInfo));
				} else if ("2".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					if (!ValueUtil.isEmpty(LlPairLineInfoActivity.this.functionFlag)) {
						dzbm2TextView.setOnClickListener(new IdleDzClickListener(pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.color.dz_other);
				}
				pairLineSize++;
			}

			// 第3个
			if (pairLineInfoList.size() > pairLineSize && pairLineInfoList.get(pairLineSize) != null) {
				dzbm3TextView.setText(pairLineInfoList.get(pairLineSize).getDz());
				if ("1".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm3TextView.setClickable(true);
					dzbm3TextView.setOnClickListener(new DzClickListener(llResInfo));
				} else if ("2".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					if (!ValueUtil.isEmpty(LlPairLineInfoActivity.this.functionFlag)) {
						dzbm3TextView.setOnClickListener(new IdleDzClickListener(pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.color.dz_other);
				}
				pairLineSize++;
			}
			// 第4个
			if (pairLineInfoList.size() > pairLineSize && pairLineInfoList.get(pairLineSize) != null) {
				dzbm4TextView.setText(pairLineInfoList.get(pairLineSize).getDz());
				if ("1".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm4TextView.setClickable(true);
					dzbm4TextView.setOnClickListener(new DzClickListener(llResInfo));
				} else if ("2".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					if (!ValueUtil.isEmpty(LlPairLineInfoActivity.this.functionFlag)) {
						dzbm4TextView.setOnClickListener(new IdleDzClickListener(pairLineInfoList.get(pairLineSize)));
					}
				} else if ("3".equals(pairLineInfoList.get(pairLineSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.color.dz_other);
				}
				pairLineSize++;
			}

			return convertView;
		}

		/**
		 * @des 占用线序被选中
		 */
		private class DzClickListener implements View.OnClickListener {
			private ZgPxResJjx.LlResInfo llResInfo;

			public DzClickListener(ZgPxResJjx.LlResInfo llResInfo) {
				this.llResInfo = llResInfo;
			}

			@Override
			public void onClick(View v) {
			}

		}

		/**
		 * @des 空闲线序被选中
		 */
		private class IdleDzClickListener implements View.OnClickListener {
			private PairLineInfo pairLineInfo;
			private CodeLy plCodeLy;

			/*** 构造函数，生成线对的引用线序 */
			public IdleDzClickListener(PairLineInfo pairLineInfo) {
				// The pair's own reference entry takes its bm from llResInfo, its devId from
				// getId0 and devType "13", and its ly text joins bm and dz; for bm "A" and dz "5"
				// the ly text is "A | 5".
				this.pairLineInfo = pairLineInfo;

				plCodeLy = new CodeLy();
				plCodeLy.setBm(llResInfo.getBm());
				plCodeLy.setDevId(llResInfo.getId0());
				plCodeLy.setDevType(String.valueOf(13));
				plCodeLy.setDz(pairLineInfo.getDz());
				plCodeLy.setLy(plCodeLy.getBm() + " | " + plCodeLy.getDz());

			}

			/***
			 * @des 空闲线对资源被选中时，以此线序为LL端查询对侧资源
			 */
			@Override
			public void onClick(View v) {

				// 获取线对两端的引用线序
				ActivityMessage activityMessage = new GetDevOfDlActivityMessage(llResInfo, pairLineInfo, codeLy.getBm(), String.valueOf(13));
				// handleMessage is called directly, so the end lookup runs synchronously on the
				// calling thread, and its results are read straight from the handler's getters.
				Message msg = activityMessage.createMessage(LlPairLineInfoActivity.this);
				ActivityHandler activityHandler = new GetDevOfDlActivityHandler(LlPairLineInfoActivity.this);
				activityHandler.handleMessage(msg);
				List<CodeLy> codeLyListTmp;
				// If the handler recorded an exception, nothing further happens on this click.
				if (activityHandler.getExp() == null) {
					CodeLy llCurCodeLy = ((GetDevOfDlActivityHandler) activityHandler).getCurCodeLy();
					CodeLy llOppositeCodeLy = ((GetDevOfDlActivityHandler) activityHandler).getOppositeCodeLy();
					codeLyListTmp = new ArrayList<CodeLy>();
					for (int i = 0; i < codeLyList.size(); i++) {
						CodeLy codeLy = codeLyList.get(i);
						codeLyListTmp.add(codeLy.clone());
					}
					// Short.valueOf is applied to each devType, so a missing or non-numeric
					// devType throws NumberFormatException here and in the later scans.
					boolean hasLldl = false;// 记录已有联络电缆的标志
					// 判断已有的codeLyList中是否包含联络电缆
					for (int m = 0; m < codeLyList.size(); m++) {
						if (13 == Short.valueOf(codeLyList.get(m).getDevType())) {
							hasLldl = true;
							break;
						}
					}

					/**
					 * 插入后的顺序为：一端引用线序—线对引用线序—另一端引用线序
					 */
					if (0 != codeLyList.size()) {
						// The first devType 13 entry at i is overwritten together with its
						// neighbours at i-1 and i+1, so it needs an entry on each side. Normally
						// the current end replaces the neighbour whose bm it matches; "40_01" and
						// "40_02" flip that order. For example, [X, L, Y] with X matching the
						// current end under "40_02" becomes [current, pair, opposite]. If neither
						// neighbour matches, nothing is replaced.
						if (hasLldl) {// 替换已有联络电缆及其两侧的线序
							for (int i = 0; i < codeLyList.size(); i++) {
								if (13 == Short.valueOf(codeLyList.get(i).getDevType())) {// 遍历到第一个联络电缆引用的时候
									if (llCurCodeLy.getBm().equals(codeLyList.get(i - 1).getBm())) {// 本端线序与联络电缆前一项相同时
										if ("40_01".equals(functionFlag)) {
											codeLyList.set(i + 1, llCurCodeLy);
											codeLyList.set(i, plCodeLy);
											codeLyList.set(i - 1, llOppositeCodeLy);
										} else {
											codeLyList.set(i - 1, llCurCodeLy);
											codeLyList.set(i, plCodeLy);
											codeLyList.set(i + 1, llOppositeCodeLy);
										}
									} else if (llCurCodeLy.getBm().equals(codeLyList.get(i + 1).getBm())) {// 本端线序与联络电缆后一项相同时
										if ("40_02".equals(functionFlag)) {
											codeLyList.set(i - 1, llCurCodeLy);
											codeLyList.set(i, plCodeLy);
											codeLyList.set(i + 1, llOppositeCodeLy);
										} else {
											codeLyList.set(i + 1, llCurCodeLy);
											codeLyList.set(i, plCodeLy);
											codeLyList.set(i - 1, llOppositeCodeLy);
										}
									}
									break;
								}
							}
						} else {// 没有联络电缆时，按设备类型14或12的位置插入
							// Only the first devType 14 or 12 entry triggers an insert; if the
							// list has neither, it is left unchanged.
							for (int i = 0; i < codeLyList.size(); i++) {
								if (14 == Short.valueOf(codeLyList.get(i).getDevType())) {
									// When no entry has devType 13, the three new entries go in
									// after the first devType 14 entry, leaving one entry between.
									// For example, with 14 at index 3 they land at 5, 6 and 7.
									// When the 14 entry is the last one, they go at the end.
									codeLyList.add(Math.min(i + 2, codeLyList.size()), llCurCodeLy);
									codeLyList.add(Math.min(i + 3, codeLyList.size()), plCodeLy);
									codeLyList.add(Math.min(i + 4, codeLyList.size()), llOppositeCodeLy);
									break;
								} else if (12 == Short.valueOf(codeLyList.get(i).getDevType())) {
									// All three adds use index i-1, so each one pushes the earlier
									// ones right. The result is opposite, plCodeLy, current end,
									// then the old entry at i-1, then the devType 12 entry. For
									// example, with 12 at index 2 they land at 1, 2 and 3, and the
									// 12 entry moves to 5. A devType 12 entry at index 0 gets them
									// in front of it.
									codeLyList.add(Math.max(i - 1, 0), llCurCodeLy);
									codeLyList.add(Math.max(i - 1, 0), plCodeLy);
									codeLyList.add(Math.max(i - 1, 0), llOppositeCodeLy);
									break;
								}
							}
						}
					} else {// 列表为空时直接按对侧、线对、本端的顺序添加
						// An empty list is filled as opposite end, pair entry, current end.
						codeLyList.add(llOppositeCodeLy);
						codeLyList.add(plCodeLy);// 线对
						codeLyList.add(llCurCodeLy);
					}

					// 结束添加线序，按功能标志进入后续流程
					if ("40_03".equals(functionFlag)) {
						// Defaults to "ZG". It becomes "PX" when codeLy's bm matches the entry
						// just before the first devType 13 entry, and stays "ZG" when it matches
						// the entry just after or matches neither.
						String bZgOrPx = "ZG";// 判断当前引用在联络电缆的主干侧还是配线侧，默认主干
						for (int i = 0; i < codeLyList.size(); i++) {
							if (13 == Short.valueOf(codeLyList.get(i).getDevType())) {
								if (codeLy.getBm().equals(codeLyList.get(i - 1).getBm())) {// 说明是在配线引用
									bZgOrPx = "PX";
								} else if (codeLy.getBm().equals(codeLyList.get(i + 1).getBm())) {
									bZgOrPx = "ZG";
								}
								break;
							}
						}
						if ("ZG".equals(bZgOrPx)) {
							// "Yes" sends the edited list to DzActivity with activityFlag
							// 1005050301; REORDER_TO_FRONT brings an existing DzActivity forward.
							// "No" asks the next question.
							DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改主干线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
									bundle.putInt("activityFlag", 1005050301);
									IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, DzActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									LlPairLineInfoActivity.this.startActivity(intent);
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改配线线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											// 取联络电缆前一项的线序
											CodeLy goalCodeLy = null;// 线序项code
											// The scan reads index i+1, so it stops on the entry
											// just before the first devType 13 entry. It needs
											// such an entry after position 0, since the last pass
											// reads one past the end.
											for (int i = 0; i < codeLyList.size(); i++) {
												if (13 == Short.valueOf(codeLyList.get(i + 1).getDevType())) {
													goalCodeLy = codeLyList.get(i);
													break;
												}
											}
											// 查询该线序的属性信息
											DialogUtil.createProgressDialog(LlPairLineInfoActivity.this, "正在查询" + goalCodeLy.getBm() + " 属性信息...", null);
											// The tag passed here, "40_03_00_01", sets this path
											// apart from the "40_03_01_01", "40_01_02" and
											// "40_02_02" queries that use the same handler class,
											// type "2" and ActivityThread.
											ActivityHandler activityHandler = new DzActivityHandler(LlPairLineInfoActivity.this, "2", codeLyList, goalCodeLy, "40_03_00_01");
											ActivityMessage activityMessage = new DzActivityMessage(goalCodeLy.getBm(), "2");
											ActivityThread activityThread = new ActivityThread(LlPairLineInfoActivity.this, activityHandler, activityMessage);
											activityThread.start();
										}
									}, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											// i stays 0, so the loop keeps dropping the head until
											// index 1 holds the devType 13 entry, leaving one
											// entry before it. For example, [A, B, C, L, D]
											// becomes [C, L, D].
											int i = 0;
											while (codeLyList.size() > 0) {
												if (13 == Short.valueOf(codeLyList.get(1).getDevType())) {// 只保留联络电缆前的一项
													break;
												} else {
													codeLyList.remove(i);
												}
											}
											Bundle bundle = new Bundle();
											bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
											// 100505 is the activityFlag used on every path that
											// trims the list and goes to SnActivity.
											bundle.putInt("activityFlag", 100505);
											IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, SnActivity.class, bundle, cfg, user);
											intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
											LlPairLineInfoActivity.this.startActivity(intent);
										}
									});
								}
							});
						} else if ("PX".equals(bZgOrPx)) {
							DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改配线线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// The "PX" side mirrors "ZG": "Yes" opens DzActivity with
									// activityFlag 1005050302, and "No" asks about the main trunk
									// instead.
									Bundle bundle = new Bundle();
									bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
									bundle.putInt("activityFlag", 1005050302);
									IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, DzActivity.class, bundle, cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									LlPairLineInfoActivity.this.startActivity(intent);
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改主干线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											// 取联络电缆前一项的线序
											CodeLy goalCodeLy = null;// 线序项code
											for (int i = 0; i < codeLyList.size(); i++) {
												if (13 == Short.valueOf(codeLyList.get(i + 1).getDevType())) {
													goalCodeLy = codeLyList.get(i);
													break;
												}
											}
											// 查询该线序的属性信息
											DialogUtil.createProgressDialog(LlPairLineInfoActivity.this, "正在查询" + goalCodeLy.getBm() + " 属性信息...", null);
											ActivityHandler activityHandler = new DzActivityHandler(LlPairLineInfoActivity.this, "2", codeLyList, goalCodeLy, "40_03_01_01");
											ActivityMessage activityMessage = new DzActivityMessage(goalCodeLy.getBm(), "2");
											ActivityThread activityThread = new ActivityThread(LlPairLineInfoActivity.this, activityHandler, activityMessage);
											activityThread.start();
										}
									}, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											// Walks from the end and removes entries until the one
											// before index i is devType 13, leaving one entry
											// after it. For example, [A, L, B, C] drops C and
											// stops at B, giving [A, L, B].
											for (int i = codeLyList.size() - 1; i >= 0; i--) {
												if (13 == Short.valueOf(codeLyList.get(i - 1).getDevType())) {// 只保留联络电缆后的一项
													break;
												} else {
													codeLyList.remove(i);
												}
											}
											Bundle bundle = new Bundle();
											bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
											bundle.putInt("activityFlag", 100505);
											IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, SnActivity.class, bundle, cfg, user);
											intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
											LlPairLineInfoActivity.this.startActivity(intent);
										}
									});
								}
							});
						}

					} else if ("40_01".equals(functionFlag)) {
						// Under "40_01", "Yes" queries the opposite end's bm with tag "40_01_02".
						// "No" trims the list to one entry before the devType 13 entry and opens
						// SnActivity.
						DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改配线线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								DialogUtil.createProgressDialog(LlPairLineInfoActivity.this, "正在查询" + llOppositeCodeLy.getBm() + " 属性信息...", null);
								ActivityHandler activityHandler = new DzActivityHandler(LlPairLineInfoActivity.this, "2", codeLyList, llOppositeCodeLy, "40_01_02");
								ActivityMessage activityMessage = new DzActivityMessage(llOppositeCodeLy.getBm(), "2");
								ActivityThread activityThread = new ActivityThread(LlPairLineInfoActivity.this, activityHandler, activityMessage);
								activityThread.start();
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								int i = 0;
								while (codeLyList.size() > 0) {
									if (13 == Short.valueOf(codeLyList.get(1).getDevType())) {// 只保留联络电缆前的一项
										break;
									} else {
										codeLyList.remove(i);
									}
								}
								Bundle bundle = new Bundle();
								bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
								bundle.putInt("activityFlag", 100505);
								IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, SnActivity.class, bundle, cfg, user);
								intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								LlPairLineInfoActivity.this.startActivity(intent);
							}
						});

					} else if ("40_02".equals(functionFlag)) {
						// Under "40_02", "Yes" queries the opposite end with tag "40_02_02". "No"
						// trims the list to one entry after the devType 13 entry, mirroring the
						// "40_01" case.
						DialogUtil.askAlertDialog(LlPairLineInfoActivity.this, "是否需要更改主干线序？", null, null, null, "是", "否", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								DialogUtil.createProgressDialog(LlPairLineInfoActivity.this, "正在查询" + llOppositeCodeLy.getBm() + " 属性信息...", null);
								ActivityHandler activityHandler = new DzActivityHandler(LlPairLineInfoActivity.this, "2", codeLyList, llOppositeCodeLy, "40_02_02");
								ActivityMessage activityMessage = new DzActivityMessage(llOppositeCodeLy.getBm(), "2");
								ActivityThread activityThread = new ActivityThread(LlPairLineInfoActivity.this, activityHandler, activityMessage);
								activityThread.start();
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Same back-to-front trim as in the "PX" branch; at i equal to 0
								// the check would read index -1, so a devType 13 entry must be
								// found first.
								for (int i = codeLyList.size() - 1; i >= 0; i--) {
									if (13 == Short.valueOf(codeLyList.get(i - 1).getDevType())) {// 只保留联络电缆后的一项
										break;
									} else {
										codeLyList.remove(i);
									}
								}
								Bundle bundle = new Bundle();
								bundle.putSerializable("codeLyListNew", (Serializable) codeLyList);
								bundle.putInt("activityFlag", 100505);
								IntentBase intent = new IntentBase(LlPairLineInfoActivity.this, SnActivity.class, bundle, cfg, user);
								intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								LlPairLineInfoActivity.this.startActivity(intent);
							}
						});
					}
				}
			}
		}
	}
}
