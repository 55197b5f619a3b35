/*
 * Draws a polyline geometry as an open path in screen pixels. setGeom stores the GeoVarLine, and
 * getPath projects its dots in order and links them with straight segments. onDraw draws that path
 * with the stored paint, and skips drawing when the map view, the line or the paint is missing.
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

class GraphicVarLine extends GraphicBase{

	private GeoVarLine varLine = null;

	@Override
	public long setGeom(Geometry g) {
		this.varLine = (GeoVarLine)g;
		
		return (null == this.varLine) ? 0 : 1;
	}

	@Override
	public void setPaint(Paint p) {
		this.paint = p;
	}

	@Override
	public Path getPath(MapView mapView) {
		Path path = new Path();
		
		// getDotNum gives the vertex count. With one dot the path holds only a moveTo and draws no
		// segment; with zero dots it stays empty. Unlike the polygon path, this one is never
		// closed.
		long num = varLine.getDotNum();
		for(long ii=0; ii<num; ii++){
			double x = varLine.get2D(ii).getX();
			double y = varLine.get2D(ii).getY();

			// 更新屏幕坐标
			PointF p = mapView.mapPointToScreenPoint(x,y);
			
			if(0 == ii){
				path.moveTo(p.x, p.y);
			}
			else{
				path.lineTo(p.x, p.y);
			}
		}
		return path;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		// getPath is called only when both the view and the line exist, because it dereferences
		// both of them.
		Path path = (null == mapView || null == this.varLine) ? null : getPath(mapView);
		if(null == mapView || null == path || null == this.paint || null == this.varLine){
			return;
		}
		canvas.drawPath(path, this.paint);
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
