/*
 * Forwards drag and release touches on the map to the view's move and up listeners, passing each
 * listener the touch position as a point. The return value reports whether any listener consumed
 * the event.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class ExternalTouchSupport {

	protected final Context ctx;
	private PointF centerPoint = new PointF();

	private MapView mView;
	public ExternalTouchSupport( Context ctx ,MapView mapView)
	{
		this.ctx = ctx;
		mView = mapView;
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = false;
		int actionCode = event.getAction();

		centerPoint = new PointF(event.getX(),event.getY());

		switch( actionCode )
		{		
			case MotionEvent.ACTION_MOVE:
			{
				// Both listeners of a pair are always polled, because |= evaluates its right side
				// even when handled is already true. A null getter result adds false.
				handled |= (mView.GetOnMoveListener()!=null) && (mView.GetOnMoveListener()).onMove(centerPoint);
				handled |= (mView.GetOnMovePartMgListener()!=null) && (mView.GetOnMovePartMgListener()).onMove(centerPoint);
				
				break;
			}
			
			case MotionEvent.ACTION_UP:
			{
				handled |= (mView.GetOnUpListener()!=null) && (mView.GetOnUpListener()).onUp(centerPoint);
				handled |= (mView.GetOnUpPartMgListener()!=null) && (mView.GetOnUpPartMgListener()).onUp(centerPoint);
				break;
			}
		}
		return handled;
	}
}
