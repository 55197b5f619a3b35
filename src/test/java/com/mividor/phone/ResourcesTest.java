/*
 * Inflates the login layout through the app's resources and checks that two of its ids find
 * ImageButtons, which shows the packaged resources and the generated R ids agree.
 */
package com.mividor.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

/** The app's resources are packaged with the ids that R.java gives them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void loginLayoutInflatesWithTheIdsOfRJava() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.login_activity, null);
		assertTrue(root.findViewById(R.id.login_activity_ires_btn) instanceof ImageButton);
		assertTrue(root.findViewById(R.id.login_activity_copyright_btn) instanceof ImageButton);
		// The application's package name ends in jh, while R lives in com.mividor.phone, so
		// resource lookup does not rely on the two names matching.
		assertEquals("com.mividor.phonejh", RuntimeEnvironment.getApplication().getPackageName());
	}
}
