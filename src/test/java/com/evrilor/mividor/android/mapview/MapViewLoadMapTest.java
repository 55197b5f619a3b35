package com.evrilor.mividor.android.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.map.Document;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LoadMap and setMap: the document goes to the native engine's stand-in, which opens none, so
 * ESMapLoad makes no sources; the map gets only its graphics source and the licence label.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewLoadMapTest {

	@Test
	public void loadMapReachesEngineAndSetMapBuildsNoSources() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = new MapView(activity);
		File doc = File.createTempFile("map", ".mapx");
		Document document = mapView.LoadMap(doc.getPath());
		assertNotNull(document);

		mapView.setInitExtent(new Envelope(0, 0, 400, 400));
		mapView.setMap();
		shadowOf(Looper.getMainLooper()).idle();
		SourceView<?>[] sources = mapView.getSources();
		assertEquals(1, sources.length);
		assertTrue(sources[0] instanceof GraphicsSource);
		// The stand-in licence check always refuses.
		TextView label = (TextView) mapView.getChildAt(mapView.getChildCount() - 1);
		assertTrue(label.getText().toString().startsWith("未授权注册码:"));
	}

	@Test
	public void zoomAfterLoadingASecondDocumentWaitsForItsSources() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = new MapView(activity);
		File doc = File.createTempFile("map", ".mapx");
		mapView.LoadMap(doc.getPath());
		mapView.setInitExtent(new Envelope(0, 0, 400, 400));
		mapView.setMap();
		activity.setContentView(mapView, new ViewGroup.LayoutParams(400, 400));
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && !mapView.isLoaded(); i++)
			Thread.sleep(20);
		assertTrue(mapView.isLoaded());

		// The second document's sources come only with the next setMap; until then the map is
		// not loaded and zooming does nothing.
		mapView.LoadMap(doc.getPath());
		mapView.zoomin();
		assertFalse(mapView.isLoaded());
	}
}
