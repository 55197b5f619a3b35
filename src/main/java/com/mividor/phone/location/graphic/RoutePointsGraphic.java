/*
 * Marks each dot of a RoutePointsGraphicDev's list as a single point on the map canvas, using the
 * holder's point paint. With the default 20-pixel round-cap paint, each point shows as a filled
 * circle. The holder and its list are read anew on each onDraw.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.RoutePointsGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class RoutePointsGraphic extends Graphic {

	private static final long serialVersionUID = 1L;
	private RoutePointsGraphicDev routePointsGraphicDev;

	public RoutePointsGraphic(RoutePointsGraphicDev routePointsGraphicDev) {
		this.routePointsGraphicDev = routePointsGraphicDev;
	}

	public RoutePointsGraphicDev getRoutePointsGraphicDev() {
		return routePointsGraphicDev;
	}

	public void setRoutePointsGraphicDev(RoutePointsGraphicDev routePointsGraphicDev) {
		this.routePointsGraphicDev = routePointsGraphicDev;
	}

	@Override
	public void onDraw(Canvas canvas, MapView mapView) {
		if (mapView != null) {
			Dot dot = new Dot();
			PointF pointF = new PointF();

			// Each dot is drawn on its own, so an empty list draws nothing and duplicate dots draw
			// over the same spot.
			for (int i = 0; i < getRoutePointsGraphicDev().getDotlist().size(); i++) {
				dot = getRoutePointsGraphicDev().getDotlist().get(i);
				pointF = mapView.mapPointToScreenPoint(dot.getX(), dot.getY());
				canvas.drawPoint(pointF.x, pointF.y, getRoutePointsGraphicDev().getPointPaint());
			}
		}
	}
}
