/*
 * Holds a TipGraphicDev for subclasses in a protected field, with a getter and setter. Its own
 * onDraw draws nothing, so only a subclass such as TipGraphic shows anything.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;

import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class TipGraphicBase extends Graphic {

	private static final long serialVersionUID = 1L;
	protected TipGraphicDev tipGraphicDev;

	public TipGraphicBase(TipGraphicDev tipGraphicDev) {
		this.tipGraphicDev = tipGraphicDev;
	}

	public TipGraphicDev getTipGraphicDev() {
		return tipGraphicDev;
	}

	public void setTipGraphicDev(TipGraphicDev tipGraphicDev) {
		this.tipGraphicDev = tipGraphicDev;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {

	}
}
