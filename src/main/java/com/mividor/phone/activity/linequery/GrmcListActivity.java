/*
 * Shows optical paths as a paged list of radio buttons. The first page and the total page count
 * come from intent extras. The footer button posts loadMoreData 200 ms later. That method builds
 * the next page's message on a new thread, then posts it back to the main-thread handler, which
 * processes it and appends the rows to the adapter. curpage counts pages loaded so far. Picking a
 * row unchecks the previous one, remembers the chosen name and starts a GrActivityHandler query.
 * getView uses that name to re-check the matching row whenever rows are rebound.
 */
package com.mividor.phone.activity.linequery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.linequery.GrmcListActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.linequery.GrmcListActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Gr;

import java.util.List;

public class GrmcListActivity extends ActivityBase implements AbsListView.OnScrollListener {

	/**
	 * ListView控件
	 */
	private ListView listView;

	/** 当前页 */
	private int curpage = 1;

	/** 总页数 */
	private int counpage;

	/**
	 * Created during activity construction on the main thread, so runnables posted to it run
	 * there.
	 */
	private Handler handler = new Handler();

	/** 每页提取记录数 */
	private int pagesize = 100;

	/** 线对应的光路 */
	private List<Gr> grList;

	/** 加载更多视图 */
	private View loadMoreView;

	/** 加载更多按钮 */
	private Button loadMoreButton;

	/** ListView适配器 */
	private PaginationAdapter adapter;

	/**
	 * Query term sent with every further page request, to both the message and the handler.
	 */
	private String gr;

	/** 之前选择的按钮 */
	private RadioButton preSelectButton;

	/**
	 * getView compares each row's name against this value, so the selection survives view
	 * recycling and the list growing.
	 */
	private String preSelectGrmc;

