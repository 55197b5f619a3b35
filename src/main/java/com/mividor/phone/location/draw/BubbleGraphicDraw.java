/*
 * Draws a BubbleGraphic built from the stored BubbleGraphicDev under the given name, replacing any
 * graphic of that name through the base class, then moves the map to the dev's x and y.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.BubbleGraphic;
import com.mividor.phone.location.graphicdev.BubbleGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class BubbleGraphicDraw extends GraphicDrawBase {

    private BubbleGraphicDev buddleGraphicDev;

    public BubbleGraphicDraw(BubbleGraphicDev buddleGraphicDev) {
        this.buddleGraphicDev = buddleGraphicDev;
    }

    public BubbleGraphicDev getBuddleGraphicDev() {
        return buddleGraphicDev;
    }

    public void setBuddleGraphicDev(BubbleGraphicDev buddleGraphicDev) {
        this.buddleGraphicDev = buddleGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        // The base draw runs first, so the map moves only after the new graphic is added; an
        // exception there skips the move.
        super.DrawGraphic(mapView, graphicName);

        mapView.moveTo(new Dot(this.buddleGraphicDev.getX(), this.buddleGraphicDev.getY()));

    }

    @Override
    protected Graphic createGraphic() {
        // Called from the base DrawGraphic with the current dev, so a setter call before drawing
        // changes what is built.
        return new BubbleGraphic(this.buddleGraphicDev);
    }

}
