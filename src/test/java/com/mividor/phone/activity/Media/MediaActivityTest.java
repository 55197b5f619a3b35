/*
 * Starts MediaActivity with the extras that tie a photo to an inspection item, fakes the camera
 * surface becoming ready, then presses take-picture and commit. The screen must then be finishing
 * with EveryItemDetailActivity's skill-item success code, and its result must carry a fileName
 * naming a file that exists.
 */
package com.mividor.phone.activity.Media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mividor.phone.R;
import com.mividor.phone.activity.routinginspection.EveryItemDetailActivity;

/** The photo screen takes a picture and hands its file back to the inspection item. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	@Test
	public void skillItemPhotoIsSavedAndItsFileReturned() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class);
		// The four string extras give task id, field, table and function flag; the success path
		// below is checked with exactly these values.
		intent.putExtra("taskId0", "7");
		intent.putExtra("fldName", "proimgvalue");
		intent.putExtra("tabName", "teiresskillroutedetail");
		intent.putExtra("functionFlag", "90_01_01");
		MediaActivity media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
		SurfaceView surface = (SurfaceView) media.findViewById(R.id.CamerSurfaceView);
		// Robolectric creates no real surface, so every callback the screen registered on the fake
		// holder is invoked by hand before the buttons are used.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}

		// Take comes before commit, so commit has a picture to hand back.
		media.findViewById(R.id.route_ButtonTakePicture_button).performClick();
		media.findViewById(R.id.route_ButtonTakePicture_commit).performClick();

		assertTrue(media.isFinishing());
		assertEquals(EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS, shadowOf(media).getResultCode());
		String fileName = shadowOf(media).getResultIntent().getStringExtra("fileName");
		// The result must name a file that exists on disk, not just a path.
		assertTrue(new File(fileName).isFile());
	}
}
