/*
 * Builds the content view for a long-press menu, plus a ready-made copy item. The caller puts the
 * view into a dialog and attaches LongClickDialogItemClickListener with the same list, so that a
 * clicked position selects the item whose listener runs.
 */
package com.mividor.phone.util.longclickdialog;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mividor.phone.R;

import java.util.List;

/**
 * ClassDescription:长按Dialog
 * 
 */
public final class LongClickDialog {

	public static View getLongClickDialogView(Activity activity,
			List<DialogLongClickItem> dialogLongClickItemList) {
		DialogListViewAdapter listViewAdapter = new DialogListViewAdapter(
				activity, dialogLongClickItemList);
		listViewAdapter.notifyDataSetChanged();
		View view = LayoutInflater.from(activity).inflate(
				R.layout.app_long_click_dialog, null);
		// The list is bound to the adapter only. No click handling is set on this ListView here,
		// so the caller must add it.
		ListView listView = (ListView) view
				.findViewById(R.id.app_long_click_dialog_listview);
		listView.setAdapter(listViewAdapter);
		return view;
	}

	/**
	 * 获取单个长按的复制项内容
	 * 
	 * @param activity
	 * @param content
	 *            需要复制的内容
	 * @return
	 */
	public static DialogLongClickItem getCopyDialogLongClickItem(
			Activity activity, final String content) {
		DialogLongClickItem copyDialogLongClickItem = new DialogLongClickItem(
				DialogLongClickItem.ACTION_INDEX_COPY, "复制");
		IDialogLongClickItemListener listener = new IDialogLongClickItemListener() {

			@Override
			public void onClickAction(Activity activity, int actionIndex,
					String actionName, AdapterView<?> parent, View v,
					int position, long id) {
				// The activity used is the one passed in at click time. The content was captured
				// when the item was built, so the copied text is fixed at creation.
				ClipboardManager clip = (ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(content);
			}
		};
		copyDialogLongClickItem.setListener(listener);
		return copyDialogLongClickItem;
	}

}
