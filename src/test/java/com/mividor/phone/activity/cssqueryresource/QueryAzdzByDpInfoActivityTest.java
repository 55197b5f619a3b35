/*
 * Robolectric tests for the DP helper screen opened by a customer-service caller. openFromCss runs
 * LoginActivity with a Cfg and the cross-box-address flag, checks that the intent it starts
 * targets this screen and carries the DP as a Dev, and builds the screen from it. rowCode reads
 * one result row's code by position in the list layout. The tests cover the nearby DPs, a DP's
 * cross box handed back to the caller, a GPS-based search, location listeners removed on destroy,
 * and an empty radius refused.
 */
package com.mividor.phone.activity.cssqueryresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The customer service system opens the DP helper through LoginActivity's cfg extra. */
@RunWith(RobolectricTestRunner.class)
public class QueryAzdzByDpInfoActivityTest {

	@AfterClass
	public static void stopServer() {
		// Runs once, after all tests in the class.
		BackendServer.stop();
	}

	/** The CSS caller's start: LoginActivity with cfg, the DP and the flag of the cross-box address query. */
	static QueryAzdzByDpInfoActivity openFromCss(String dpbm) {
		LoginRun.prepare("860000000000001");
		Cfg cfg = new Cfg();
		cfg.setFrom("S_UPER_GIS_M_ARKET");
		// The main activity set here is Cfg.CSS_QUERY_ENTITY, yet the next screen must be
		// QueryAzdzByDpInfoActivity; the functionFlag extra accompanies that.
		cfg.setMainActivity(Cfg.CSS_QUERY_ENTITY);
		Intent call = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("cfg", cfg)
				.putExtra("devbm", dpbm).putExtra("devType", "85").putExtra("audit", "1")
				.putExtra("functionFlag", "FROM_CSS_QUERY_JJXINFO_BY_DPBM");
		Intent next = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class, call).setup().get());
		assertEquals(QueryAzdzByDpInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(dpbm, ((Dev) next.getSerializableExtra("dev")).getBm());
		return Robolectric.buildActivity(QueryAzdzByDpInfoActivity.class, next).setup().get();
	}

	/** The codes of the result rows (each row follows a divider, after the title row). */
	static String rowCode(LinearLayout list, int row) {
		// Result rows sit at odd indexes from 3 on: row 0 at child 3, row 1 at child 5.
		return ((TextView) list.getChildAt(3 + 2 * row).findViewById(R.id.map_circum_search_result_detail_item_devbm)).getText().toString();
	}

	@Test
	public void dpsAroundTheDpThenACrossBoxAddressForCss() {
		QueryAzdzByDpInfoActivity screen = openFromCss("JH/FXH-BY11");
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.map_circumsearch_result_layout);
		// Six children means the three leading children plus two results with their dividers, so
		// rows 0 and 1 are both present.
		LoginRun.until(() -> list.getChildCount() >= 6);
		assertEquals(6, list.getChildCount());
		assertEquals("JH/FXH-BY11", rowCode(list, 0));
		assertEquals("JH/FXH-BY12", rowCode(list, 1));

		// a DP row: its cross box (10240001) goes to the CSS's resource supplement screen
		list.getChildAt(5).performClick();
		// The target is a class outside this app, so its intent is only inspected and never built.
		Intent css = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.ccssoft.bill.commom.activity.ResourceSupplementActivity", css.getComponent().getClassName());
		assertEquals("JH/JJX-BY02", css.getStringExtra("jjxbm"));
		assertEquals("金华市婺城区八一北街120号旁", css.getStringExtra("jjxwz"));
	}

	@Test
	public void cableJointsAroundMyGpsPosition() {
		QueryAzdzByDpInfoActivity screen = openFromCss("JH/FXH-BY11");
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.map_circumsearch_result_layout);
		LoginRun.until(() -> list.getChildCount() >= 6);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(119.6552);
		here.setLatitude(29.0868);
		// The simulated fix reaches the screen's listener only after the main looper is idled.
		shadowOf(screen.getSystemService(LocationManager.class)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) screen.findViewById(R.id.map_circumsearch_spinner)).setSelection(11);
		((TextView) screen.findViewById(R.id.map_circumsearch_searchradiustext)).setText("300");
		screen.queryClick(null);
		// Still six children: the new results replace the old ones instead of being appended.
		assertEquals(6, list.getChildCount());
		assertEquals("JH/DLJT-BY-01", rowCode(list, 0));
		assertEquals("JH/DLJT-BY-02", rowCode(list, 1));
	}

	/** The screen opened again with the same call stops its location updates when left; the first screen's stay. */
	@Test
	public void leavingTheScreenStopsItsLocationUpdates() {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// The intent is kept so that a second screen can be built from the same call.
		Intent call = openFromCss("JH/FXH-BY11").getIntent();
		ActivityController<QueryAzdzByDpInfoActivity> again = Robolectric.buildActivity(QueryAzdzByDpInfoActivity.class, call).setup();
		// Both screens are alive, so each has registered one GPS listener.
		assertEquals(2, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

		// Only the second screen goes through pause, stop and destroy. The first keeps its
		// listener, which is why the count drops to exactly 1.
		again.pause().stop().destroy();
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void emptyRadiusIsRefused() {
		QueryAzdzByDpInfoActivity screen = openFromCss("JH/FXH-BY11");
		((TextView) screen.findViewById(R.id.map_circumsearch_searchradiustext)).setText("");
		screen.queryClick(null);
		assertTrue(LoginRun.alertMessage().contains("输入不正确，输入查询半径"));
	}
}
