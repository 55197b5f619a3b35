package com.mividor.phone.location.graphicdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Holds the current-position icon, its map point and the circle drawn around it.
 */
public class GpsGraphicDev {

	private Bitmap bitmap;
	private double x;
	private double y;
	/**
	 * In screen pixels.
	 */
	private float radius = 30;
	private Paint bitmapPaint = new Paint();
	private Paint circlePaint = new Paint();

	/**
	 * Defaults: the circle is a translucent blue fill with a 30 px radius.
	 */
	public GpsGraphicDev(Bitmap bitmap, double x, double y) {
		bitmapPaint.setAntiAlias(true);

		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(Color.BLUE);
		circlePaint.setAlpha(50);
		circlePaint.setAntiAlias(true);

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

	public float getRadius() {
		return radius;
	}

	public Paint getBitmapPaint() {
		return bitmapPaint;
	}

	public Paint getCirclePaint() {
		return circlePaint;
	}
}
