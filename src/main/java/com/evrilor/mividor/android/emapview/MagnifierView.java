/*
 * Draws a circular magnifier. A window of a source bitmap (srcRect) is scaled into a destination
 * rectangle (rect), clipped to a circle, and covered by a frame image and a handle. The setters
 * place rect and srcRect and rebuild clip, and onDraw reads that shared state, so one of them must
 * run with a non-null bitmap before the view draws. srcRect is about radius wide while rect is
 * about 2*radius, so the source appears roughly twice its size.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 放大镜
 */
public class MagnifierView extends View {

	private int radius = 0; // 放大镜半径
	/**
	 * Width of the handle image, used to place the handle in the bottom-right corner of rect.
	 */
	private int handle_size = 0;

	private MapView mView;
	private int width;
	private int height;
	private DisplayMetrics dm;
	private Bitmap resBitmap;
	private Bitmap magnifierBitmap; // 放大镜
	private Bitmap handleBitmap;
	private Bitmap mMatrixBitmap;
	private boolean bClipBitmap = false;

	private Paint mPaint; // 画笔
	private Paint mPointPaint; // 画笔
	private Rect rect; // 矩形框大小
	/**
	 * Window of resBitmap that is enlarged into rect.
	 */
	private Rect srcRect;
	private Path clip; // 剪切区域
	/**
	 * Last point given to setPoint. doDraw(Canvas, MapView) does nothing while it is null.
	 */
	private Point pt;

	private Matrix matrix; // 矩阵

	public MagnifierView(MapView mapView, Context context) {
		super(context);
		mView = mapView;
		dm = new DisplayMetrics();
		WindowManager wmgr = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wmgr.getDefaultDisplay().getMetrics(dm);

		try {
			// If the frame asset fails to open, the handle is never loaded, and radius and
			// handle_size stay 0.
			InputStream is = context.getAssets().open("res/magnifier.png");
			BitmapDrawable mask = new BitmapDrawable(
					BitmapFactory.decodeStream(is));
			is.close();
			mask.setTargetDensity(dm);
			magnifierBitmap = mask.getBitmap();

			// Half the frame image's pixel height, so a 200-pixel-tall frame gives radius 100.
			radius = magnifierBitmap.getHeight() / 2;

			InputStream is2 = context.getAssets().open("res/magnifier_handle.png");
			BitmapDrawable mask2 = new BitmapDrawable(
					BitmapFactory.decodeStream(is2));
			is2.close();
			mask2.setTargetDensity(dm);
			handleBitmap = mask2.getBitmap();
			handle_size = handleBitmap.getWidth();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xFF008000);
		mPaint.setStyle(Paint.Style.STROKE);

		mPointPaint = new Paint();
		mPointPaint.setAntiAlias(true);
		mPointPaint.setColor(0xFFFF0000);
		mPointPaint.setStyle(Paint.Style.STROKE);
		mPointPaint.setStrokeWidth(8.0f);// 设置圆的宽度
		mPointPaint.setStrokeCap(Paint.Cap.ROUND);

		// With radius 100, rect starts as 0..198 square and srcRect as 0..200 square.
		rect = new Rect(0, 0, radius * 2 -2,radius * 2 -2);
		srcRect = new Rect(0, 0, radius * 2 , radius * 2);

		clip = new Path(); 
		pt = new Point();

		matrix = new Matrix();
	}

	public int getCircleRadius() {
		return radius;
	}

