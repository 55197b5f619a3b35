/*
 * Plain tip drawer: it supplies a TipGraphic for the shared TipGraphicDev, while naming,
 * replacement and moving the map come from TipGraphicDrawBase.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.graphic.TipGraphic;
import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class TipGraphicDraw extends TipGraphicDrawBase {

    public TipGraphicDraw(TipGraphicDev tipGraphicDev) {
        super(tipGraphicDev);
    }

    @Override
    protected Graphic createGraphic() {
        return new TipGraphic(this.tipGraphicDev);
    }

}
