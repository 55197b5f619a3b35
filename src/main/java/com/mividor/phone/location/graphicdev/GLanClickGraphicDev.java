/*
 * Plain holder for what a drawing class reads: a dot list, a list of popup windows, one popup
 * window, a single dot and a point paint. Constructors and setters store references without
 * copying, so caller and holder share the same lists and objects. The two constructors differ only
 * in the paint: one takes it, the other builds a default.
 */
package com.mividor.phone.location.graphicdev;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.PopupWindow;

import com.evrilor.mividor.geometry.Dot;

import java.util.List;

public class GLanClickGraphicDev {

	private List<Dot> dotlist;
	private List<PopupWindow> popupWindowList;
	private PopupWindow popupWindow;
	private Dot dot;
	private Paint pointPaint;

	public GLanClickGraphicDev(List<Dot> dotlist, List<PopupWindow> popupWindowList, PopupWindow popupWindow, Dot dot,
			Paint pointPaint) {
		this.dotlist = dotlist;
		this.popupWindowList = popupWindowList;
		this.popupWindow = popupWindow;
		this.dot = dot;
		this.pointPaint = pointPaint;
	}

	/**
	 * The default paint gives red, antialiased points 20 pixels wide with a round cap, so
	 * Canvas.drawPoint renders each one as a filled circle rather than a square.
	 */
	public GLanClickGraphicDev(List<Dot> dotlist, List<PopupWindow> popupWindowList, PopupWindow popupWindow, Dot dot) {
		this.dotlist = dotlist;
		this.popupWindowList = popupWindowList;
		this.popupWindow = popupWindow;
		this.dot = dot;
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

	public List<PopupWindow> getPopupWindowList() {
		return popupWindowList;
	}

	public void setPopupWindowList(List<PopupWindow> popupWindowList) {
		this.popupWindowList = popupWindowList;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public Dot getDot() {
		return dot;
	}

	public void setDot(Dot dot) {
		this.dot = dot;
	}

	public Paint getPointPaint() {
		return pointPaint;
	}

	public void setPointPaint(Paint pointPaint) {
		this.pointPaint = pointPaint;
	}
}
