/*
 * Shows the route-rate query result for one device, which the launching screen passes in as a
 * serialized extra. onCreate sets the screen layout, reads the result object once, then hands each
 * part to a show method that appends views to its own LinearLayout container. All four sections
 * are built the same way: a centred black caption, a one-pixel divider, a three-column header row
 * inflated from one shared layout, then data rows inflated from a second shared layout. The
 * capacity and cabling sections show one data row each, while the trunk and splitter sections show
 * one row per list entry, each preceded by a divider.
 */
package com.mividor.phone.activity.routinginspection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo.Cddetail;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo.Devcapativydetail;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo.Obddetails;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo.Zgdetails;

import java.util.List;

/**
 * 查询当前设备的端子路由率结果界面
 * 
 */
public class QueryDevDzRouteRateActivity extends ActivityBase {

	/**
	 * Result read from the intent in onCreate; the show methods receive its parts as arguments
	 * rather than reading this field.
	 */
	private TeDevDzRouteRateResultInfo teDevDzRouteRateResultInfo;

	/**
	 * Order matters: the content view must be set before any show method runs, because each one
	 * looks up its container with findViewById, which finds nothing while no content is set. The
	 * intent must carry a TeDevDzRouteRateResultInfo under the key "teDevDzRouteRateResultInfo",
	 * with non-null detail parts and lists, since each is used directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the title text is already in place when the inherited
		// onCreate runs.
		this.topTitleText = getString(R.string.routing_dev_dz_route_result);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_dev_dz_route_result_layout);
		// 获取Intent传递的值
		this.teDevDzRouteRateResultInfo = (TeDevDzRouteRateResultInfo) intent.getSerializableExtra("teDevDzRouteRateResultInfo");
		// 容量信息
		this.showDevcapativydetail(this.teDevDzRouteRateResultInfo.getDevcapativydetail());
		// 成端信息
		this.showCddetail(this.teDevDzRouteRateResultInfo.getCddetail());
		// 主干信息
		this.showZgdetailsList(this.teDevDzRouteRateResultInfo.getZgdetailsList());
		// OBD信息
		this.showObddetailsList(this.teDevDzRouteRateResultInfo.getObddetailsList());
	}

	/**
	 * 设备容量信息
	 * @param devcapativydetail
	 */
	public void showDevcapativydetail(final Devcapativydetail devcapativydetail) {
		// The container comes from route_dev_dz_route_result_layout, so this method only works
		// after setContentView in onCreate. Views are appended, so a second call would add a
		// second copy of the section.
		final LinearLayout devcapativydetailLayout = (LinearLayout)this.findViewById(R.id.routing_dev_dz_result_devcapativydetailinfo_layout);
		TextView hTextView = new TextView(this);
		LayoutParams hTextParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("光交容量");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);
		// A TextView with no text, full width, height fixed at 1 pixel and the list_line colour as
		// background is drawn as a thin horizontal divider; the same pattern recurs in every
		// section.
		TextView hTextViewYLine = new TextView(this);
		LayoutParams hTextParamsLine = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);
		devcapativydetailLayout.addView(hTextView);
		devcapativydetailLayout.addView(hTextViewYLine);
		
		// Inflated with a null parent, so the root's layout_ attributes from the XML are not
		// applied; the container gives the view default parameters when it is added. The three
		// header cells are shared by every section with different labels, here total cores, used
		// cores and occupancy ratio.
		final View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("总容量（芯数）");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("实用芯数");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("容量占用比");
		devcapativydetailLayout.addView(titleView);
		TextView hTextViewYLine2 = new TextView(this);
		LayoutParams hTextParamsLine2 = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine2.setLayoutParams(hTextParamsLine2);
		hTextViewYLine2.setHeight(1);
		hTextViewYLine2.setBackgroundResource(R.color.list_line);
		devcapativydetailLayout.addView(hTextViewYLine2);
		
		// The single data row fills the same three columns from the capacity detail, bcrl, szrl
		// and rate in that order, matching the header above.
		final View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(devcapativydetail.getBcrl());
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(devcapativydetail.getSzrl());
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(devcapativydetail.getRate());
		devcapativydetailLayout.addView(resultItemView);
	}

	/**
	 * 成端信息
	 * @param cdDetail
	 */
	public void showCddetail(final Cddetail cdDetail) {
		// Same structure as the capacity section, but built in the cabling container; only the
		// caption, header labels and the three values differ.
		final LinearLayout cddetailLayout = (LinearLayout)this.findViewById(R.id.routing_dev_dz_result_cddetailinfo_layout);
		TextView hTextView = new TextView(this);
		LayoutParams hTextParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("成端情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);
		TextView hTextViewYLine = new TextView(this);
		LayoutParams hTextParamsLine = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);
		cddetailLayout.addView(hTextView);
		cddetailLayout.addView(hTextViewYLine);
		
		// Header reads correct cores, wrong cores and error rate.
		final View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("正确芯数");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("错误芯数");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("错误率");
		cddetailLayout.addView(titleView);
		TextView hTextViewYLine2 = new TextView(this);
		LayoutParams hTextParamsLine2 = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine2.setLayoutParams(hTextParamsLine2);
		hTextViewYLine2.setHeight(1);
		hTextViewYLine2.setBackgroundResource(R.color.list_line);
		cddetailLayout.addView(hTextViewYLine2);
		
		// One data row: getRightDz, getErrorDz and getRate fill the three columns from left to
		// right.
		final View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(cdDetail.getRightDz());
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(cdDetail.getErrorDz());
		((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(cdDetail.getRate());
		cddetailLayout.addView(resultItemView);
	}

	/**
	 * 主干端子信息
	 * @param zgdetailsList
	 */
	public void showZgdetailsList(final List<Zgdetails> zgdetailsList) {
		// List sections differ from the single-row ones: no divider follows the header, and
		// instead each row brings its own divider first.
		final LinearLayout zgdetailLayout = (LinearLayout)this.findViewById(R.id.routing_dev_dz_result_zgdetailinfo_layout);
		TextView hTextView = new TextView(this);
		LayoutParams hTextParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("主干情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);
		TextView hTextViewYLine = new TextView(this);
		LayoutParams hTextParamsLine = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);
		zgdetailLayout.addView(hTextView);
		zgdetailLayout.addView(hTextViewYLine);
		
		final View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("主干芯数");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("使用芯数");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("主干占用比");
		zgdetailLayout.addView(titleView);
		
		// Each entry adds two views, a divider then a row, so three entries append six views after
		// the header. An empty list leaves only the caption, its divider and the header.
		for(int i=0; i<zgdetailsList.size(); i++){
			final TextView hTextViewZg = new TextView(this);
			LayoutParams hTextParamsZG = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			hTextViewZg.setLayoutParams(hTextParamsZG);
			hTextViewZg.setHeight(1);
			hTextViewZg.setBackgroundResource(R.color.list_line);
			
			// allQx, occupy and rate go to the total, used and ratio columns.
			final Zgdetails zgdetails = zgdetailsList.get(i);
			final View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(zgdetails.getAllQx());
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(zgdetails.getOccupy());
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(zgdetails.getRate());
			zgdetailLayout.addView(hTextViewZg);
			zgdetailLayout.addView(resultItemView);
		}
	}

	/**
	 * OBD端子信息
	 * @param obddetailsList
	 */
	public void showObddetailsList(final List<Obddetails> obddetailsList) {
		// Splitter section, built like the trunk section; its header reads splitter ports,
		// occupied ports and splitter occupancy ratio.
		final LinearLayout obddetailLayout = (LinearLayout)this.findViewById(R.id.routing_dev_dz_result_Obddetailinfo_layout);
		TextView hTextView = new TextView(this);
		LayoutParams hTextParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("光分情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);
		TextView hTextViewYLine = new TextView(this);
		LayoutParams hTextParamsLine = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);
		obddetailLayout.addView(hTextView);
		obddetailLayout.addView(hTextViewYLine);
		
		final View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("光分端口");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("占用端口");
		((TextView)titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("光分占用比");
		obddetailLayout.addView(titleView);
		
		// A fresh divider and row are created per entry because a view can have only one parent;
		// adding one shared divider object a second time would throw on the second addView.
		for(int i=0; i<obddetailsList.size(); i++){
			final TextView hTextViewOBD = new TextView(this);
			LayoutParams hTextParamsOBD = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			hTextViewOBD.setLayoutParams(hTextParamsOBD);
			hTextViewOBD.setHeight(1);
			hTextViewOBD.setBackgroundResource(R.color.list_line);
			
			final Obddetails obddetails = obddetailsList.get(i);
			final View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(obddetails.getAllDk());
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(obddetails.getOccupy());
			((TextView)resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(obddetails.getRate());
			// The divider is added before the row, so the first row sits directly under a line
			// below the header; allDk, occupy and rate fill the columns in order.
			obddetailLayout.addView(hTextViewOBD);
			obddetailLayout.addView(resultItemView);
		}
	}
}
