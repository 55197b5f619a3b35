/*
 * Holds one dot list with a line paint and a point paint, so a drawer can join the dots with lines
 * and mark each one. The one-argument constructor fills both paints with defaults; the
 * three-argument one stores whatever it is given, nulls included.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class GLanGraphicDev {

	private List<Dot> dotlist;
	private Paint linePaint;
	private Paint pointPaint;

	public GLanGraphicDev(List<Dot> dotlist, Paint linePaint, Paint pointPaint) {
		this.dotlist = dotlist;
		this.linePaint = linePaint;
		this.pointPaint = pointPaint;
	}

	public GLanGraphicDev(List<Dot> dotlist) {
		this.dotlist = dotlist;
		initDefaultPaint();
	}

	/**
	 * Both defaults are red and antialiased. Lines are 2-pixel strokes; points are 20 pixels wide
	 * with a round cap, so they render as circles.
	 */
	private void initDefaultPaint() {
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);

		pointPaint = new Paint();
		pointPaint.setStrokeWidth(20);
		pointPaint.setStrokeCap(Paint.Cap.ROUND);
		pointPaint.setColor(Color.RED);
		pointPaint.setAntiAlias(true);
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

	public Paint getPointPaint() {
		return pointPaint;
	}

	public void setPointPaint(Paint pointPaint) {
		this.pointPaint = pointPaint;
	}
}
