/*
 * Shows a paged list of monitoring tasks and opens the details of a task when its row is tapped.
 * onCreate defers queryTaskList through a Handler; queryTaskList fetches page curpage, stores the
 * total page count in counpage and builds the header and rows. Later pages come through
 * request_more and nextPageClickRun, which read and change the same curpage and counpage. Rows are
 * only ever appended to linearLayout, never cleared. A row tap builds a GetGrByGlIdActivityHandler
 * and starts it on an ActivityThread instead of calling it inline.
 */
package com.mividor.phone.activity.cutovercontrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.handler.cutovercontrol.QueryGjjkTaskActivityHandler;
import com.mividor.phone.handler.linequery.GetGrByGlIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.cutovercontrol.QueryGjjkTaskActivityMessage;
import com.mividor.phone.message.linequery.GetGrByGlIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.cutovercontrol.TegjjkInfo;

import java.util.ArrayList;
import java.util.List;

public class CutoverControlMainActivity extends ActivityBase {
	/**
	 * One-based number of the last page requested successfully; it is sent with every page request
	 * together with pagesize.
	 */
	private int curpage = 1;
	private int pagesize = 20;
	/**
	 * Total page count reported by the first query. It stays 0 until queryTaskList finishes, so an
	 * earlier nextPageClickRun finds 1 >= 0 and shows the all-loaded alert.
	 */
	private int counpage;
	
