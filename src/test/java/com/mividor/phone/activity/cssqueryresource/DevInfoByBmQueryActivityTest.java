/*
 * Robolectric tests for the device-information screen when a customer-service caller reaches it
 * through LoginActivity. open puts a Cfg into the caller's intent, runs LoginActivity, checks that
 * the intent it started targets DevInfoByBmQueryActivity, and builds that screen from it. The
 * tests then compare the loaded fields with the backend's data.
 */
package com.mividor.phone.activity.cssqueryresource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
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

/** The customer service system opens the device information by code through LoginActivity's cfg extra. */
@RunWith(RobolectricTestRunner.class)
public class DevInfoByBmQueryActivityTest {

	@AfterClass
	public static void stopServer() {
		// Runs once, after all tests in the class.
		BackendServer.stop();
	}

	/** The CSS caller's call through LoginActivity, on to the screen. */
	static DevInfoByBmQueryActivity open(Intent call) {
		// Prepares the login with this fixed identifier before LoginActivity is built, since the
		// login screen reads it on setup.
		LoginRun.prepare("860000000000001");
		Cfg cfg = new Cfg();
		cfg.setFrom("S_UPER_GIS_M_ARKET");
		cfg.setMainActivity("com.mividor.phone.activity.cssqueryresource.DevInfoByBmQueryActivity");
		// The device code and type arrive on the caller's intent. Only cfg and audit are added
		// here, and LoginActivity decides which screen it starts next.
		Intent next = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class, call.putExtra("cfg", cfg).putExtra("audit", "1")).setup().get());
		assertEquals(DevInfoByBmQueryActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DevInfoByBmQueryActivity.class, next).setup().get();
	}

	@Test
	public void cssCallerSeesTheDpAndGoesOnToItsSurroundings() {
		DevInfoByBmQueryActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("devbm", "JH/FXH-BY11").putExtra("devType", "85"));

		TextView devbm = (TextView) screen.findViewById(R.id.linequery_sn_dz_activity_devbm);
		// Fields are filled once the query returns, so the code text must be non-empty before any
		// field is checked.
		LoginRun.until(() -> devbm.getText().length() > 0);
		assertEquals("JH/FXH-BY11", devbm.getText().toString());
		assertEquals("八一北街100号分线盒", ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_devmc)).getText().toString());
		assertEquals("金华市婺城区八一北街100号2幢楼道", ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_azdz)).getText().toString());
		assertEquals("线盒容量", ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_count_name)).getText().toString());
		LinearLayout pairs = (LinearLayout) screen.findViewById(R.id.linequery_sn_dz_activity_pair_layout);
		assertEquals(View.VISIBLE, pairs.getVisibility());
		// Five child rows are expected in the pair layout. The entries at index 2 and 4 are read
		// below.
		assertEquals(5, pairs.getChildCount());
		assertEquals("JJX-BY01", ((TextView) pairs.getChildAt(2).findViewById(R.id.linequery_sn_dz_activity_pair_item_opposite_devbm)).getText().toString());
		assertEquals("6 — 6", ((TextView) pairs.getChildAt(4).findViewById(R.id.linequery_sn_dz_activity_pair_item_start_end)).getText().toString());

		// 周边: on to the DP helper with the same device
		screen.circumfirmClick(null);
		// The started intent is only inspected here; the helper screen is not built.
		Intent around = shadowOf(screen).getNextStartedActivity();
		assertEquals(QueryAzdzByDpInfoActivity.class.getName(), around.getComponent().getClassName());
		// The same device code is passed on as the Dev extra.
		assertEquals("JH/FXH-BY11", ((Dev) around.getSerializableExtra("dev")).getBm());
	}

	@Test
	public void copperCrossBoxShowsItsTrunkAndDistributionResources() {
		DevInfoByBmQueryActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("devbm", "JH/JJX-BY01").putExtra("devType", "26").putExtra("functionFlag", "130_03"));
		View zg = screen.findViewById(R.id.linequery_sn_dz_activity_zg_res_jjx_layout);
		// The trunk section is shown only after loading, so the test waits for it to become
		// visible before reading it.
		LoginRun.until(() -> zg.getVisibility() == View.VISIBLE);
		// Each expected value joins a count and an occupied/idle pair: trunk "3" with "1/1",
		// distribution "2" with "1/1".
		assertEquals("3 1/1", ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_zg_count)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_zg_occupy_idle)).getText());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linequery_sn_dz_activity_px_res_jjx_layout).getVisibility());
		assertEquals("2 1/1", ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_px_count)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.linequery_sn_dz_activity_px_occupy_idle)).getText());
	}
}
