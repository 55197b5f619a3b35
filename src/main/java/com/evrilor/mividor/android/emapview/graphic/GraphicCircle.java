/*
 * Draws a circle geometry on the map canvas. setGeom stores the GeoCir and setPaint stores the
 * paint. onDraw projects the centre to screen pixels, converts the radius from map units to
 * pixels, then calls drawCircle. The picture, drawable, text and path members have no effect here.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.GeoCir;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

public class GraphicCircle extends GraphicBase {
	
	/**
	 * This class's own paint field, set by setPaint and passed to drawCircle.
	 */
	Paint paint = null;
	GeoCir c = null;

	@Override
	public long setGeom(Geometry g) {
		// A g that is not a GeoCir throws ClassCastException. A null g leaves c null, so this
		// returns 0; otherwise it returns 1.
		c = (GeoCir)g;

		return (null == c) ? 0 : 1;
	}

	@Override
	public void setPaint(Paint p) {
		paint = p;
	}

	@Override
	public Path getPath(MapView mapView) {
		return null;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (null == c) {
			return;
		}
		Dot dot = c.getCenter();
		PointF p = mapView.mapPointToScreenPoint(dot.getX(), dot.getY());
		
		// 一个地图单位对应的屏幕像素数，用于换算半径
		PointF p1 = mapView.mapPointToScreenPoint(0.0, 0.0);
		PointF p2 = mapView.mapPointToScreenPoint(1.0, 0.0);
		// d is the pixel width of one map unit along x, taken from two projected points. Example:
		// (0,0) maps to x=100 and (1,0) to x=104, so d=4, and a radius of 2.5 map units draws as
		// 10 px.
		float d = p2.x - p1.x;
		float radius = (float)(d* c.getRadius());
		
		canvas.drawCircle(p.x, p.y, radius, paint);
		return ;
	}

	@Override
	public void setDrawable(Drawable drawable) {
		
	}

	@Override
	public void setPic(Bitmap bitmap, double x, double y) {
		
	}

	@Override
	public void setText(String strText, double x, double y) {
		
	}

	@Override
	public void setText(String strText, GeoVarLine line, float hOffset,
			float vOffset) {
		
	}

}
