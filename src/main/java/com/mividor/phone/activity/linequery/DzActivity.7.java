package com.mividor.phone.activity.linequery;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.changefiber.IdleDzChangeLineActivity;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.changefiber.IdleDzChangeLineActivityHandler;
import com.mividor.phone.handler.linequery.DzDetailActivityHandler;
import com.mividor.phone.handler.linequery.GetZgPxResJjxActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzDetailActivityMessage;
import com.mividor.phone.message.linequery.GetZgPxResJjxActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import java.util.List;

/**
 * Screen for one device's terminals (dzInfo). idleDzClick picks a detail handler from functionFlag
 * and starts the query on an ActivityThread. getZgPxResJjxRun fills the main, parallel and link
 * resource sections.
 */
public class DzActivity extends ActivityBase {

	private Obd obd;
	private int obdLevel;
	private List<Obd> obdList;
	private CodeLy codeLy;
	private List<CodeLy> codeLyList;
	private List<CodeLy> codeLyListOld;
	/**
	 * Starts as an empty instance, so the change-line handler gets a non-null object even before
	 * getZgPxResJjxRun has replaced it.
	 */
	private ZgPxResJjx zgPxResJjx = new ZgPxResJjx();
	private List<String> devOrderList;
	private DzInfo dzInfo;
	private DzInfo preDzInfo;
	private LinearLayout zgResJjxLayout;
    private LinearLayout pxResJjxLayout;
    private LinearLayout llResJjxLayout;
    private String flag;
    private String functionFlag;
    /**
     * Default 1. Passed unchanged as both the change-fiber type and the change-line type.
     */
    private short changeType = 1;

