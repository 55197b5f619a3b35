/*
 * Keeps the TipGraphicDev's PopupWindow placed over a map position. Each onDraw turns the position
 * into a screen point, centres the popup's content horizontally on it and lifts it above. It then
 * shows the popup the first time and only moves it afterwards.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.Gravity;

import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;

public class TipGraphic extends TipGraphicBase {

	private static final long serialVersionUID = 1L;

	public TipGraphic(TipGraphicDev tipGraphicDev) {
		super(tipGraphicDev);
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (mapView != null) {
			PointF pointF = mapView.mapPointToScreenPoint(tipGraphicDev.getX(), tipGraphicDev.getY());

			// 允许弹出窗口超出屏幕边界
			tipGraphicDev.getPopupWindow().setClippingEnabled(false);

			// The width is read from the content view as it is laid out at this moment.
			pointF.x = pointF.x - tipGraphicDev.getPopupWindow().getContentView().getWidth() / 2;
			// 弹出窗口显示在点的上方
			pointF.y = pointF.y - 135;

			// showAtLocation runs only while the popup is hidden. Later frames call update with -1
			// for width and height, which keeps the current size and only moves the window.
			if (!tipGraphicDev.getPopupWindow().isShowing()) {
				tipGraphicDev.getPopupWindow().showAtLocation(mapView, Gravity.TOP | Gravity.LEFT, (int) pointF.x,
						(int) pointF.y);
			} else {
				tipGraphicDev.getPopupWindow().update((int) pointF.x, (int) pointF.y, -1, -1);
			}
		}
	}
}
