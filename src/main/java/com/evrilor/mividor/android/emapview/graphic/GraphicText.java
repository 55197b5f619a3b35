/*
 * Draws a text label, either along a line geometry or at a single map point. The line overload of
 * setText stores a line with offsets, and the point overload stores x and y. onDraw uses
 * drawTextOnPath when a line is held and drawText otherwise. getPath re-projects the line's dots
 * on every draw, so the text keeps following the line as the map moves.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dots;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

class GraphicText extends GraphicBase {
	GeoVarLine line = null;
	String strText;
	float hOffset;
	float vOffset;
	double x;
	double y;

	@Override
	public long setGeom(Geometry g) {

		return 0;
	}

	@Override
	public void setPaint(Paint p) {
		this.paint = p;
	}

	@Override
	public Path getPath(MapView mapView) {
		Path path = null;
		if (null == line) {
			path = null;
		} else {
			path = new Path();
			// get2Dots gives the vertices in map units. Each one is projected and joined without
			// close(), so the path the text runs along stays open.
			Dots dots = line.get2Dots();

			for (int ii = 0; ii < dots.size(); ii++) {
				double x = dots.get(ii).getX();
				double y = dots.get(ii).getY();

				// 更新屏幕坐标
                PointF p = mapView.mapPointToScreenPoint(x,y);

				if (0 == ii) {
					path.moveTo(p.x, p.y);
				} else {
					path.lineTo(p.x, p.y);
				}
			}
		}

		return path;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (null == mapView || null == this.paint) {
			return;
		}
		if (null != this.line) {
			Path path = getPath(mapView);
			// hOffset moves the text along the path from its start, and vOffset moves it above
			// (negative) or below (positive) the path, both in pixels.
			canvas.drawTextOnPath(strText, path, this.hOffset, this.vOffset,
					paint);
		} else {
			// 更新屏幕坐标
            PointF p = mapView.mapPointToScreenPoint(x,y);
			// The projected point is the text's baseline origin. Where the text sits horizontally
			// around it depends on the paint's text alignment.
			canvas.drawText(strText, p.x,p.y, paint);
		}
	}

	@Override
	public void setDrawable(Drawable drawable) {

	}

	@Override
	public void setPic(Bitmap bitmap, double x, double y) {
		
	}

	@Override
	public void setText(String strText, double x, double y) {
		this.strText = strText;
		this.x  = x;
		this.y  = y;
	}

	@Override
	public void setText(String strText, GeoVarLine line, float hOffset,
			float vOffset) {
		this.strText = strText;
		this.hOffset = hOffset;
		this.vOffset = vOffset;
		this.line = line;
	}

}
