/*
 * Draws a bitmap anchored at a map coordinate. setPic stores the bitmap, the map position and two
 * alignment fractions. onDraw projects the position to screen pixels and shifts the bitmap's
 * top-left corner left and up by those fractions of its width and height. Nothing is drawn until
 * both a bitmap and a paint have been set.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

public class GraphicPic extends GraphicBase {
	
	Bitmap mBbitmap = null;
	double x, y;
	float alignX = 0, alignY = 0;

	@Override
	public long setGeom(Geometry g) {
		return 0;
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
		if (null == mapView || null == mBbitmap || null == this.paint) {
			return;
		}
        // 转换为屏幕坐标，并按对齐方式偏移
        PointF p = mapView.mapPointToScreenPoint(x,y);
        // Example: alignX 0.5 with a 40 px wide bitmap moves the left edge 20 px left, which
        // centres the image horizontally on the point. A value of 0 keeps the point on the left
        // edge, and 1 puts it on the right edge.
        p.x -= alignX * mBbitmap.getWidth();
        p.y -= alignY * mBbitmap.getHeight();
        canvas.drawBitmap(mBbitmap, p.x, p.y, paint);
	}

	@Override
	public void setDrawable(Drawable drawable) {

	}

	@Override
	public void setPic(Bitmap bitmap, double x, double y) {
		// The three-argument form resets both alignments to 0, so the map point marks the bitmap's
		// top-left corner.
		mBbitmap = bitmap;
		this.x = x;
		this.y = y;
		alignX = 0;
		alignY = 0;
	}
	/**
	 * @param bitmap
	 * @param x
	 * @param y
	 * @param alignX
	 * @param alignY
	 * 设置图片对象,与x伐谷，y方向的对齐方式，0-1
	 */
	public void setPic(Bitmap bitmap, double x, double y, float alignX, float alignY){
		mBbitmap = bitmap;
		this.x = x;
		this.y = y;
		// Both alignments are clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0, which keeps
		// the anchor within the bitmap's bounds.
		if(alignX < 0){
			alignX = 0;
		}
		if(alignX > 1){
			alignX = 1;
		}
		if(alignY < 0){
			alignY = 0;
		}
		if(alignY > 1){
			alignY = 1;
		}
		this.alignX = alignX;
		this.alignY = alignY;
	}

	@Override
	public void setText(String strText, double x, double y) {

	}

	@Override
	public void setText(String strText, GeoVarLine line, float hOffset,
			float vOffset) {

	}

}
