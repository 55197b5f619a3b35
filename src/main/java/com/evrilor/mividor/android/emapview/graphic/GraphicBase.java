package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

/**
 *  图元抽象基类
 */
abstract class GraphicBase{
	
	/**
	 * 画笔对象
	 */
	protected Paint paint = null;
	/**
	 * 矢量对象
	 */
	protected Geometry geom = null;
	
	/**
	 * Subclasses ignore the setters that don't fit their shape. In these subclasses setGeom
	 * returns 1 when a geometry was stored and 0 otherwise.
	 */
	public abstract void onDraw(Canvas canvas,MapView mapView);
	
	/**
	 * @param drawable
	 * @see com.evrilor.mividor.android.emapview.graphic.Graphic#setDrawable(android.graphics.drawable.Drawable)
	 */
	public abstract void setDrawable(Drawable drawable);

	/**
	 * @param bitmap
	 * @param x
	 * @param y
	 */
	public abstract void setPic(Bitmap bitmap, double x, double y);

	/**
	 * @param strText
	 * @param x
	 * @param y
	 */
	public abstract void setText(String strText, double x, double y);
	/**
	 * @param strText
	 * @param line
	 * @param hOffset
	 * @param vOffset
	 */
	public abstract void setText(String strText, GeoVarLine line,
			float hOffset, float vOffset);

	/**
	 * 让子类实现自己绘制图形的方法
	 * */
	public abstract Path getPath(MapView mapView);

	/**
	 * @param p
	 */
	public abstract void setPaint(Paint p);

	/**
	 * @param g
	 */
	public abstract long setGeom(Geometry g);
}
