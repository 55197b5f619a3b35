/*
 * Holds a grid cell's outline dots and two text values, gridBm and gridMc, with a line paint for
 * the outline and a text paint for labels. Both constructors set the same paint styles. The
 * no-argument one leaves the dots and both strings null until the setters fill them.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class GridGraphicDev {

	private List<Dot> dotlist;
	private String gridBm;
	private String gridMc;
	/**
	 * The paint is created at declaration so the constructors only style it; setLinePaint can
	 * later swap in another object.
	 */
	private Paint linePaint = new Paint();
	private Paint textPaint;

	public GridGraphicDev() {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setTextSize(20);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL);
		// Centre alignment makes drawText's x coordinate the middle of the text, so a label drawn
		// at a point sits horizontally centred on it.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	public GridGraphicDev(List<Dot> dotlist, String gridBm, String gridMc) {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setTextSize(20);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		this.dotlist = dotlist;
		this.gridBm = gridBm;
		this.gridMc = gridMc;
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

	public String getGridBm() {
		return gridBm;
	}

	public void setGridBm(String gridBm) {
		this.gridBm = gridBm;
	}

	public String getGridMc() {
		return gridMc;
	}

	public void setGridMc(String gridMc) {
		this.gridMc = gridMc;
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}
}
