/*
 * Shows the detail of one governance log entry. onCreate fills fixed text fields from the task
 * passed in the intent, then schedules a rate query for the passed DzInfo. A helper thread only
 * posts QueryRateInfoRunnable to a Handler created with the activity, so the query and every view
 * change run on that handler's thread about 200 ms later. queryRateClickRun runs the query
 * synchronously through QueryDevDzRouteRateActivityHandler and, on success, passes each part of
 * the result to one of four show methods. Each show method appends a heading, a title row and data
 * rows to its own LinearLayout.
 */
package com.mividor.phone.activity.routinginspection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.routinginspection.QueryDevDzRouteRateActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.routinginspection.QueryDevDzRouteRateActivityMessage;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.util.List;

/**
 * 治理日志详情
 * 
 */
public class QueryDevGovernLogDetailActivity extends ActivityBase{
	/**
	 * Replaced in onCreate by the intent extra, which is null when the extra is absent, so this
	 * initial instance does not survive onCreate.
	 */
	private TeIresTask teIresTask = new TeIresTask();
	/**
	 * Key of the rate query; it is read once in onCreate and copied into the runnable.
	 */
	private DzInfo dzInfo;
	//跳转标志
	private String flag;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
	 * the main thread, so posted runnables may touch views.
	 */
	private Handler queryRateInfoHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already set whenever the base class's
		// onCreate runs.
		topTitleText = getString(R.string.route_dev_log_query_detail);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_dev_govern_log_detail);
		// The intent field is read after super.onCreate, so it must already be set by then; a
		// missing extra yields null here rather than an exception.
		teIresTask = (TeIresTask) this.intent.getSerializableExtra("teIresTask");
		dzInfo = (DzInfo) this.intent.getSerializableExtra("dzInfo");
		flag = this.intent.getStringExtra("flag");
		// The header fields are filled only when ValueUtil.isEmpty rejects the passed task;
		// otherwise they keep their layout defaults while the query still runs.
		if (!ValueUtil.isEmpty(teIresTask)) {
			TextView textViewLoginname = (TextView) findViewById(R.id.dev_govern_log_detail_activity_loginname);
			// The login and user names come from the logged-in user, not from the task, so they
			// appear even for a task created by someone else.
			textViewLoginname.setText(getLoginUser().getLoginName());
			TextView textViewUserName = (TextView) findViewById(R.id.dev_govern_log_detail_activity_username);
			textViewUserName.setText(getLoginUser().getUsername());
			TextView textViewGly = (TextView) findViewById(R.id.dev_govern_log_detail_activity_gly);
			textViewGly.setText(teIresTask.getGlyName());
			TextView textViewDevbm = (TextView) findViewById(R.id.dev_govern_log_detail_activity_devbm);
			textViewDevbm.setText(teIresTask.getGjBm());
			TextView textViewDevmc = (TextView) findViewById(R.id.dev_govern_log_detail_activity_devmc);
			textViewDevmc.setText(teIresTask.getGjMc());
			TextView textViewPlanstartDate = (TextView) findViewById(R.id.dev_govern_log_detail_activity_planstartdate);
			textViewPlanstartDate.setText(teIresTask.getPlanStartDate());
			TextView textViewPlanEndDate = (TextView) findViewById(R.id.dev_govern_log_detail_activity_planenddate);
			textViewPlanEndDate.setText(teIresTask.getPlanEndDate());
			TextView textViewStartTime = (TextView) findViewById(R.id.dev_govern_log_detail_activity_startime);
			textViewStartTime.setText(teIresTask.getStartDate());
			TextView textViewEndTime = (TextView) findViewById(R.id.dev_govern_log_detail_activity_endtime);
			textViewEndTime.setText(teIresTask.getEndDate());
			TextView textViewScancount = (TextView) findViewById(R.id.dev_govern_log_detail_activity_scancount);
			// The scan count view shows the task's route count, and the rate view below shows the
			// task's state value.
			textViewScancount.setText(teIresTask.getRouteCount());
			TextView textViewRate = (TextView) findViewById(R.id.dev_govern_log_detail_activity_rate);
			textViewRate.setText(teIresTask.getState());
		}
		// The query is only scheduled here, so this dialog is cancelled after the posted query has run.
		DialogUtil.createProgressDialog(this, null, null);
		try {
			// The runnable captures dzInfo and flag as they are now, so later changes to the
			// fields do not reach the query.
			QueryRateInfoRunnable hlmbRunnable = new QueryRateInfoRunnable(dzInfo, flag);
			// The helper thread does nothing but post; the actual work runs on the handler's
			// main-thread queue, never on this thread.
			Thread t = new Thread() {
				@Override
				public void run() {
					// Posting with a 200 ms delay returns at once, so onCreate finishes and the
					// layout is shown before the query starts.
					queryRateInfoHandler.postDelayed(hlmbRunnable, 200);
				}
			};
			// The try block covers only creating and starting the thread; exceptions thrown later
			// inside the runnable are not caught here.
			t.start();
		}catch(Exception e){

		}
	}
	/*
	 * 查询占用率信息
	 */
	private class QueryRateInfoRunnable implements Runnable {
		/**
		 * Copies of the activity's values taken at construction; run uses these, not the
		 * activity's fields.
		 */
		private DzInfo dzInfo;
		private String flag;
		public QueryRateInfoRunnable(DzInfo dzInfo, String flag) {
			this.dzInfo = dzInfo;
			this.flag = flag;
		}
		@Override
		public void run() {
			try {
				// Runs on the handler's thread, where queryRateClickRun may both query and edit
				// views.
				queryRateClickRun(dzInfo, flag);
			} finally {
				// Because this sits in finally, the dialog opened in onCreate closes whether the
				// query succeeds, returns early after an error or throws.
				DialogUtil.cancelProgressDialog();
			}
		}
	}

	/**
	 * Must run on the main thread, since it changes view visibility and adds child views.
	 */
	public void queryRateClickRun(DzInfo dzInfo, String flag){
		LinearLayout linearLayout1 = (LinearLayout) QueryDevGovernLogDetailActivity.this
				.findViewById(R.id.routing_dev_dz_result_devcapativydetailinfo_layout);
		// The four result containers are made visible before the query, so they stay visible,
		// holding only their layout contents, even when the query fails.
		linearLayout1.setVisibility(View.VISIBLE);
		LinearLayout linearLayout2 = (LinearLayout) QueryDevGovernLogDetailActivity.this
				.findViewById(R.id.routing_dev_dz_result_cddetailinfo_layout);
		linearLayout2.setVisibility(View.VISIBLE);
		LinearLayout linearLayout3 = (LinearLayout) QueryDevGovernLogDetailActivity.this
				.findViewById(R.id.routing_dev_dz_result_Obddetailinfo_layout);
		linearLayout3.setVisibility(View.VISIBLE);
		LinearLayout linearLayout4 = (LinearLayout) QueryDevGovernLogDetailActivity.this
				.findViewById(R.id.routing_dev_dz_result_zgdetailinfo_layout);
		linearLayout4.setVisibility(View.VISIBLE);

		// The flag is passed to the handler.
		QueryDevDzRouteRateActivityHandler queryDzInfoActivityHandler = new QueryDevDzRouteRateActivityHandler(QueryDevGovernLogDetailActivity.this, flag);
		ActivityMessage queryDzInfoActivityMessage = new QueryDevDzRouteRateActivityMessage(QueryDevGovernLogDetailActivity.this, dzInfo);
		// Builds the request message for the given dzInfo.
		Message message = queryDzInfoActivityMessage.createMessage(QueryDevGovernLogDetailActivity.this);
		// handleMessage is called directly, not sent through a queue, so the query finishes and
		// its result or error is ready on the next line.
		queryDzInfoActivityHandler.handleMessage(message);
		// A refused query has shown its error and left no result to show.
		if (queryDzInfoActivityHandler.getExp() != null) {
			return;
		}
		//节点信息
		TeDevDzRouteRateResultInfo teDevDzRouteRateResultInfo = queryDzInfoActivityHandler
				.getTeDevDzRouteRateResultInfo();

		//显示点击节点信息-设备容量信息
		showDevcapativydetail(teDevDzRouteRateResultInfo.getDevcapativydetail());
		//显示点击节点信息-成端情况
		showCddetail(teDevDzRouteRateResultInfo.getCddetail());
		//显示点击节点信息-主干情况
		showZgdetailsList(teDevDzRouteRateResultInfo.getZgdetailsList());
		//显示点击节点信息-光分情况
		showObddetailsList(teDevDzRouteRateResultInfo.getObddetailsList());
	}

	//添加设备容量信息
	public void showDevcapativydetail(TeDevDzRouteRateResultInfo.Devcapativydetail devcapativydetail){
		// Fills the device capacity container, which queryRateClickRun made visible beforehand.
		LinearLayout devcapativydetailLayout = (LinearLayout)findViewById(R.id.routing_dev_dz_result_devcapativydetailinfo_layout);
		//代表列表控件
		TextView hTextView = new TextView(this);
		// FILL_PARENT is the older name of MATCH_PARENT, so the heading spans the full width and
		// centres its text.
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("光交容量");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);

		TextView hTextViewYLine = new TextView(this);
		// setHeight(1) asks for a one-pixel-tall view whose list_line background makes it a
		// divider line.
		ViewGroup.LayoutParams hTextParamsLine = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);

		// Order of children is heading, divider, title row, divider, data row; calling this twice
		// would append a second copy after the first.
		devcapativydetailLayout.addView(hTextView);
		devcapativydetailLayout.addView(hTextViewYLine);

		//表头标题
		View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("总容量（芯数）");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("实用芯数");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("容量占用比");
		devcapativydetailLayout.addView(titleView);

		//表头和列表分割线
		TextView hTextViewYLine2 = new TextView(this);
		ViewGroup.LayoutParams hTextParamsLine2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine2.setLayoutParams(hTextParamsLine2);
		hTextViewYLine2.setHeight(1);
		hTextViewYLine2.setBackgroundResource(R.color.list_line);
		devcapativydetailLayout.addView(hTextViewYLine2);
		//具体项
		View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(devcapativydetail.getBcrl());
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(devcapativydetail.getSzrl());
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(devcapativydetail.getRate());
		devcapativydetailLayout.addView(resultItemView);
	}

	//添加成端信息
	public void showCddetail(TeDevDzRouteRateResultInfo.Cddetail cddetail){
		// Same layout pattern as the capacity section, but with the termination counts: right,
		// wrong and error rate in one row.
		LinearLayout cddetailLayout = (LinearLayout)findViewById(R.id.routing_dev_dz_result_cddetailinfo_layout);
		//代表列表控件
		TextView hTextView = new TextView(this);
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("成端情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);

		TextView hTextViewYLine = new TextView(this);
		ViewGroup.LayoutParams hTextParamsLine = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);

		cddetailLayout.addView(hTextView);
		cddetailLayout.addView(hTextViewYLine);

		//表头标题
		View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("正确芯数");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("错误芯数");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("错误率");
		cddetailLayout.addView(titleView);

		//表头和列表分割线
		TextView hTextViewYLine2 = new TextView(this);
		ViewGroup.LayoutParams hTextParamsLine2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine2.setLayoutParams(hTextParamsLine2);
		hTextViewYLine2.setHeight(1);
		hTextViewYLine2.setBackgroundResource(R.color.list_line);
		cddetailLayout.addView(hTextViewYLine2);
		//具体项
		View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(cddetail.getRightDz());
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(cddetail.getErrorDz());
		((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(cddetail.getRate());
		cddetailLayout.addView(resultItemView);
	}

	//添加主干信息
	public void showZgdetailsList(List<TeDevDzRouteRateResultInfo.Zgdetails> zgdetailsList){
		// Unlike the two single-row sections, this one adds one row per list entry.
		LinearLayout zgdetailLayout = (LinearLayout)findViewById(R.id.routing_dev_dz_result_zgdetailinfo_layout);
		//代表列表控件
		TextView hTextView = new TextView(this);
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("主干情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);

		TextView hTextViewYLine = new TextView(this);
		ViewGroup.LayoutParams hTextParamsLine = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);

		zgdetailLayout.addView(hTextView);
		zgdetailLayout.addView(hTextViewYLine);

		//表头标题
		View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("主干芯数");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("使用芯数");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("主干占用比");
		zgdetailLayout.addView(titleView);

		// Expects a non-null list; an empty list leaves only the heading, its divider and the
		// title row.
		for(int i = 0; i < zgdetailsList.size(); i++){
			//表头和列表分割线
			TextView hTextViewZg = new TextView(this);
			// A fresh divider is built for each entry, because a View can have only one parent and
			// cannot be added twice.
			ViewGroup.LayoutParams hTextParamsZG = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextViewZg.setLayoutParams(hTextParamsZG);
			hTextViewZg.setHeight(1);
			hTextViewZg.setBackgroundResource(R.color.list_line);

			TeDevDzRouteRateResultInfo.Zgdetails zgdetails = zgdetailsList.get(i);
			//具体项
			View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(zgdetails.getAllQx());
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(zgdetails.getOccupy());
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(zgdetails.getRate());
			// Each divider goes above its row, so two entries append divider, row, divider, row:
			// four children after the title row.
			zgdetailLayout.addView(hTextViewZg);
			zgdetailLayout.addView(resultItemView);
		}
	}

	//添加OBD信息
	public void showObddetailsList(List<TeDevDzRouteRateResultInfo.Obddetails> obddetailsList){
		// Same per-entry pattern as the trunk section, using the splitter port counts.
		LinearLayout obddetailLayout = (LinearLayout)findViewById(R.id.routing_dev_dz_result_Obddetailinfo_layout);
		//代表列表控件
		TextView hTextView = new TextView(this);
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setText("光分情况");
		hTextView.setGravity(Gravity.CENTER);
		hTextView.setTextColor(Color.BLACK);

		TextView hTextViewYLine = new TextView(this);
		ViewGroup.LayoutParams hTextParamsLine = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		hTextViewYLine.setLayoutParams(hTextParamsLine);
		hTextViewYLine.setHeight(1);
		hTextViewYLine.setBackgroundResource(R.color.list_line);

		obddetailLayout.addView(hTextView);
		obddetailLayout.addView(hTextViewYLine);

		//表头标题
		View titleView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_title_item, null);
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_all)).setText("光分端口");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_occupy)).setText("占用端口");
		((TextView) titleView.findViewById(R.id.route_dev_dz_result_title_rate)).setText("光分占用比");
		obddetailLayout.addView(titleView);

		// Expects a non-null list; for three entries the loop appends six children, one divider
		// and one row each.
		for(int i = 0; i < obddetailsList.size(); i++){
			//表头和列表分割线
			TextView hTextViewOBD = new TextView(this);
			ViewGroup.LayoutParams hTextParamsOBD = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextViewOBD.setLayoutParams(hTextParamsOBD);
			hTextViewOBD.setHeight(1);
			hTextViewOBD.setBackgroundResource(R.color.list_line);

			TeDevDzRouteRateResultInfo.Obddetails obddetails = obddetailsList.get(i);
			//具体项
			View resultItemView = LayoutInflater.from(this).inflate(R.layout.route_dev_dz_result_info_item, null);
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_all)).setText(obddetails.getAllDk());
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_occupy)).setText(obddetails.getOccupy());
			((TextView) resultItemView.findViewById(R.id.route_dev_dz_result_rate)).setText(obddetails.getRate());
			obddetailLayout.addView(hTextViewOBD);
			obddetailLayout.addView(resultItemView);
		}
	}


	/**
	 * @see ActivityBase#backImgBtnClick(View)
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// 新建一个IntentBase类对象，传入当前Activity、目标Activity类及配置信息、用户信息对象
		IntentBase intent = new IntentBase(QueryDevGovernLogDetailActivity.this, MainActivity.class, cfg, user);
		// With REORDER_TO_FRONT, an existing MainActivity in the task is brought forward instead
		// of a new one being created; this activity is not finished here and stays in the back
		// stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

}
