/*
 * Connects a MapView to MapGestureDetector: it receives the view's touch events, hands them to the
 * detector and, as the detector's listener, turns gestures into map actions. Drags pan the map,
 * and pinches cache an image on down, scale it while moving and zoom on up. A double tap zooms in
 * and a two-finger tap zooms out. Single taps and long presses go to the map's registered listener
 * when set, otherwise to the sources' gesture listeners from last to first.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class MapOnTouchListener implements View.OnTouchListener,MapGestureDetector.OnGestureListener{
	
	final MapGestureDetector mapGestureDetector;
	protected final MapView mapView;
	
	/**
	 * Records that a pinch hid the callout, so it is shown again at pinch up only in that case.
	 */
	private boolean isCalloutHided = false;
	
	public MapOnTouchListener(final Context context ,final MapView map){
		mapGestureDetector = new MapGestureDetector(context, this);
		mapView = map;
		
	}
	
	@Override
	public boolean onTouch(final View view , final MotionEvent motionEvent){
		return this.mapGestureDetector.onTouchEvent(motionEvent);
	}
	
	@Override
	public boolean onDragPointerMove(final MotionEvent start, final MotionEvent end) {
		mapView.panning(start.getX(), start.getY(), end.getX(), end.getY());
		return true;
	}
	
	@Override
	public boolean onDragPointerUp(final MotionEvent start , final MotionEvent end){
		mapView.panTo(start.getX(), start.getY(), end.getX(), end.getY());
		return true;
	}
	
	@Override
	public boolean onPinchPointersDown(final MotionEvent motionEvent){
		if(this.mapView.getCallout().isShowing()){
			this.mapView.getCallout().hide();
			isCalloutHided = true;
		}
		
		final float x1= motionEvent.getX(0);
		final float y1 = motionEvent.getY(0);
		final float x2 = motionEvent.getX(1);
		final float y2 = motionEvent.getY(1);
		mapView.cacheImage(x1, y1, x2, y2);
		return true;
	}
	
	@Override
	public boolean onPinchPointersMove(final MotionEvent motionEvent){
		final float x1= motionEvent.getX(0);
		final float y1 = motionEvent.getY(0);
		final float x2 = motionEvent.getX(1);
		final float y2 = motionEvent.getY(1);
		float factor = this.getFactor(x1, y1, x2, y2);
		mapView.caching(x1, y1, x2, y2,factor);
		
		return true;
	}
	
	@Override
	public boolean onPinchPointersUp(final MotionEvent motionEvent){
		final float x1= motionEvent.getX(0);
		final float y1 = motionEvent.getY(0);
		final float x2 = motionEvent.getX(1);
		final float y2 = motionEvent.getY(1);
		float factor = this.getFactor(x1, y1, x2, y2);
		mapView.zoomWithFactor(x1, y1, x2, y2,factor);
		// Resetting the start distance lets the next pinch capture its own starting spread on its
		// first move.
		pinchStartDistance = 0;
		if(this.isCalloutHided){
			this.mapView.getCallout().show();
			this.isCalloutHided = false;
		}
		return true;
	}
	
	/**
	 * Manhattan distance between the two pointers when the first factor of a pinch was computed; 0
	 * means not yet captured.
	 */
	private float pinchStartDistance;
	private float getFactor(final float x1, final float y1, final float x2, final float y2) {
		// Captured on the first call after a reset; e.g. pointers at (100,100) and (300,200) give
		// 200 + 100 = 300, and a later spread of 450 gives a factor of 1.5.
		pinchStartDistance = pinchStartDistance > 0 ?  pinchStartDistance : Math.abs(x2 - x1) + Math.abs(y2 - y1) ;
		final float distance = Math.abs(x2 - x1) + Math.abs(y2 - y1) ;
		float factor = pinchStartDistance > 0 ? distance / pinchStartDistance : 0.2f;
		//如果放大因子比0小，一般会引起当图形的长宽足够小方法返回负值，导致代码执行重绘出现问题：
		factor = factor > 0.2 ? factor : 0.2f;
		return mapView.sourceViewCtrl.getFactor(factor);
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent point){
		mapView.zoomin();
		return true;
	}
	
	@Override
	public void onMultiPointersSingleTap(final MotionEvent motionEvent){
		mapView.zoomout();
	}
	
	@Override
	public void onLongPress(MotionEvent common){
		
		if(mapView.longPressListener == null){
			SourceView[] views = mapView.sources.toArray(new SourceView[0]);
		 	// Sources are tried from the end of the list backwards; the first listener returning
		 	// true ends the search.
		 	for(int index = views.length-1;index >=0;index--){
		 		SourceView<?> view = views[index];
		 		if(null!=view.simpleOnGestureListener){
		 			boolean bl = view.simpleOnGestureListener.onSingleTapUp(common);
		 			if(bl == true)return;
		 		}
		 	}

		}else{
			mapView.longPressListener.onLongPress(common.getX(), common.getY());
		}
		
	}
	
	@Override
	public boolean onSingleTap(MotionEvent common){
		if(null == mapView.singleTapListener ){
			SourceView[] views = mapView.sources.toArray(new SourceView[0]);
		 	for(int index = views.length-1;index >=0;index--){
		 		SourceView<?> view = views[index];
		 		if(null!=view.simpleOnGestureListener){
		 			if(view.simpleOnGestureListener.onSingleTapUp(common))return true;
		 		}
		 	}	
			
		 	// Only when no source handled the tap is a showing callout hidden with animation.
		 	if(mapView.getCallout().isShowing())
		 		mapView.getCallout().callOutInner.animatedHide();
		}else{
			mapView.singleTapListener.onSingleTap(common.getX(),common.getY());
		}

		return true;
	}


	
	
	
}
