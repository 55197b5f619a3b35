/*
 * Draws a GLanClickGraphic from its dev object under a name, replacing any earlier graphic with
 * that name, then moves the map to the dot that DotUtil.getMiddleDot picks from the dev's dot
 * list.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.GLanClickGraphic;
import com.mividor.phone.location.graphicdev.GLanClickGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class GLanClickGraphicDraw extends GraphicDrawBase {

    private GLanClickGraphicDev gLanClickGraphicDev;

    public GLanClickGraphicDraw(GLanClickGraphicDev gLanClickGraphicDev) {
        this.gLanClickGraphicDev = gLanClickGraphicDev;
    }

    public GLanClickGraphicDev getgLanClickGraphicDev() {
        return gLanClickGraphicDev;
    }

    public void setgLanClickGraphicDev(GLanClickGraphicDev gLanClickGraphicDev) {
        this.gLanClickGraphicDev = gLanClickGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // The target comes from the whole dot list rather than one coordinate, so the list must be
        // set on the dev before drawing.
        mapView.moveTo(DotUtil.getMiddleDot(this.gLanClickGraphicDev.getDotlist()));

    }

    @Override
    protected Graphic createGraphic() {
        return new GLanClickGraphic(this.gLanClickGraphicDev);
    }

}
