/*
 * Draws a single point geometry at its projected screen position with Canvas.drawPoint, so the
 * paint's stroke width sets the dot's size. setGeom stores the GeoPoint and setPaint stores the
 * paint. onDraw is skipped until both are present.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoPoint;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

class GraphicPoint extends GraphicBase {
	GeoPoint point = null;

	@Override
	public long setGeom(Geometry g) {
		// A g that is not a GeoPoint throws ClassCastException. A null g returns 0; anything else
		// returns 1.
		point = (GeoPoint)g;
		
		return (null == point) ? 0 : 1;
	}

	@Override
	public void setPaint(Paint p) {
		paint =p;
	}

	@Override
	public Path getPath(MapView mapView) {
		return null;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (null == point || null == this.paint) {
			return ;
		}
		// point.get() supplies the coordinate in map units. It is projected afresh on each draw,
		// so the dot follows pans and zooms.
		double x = point.get().getX();
		double y = point.get().getY();
			// 更新屏幕坐标
        PointF p = mapView.mapPointToScreenPoint(x,y);
			// 绘制该点的图形
        canvas.drawPoint(p.x, p.y, paint);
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
