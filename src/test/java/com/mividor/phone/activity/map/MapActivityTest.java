/*
 * Runs the map with native graphics so that drawn pixels can be read back. Before each test a
 * licence server that refuses is started and MainActivity is set up, which creates the static map
 * view and layout and applies for a licence; after each test that server is stopped. The map
 * screen reuses the same static map view, so zoom, touch and drawing are all checked on the view
 * MainActivity created. The last test enables both location providers and checks that the map
 * screen's listeners are removed when it is destroyed.
 */
package com.mividor.phone.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;
import com.mividor.phone.R;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.util.pointtransfer.PointTransfer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.licence.LicenceServer;

/**
 * The map set up by MainActivity with the licence refused (the refusing licence server, the
 * engine's stand-in that reports unlicensed and opens no document), then the map screen on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest {
	/**
	 * A new licence server is started for each test, so each test sees only its own licence
	 * requests.
	 */
	private LicenceServer licence;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// The server has to be running before MainActivity is set up, because the licence request
		// is made during that setup.
		licence = LicenceServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		licence.stop();
	}

	@Test
	public void mainActivitySetsUpTheMapUnlicensed() {
		File lic = new File(MainActivity.getMapView().GetAuthrFilePath());
		// Exactly one licence request is recorded, and it carries a registration number element.
		assertEquals(1, licence.requests().size()); // Regist applied for a licence ...
		assertTrue(licence.requests().get(0).contains("<regNumber>"));
		assertFalse(lic.exists()); // ... and was refused
		// The 未授权 label is searched for by its text anywhere in the map layout.
		View label = findText(MainActivity.getMapLayoutView(), "未授权");
		assertNotNull(label);
		assertEquals(View.VISIBLE, label.getVisibility());
		// With the licence refused, no map document is opened.
		assertNull(MainActivity.getMapView().getMap());
	}

	@Test
	public void mapScreenShowsTheMapAndZoomsWithinItsLevels() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapView mview = MapActivityBase.getMapView();
		// The map layout created by MainActivity is moved into the map screen's container.
		assertSame(map.findViewById(R.id.maprelative), MainActivity.getMapLayoutView().getParent());
		assertEquals(17, mview.getZoom());
		double res17 = mview.getResolution();
		View zoomIn = map.findViewById(R.id.zoomIn), zoomOut = map.findViewById(R.id.zoomOut);
		// Five zoom-ins from level 17 reach the maximum level. Because resolution is res17 / 8,
		// that maximum is three levels up (2 × 2 × 2 = 8), and the remaining clicks are held at
		// the limit.
		for (int i = 0; i < 5; i++)
			zoomIn.performClick();
		assertEquals(mview.getMaxZoom(), mview.getZoom());
		assertEquals(res17 / 8, mview.getResolution(), 1e-9); // each level halves the resolution
		// Twenty-five zoom-outs are more than the levels available, so the zoom stops at the
		// minimum.
		for (int i = 0; i < 25; i++)
			zoomOut.performClick();
		assertEquals(mview.getMinZoom(), mview.getZoom());
		assertTrue(mview.getMinZoom() < 17 && 17 < mview.getMaxZoom());
	}

	@Test
	public void longPressMarksTheQueryPointWhereThePressWas() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapView mview = MapActivityBase.getMapView();
		// Running the looper first lays the view out, so its width and height are set before they
		// are used.
		shadowOf(Looper.getMainLooper()).idle();
		// The press point is 60 pixels right of and 40 pixels above the centre. The width and
		// height halves use integer division.
		float x = mview.getWidth() / 2 + 60, y = mview.getHeight() / 2 - 40;
		Dot pressed = mview.screenPointToMapPoint(x, y);
		double res = mview.getResolution();
		assertEquals(mview.getCenter().getX() + 60 * res, pressed.getX(), 1e-6);
		// Screen y grows downward while map y grows upward, so a point 40 pixels above the centre
		// maps to centre y plus 40 × resolution.
		assertEquals(mview.getCenter().getY() + 40 * res, pressed.getY(), 1e-6);
		long t = SystemClock.uptimeMillis();
		mview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The pointer is held past the long-press timeout before it is released at the same point,
		// so the press counts as a long press.
		shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		mview.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the dialog sets the query point.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// the query point is the pressed point in Gauss-Krueger metres, near the map centre
		Dot q = map.getQueryDot();
		assertNotNull(q);
		Dot c = PointTransfer.wgs84ToGaussKrugerPrj(120.2015, 30.26338);
		// The query point must lie within 1000 m of the reference point converted to Gauss-Krueger
		// metres.
		assertTrue(Math.hypot(q.getX() - c.getX(), q.getY() - c.getY()) < 1000);
		// the map centres on the yellow marker set at the pressed point
		assertEquals(pressed.getX(), mview.getCenter().getX(), 1e-6);
		assertEquals(pressed.getY(), mview.getCenter().getY(), 1e-6);
		Bitmap screen = Bitmap.createBitmap(mview.getWidth(), mview.getHeight(), Bitmap.Config.ARGB_8888);
		mview.draw(new Canvas(screen));
		// After recentring, the marker colour is at the screen centre, and the old press position
		// shows the background colour 0xFFE6E6E6.
		assertEquals(0xFFFDD835, screen.getPixel(mview.getWidth() / 2, mview.getHeight() / 2));
		assertEquals(0xFFE6E6E6, screen.getPixel((int) x, (int) y));
	}

	@Test
	public void leavingTheMapScreenStopsItsLocationUpdates() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Both providers are enabled so the map screen registers one listener with each of them.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

		// Destroying the screen through pause and stop has to unregister both of its location
		// listeners.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text. It returns
	 * null when no view matches.
	 */
	private static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}
}
