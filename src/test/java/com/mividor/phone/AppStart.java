package com.mividor.phone;

import android.content.Intent;

import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.vo.service.login.User;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.licence.LicenceServer;

/**
 * The start of the program on the host: the backend stand-in up, a phone id on the host's
 * telephony, LoginActivity logs in through the real screens and the main menu is opened (its map
 * applies for a licence at the licence server's stand-in, which refuses); prints what it shows.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void start() throws Exception {
		String telId = "860000000000001";
		LoginRun.prepare(telId);
		System.out.println("backend stand-in on 127.0.0.1:" + BackendServer.configuredPort() + ", phone id " + telId);
		Intent next = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		User user = (User) next.getSerializableExtra("user");
		System.out.println("logged in as " + user.getLoginName() + " (" + user.getUsername() + "), next screen "
				+ next.getComponent().getShortClassName());
		LicenceServer licence = LicenceServer.start();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			System.out.println("main menu: " + String.join("  ", LoginRun.menuLabels(main)));
			System.out.println("map licence requests refused: " + licence.requests().size());
		} finally {
			licence.stop();
		}
	}
}
