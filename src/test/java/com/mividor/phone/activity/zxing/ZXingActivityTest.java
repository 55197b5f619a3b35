/*
 * Drives the barcode scan flow end to end under Robolectric. The caller's code click starts the
 * scanner for a result. The test then fires the preview surface callbacks so the scanner opens its
 * camera, and feeds first a blank frame and then a frame with a drawn Code 128 barcode through the
 * shadow camera's preview callback. waitForDecode pumps the main looper until the scanner finishes
 * or a deadline passes. The scanner's result is then handed back to the caller so the caller's
 * code field can be checked.
 */
package com.mividor.phone.activity.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AutoCompleteTextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.mividor.phone.R;
import com.mividor.phone.activity.changefiber.MainActivity;

/** The scanner decodes the camera's preview frames and its caller puts the code into its field. */
@RunWith(RobolectricTestRunner.class)
public class ZXingActivityTest {

	@Test
	public void scannedBarcodeFillsTheChangeFiberCodeFieldCutTo14() throws Exception {
		MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An empty code field starts the scanner.
		caller.codeClick(null);
		// The scanner intent is read back from the caller's shadow rather than built here. This
		// proves which activity the click launches, and the same intent is reused to start the
		// scanner.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(ZXingActivity.class.getName(), started.intent.getComponent().getClassName());

		ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class, started.intent).setup().get();
		SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
		// Robolectric creates no real surface, so each registered callback is called by hand; this
		// is what makes the scanner open its camera before its private camera field is read.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A frame with no code: scanning goes on with the next frame.
		byte[] blank = new byte[size.width * size.height * 3 / 2];
		// An NV21 frame is width*height luminance bytes plus half as many chroma bytes, so a 640
		// by 480 preview gives 460800 bytes. Filling them with 0xFF gives an all-white frame.
		Arrays.fill(blank, (byte) 0xFF);
		shadowOf(camera).invokePreviewCallback(blank);
		// Only half a second is allowed, because the blank frame is expected not to finish the
		// scanner, so the wait runs to its deadline.
		waitForDecode(scanner, 500);
		assertFalse(scanner.isFinishing());

		String code = "GL2024JH0001234567";
		shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
		// The longer deadline leaves time for the decode result to be posted; the wait stops as
		// soon as the scanner is finishing.
		waitForDecode(scanner, 5000);

		assertTrue(scanner.isFinishing());
		// Robolectric does not deliver results by itself, so the scanner's result code and intent
		// are passed to the caller by hand, as onActivityResult would receive them.
		shadowOf(caller).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		// The 18-character scanned text is expected back cut to its first 14 characters.
		assertEquals(code.substring(0, 14),
				((AutoCompleteTextView) caller.findViewById(R.id.changefiber_main_activity_code)).getText().toString());
	}

	/**
	 * Polls every 20 ms and idles the main looper each time, so messages posted during decoding
	 * get handled. On timeout it returns quietly and leaves the failure to the caller's assertion.
	 */
	private static void waitForDecode(ZXingActivity scanner, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!scanner.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** An NV21 preview frame (luminance plane first) showing a Code 128 barcode of the text. */
	private static byte[] frame(String text, int width, int height) {
		// The writer is asked for a barcode three quarters of the frame wide and half as high, for
		// example 480 by 240 in a 640 by 480 frame.
		BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, width * 3 / 4, height / 2);
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		// Centres the matrix in the frame, so with those example sizes left is 80 and top is 120.
		int left = (width - matrix.getWidth()) / 2;
		int top = (height - matrix.getHeight()) / 2;
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// Only the luminance plane at row*width+column is written, with dark modules
					// set to 0 on the white background; the chroma bytes stay at 0xFF.
					frame[(top + y) * width + left + x] = 0;
				}
			}
		}
		return frame;
	}
}
