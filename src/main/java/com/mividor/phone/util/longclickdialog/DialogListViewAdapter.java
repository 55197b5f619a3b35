/*
 * Feeds a list of long-press dialog items to a list view, one row per item showing its action
 * name; positions and ids equal list indices, and the list is kept as given, so later changes to
 * it appear after notifyDataSetChanged.
 */
package com.mividor.phone.util.longclickdialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mividor.phone.R;

import java.util.List;

/**
 * ClassDescription:长按Dialog列表的适配器，每项显示操作名称
 */
public class DialogListViewAdapter extends BaseAdapter {

	private Activity activity;
	private List<DialogLongClickItem> dialogLongClickItemList;

	public DialogListViewAdapter(Activity activity,
			List<DialogLongClickItem> dialogLongClickItemList) {
		this.activity = activity;
		this.dialogLongClickItemList = dialogLongClickItemList;
	}

	@Override
	public int getCount() {
		return dialogLongClickItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return dialogLongClickItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused and only its text is set, so rows hold no other per-item
			// state.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.app_long_click_dialog_item, null);
		}
		((TextView) convertView.findViewById(R.id.app_long_click_dialog_item_text))
				.setText(dialogLongClickItemList.get(position).getActionName());
		return convertView;
	}
}
