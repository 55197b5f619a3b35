/*
 * Shows a device's panel entries, which arrive as a list in the launching intent, in a list that
 * pages through them in memory. The adapter starts with the first page. Each click on the footer
 * button appends one more page after a two-second delay. Each row has an A-side and a B-side text
 * view. A click on either starts a background query: the A-side queries its wiring area's usage,
 * the B-side queries by device code. A long press on either opens a copy/locate dialog. `curpage`,
 * `counpage` and the full list are shared between `onCreate`, `loadMoreData` and the adapter.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetGrByDevidAndJxgqActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetGrByDevidAndJxgqActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.Cdxx;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll callbacks are registered in onCreate, but paging is driven only by the footer button.
 */
public class GMbActivity extends ActivityBase implements
		AbsListView.OnScrollListener {

	private ListView listView;
	private Button loadMoreButton;
	private PaginationAdapter adapter;
	private View loadMoreView;
	/**
	 * Created during construction on the main thread, so posted runnables also run there, where
	 * adapter changes and notifyDataSetChanged belong.
	 */
	private Handler handler = new Handler();
	/**
	 * Full list from the intent. It must be present, because onCreate calls size() on it before
	 * any null check.
	 */
	private List<Cdxx> cdxxList;
	/**
	 * Reused buffer for one page. It is cleared before each fill, which works because the adapter
	 * copies its references into its own list.
	 */
	private List<Cdxx> tempList = new ArrayList<Cdxx>();
	private DzInfo dzInfo;
	/**
	 * One-based count of pages already handed to the adapter.
	 */
	private int curpage = 1;//当前页
	private int pagesize = 14;//每页需要显示的条数
	
	/**
	 * Total pages, rounded up. For example, 30 items gives 30 % 14 = 2, so 30 / 14 + 1 = 3 pages,
	 * while 28 items gives exactly 2 and 0 items gives 0.
	 */
	private int counpage;
	
	@Override
	protected void backImgBtnClick(View view) {
		this.intent = new IntentBase(GMbActivity.this, MainActivity.class,
				cfg, user);
		// Brings an existing MainActivity forward instead of creating another one; this activity
		// stays in the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//已存在则移到前台
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_entity_devmb_activity);

		this.dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		this.cdxxList = (List<Cdxx>) intent.getSerializableExtra("cdxxList");
		
		//算出需要多少页
		if (cdxxList.size() % pagesize == 0) {
			counpage = cdxxList.size() / pagesize;
		} else {
			counpage = cdxxList.size() / pagesize + 1;
		}
		
		TextView devmbTextView = (TextView) findViewById(R.id.linequery_entity_devbm);
		devmbTextView.setText(dzInfo.getDevBm() + "的面板信息");

		loadMoreView = getLayoutInflater().inflate(
				R.layout.app_listview_loadmore, null);// 查看更多
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.createProgressDialog(GMbActivity.this, null,null);
				loadMoreButton.setText("正在加载中...");
				// 两秒后加载
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// The button text is restored whether or not a page was added.
						loadMoreData();
						adapter.notifyDataSetChanged();
						DialogUtil.cancelProgressDialog();
						loadMoreButton.setText("查看更多...");
					}
				}, 2000);// 2000毫秒延时
			}
		});
		listView = (ListView) findViewById(R.id.linequery_entity_devmb_list_ListView);
		// With one page or fewer, no footer is added, so loadMoreData can never be reached.
		if(counpage>1)
		{
			listView.addFooterView(loadMoreView);// 添加到的listView底部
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

	/**
	 * Only builds the adapter for the first page. onCreate calls it once, before setAdapter.
	 */
	private void initializeAdapter() {
		if (cdxxList != null && curpage == 1) {
			adapter = new PaginationAdapter();
		}
	}

	/**
	 * Appends the page after curpage, or ends paging. With 30 items, the first call adds indices
	 * 14 to 27 and the second adds 28 and 29. The footer is removed only on the following click,
	 * when curpage equals counpage.
	 */
	private void loadMoreData() {
		if(curpage == counpage)
		{
			// 数据全部加载完  
			listView.removeFooterView(loadMoreView);// 删除底部视图  
			Toast.makeText(GMbActivity.this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		}else{
			DialogUtil.createProgressDialog(this, null, null);
			//取下一页的数据，不超过总条数
			tempList.clear();
			
			for (int i = 0; i < pagesize; i++) {
				Cdxx cdxxitem = new Cdxx();
				// Zero-based index into the full list. Because curpage is one-based, page n starts
				// at n * 14.
				int serial = curpage*pagesize+i;
				
				// The last page may be short, so copying stops at the list's end.
				if(serial>=cdxxList.size())
				{
					break;
				}
				
				Cdxx cdxx = cdxxList.get(serial);
				cdxxitem = cdxx;
				tempList.add(cdxxitem);
			}
			
			curpage++;//页码++，跳转到下一页
			// 直接在已有adapter上进行数据追加
			adapter.addglsItemList(tempList);
		}
	}

	/**
	 * Holds only the rows loaded so far; getCount grows one page at a time.
	 */
	class PaginationAdapter extends BaseAdapter {

		List<Cdxx> cdxxitemsList = new ArrayList<Cdxx>();

		/**
		 * Copies at most the first 14 entries, or fewer when the full list is shorter.
		 */
		public PaginationAdapter() {

			for (int i = 0; i < pagesize&&i<cdxxList.size(); i++) {
				Cdxx cdxxitem = new Cdxx();
				Cdxx cdxx = cdxxList.get(i);
				cdxxitem = cdxx;
				cdxxitemsList.add(cdxxitem);
			}
		}

		@Override
		public int getCount() {
			return cdxxitemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return cdxxitemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows get fresh text and listeners on every call, so each click acts on the
		 * current position's entry and not the row's earlier one.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// 没有可复用的视图时新建
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.linequery_entity_devmb_list_items, null);
			}

			TextView adxxTextView = (TextView) view
					.findViewById(R.id.linequery_entity_debmb_adxx);
			adxxTextView.setText(cdxxitemsList.get(position).getAdjxgq());
			adxxTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			// The long-press locate action uses the A-side device code, while the visible text is
			// the wiring area.
			adxxTextView.setOnLongClickListener(new DevOnLongClickListener(
					cdxxitemsList.get(position).getAdsbbm()));
			adxxTextView
					.setOnClickListener(new AdDevOnClickListener(dzInfo,
							cdxxitemsList.get(position).getAdjxgq(), cdxxitemsList.get(position)
									.getBdsbid()));

			TextView bdxxTextView = (TextView) view
					.findViewById(R.id.linequery_entity_debmb_bdxx);
			// Displays as code(area). A long-press copy therefore copies this combined text, but
			// locate uses only the code.
			bdxxTextView.setText(cdxxitemsList.get(position).getBdsbbm() + "("
					+ cdxxitemsList.get(position).getBdjxgq() + ")");
			bdxxTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			bdxxTextView.setOnClickListener(new DevOnClickListener(
					cdxxitemsList.get(position).getBdsbbm()));
			bdxxTextView.setOnLongClickListener(new DevOnLongClickListener(
					cdxxitemsList.get(position).getBdsbbm()));

			return view;
		}

		public void addglsItem(Cdxx glsitem) {
			cdxxitemsList.add(glsitem);
		}

		/**
		 * Copies references one by one, so clearing the caller's list afterwards leaves these rows
		 * intact.
		 */
		public void addglsItemList(List<Cdxx> cdxxList) {
			if (cdxxList != null) {
				for (int i = 0; i < cdxxList.size(); i++) {
					Cdxx cdxxitem = new Cdxx();
					Cdxx cdxx = cdxxList.get(i);
					cdxxitem = cdxx;
					cdxxitemsList.add(cdxxitem);
				}
			}
		}

		/**
		 * Returns the live list, not a copy.
		 */
		public List<Cdxx> getCdxxitemsList() {
			return cdxxitemsList;
		}
	}

	/** 按设备编码查询 */
	private class DevOnClickListener implements View.OnClickListener {
		private String devbm;

		public DevOnClickListener(String devbm) {
			this.devbm = devbm;
		}

		/**
		 * Shows a progress dialog, then runs the device-code query on an ActivityThread, so the
		 * click handler returns immediately.
		 */
		@Override
		public void onClick(View v) {			
			DialogUtil.createProgressDialog(GMbActivity.this, null,null);
			ActivityHandler handler = new DzActivityHandler(GMbActivity.this,
					"1");
			ActivityMessage message = new DzActivityMessage(devbm, "1");
			ActivityThread thread = new ActivityThread(GMbActivity.this,
					handler, message);
			thread.start();
		}
	}

	/** 查询设备该接线格区的使用情况 */
	public class AdDevOnClickListener implements View.OnClickListener {
		private DzInfo dzInfo;
		private String jxgq;
		private String bdSbid;

		AdDevOnClickListener(DzInfo dzInfo, String jxgq, String bdSbid) {
			this.dzInfo = dzInfo;
			this.jxgq = jxgq;
			this.bdSbid = bdSbid;
		}

		/**
		 * The request uses the panel device's id and the clicked wiring area. The B-side id is
		 * given only to the handler.
		 */
		@Override
		public void onClick(View v) {
			String loadMessage = "正在查询 " + this.dzInfo.getDevBm() + " 的" + jxgq
					+ "使用情况...";
			DialogUtil.createProgressDialog(GMbActivity.this, loadMessage,null);

			ActivityHandler handler = new GetGrByDevidAndJxgqActivityHandler(
					GMbActivity.this, this.dzInfo, jxgq, this.bdSbid);
			ActivityMessage message = new GetGrByDevidAndJxgqActivityMessage(
					this.dzInfo.getDevId(), jxgq);
			ActivityThread thread = new ActivityThread(GMbActivity.this,
					handler, message);
			thread.start();
		}
	}

	private class DevOnLongClickListener implements View.OnLongClickListener {

		private String devbm;

		public DevOnLongClickListener(String devbm) {
			this.devbm = devbm;
		}

		/**
		 * Offers two items: copy, which takes the view's displayed text, and locate, which takes
		 * the code captured at bind time.
		 */
		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> itemList = new ArrayList<DialogLongClickItem>();

			// 拷贝
			itemList.add(LongClickDialog.getCopyDialogLongClickItem(
					GMbActivity.this, ((TextView) view).getText().toString()));

			// 定位
			DialogLongClickItem locatEntityDlgItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
					"定位");
			IDialogLongClickItemListener locatEntityDlgListener = new LocatEntityDialogLongClickItemListener(
					this.devbm);
			locatEntityDlgItem.setListener(locatEntityDlgListener);
			itemList.add(locatEntityDlgItem);

			DialogUtil
					.longClickDialog(GMbActivity.this, null, "设备编码", null,
							itemList);
			// Returning true consumes the long press, so the click listener does not also fire on
			// release.
			return true;
		}
	}

	private class LocatEntityDialogLongClickItemListener implements
			IDialogLongClickItemListener {
		private String bm;

		public LocatEntityDialogLongClickItemListener(String bm) {
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int itemId,
				String itemTitle, AdapterView<?> parent, View view, int position,
				long id) {
			// The position query runs only when the map has been set up; otherwise an alert about
			// the Android version is shown.
			if (LocationCfg.isInitMap()) {
				DialogUtil.createProgressDialog(GMbActivity.this, "正在查询" + this.bm + " 位置...",null);
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(this.bm);
				locatDev.setDgFlag("1");
				ActivityHandler handler = new GetPositionByEntityIdActivityHandler(
						GMbActivity.this, locatDev);
				ActivityMessage message = new GetPositionByEntityIdActivityMessage("", bm);
				ActivityThread thread = new ActivityThread(GMbActivity.this,
						handler, message);
				thread.start();
			} else {
				DialogUtil
						.oneAlertDialog(
								GMbActivity.this,
								"您的Android系统版本("
										+ PhoneSystemServiceUtil
												.getAndroidVersion()
										+ ")过低, 2.3及以上版本才支持地图功能...",
								"温馨提示", null, null);
			}
		}
	}
}
