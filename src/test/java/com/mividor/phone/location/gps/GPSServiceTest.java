/*
 * Checks which position GPSService reports when two providers send fixes, using the shadow
 * location manager. The test enables both providers, starts updates, simulates fixes, and idles
 * the main looper so the listeners run before getLonLat is read.
 */
package com.mividor.phone.location.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import com.evrilor.mividor.geometry.Dot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The position the map screens use: the GPS fix before the network's, a fix at 0 counting as none. */
@RunWith(RobolectricTestRunner.class)
public class GPSServiceTest {

	/**
	 * Stamps each simulated fix with the current wall-clock time and elapsed-realtime nanoseconds.
	 */
	private static Location fix(String provider, double lon, double lat) {
		Location l = new Location(provider);
		l.setLongitude(lon);
		l.setLatitude(lat);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	@Test
	public void gpsFixWinsOverNetworkAndAZeroFixIsNone() {
		ShadowLocationManager host = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
		host.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		host.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		GPSService gps = new GPSService(RuntimeEnvironment.getApplication());
		// Starts updates with a 2000 ms interval, the interval the later idleFor step waits past.
		gps.getGpsInfo(2000, 0);

		host.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 119.66, 29.11));
		// The GPS fix at 0,0 arrives after the network fix, and the assertions below expect the
		// network fix to be kept.
		host.simulateLocation(fix(LocationManager.GPS_PROVIDER, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		Dot at = gps.getLonLat();
		assertEquals(119.66, at.getX(), 1e-9); // the GPS fix at 0,0 leaves the network's
		assertEquals(29.11, at.getY(), 1e-9);

		// The clock is moved 3 s ahead, past the 2 s interval, before the next GPS fix is
		// simulated.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the 2 s update interval
		host.simulateLocation(fix(LocationManager.GPS_PROVIDER, 119.65, 29.10));
		shadowOf(Looper.getMainLooper()).idle();
		// A nonzero GPS fix replaces the network position.
		assertEquals(119.65, gps.getLonLat().getX(), 1e-9);
		assertEquals(29.10, gps.getLonLat().getY(), 1e-9);
	}
}
