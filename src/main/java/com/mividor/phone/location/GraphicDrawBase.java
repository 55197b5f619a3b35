/*
 * Template for placing one named graphic on a map. DrawGraphic removes the first graphic on the
 * graphics layer whose "name" attribute equals graphicName, asks the subclass for a new one via
 * createGraphic, tags it with that name, adds it and refreshes the view.
 */
package com.mividor.phone.location;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

import java.util.Collection;
import java.util.Iterator;

public abstract class GraphicDrawBase {


    public void DrawGraphic(MapView mapView, String graphicName) throws Exception {


        // 遍历移除同名图形
        Collection<Graphic> graphics = mapView.getGraphicsLayer().getGraphics();
        Iterator<Graphic> iter = graphics.iterator();
        while (iter.hasNext()) {
            Graphic graphic = iter.next();
            // equals is called on the stored attribute, so each graphic checked before a match
            // must carry a non-null "name".
            if (graphic.getAttributeValue("name").equals(graphicName)) {

                mapView.getGraphicsLayer().removeGraphic(graphic);
                // At most one same-named graphic is removed per call.
                break;
            }
        }

        Graphic graphic = this.createGraphic();
        graphic.setAttributeValue("name", graphicName);
        mapView.getGraphicsLayer().addGraphic(graphic);
        mapView.refresh();

    }

    protected abstract Graphic createGraphic();
}
