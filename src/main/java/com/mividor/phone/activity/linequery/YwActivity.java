/*
 * Lists the entries of two serializable lists from the launching intent in one ListView: a "电路编号"
 * header row followed by each Dlbh's getDlbh() value, then a "业务号码" header row followed by each
 * YwCode's getYwCode() value. setData flattens both lists into listViewData. The adapter renders
 * those rows, and the long-click listener uses the same rows to tell which section a pressed row
 * is in. A long press opens DialogUtil.longClickDialog with one item from
 * LongClickDialog.getCopyDialogLongClickItem, built from the row's text and titled after its
 * section.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.linequery.Dlbh;
import com.mividor.phone.vo.service.linequery.YwCode;

import java.util.ArrayList;
import java.util.List;

/**
 * [业务编号]
 **/
public class YwActivity extends ActivityBase {

	private List<Dlbh> dlbhList;
	private List<YwCode> ywCodeList;
	private List<String> listViewData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.topTitleText = getString(R.string.linequery_yw);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gr_yw_activity);
		dlbhList = (List<Dlbh>) intent.getSerializableExtra("dlbhList");
		ywCodeList = (List<YwCode>) intent.getSerializableExtra("ywCodeList");

		setData();
		ListViewAdapter listViewAdapter = new ListViewAdapter();
		listViewAdapter.notifyDataSetChanged();
		ListView listView = (ListView) this
				.findViewById(R.id.linequery_gr_yw_activity_listview);
		listView.setAdapter(listViewAdapter);
		listView.setOnItemLongClickListener(new ListViewItemLongClickListener());

	}

	/**
	 * [设置数据到listview里去]
	 **/
	private void setData() {
		// A section is added only when its list is non-null and non-empty, so an empty list gets
		// no header, and with both empty the ListView has no rows. Example: 2 Dlbh and 3 YwCode
		// give 7 rows, with the headers at indices 0 and 3.
		listViewData = new ArrayList<String>();
		if (dlbhList != null && dlbhList.size() > 0) {
			listViewData.add("电路编号");
			for (int i = 0; i < dlbhList.size(); i++) {
				listViewData.add(dlbhList.get(i).getDlbh());
			}
		}
		if (ywCodeList != null && ywCodeList.size() > 0) {
			listViewData.add("业务号码");
			for (int j = 0; j < ywCodeList.size(); j++) {
				listViewData.add(ywCodeList.get(j).getYwCode());
			}
		}

	}

	@Override
	protected void backImgBtnClick(View v) {
		IntentBase mainIntent = new IntentBase(this, MainActivity.class, cfg,
				user);
		// CLEAR_TOP with SINGLE_TOP returns to a MainActivity already in the task, finishing the
		// activities above it and handing it this intent instead of creating a new instance.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(mainIntent);
	}

	/**
	 * [listview的适配器]
	 **/
	private class ListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listViewData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(YwActivity.this).inflate(
						R.layout.app_listview_item_onlyone_text, null);
			}
			TextView tv = (TextView) convertView
					.findViewById(R.id.app_listview_item_onlyone_text);
			// Headers are recognised by their text alone, so a data value equal to a header string
			// is also centred. Both branches set gravity because a recycled convertView keeps the
			// gravity of the row it last showed.
			if (listViewData.get(position).equals("电路编号") || listViewData.get(position).equals("业务号码")) {
				tv.setGravity(Gravity.CENTER);
			} else {
				tv.setGravity(Gravity.LEFT);
			}
			tv.setText(listViewData.get(position));
			return convertView;
		}
	}

	/**
	 * [ListItem长按点击事件]
	 **/
	private class ListViewItemLongClickListener implements
			OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The title depends on which section the pressed row belongs to. The ywCodeList rows
			// (its header included) are the last rows of listViewData.
			String message_title = "编号";

			if (dlbhList != null && dlbhList.size() > 0) {
				message_title = "电路编号";
			}
			// Example: 3 Dlbh and 2 YwCode give 7 rows, and 7 - 2 - 1 = 4 is the 业务号码 header.
			// Positions 4 to 6 get that title and 0 to 3 keep 电路编号. With no Dlbh rows the bound is
			// 0, so every row gets 业务号码.
			if (ywCodeList != null && ywCodeList.size() > 0
					&& position >= listViewData.size() - ywCodeList.size() - 1) {
				message_title = "业务号码";
			}

			TextView chaXunShuChuTv = (TextView) view
					.findViewById(R.id.app_listview_item_onlyone_text);

			List<DialogLongClickItem> longClickItemList = new ArrayList<DialogLongClickItem>();
			longClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					YwActivity.this, chaXunShuChuTv.getText().toString()));

			DialogUtil
					.longClickDialog(YwActivity.this, null, message_title,
							null, longClickItemList);
			return true;
		}
	}
}
