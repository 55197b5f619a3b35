/*
 * Holds several dot lists, each a separate sequence, together with one line paint shared by all of
 * them. The caller either supplies the paint or gets the default built below.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class GLanDuansGraphicDev {

	private List<List<Dot>> dotLists;
	private Paint linePaint;

	public GLanDuansGraphicDev(List<List<Dot>> dotLists, Paint linePaint) {
		this.dotLists = dotLists;
		this.linePaint = linePaint;
	}

	public GLanDuansGraphicDev(List<List<Dot>> dotLists) {
		this.dotLists = dotLists;
		initDefaultPaint();
	}

	private void initDefaultPaint() {
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);
	}

	public List<List<Dot>> getDotLists() {
		return dotLists;
	}

	public void setDotLists(List<List<Dot>> dotLists) {
		this.dotLists = dotLists;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public void setLinePaint(Paint linePaint) {
		this.linePaint = linePaint;
	}
}
