/*
 * Holds the dot list and line paint that RouteGraphic reads to draw a route. Both constructors
 * give the same red, antialiased 2-pixel stroke. The no-argument one leaves the list null, so
 * setDotlist must be called before the route is drawn.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class RouteGraphicDev {

	private List<Dot> dotlist;
	private Paint linePaint = new Paint();

	public RouteGraphicDev() {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);
	}

	public RouteGraphicDev(List<Dot> dotlist) {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);
		this.dotlist = dotlist;
	}

	public List<Dot> getDotlist() {
		return dotlist;
	}

	public void setDotlist(List<Dot> dotlist) {
		this.dotlist = dotlist;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public void setLinePaint(Paint linePaint) {
		this.linePaint = linePaint;
	}
}
