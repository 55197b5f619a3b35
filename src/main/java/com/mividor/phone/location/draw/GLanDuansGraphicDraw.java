/*
 * Draws a GLanDuansGraphic from its dev object under a name through the base replace-and-add step,
 * then moves the map into the middle list of the dev's list of dot lists.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.GLanDuansGraphic;
import com.mividor.phone.location.graphicdev.GLanDuansGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class GLanDuansGraphicDraw extends GraphicDrawBase {

    private GLanDuansGraphicDev gLanDuansGraphicDev;

    public GLanDuansGraphicDraw(GLanDuansGraphicDev gLanDuansGraphicDev) {
        this.gLanDuansGraphicDev = gLanDuansGraphicDev;
    }
    
    public GLanDuansGraphicDev getgLanDuansGraphicDev() {
        return gLanDuansGraphicDev;
    }

    public void setgLanDuansGraphicDev(GLanDuansGraphicDev gLanDuansGraphicDev) {
        this.gLanDuansGraphicDev = gLanDuansGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // Index size/2 picks the middle list: with 5 lists index 2, with 4 lists index 2 (the
        // later of the two middle ones), with 1 list index 0; an empty outer list fails at get(0).
        mapView.moveTo(DotUtil.getMiddleDot(this.gLanDuansGraphicDev.getDotLists().get(
                this.gLanDuansGraphicDev.getDotLists().size() / 2)));

    }

    @Override
    protected Graphic createGraphic() {
        return new GLanDuansGraphic(this.gLanDuansGraphicDev);
    }

}
