/*
 * Holds the dot list and point paint that RoutePointsGraphic reads to mark route points. Both
 * constructors set red, antialiased 20-pixel points with a round cap. The no-argument one leaves
 * the list null, so setDotlist must come before the first draw.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class RoutePointsGraphicDev {

	private List<Dot> dotlist;
	private Paint pointPaint = new Paint();

	public RoutePointsGraphicDev() {
		pointPaint.setStrokeWidth(20);
		pointPaint.setStrokeCap(Paint.Cap.ROUND);
		pointPaint.setColor(Color.RED);
		pointPaint.setAntiAlias(true);
	}

	public RoutePointsGraphicDev(List<Dot> dotlist) {
		pointPaint.setStrokeWidth(20);
		pointPaint.setStrokeCap(Paint.Cap.ROUND);
		pointPaint.setColor(Color.RED);
		pointPaint.setAntiAlias(true);
		this.dotlist = dotlist;
	}

	public List<Dot> getDotlist() {
		return dotlist;
	}

	public void setDotlist(List<Dot> dotlist) {
		this.dotlist = dotlist;
	}

	public Paint getPointPaint() {
		return pointPaint;
	}

	public void setPointPaint(Paint pointPaint) {
		this.pointPaint = pointPaint;
	}
}
