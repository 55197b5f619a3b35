/*
 * Draws a GLanGraphic from the stored dev under a name, replacing any same-named graphic through
 * the base class, and then moves the map to the point DotUtil.getMiddleDot picks from the dev's
 * dot list.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.GLanGraphic;
import com.mividor.phone.location.graphicdev.GLanGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class GLanGraphicDraw extends GraphicDrawBase {

    private GLanGraphicDev gLanGraphicDev;

    public GLanGraphicDraw(GLanGraphicDev gLanGraphicDev) {
        this.gLanGraphicDev = gLanGraphicDev;
    }

    public GLanGraphicDev getgLanGraphicDev() {
        return gLanGraphicDev;
    }

    public void setgLanGraphicDev(GLanGraphicDev gLanGraphicDev) {
        this.gLanGraphicDev = gLanGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        // Runs before the move, so the view is redrawn with the new graphic before it moves; if
        // the base call throws, the map stays put.
        super.DrawGraphic(mapView, graphicName);

        mapView.moveTo(DotUtil.getMiddleDot(this.gLanGraphicDev.getDotlist()));

    }

    @Override
    protected Graphic createGraphic() {
        return new GLanGraphic(this.gLanGraphicDev);
    }

}
