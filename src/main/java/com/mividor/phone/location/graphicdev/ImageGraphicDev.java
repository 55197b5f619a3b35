package com.mividor.phone.location.graphicdev;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Holds a bitmap, the map point it is drawn on and the paint it is drawn with.
 */
public class ImageGraphicDev {

	private Bitmap bitmap;
	private double x;
	private double y;
	private Paint bitmapPaint = new Paint();

	public ImageGraphicDev(Bitmap bitmap, double x, double y) {
		bitmapPaint.setAntiAlias(true);
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public Paint getBitmapPaint() {
		return bitmapPaint;
	}
}
