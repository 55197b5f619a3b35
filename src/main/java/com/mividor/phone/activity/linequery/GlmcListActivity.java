/*
 * Shows one page of cable entries (Glxx) passed in through the intent, each row a radio button
 * labelled with its name. When queryFlag is "1" and the first list holds at least pagesize
 * entries, a footer button fetches later pages. The fetch builds the request message on a worker
 * thread, then on the main thread passes it to GlActivityHandler and appends that handler's list
 * to the adapter. Tapping a row unchecks the previously chosen button, remembers the chosen name
 * and starts an ActivityThread that queries details for that entry's id. curpage, preSelectGlmc
 * and preSelectButton are shared between the loader, the adapter and the row listener.
 */
package com.mividor.phone.activity.linequery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GlxqActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GlActivityMessage;
import com.mividor.phone.message.linequery.GlxqActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Glxx;

import java.util.List;

/**
 * 光缆列表数据(分页)UI界面类
 *
 */
public class GlmcListActivity extends ActivityBase implements
		AbsListView.OnScrollListener {
	private ListView listView; // ListView控件
	private View loadMoreView; // 加载按钮布局组件
	private Button loadMoreButton; // 加载按钮
	/**
	 * Created when the activity is constructed, so its runnables run on the main thread; both the
	 * delayed page load and the UI update after a fetch are posted here.
	 */
	private Handler handler = new Handler(); // Handler对象

	private int curpage = 1; // 当前页码
	private String gl; // 光缆编码查询条件
	private String queryFlag; // 查询标志
	private String preSelectGlmc; // 先前光缆名称
	private int counpage; // 总页数
	private int pagesize = 100; // 每页显示数量

	private PaginationAdapter adapter; // 数据填充Adapter
	private List<Glxx> glxxList; // 光缆信息List
	private ActivityMessage activityMessage; // ActivityMessage对象
	private GlActivityHandler activityHandler; // ActivityHandler对象
	private RadioButton preSelectButton;

	/**
	 * 重载界面创建事件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the title text is already set while the base class's
		// onCreate runs.
		topTitleText = getString(R.string.linequery_glmclist);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_glmc_list_activity);

		initializeData();
		initializeView();
	}

	/**
	 * 页面传递数据初始化
	 */
	private void initializeData() {
		queryFlag = intent.getStringExtra("queryFlag");
		// Falls back to the field's current value, 0, when the extra is missing.
		counpage = intent.getIntExtra("counpage", counpage);
		// 光缆编码查询条件
		gl = intent.getStringExtra("gl");
		glxxList = (List<Glxx>) intent.getSerializableExtra("glxxList");

	}

	/**
	 * 页面控件初始化
	 */
	private void initializeView() {
		loadMoreView = this.getLayoutInflater().inflate(
				R.layout.app_listview_loadmore, null);
		loadMoreButton = (Button) loadMoreView
				.findViewById(R.id.loadMoreButton);
		// 按钮添加事件监听器
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				DialogUtil.createProgressDialog(
						GlmcListActivity.this, null, null);
				loadMoreButton.setText("正在加载中...");
				// The page load starts 2000 ms after the click. The progress
				// dialog and button text are shown first, and the dialog is cancelled only after
				// the list has been refreshed.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadMoreData();
					}
				}, 2000);
			}
		});



		// The footer check below depends on the list size: with pagesize 100, a first list of 100
		// or more entries gets the load button, while one of 40 entries does not.
		listView = (ListView) findViewById(R.id.linequery_glmc_list_ListView);
		// 查询标志为1且数据满一页时显示底部加载按钮
		if ("1".equals(queryFlag)
				&& glxxList.size() >= pagesize) {
			// 添加底部视图 必须在setAdapter前
			listView.addFooterView(loadMoreView);
		}
		// Must run before setAdapter; if the intent carried no list, adapter stays null and the
		// list view is given no adapter.
		initializeAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	/**
	 * 滚动状态改变事件
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 滚动事件
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 初始化数据填充Adapter
	 */
	private void initializeAdapter() {
		// The curpage == 1 check limits adapter creation to the first page, so later pages are
		// appended to the same adapter rather than replacing it.
		if (glxxList != null && curpage == 1) {
			adapter = new PaginationAdapter(glxxList);
		}
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreData() {
		// Reached once the last page is already shown. For example, with counpage 3 the first
		// click loads page 2, the second loads page 3, and the third click lands here, removing
		// the footer and reporting that everything is loaded.
		if (curpage == counpage) {
			listView.removeFooterView(loadMoreView);
			DialogUtil.cancelProgressDialog();
			// 恢复按钮文本
			loadMoreButton.setText("查看更多...");
			Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		} else {
			// Incremented before the message and handler are built, so both request the next page
			// rather than the one already shown.
			this.curpage += 1;
			activityMessage = new GlActivityMessage(gl, curpage, pagesize);
			activityHandler = new GlActivityHandler(this, gl, curpage,
					pagesize, queryFlag);
			// createMessage runs on a worker thread, and the result is posted back to the
			// main-thread handler because the list and dialog can only be changed there.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Message message = activityMessage
							.createMessage(GlmcListActivity.this);
					handler.post(new Runnable() {
						@Override
						public void run() {
							activityHandler.doMessage(message);
							// After this, glxxList holds only the newly fetched page; the
							// accumulated rows live in the adapter's own list.
							glxxList = activityHandler.getGlxxlist();
							// Appends each entry of the new page after the existing rows; a null
							// page adds nothing, but the dialog is still cancelled and the button
							// text restored.
							adapter.addglsItemList(glxxList);
							adapter.notifyDataSetChanged();
							DialogUtil.cancelProgressDialog();
							// 恢复按钮文本
							loadMoreButton.setText("查看更多...");
						}
					});
				}
			}).start();
		}
	}

	/**
	 * PaginationAdapter适配器类
	 * 
	 */
	class PaginationAdapter extends BaseAdapter {
		List<Glxx> glxxitemsList; // 光缆信息List

		/**
		 * 构造函数
		 * 
		 * @param glxxList
		 */
		public PaginationAdapter(List<Glxx> glxxList) {
			// Keeps the list passed in, not a copy, so appending through this adapter also grows
			// the list first received from the intent.
			this.glxxitemsList = glxxList;
		}

		public int getCount() {
			return glxxitemsList.size();
		}

		public Object getItem(int position) {
			return glxxitemsList.get(position);

		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * 重载view布局填充事件
		 */
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.linequery_glmc_list_items, null);
			}
			RadioButton r = (RadioButton) view
					.findViewById(R.id.linequery_glmc_radiobutton);
			// Recycled row views keep their old checked state and listener, so both are reset for
			// the row now being bound.
			r.setChecked(false);
			r.setText(glxxitemsList.get(position).getGlmc());
			r.setTextColor(Color.parseColor("#000000"));
			r.setOnClickListener(new GlmcOnClickListener(
					glxxitemsList.get(position), r));
			// Selection is restored by name rather than by position, so the chosen row stays
			// checked after scrolling recycles its view, and preSelectButton is moved to the view
			// now showing it.
			if (r.getText().equals(preSelectGlmc)) {
				// 行视图可能被复用, 选中当前行并记录
				r.setChecked(true);
				preSelectButton = r;
			}
			return view;
		}

		public void addglsItem(Glxx glsitem) {
			glxxitemsList.add(glsitem);
		}

		/**
		 * 添加指定的光缆信息List到glxxitemsList中
		 * 
		 * @param glxxList
		 */
		public void addglsItemList(List<Glxx> glxxList) {
			if (glxxList != null) {
				Glxx glxxitem;
				for (int i = 0; i < glxxList.size(); i++) {
					glxxitem = new Glxx();
					glxxitem = glxxList.get(i);
					glxxitemsList.add(glxxitem);
				}
			}
		}

		public List<Glxx> getGlxxitemsList() {
			return this.glxxitemsList;
		}
	}

	/**
	 * 光缆名称OnClickListener
	 */
	private class GlmcOnClickListener implements View.OnClickListener {
		private Glxx glxx;
		private RadioButton r;

		public GlmcOnClickListener(Glxx glxx, RadioButton r) {
			this.glxx = glxx;
			this.r = r;
		}

		@Override
		public void onClick(View v) {
			// 显示进度对话框
			DialogUtil.createProgressDialog(
					GlmcListActivity.this, null, null);
			// Only one button is tracked, so unchecking the previous one before recording the new
			// one keeps at most one visibly checked through this listener.
			if (preSelectButton != null) {
				preSelectButton.setChecked(false);
			}
			preSelectButton = r;
			preSelectGlmc = glxx.getGlmc();
			String glid = glxx.getGlid();
			ActivityHandler glxqactivityHandler = new GlxqActivityHandler(
					GlmcListActivity.this, glid);
			ActivityMessage glxqactivityMessage = new GlxqActivityMessage(glid);
			ActivityThread activityThread = new ActivityThread(
					GlmcListActivity.this, glxqactivityHandler,
					glxqactivityMessage);
			// The request is sent with the tapped entry's glid; the progress dialog opened above
			// is not closed in this class.
			activityThread.start();

		}

	}

}
