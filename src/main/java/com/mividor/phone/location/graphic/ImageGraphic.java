/*
 * Draws one bitmap on the map canvas, centred on a map position. The bitmap, position and paint
 * all come from the held ImageGraphicDev and are read again on each onDraw, so a setter change
 * shows on the next draw.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.ImageGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class ImageGraphic extends Graphic {

	private static final long serialVersionUID = 1L;
	private ImageGraphicDev imageGraphicDev;

	public ImageGraphic(ImageGraphicDev imageGraphicDev) {
		this.imageGraphicDev = imageGraphicDev;
	}

	public ImageGraphicDev getImageGraphicDev() {
		return imageGraphicDev;
	}

	public void setImageGraphicDev(ImageGraphicDev imageGraphicDev) {
		this.imageGraphicDev = imageGraphicDev;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		// Without a MapView there is no screen position, so nothing is drawn.
		if (mapView != null) {
			PointF pointF = mapView.mapPointToScreenPoint(imageGraphicDev.getX(), imageGraphicDev.getY());
			// Half the bitmap's width and height are subtracted so its centre, not its top-left
			// corner, sits on the point: a 40x20 bitmap at screen (100, 50) is drawn from (80,
			// 40). Integer division drops the half pixel for odd sizes.
			canvas.drawBitmap(imageGraphicDev.getBitmap(), pointF.x - imageGraphicDev.getBitmap().getWidth() / 2,
					pointF.y - imageGraphicDev.getBitmap().getHeight() / 2, imageGraphicDev.getBitmapPaint());
		}
	}
}
