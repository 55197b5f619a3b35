/*
 * Draws a set of hand-drawn lines. The dev holds a list of dot lists, and each inner list is drawn
 * as an open polyline of straight segments between consecutive dots, converted to screen points by
 * the map view. Separate lists are never joined to each other.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.GLanDuansGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

import java.util.ArrayList;
import java.util.List;

/***手绘图——线***/
public class GLanDuansGraphic extends Graphic
{

	private static final long serialVersionUID = 1L;
	private GLanDuansGraphicDev gLanDuansGraphicDev;

	public GLanDuansGraphic( GLanDuansGraphicDev gLanDuansGraphicDev )
	{
		this.gLanDuansGraphicDev = gLanDuansGraphicDev;
	}

	public GLanDuansGraphicDev getgLanDuansGraphicDev()
	{
		return gLanDuansGraphicDev;
	}

	public void setgLanDuansGraphicDev( GLanDuansGraphicDev gLanDuansGraphicDev )
	{
		this.gLanDuansGraphicDev = gLanDuansGraphicDev;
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
			List<Dot> gLanDuanList = new ArrayList<Dot>();
			List<List<Dot>> gLanDuansList = gLanDuansGraphicDev.getDotLists();
			
			Paint linePaint = gLanDuansGraphicDev.getLinePaint();
			
			//循环gLanDuansGraphicDev的每一条段
			int gLanDuanSize = gLanDuansGraphicDev.getDotLists().size();
			for(int j=0; j<gLanDuanSize; j++)
			{
				//拿出一段段
				gLanDuanList = gLanDuansList.get(j);
				
				//从头到尾遍历一段
				int length = gLanDuanList.size();
				// A list of n dots gives n - 1 segments, so 3 dots give 2 lines, and lists of 0 or
				// 1 dot draw nothing. Each inner vertex is converted twice, once as an end and
				// once as the next start.
				for(int i=0; i<length-1; i++)
				{
					dotbegin = gLanDuanList.get(i);
					dotend = gLanDuanList.get(i+1);
					pbegin= mapView.mapPointToScreenPoint(dotbegin.getX(), dotbegin.getY());
					pend= mapView.mapPointToScreenPoint(dotend.getX(), dotend.getY());
					canvas.drawLine(pbegin.x, pbegin.y, pend.x, pend.y, linePaint);		
				}
			}
			
		}
	}
}
