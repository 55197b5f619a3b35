/*
 * Draws an ImageGraphic from the stored ImageGraphicDev under the given name, using the base step
 * that removes a same-named graphic first, then moves the map to the dev's x and y.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.ImageGraphic;
import com.mividor.phone.location.graphicdev.ImageGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class ImageGraphicDraw extends GraphicDrawBase {

    private ImageGraphicDev imageGraphicDev;

    public ImageGraphicDraw(ImageGraphicDev imageGraphicDev) {
        this.imageGraphicDev = imageGraphicDev;
    }

    public ImageGraphicDev getImageGraphicDev() {
        return imageGraphicDev;
    }

    public void setImageGraphicDev(ImageGraphicDev imageGraphicDev) {
        this.imageGraphicDev = imageGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // Moves to the dev's own coordinates, not to a point taken from a list as in the
        // line-based drawers.
        mapView.moveTo(new Dot(this.imageGraphicDev.getX(), this.imageGraphicDev.getY()));

    }

    @Override
    protected Graphic createGraphic() {
        return new ImageGraphic(this.imageGraphicDev);
    }

}
