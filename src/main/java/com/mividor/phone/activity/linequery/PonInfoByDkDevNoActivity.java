/*
 * Shows the PON details passed in by the caller and highlights values that disagree between the
 * two sources. With no PonInfo, it only reports the interface error and leaves the views empty.
 * When errorInfo is set, it shows the error after filling the fields. Mismatched port numbers, or
 * mismatched physical numbers, turn both of their views red.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.PonInfo;

/**
 * @Function: 根据端口设备号查询PON信息
 * 
 */
public class PonInfoByDkDevNoActivity extends ActivityBase {
	private PonInfo ponInfo;
	private String errorInfo;

	/**
	 * @Description: Activity创建时被系统调用的方法
	 * @param savedInstanceState
	 *            包含了Activity以前的状态数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the title is already set during the base class's
		// creation step.
		topTitleText = getString(R.string.poninfo_by_dkdevno);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_poninfo_of_code_activity);
		// 获取数据
		ponInfo = (PonInfo) intent.getSerializableExtra("ponInfo");
		errorInfo = intent.getStringExtra("errorInfo");
		// Returning here skips every findViewById below, so the layout keeps its default texts.
		if (ponInfo == null) {
			// 弹出对话框
			DialogUtil.oneAlertDialog(this, "调用NM接口返回错误:" + errorInfo + "！", "调用NM接口提示",
					null, null);
			return;
		}
		// 光路号
		TextView ljnoTextView = (TextView) findViewById(R.id.linequery_poninfo_activity_lj_no);
		// Each field shows an empty string instead of a missing value.
		ljnoTextView.setText(ValueUtil.isEmpty(ponInfo.getPstnCodeWY()) ? "" : ponInfo.getPstnCodeWY());
		// 端口设备号(TL)
		TextView zydevnoTextView = (TextView) findViewById(R.id.linequery_devno_info_layout_text_zy);
		zydevnoTextView.setText(ValueUtil.isEmpty(ponInfo.getPortTL()) ? "" : ponInfo.getPortTL());
		// 端口设备号(WY)
		TextView wydevnoTextView = (TextView) findViewById(R.id.linequery_devno_info_layout_text_wy);
		wydevnoTextView.setText(ValueUtil.isEmpty(ponInfo.getPortWY()) ? "" : ponInfo.getPortWY());
		// 物理号(TL)
		TextView zywlhnoTextView = (TextView) findViewById(R.id.linequery_wlh_info_layout_zy);
		zywlhnoTextView.setText(ValueUtil.isEmpty(ponInfo.getPstnCodeTL()) ? "" : ponInfo.getPstnCodeTL());
		// 物理号(WY)
		TextView wywlhnoTextView = (TextView) findViewById(R.id.linequery_wlh_info_layout_wy);
		wywlhnoTextView.setText(ValueUtil.isEmpty(ponInfo.getPhyCodeWY()) ? "" : ponInfo.getPhyCodeWY());
		// 业务信息
		TextView dkglnoTextView = (TextView) findViewById(R.id.linequery_poninfo_activity_dkdevnogl);
		dkglnoTextView.setText(ValueUtil.isEmpty(ponInfo.getBusinessInfo()) ? "" : ponInfo.getBusinessInfo());

		// A non-empty errorInfo raises the same dialog even though the data was displayed.
		if (!ValueUtil.isEmpty(errorInfo) || ValueUtil.isEmpty(ponInfo)) {
			// 弹出对话框
			DialogUtil.oneAlertDialog(this, "调用NM接口返回错误:" + errorInfo + "！", "调用NM接口提示",
					null, null);
		}
		// 两边不一致时标红
		if (!ValueUtil.isEmpty(ponInfo.getPortTL()) && !ValueUtil.isEmpty(ponInfo.getPortWY())
				&& !ponInfo.getPortTL().equals(ponInfo.getPortWY())) {
			// Red only when both port values are present and differ; a missing value is not
			// treated as a mismatch.
			zydevnoTextView.setTextColor(Color.parseColor("#ff0000"));
			wydevnoTextView.setTextColor(Color.parseColor("#ff0000"));
		}
		// Compares the two values shown in the physical-number views, PstnCodeTL against
		// PhyCodeWY, with the same rule that both must be present.
		if (!ValueUtil.isEmpty(ponInfo.getPstnCodeTL()) && !ValueUtil.isEmpty(ponInfo.getPhyCodeWY())
				&& !ponInfo.getPstnCodeTL().equals(ponInfo.getPhyCodeWY())) {
			zywlhnoTextView.setTextColor(Color.parseColor("#ff0000"));
			wywlhnoTextView.setTextColor(Color.parseColor("#ff0000"));
		}

	}

	/**
	 * @Description: 单击了ActionBar上的"返回"按钮
	 * @param v
	 *            Image按钮实例
	 */
	@Override
	protected void backImgBtnClick(View v) {
		IntentBase intents;
		// Returns to the MainActivity of the changefiber package, not this package's, and reuses
		// an existing instance through REORDER_TO_FRONT.
		intents = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
		intents.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intents);
	}

}
