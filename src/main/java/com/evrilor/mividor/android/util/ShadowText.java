/*
 * Draws a string twice at one spot, first as a white outline and then filled, so it reads over any
 * background; create() is the only way to build one.
 */
package com.evrilor.mividor.android.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 带白色描边（阴影）的文字，保证文字在任意底图上都清晰可读
 */
public class ShadowText {
	// 描边宽度（像素）
	private static final float SHADOW_WIDTH = 3.0f;

	private String text;

	private ShadowText(String text) {
		this.text = text;
	}

	/**
	 * 创建带阴影的文字
	 * @param text 文字内容
	 */
	public static ShadowText create(String text) {
		return new ShadowText(text);
	}

	public String getText() {
		return text;
	}

	/**
	 * 先用白色描边绘制阴影，再用画笔本身的颜色绘制文字
	 * @param canvas 所在Canvas
	 * @param x 文字左端x坐标
	 * @param y 文字基线y坐标
	 * @param paint 文字画笔；绘制后恢复其原有样式
	 */
	public void draw(Canvas canvas, float x, float y, TextPaint paint) {
		// The three paint attributes changed below are saved here so the caller's paint ends up as
		// it was.
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		float strokeWidth = paint.getStrokeWidth();

		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(SHADOW_WIDTH);
		canvas.drawText(text, x, y, paint);

		// Filling after the stroke covers the outline's inner half, which leaves a white rim
		// around the glyphs.
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawText(text, x, y, paint);
		paint.setStyle(style);
	}
}
