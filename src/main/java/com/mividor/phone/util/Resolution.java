/*
 * Takes the default display's size for an activity once, at construction, and keeps it in public
 * fields. widthPixels and heightPixels come from DisplayMetrics, and width and height come from
 * Display.getWidth and getHeight. The getters return these stored values.
 */
package com.mividor.phone.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕分辨率操作类
 *
 */

public class Resolution {
	public int width;
	public int height;
	public int widthPixels;
	public int heightPixels;

	/**
	 * Activity上下文参数构造函数
	 * 
	 * @param activity  上下文参数
	 */
	public Resolution(Activity activity) {
		//1 获取分辨率
		Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
		// getMetrics fills this DisplayMetrics in place, and only its pixel sizes are kept.
		DisplayMetrics dm = new DisplayMetrics();
		currentDisplay.getMetrics(dm);
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		
		//2 获取屏幕大小
		WindowManager manager = activity.getWindowManager();
		Display display = manager.getDefaultDisplay();
		// The values are read once, so a later rotation does not update this object.
		width = display.getWidth();
		height = display.getHeight();
	}

	/**
	 * 屏幕宽度像素
	 * 
	 * @return  宽度像素
	 */
	public int getwidthpixel()
	{
		return widthPixels;
	}

	/**
	 * 屏幕高度像素
	 * 
	 * @return  高度像素
	 */
	public int getheightpixel()
	{
		return heightPixels;
	}

	/**
	 * 获得屏幕宽度
	 * 
	 * @return  存幕宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 获得屏幕高度
	 * 
	 * @return  屏幕高度
	 */
	public int getHeight() {
		return height;
	}
}
