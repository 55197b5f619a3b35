/*
 * Wraps the Android LocationManager to collect fixes from the GPS and network providers and copy
 * the accepted ones into one shared Gps_Sig_Data record. GetGpsInfo starts the flow: it stores the
 * callback, seeds the record from the last known network fix, then registers a satellite status
 * listener and a MyLocationListner per enabled provider. Each incoming fix is checked against
 * currentLocation by isBetterLocation, and only winners reach update_with_new_location, which
 * fills the record and calls the callback. CloseGps undoes the registrations, so the two calls
 * form a start/stop pair.
 */
package com.evrilor.mividor.android.gps;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Iterator;

/**
 * 手机gps 操作类
 */
public class Gps_Service {

	private LocationManager locationManager;
	private Context context;
	/**
	 * Created lazily in registerLocationListener and set back to null by CloseGps, so a later
	 * start builds a new listener.
	 */
	private LocationListener gpsListener = null;
	private LocationListener networkListner = null;
	// gps更新最小时间,,默认3s
	private long GpsminTime;
	// gps更新最小距离
	private float GpsminDist;
	/**
	 * One instance for the life of the service; every callback receives this same object,
	 * overwritten in place by each new fix and satellite update.
	 */
	private Gps_Sig_Data GpsSigData;
	/**
	 * Last accepted fix, shared by the GPS and network listeners, so fixes from both providers
	 * compete with each other; CloseGps does not clear it.
	 */
	private Location currentLocation;
	private static final int CHECK_INTERVAL = 1000 * 30;

	private GpsUpdateEventListener gpsUpdateEventListener;

