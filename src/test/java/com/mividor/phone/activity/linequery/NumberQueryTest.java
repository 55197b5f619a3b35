/*
 * Tests the number and broadband account queries of line query. Each test logs in, types into the
 * number or account field, clicks and follows to the route screen. From there it reads the route,
 * the related numbers, the address and the grid. Tapping a related number opens its ONU, or its
 * broadband screen with the MDF port and DSLAM business, or an alert when the number has no
 * broadband. Refusals for a number outside the user's grids and for an unknown account are checked
 * as alert texts.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A number or a broadband account queried from 线路查询 opens its route, related numbers, address and grid. */
@RunWith(RobolectricTestRunner.class)
public class NumberQueryTest {

	@AfterClass
	public static void stopServer() {
		// Stops the backend server after the last test in this class.
		BackendServer.stop();
	}

	private static void type(MainActivity query, int field, String text) {
		((AutoCompleteTextView) query.findViewById(field)).setText(text);
	}

	@Test
	public void numberShowsRouteRelatedNumbersAndGrid() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_sn, "05792100001");
		query.snClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		List<String> route = LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout));
		assertEquals("[JH/ONU-BY01 | PON, JH/GFXH-BY01 | 03, JH/OBD-BY01 | 1, JH/GJ-BY01 | 01/12, JH/ODF-WC01 | 01/05]", route.toString());
		// The list's first row is its header, so the numbers start at position 1.
		assertEquals("[关联号码, 05792100001, 05792100002]",
				LineQueryRun.rows((ListView) sn.findViewById(R.id.linequery_sn_activity_listview_code)).toString());
		assertEquals("金华市婺城区八一北街100号1幢101室", LineQueryRun.text(sn, R.id.linequery_sn_activity_custaddr));
		assertEquals("八一北网格", LineQueryRun.text(sn, R.id.linequery_sn_activity_wgmc));
		// The ONU and PON fields are read together, joined by a space.
		assertEquals("一平面 二平面", LineQueryRun.text(sn, R.id.linequery_sn_activity_onu) + " " + LineQueryRun.text(sn, R.id.linequery_sn_activity_pon));
	}

	/** Taps a number in the related-number list of the route screen. */
	static void tapRelated(SnActivity sn, String code) {
		ListView codes = (ListView) sn.findViewById(R.id.linequery_sn_activity_listview_code);
		// Finds the row by its joined text, so the header row counts in the index and the position
		// matches what the adapter draws.
		int at = LineQueryRun.rows(codes).indexOf(code);
		codes.performItemClick(codes.getAdapter().getView(at, null, codes), at, at);
	}

	@Test
	public void ownFibreNumberShowsItsOnuAndANumberWithoutBroadbandIsReported() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_sn, "05792100001");
		query.snClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		// The fibre number opens its ONU screen; the same route screen is tapped again below
		// without reopening it.
		tapRelated(sn, "05792100001");
		ScActivity sc = LineQueryRun.follow(sn, ScActivity.class);
		// State, maker, model and PON port are joined by spaces into one string.
		assertEquals("在线 华为 HG8245 0/1/3", LineQueryRun.text(sc, R.id.linequery_sn_sc_activity_state) + " " + LineQueryRun.text(sc, R.id.linequery_sn_sc_activity_factory)
				+ " " + LineQueryRun.text(sc, R.id.linequery_sn_sc_activity_type) + " " + LineQueryRun.text(sc, R.id.linequery_sn_sc_activity_pon));
		tapRelated(sn, "05792100002");
		// The second number has no broadband, so tapping it raises an alert instead of a screen.
		assertEquals("100000: 号码05792100002没有宽带属性", LoginRun.alertMessage());
	}

	@Test
	public void copperNumberShowsBroadbandMdfPortAndBusiness() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_sn, "05792200001");
		query.snClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		// A copper number opens its broadband attributes rather than an ONU screen.
		tapRelated(sn, "05792200001");
		KdsxActivity kdsx = LineQueryRun.follow(sn, KdsxActivity.class);
		assertEquals("jhwc2200001 4M", LineQueryRun.text(kdsx, R.id.linequery_sn_kdsx_activity_useraccount) + " " + LineQueryRun.text(kdsx, R.id.linequery_sn_kdsx_activity_rate));
		// The old MDF port fills in after the screen starts, so the test waits until it has text.
		LoginRun.until(() -> LineQueryRun.text(kdsx, R.id.linequery_sn_kdsx_activity_devdz_old).length() > 0);
		assertEquals("JH/MDF-WC01 A01/105 A01-105(POTS)", LineQueryRun.text(kdsx, R.id.linequery_sn_kdsx_activity_mdfhl_old) + " "
				+ LineQueryRun.text(kdsx, R.id.linequery_sn_kdsx_activity_devdz_old));
		// Tapping the old device port opens the DSLAM port screen for it.
		kdsx.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old).performClick();
		PonInfoByDkDevNoActivity pon = LineQueryRun.follow(kdsx, PonInfoByDkDevNoActivity.class);
		assertEquals("婺城局DSLAM01 1/3/12 82200001 固话+ADSL宽带4M", LineQueryRun.text(pon, R.id.linequery_devno_info_layout_text_zy) + " "
				+ LineQueryRun.text(pon, R.id.linequery_wlh_info_layout_zy) + " " + LineQueryRun.text(pon, R.id.linequery_poninfo_activity_dkdevnogl));
	}

	@Test
	public void accountLeadsToItsNumber() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_account, "jhwc2200001");
		query.accountClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		// The account resolves to 05792200001, whose copper route runs drop box, cross box, then
		// MDF.
		assertEquals("[JH/FXH-BY11 | 05, JH/JJX-BY01 | P-005, JH/MDF-WC01 | A01/105]",
				LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout)).toString());
	}

	@Test
	public void numberOutsideTheUsersGridsIsRefused() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_sn, "05793300001");
		query.snClick(null);
		// Only the start is compared, since the message goes on past the grid name.
		assertTrue(LoginRun.alertMessage().startsWith("您没有号码05793300001所在网格【开发区分局秋滨支局开发区网格】的权限"));
	}

	@Test
	public void unknownAccountIsReported() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_account, "nosuch");
		query.accountClick(null);
		assertEquals("100000: 未找到宽带账号nosuch对应的号码", LoginRun.alertMessage());
	}
}
