/*
 * Shows a paged list of Dlxx cable names, starting from the "dlxxList" page and the "countpage"
 * total passed in the intent. A "load more" footer is shown only when the first page is full.
 * Pressing it fetches the next page on a worker thread and appends the result on the main thread.
 * Choosing an entry starts a detail query through DlxqActivityHandler and DlxqActivityMessage for
 * its dlid, and the chosen name is remembered so recycled rows re-check it while scrolling.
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
import com.mividor.phone.handler.linequery.DlActivityHandler;
import com.mividor.phone.handler.linequery.DlxqActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DlActivityMessage;
import com.mividor.phone.message.linequery.DlxqActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Dlxx;

import java.util.List;

/**
 * 电缆名称分页列表
 * 
 */

public class DlmcListActivity extends ActivityBase implements
		AbsListView.OnScrollListener {

	private String dl;
	private int countpage;
	private List<Dlxx> dlxxList;
	/**
	 * curpage is the number of the last loaded page, counting from 1.
	 */
	private int curpage = 1;
	private int pagesize = 100;
	private Button loadMoreButton;
	private ListView listView;
	private View loadMoreView;
	private PaginationAdapter adapter;
	private RadioButton preSelectButton;
	private String preSelectDlmc;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.topTitleText = getString(R.string.linequery_dlmclist);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_dlmc_list_activity);

		// Without the extra, countpage falls back to its field default of 0.
		countpage = intent.getIntExtra("countpage", countpage);
		dl = intent.getStringExtra("dl");
		dlxxList = (List<Dlxx>) intent.getSerializableExtra("dlxxList");
		loadMoreView = getLayoutInflater().inflate(
				R.layout.app_listview_loadmore, null);
		loadMoreButton = (Button) loadMoreView
				.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 进度条
				DialogUtil.createProgressDialog(DlmcListActivity.this, null,
						null);
				loadMoreButton.setText("正在加载中...");
				// The 200 ms delay lets the new button label and the dialog appear first; the dialog
				// is cancelled once the list has been refreshed.
				handler.postDelayed(new Runnable() {
					public void run() {
						loadMoreData();
					}
				}, 200);

			}
		});

		listView = (ListView) findViewById(R.id.linequery_dlmc_list_ListView);
		// A first page shorter than pagesize gets no footer, so no further page can be requested.
		if (dlxxList != null && dlxxList.size() >= pagesize) {
			listView.addFooterView(loadMoreView); // 设置列表底部视图
		}
		initializeAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void initializeAdapter() {
		// When dlxxList is null no adapter is created, and setAdapter then receives null.
		if (dlxxList != null && curpage == 1) {
			adapter = new PaginationAdapter(dlxxList);
		}
	}

	private void loadMoreData() {
		int numberOfItems = curpage;
		// With countpage 3, the presses that load pages 2 and 3 request data; the next press lands
		// here, removes the footer and reports that everything has loaded.
		if (numberOfItems == countpage) {
			listView.removeFooterView(loadMoreView);
			// 进度条消失
			DialogUtil.cancelProgressDialog();
			loadMoreButton.setText("查看更多...");
			Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		} else {
			final int nextPage = curpage + 1;

			final ActivityMessage activityMessage = new DlActivityMessage(dl,
					nextPage, pagesize);
			final DlActivityHandler activityhandler = new DlActivityHandler(this, dl,
					nextPage, pagesize);
			// The message is built on a worker thread and handled on the main thread.
			new Thread(new Runnable() {
				public void run() {
					// createMessage runs on the worker thread; only the handling posted below
					// touches views and adapter state.
					final Message message = activityMessage.createMessage(DlmcListActivity.this);
					handler.post(new Runnable() {
						public void run() {
							activityhandler.doMessage(message);
							// dlxxList now holds only the page just loaded, while the adapter
							// keeps the accumulated list.
							dlxxList = activityhandler.getDlxxList();
							adapter.adddlsItemList(dlxxList);
							// curpage advances only after the page has been appended, so a new
							// load always requests the page after the last one shown.
							curpage = nextPage;
							adapter.notifyDataSetChanged();
							// 进度条消失
							DialogUtil.cancelProgressDialog();
							loadMoreButton.setText("查看更多...");
						}
					});
				}
			}).start();
		}
	}

	class PaginationAdapter extends BaseAdapter {
		List<Dlxx> dlxxitemsList;

		@Override
		public int getCount() {
			return dlxxitemsList.size();
		}

		/**
		 * The adapter keeps the list it is given and appends later pages to that same list, so the
		 * first-page list from the intent grows.
		 */
		public PaginationAdapter(List<Dlxx> dlxxList) {
			this.dlxxitemsList = dlxxList;
		}

		@Override
		public Object getItem(int position) {
			return dlxxitemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.linequery_dlmc_list_items, null);
			}
			RadioButton r = (RadioButton) view
					.findViewById(R.id.linequery_dlmc_radiobutton);
			// Rows are recycled, so the checked state is cleared on every bind and restored below
			// only for the remembered name.
			r.setChecked(false);
			r.setText(Html.fromHtml(dlxxitemsList.get(position).getDlmc()
					+ "<font color='red'>(" + dlxxitemsList.get(position).getDllevel()
					+ ")</font>"));
			r.setTextColor(Color.parseColor("#000000"));
			r.setOnClickListener(new DlRbtnOnClickListener(dlxxitemsList
					.get(position), r));

			// Matching is by name, so several entries with the same dlmc would all show as
			// checked.
			if (dlxxitemsList.get(position).getDlmc().equals(preSelectDlmc)) {
				preSelectButton = r;
				r.setChecked(true);
			}

			return view;
		}

		public void adddlsItemList(List<Dlxx> dlxxList) {
			if (dlxxList != null) {
				for (int i = 0; i < dlxxList.size(); i++) {
					Dlxx dlxxitem = new Dlxx();
					dlxxitem = dlxxList.get(i);
					dlxxitemsList.add(dlxxitem);
				}
			}
		}

		public List<Dlxx> getDlxxitemsList() {
			return this.dlxxitemsList;
		}
	}

	private class DlRbtnOnClickListener implements View.OnClickListener {
		private Dlxx dlxx;
		private RadioButton r;

		public DlRbtnOnClickListener(Dlxx dlxx, RadioButton r) {
			this.dlxx = dlxx;
			this.r = r;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DlmcListActivity.this, null, null);
			// Rows are inflated separately rather than grouped in a RadioGroup, so the old
			// selection is cleared by hand before the new one is recorded.
			if (preSelectButton != null) {
				preSelectButton.setChecked(false);
			}
			preSelectButton = r;
			preSelectDlmc = dlxx.getDlmc();

			String dlid = dlxx.getDlid();

			ActivityHandler dlxqactivityHandler = new DlxqActivityHandler(
					DlmcListActivity.this, dlid);
			ActivityMessage dlxqavitymessage = new DlxqActivityMessage(dlid);
			ActivityThread activityThread = new ActivityThread(
					DlmcListActivity.this, dlxqactivityHandler, dlxqavitymessage);
			// The progress dialog opened above stays open while DlxqActivityHandler handles the
			// result.
			activityThread.start();
		}
	}
}