	/**
	 * Returns a copy of rc with the same size whose top-left is moved to (2x - radius, 2y -
	 * radius), then shifted back inside bmp on each axis. For example, x=10 and radius=100 give
	 * left -80, which is shifted to 0. bmp is also kept as resBitmap.
	 */
	public com.evrilor.mividor.geometry.Rect GetResRect(Bitmap bmp, int x, int y,
			com.evrilor.mividor.geometry.Rect rc) {
		com.evrilor.mividor.geometry.Rect res = new com.evrilor.mividor.geometry.Rect();
		resBitmap = bmp;

		Rect rc_1 = new Rect();
		rc_1.left = (int) rc.getXMin();
		rc_1.top = (int) rc.getYMin();
		rc_1.right = (int) rc.getXMax();
		rc_1.bottom = (int) rc.getYMax();

		rc_1.offsetTo(x * 2 - radius, y * 2 - radius);
		if (rc_1.left < 0)
			rc_1.offset(-rc_1.left, 0);
		else if (rc_1.right > resBitmap.getWidth())
			rc_1.offset(resBitmap.getWidth() - rc_1.right, 0);
		if (rc_1.top < 0)
			rc_1.offset(0, -rc_1.top);
		else if (rc_1.bottom > resBitmap.getHeight())
			rc_1.offset(0, resBitmap.getHeight() - rc_1.bottom);

		res.setXMin(rc_1.left);
		res.setXMax(rc_1.right);
		res.setYMin(rc_1.top);
		res.setYMax(rc_1.bottom);

		return res;
	}

	/**
	 * 设置外部图片和绘制参数
	 * 
	 * @param bmp
	 *            资源图片
	 * @param bClip
	 *            是否裁剪屏幕图片（放大图片比例为2）
	 * @param St
	 *            放大镜绘制原点
	 * @param Ct
	 *            资源图片裁剪中心
	 */
	public void SetExternalDrawParame(Bitmap bmp, boolean bClip, Point St,
			Point Ct) {
		// A null Ct is allowed and selects a default source window.
		if (St == null || bmp == null)
			return;

		this.resBitmap = bmp;
		this.height = this.resBitmap.getHeight();
		this.width = this.resBitmap.getWidth();

		// rect has its top-left at St and a side of 2*radius - 2.
		rect.left = St.x;
		rect.top = St.y;
		rect.right = St.x + radius * 2 - 2;
		rect.bottom = St.y + radius * 2 - 2;

		if (bClip) {
			if (Ct == null) {
				// The default window lies below St: for St=(0,0) and radius 100 it spans x 50..150
				// and y 200..300.
				srcRect.left = St.x + radius / 2;
				srcRect.top = St.y + radius * 2;
				srcRect.right = St.x + radius * 3 / 2;
				srcRect.bottom = St.y + radius * 3;
			} else {
				srcRect.left = Ct.x - radius / 2;
				srcRect.top = Ct.y - radius / 2;
				srcRect.right = Ct.x + radius / 2;
				srcRect.bottom = Ct.y + radius / 2;
			}

			// 边界像素处理
			if (rect.left < 0)
				rect.offset(-rect.left, 0);
			else if (rect.right > this.resBitmap.getWidth())
				rect.offset(this.resBitmap.getWidth() - rect.right, 0);
			if (rect.top < 0)
				rect.offset(0, -rect.top);
			else if (rect.bottom > this.resBitmap.getHeight())
				rect.offset(0, this.resBitmap.getHeight() - rect.bottom);

		} else {
			// Without clipping, the source window is centred in the bitmap, and rect is kept
			// inside the map view instead of inside the bitmap.
			srcRect.left = this.width / 2 - radius / 2;
			srcRect.top = this.height / 2 - radius / 2;
			srcRect.right = this.width / 2 + radius / 2;
			srcRect.bottom = this.height / 2 + radius / 2;

			// 边界像素处理
			if (rect.left < 0)
				rect.offset(-rect.left, 0);
			else if (rect.right > mView.getWidth())
				rect.offset(mView.getWidth() - rect.right, 0);
			if (rect.top < 0)
				rect.offset(0, -rect.top);
			else if (rect.bottom > mView.getHeight())
				rect.offset(0, mView.getHeight() - rect.bottom);
		}

		// Each edge is halved separately in integer arithmetic, so with both edges odd the centre
		// is one pixel less than their true midpoint.
		clip.reset();
		clip.addCircle(rect.left / 2 + rect.right / 2, rect.top / 2
				+ rect.bottom / 2, radius - 2, Path.Direction.CW);
	}

