/*
 * A map callout bubble: the public Callout hands every call to one CalloutInner, a FrameLayout.
 * That layout holds an optional title row above a vertical ScrollView, which wraps a
 * HorizontalScrollView holding the caller's content view. Anchor, move, style and refresh calls,
 * and the end of each show, post numbered messages to a handler instead of acting at once, so
 * their effects arrive later on the handler's thread. onMeasure rebuilds the title and content,
 * sizes the frame within maxWidth and maxHeight, and has CalOutline build a path with a pointer on
 * the anchor side. onLayout and onDraw then place that path so the pointer tip sits on the screen
 * point of the stored map coordinates.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evrilor.mividor.android.geometry.Point;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Thin public wrapper: each method forwards to the single CalloutInner built in the constructor,
 * except setIsAnchor, which writes the inner field directly. The show overloads here return
 * nothing, so the opener id produced by the inner show is discarded.
 */
public class Callout {

	/**
	 * Holds all of the callout's state and views; created once and never replaced.
	 */
	CalloutInner callOutInner;

	/**
	 * Values 0 to 7 walk clockwise around the frame starting at the upper-left corner. They double
	 * as indexes into the eight outline points in CalOutline: even values are corners and odd
	 * values are edge midpoints.
	 */
	public static final int ANCHOR_POSITION_UPPER_LEFT_CORNER = 0;
	public static final int ANCHOR_POSITION_UPPER_MIDDLE = 1;
	public static final int ANCHOR_POSITION_UPPER_RIGHT_CORNER = 2;
	public static final int ANCHOR_POSITION_RIGHT_MIDDLE = 3;
	public static final int ANCHOR_POSITION_LOWER_RIGHT_CORNER = 4;
	public static final int ANCHOR_POSITION_LOWER_MIDDLE = 5;
	public static final int ANCHOR_POSITION_LOWER_LEFT_CORNER = 6;
	public static final int ANCHOR_POSITION_LEFT_MIDDLE = 7;
	/**
	 * FLOATING is not an outline index. Choosing it sets isAnchor and keeps the current side,
	 * which resetOutLine may then move.
	 */
	public static final int ANCHOR_POSITION_FLOATING = 9;

	/**
	 * Direction codes for InitAnchor, naming the screen edge the bubble has run past.
	 */
	public static final int ANCHOR_MOVE_DOWN = 0;
	public static final int ANCHOR_MOVE_UP = 1;
	public static final int ANCHOR_MOVE_LEFT = 2;
	public static final int ANCHOR_MOVE_RIGHT = 3;
	
	/**
	 * The inner view takes its Context from the map view and keeps the map view for screen
	 * projection and the loaded check.
	 */
	public Callout(MapView mapView) {
		callOutInner = new CalloutInner(mapView.getContext(), mapView);
	}
	
	/**
	 * 获得Callout所在位置坐标
	 * 
	 * @return 返回Callout所在位置坐标
	 */
	public Point getCoordinates() {
		return callOutInner.getCoordinates();
	}
	
	/**
	 * 获得Callout停靠在Borderbaoroudn的位置
	 * 
	 * @return 返回Callout停靠在Borderbaoroudn的位置
	 */
	public int getAnchor() {
		return callOutInner.getAnchor();
	}
	
	/**
	 * 获得Callout的最大宽度
	 * 
	 * @return 返回Callout的最大宽度
	 */
	public int getMaxWidth() {
		return callOutInner.getMaxWidth();
	}
	
	/**
	 * 获得Callout的最大高度
	 * 
	 * @return 返回Callout的最大高度
	 */
	public int getMaxHeight() {
		return callOutInner.getMaxHeight();
	}
	
	/**
	 * 获得Callout停靠点相对与所在屏幕点左偏移量，与上偏移量
	 * 
	 * @return 返回Callout停靠点相对所在屏幕点的偏移量
	 */
	public int[] getOffset() {
		return callOutInner.getOffset();
	}

	/**
	 * 设置Callout停靠点相对与所在屏幕点左偏移量，与上偏移量
	 * 
	 * @param xOffset
	 *            左偏移量
	 * @param yOffset
	 *            上偏移量
	 * @return 无
	 */
	public void setOffset(int xOffset, int yOffset) {
		callOutInner.setOffset(xOffset, yOffset);
	}

	/**
	 * 设置Callout的最大宽度
	 * 
	 * @param maxWidth
	 *            Callout的最大宽度
	 * @return 无
	 */
	public void setMaxWidth(int maxWidth) {
		callOutInner.setMaxWidth(maxWidth);
	}

	/**
	 * 设置Callout的最大高度
	 * 
	 * @param maxHeight
	 *            Callout的最大高度
	 * @return 无
	 */
	public void setMaxHeight(int maxHeight) {
		callOutInner.setMaxHeight(maxHeight);
	}

	/**
	 * 设置callout停靠在borderbaoroudn的位置
	 * 
	 * @param anchor
	 *            停靠点与边框放置的位置
	 * @return 无
	 */
	public void setAnchor(int anchor) {
		callOutInner.setAnchor(anchor);
	}

	/**
	 * 显示Callout
	 */
	public void show() {
		callOutInner.show();
	}

  
	/**
	 * 设置位置坐标显示Callout
	 * 
	 * @param coords
	 *            位于地理坐标下的坐标点
	 */
	public void show(Point coords) {
		callOutInner.show(coords);
	}

	/**
	 * 设置坐标和内容显示Callout
	 * 
	 * @param coords
	 *            位于地理坐标下的坐标点
	 * @param newContent
	 *            Callout的内容
	 */
	public void show(Point coords, View newContent) {
		callOutInner.show(coords, newContent);
	}

	/**
	 * 设置坐标、内容和标题显示Callout
	 * 
	 * @param coords
	 *            位于地理坐标下的坐标点
	 * @param newContent
	 *            Callout的内容
	 * @param newTitle
	 *            Callout的标题
	 */
	public void show(Point coords, View newContent, String newTitle) {
		callOutInner.show(coords, newContent, newTitle);
	}

	/**
	 * 隐藏Callout,原来已隐藏无功能
	 * 
	 * @return 无
	 */
	public void hide() {
		callOutInner.hide();
	}

	/**
	 * 移动Callout到指定位置显示
	 * 
	 * @param newCoordinates
	 *            位于地理坐标下的坐标点
	 * @return 无
	 */
	public void move(Point newCoordinates) {
		callOutInner.move(newCoordinates);
	}

	/**
	 * 通过样式资源ID设置Callout属性
	 * 
	 * @param xmlId
	 *            样式资源ID
	 * 
	 * @return 无
	 */
	public void setStyle(int xmlId) {
		callOutInner.setStyle(xmlId);
	}

	/**
	 * 通过AttributeSet设置Callout属性
	 * 
	 * @param attrs
	 *            通过AttributeSet设置Callout属性
	 * @return 无
	 */
	public void setStyle(AttributeSet attrs) {
		callOutInner.setStyle(attrs);
	}

