/*
 * Draws a GridGraphic from the stored dev under a name, replacing any earlier one with that name,
 * then moves the map to the dot that DotUtil.getMiddleDot picks from the dev's dot list.
 */
package com.mividor.phone.location.draw;

import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.graphic.GridGraphic;
import com.mividor.phone.location.graphicdev.GridGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

public class GridGraphicDraw extends GraphicDrawBase {

    private GridGraphicDev gridGraphicDev;

    public GridGraphicDraw(GridGraphicDev gridGraphicDev) {
        this.gridGraphicDev = gridGraphicDev;
    }

    public GridGraphicDev getGridGraphicDev() {
        return gridGraphicDev;
    }

    public void setGridGraphicDev(GridGraphicDev gridGraphicDev) {
        this.gridGraphicDev = gridGraphicDev;
    }

    @Override
    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {

        super.DrawGraphic(mapView, graphicName);

        // The move happens after the base call has added the graphic and refreshed the view; the
        // dot list must be set on the dev first.
        mapView.moveTo(DotUtil.getMiddleDot(this.gridGraphicDev.getDotlist()));

    }

    @Override
    protected Graphic createGraphic() {
        return new GridGraphic(this.gridGraphicDev);
    }

}
