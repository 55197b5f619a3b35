package com.evrilor.mividor.android.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.Polyline;
import com.evrilor.mividor.android.map.graphic.Graphic;
import com.evrilor.mividor.android.symbol.SimpleLineSymbol;
import com.evrilor.mividor.android.symbol.SimpleMarkerSymbol;

import java.io.StringReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

/**
 * A MapView with a GraphicsSource: graphics drawn at their screen points, then panned and zoomed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapViewGraphicsTest {

	/** Runs the frames of the next second (animations end), then draws the map to a bitmap. */
	private static Bitmap draw(MapView mapView) {
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			mapView.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	@Test
	public void drawsGraphicsAtScreenPointsPansAndZooms() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = new MapView(activity);
		// Map 0..400 on a 400 x 400 view: one map unit per pixel, map y upward.
		mapView.setInitExtent(new Envelope(0, 0, 400, 400));
		GraphicsSource graphics = new GraphicsSource(activity);
		graphics.addGraphic(new Graphic(new Point(100, 300), new SimpleMarkerSymbol(Color.RED, 20,
				SimpleMarkerSymbol.STYLE.CIRCLE)));
		Polyline line = new Polyline();
		line.startPath(200, 50);
		line.lineTo(350, 50);
		graphics.addGraphic(new Graphic(line, new SimpleLineSymbol(Color.BLUE, 6)));
		mapView.addSource(graphics);
		activity.setContentView(mapView, new ViewGroup.LayoutParams(400, 400));
		shadowOf(Looper.getMainLooper()).idle();
		// The source is loaded on a worker thread once the view has its size.
		for (int i = 0; i < 500 && !mapView.isLoaded(); i++)
			Thread.sleep(20);
		assertTrue(mapView.isLoaded());

		Bitmap b = draw(mapView);
		assertEquals(Color.RED, b.getPixel(100, 100));
		assertEquals(Color.BLUE, b.getPixel(275, 350));
		assertEquals(Color.WHITE, b.getPixel(300, 100));

		// Pan: map point (150, 300) to the centre, so the marker moves 50 px right, 100 px down.
		mapView.centerAt(new Point(150, 300));
		b = draw(mapView);
		assertEquals(Color.RED, b.getPixel(150, 200));
		assertEquals(Color.WHITE, b.getPixel(100, 100));

		// Zoom in about the centre: half the resolution doubles the marker's 50 px from it.
		mapView.zoomin();
		assertEquals(0.5, mapView.getResolution(), 1e-9);
		Point screen = mapView.toScreenPoint(new Point(100, 300));
		assertEquals(100, screen.getX(), 1e-9);
		assertEquals(200, screen.getY(), 1e-9);
		b = draw(mapView);
		assertEquals(Color.RED, b.getPixel(100, 200));
		assertEquals(Color.WHITE, b.getPixel(150, 200));
	}

	/** A loaded, empty 400 x 400 map, one map unit per pixel, on a light grey background. */
	private static MapView calloutMap(Activity activity) throws Exception {
		MapView mapView = new MapView(activity);
		mapView.setInitExtent(new Envelope(0, 0, 400, 400));
		mapView.addSource(new GraphicsSource(activity));
		mapView.setBackgroundColor(Color.LTGRAY); // the callout is white
		activity.setContentView(mapView, new ViewGroup.LayoutParams(400, 400));
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && !mapView.isLoaded(); i++)
			Thread.sleep(20);
		assertTrue(mapView.isLoaded());
		return mapView;
	}

	@Test
	public void floatingCalloutMovedPastTheLowerRightTurnsItsPointerToThatCorner() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = calloutMap(activity);
		Callout callout = mapView.getCallout();
		callout.setAnchor(Callout.ANCHOR_POSITION_FLOATING);
		TextView text = new TextView(activity);
		text.setText("JH/OBD-BY01");
		callout.show(new Point(200, 200), text); // pointer from the lower middle
		draw(mapView);

		// Moved to screen (390, 405), past the right edge for that balloon and just below the
		// bottom: the pointer turns to the lower right corner (no move down from there), so the
		// balloon ends 10 px left of the point and the pointer reaches down right to it.
		callout.move(new Point(390, -5));
		Bitmap b = draw(mapView);
		assertEquals(Color.LTGRAY, b.getPixel(385, 370));
		assertEquals(Color.WHITE, b.getPixel(382, 398));
	}

	@Test
	public void calloutStyledWithoutColoursKeepsItsBlackFrame() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = calloutMap(activity);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<calloutViewStyle cornerCurve=\"10\"/>"));
		parser.next();
		mapView.getCallout().setStyle(Xml.asAttributeSet(parser));
		TextView text = new TextView(activity);
		text.setText("JH/OBD-BY01");
		mapView.getCallout().show(new Point(200, 200), text);
		// The balloon's left edge runs down x = 150 beside the text.
		assertEquals(Color.BLACK, draw(mapView).getPixel(150, 160));
	}

	@Test
	public void calloutOffsetUpwardsLiftsTheBalloonOffItsPoint() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = calloutMap(activity);
		TextView text = new TextView(activity);
		text.setText("JH/OBD-BY01");
		mapView.getCallout().show(new Point(200, 200), text);
		Bitmap before = draw(mapView);
		assertEquals(Color.WHITE, before.getPixel(200, 190)); // in the pointer
		assertTrue(before.getPixel(200, 153) != Color.WHITE); // in the text
		mapView.getCallout().setOffset(0, -50);
		Bitmap b = draw(mapView);
		assertEquals(Color.LTGRAY, b.getPixel(200, 190));
		assertEquals(Color.BLACK, b.getPixel(150, 110));
		assertEquals(before.getPixel(200, 153), b.getPixel(200, 103)); // the text moved with it
	}

	@Test
	public void calloutStyleWithoutACalloutViewStyleElementFallsBackToTheDefaults() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = calloutMap(activity);
		// An XML resource with no calloutViewStyle element.
		mapView.getCallout().setStyle(android.R.layout.simple_list_item_1);
		TextView text = new TextView(activity);
		text.setText("JH/OBD-BY01");
		mapView.getCallout().show(new Point(200, 200), text);
		assertEquals(Color.BLACK, draw(mapView).getPixel(150, 160));
	}
}
