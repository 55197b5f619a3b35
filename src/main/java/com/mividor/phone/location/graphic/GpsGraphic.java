/*
 * Draws the current-position marker: the bitmap from GpsGraphicDev centred on the map point, then
 * a circle of the dev's radius around the same point.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.GpsGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

/***当前位置*****/
public class GpsGraphic extends Graphic
{
	private static final long serialVersionUID = 1L;
	private GpsGraphicDev gpsGraphicDev;

	public GpsGraphic( GpsGraphicDev gpsGraphicDev )
	{
		this.gpsGraphicDev = gpsGraphicDev;
	}

	public GpsGraphicDev getGpsGraphicDev()
	{
		return gpsGraphicDev;
	}

	public void setGpsGraphicDev( GpsGraphicDev gpsGraphicDev )
	{
		this.gpsGraphicDev = gpsGraphicDev;
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		
		if (mapView != null)
		{
			PointF p = mapView.mapPointToScreenPoint(gpsGraphicDev.getX(), gpsGraphicDev.getY());
			
			// For a 32x32 bitmap at (100, 100), the top-left corner is (84, 84). The circle is
			// drawn second, so its paint covers the bitmap where they overlap.
			canvas.drawBitmap(gpsGraphicDev.getBitmap(),	p.x - gpsGraphicDev.getBitmap().getWidth() / 2,	p.y - gpsGraphicDev.getBitmap().getHeight() / 2, gpsGraphicDev.getBitmapPaint());
			canvas.drawCircle(p.x, p.y, gpsGraphicDev.getRadius(), gpsGraphicDev.getCirclePaint());
		}
	}
	
}
