/*
 * For an unknown phone id the login starts the sign screen, which asks whether to register the
 * phone. Confirming marks the phone as signed in the Store and starts the bind screen with the
 * follow-up question as its message.
 */
package com.mividor.phone.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** An unsigned phone is signed (10100103) and goes on to binding its account. */
@RunWith(RobolectricTestRunner.class)
public class SignTelIdActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void confirmingSignsThePhoneAndAsksForTheAccount() {
		LoginRun.prepare("860000000000009");
		Intent toSign = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		SignTelIdActivity sign = Robolectric.buildActivity(SignTelIdActivity.class, toSign).setup().get();
		AlertDialog ask = LoginRun.alert();
		// The sign screen shows its confirmation dialog during setup, so it can be read right
		// after setup.
		assertEquals("是否注册手机", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent next = LoginRun.nextStarted(sign);
		assertEquals(BindUserActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("手机注册成功，是否与GIS账号绑定？", next.getStringExtra("message"));
		// The signed flag is stored as the string "true".
		assertEquals("true", Store.find("phones", "telId", "860000000000009").str("signed"));
	}
}