	/**
	 * Replaces only the source bitmap and leaves rect, srcRect and clip as they were. bmp must be
	 * non-null because its size is read at once.
	 */
	public void SetBitMap(Bitmap bmp) {
		this.resBitmap = bmp;
		this.height = this.resBitmap.getHeight();
		this.width = this.resBitmap.getWidth();
	}

	/**
	 * pt is stored even when null. The geometry is updated only when a bitmap is already set.
	 */
	public void setPoint(Point pt) {
		this.pt = pt;

		if (pt == null || resBitmap == null)
			return;

		// rect sits above the point, with its bottom 2 pixels below pt and its top about 2*radius
		// above it, while srcRect is centred on pt. Each axis is then clamped to the bitmap on one
		// side only.
		rect.left = pt.x - radius;
		rect.top = pt.y - radius * 2 + 4;
		rect.right = pt.x + radius - 2;
		rect.bottom = pt.y + 2;

		srcRect.left = pt.x - radius / 2;
		srcRect.top = pt.y - radius / 2;
		srcRect.right = pt.x + radius / 2;
		srcRect.bottom = pt.y + radius / 2;

		// 边界像素处理
		if (rect.left < 0)
			rect.offset(-rect.left, 0);
		else if (rect.right > resBitmap.getWidth())
			rect.offset(resBitmap.getWidth() - rect.right, 0);
		if (rect.top < 0)
			rect.offset(0, -rect.top);
		else if (rect.bottom > resBitmap.getHeight())
			rect.offset(0, resBitmap.getHeight() - rect.bottom);

		clip.reset();
		clip.addCircle(rect.left / 2 + rect.right / 2, rect.top / 2
				+ rect.bottom / 2, radius - 2, Path.Direction.CW);
	}

	/**
	 * 初始化绘制参数
	 * 
	 * @param bmp
	 * @param rc
	 */
	public void InitDrawParams(Bitmap bmp, com.evrilor.mividor.geometry.Rect rc) {
		resBitmap = bmp;

	}

	/**
	 * Draws resBitmap unscaled at full opacity, with its top-left corner at pt.
	 */
	public void doDraw(Canvas canvas, Point pt) {
		canvas.save();

		mPaint.setAlpha(255);
		canvas.drawBitmap(resBitmap, pt.x, pt.y , mPaint);

		 canvas.restore();
	}

	/**
	 * Recomputes the lens geometry for pt without painting. srcRect keeps its size and moves to
	 * (2*pt.x - radius, 2*pt.y - radius), rect takes pt as its top-left, and the clip circle is
	 * centred at pt + radius.
	 */
	public void doDraw(Canvas canvas, MapView mapview) {
		if (pt == null)
			return;

		canvas.save();

		srcRect.offsetTo(pt.x * 2 - radius, pt.y * 2 - radius);

		rect.left = pt.x;
		rect.top = pt.y;
		rect.right = pt.x + radius * 2 - 2;
		rect.bottom = pt.y + radius * 2 - 2;

		clip.reset();
		clip.addCircle(pt.x + radius, pt.y + radius, radius - 2,
				Path.Direction.CW);

		mPaint.setAlpha(255);
		canvas.restore(); // 出栈clip

	}

	/**
	 * Draws the enlarged source clipped to the circle, then the frame, then the handle.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();

		canvas.clipPath(clip);

		mPaint.setAlpha(255);
		canvas.drawBitmap(resBitmap, srcRect, rect, mPaint);

		// Restoring first lifts the circular clip, so the frame and handle are drawn whole.
		canvas.restore();
		mPaint.setAlpha(220);
		canvas.drawBitmap(magnifierBitmap, rect.left, rect.top, mPaint);
		mPaint.setAlpha(255);
		// Puts the handle's bottom-right corner at rect.left + 2*radius and rect.top + 2*radius.
		canvas.drawBitmap(handleBitmap, rect.left + radius * 2 - handle_size,
				rect.top + radius * 2 - handle_size, mPaint);

	}
}
