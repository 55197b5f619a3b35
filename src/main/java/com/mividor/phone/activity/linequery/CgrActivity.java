/*
 * Lists the Gr items passed in the "cgrList" intent extra, each row showing its code in red
 * followed by its name. Tapping a row shows a progress dialog and starts an ActivityThread that
 * pairs a YwActivityHandler with a YwActivityMessage built from the item's grbm. A long press
 * opens a dialog whose only action copies the row's text. The back button returns to MainActivity
 * instead of the previous screen.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.YwActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.YwActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.linequery.Gr;

import java.util.ArrayList;
import java.util.List;

/**
 * 子光路列表
 */
public class CgrActivity extends ActivityBase {
	private List<Gr> cgrList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.topTitleText = getString(R.string.linequery_cgr);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gr_cgr_activity);

		// The extra may be absent; getCount and getItem treat a null list as empty, so the screen
		// then shows no rows.
		cgrList = (List<Gr>) intent.getSerializableExtra("cgrList");

		ListViewAdapter listViewAdapter = new ListViewAdapter();
		listViewAdapter.notifyDataSetChanged();

		// 绑定数据到界面控件
		final ListView listView = (ListView) findViewById(R.id.linequery_gr_cgr_activity_listview);
		listView.setAdapter(listViewAdapter);

		// 选择某个列表项
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DialogUtil.createProgressDialog(CgrActivity.this, null, null);
				// 展现选择内容
				Gr cgr = (Gr) parent.getItemAtPosition(position);
				// 创建Handler
				ActivityHandler handler = new YwActivityHandler(
						CgrActivity.this);
				// 创建ActivityMessage
				ActivityMessage message = new YwActivityMessage(cgr.getGrbm());
				// 创建并启动线程
				ActivityThread activityThread = new ActivityThread(
						CgrActivity.this, handler, message);
				// The progress dialog opened above is not dismissed here; the query result is
				// handled by YwActivityHandler.
				activityThread.start();
			}
		});

		listView.setOnItemLongClickListener(new ListViewItemLongClickListener());
	}

	/**
	 * 返回主界面
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// With FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP, a MainActivity already in the
		// task has every activity above it finished and receives this intent through onNewIntent
		// rather than being recreated.
		IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	private class ListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cgrList == null ? 0 : cgrList.size();
		}

		@Override
		public Object getItem(int position) {
			return cgrList == null ? null : cgrList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, which is harmless because the click handlers look items up
			// by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// when first time to load
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(CgrActivity.this);
				// Inflation only happens when the ListView offers no recycled row; a recycled row
				// keeps its layout and has its text overwritten below.
				convertView = inflater.inflate(
						R.layout.app_listview_item_onlyone_text, null);
			}

			// set object for a view
			Gr cgr = cgrList.get(position);
			TextView textView = (TextView) convertView
					.findViewById(R.id.app_listview_item_onlyone_text);		
			// For grbm "A1" and grmc "Main", the row reads "(A1)" in red followed by "Main".
			textView.setText(Html.fromHtml("<font color='red'>("
					+ cgr.getGrbm() + ")</font>" + cgr.getGrmc()));

			return convertView;
		}
	}

	private class ListViewItemLongClickListener implements
			AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The copied text is the rendered row text without the font markup, for example
			// "(A1)Main".
			TextView textView = (TextView) view
					.findViewById(R.id.app_listview_item_onlyone_text);

			// 初始化操作
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			dialogLongClickItemList.add(LongClickDialog
					.getCopyDialogLongClickItem(CgrActivity.this, textView
							.getText().toString()));

			DialogUtil.longClickDialog(CgrActivity.this, null, "子光路", null,
					dialogLongClickItemList);
			// Returning true consumes the long press, so onItemClick does not also fire and start
			// a query.
			return true;
		}
	}
}