	/**
	 * 设置Callout的地理位置
	 * 
	 * @param coordinates
	 *            地理坐标点
	 * @return 无
	 */
	public void setCoordinates(Point coordinates) {
		callOutInner.setCoordinates(coordinates);
	}

	/**
	 * 设置Callout上屏显内容
	 * 
	 * @param v
	 *            视图
	 * @return 无
	 */
	public void setContent(View v) {
		callOutInner.setContent(v);
	}

	/**
	 * 设置Callout显示的标题
	 * 
	 * @param title
	 *            标题
	 * @return 无
	 */
	public void setTitle(String title) {
		callOutInner.setTitle(title);
	}

	/**
	 * 判定Callout是否正在显示
	 * 
	 * @return 返回true表示正在显示
	 */
	public boolean isShowing() {
		return callOutInner.isShowing();
	}

	/**
	 * 刷新Callout
	 * 
	 * @return 无
	 */
	public void refresh() {
		callOutInner.refresh();
	}
	
	/**
	 * 设置Callout是否为浮动停靠（超出屏幕时自动调整停靠位置）
	 * 
	 * @return 无
	 */
	public void setIsAnchor(boolean isAnchor) {
		// Changes no outline here. The new flag is first honoured at the next resetOutLine, and
		// getAnchor reports FLOATING while it is true.
		callOutInner.isAnchor = isAnchor;
	}

	/**
	 * The view that draws the bubble and hosts the title and content. Its geometry lives in
	 * frameWidth, frameHeight, the insets, rc, pnt and outline, and CalOutline must rerun whenever
	 * any of them or the anchor changes.
	 */
	protected class CalloutInner extends FrameLayout {
	    
		/**
		 * Message code sent by hide.
		 */
		protected static final int HIDE_MSG = 4;
		/**
		 * Top-left of the child frame in the same local space as rc, recomputed by CalOutline;
		 * onLayout adds it to the screen offset of the anchor.
		 */
		private PointF pnt;
		private Path outline;                                             //泡泡外框轮廓
		/**
		 * Map coordinates of the pointer tip, projected through mapView.toScreenPoint at layout
		 * and draw time.
		 */
		private Point coordinates;                                        //Callout的锚点的地理坐标
		/**
		 * Doubles as the outline index in CalOutline. While floating, InitAnchor rewrites it to
		 * keep the bubble on screen.
		 */
		private int defaultAnchor = ANCHOR_POSITION_LOWER_MIDDLE;         //默认停靠点与边框放置的位置(锚点的位置)，底边中心点为默认位置
		private boolean isAnchor = false;                                 // true:浮动停靠，超出屏幕时自动调整停靠位置
		/**
		 * maxWidth and maxHeight cap the scroll area measured in onMeasure, not the whole frame,
		 * which adds its insets on top.
		 */
		private int maxWidth = 300;                                       // callout的最大宽度，默认为300
		private int maxHeight = 150;                                      //callout的最大高度，默认为150
		/**
		 * frameWidth and frameHeight are the bubble body size without the pointer. onMeasure sets
		 * them to content plus insets, with a floor of 40.
		 */
		private int frameWidth = 150;                                      //文本框的宽度
		private int frameHeight = 60;                                      //文本框的高度
		private int horizontalInset = 5;                                 //横向在边框内的间距
		private int verticalInset = 5;                                    //竖向在边框内的间距
		/**
		 * Size of the outline including the pointer and any shadow padding. Only its width and
		 * height are read, by calLocalPoint and calLocalRect.
		 */
		private RectF rc = new RectF();                                   //泡泡外框轮廓范围
		/**
		 * Caller offset from setOffset, added into both the outline offset and pnt.
		 */
		private Point centerPoint = new Point(0.0, 0.0);
		private TableLayout tableLayout;
		private HorizontalScrollView horizontalScrollView;
		private LinearLayout linearLayout;
		private TableRow tableRow;
		private ScrollView scrollView;
		private TextView textView;
		private TextView textViewb;
		private boolean measurePending = false;
		/**
		 * A null title makes onMeasure remove the title column.
		 */
		private String titile = null;
		private View content = null;
		private boolean isShow = false;                                   //是否显示callout
		/**
		 * Wall-clock milliseconds taken at the last successful show.
		 */
		private long openerId;
		private float cornerCurve = 10;                                   //边框圆角大小
		private int titleTextColor = Color.BLACK;                         //标题颜色值
		private int titleTextSize = 10;                                   //标题字体大小
		private int titleTextStyle = Typeface.NORMAL;                     //标题字体样式
		private int backgroundColor = Color.WHITE;                        //背景色值
		private int backgroundAlpha = 255;                                //背景透明度(范围 0~255)
		private int frameColor = Color.BLACK;                             //边框颜色
		private Typeface titleTextTypeface = Typeface.DEFAULT;            //标题字体类型
		private boolean flat = true;                                      //是否为平面样式，false时绘制阴影边框
		
		public MapView mapView;
		
		private CalloutInner(Context context, MapView mapview) {
			super(context);
			mapView = mapview;
			Init();
		}

