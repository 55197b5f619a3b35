package com.mividor.phone.location.graphicdev;

import android.widget.PopupWindow;

/**
 * Holds a popup window and the map point it is shown over.
 */
public class TipGraphicDev {

	private PopupWindow popupWindow;
	private double x;
	private double y;

	public TipGraphicDev(PopupWindow popupWindow, double x, double y) {
		this.popupWindow = popupWindow;
		this.x = x;
		this.y = y;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
