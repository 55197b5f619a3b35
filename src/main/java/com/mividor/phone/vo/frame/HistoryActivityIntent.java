/*
 * Plain holder for one past page switch: the Android Context, the activity Class, the Intent used
 * and a layout resource id. Code can keep it and use it later to go back to that page. It is not
 * Serializable and does no checks.
 */
package com.mividor.phone.vo.frame;

import android.content.Context;
import android.content.Intent;

/**
 * 页面切换历史意图
 */
public class HistoryActivityIntent {
	private Context historyContext;
	private Class<?> historyActivityClass;
	private Intent historyIntent;
	private int layoutResID;
	
	public HistoryActivityIntent() {
	}
	
	/**
	 * Leaves the context null and layoutResID 0, so set them afterwards if the caller needs them.
	 */
	public HistoryActivityIntent(Class<?> historyActivityClass, Intent historyIntent) {
		this.historyActivityClass = historyActivityClass;
		this.historyIntent = historyIntent;
	}

	public Context getHistoryContext() {
		return historyContext;
	}

	public void setHistoryContext(Context historyContext) {
		this.historyContext = historyContext;
	}
	

	public Class<?> getHistoryActivityClass() {
		return historyActivityClass;
	}

	public void setHistoryActivityClass(Class<?> historyActivityClass) {
		this.historyActivityClass = historyActivityClass;
	}

	public Intent getHistoryIntent() {
		return historyIntent;
	}

	public void setHistoryIntent(Intent historyIntent) {
		this.historyIntent = historyIntent;
	}

	public int getLayoutResID() {
		return layoutResID;
	}

	public void setLayoutResID(int layoutResID) {
		this.layoutResID = layoutResID;
	}
}
