package com.mividor.phone.location.graphicdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Holds a bubble marker: its bitmap, the text written above it and its map point.
 */
public class BubbleGraphicDev {

	private String text;
	private Bitmap bitmap;
	private double x;
	private double y;
	private Paint bitmapPaint = new Paint();
	private Paint textPaint = new Paint();

	/**
	 * Defaults: the text is black, 16 px, centred on the point.
	 */
	public BubbleGraphicDev(String text, Bitmap bitmap, double x, double y) {
		bitmapPaint.setAntiAlias(true);

		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(16);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);

		this.text = text;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public String getText() {
		return text;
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

	public Paint getTextPaint() {
		return textPaint;
	}
}
