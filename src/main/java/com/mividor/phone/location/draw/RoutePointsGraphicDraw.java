/*
 * Draws a RoutePointsGraphic from the stored dev under a name, replacing any earlier graphic with
 * that name through the base class, then moves the map to the dot that DotUtil.getMiddleDot picks
 * from the dev's dot list.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.RoutePointsGraphic;
import com.mividor.phone.location.graphicdev.RoutePointsGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class RoutePointsGraphicDraw extends GraphicDrawBase {

	private RoutePointsGraphicDev routePointsGraphicDev;

	public RoutePointsGraphicDraw(RoutePointsGraphicDev routePointsGraphicDev) {
		this.routePointsGraphicDev = routePointsGraphicDev;
	}

	public RoutePointsGraphicDev getRoutePointsGraphicDev() {
		return routePointsGraphicDev;
	}

	public void setRoutePointsGraphicDev(
			RoutePointsGraphicDev routePointsGraphicDev) {
		this.routePointsGraphicDev = routePointsGraphicDev;
	}

	@Override
	public void DrawGraphic(MapView mapView, String graphicName)
			throws Exception {

		// Must run first: it adds and refreshes the new graphic, and an exception here skips the
		// move below.
		super.DrawGraphic(mapView, graphicName);

		mapView.moveTo(DotUtil.getMiddleDot(this.routePointsGraphicDev.getDotlist()));

	}

	@Override
	protected Graphic createGraphic() {
		return new RoutePointsGraphic(this.routePointsGraphicDev);
	}

}
