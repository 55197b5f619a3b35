/*
 * Draws a pulsing blue dot: a small filled circle with a ring that widens and fades each frame.
 * Locate sets the centre and, on its first call, creates the paint and a background thread whose
 * loop sleeps frameDelay milliseconds and calls postInvalidate, which drives onDraw on the UI
 * thread. Detaching interrupts that thread, and reattaching starts a new one once Locate has run.
 */
package com.evrilor.mividor.android.symbol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evrilor.mividor.android.geometry.Point;

public class GameView extends View implements Runnable {
	public static final String	TAG			= "Examples_GameView";

	private Paint				mPaint		= null;

	private float				x			= 150;
	private float				y			= 200;

	int							baseRadius	= 3;
	int							pulseRadius	= 3;
	int							alpha		= 255;
	long						frameDelay	= 100;

	private Thread				mThread		= null;

	public GameView(Context context) {
		super(context);
	}

	public void Locate(Point xy) {
		this.x = (float) xy.getX();
		this.y = (float) xy.getY();
		if (mPaint == null) {
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setARGB(255, 0, 0, 255);

			mThread = new Thread(this);
			mThread.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mPaint != null && mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画笔不为空时，再进行绘制
		if (mPaint != null) {
			pulseRadius += 2;
			mPaint.setAlpha(255);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(x, y, baseRadius, mPaint);
			// Per frame the ring grows by 2 and fades by 20: from 255 it reaches alpha 15 at
			// radius 27 after 12 frames, and the 13th frame drops alpha to -5 and restarts, so one
			// cycle takes about 1.3 s at 100 ms.
			alpha = alpha - 20;
			if (alpha <= 0) {
				pulseRadius = baseRadius;
				alpha = 255;
			} else {
				mPaint.setAlpha(alpha);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(pulseRadius - baseRadius);
				canvas.drawCircle(x, y, pulseRadius, mPaint);
			}
		}
	}

	@Override
	public void run() {
		// 循环
		while (!Thread.currentThread().isInterrupted()) {
			// 线程暂停100毫秒
			try {
				// sleep clears the interrupt flag when it throws, so the catch sets it again to
				// let the loop condition end the thread after one last redraw request.
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
				// 再次调用中断
				Thread.currentThread().interrupt();
			}
			// 请求重绘
			postInvalidate();
		}
	}
}