	/**
	 * GPS UPDATE状态监听
	 */
	private GpsStatus.Listener gps_status_listener = new GpsStatus.Listener() {
		// The status is read before the switch, but only satellite status events use it; all other
		// events are ignored.
		public void onGpsStatusChanged(int event) {
			GpsStatus gps_status = locationManager.getGpsStatus(null);

			switch (event) {
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
				update_with_new_gps_status(gps_status);
				break;
			}

			default: {

				break;
			}
			}
		}
	};

	/**
	 * GPS更新
	 */
	private class MyLocationListner implements LocationListener {
		public void onLocationChanged(Location location) {
			// Both branches accept the fix when nothing is held yet, because isBetterLocation also
			// returns true for a null current fix.
			if (currentLocation != null) {
				if (isBetterLocation(location, currentLocation)) {
					currentLocation = location;
					update_with_new_location(location);
				}
			} else {
				currentLocation = location;
				update_with_new_location(location);
			}
		}

		public void onProviderDisabled(String provider) {
		}

		// Provider被enable时触发此函数，比如GPS被打开
		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	/**
	 * 判断定位是否优于当前的定位
	 * 
	 * @param location
	 *            需要判断的定位
	 * @param currentLocation
	 *            当前的定位
	 */

	protected boolean isBetterLocation(Location location,
			Location currentLocation) {
		if (currentLocation == null) {
			return true;
		}

		// With CHECK_INTERVAL at 30000 ms, a fix stamped 40000 ms after the current one wins at
		// once, and one stamped 40000 ms before it loses at once, whatever its accuracy.
		boolean isSignificantlyNewer = location.getTime() > currentLocation
				.getTime() + CHECK_INTERVAL;
		boolean isSignificantlyOlder = location.getTime() < currentLocation
				.getTime() - CHECK_INTERVAL;
		boolean isNewer = location.getTime() > currentLocation.getTime();
		// 时间判断
		if (isSignificantlyNewer) {
			return true;
		} else if (isSignificantlyOlder) {
			return false;
		}

		// 根据精度来判断
		int accuracyDelta = (int) (location.getAccuracy() - currentLocation
				.getAccuracy());

		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		boolean isFromSameProvider = isSameProvider(location.getProvider(),
				currentLocation.getProvider());

		// 判断是否有所优化

		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate
				&& isFromSameProvider) {
			return true;
		}

		return false;
	}

	/**
	 * 判断是否同一Provider
	 */
	private boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same provider.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * GPS STATUS更新
	 */
	private void update_with_new_gps_status(GpsStatus status) {
		int inum = 0;
		if (status != null) {
			// vnumber is the number of listed satellites, at most getMaxSatellites().
			inum = status.getMaxSatellites();
			Iterator<GpsSatellite> satellite_iter = status.getSatellites()
					.iterator();
			int i = 0;
			while (satellite_iter.hasNext() && i < inum) {
				satellite_iter.next();
				i++;
			}
			GpsSigData.setgpsstate(1);
			GpsSigData.setvnumber(i);
		} else {
			GpsSigData.setgpsstate(0);
			GpsSigData.setvnumber(inum);
		}
	}

	/**
	 * GPS IINFO UPDATE
	 */
	private void update_with_new_location(Location location) {

		double lng, lat;
		if (location == null) {
			GpsSigData.setgpsstate(0);
			GpsSigData.setlocstate(86);
		} else {
			lng = location.getLongitude();
			lat = location.getLatitude();
			// A longitude or latitude with magnitude 0.00000001 or less is handled like a null
			// location: state is reset and the listener is not called.
			if ((Math.abs(lng) <= 0.00000001) || (Math.abs(lat) <= 0.00000001)) {
				GpsSigData.setgpsstate(0);
				GpsSigData.setlocstate(86);
			} else {
				GpsSigData.setlongitude(lng);
				GpsSigData.setlatitude(lat);
				GpsSigData.setgpsstate(1);
				GpsSigData.setlocstate(65);
				if (location.hasAccuracy()) {
					// Accuracy in metres is truncated into the pdop field, so 12.7 is stored as
					// 12; fields whose values the fix lacks keep their earlier values.
					int ipdop = (int) location.getAccuracy();
					GpsSigData.setpdop(ipdop);
				}
				if (location.hasAltitude()) {
					int iAltitude = (int) location.getAltitude();
					GpsSigData.setheight(iAltitude);
				}
				if (location.hasSpeed()) {
					float fSpeed = location.getSpeed();
					GpsSigData.setspeed(fSpeed);
				}
				if (location.hasBearing()) {
					float favidir = location.getBearing();
					GpsSigData.setavidir(favidir);
				}

				if (gpsUpdateEventListener != null) {
					gpsUpdateEventListener.onLocationChanged(GpsSigData);
				}
			}
		}
	}

	public boolean IsProviderEnabled(String provider) {
		// Fetches the service again on each call and overwrites the field with the result.
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(provider);
	}

	public Gps_Service(Context c) {
		super();
		gpsListener = null;
		networkListner = null;
		context = c;
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// Defaults: 3000 ms minimum time and 0 m minimum distance between GPS updates.
		GpsminDist = 0;
		GpsminTime = 3000;
		GpsSigData = new Gps_Sig_Data();
		currentLocation = null;
	}

	/**
	 * 打开gps定位
	 */
	private void OpenGpsProvider() {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// Registers GPS as a mock provider with every capability flag false, enables it, then adds
		// the satellite status listener.
		locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false,
				false, false, false, false, false, false, Criteria.POWER_LOW,
				Criteria.ACCURACY_FINE);
		locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER,
				true);

		locationManager.addGpsStatusListener(gps_status_listener);
	}

	/**
	 * 打开网络定位
	 */
	private void OpenNetWorkProvider() {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		locationManager.addTestProvider(LocationManager.NETWORK_PROVIDER,
				false, false, false, false, false, false, false,
				Criteria.POWER_LOW, Criteria.ACCURACY_COARSE);
		locationManager.setTestProviderEnabled(LocationManager.NETWORK_PROVIDER,
				true);
	}

	/**
	 * 打开定位提供者
	 */
	@SuppressWarnings("unused")
	private void OpenAllEnabledProvider() {
		OpenNetWorkProvider();
		OpenGpsProvider();
	}

	/**
	 * 根据条件来获取定位提供者
	 */
	public String GetLocProviderByReq() {
		// 需要按要求过滤
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// Only enabled providers are considered; if none matches, the network provider name is
		// returned instead.
		String Strprovider = locationManager.getBestProvider(criteria, true);
		if (Strprovider == null || Strprovider.equalsIgnoreCase("")) {
			Strprovider = LocationManager.NETWORK_PROVIDER;
		}
		return Strprovider;
	}

	/**
	 * 获取GPS信息
	 */
	public void GetGpsInfo(long minTime, float minDistance,
			GpsUpdateEventListener gpsUpdateEventListener) {
		// The callback is stored before the seed update below, so a usable last known fix reaches
		// it right away.
		this.gpsUpdateEventListener = gpsUpdateEventListener;
		// A minTime of zero or less keeps the current value, 3000 ms by default.
		if (((double) minTime) > 0) {
			this.GpsminTime = minTime;
		}

		Location location = null;

		if (locationManager != null) {
			if (IsProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			locationManager.addGpsStatusListener(gps_status_listener);
			// A null or near-zero seed only resets the state fields and does not call the
			// callback.
			this.update_with_new_location(location);
			registerLocationListener();
		}
	}

	/**
	 * 监听位置变化
	 * 
	 */
	private void registerLocationListener() {
		if (IsProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (gpsListener == null) {
				gpsListener = new MyLocationListner();
			}
			// GPS uses the configurable interval and distance, while the network provider is fixed
			// at 3000 ms and 0 m below.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					GpsminTime, GpsminDist, gpsListener);
		}
		if (IsProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			if (networkListner == null) {
				networkListner = new MyLocationListner();
			}
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 3000, 0, networkListner);
		}
	}

	/**
	 * 获取最近干一次定位信息
	 */
	public Location GetLastKnowLoc(String strProvider) {
		// 默认为位置最准确的定位 gps
		if ("".equals(strProvider)) {
			strProvider = LocationManager.GPS_PROVIDER;
		}
		Location location = null;
		if (locationManager != null) {
			location = locationManager.getLastKnownLocation(strProvider);
		}

		return location;
	}

	/**
	 * 关闭GPS
	 */
	public void CloseGps() {

		// Nulling the listeners lets registerLocationListener create fresh ones on the next
		// GetGpsInfo.
		locationManager.removeGpsStatusListener(gps_status_listener);
		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
			gpsListener = null;
		}
		if (networkListner != null) {
			locationManager.removeUpdates(networkListner);
			networkListner = null;
		}
		this.gpsUpdateEventListener = null;
	}

}
