/*
 * Handler callback that reads extent values from a message's Bundle and passes them as an
 * Envelope, resolution and view size to the map's extent listener. It returns true only when a
 * listener is set and xmin is a number. Otherwise it returns false, so the Handler goes on to its
 * own handleMessage.
 */
package com.evrilor.mividor.android.mapview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evrilor.mividor.android.geometry.Envelope;

public class MapExtentChangedCallBack implements Handler.Callback {
    MapView mapView;

    MapExtentChangedCallBack(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mapView.mapExtentChangedListener != null) {
            Bundle bundle = msg.getData();
            // Bundle.getDouble and getInt return 0 for missing keys, so a message without these
            // entries reports a zero extent rather than being skipped.
            double resolution = bundle.getDouble("resolution");
            int width = bundle.getInt("width");
            int height = bundle.getInt("height");
            double xmin = bundle.getDouble("xmin");
            double ymin = bundle.getDouble("ymin");
            double xmax = bundle.getDouble("xmax");
            double ymax = bundle.getDouble("ymax");
            // Only a NaN xmin skips notification; the other coordinates are not checked.
            if (!Double.isNaN(xmin)) {
                Envelope env = new Envelope(xmin, ymin, xmax, ymax);
                mapView.mapExtentChangedListener.onExtentChanged(env, resolution, width, height);
                return true;
            }
        }
        return false;
    }
}
