package com.mividor.phone.activity.cssqueryresource;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.cfg.Cfg;
import com.mividor.phone.vo.service.query.Dev;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** I2: the customer service system opens the DP helper through LoginActivity's cfg extra. */
@RunWith(RobolectricTestRunner.class)
public class QueryAzdzByDpInfoActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void cssCallerReachesTheDpScreenWithItsDevice() {
		LoginRun.prepare("860000000000001");
		Cfg cfg = new Cfg();
		cfg.setFrom("S_UPER_GIS_M_ARKET");
		cfg.setMainActivity(Cfg.CSS_QUERY_ENTITY);
		Intent call = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("cfg", cfg)
				.putExtra("devbm", "JH/FXH-BY01").putExtra("devType", "85").putExtra("audit", "1");
		Intent next = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class, call).setup().get());
		assertEquals(QueryAzdzByDpInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("JH/FXH-BY01", ((Dev) next.getSerializableExtra("dev")).getBm());
		// the screen itself cannot open yet: util GPSService registers a GpsStatus listener, which API 35 refuses
	}
}
