/*
 * Draws a RouteGraphic from the stored dev under a name, replacing a same-named graphic through
 * the base class, then moves the map to the dot DotUtil.getMiddleDot picks from the route's dot
 * list.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.RouteGraphic;
import com.mividor.phone.location.graphicdev.RouteGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class RouteGraphicDraw extends GraphicDrawBase {

    private RouteGraphicDev routeGraphicDev;

    public RouteGraphicDraw(RouteGraphicDev routeGraphicDev) {
        this.routeGraphicDev = routeGraphicDev;
    }

    public RouteGraphicDev getRouteGraphicDev() {
        return routeGraphicDev;
    }

    public void setRouteGraphicDev(RouteGraphicDev routeGraphicDev) {
        this.routeGraphicDev = routeGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // Uses the dot list already on the dev; set it before drawing, since the graphic and the
        // move target both come from the same dev.
        mapView.moveTo(DotUtil.getMiddleDot(this.routeGraphicDev.getDotlist()));

    }

    @Override
    protected Graphic createGraphic() {
        return new RouteGraphic(this.routeGraphicDev);
    }

}
