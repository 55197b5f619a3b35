/*
 * Draws a route as a polyline. Each pair of neighbouring dots in the RouteGraphicDev's list is
 * turned into screen points and joined by a straight line in that holder's line paint. The holder
 * and its list are read on every onDraw, so replacing them through the setters changes the next
 * frame.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.RouteGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class RouteGraphic extends Graphic {

	private static final long serialVersionUID = 1L;
	private RouteGraphicDev routeGraphicDev;

	public RouteGraphic(RouteGraphicDev routeGraphicDev) {
		this.routeGraphicDev = routeGraphicDev;
	}

	public RouteGraphicDev getRouteGraphicDev() {
		return routeGraphicDev;
	}

	public void setRouteGraphicDev(RouteGraphicDev routeGraphicDev) {
		this.routeGraphicDev = routeGraphicDev;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (mapView != null) {
			Dot dotbegin = new Dot();
			Dot dotend = new Dot();
			PointF pointFbegin = new PointF();
			PointF pointFend = new PointF();

			// The loop stops one short of the end because each step pairs dot i with dot i+1. Four
			// dots give three segments, and a list of zero or one dot draws nothing.
			for (int i = 0; i < getRouteGraphicDev().getDotlist().size() - 1; i++) {
				dotbegin = getRouteGraphicDev().getDotlist().get(i);
				dotend = getRouteGraphicDev().getDotlist().get(i + 1);
				pointFbegin = mapView.mapPointToScreenPoint(dotbegin.getX(), dotbegin.getY());
				pointFend = mapView.mapPointToScreenPoint(dotend.getX(), dotend.getY());
				canvas.drawLine(pointFbegin.x, pointFbegin.y, pointFend.x, pointFend.y,
						getRouteGraphicDev().getLinePaint());
			}
		}
	}
}
