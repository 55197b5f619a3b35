package com.mividor.phone.util.longclickdialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * ClassDescription:长按Dialog列表中每一项的操作监听事件
 */
public interface IDialogLongClickItemListener {

	/**
	 * 该方法中可按actionIndex的值进行不同的操作......
	 * 
	 * 注意：因为长按Dialog列表中的每一项为一个ListView，则其中每项的点击事件应为该ListView的每项的点击事件
	 * 即参数parent、v、position、id应为该ListView的参数。<br>
	 * 该方法的调用在：<br>
	 * {@link LongClickDialogItemClickListener#onItemClick(android.widget.AdapterView, View, int, long)}
	 * 中。
	 * 
	 * @see LongClickDialog
	 * @see DialogLongClickItem
	 * @see DialogListViewAdapter
	 * 
	 * @param activity
	 *            调用长按Dialog列表的Activity
	 * @param actionIndex
	 *            长按Dialog列表中的操作索引
	 * @param actionName
	 *            可选，长按Dialog列表中的操作名称......
	 * @param parent
	 *            该ListView的父View，可通过getChildAt(position)获取该列表当前位置的View
	 * @param v
	 *            该点击事件触发的View
	 * @param position
	 *            当前点击的View在该列表中的位置
	 * @param id
	 *            当前点击项的行id
	 * @see LongClickDialog
	 * @see LongClickDialogItemClickListener
	 * @see DialogLongClickItem
	 * @see DialogListViewAdapter
	 */
	void onClickAction(Activity activity, int actionIndex,
			String actionName, AdapterView<?> parent, View v, int position,
			long id);

}
