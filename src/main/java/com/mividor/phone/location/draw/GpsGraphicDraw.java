/*
 * Draws a GpsGraphic from the stored GpsGraphicDev under the given name, removing a same-named
 * graphic first through the base class, then moves the map to the dev's x and y.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.GpsGraphic;
import com.mividor.phone.location.graphicdev.GpsGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class GpsGraphicDraw extends GraphicDrawBase {

    private GpsGraphicDev gpsGraphicDev;

    public GpsGraphicDraw(GpsGraphicDev gpsGraphicDev) {
        this.gpsGraphicDev = gpsGraphicDev;
    }

    public GpsGraphicDev getGpsGraphicDev() {
        return gpsGraphicDev;
    }

    public void setGpsGraphicDev(GpsGraphicDev gpsGraphicDev) {
        this.gpsGraphicDev = gpsGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // A new Dot is built from the dev's coordinates on each draw, so later changes to the dev
        // apply on the next call.
        mapView.moveTo(new Dot(this.gpsGraphicDev.getX(), this.gpsGraphicDev.getY()));

    }

    @Override
    protected Graphic createGraphic() {
        return new GpsGraphic(this.gpsGraphicDev);
    }

}
