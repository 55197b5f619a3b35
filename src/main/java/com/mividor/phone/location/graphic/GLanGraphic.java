/*
 * Draws one hand-drawn polyline with a dot at each vertex, using the line and point paints from
 * GLanGraphicDev and the map view for map-to-screen conversion.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.GLanGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

import java.util.List;

/***手绘图*--**/
public class GLanGraphic extends Graphic
{

	private static final long serialVersionUID = 1L;
	private GLanGraphicDev gLanGraphicDev;

	public GLanGraphic( GLanGraphicDev gLanGraphicDev )
	{
		this.gLanGraphicDev = gLanGraphicDev;
	}

	public GLanGraphicDev getgLanGraphicDev()
	{
		return gLanGraphicDev;
	}

	public void setgLanGraphicDev( GLanGraphicDev gLanGraphicDev )
	{
		this.gLanGraphicDev = gLanGraphicDev;
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		if (mapView != null)
		{
			Dot dotbegin = new Dot();
			Dot dotend = new Dot();
			PointF pbegin = new PointF();
			PointF pend = new PointF();
			
			int length = gLanGraphicDev.getDotlist().size();
			Paint linePaint = gLanGraphicDev.getLinePaint();
			Paint pointPaint = gLanGraphicDev.getPointPaint();
			List<Dot> dotlist= gLanGraphicDev.getDotlist();
			for(int i=0; i<length-1; i++)
			{
				dotbegin = dotlist.get(i);
				dotend = dotlist.get(i+1);
				pbegin= mapView.mapPointToScreenPoint(dotbegin.getX(), dotbegin.getY());
				pend= mapView.mapPointToScreenPoint(dotend.getX(), dotend.getY());
				canvas.drawLine(pbegin.x, pbegin.y, pend.x, pend.y, linePaint);	
				canvas.drawPoint(pbegin.x, pbegin.y, pointPaint);
				
				if(i == length-2)
				{
					canvas.drawPoint(pend.x, pend.y, pointPaint);
				}
			}
			
		}
	}
}
