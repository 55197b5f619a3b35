/*
 * Shared base for tip drawers: it holds one TipGraphicDev, which subclasses read in createGraphic,
 * and after the base replace-and-add step moves the map to that dev's x and y.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;

public abstract class TipGraphicDrawBase extends GraphicDrawBase {

    /**
     * Protected so subclasses can build their graphic from the same dev the map moves to.
     */
    protected TipGraphicDev tipGraphicDev;

    public TipGraphicDrawBase(TipGraphicDev tipGraphicDev) {
        this.tipGraphicDev = tipGraphicDev;
    }

    public TipGraphicDev getTipGraphicDev() {
        return tipGraphicDev;
    }

    public void setTipGraphicDev(TipGraphicDev tipGraphicDev) {
        this.tipGraphicDev = tipGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        mapView.moveTo(new Dot(this.tipGraphicDev.getX(), this.tipGraphicDev.getY()));

    }


}
