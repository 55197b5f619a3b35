/*
 * Tip drawer that differs from TipGraphicDrawBase only in the graphic it builds, a
 * CircumSearchTipGraphic; naming, replacement and moving the map come from the base.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.graphic.CircumSearchTipGraphic;
import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class CircumSearchTipGraphicDraw extends TipGraphicDrawBase {

    public CircumSearchTipGraphicDraw(TipGraphicDev tipGraphicDev) {
        super(tipGraphicDev);
    }

    @Override
    protected Graphic createGraphic() {
        return new CircumSearchTipGraphic(tipGraphicDev);
    }

}
