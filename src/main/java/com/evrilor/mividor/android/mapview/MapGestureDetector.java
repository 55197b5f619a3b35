/*
 * Turns raw touch events into map gestures for an OnGestureListener. It recognises two-finger
 * pinch down, move and up, plus a quick two-finger tap. One-finger drags are reported as pairs of
 * consecutive positions, and single taps, double taps and long presses come from Android's
 * GestureDetector. onTouchEvent sends events with more than one pointer to the pinch path and
 * single-pointer events to the general path, which also feeds every event to the platform detector
 * through the inner capture class. Flags and start positions in fields carry state between events,
 * so the detector expects one continuous event stream.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MapGestureDetector {

	//////////////////////////track gesture variables///////////////
	private int tapTimeout;
	private int doubleTapTimeout;
	/**
	 * Squared distance limit for a tap, 100 pixels squared, so 10000; comparisons use squared
	 * distances and need no square root.
	 */
	private int tapSlopSquared;

	/**
	 * Time and press length of the previous single-pointer up, checked on the next up to spot the
	 * second tap of a double tap.
	 */
	private long lastEventTime = 0;
	private long lastPressDuration = 0;
	/**
	 * Set once a second pointer appears and cleared only by an up or cancel seen with one pointer,
	 * so a finger left after a pinch is ignored by the drag path.
	 */
	boolean isMultiTouch = false;
	boolean isDragging = false;
	/**
	 * True after a single-pointer down and cleared by any pinch event; long presses are forwarded
	 * only while it holds.
	 */
	boolean isTapBegin = false;

	/**
	 * Copies of single-pointer events: the first holds the previous drag position, the other two
	 * the start and end of the last reported drag step.
	 */
	private MotionEvent dispatchedEvent1;
	private MotionEvent dispatchedEvent2;
	private MotionEvent dispatchedEvent3;

	/**
	 * Positions of pointers 0 and 1 at the pinch down; zeroed after the pinch up.
	 */
	private float startX1;
	private float startY1;

	private float startX2;
	private float startY2;

	/**
	 * Pinch midpoint truncated to whole pixels; pinch moves are forwarded only while both
	 * coordinates are above zero, that is after a recorded pinch down.
	 */
	private float startXC;
	private float startYC;

	/**
	 * Position of the previous single-pointer up, compared with the next up for double-tap
	 * detection.
	 */
	private float lastX;
	private float lastY;
	
	
	/////////////////////////android gesture detector////////////////////
	final GestureCapter gestureCapter;
	final GestureDetector gestureDetector;
	final Handler handler;
	final MapGestureDetector.OnGestureListener onGestureListener;

	public interface OnGestureListener {

		boolean onPinchPointersDown(MotionEvent point);

		boolean onPinchPointersMove(MotionEvent point);

		boolean onPinchPointersUp(MotionEvent point);

		void onMultiPointersSingleTap(MotionEvent point);

		boolean onDragPointerUp(MotionEvent start, MotionEvent end);

		boolean onDragPointerMove(MotionEvent start, MotionEvent end);
		
		boolean onSingleTap(MotionEvent common);

		boolean onDoubleTap(MotionEvent common);

		void onLongPress(MotionEvent common);

	}

	/**
	 * Creates a MapGestureDetector
	 *对先要手势类进行初始化：1初始化手势监听捕获类
	 *2.初始化android手势检测
	 */
	@SuppressWarnings("deprecation")
	public MapGestureDetector(Context context, MapGestureDetector.OnGestureListener onGestureListener) {
		this.handler = new Handler();
		this.gestureCapter = new GestureCapter();
		// Because the capture object also implements the double-tap listener, the platform
		// detector reports confirmed single taps and double taps to it; the Handler runs on the
		// looper of the thread that creates this object.
		this.gestureDetector = new GestureDetector(context, this.gestureCapter,this.handler);
		this.onGestureListener = onGestureListener;
		
		this.initMapGestureDetector(context);
	}

	/**
	 * 
	 * 本类初始化，主要对tapTimeout\doubleTapTimeout\tapslop进行赋值
	 */
	private void initMapGestureDetector(Context context) {
		this.tapTimeout = ViewConfiguration.getTapTimeout();
		this.doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();		
		// Tap slop is a fixed 100 pixels, squared here to match the squared distances computed
		// later.
		int tapslop = 100;
		tapslop *= tapslop;
		this.tapSlopSquared = tapslop;
	}



	/**
	 * touch event process：order
	 * 1）检测是多点触控还是一点触控:若是多点触控则在方法onPinchTouchEvent中处理，
	 * 否则代码移动到方法onGeneralTouchEvent中处理
	 * 2）判断是first点down还是last点up
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int origAction = motionEvent.getAction();
		int touchCount = motionEvent.getPointerCount();
		boolean consumed = false;

		// Multi-pointer events go to the pinch path; a single pointer reaches the general path
		// only if no pinch is in progress.
		if (touchCount > 1) {
			isMultiTouch = true;
			consumed = onPinchTouchEvent(origAction, motionEvent);
		} else if (touchCount == 1 && !isMultiTouch) {
			consumed = onGeneralTouchEvent(origAction, motionEvent);
		}


		// Runs after dispatch, so the final up that ends a pinch is still kept from the general
		// path before the flag is cleared.
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
		case 262:
			if (touchCount == 1) 
				isMultiTouch = false;
			break;
		}

		return consumed;
	}

	/**
	 * pinch touch handle
	 * case ACTION_POINTER_UP :多点触控中的二次last up，控制：pinch\singlue tap
	 * 1）pointer_exceed current tap down,so call onPinchPointersDown
	 * 2）responsal pointer up...
	 */
	@SuppressWarnings("deprecation")
	private boolean onPinchTouchEvent(int origAction,MotionEvent motionEvent) {

		// Any pinch event stops a later long press from being forwarded.
		isTapBegin = false;
		boolean consumed = false;
		float cx1 = motionEvent.getX(0);
		float cy1 = motionEvent.getY(0);
		float cx2 = motionEvent.getX(1);
		float cy2 = motionEvent.getY(1);

		switch (origAction & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case 261:
			if (motionEvent.getPointerCount() > 1) {
				startX1 = motionEvent.getX(0);
				startY1 = motionEvent.getY(0);
				startX2 = motionEvent.getX(1);
				startY2 = motionEvent.getY(1);
				startXC = (int) ((startX1 + startX2) / 2);
				startYC = (int) ((startY1 + startY2) / 2);
				// Listener calls receive copies made by obtain, not the incoming event.
				consumed |= this.onGestureListener .onPinchPointersDown(MotionEvent.obtain(motionEvent));

			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
		case 262: 
			if (motionEvent.getPointerCount() > 1) {
				consumed |= this.onGestureListener .onPinchPointersUp(MotionEvent.obtain(motionEvent));
				// Counts as a two-finger tap if not cancelled, the gesture since the first down is
				// shorter than tapTimeout, and each pointer moved under 100 pixels; e.g. a move of
				// 60 by 70 gives 3600 + 4900 = 8500, under 10000.
				if ((origAction & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_CANCEL
						&& (motionEvent.getEventTime() - motionEvent .getDownTime()) < tapTimeout) {

					float x1 = startX1 - cx1;
					float y1 = startY1 - cy1;
					float x2 = startX2 - cx2;
					float y2 = startY2 - cy2;
					if ((x1 * x1 + y1 * y1) < tapSlopSquared
							&& (x2 * x2 + y2 * y2) < tapSlopSquared) {
						this.onGestureListener.onMultiPointersSingleTap(MotionEvent
								.obtain(motionEvent));
					}
				}

				// Zeroing the starts clears the midpoint, so moves after this up are not forwarded
				// until the next pinch down.
				startX1 = 0;
				startY1 = 0;
				startX2 = 0;
				startY2 = 0;
				startXC = 0;
				startYC = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startXC > 0 && startYC > 0) {
				if (motionEvent.getPointerCount() > 1) {
					consumed |= this.onGestureListener .onPinchPointersMove(MotionEvent.obtain(motionEvent));
				}
			}
			break;
		default:
			break;
		}

		return consumed;
	}

	
	/**
	 * 单点触控处理
	 * 1 初始化  lastEventTime、lastPressDuration、lastX,...属性
	 */
	@SuppressWarnings("deprecation")
	private boolean onGeneralTouchEvent(int origAction, MotionEvent motionEvent) {

		boolean consumed = false;
		float x = motionEvent.getX();
		float y = motionEvent.getY();
		// dis is the squared distance from the previous up, not from this gesture's down.
		float topX = lastX - x;
		float topY = lastY - y;
		float dis = topX * topX + topY * topY;

		switch (origAction & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			isTapBegin = true;
			consumed = true;
			isDragging = false;
			// All three copies start as the down event, so the first drag step measures from the
			// touch-down point.
			dispatchedEvent1 = MotionEvent.obtain(motionEvent);
			dispatchedEvent2 = MotionEvent.obtain(motionEvent);
			dispatchedEvent3 = MotionEvent.obtain(motionEvent);

			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			long evtime = motionEvent.getEventTime();
			// A short previous press, a quick return and a nearby position mark this up as the
			// second tap of a double tap, so no drag end is reported.
			if ((lastPressDuration < tapTimeout)
					&& (evtime - lastEventTime) < (doubleTapTimeout)
					&& dis < tapSlopSquared) {
				isDragging = false;
			} else if (isDragging ) {
			// Drag end is reported only for presses longer than 100 ms, passing the start and end
			// of the last drag step.
			if((evtime - motionEvent.getDownTime()) >100){
				consumed |= this.onGestureListener.onDragPointerUp(dispatchedEvent2, dispatchedEvent3);
				isDragging = false;
				dispatchedEvent2 = null;
				dispatchedEvent3 = null;
				dispatchedEvent1 = null;
			}
			
			}

			// Recorded on every up, cancel included, for the double-tap check on the next up.
			lastEventTime = evtime;
			lastPressDuration = evtime - motionEvent.getDownTime();
			lastX = x;
			lastY = y;

			break;
		}
		case MotionEvent.ACTION_MOVE:
			// The first move after a down only sets isDragging; each later move reports a step
			// from the stored position to this one, then stores this one as the next start.
			if (isDragging) {
				dispatchedEvent2 = MotionEvent.obtain(dispatchedEvent1);
				dispatchedEvent3 = MotionEvent.obtain(motionEvent);
				consumed |= onGestureListener.onDragPointerMove(
						dispatchedEvent2, dispatchedEvent3);
				dispatchedEvent1 = MotionEvent.obtain(motionEvent);
			}
			isDragging = true;
			break;
		default:
			break;
		}

		  // Every single-pointer event also goes to the platform detector, which drives the
		  // callbacks in the inner class.
		  consumed |= this.gestureDetector.onTouchEvent(motionEvent);
		return consumed;
	}

	

	/**
	 * Adapter for the platform detector: forwards confirmed single taps, double taps and long
	 * presses to the map listener and returns false from the other callbacks.
	 */
	class GestureCapter implements GestureDetector.OnDoubleTapListener,
			GestureDetector.OnGestureListener {

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		/**
		 * 用户长按，并且不移动及抬起,触发该方法
		 */
		public void onLongPress(MotionEvent e) {
			// A long press is dropped once a second pointer has touched down.
			if (!isMultiTouch && isTapBegin)
				onGestureListener.onLongPress(e);

		}

		/**
		 * 拖动时触发该方法
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		/**
		 * 单击间接触发该方法，可以看做执行突出的动画
		 */
		public void onShowPress(MotionEvent e) {
		}

		/**
		 * 当一次单击被触发时该方法被触发。该动作由一次严格的ACTION_DOWN, ACTION_UP动作触发。
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		/**
		 * 双击（两次屏幕触碰）的时候触发该动作
		 */
		public boolean onDoubleTap(MotionEvent e) {			
			return onGestureListener.onDoubleTap(e);
		}

		/**
		 * 当双击（两次屏幕触碰）的两次屏幕触碰事件发生的时候触发。
		 * 该动作由一次ACTION_DOWN、ACTION_MOVE或ACTION_UP事件触发。
		 */
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		/**
		 * 单击的时候触发该动作
		 */
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return onGestureListener.onSingleTap(e);
		}

	}
}