	/** 光路列表查询的方式 */
	private String grQueryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_grmc_list_activity);

		// Falls back to the field's current value, 0, when the extra is missing.
		this.counpage = intent.getIntExtra("counpage", counpage);
		this.gr = this.intent.getStringExtra("gr");

		// 光路列表
		grList = (List<Gr>) intent.getSerializableExtra("grList");
		
		// 获取查询的类型
		grQueryType = this.intent.getStringExtra("grQueryType");
		
		// ListView加载更多按钮
		loadMoreView = getLayoutInflater().inflate(
				R.layout.app_listview_loadmore, null);

		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.createProgressDialog(GrmcListActivity.this, null, null);
				// 延时加载更多数据
				loadMoreButton.setText("正在加载中...");
				// The 200 ms delay gives the button text and dialog a chance to draw; the dialog is
				// cancelled once the list has been refreshed.
				handler.postDelayed(new Runnable() {
					public void run() {
						loadMoreData();
					}
				}, 200);
			}
		});
		
		// 初始化光路列表
		listView = (ListView) findViewById(R.id.linequery_grmc_list_ListView);
		// 数据满一页时显示“加载更多”按钮
		if (grList != null && grList.size() >= pagesize) {
			// The footer appears only when the first page is full: 100 rows show it, 99 do not.
			listView.addFooterView(loadMoreView);
		}

		// 填充数据
		initializeAdapter();
		// initializeAdapter only builds an adapter when the list exists and curpage is still 1.
		listView.setAdapter(this.adapter);
		listView.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动事件什么都不做
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动，移动事件什么都不做
	}

	/**
	 * 初始化光路列表
	 */
	private void initializeAdapter() {
		// Wraps the intent's list object itself, so later pages are appended to that same list.
		if (this.grList != null && this.curpage == 1) {
			adapter = new PaginationAdapter(grList);
		}
	}

	/**
	 * 点击查询更多
	 */
	private void loadMoreData() {
		// Reached once the last page has been loaded. With counpage 3, the first two clicks load
		// pages 2 and 3, and the third click removes the footer and shows the toast.
		if (curpage == counpage) {
			listView.removeFooterView(loadMoreView); // 移除
			DialogUtil.cancelProgressDialog();
			loadMoreButton.setText("查看更多...");
			// 加载完提示
			Toast.makeText(GrmcListActivity.this, "数据全部加载完!", Toast.LENGTH_LONG)
					.show();
		} else {
			// 当前页加一
			this.curpage++;
			// 创建消息
			final ActivityMessage activityMessage = new GrmcListActivityMessage(
					gr, this.curpage, this.pagesize, grQueryType);
			// 创建活动业务处理对象
			final GrmcListActivityHandler activityHandler = new GrmcListActivityHandler(this,
					gr, this.curpage, this.pagesize, grQueryType);
			// The page is fetched on a worker thread and shown on the main thread.
			new Thread(new Runnable() {
				public void run() {
					// Only building the message runs on the worker thread. Everything that touches
					// the adapter or views is posted back.
					final Message message = activityMessage.createMessage(GrmcListActivity.this);
					handler.post(new Runnable() {
						public void run() {
							// doMessage and the adapter changes run on the main thread, where list
							// data and views must be changed.
							activityHandler.doMessage(message);
							// grList now points at the new page only; the adapter keeps the
							// growing combined list.
							grList = activityHandler.getGrlist();
							adapter.addglsItemList(grList);
							adapter.notifyDataSetChanged();
							DialogUtil.cancelProgressDialog();
							loadMoreButton.setText("查看更多...");
						}
					});
				}
			}).start();
		}
	}

	/**
	 * 光路选择监听器类
	 * 
	 */
	private class GrRbtnOnClickListener implements View.OnClickListener {

		private Gr gr;

		private RadioButton r;

		public GrRbtnOnClickListener(Gr gr, RadioButton r) {
			// Each row gets its own listener, holding that row's item and button.
			this.gr = gr;
			this.r = r;
		}

		/**
		 * The progress dialog is created before the previous button is unchecked and the new
		 * selection is recorded.
		 */
		@Override
		public void onClick(View v) {
			// 创建一个等待框
			DialogUtil.createProgressDialog(GrmcListActivity.this, null, null);
			// 选择后，清除保留的preSelectButton选择按钮
			if (preSelectButton != null) {
				// Keeps a single radio button checked across separately built rows.
				preSelectButton.setChecked(false);
			}
			// 定义preSelectButton,选择光路按钮
			preSelectButton = r;
			// 定义preSelectGrmc,选择的光路名称
			preSelectGrmc = gr.getGrmc();

			// 光路编码
			String grbm = gr.getGrbm();

			// 定义调用工厂方法的对象
			ActivityHandler activityHandler = new GrActivityHandler(GrmcListActivity.this, grbm);
			// 创建消息
			ActivityMessage activityMessage = new GrActivityMessage(grbm);
			// 光路查询线程
			ActivityThread activityThread = new ActivityThread(GrmcListActivity.this, activityHandler, activityMessage);
			// 开启线程
			activityThread.start();
		}
	}

	/**
	 * ListView的适配器
	 */
	class PaginationAdapter extends BaseAdapter {
		/**
		 * Holds the list passed in, not a copy. Appending here changes the caller's list too.
		 */
		List<Gr> gritemsList;

		public PaginationAdapter(List<Gr> gritemsList) {
			this.gritemsList = gritemsList;
		}

		@Override
		public int getCount() {
			return gritemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return gritemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 复用或加载列表项布局
			if (convertView == null) {
				// New rows are inflated only when there is no recycled view to reuse.
				convertView = getLayoutInflater().inflate(
						R.layout.linequery_grmc_list_items, null);
			}

			// 单选按钮
			RadioButton r = (RadioButton) convertView
					.findViewById(R.id.linequery_grmc_radiobutton);
			// Clears any check a recycled view carried over from another row.
			r.setChecked(false);

			// Every query type shows the path code in red. What follows in brackets depends on the
			// type: the name, the getOldbm value or the getZxbm value. For any other type, the
			// text is not set here.
			if ("光路编码".equals(grQueryType)) {
				r.setText(Html.fromHtml(
						"<font color='red'>"
								+ gritemsList.get(position).getGrbm()
								+ "</font>"
								+ "(" + gritemsList.get(position).getGrmc() + ")"));
			} else if ("原光路编码".equals(grQueryType)) {
				r.setText(Html.fromHtml(
						"<font color='red'>"
								+ gritemsList.get(position).getGrbm()
								+ "</font>"
								+ "(" + gritemsList.get(position).getOldbm() + ")"));
			} else if ("专线编码".equals(grQueryType)) {
				r.setText(Html.fromHtml(
						"<font color='red'>"
								+ gritemsList.get(position).getGrbm()
								+ "</font>"
								+ "(" + gritemsList.get(position).getZxbm() + ")"));
			}
			
			r.setTextColor(Color.parseColor("#000000"));

			// 监听单项选择button
			r.setOnClickListener(new GrRbtnOnClickListener(gritemsList
					.get(position), r));
			// 下次跳转回来，显示上次选择的button为选中状态
			if (preSelectGrmc != null && preSelectGrmc.equals(gritemsList.get(position).getGrmc())) {
				// Re-checks the row whose name matches the remembered selection. It also updates
				// preSelectButton so the next pick unchecks this view.
				r.setChecked(true);
				preSelectButton = r;
			}

			return convertView;
		}

		public void addglsItem(Gr glsitem) {
			this.gritemsList.add(glsitem);
		}

		/**
		 * Accepts null and then does nothing, otherwise appends the items in order.
		 */
		public void addglsItemList(List<Gr> gritemsList) {
			if (gritemsList != null) {
				for (int i = 0; i < gritemsList.size(); i++) {
					Gr gritem = gritemsList.get(i);
					this.gritemsList.add(gritem);
				}
			}
		}

		public List<Gr> getGritemsList() {
			return this.gritemsList;
		}
	}
}
