/*
 * Every member has an empty body or returns a constant, so a Graphic built through setDrawable
 * draws nothing and has no path.
 */
package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;

public class GraphicDrawable extends GraphicBase {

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

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {

	}

	@Override
	public Path getPath(MapView mapView) {
		return null;
	}

	@Override
	public void setPaint(Paint p) {

	}

	@Override
	public long setGeom(Geometry g) {
		// Returns 0, the value the geometry-backed shapes return when they hold no geometry.
		return 0;
	}

}
