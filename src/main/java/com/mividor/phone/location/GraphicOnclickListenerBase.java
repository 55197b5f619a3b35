package com.mividor.phone.location;

import android.app.Activity;
import android.view.View;

import com.evrilor.mividor.android.emapview.MapView;

/**
 * Base of the click listeners placed on map pop-ups. The map screen gives each registered listener
 * its activity and map view before the pop-ups can be clicked.
 */
public abstract class GraphicOnclickListenerBase implements View.OnClickListener {

	protected Activity activity;
	protected MapView mapView;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}
}
