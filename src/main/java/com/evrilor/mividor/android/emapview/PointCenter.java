/*
 * Draws a two-ring marker at the centre of the map view. showAndHidePointCenter shows the marker,
 * and a delayed handler message hides it and refreshes the view 2500 ms after the last call.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PointCenter {

	private Paint paintCenter;
	private static final int SHOW_POSITION_MSG_ID = 7;
	private static final int SHOW_POSITION_DELAY = 2500;
	private DisplayMetrics dm;
	private boolean showMapPosition = true;
	private MapView view;

	public PointCenter(MapView view) {
		this.view = view;
		dm = new DisplayMetrics();
		WindowManager wmgr = (WindowManager) view.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wmgr.getDefaultDisplay().getMetrics(dm);

		paintCenter = new Paint();
		paintCenter.setStyle(Paint.Style.STROKE);
		paintCenter.setColor(Color.rgb(60, 60, 60));
		paintCenter.setStrokeWidth(2.0f);
		paintCenter.setAntiAlias(true);
	}

	public void onDraw(Canvas canvas) {
		if (showMapPosition) {
			// The integer division of the view size drops a half pixel for odd sizes. The ring
			// radii are 3 and 7 scaled by density, so at density 2 they are 6 and 14 px.
			float _x = view.getWidth() / 2;
			float _y = view.getHeight() / 2;

			canvas.drawCircle(_x, _y, 3.0f * dm.density, paintCenter);
			canvas.drawCircle(_x, _y, 7.0f * dm.density, paintCenter);
		}
	}

	public void showAndHidePointCenter(Handler handler) // 显示中心点
	{
		showMapPosition = true;
		Message msg = Message.obtain(handler, new Runnable() {

			public void run() {
				if (showMapPosition) {
					showMapPosition = false;
					view.refresh();

				}
			}
		});
		msg.what = SHOW_POSITION_MSG_ID;
		// Removing pending messages with the same id restarts the 2500 ms timer, so repeated calls
		// keep the marker visible until the calls stop.
		handler.removeMessages(SHOW_POSITION_MSG_ID);
		handler.sendMessageDelayed(msg, SHOW_POSITION_DELAY);
	}
}
