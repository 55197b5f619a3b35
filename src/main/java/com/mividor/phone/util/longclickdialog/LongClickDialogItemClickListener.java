/*
 * Runs the chosen long-press menu action and then closes the dialog, finding the item by the
 * clicked row's list position.
 */
package com.mividor.phone.util.longclickdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * ClassDescription:长按Dialog列表项的点击事件，执行该项的操作后关闭Dialog
 */
public class LongClickDialogItemClickListener implements AdapterView.OnItemClickListener {

	private Activity activity;
	private List<DialogLongClickItem> dialogLongClickItemList;
	private AlertDialog dialog;

	public LongClickDialogItemClickListener(Activity activity,
			List<DialogLongClickItem> dialogLongClickItemList, AlertDialog dialog) {
		this.activity = activity;
		this.dialogLongClickItemList = dialogLongClickItemList;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes straight into the list, so the list must hold the same items in the
		// same order as the adapter. Each item needs a listener, or this call throws
		// NullPointerException before the dialog is dismissed.
		DialogLongClickItem dialogLongClickItem = dialogLongClickItemList
				.get(position);
		dialogLongClickItem.getListener().onClickAction(activity,
				dialogLongClickItem.getActionIndex(),
				dialogLongClickItem.getActionName(), parent, v, position, id);
		dialog.dismiss();
	}
}
