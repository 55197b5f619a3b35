/*
 * Tests a MapView placed on its own in a plain Activity. setUp fills a RelativeLayout with the
 * view, gives it the licence path, calls OnActivityCreate, lays the window out and then loads a
 * map. The first test checks that without a licence a label shows at once and a registration
 * dialog appears later. Pressing register in that dialog sends one request to a local licence
 * server, which refuses it. The second test places a small red bitmap at a map point and checks
 * that it is drawn at the matching screen pixel. The findText and titleOfLatestDialog helpers
 * search the view tree and read the latest dialog for both tests.
 */
package com.evrilor.mividor.android.emapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.licence.LicenceServer;

/**
 * The map view on its own (as MainActivity sets it up): the licence gate with the refusing licence
 * server, and where graphics are drawn, with the engine's stand-in (no map document).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapViewTest {
	private Activity activity;
	private RelativeLayout parent;
	private MapView view;
	/**
	 * Only the path of this file reaches the view; the test never creates the file itself.
	 */
	private File licence;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new RelativeLayout(activity);
		view = new MapView(activity, null);
		parent.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		activity.setContentView(parent);
		licence = new File(activity.getFilesDir(), "mividor/authr.lic");
		view.SetAuthrFilePath(licence.getPath());
		view.OnActivityCreate();
		shadowOf(Looper.getMainLooper()).idle(); // lays the view out in the window
		// The file named here is never written by the test. The graphic test reads the centre and
		// resolution back from the view rather than using these numbers, so its expected pixels do
		// not depend on them.
		view.loadMap(new File(activity.getFilesDir(), "IRES_GOOGLE.XML").getPath(), new Dot(13380000, 3537000), 17);
	}

	@Test
	public void unlicensedMapShowsLabelAndAfterTenMinutesOnlyRegisterOrExit() throws Exception {
		assertNotNull(findText(parent, "未授权"));

		// Advances the main looper's clock by ten minutes and runs any delayed messages the view
		// posted, so the timed dialog appears without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AuthrRegDialog);
		assertFalse(shadowOf(dialog).isCancelable());
		View root = dialog.getWindow().getDecorView();
		// Button labels must match exactly, padding spaces included, because findText compares the
		// whole text.
		assertNotNull(findText(root, "  退   出  "));
		assertNull(findText(root, "  取   消  "));

		// registering asks the (refusing) licence server: refused, no licence file, label stays
		LicenceServer server = LicenceServer.start();
		try {
			findText(root, "  注   册  ").performClick();
			// The server answer arrives off the main thread. Each round sleeps 50 ms and then runs
			// the main looper so the posted result dialog can show. After 100 rounds, about five
			// seconds, the loop gives up and the assertion below reports the latest title.
			for (int i = 0; i < 100 && !"获取授权失败".equals(titleOfLatestDialog()); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("获取授权失败", titleOfLatestDialog());
			// Exactly one request reached the server for one press of register.
			assertEquals(1, server.requests().size());
		} finally {
			// Stopping the server in finally keeps a failed assertion from leaving it running for
			// later tests.
			server.stop();
		}
		assertFalse(new File("/mnt/sdcard/mividor/authr.lic").exists());
		assertEquals("未授权", ((TextView) findText(parent, "未授权")).getText().toString());
	}

	@Test
	public void graphicIsDrawnAtItsMapPoint() {
		// With no document open, the drawn pixels come only from the graphics layer.
		assertNull(view.getMap()); // the engine stand-in opens no document
		double res = view.getResolution();
		Dot c = view.getCenter();
		Bitmap pic = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
		pic.eraseColor(Color.RED);
		Graphic g = new Graphic();
		// 100 px right of and 50 px above the centre
		g.setPic(pic, c.getX() + 100 * res, c.getY() + 50 * res, 0.5f, 0.5f);
		g.setPaint(new Paint());
		view.getGraphicsLayer().addGraphic(g);

		// The view already has a non-zero width and height from the layout in setUp, so this
		// bitmap can be created at its size.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
		assertEquals(Color.RED, screen.getPixel(cx + 100, cy - 50));
		assertTrue(screen.getPixel(cx + 110, cy - 50) != Color.RED);
	}

	/**
	 * Gives null when the latest dialog is not an AlertDialog, such as the registration dialog
	 * itself, so the polling loop keeps waiting.
	 */
	private static String titleOfLatestDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) d).getTitle()) : null;
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given text,
	 * or null if there is none. Buttons are TextViews, so their labels are found too.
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
