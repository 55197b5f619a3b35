/*
 * Draws a polygon geometry as a closed path. setGeom stores the GeoPolygon. getPath projects each
 * vertex to screen pixels and joins them, and onDraw draws the resulting path with the stored
 * paint. If the polygon or the paint is missing, that is logged and drawing is skipped.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoPolygon;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

class GraphicPolygon extends GraphicBase {

	private GeoPolygon polygon = null;

	@Override
	public long setGeom(Geometry g) {
		this.polygon = (GeoPolygon)g;
		
		return (null == this.polygon) ? 0 : 1;
	}

	@Override
	public void setPaint(Paint p) {
		this.paint = p;
	}

	@Override
	public Path getPath(MapView mapView) {
        if(polygon != null){
		Path path = new Path();
		
		// Only the dot list returned by getDots(0L) is read, and it is fetched again for each
		// coordinate. With zero dots the loop adds nothing and the path stays empty.
		long num = polygon.getDots(0L).size();;
		
		for(int ii=0; ii<num; ii++){
			double x = polygon.getDots(0L).get(ii).getX();
			double y = polygon.getDots(0L).get(ii).getY();
			
			// 更新屏幕坐标
            PointF p = mapView.mapPointToScreenPoint(x,y);
			
			// The first vertex starts the contour with moveTo, and each later vertex adds a
			// straight segment to it.
			if(0 == ii){
				path.moveTo(p.x, p.y);
			}
			else{
				path.lineTo(p.x, p.y);
			}
		}
	      // close() adds the edge from the last vertex back to the first, so three dots give a
	      // triangle with three edges.
	      path.close();
		return path;}
        return null;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (null == this.polygon || null == this.paint) {
			// Each missing part is logged separately, so both messages appear when neither is set.
			if(null == this.polygon) {
				Log.e("G","null == polygon");
			}
			if(null == this.paint) {
				Log.e("G","null == paint");
			}
			return;
		}
		Path path = getPath(mapView);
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