	List<TegjjkInfo> tegjjkInfoList = new ArrayList<TegjjkInfo>();
	private LinearLayout linearLayout = null;
	Button moreBtn = null;
	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper, and
	 * runnables posted from the background thread run there.
	 */
	private Handler queryTaskListHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.cutover_contorl_task);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutover_control_main_layout);
		linearLayout = (LinearLayout)findViewById(R.id.cutover_contorl_info_layout);
		moreBtn = (Button)findViewById(R.id.request_more_of_gj_task);
		// This dialog stays open until queryTaskList closes it, which it does in each of its three
		// outcomes.
		DialogUtil.createProgressDialog(this, "\u6b63\u5728\u67e5\u8be2...", "\u6e29\u99a8\u63d0\u793a");
		try {
			QueryTaskListRunnable refreshClickRunnable = new QueryTaskListRunnable();
			// The query itself runs on the handler's thread after a short delay
			Thread t = new Thread() {
				public void run() { queryTaskListHandler.postDelayed(refreshClickRunnable, 500); }
			};
			t.start();
		} catch(Exception E) { }
	}
	
	/**
	 * Adds the heading text and a separator before querying, so they appear even when the query
	 * fails or finds nothing. The caller ignores the returned list, which is also kept in
	 * tegjjkInfoList.
	 */
	private List<TegjjkInfo> queryTaskList() {
		TextView hTextViewTitle = new TextView(this);
		ViewGroup.LayoutParams hTextParamsTitle = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		hTextViewTitle.setLayoutParams(hTextParamsTitle);
		hTextViewTitle.setText("\u5f53\u524d\u7684\u5272\u63a5\u76d1\u63a7\u4efb\u52a1\u5217\u8868\uff1a");
		hTextViewTitle.setTextColor(Color.BLACK);
		linearLayout.addView(hTextViewTitle);
		// Separator line
		TextView hTextView = new TextView(this);
		ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		hTextView.setLayoutParams(hTextParams);
		hTextView.setHeight(1);
		hTextView.setBackgroundResource(R.color.list_line);
		linearLayout.addView(hTextView);
		
		QueryGjjkTaskActivityHandler activityHandler = new QueryGjjkTaskActivityHandler(this);
		QueryGjjkTaskActivityMessage activityMessage = new QueryGjjkTaskActivityMessage(curpage, pagesize);
		Message message = activityMessage.createMessage(this);
		// handleMessage is called directly rather than sent, so the request completes on this
		// thread and its results can be read on the following lines.
		activityHandler.handleMessage(message);
		activityHandler.getExp();
		String errorInfo = activityHandler.getError();
		tegjjkInfoList = activityHandler.getTegjjkInfoList();
		counpage = activityHandler.getCountpage();
		// For example, a count of 3 shows the more button, while a count of 1 or 0 leaves it as
		// the layout defines it.
		if(counpage>1) {
			moreBtn.setVisibility(View.VISIBLE);
		}
		// An error wins over any returned rows: the alert is shown and no rows are added.
		if(!ValueUtil.isEmpty(errorInfo)) {
			DialogUtil.oneAlertDialog(this, "\u67e5\u8be2\u4efb\u52a1\u5217\u8868\u5931\u8d25+"+"\u201c" + errorInfo + "\u201d", "\u6e29\u99a8\u63d0\u793a", null, null);
			DialogUtil.cancelProgressDialog();
		} else {
			// The column header is added only when at least one task came back, so an empty result
			// shows just the heading and an alert.
			if (tegjjkInfoList.size() > 0) {
				linearLayout.setVisibility(View.VISIBLE);
				addTitle();
				show(tegjjkInfoList);
				DialogUtil.cancelProgressDialog();
			} else {
				DialogUtil.oneAlertDialog(this, "\u5f53\u524d\u65e0\u5272\u63a5\u76d1\u63a7\u4efb\u52a1\uff01", "\u6e29\u99a8\u63d0\u793a", null, null);
				DialogUtil.cancelProgressDialog();
			}
		}
		return tegjjkInfoList;
	}

	/**
	 * Adds one clickable row per task, each preceded by a separator line.
	 * 
	 * @param tegjjkInfoList
	 */
	public void show(List<TegjjkInfo> tegjjkInfoList) {
		// Appends rather than replaces, so each later page stacks below the rows already shown.
		// Each task gets a one-pixel separator in list_line colour, then an inflated row with its
		// three fields.
		for (int i = 0; i < tegjjkInfoList.size(); i++) {
			TextView hTextView = new TextView(this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			// Declared final so the click listener below keeps this task rather than the loop
			// variable.
			final TegjjkInfo tegjjkInfo = tegjjkInfoList.get(i);
			View resultItemView = LayoutInflater.from(this).inflate(R.layout.cutover_control_info_item, null);
			TextView resultTitleTextView = (TextView) resultItemView.findViewById(R.id.cutover_control_info_title_item_result_taskbm);
			resultTitleTextView.setText(tegjjkInfo.getTaskbm());
			resultTitleTextView = (TextView) resultItemView.findViewById(
					R.id.cutover_control_info_title_item_result_bm);
			resultTitleTextView.setText(tegjjkInfo.getBm());
			resultTitleTextView = (TextView) resultItemView.findViewById(
					R.id.cutover_control_info_title_item_result_mc);
			resultTitleTextView.setText(tegjjkInfo.getMc());

			resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			linearLayout.addView(hTextView);
			linearLayout.addView(resultItemView);

			resultItemView.setOnClickListener(new GjInfoItemOnClick(linearLayout,
					tegjjkInfo));
		}
	}
	
	/**
	 * Adds the column header row.
	 */
	private void addTitle(){
		TextView titleTextView = new TextView(this);
		View resultItemView = LayoutInflater.from(this).inflate(R.layout.cutover_control_info_title_item, null);
		TextView resultTitleTextView = (TextView)resultItemView.findViewById(R.id.cutover_control_info_title_item_taskbm);
		resultTitleTextView.setText("\u5272\u63a5\u4efb\u52a1");
		resultTitleTextView = (TextView)resultItemView.findViewById(R.id.cutover_control_info_title_item_bm);
		resultTitleTextView.setText("\u5149\u7f06\u7f16\u7801 ");
		resultTitleTextView = (TextView)resultItemView.findViewById(R.id.cutover_control_info_title_item_mc);
		resultTitleTextView.setText("\u5149\u7f06\u540d\u79f0 ");
		linearLayout.addView(resultItemView);
	}
	
	/**
	 * Loads the next page of tasks.
	 * @param view
	 */
	public void request_more(View view) {
		// This handler is bound to the thread that runs request_more, and it uses the same
		// delayed-post pattern as onCreate. nextPageClickRun closes the dialog opened here on
		// every path.
		Handler pageHandler = new Handler();
		DialogUtil.createProgressDialog(this, "\u6b63\u5728\u52a0\u8f7d\u4e0b\u4e00\u9875...", "\u6e29\u99a8\u63d0\u793a");
		try {
			PageRunnable pageRunnable = new PageRunnable();
			Thread t = new Thread() {
				public void run() {
					pageHandler.postDelayed(pageRunnable, 500);
				}
			};
			t.start();
		} catch (Exception E) {
		}
	}
	
	private class PageRunnable implements Runnable {
		public void run() {
			nextPageClickRun();
		}
	}
	
	public void nextPageClickRun(){
		// With counpage 3 and curpage 3, no request is made and the all-loaded alert is shown.
		// With curpage 2, page 3 is requested.
		if(curpage >= counpage){
			DialogUtil.oneAlertDialog(this, "\u6570\u636e\u5168\u90e8\u52a0\u8f7d\u5b8c!", "\u6e29\u99a8\u63d0\u793a", null, null);
			DialogUtil.cancelProgressDialog();
		} else {
			// Incremented before the request so the message asks for the next page. It is rolled
			// back below if that page fails or comes back empty.
			curpage += 1;
			QueryGjjkTaskActivityHandler activityHandler = new QueryGjjkTaskActivityHandler(this);
			QueryGjjkTaskActivityMessage activityMessage = new QueryGjjkTaskActivityMessage(curpage,pagesize);
			Message message = activityMessage.createMessage(this);
			activityHandler.handleMessage(message);
			activityHandler.getExp();
			String errorInfo = activityHandler.getError();
			List<TegjjkInfo> tegjjkInfoListNew = activityHandler.getTegjjkInfoList();
			// As in queryTaskList, an error suppresses the rows. The counter is rolled back so the
			// next tap requests the same page again.
			if(!ValueUtil.isEmpty(errorInfo)){
				DialogUtil.oneAlertDialog(this, "\u67e5\u8be2\u4efb\u52a1\u5217\u8868\u5931\u8d25+"+"\u201c" + errorInfo + "\u201d", "\u6e29\u99a8\u63d0\u793a", null, null);
				curpage -= 1;
			} else if(!ValueUtil.isEmpty(tegjjkInfoListNew)){
				// New rows go below the ones already on screen, because show never clears
				// linearLayout.
				show(tegjjkInfoListNew);
			} else {
				// Nothing loaded, stay on the previous page
				curpage -= 1;
			}
			DialogUtil.cancelProgressDialog();
		}
	}
	
	private class QueryTaskListRunnable implements Runnable {
		public void run() {
			queryTaskList();
		}
	}
	
	/*
	 * Opens the fibre details of the clicked task.
	 */
	private class GjInfoItemOnClick implements View.OnClickListener {
		private TegjjkInfo tegjjkInfo;
		/**
		 * This field is stored but not read by onClick.
		 */
		private LinearLayout linearLayout;

		public GjInfoItemOnClick(LinearLayout linearLayout, TegjjkInfo tegjjkInfo) {
			this.linearLayout = linearLayout;
			this.tegjjkInfo = tegjjkInfo;
		}

		public void onClick(View view) {
			DialogUtil.createProgressDialog(CutoverControlMainActivity.this, null, null);

			// Passes the task's code, name and glid along with two fixed arguments. The task
			// object itself is attached on the next line.
			GetGrByGlIdActivityHandler activityHandler = new GetGrByGlIdActivityHandler(CutoverControlMainActivity.this,tegjjkInfo.getBm(),(tegjjkInfo.getMc()),tegjjkInfo.getGlid(),"","100_02");
			activityHandler.setTegjjkInfo(tegjjkInfo);
			
			ActivityMessage activityMessage = new GetGrByGlIdActivityMessage(tegjjkInfo.getGlid());
			// Unlike the list queries, this request is not run inline but handed to an
			// ActivityThread together with the handler that will process it.
			ActivityThread activityThread = new ActivityThread(CutoverControlMainActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	
	
	/**
	 * Returns to the main screen.
	 */
	protected void backImgBtnClick(View view) {
		IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
		// If MainActivity is already in the back stack, the activities above it are finished and
		// the existing instance receives this intent rather than a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
