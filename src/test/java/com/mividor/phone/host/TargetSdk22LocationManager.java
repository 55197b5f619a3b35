package com.mividor.phone.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import android.location.GpsStatus;
import android.location.LocationManager;

/**
 * The host's location manager as the app's target SDK (22) sees it: there LocationManager still
 * takes and removes GpsStatus listeners (the GPS service registers one), which Robolectric refuses
 * on API 31+ whatever the target. Registered for every test in robolectric.properties.
 */
@Implements(LocationManager.class)
public class TargetSdk22LocationManager extends ShadowLocationManager {
	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
	}
}
