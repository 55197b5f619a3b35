/*
 * Keeps the popup window of a TipGraphicDev on a map point: each draw converts the point to screen
 * pixels, shows the popup there the first time and moves it on later draws.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.Gravity;

import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;

public class CircumSearchTipGraphic extends TipGraphicBase
{
	private static final long serialVersionUID = 1L;

	public CircumSearchTipGraphic(TipGraphicDev tipGraphicDev)
	{
		super(tipGraphicDev);
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		if (mapView != null)
		{
			PointF p = mapView.mapPointToScreenPoint(tipGraphicDev.getX(), tipGraphicDev.getY());
			
			// Centres the popup horizontally with its top edge at the point. An update size of -1
			// keeps the current size, and disabled clipping lets the window pass the screen edges.
			p.x = p.x - tipGraphicDev.getPopupWindow().getContentView().getWidth()/2;			
			tipGraphicDev.getPopupWindow().setClippingEnabled(false);
			
				if(!tipGraphicDev.getPopupWindow().isShowing()){
					tipGraphicDev.getPopupWindow().showAtLocation(mapView, Gravity.LEFT|Gravity.TOP, (int)p.x, (int)p.y);
				}else{
					tipGraphicDev.getPopupWindow().update((int)p.x, (int)p.y, -1, -1);
				}
		}
	}
	
}