		/**
		 * Builds this → tableLayout → scrollView → horizontalScrollView; a title row is later
		 * inserted above scrollView at index 0. setWillNotDraw(false) is needed because
		 * FrameLayout otherwise skips onDraw, which paints the bubble.
		 */
		private void Init() {
			setWillNotDraw(false);// 执行onDraw方法
			// 加入表格布局
			tableLayout = new TableLayout(getContext());
			tableLayout.setGravity(Gravity.LEFT);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			tableLayout.setLayoutParams(layoutParams);
			tableLayout.setPadding(0, 0, 0, 0);
			// 上下滚动视图
			scrollView = new ScrollView(getContext());
			scrollView.setWillNotDraw(false);// 执行onDraw方法
			scrollView.setFadingEdgeLength(0);
			scrollView.setVerticalScrollBarEnabled(false);// 隐藏滚动条
			scrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			scrollView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
			// Scrollbars start hidden and are turned on at the first touch. Returning false lets
			// the scroll view still consume the gesture.
			scrollView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.setVerticalScrollBarEnabled(true);
					return false;
				}
			});
			// 左右滚动视图
			horizontalScrollView = new HorizontalScrollView(getContext());
			horizontalScrollView.setFadingEdgeLength(0);
			horizontalScrollView
					.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			horizontalScrollView.setHorizontalScrollBarEnabled(false);
			horizontalScrollView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
			horizontalScrollView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.setHorizontalScrollBarEnabled(true);
					return false;
				}
			});
			scrollView.addView(horizontalScrollView);
			tableLayout.addView(scrollView);
			addView(tableLayout);
			// Builds an outline up front so outline and rc are usable before the first measure or
			// draw.
			CalOutline();// 初始化外框轮廓
		}

		/**
		 * A resource reference is resolved first; otherwise the attribute is read as a literal
		 * integer color, and defaultValue is returned when it is missing.
		 */
		private int getAttributeColor(AttributeSet attrs, String attr,
				int defaultValue) {
			int color;
			// -1 marks "no resource reference", so any id of 0 or more is looked up as a color
			// resource.
			int id = attrs.getAttributeResourceValue(null, attr, -1);
			if (id > -1) {
				color = this.getContext().getResources().getColor(id);
			} else {
				color = attrs.getAttributeIntValue(null, attr, defaultValue);
			}
			return color;
		}

		/**
		 * 通过Handler处理Callout消息
		 */
		final Handler handler = new CalloutHandler(this);
		
		/**
		 * 获得Callout所在位置坐标
		 * 
		 * @return 返回Callout所在位置坐标
		 */
		public Point getCoordinates() {
			// Copies x and y into a new Point, so a caller changing the result leaves the stored
			// coordinates alone; returns null before any show.
			return (coordinates==null?null:new Point(coordinates.getX(),coordinates.getY()));
		}

		/**
		 * 获得Callout停靠在Borderbaoroudn的位置
		 * 
		 * @return 返回Callout停靠在Borderbaoroudn的位置
		 */
		public int getAnchor() {
			// While floating this reports 9, not the side CalOutline is currently drawing.
			return (isAnchor ? ANCHOR_POSITION_FLOATING : defaultAnchor);
		}

		/**
		 * 获得Callout的最大宽度
		 * 
		 * @return 返回Callout的最大宽度
		 */
		public int getMaxWidth() {
			return maxWidth;
		}

		/**
		 * 获得Callout的最大高度
		 * 
		 * @return 返回Callout的最大高度
		 */
		public int getMaxHeight() {
			return maxHeight;
		}

		/**
		 * 获得Callout停靠点相对与所在屏幕点左偏移量，与上偏移量
		 * 
		 * @return 返回Callout停靠点相对所在屏幕点的偏移量
		 */
		public int[] getOffset() {
			// Offsets are kept as doubles and truncated toward zero here.
			return new int[] { (int) centerPoint.getX(),
					(int) centerPoint.getY() };
		}

		/**
		 * 设置Callout停靠点相对与所在屏幕点左偏移量，与上偏移量
		 * 
		 * @param xOffset
		 *            左偏移量
		 * @param yOffset
		 *            上偏移量
		 * @return 无
		 */
		public void setOffset(int xOffset, int yOffset) {
			// The offset is baked into the path and into pnt, so the outline is rebuilt at once; a
			// refresh follows only if the bubble is visible.
			centerPoint = new Point(xOffset, yOffset);
			CalOutline();
			if (isShowing()) {
				refresh();
			}
		}

		/**
		 * 设置Callout的最大宽度
		 * 
		 * @param maxWidth
		 *            Callout的最大宽度
		 * @return 无
		 */
		public void setMaxWidth(int maxWidth) {
			// Takes effect at the next onMeasure. A title view that already exists keeps the max
			// width it was created with.
			this.maxWidth = maxWidth;
		}

		/**
		 * 设置Callout的最大高度
		 * 
		 * @param maxHeight
		 *            Callout的最大高度
		 * @return 无
		 */
		public void setMaxHeight(int maxHeight) {
			this.maxHeight = maxHeight;
		}

		/**
		 * 判定Callout当前标记openerId是否是其标记
		 * 
		 * @param openerId
		 *            当前标记
		 * @return 返回true则openerId相等
		 */
		public boolean wasOpenedBy(long openerId) {
			// show returns -1 for null coordinates, so an id of -1 never matches, nor does any id
			// once the bubble is hidden.
			return isShowing() && openerId > -1 && openerId == this.openerId;
		}

		/**
		 * 设置Callout停靠点与边框放置的位置
		 * 
		 * @param anchor
		 *            Callout停靠点与边框放置的位置
		 * @return 无
		 */
		public void setAnchor(int anchor) {
			// The change is not applied here; message 9 carries the anchor value in arg1 to the
			// handler.
			Message msg = handler.obtainMessage(9);
			msg.arg1 = anchor;
			msg.sendToTarget();
		}

		/**
		 * Returns early only when the anchor equals the stored one and floating is already off.
		 * For example, anchor 5 with floating on still runs and turns floating off. FLOATING only
		 * sets isAnchor and keeps defaultAnchor as the starting side. A fixed anchor clears
		 * floating, rebuilds the outline and invalidates.
		 */
		void SetDefaultAnchor(int anchor) {
			if (defaultAnchor == anchor
					&& (anchor == ANCHOR_POSITION_FLOATING || !isAnchor))
				return;
			if (anchor == ANCHOR_POSITION_FLOATING) {
				isAnchor = true;
			} else {
				isAnchor = false;
				defaultAnchor = anchor;
				CalOutline();
				this.invalidate();
			}
		}

		/**
		 * 显示Callout
		 * 
		 * @return 返回Callout已存在的标记
		 */
		public long show() {
			// Re-shows with the stored coordinates, content and title; it returns -1 if no
			// coordinates were ever set.
			return show(coordinates, content, titile);
		}

		/**
		 * 设置位置坐标显示Callout
		 * 
		 * @param coords
		 *            位于地理坐标下的坐标点
		 * @return 返回Callout已存在的标记
		 */
		public long show(final Point coords) {
			return show(coords, content, titile);
		}
		
		/**
		 * 设置坐标和内容显示Callout
		 * 
		 * @param coords
		 *            位于地理坐标下的坐标点
		 * @param newContent
		 *            Callout的内容
		 * @return 返回Callout已存在的标记
		 */
		public long show(final Point coords, View newContent) {
			return show(coords, newContent, null);
		}
		
		/**
		 * 设置坐标、内容和标题显示Callout
		 * 
		 * @param coords
		 *            位于地理坐标下的坐标点
		 * @param newContent
		 *            Callout的内容
		 * @param newTitle
		 *            Callout的标题
		 * @return 返回Callout已存在的标记，坐标为空时返回-1
		 */
		public long show(final Point coords, View newContent, String newTitle) {
			// Null coordinates leave all state untouched and return -1. Otherwise isShow is set
			// before message 3 and the refresh message are posted, so the handler sees the callout
			// as showing. The new id is the current time in milliseconds.
			if (coords == null) {
				return -1;
			} else {
				coordinates = coords;
				content = newContent;
				titile = newTitle;
				isShow = true;
				handler.sendEmptyMessage(3);
				this.openerId = new Date().getTime();
				refresh();
			}
			return openerId;
		}
		
		/**
		 * 动态显示Callout，可实现动画功能
		 * 
		 * @param coords
		 *            位于地理坐标下的坐标点
		 * @param newContent
		 *            Callout的内容
		 * @param newTitle
		 *            Callout的标题
		 * @return 返回Callout已存在的标记
		 */
		public long animatedShow(final Point coords, View newContent,
				String newTitle) {
			// Returns -1 without showing when the map has not loaded. Otherwise an 80 ms scale
			// from 0 to 1, pivoting on the anchor's screen point, runs while show stores the new
			// state.
			long openerId = -1;
			if (!(mapView.isLoaded()))
				return -1;
			Point pnt = mapView.toScreenPoint(coords);
			// 设置一个缩放动画
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,
					0.0f, 1.0f, (float) pnt.getX(), (float) pnt.getY());
			scaleAnimation.setDuration(80);
			this.startAnimation(scaleAnimation);
			openerId = this.show(coords, newContent, newTitle);
			return openerId;
		}

		/**
		 * 隐藏Callout,原来已隐藏无功能
		 * 
		 * @return 无
		 */
		public void hide() {
			// Returns early when already hidden, so repeated calls post only one hide message.
			// postInvalidate allows the call from a thread other than the UI thread.
			if (!isShowing())
				return;
			isShow = false;
			handler.sendEmptyMessage(HIDE_MSG);
			this.postInvalidate();
		}

		/**
		 * 动态隐藏Callout，可实现动画功能
		 * 
		 * @return 无
		 */
		public void animatedHide() {
			// Scales from 1 to 0 around the anchor's screen point and calls hide only when the
			// animation ends. If the map is not loaded or the bubble is hidden, nothing happens.
			if (!(mapView.isLoaded()))
				return;
			if (!isShowing())
				return;
			Point pnt = mapView.toScreenPoint(coordinates);
			// 设置一个缩放动画
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f,
					1.0f, 0.0f, (float) pnt.getX(), (float) pnt.getY());
			scaleAnimation.setDuration(80);
			this.startAnimation(scaleAnimation);
			this.postInvalidate();
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					hide();
				}
			});
		}

		/**
		 * 移动Callout到指定位置显示
		 * 
		 * @param newCoordinates
		 *            位于地理坐标下的坐标点
		 * @return 无
		 */
		public void move(Point newCoordinates) {
			// x is stored under "lon" and y under "lat", and the handler gets the Bundle as
			// message 5. A null argument throws NullPointerException at getX.
			Message msg = handler.obtainMessage(5);
			Bundle bundle = new Bundle();
			bundle.putDouble("lon", newCoordinates.getX());
			bundle.putDouble("lat", newCoordinates.getY());
			msg.setData(bundle);
			msg.sendToTarget();
		}

		/**
		 * Stores the given values as the new coordinates, then re-checks floating anchoring, and
		 * asks the map view, the parent, for a new layout pass.
		 */
		void SetCalloutPosition(double xScreen, double yScreen) {
			Point pnt = new Point(xScreen, yScreen);
			setCoordinates(pnt);
			resetOutLine();
			// 更新视图
			mapView.requestLayout();
		}

		/**
		 * Returns true only when the anchor changed and the outline was rebuilt. That requires a
		 * loaded map, non-null coordinates and floating mode; otherwise nothing changes.
		 */
		boolean resetOutLine() {
			boolean isDraw = false;
			if (!(mapView.isLoaded()))
				return isDraw;
			if (coordinates == null)
				return isDraw;
			if (isAnchor) {
				Point pnt = mapView.toScreenPoint(coordinates);
				Rect rect = calLocalRect();
				// calLocalRect gives the bubble bounds relative to the tip under the current
				// anchor. Example: viewWidth 480, LOWER_MIDDLE, rc width 160 and tip x 450 give
				// 450 + 80 = 530 > 480, so the anchor moves right to LOWER_RIGHT_CORNER and the
				// bubble opens to the left.
				if ((pnt.getX() + rect.right) > mapView.viewWidth) {
					// 在最右边
					isDraw = InitAnchor(ANCHOR_MOVE_RIGHT);
				} else if ((pnt.getX() + rect.left) < 0) {
					// 在最左边
					isDraw = InitAnchor(ANCHOR_MOVE_LEFT);
				}
				// InitAnchor is written before || so it runs even when a horizontal move already
				// set isDraw. The vertical test still uses the rect computed before any horizontal
				// change.
				if ((pnt.getY() + rect.bottom) > mapView.viewHeight) {
					// 在最下边
					isDraw = InitAnchor(ANCHOR_MOVE_DOWN) || isDraw;
				} else if ((pnt.getY() + rect.top) < 0) {
					// 在最上边
					isDraw = InitAnchor(ANCHOR_MOVE_UP) || isDraw;
				}
			}
			if (isDraw) {
				CalOutline();
			}
			return isDraw;
		}

		/**
		 * 通过样式资源ID设置Callout属性
		 * 
		 * @param defStyle
		 *            样式资源ID
		 * 
		 * @return 无
		 */
		public void setStyle(int defStyle) {
			Message msg = handler.obtainMessage(6);
			msg.arg1 = defStyle;
			msg.sendToTarget();
		}

		/**
		 * 通过AttributeSet设置Callout属性
		 * 
		 * @param attrs
		 *            通过AttributeSet设置Callout属性
		 * @return 无
		 */
		public void setStyle(AttributeSet attrs) {
			Message msg = handler.obtainMessage(6);
			msg.obj = attrs;
			msg.sendToTarget();
		}

		/**
		 * Attributes are read with a null namespace. A null set restores the same defaults the
		 * fields start with, and the anchor goes through setAnchor, so it applies later via the
		 * handler. cornerCurve is capped at 40, and the anchor attribute defaults to 5,
		 * LOWER_MIDDLE.
		 */
		void setAttributes(AttributeSet attrs) {
			if (attrs == null) {
				backgroundColor = Color.WHITE;
				backgroundAlpha = 0xFF;
				frameColor = Color.BLACK;
				flat = true;
				titleTextColor = Color.BLACK;
				titleTextSize = 10;
				titleTextStyle = Typeface.NORMAL;
				titleTextTypeface = Typeface.DEFAULT;
				cornerCurve = 10;
				this.setAnchor(ANCHOR_POSITION_LOWER_MIDDLE);
			} else {
				backgroundColor = getAttributeColor(attrs, "backgroundColor",
						Color.WHITE);
				backgroundAlpha = attrs.getAttributeIntValue(null,
						"backgroundAlpha", 0xFF);
				frameColor = getAttributeColor(attrs, "frameColor",
						Color.BLACK);
				flat = attrs.getAttributeBooleanValue(null, "flat", true);
				titleTextColor = getAttributeColor(attrs, "titleTextColor",
						Color.BLACK);
				titleTextSize = attrs
						.getAttributeIntValue(null, "titleTextSize", 10);
				titleTextStyle = attrs.getAttributeIntValue(null,
						"titleTextStyle", Typeface.NORMAL);
				titleTextTypeface = Typeface.create(
						attrs.getAttributeValue(null, "titleTextTypeface"),
						Typeface.NORMAL);
				cornerCurve = attrs.getAttributeIntValue(null, "cornerCurve",
						10);
				cornerCurve = (cornerCurve > 40 ? 40 : cornerCurve);
				setAnchor(attrs.getAttributeIntValue(null, "anchor", 5));
			}
		}

		/**
		 * -1 means "no style resource" and restores the defaults. Either way update() follows, so
		 * the new colors and sizes reach the next measure and draw.
		 */
		void setAttributesByXml(int defStyle) {
			AttributeSet attrs;
			if (defStyle != -1) {
				XmlResourceParser parser;
				parser = this.getContext().getResources().getXml(defStyle);
				boolean found = true;
				try {
					// Advances to the first calloutViewStyle start tag, so asAttributeSet exposes
					// that element's attributes. Without one it stops at the end of the document,
					// and the built-in defaults are restored through setAttributes(null). On a parse
					// exception the trace is printed and the parser is used where it stopped.
					while (parser.getEventType() != XmlPullParser.END_DOCUMENT
							&& (parser.getEventType() != XmlPullParser.START_TAG
							|| !parser.getName().equals("calloutViewStyle"))) {
						parser.next();// 当前不是calloutViewStyle起始标签,则继续遍历下一个元素
					}
					found = parser.getEventType() != XmlPullParser.END_DOCUMENT;
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				attrs = (found ? Xml.asAttributeSet(parser) : null);
				setAttributes(attrs);
				update();
			} else {
				setAttributes(null);
				update();
			}
		}
		
		/**
		 * 设置Callout的地理位置
		 * 
		 * @param coordinates
		 *            地理坐标点
		 * @return 无
		 */
		public void setCoordinates(Point coordinates) {
			// Stores the reference as given and triggers no redraw; the new point is used at the
			// next layout or draw.
			this.coordinates = coordinates;
		}

		/**
		 * 设置Callout上屏显内容
		 * 
		 * @param v
		 *            视图
		 * @return 无
		 */
		public void setContent(View v) {
			content = v;
			if (isShowing()) {
				refresh();
			}
		}

		/**
		 * Any previous child is removed first; a null view leaves the scroll area empty.
		 */
		void addInHorView(View v) {
			horizontalScrollView.removeAllViews();
			if (v != null) {
				horizontalScrollView.addView(v, new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}

		/**
		 * Creates the row once and inserts it at index 0 so it sits above the scroll view.
		 */
		private void initTableRow() {
			if (tableRow == null) {
				// 加入标题行
				tableRow = new TableRow(getContext());
				tableRow.setPadding(0, 0, 0, 2);
				tableLayout.addView(tableRow, 0);
			}
		}

		/**
		 * Removes the whole row, taking any title and close view with it.
		 */
		private void clearTableRow() {
			if (tableRow != null) {
				tableLayout.removeView(tableRow);
				tableRow = null;
			}
		}

		/**
		 * 设置Callout显示的标题
		 * 
		 * @param title
		 *            标题
		 * @return 无
		 */
		public void setTitle(String title) {
			titile = title;
			if (isShowing()) {
				refresh();
			}
		}

		/**
		 * The title column, a vertical layout holding a one-line, horizontally scrolling TextView
		 * over a 1-pixel gray gradient rule, is built only once. Text, typeface, size and color
		 * are reapplied on every call, so style changes reach an existing title.
		 */
		void initTextViewb() {
			initTableRow();
			if (textViewb == null) {
				// 加入标题
				linearLayout = new LinearLayout(getContext());
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.FILL_PARENT, 10);
				// 设置列的宽度
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setPadding(0, 0, 0, 0);

				textViewb = new TextView(getContext());
				textViewb.setPadding(0, 0, 10, 2);
				textViewb.setGravity(Gravity.TOP);
				textViewb.setMaxWidth(maxWidth);
				textViewb.setLines(1);
				textViewb.setHorizontallyScrolling(true);
				textViewb.setMovementMethod(ScrollingMovementMethod
						.getInstance());
				linearLayout.addView(textViewb, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				GradientDrawable grad = new GradientDrawable(
						GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.LTGRAY,
								Color.LTGRAY, Color.GRAY });

				View viewTmp = new View(getContext());
				TableRow.LayoutParams layoutParamsb = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT, 1);
				viewTmp.setLayoutParams(layoutParamsb);
				viewTmp.setBackgroundDrawable(grad);
				linearLayout.addView(viewTmp);

				tableRow.addView(linearLayout, 0);
			}
			textViewb.setText(titile);
			textViewb.setTypeface(titleTextTypeface, titleTextStyle);
			textViewb.setTextSize(titleTextSize);
			textViewb.setTextColor(titleTextColor);
		}

		/**
		 * Called from every onMeasure without a title. With no close view, the whole row goes;
		 * otherwise only the title column is removed so the close view stays.
		 */
		void clearTextViewb() {
			if (textView == null) {
				clearTableRow();
			} else {
				tableRow.removeView(linearLayout);
			}
			linearLayout = null;
			textViewb = null;
		}

		/**
		 * If the "x" view exists, only its listener is replaced. Otherwise, when no title column
		 * exists, a weighted empty TextView fills index 0 and pushes the button to the right. The
		 * "x" view, whose width equals its line height and whose background is a gray rounded
		 * ring, then goes in at index 1.
		 */
		void setTextViewOnClickListener(android.view.View.OnClickListener listener) {
			if (this.textView != null) {
				this.textView.setOnClickListener(listener);
			} else {
				initTableRow();
				if (textViewb == null) {
					TextView textViewc = new TextView(getContext());
					TableRow.LayoutParams layoutParamsc = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT, 10);
					// 设置列的宽度
					textViewc.setLayoutParams(layoutParamsc);
					tableRow.addView(textViewc, 0);
				}
				float[] outerR = new float[8];
				Arrays.fill(outerR, 4);
				RectF inset = new RectF(1, 1, 1, 1);
				float[] innerR = new float[8];
				Arrays.fill(innerR, 4);
				ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
						outerR, inset, innerR));
				drawable.setIntrinsicHeight(15);
				drawable.setBounds(5, 5, 5, 5);
				drawable.getPaint().setColor(Color.LTGRAY);
				this.textView = new TextView(getContext());
				this.textView.setText("x");
				this.textView.setTextSize(10);
				this.textView.setWidth(this.textView.getLineHeight());
				this.textView.setPadding(0, 0, 0, 2);
				this.textView.setTextColor(Color.BLACK);
				this.textView.setGravity(Gravity.CENTER);
				this.textView.setHighlightColor(Color.RED);
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 0);
				// 设置列的宽度
				layoutParams.gravity = Gravity.RIGHT;
				this.textView.setLayoutParams(layoutParams);
				this.textView.setBackgroundDrawable(drawable);
				tableRow.addView(this.textView, 1);
				this.textView.setOnClickListener(listener);
			}
		}

		/**
		 * Mirror of clearTextViewb: without a title the whole row is removed; otherwise only the
		 * "x" view.
		 */
		void clearTextView() {
			if (textViewb == null) {
				clearTableRow();
			} else {
				tableRow.removeView(textView);
			}
			textView = null;
			invalidate();
		}

		/**
		 * 判定Callout是否正在显示
		 * 
		 * @return 返回true表示正在显示
		 */
		public boolean isShowing() {
			return isShow;
		}
		
		/**
		 * 刷新Callout
		 * 
		 * @return 无
		 */
		public void refresh() {
			// Message 10 asks the handler to refresh; nothing changes here.
			handler.sendEmptyMessage(10);
		}

		/**
		 * Marks the frame for recomputation and re-checks floating anchoring before the requested
		 * layout and redraw run.
		 */
		void update() {
			// 重新布局子视图
			this.requestLayout();
			resetOutLine();
			measurePending = true;
			// 刷新视图
			this.invalidate();
		}

		/**
		 * Hiding works by skipping all drawing here, children included; the views stay attached.
		 */
		@Override
		public void draw(Canvas canvas) {
			if (isShow && coordinates != null)
				super.draw(canvas);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 计算整个View所占域的大小
			// The title column is kept in step with titile on every measure pass.
			if (titile != null) {
				initTextViewb();
			} else {
				clearTextViewb();
			}
			// 加入水平滚动视图
			horizontalScrollView.removeAllViews();
			// removeAllViews just above detaches the previous content, so a content view that is
			// still parentless is added again here. A view owned by some other parent is left out.
			if (content != null) {
				if (content.getParent() == null) {
					horizontalScrollView.addView(content, new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
				}
			}
			measurePending = true;
			int count = getChildCount();
			boolean isInOp = resetOutLine();
			int tempWidth = 0;
			int tempHeight = 0;

			// The frame may not be smaller than the two rounded corners, with a floor of 40 set
			// below.
			int minFrameWidth = (int) (2 * cornerCurve);
			int minFrameHeight = (int) (2 * cornerCurve);
			horizontalInset = 5;
			// Height of the corner arc at horizontalInset pixels in from the side, so content
			// clears the curve. For cornerCurve 10: sqrt(100 - 25) ≈ 8.66, floored to 8. For the
			// cap 40: sqrt(1600 - 1225) ≈ 19.36, floored to 19. The result is never below 5.
			verticalInset = (int) Math.floor(Math.sqrt(Math.pow(
					(double) cornerCurve, 2.0)
					- Math.pow((double) (cornerCurve - horizontalInset), 2.0)));

			verticalInset = (verticalInset < 5 ? 5 : verticalInset);
			int totalVerticalInset = 2 * verticalInset;
			int totalHorizontalInset = 2 * horizontalInset;

			minFrameWidth = (minFrameWidth < 40 ? 40 : minFrameWidth);
			minFrameHeight = (minFrameHeight < 40 ? 40 : minFrameHeight);
			int scrollWidth = 40;
			int scrollHeight = 40;

			// The scroll area takes the content size clamped to maxWidth and maxHeight, widened to
			// fit a title. With only a title it is title-wide and 1 pixel high. With neither it
			// stays 40 by 40.
			if (horizontalScrollView.getChildCount() > 0) {
				View view = horizontalScrollView.getChildAt(0);
				measureChild(view, widthMeasureSpec, heightMeasureSpec);
				scrollWidth = Math.min(maxWidth, view.getMeasuredWidth());
				scrollHeight = Math.min(maxHeight, view.getMeasuredHeight());
				if (textViewb != null) {
					measureChild(textViewb, widthMeasureSpec, heightMeasureSpec);
					int tvwidth = Math.min(maxWidth, textViewb.getMeasuredWidth());
					if (tvwidth > scrollWidth) {
						scrollWidth = tvwidth;
					}
				}
			} else if (textViewb != null) {
				measureChild(textViewb, widthMeasureSpec, heightMeasureSpec);
				scrollWidth = Math.min(textViewb.getMeasuredWidth(), maxWidth);
				scrollHeight = 1;
			}
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					scrollWidth, scrollHeight));
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.GONE) {
					// Children are measured with twice the total insets held back as margins, and
					// the largest measured width and height are kept.
					measureChildWithMargins(child, widthMeasureSpec,
							2 * totalHorizontalInset, heightMeasureSpec,
							2 * totalVerticalInset);
					if (tempHeight <= child.getMeasuredHeight()) {
						tempHeight = child.getMeasuredHeight();
					}
					if (tempWidth <= child.getMeasuredWidth()) {
						tempWidth = child.getMeasuredWidth();
					}
				}
			}
			if (measurePending) {
				// Example with cornerCurve 10, where the total insets are 16 vertical and 10
				// horizontal: a 100×30 table gives frameHeight 30 + 16 = 46 and frameWidth 100 +
				// 10 = 110. A 20-pixel-high table would give 36, lifted to the minimum of 40. Any
				// size change forces CalOutline.
				if (tempHeight != (frameHeight - totalVerticalInset)) {
					if (tempHeight > maxHeight) {
						frameHeight = maxHeight + totalVerticalInset;
					} else {
						if ((tempHeight + totalVerticalInset) < minFrameHeight) {
							frameHeight = minFrameHeight;
						} else {
							frameHeight = (tempHeight + totalVerticalInset);
						}
					}
					isInOp = true;
				}
				if (tempWidth != (frameWidth - totalHorizontalInset)) {
					if (tempWidth > maxWidth) {
						frameWidth = maxWidth + totalHorizontalInset;
					} else {
						if ((tempWidth + totalHorizontalInset) < minFrameWidth) {
							frameWidth = minFrameWidth;
						} else {
							frameWidth = (tempWidth + totalHorizontalInset);
						}
					}
					isInOp = true;
				}
				if (isInOp)
					CalOutline();
				measurePending = false;
			}
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Nothing is placed while hidden or before the map has loaded.
			if (isShow) {
				if (!(mapView.isLoaded())) {
					return;
				}
				Point pnt = mapView.toScreenPoint(coordinates);
				Point pnt2 = calLocalPoint();
				// The screen point of the tip, minus the tip's position inside rc, gives the
				// outline origin on screen; adding pnt gives the frame origin. Children fill the
				// frame minus the two insets on each axis.
				int left = (int) (this.pnt.x + pnt.getX() - pnt2.getX());
				int top = (int) (this.pnt.y + pnt.getY() - pnt2.getY());
				// 实际位置
				int count = getChildCount();
				for (int i = 0; i < count; i++) {
					View child = getChildAt(i);
					if (child.getVisibility() != GONE) {
						child.layout(left, top,
								(left + frameWidth - 2 * horizontalInset),
								(top + frameHeight - 2 * verticalInset));
					}
				}
			}
		}

		@Override
		public void onDraw(Canvas canvas) {
			if (!(mapView.isLoaded()))
				return;
			// bringToFront on every draw keeps the bubble above the map view's other children.
			bringToFront();
			/** 初始化画笔，设置画笔属性 **/
			Point pnt = mapView.toScreenPoint(coordinates);
			// Translating by the screen point minus the tip's local position makes the path's tip
			// land on the projected coordinates.
			Point pnt2 = calLocalPoint();
			Point pnt3 = new Point(pnt.getX() - pnt2.getX(), pnt.getY()
					- pnt2.getY());
			canvas.save();
			canvas.translate((float) pnt3.getX(), (float) pnt3.getY());
			Paint paint = new Paint();
			paint.reset();
			paint.setColor(backgroundColor);
			paint.setStyle(Paint.Style.FILL);
			// setAlpha after setColor replaces the color's own alpha with backgroundAlpha.
			paint.setAlpha(backgroundAlpha);
			// 填充路径内容
			canvas.drawPath(outline, paint);

			// A non-flat style adds a 3-pixel gray stroke with a black shadow layer; CalOutline
			// pads rc and pnt by 3 pixels for this stroke.
			if (!flat) {
				paint.reset();
				paint.setStyle(Paint.Style.STROKE);
				paint.setAntiAlias(true);
				paint.setColor(Color.GRAY);
				paint.setStrokeWidth(3);
				paint.setStrokeMiter(1);
				paint.setShadowLayer(1, 1, 1, Color.BLACK);
				canvas.drawPath(outline, paint);
			}
			paint.reset();
			paint.setColor(frameColor);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setStrokeMiter(1);
			// 绘制路径边框
			canvas.drawPath(outline, paint);
			canvas.restore();
		}
		
		private void CalOutline() {
			if (outline == null) {
				outline = new Path();
			} else {
				outline.reset();
			}
			// Two points per side, cornerCurve in from each corner. Pieces between pnts[i] and
			// pnts[i+1] are corner arcs for even i and straight edges for odd i; i = 7, the left
			// edge, is closed by close(). The piece whose index equals defaultAnchor is replaced
			// by a pointer.
			PointF[] pnts = { new PointF(0, cornerCurve),
					new PointF(cornerCurve, 0),
					new PointF((frameWidth - cornerCurve), 0),
					new PointF(frameWidth, cornerCurve),
					new PointF(frameWidth, (frameHeight - cornerCurve)),
					new PointF((frameWidth - cornerCurve), frameHeight),
					new PointF(cornerCurve, frameHeight),
					new PointF(0, (frameHeight - cornerCurve)) };
			PointF pnt2 = new PointF(75, 30);
			outline.moveTo(pnts[0].x, pnts[0].y);
			float startAngle = 0;
			float sweepAngle = 90;
			for (int i = 0; i < pnts.length; i++) {
				// Despite the names, widthTemp is half the frame height and heightTemp is half the
				// frame width. Middle pointers stand 20 pixels out on a 20-pixel base; corner
				// pointers reach 10 pixels out on each axis. pnt2 records how far the pointer
				// reaches past x = 0 or y = 0, so the path can later be shifted back to start at
				// the origin.
				if (i == defaultAnchor) {
					float widthTemp = frameHeight / 2.0F;
					float heightTemp = frameWidth / 2.0F;
					switch (defaultAnchor) {
					case ANCHOR_POSITION_UPPER_LEFT_CORNER:
						outline.lineTo(-10, -10);
						outline.lineTo(pnts[1].x, pnts[1].y);
						pnt2 = new PointF(-10, -10);
						break;
					case ANCHOR_POSITION_UPPER_MIDDLE:
						outline.lineTo(heightTemp - 10, 0);
						outline.lineTo(heightTemp, -20);
						outline.lineTo(heightTemp + 10, 0);
						outline.lineTo(pnts[2].x, pnts[2].y);
						pnt2 = new PointF(0, -20);
						break;
					case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
						outline.lineTo(frameWidth + 10, -10);
						outline.lineTo(pnts[3].x, pnts[3].y);
						pnt2 = new PointF(0, -10);
						break;
					case ANCHOR_POSITION_RIGHT_MIDDLE:
						outline.lineTo(frameWidth, widthTemp - 10);
						outline.lineTo(frameWidth + 20, widthTemp);
						outline.lineTo(frameWidth, widthTemp + 10);
						outline.lineTo(pnts[4].x, pnts[4].y);
						pnt2 = new PointF(0, 0);
						break;
					case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
						outline.lineTo(frameWidth + 10, frameHeight + 10);
						outline.lineTo(pnts[5].x, pnts[5].y);
						pnt2 = new PointF(0, 0);
						break;
					case ANCHOR_POSITION_LOWER_MIDDLE:
						outline.lineTo(heightTemp + 10, frameHeight);
						outline.lineTo(heightTemp, frameHeight + 20);
						outline.lineTo(heightTemp - 10, frameHeight);
						outline.lineTo(pnts[6].x, pnts[6].y);
						pnt2 = new PointF(0, 0);
						break;
					case ANCHOR_POSITION_LOWER_LEFT_CORNER:
						outline.lineTo(-10, frameHeight + 10);
						outline.lineTo(pnts[7].x, pnts[7].y);
						pnt2 = new PointF(-10, 0);
						break;
					case ANCHOR_POSITION_LEFT_MIDDLE:
						outline.lineTo(0, widthTemp + 10);
						outline.lineTo(-20, widthTemp);
						outline.lineTo(0, widthTemp - 10);
						outline.lineTo(pnts[0].x, pnts[0].y);
						pnt2 = new PointF(-20, 0);
						break;
					}
					continue;
				}
				if (i < pnts.length - 1) {
					if ((i % 2) == 0) {
						// The two points bound a quarter of the corner box, and it is doubled
						// toward the frame interior to form the full ellipse box. Example, i = 0
						// with cornerCurve 10: (0,10) and (10,0) give 0..10, grown to 0..20, and
						// the arc runs from -180° through 90° to the top edge.
						float top = Math.min(pnts[i].y, pnts[i + 1].y);
						float bottom = Math.max(pnts[i].y, pnts[i + 1].y);
						float left = Math.min(pnts[i].x, pnts[i + 1].x);
						float right = Math.max(pnts[i].x, pnts[i + 1].x);
						switch (i) {
						case ANCHOR_POSITION_UPPER_LEFT_CORNER:
							startAngle = -180;
							right += (right - left);
							bottom += (bottom - top);
							break;
						case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
							startAngle = -90;
							left -= (right - left);
							bottom += (bottom - top);
							break;
						case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
							startAngle = 0;
							left -= (right - left);
							top -= (bottom - top);
							break;
						case ANCHOR_POSITION_LOWER_LEFT_CORNER:
							startAngle = 90;
							right += (right - left);
							top -= (bottom - top);
							break;
						}
						RectF sharpBezier = new RectF(left, top, right, bottom);
						outline.arcTo(sharpBezier, startAngle, sweepAngle);
						continue;
					}
					outline.lineTo(pnts[i + 1].x, pnts[i + 1].y);
				}
			}
			outline.close();
			int pdx = 0, pdy = 0;
			if (!flat) {
				pdx = 3;
				pdy = 3;
			}
			// Shifting by -pnt2 puts the outline's top-left at the origin, after which the
			// caller's offset and the shadow padding are added. pnt adds the insets on top of that
			// to give where the children start.
			pnt = new PointF(0 - pnt2.x
					+ (float) centerPoint.getX() + pdx + horizontalInset, 0 - pnt2.y
					+ (float) centerPoint.getY() + pdy + verticalInset);
			// rc is measured before the path is offset, so only its size is meaningful. Example:
			// LOWER_MIDDLE with a 150×60 flat frame gives a tip at (75, 80), pnt2 (0, 0) and rc
			// 150×80.
			outline.computeBounds(rc, false);
			rc.inset(0 - pdx, 0 - pdy);
			outline.offset(0 - pnt2.x + (float) centerPoint.getX() + pdx, 0 - pnt2.y
					+ (float) centerPoint.getY() + pdy);
		}

		/**
		 * Moves the anchor one step toward the edge the bubble has crossed, so the bubble swings
		 * back onto the screen. For example, UPPER_MIDDLE becomes LOWER_MIDDLE on DOWN. Anchors
		 * already on that side stay put and give false. Upper and lower corners step only to the
		 * side middles on DOWN and UP, so a second call may be needed.
		 */
		private boolean InitAnchor(int moveFlag) {
			int reval = 1;
			switch (moveFlag) {
			case ANCHOR_MOVE_DOWN:
				switch (defaultAnchor) {
				case ANCHOR_POSITION_UPPER_LEFT_CORNER:
					defaultAnchor = ANCHOR_POSITION_LEFT_MIDDLE;
					break;
				case ANCHOR_POSITION_UPPER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LOWER_MIDDLE;
					break;
				case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
					defaultAnchor = ANCHOR_POSITION_RIGHT_MIDDLE;
					break;
				case ANCHOR_POSITION_RIGHT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LOWER_RIGHT_CORNER;
					break;
				case ANCHOR_POSITION_LEFT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LOWER_LEFT_CORNER;
					break;
				default:
					reval = 0;
					break;
				}
				break;
			case ANCHOR_MOVE_UP:
				switch (defaultAnchor) {
				case ANCHOR_POSITION_RIGHT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_UPPER_RIGHT_CORNER;
					break;
				case ANCHOR_POSITION_LEFT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_UPPER_LEFT_CORNER;
					break;
				case ANCHOR_POSITION_LOWER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_UPPER_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
					defaultAnchor = ANCHOR_POSITION_RIGHT_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_LEFT_CORNER:
					defaultAnchor = ANCHOR_POSITION_LEFT_MIDDLE;
					break;
				default:
					reval = 0;
					break;
				}
				break;
			case ANCHOR_MOVE_LEFT:
				switch (defaultAnchor) {
				case ANCHOR_POSITION_UPPER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_UPPER_LEFT_CORNER;
					break;
				case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
					defaultAnchor = ANCHOR_POSITION_UPPER_MIDDLE;
					break;
				case ANCHOR_POSITION_RIGHT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LEFT_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
					defaultAnchor = ANCHOR_POSITION_LOWER_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LOWER_LEFT_CORNER;
					break;
				default:
					reval = 0;
					break;
				}
				break;
			case ANCHOR_MOVE_RIGHT:
				switch (defaultAnchor) {
				case ANCHOR_POSITION_UPPER_LEFT_CORNER:
					defaultAnchor = ANCHOR_POSITION_UPPER_MIDDLE;
					break;
				case ANCHOR_POSITION_UPPER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_UPPER_RIGHT_CORNER;
					break;
				case ANCHOR_POSITION_LEFT_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_RIGHT_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_LEFT_CORNER:
					defaultAnchor = ANCHOR_POSITION_LOWER_MIDDLE;
					break;
				case ANCHOR_POSITION_LOWER_MIDDLE:
					defaultAnchor = ANCHOR_POSITION_LOWER_RIGHT_CORNER;
					break;
				default:
					reval = 0;
					break;
				}
				break;
			}
			return reval > 0;
		}

		/**
		 * The tip's position inside rc for each anchor. For LOWER_MIDDLE with rc 150×80 this is
		 * (75, 80), matching the shifted pointer tip. Any value outside 0 to 7 returns null.
		 */
		Point calLocalPoint() {
			Point pnt = null;
			switch (defaultAnchor) {
			case ANCHOR_POSITION_LEFT_MIDDLE:
				pnt = new Point(0, rc.height() / 2);
				break;
			case ANCHOR_POSITION_LOWER_LEFT_CORNER:
				pnt = new Point(0, rc.height());
				break;
			case ANCHOR_POSITION_LOWER_MIDDLE:
				pnt = new Point(rc.width() / 2, rc.height());
				break;
			case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
				pnt = new Point(rc.width(), rc.height());
				break;
			case ANCHOR_POSITION_RIGHT_MIDDLE:
				pnt = new Point(rc.width(), rc.height() / 2);
				break;
			case ANCHOR_POSITION_UPPER_LEFT_CORNER:
				pnt = new Point(0, 0);
				break;
			case ANCHOR_POSITION_UPPER_MIDDLE:
				pnt = new Point(rc.width() / 2, 0);
				break;
			case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
				pnt = new Point(rc.width(), 0);
				break;
			}
			return pnt;
		}

		/**
		 * The bubble's bounds relative to the tip on screen, used by resetOutLine for its edge
		 * tests. For LOWER_MIDDLE with rc 150×80 this is (-75, -80, 75, 0). Any value outside 0 to
		 * 7 gives an empty rect.
		 */
		Rect calLocalRect() {
			Rect rectf = new Rect();
			switch (defaultAnchor) {
			case ANCHOR_POSITION_LEFT_MIDDLE:
				rectf = new Rect(0, -(int) rc.height() / 2,
						(int) rc.width(), (int) (rc.height() / 2));
				break;
			case ANCHOR_POSITION_LOWER_LEFT_CORNER:
				rectf = new Rect(0, (int) -rc.height(), (int) rc.width(), 0);
				break;
			case ANCHOR_POSITION_LOWER_MIDDLE:
				rectf = new Rect(-(int) rc.width() / 2,
						(int) -rc.height(), (int) rc.width() / 2, 0);
				break;
			case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
				rectf = new Rect(-(int) rc.width(), (int) -rc.height(), 0, 0);
				break;
			case ANCHOR_POSITION_RIGHT_MIDDLE:
				rectf = new Rect(-(int) rc.width(),
						-(int) (rc.height() / 2), 0, (int) (rc.height() / 2));
				break;
			case ANCHOR_POSITION_UPPER_LEFT_CORNER:
				rectf = new Rect(0, 0, (int) rc.width(), (int) rc.height());
				break;
			case ANCHOR_POSITION_UPPER_MIDDLE:
				rectf = new Rect(-(int) rc.width() / 2, 0, (int) rc.width() / 2,
						(int) rc.height());
				break;
			case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
				rectf = new Rect(-(int) rc.width(), 0, 0, (int) rc.height());
				break;
			}
			return rectf;
		}
	}
}
