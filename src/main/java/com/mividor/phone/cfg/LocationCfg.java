/*
 * Keeps map drawing state in static fields shared by the whole process: drawing callbacks, click
 * listeners for graphics and for views, the views themselves, and a query point. Callers store
 * these through static setters and read them back through getters, which return the stored arrays
 * themselves. clearGraphic first dismisses the popup window of each TipGraphicDrawBase in
 * graphicDrawBases, then drops the three callback arrays. The views and queryDot are left
 * unchanged.
 */
package com.mividor.phone.cfg;

import android.os.Build;
import android.view.View;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.draw.TipGraphicDrawBase;
import com.mividor.phone.util.ValueUtil;
import com.evrilor.mividor.geometry.Dot;

public class LocationCfg {
	/**
	 * 绘制图形的回调函数
	 */
	private static GraphicDrawBase[] graphicDrawBases=null;
	/**
	 * 图标的回调函数
	 */
	private static GraphicOnclickListenerBase[] graphicOnclickListenerBases=null;

	/**
	 * 查询的点
	 */
	private static Dot queryDot=null;
	
	/**
	 * 绘制图形的view
	 */
	private static View[] views=null;

	private static GraphicOnclickListenerBase[] viewOnclickListenerBases=null;
	
	public static GraphicDrawBase[] getGraphicDrawBases() {
		return graphicDrawBases;
	}

	public static void setGraphicDrawBases(GraphicDrawBase[] graphicDrawBases) {
		LocationCfg.graphicDrawBases = graphicDrawBases;
	}

	public static GraphicOnclickListenerBase[] getGraphicOnclickListenerBases() {
		return graphicOnclickListenerBases;
	}

	public static void setGraphicOnclickListenerBases(
			GraphicOnclickListenerBase[] graphicOnclickListenerBases) {
		LocationCfg.graphicOnclickListenerBases = graphicOnclickListenerBases;
	}

	public static View[] getViews() {
		return views;
	}

	public static void setViews(View[] views) {
		LocationCfg.views = views;
	}

	public static Dot getQueryDot() {
		return queryDot;
	}

	public static void setQueryDot(Dot queryDot) {
		LocationCfg.queryDot = queryDot;
	}

	public static GraphicOnclickListenerBase[] getViewOnclickListenerBases() {
		return viewOnclickListenerBases;
	}

	public static void setViewOnclickListenerBases(
			GraphicOnclickListenerBase[] viewOnclickListenerBases) {
		LocationCfg.viewOnclickListenerBases = viewOnclickListenerBases;
	}
	
	/**
	 * 是否加载地图控件
	 * @return
	 */
	public static boolean isInitMap()
	{
		// Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison;
		// level 8 gives false and level 9 gives true, and a non-numeric value would throw
		// NumberFormatException.
		if(Integer.valueOf(Build.VERSION.SDK)>8)
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
	
	
	public static void clearGraphic(){
		/**
		 * 关闭popupwindow
		 */
		
		if(!ValueUtil.isEmpty(graphicDrawBases))
		{
			for(int i=0;i<graphicDrawBases.length;i++)
			{
				// Entries of any other type are skipped.
				if(graphicDrawBases[i] instanceof TipGraphicDrawBase)
				{
					((TipGraphicDrawBase) (graphicDrawBases[i])).getTipGraphicDev().getPopupWindow().dismiss();
				}
			}
		}
		
		// The popups are dismissed before this point because, once these arrays are dropped, the
		// class no longer holds the drawers that reach them.
		graphicOnclickListenerBases=null;
		graphicDrawBases=null;
		viewOnclickListenerBases=null;
		
	}

	
}