	/**
	 * 闲置点单击事件
	 */
	public void idleDzClick(View view) {
		// This check runs before the progress dialog is created, so it can return without
		// cancelling one. Every later early return must cancel the dialog first.
		if (functionFlag != null && "20".equals(functionFlag.split("_")[0])
				&& "9".equals(DevMinor.convertToDevType(dzInfo.getDevType())) && ValueUtil.isEmpty(dzInfo.getUpGrbm())) {
			DialogUtil.oneAlertDialog(DzActivity.this, "未开通主光路，请开通后再使用...", "温馨提示", null, null);
			return;
		}
		String progressMessage = "正在查询" + dzInfo.getDevBm() + "端子...";
		DialogUtil.createProgressDialog(DzActivity.this, progressMessage,null);

		// For flags whose first segment is "20", the message's state "1" is overwritten with "3"
		// before the thread starts.
		ActivityMessage activityMessage = new DzDetailActivityMessage(
				dzInfo, "2", flag, "1");
		ActivityHandler activityHandler = null;

		// 纤芯制作
		if (functionFlag != null && "20".equals(functionFlag.split("_")[0])) {
			((DzDetailActivityMessage) activityMessage).setDzState("3");
			DzDetailActivityHandler dzDetailActivityHandler;

			// "20_02_04" sets the field obdLevel to 1 for good. A later click with another flag
			// reuses 1 rather than the earlier level.
			if("20_02".equals(functionFlag)||"20_02_03".equals(functionFlag)||"20_02_04".equals(functionFlag)){
				if("20_02_04".equals(functionFlag)){ // 批量制作
					obdLevel = 1;
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel,"20_02_06");
				}else{
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_02");
				}

				dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				dzDetailActivityHandler.setCodeLy(codeLy);
			}else{
				if("20_02_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_02_05".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_05");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_01_01".equals(functionFlag)||"20_01_02".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, codeLy, "20_04_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03".equals(functionFlag)||"20_03_04".equals(functionFlag)){
					if(!"9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
						boolean canSelectDz = false;
						// Needs obdList non-null and codeLyListOld non-empty. The OBD counts as
						// changed only if some entry's bm equals the bm of the last element of
						// codeLyListOld.
						for(int i=0;i<obdList.size();i++){
							if(obdList.get(i).getBm().equals(codeLyListOld.get(codeLyListOld.size()-1).getBm())){
								canSelectDz = true;
								break;
							}
						}
						//没更换OBD，不能熔纤
						if(!canSelectDz){
							DialogUtil.cancelProgressDialog();
							DialogUtil.oneAlertDialog(DzActivity.this, "请先更换OBD...", "温馨提示",	null, null);
							return;
						}

						// The device-type codes here are the raw values, not converted through
						// DevMinor. codeLyList must hold at least two entries, because the device
						// code is compared with the second-to-last one.
						if(("51".equals(dzInfo.getDevType())||"87".equals(dzInfo.getDevType())||"53".equals(dzInfo.getDevType())||"129".equals(dzInfo.getDevType()))&&!dzInfo.getDevBm().equals(codeLyList.get(codeLyList.size()-2).getBm())){
							dzDetailActivityHandler = new DzDetailActivityHandler(
									DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_04");
							dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);

						}else{
							dzDetailActivityHandler = new DzDetailActivityHandler(
									DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_01");
							dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
						}
					}else{
						// A device of converted type 9 always goes to "20_03_01" with level 1, and
						// skips the OBD-changed check.
						obdLevel = 1;
						dzDetailActivityHandler = new DzDetailActivityHandler(
								DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel,"20_03_01");
						dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					}
				}else if("20_03_04_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, codeLy, "20_03_04_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_02".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, "20_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_03_03".equals(functionFlag)){
					// This branch passes a fixed level 1 and never sets codeLyListOld.
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, 1,"20_03_03");
				}else if("20_03_05".equals(functionFlag)){
					if("9".equals(DevMinor.convertToDevType(dzInfo.getDevType()))){
						dzDetailActivityHandler = new DzDetailActivityHandler(
								DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_05");
						dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					}else{
						DialogUtil.cancelProgressDialog();
						DialogUtil.oneAlertDialog(DzActivity.this, "请更换OBD...", "温馨提示",	null, null);
						return;
					}

				}else if("20_03_05_01".equals(functionFlag)){
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList, obdLevel, "20_03_05_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
					dzDetailActivityHandler.setPreDzInfo(preDzInfo);
				}else if("20_03_05_02".equals(functionFlag)){
                    // Builds a chain entry from the current device and inserts it at index 1 of
                    // the shared codeLyList. Each click inserts another copy. The list must
                    // already hold at least one entry.
                    CodeLy obdOpsiteDevCodeLy = new CodeLy();
                    obdOpsiteDevCodeLy.setBm(dzInfo.getDevBm());
                    obdOpsiteDevCodeLy.setDevId(dzInfo.getDevId());
                    obdOpsiteDevCodeLy.setDevType(dzInfo.getDevType());
                    codeLyList.add(1,obdOpsiteDevCodeLy);
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,"20_03_05_02_01");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if ("20_04_01".equals(functionFlag)) {
					// Outcome when codeLy is not type 9. If its position matches (first in
					// devOrderList, or codeLyList[1] after a type-10 head): type 10 keeps
					// "20_04_01", other types get "20_04_02" or "20_04_03". If its position does
					// not match, the flag is "20_04_02". A codeLy of type 9 always keeps
					// "20_04_01". Needs devOrderList non-empty and, in most cases, codeLyList with
					// at least two entries.
					String tempFunctionFlag = "20_04_01";
					if (!"9".equals(DevMinor.convertToDevType(codeLy
							.getDevType()))
							&& !"10".equals(DevMinor
									.convertToDevType(codeLy
											.getDevType()))
							&& (codeLy.getBm().equals(
									devOrderList.get(0)) || (codeLy
									.getBm().equals(
											codeLyList.get(1).getBm()) && "10"
									.equals(DevMinor
											.convertToDevType(codeLyList
													.get(0)
													.getDevType()))))) {

						// Uses raw getDevType values, not DevMinor. Example: a chain with raw
						// types 10, 5, 9 gives "20_04_02". A chain with raw types 10, 3, 9 gives
						// "20_04_03".
						if(codeLyList.size()== 3  && "10".equals(codeLyList.get(0).getDevType())&&"9".equals(codeLyList.get(2).getDevType())
						&& !"4".equals(codeLyList.get(1).getDevType())&&!"9".equals(codeLyList.get(1).getDevType())&&!"3".equals(codeLyList.get(1).getDevType())
						&&!"6".equals(codeLyList.get(1).getDevType())){
							tempFunctionFlag = "20_04_02";
						}else{
							tempFunctionFlag = "20_04_03";
						}
					} else if (!"9".equals(DevMinor.convertToDevType(codeLy
							.getDevType()))
							&& !codeLy.getBm()
									.equals(devOrderList.get(0))
							&& (!codeLy.getBm().equals(
									codeLyList.get(1).getBm()) || !"10"
									.equals(DevMinor
											.convertToDevType(codeLyList
													.get(0)
													.getDevType())))) {
						tempFunctionFlag = "20_04_02";
					}
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, tempFunctionFlag);
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if ("20_04_04".equals(functionFlag)){
					DialogUtil.cancelProgressDialog();
					DialogUtil.oneAlertDialog(DzActivity.this, "请更换OBD...", "温馨提示",	null, null);
					return;
				}else if("20_01_03".equals(functionFlag)){

					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, obd,"20_01_03");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_01_05".equals(functionFlag)){

					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2",codeLyList,"20_01_05");
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);
				}else if("20_04_05".equals(functionFlag)){
					String strFunctionFlag = "20_04_05";

					dzDetailActivityHandler = new DzDetailActivityHandler(DzActivity.this, dzInfo, flag, "2",codeLyList,codeLy, strFunctionFlag);
					dzDetailActivityHandler.setCodeLyListOld(codeLyListOld);

				}else{
					dzDetailActivityHandler = new DzDetailActivityHandler(
							DzActivity.this, dzInfo, flag, "2");
				}
			}
			// Applied to whichever handler the "20" branch built, including the plain fallback.
			dzDetailActivityHandler.setChangefiberType(changeType);
			activityHandler = dzDetailActivityHandler;
		} else if (functionFlag != null && functionFlag.contains("40_05")) {
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2");
		}
		else if (functionFlag != null && "40".equals(functionFlag.split("_")[0])) {
			IdleDzChangeLineActivityHandler changeLineActivityHandler = null;
			if ("40".equals(functionFlag.split("_")[0])) {
				// Gets codeLyListOld, not codeLyList, plus the resource set from the last
				// getZgPxResJjxRun, or the initial empty one.
				changeLineActivityHandler = new IdleDzChangeLineActivityHandler(
						 DzActivity.this, dzInfo, flag, "2", functionFlag);
				changeLineActivityHandler.setToActivity(IdleDzChangeLineActivity.class);
				changeLineActivityHandler.setCodeLy(codeLy);
				changeLineActivityHandler.setCodeLyList(codeLyListOld);
				changeLineActivityHandler.setZgPxResJjx(zgPxResJjx);
			}
			changeLineActivityHandler.setChangeLineType(changeType);
			activityHandler = changeLineActivityHandler;
		}
		else if (functionFlag != null
				&& ("90_02".equals(functionFlag)||"90_01".equals(functionFlag))) {
			// The "90" flags pass a null list to the handler.
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2", null, functionFlag);
		}else {
			activityHandler = new DzDetailActivityHandler(DzActivity.this,
					dzInfo, flag, "2");
		}

		ActivityThread activityThread = new ActivityThread(
				DzActivity.this, activityHandler, activityMessage);
		activityThread.start();
	}

	/**
	 * 获取光路图资源和局向
	 */
	private void getZgPxResJjxRun() {
		// handleMessage is called directly on this thread instead of being posted. The listener
		// therefore already holds the result when it is read.
		ActivityMessage gGetZgPxResJjxMessage = new GetZgPxResJjxActivityMessage(DevMinor.convertToDevType(dzInfo.getDevType()), dzInfo.getDevId());
		Message message = gGetZgPxResJjxMessage.createMessage(this);
		ActivityHandler getZgPxResJjxActivityHandler = new GetZgPxResJjxActivityHandler(this);
		GetZgPxResJjxActivityMessageListener gGetZgPxResJjxMessageListener = new GetZgPxResJjxActivityMessageListener(getZgPxResJjxActivityHandler);
		getZgPxResJjxActivityHandler.setDoMessageActivityListener(gGetZgPxResJjxMessageListener);
		getZgPxResJjxActivityHandler.handleMessage(message);
		// zgPxResJjx is replaced before the error check, so a failed query still overwrites the
		// earlier resources.
		zgPxResJjx = gGetZgPxResJjxMessageListener.getZgPxResJjx();

		Exp getZgPxResJjxExp = getZgPxResJjxActivityHandler.getExp();
		// In the success path functionFlag must be non-null: the parallel and link sections call
		// split on it, unlike the "40".equals check below.
		if (getZgPxResJjxExp == null) {
			// 设置主光路资源总数
			if ("40".equals(functionFlag)||"2".equals(DevMinor.convertToDevType(dzInfo.getDevType()))) {
				// The main section appears only when functionFlag is exactly "40" or the converted
				// device type is "2". The parallel and link rows test only the first flag segment.
				int zgResJjxSize = zgPxResJjx.getZgResInfoList().size();
				if (zgResJjxSize > 0) {
					zgResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_zg_res_jjx_layout);
					zgResJjxLayout.setVisibility(View.VISIBLE);

					TextView zgCountTextView = (TextView) zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_count);
					zgCountTextView.setText(zgPxResJjx.getZgCount());

					TextView zgOccupyIdleTextView = (TextView) zgResJjxLayout.findViewById(R.id.linequery_sn_dz_activity_zg_occupy_idle);
					zgOccupyIdleTextView.setText(zgPxResJjx.getZgOccupy() + "/"+ zgPxResJjx.getZgIdle());

					// 设置主光路资源总数结束
					for (int i = 0; i < zgResJjxSize; i++) {
						// A one-pixel-high strip with the list-line colour is added before every
						// row and serves as a separator.
						TextView horizontalTextView = new TextView(this);
						ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT);
						horizontalTextView
								.setLayoutParams(horizontalTextLayoutParams);
						horizontalTextView.setHeight(1);
						horizontalTextView
								.setBackgroundResource(R.color.list_line);

						ZgPxResJjx.ZgResInfo zgResInfo = (ZgPxResJjx.ZgResInfo) zgPxResJjx.getZgResInfoList()
								.get(i);

						// 填充主光路资源信息
						LinearLayout zgResItemLayout = (LinearLayout) LayoutInflater
								.from(this)
								.inflate(
										R.layout.linequery_sn_dz_activity_zg_res_item,
										null);
						zgResItemLayout
								.setOnClickListener(new ZgResItemClickListener(zgResInfo));
						zgResItemLayout
								.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

						TextView jxTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_jx);

						jxTextView.setText(ValueUtil.isEmpty(zgResInfo.getJzmc())?"":zgResInfo.getJzmc());

						TextView colnoTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_colno);
						colnoTextView.setText(zgResInfo.getColno() + " 列");

						TextView pairlineTextView = (TextView) zgResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_pairline);
						pairlineTextView.setText(zgResInfo.getStartDz()+"—"+zgResInfo.getEndDz());

						zgResJjxLayout.addView(horizontalTextView);
						zgResJjxLayout.addView(zgResItemLayout);
					}
				}
			}

			// 设置平行光路资源总数
			int pxResJjxSize = zgPxResJjx.getPxResInfoList().size();
			// The parallel count and occupied/idle figures are shown for any flag. The per-route
			// rows are added only for flags whose first segment is "40".
			if (pxResJjxSize > 0) {
				pxResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_px_res_jjx_layout);
				pxResJjxLayout.setVisibility(View.VISIBLE);

				TextView pxCountTextView = (TextView) pxResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_px_count);
				// 设置平行光路总数
				pxCountTextView.setText(zgPxResJjx.getPxCount());

				TextView pxOccupyIdleTextView = (TextView) pxResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_px_occupy_idle);
				pxOccupyIdleTextView.setText(zgPxResJjx.getPxOccupy() + "/"
						+ zgPxResJjx.getPxIdle());
				// 设置平行光路总数结束
				if("40".equals(functionFlag.split("_")[0])){
				// 每行最多放两条平行光路
				for (int i = 0; i < pxResJjxSize;) {
					TextView horizontalTextView = new TextView(this);
					ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					horizontalTextView
							.setLayoutParams(horizontalTextLayoutParams);
					horizontalTextView.setHeight(1);
					horizontalTextView.setBackgroundResource(R.color.list_line);

					// 填充平行光路资源信息
					LinearLayout pxResItemLayout = (LinearLayout) LayoutInflater
							.from(this)
							.inflate(
									R.layout.linequery_sn_dz_activity_px_res_item,
									null);

					// i advances inside get(i++), not in the loop header, so each row takes up to
					// two routes. Example: 5 routes give 3 rows, and the last row's second slot
					// stays empty.
					ZgPxResJjx.PxResInfo pxResInfo1 = zgPxResJjx
							.getPxResInfoList().get(i++);
					TextView pairline1TextView = (TextView) pxResItemLayout
							.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline1);
					pairline1TextView.setText(pxResInfo1.getStartDz()+"—"+pxResInfo1.getEndDz());
					pairline1TextView
							.setOnClickListener(new PxResItemClickListener(pxResInfo1));

					// Guards an odd count, so the second get never runs past the end of the list.
					if (i < pxResJjxSize) {
						ZgPxResJjx.PxResInfo pxResInfo2 = zgPxResJjx
								.getPxResInfoList().get(i++);
						TextView pairline2TextView = (TextView) pxResItemLayout
								.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline2);
						pairline2TextView.setText(pxResInfo2.getStartDz()+"—"+pxResInfo2.getEndDz());
						pairline2TextView
								.setOnClickListener(new PxResItemClickListener(
										pxResInfo2));
					}
					pxResJjxLayout.addView(horizontalTextView);
					pxResJjxLayout.addView(pxResItemLayout);
				}
				}
			}
			// 设置平行光路资源信息结束

			// 设置联络光路资源信息
			if("40".equals(functionFlag.split("_")[0])){
			// Link routes are listed only for flags whose first segment is "40". The section stays
			// hidden when the list is empty.
			int llResJjxSize = zgPxResJjx.getLlResInfoList().size();
			if (llResJjxSize > 0) {
				llResJjxLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_ll_res_jjx_layout);
				llResJjxLayout.setVisibility(View.VISIBLE);

				TextView llCountTextView = (TextView) llResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_ll_count);
				// 设置联络光路总数
				llCountTextView.setText(zgPxResJjx.getLlCount());

				TextView llOccupyIdleTextView = (TextView) llResJjxLayout
						.findViewById(R.id.linequery_sn_dz_activity_ll_occupy_idle);
				llOccupyIdleTextView.setText(zgPxResJjx.getLlOccupy() + "/"
						+ zgPxResJjx.getLlIdle());
				// 设置联络光路总数结束

				for (int i = 0; i < llResJjxSize; i++) {
					TextView horizontalTextView = new TextView(this);
					ViewGroup.LayoutParams horizontalTextLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					horizontalTextView
							.setLayoutParams(horizontalTextLayoutParams);
					horizontalTextView.setHeight(1);
					horizontalTextView.setBackgroundResource(R.color.list_line);

					ZgPxResJjx.LlResInfo llResInfo = (ZgPxResJjx.LlResInfo) zgPxResJjx
							.getLlResInfoList().get(i);

					// 填充联络光路资源信息
					LinearLayout llResItemLayout = (LinearLayout) LayoutInflater
							.from(this)
							.inflate(
									R.layout.linequery_sn_dz_activity_ll_res_item,
									null);

					llResItemLayout
					.setOnClickListener(new LlResItemClickListener(llResInfo));
					llResItemLayout
							.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

					TextView pairlineTextView = (TextView) llResItemLayout
							.findViewById(R.id.linequery_sn_dz_activity_ll_res_item_pairline);
					// Each row reads "opposite device | start—end".
					pairlineTextView.setText(llResInfo.getOppositeDevbm()+" | "+llResInfo.getStartDz()+"—"+llResInfo.getEndDz());

					llResJjxLayout.addView(horizontalTextView);
					llResJjxLayout.addView(llResItemLayout);
				}
			}
			}
			// 设置联络光路资源信息结束
		}
	}
}
