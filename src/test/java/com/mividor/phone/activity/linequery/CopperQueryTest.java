/*
 * Drives the copper side of line query through Robolectric screens against the backend server,
 * checking what each screen shows and which screen it starts next. Each test logs in afresh
 * through LineQueryRun.open or changeLineCrossBox, types a code and clicks. It then takes the
 * started intent with LineQueryRun.follow, so every follow must come after the click that starts
 * that screen. Covered paths run from a cable to its sections, terminated pairs and a number's
 * route, and from cross box trunk pairs to a number. Others release an occupied port and open the
 * distribution and link pairs, including the route rebuilt after a link pair is picked.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Copper cable, sections and terminated pairs; the trunk, distribution and link pairs of a copper cross box. */
@RunWith(RobolectricTestRunner.class)
public class CopperQueryTest {

	/**
	 * Runs once after every test in the class, so the backend server stays up between tests.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** The cells of a pair list (rows of four), in order. */
	static List<String> cells(ListView list) {
		// Each row comes out as one string, its visible non-empty texts joined by spaces, so a row
		// of pairs 105, 106 and 107 reads "105 106 107".
		return LineQueryRun.rows(list);
	}

	@Test
	public void copperCableShowsSectionsAndThePairsNumbers() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_dl)).setText("JH/DL-BY");
		query.dlClick(null);
		DlmcListActivity list = LineQueryRun.follow(query, DlmcListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.linequery_dlmc_list_ListView);
		// The three cables must come back in exactly this order, trunk then distribution then
		// link, since the whole list is compared as one string.
		assertEquals("[婺城局-八一北交接箱01主干200对电缆(主干), 八一北交接箱01配线50对电缆(配线), 八一北交接箱01-02联络20对电缆(联络)]",
				LineQueryRun.rows(rows).toString());
		// The adapter builds a fresh row view for position 0, and clicking its radio button alone
		// is expected to start the cable detail screen.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.linequery_dlmc_radiobutton).performClick();
		DlxqActivity dl = LineQueryRun.follow(list, DlxqActivity.class);
		ViewGroup sections = (ViewGroup) dl.findViewById(R.id.linequery_dldxq);
		assertEquals("[1, 200, 120, 80, 1100]", LineQueryRun.texts(sections).toString());
		// The last child of the sections layout is the one expected to open the terminated pairs
		// screen.
		sections.getChildAt(sections.getChildCount() - 1).performClick();
		DlCdlsActivity pairs = LineQueryRun.follow(dl, DlCdlsActivity.class);
		assertEquals("JH/DLD-BY-001-1 3 1/1/1", LineQueryRun.text(pairs, R.id.linequery_dlcdls_dldbm) + " "
				+ LineQueryRun.text(pairs, R.id.linequery_dlcdls_cdls) + " " + LineQueryRun.text(pairs, R.id.linequery_dlcdls_lsstate));
		ViewGroup lines = (ViewGroup) pairs.findViewById(R.id.linequery_dlcdlscode);
		// The numbers on the pairs fill in after the screen starts, so the test waits for at least
		// one child; checking earlier would see an empty layout.
		LoginRun.until(() -> lines.getChildCount() > 0);
		assertEquals("[105, 05792200001, 106, 107]", LineQueryRun.texts(lines).toString());
		// The first child, pair 105, leads to the same three-hop route that NumberQueryTest
		// expects for the account of 05792200001.
		lines.getChildAt(0).performClick();
		SnActivity sn = LineQueryRun.follow(pairs, SnActivity.class);
		assertEquals("[JH/FXH-BY11 | 05, JH/JJX-BY01 | P-005, JH/MDF-WC01 | A01/105]",
				LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout)).toString());
	}

	@Test
	public void unknownCopperCableIsReported() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_dl)).setText("JH/DL-NOSUCH");
		query.dlClick(null);
		// The expected alert text carries the server's error code before the message.
		assertEquals("100000: 未找到编码或名称包含JH/DL-NOSUCH的电缆", LoginRun.alertMessage());
	}

	@Test
	public void crossBoxTrunkPairLeadsToItsNumber() {
		// Passes the radio button id that device() otherwise replaces with its optical default.
		DzActivity dz = DeviceQueryTest.device(LineQueryRun.open(), "JH/JJX-BY01", R.id.linequery_main_activity_d_radiobutton);
		// The trunk section appears only after its data loads, so the counts are read after it
		// turns visible.
		LoginRun.until(() -> dz.findViewById(R.id.linequery_sn_dz_activity_zg_res_jjx_layout).getVisibility() == View.VISIBLE);
		assertEquals("3 1/1", LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_zg_count) + " " + LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_zg_occupy_idle));
		((View) dz.findViewById(R.id.linequery_sn_dz_activity_zg_res_item_jx).getParent()).performClick();
		// The click went to the parent of the trunk item, and that click is what starts the trunk
		// pair screen.
		ZgPairLineInfoActivity zg = LineQueryRun.follow(dz, ZgPairLineInfoActivity.class);
		assertEquals("婺城局 A01 101—110 1/1/1", LineQueryRun.text(zg, R.id.linequery_sn_zgpairline_activity_jzmc) + " "
				+ LineQueryRun.text(zg, R.id.linequery_sn_zgpairline_activity_colno) + " " + LineQueryRun.text(zg, R.id.linequery_sn_zgpairline_activity_count)
				+ " " + LineQueryRun.text(zg, R.id.linequery_sn_zgpairline_activity_occupyidle));
		ListView list = (ListView) zg.findViewById(R.id.linequery_sn_zgpairline_activity_listview);
		// The three pairs come from a single row of the list.
		assertEquals("[105 106 107]", cells(list).toString());
		// The first cell of the first row, pair 105, opens the route of the number on that pair.
		list.getAdapter().getView(0, null, list).findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1).performClick();
		SnActivity sn = LineQueryRun.follow(zg, SnActivity.class);
		assertEquals("[JH/FXH-BY11 | 05, JH/JJX-BY01 | P-005, JH/MDF-WC01 | A01/105]",
				LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout)).toString());
	}

	@Test
	public void copperPortOccupiedWithoutServiceIsReleased() {
		DzActivity dz = DeviceQueryTest.device(LineQueryRun.open(), "JH/FXH-BY11", R.id.linequery_main_activity_d_radiobutton);
		// The null view is passed straight to the click handler, which is expected to start the
		// occupied-port list.
		dz.occupyDzClick(null);
		DzDetailActivity ports = LineQueryRun.follow(dz, DzDetailActivity.class);
		ListView list = (ListView) ports.findViewById(R.id.linequery_sn_dz_detail_listview);
		assertEquals("[05 07]", cells(list).toString());
		// The second cell of the row, port 07, is clicked and released at once, with no confirm
		// dialog, unlike the optical port in DeviceQueryTest.
		list.getAdapter().getView(0, null, list).findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2).performClick();
		assertEquals("释放端子成功", LoginRun.alertMessage());
		// Reads the port record from the store to prove the release reached the backend, not only
		// the alert.
		assertEquals("2", backend.Store.find("ports", "id0", "20053").str("zt"));
	}

	/** Change-line of 05792200001 from the main menu, then its cross box JH/JJX-BY01 once its pairs show. */
	static DzActivity changeLineCrossBox() {
		// Logs in the same way as LineQueryRun.open but then opens a different menu entry.
		LoginRun.prepare("860000000000001");
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		com.mividor.phone.activity.MainActivity main = Robolectric.buildActivity(com.mividor.phone.activity.MainActivity.class, toMain).setup().get();
		main.findViewById(10140000).performClick();
		com.mividor.phone.activity.changefiber.MainActivity change = Robolectric
				.buildActivity(com.mividor.phone.activity.changefiber.MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((AutoCompleteTextView) change.findViewById(R.id.changefiber_main_activity_code)).setText("05792200001");
		change.codeClick(null);
		// The number typed into the change-line screen is expected to open its route screen.
		SnActivity sn = LineQueryRun.follow(change, SnActivity.class);
		((ViewGroup) sn.findViewById(R.id.linequery_sn_activity_route_layout)).getChildAt(3).performClick(); // JH/JJX-BY01 | P-005
		// The index clicked above counts every child of the route layout, so it differs from the
		// cross box's place in the list LineQueryRun.texts returns.
		DzActivity dz = LineQueryRun.follow(sn, DzActivity.class);
		// Both tests that use this screen open its link pairs, so it is returned only once that
		// section is visible.
		LoginRun.until(() -> dz.findViewById(R.id.linequery_sn_dz_activity_ll_res_jjx_layout).getVisibility() == View.VISIBLE);
		return dz;
	}

	@Test
	public void changeLineOpensTheDistributionAndLinkPairs() {
		DzActivity dz = changeLineCrossBox();
		dz.findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline1).performClick();
		PxPairLineInfoActivity px = LineQueryRun.follow(dz, PxPairLineInfoActivity.class);
		// Count range, occupied/idle/extra figures and the listed pairs are checked together as
		// one string.
		assertEquals("1—8 1/1/0 [5 6]", LineQueryRun.text(px, R.id.linequery_sn_pxpairline_activity_count) + " "
				+ LineQueryRun.text(px, R.id.linequery_sn_pxpairline_activity_occupyidle) + " "
				+ cells((ListView) px.findViewById(R.id.linequery_sn_pxpairline_activity_listview)));
		((android.widget.EditText) px.findViewById(R.id.linequery_sn_pxpairline_activity_query_edittext)).setText("5"); // occupied, not idle
		// Pair 5 is listed but occupied, so the idle-pair lookup refuses it with an alert.
		px.queryClick(null);
		assertEquals("输入的空闲线序不存在，请重新输入！", LoginRun.alertMessage());
		((View) dz.findViewById(R.id.linequery_sn_dz_activity_ll_res_item_pairline).getParent()).performClick();
		LlPairLineInfoActivity ll = LineQueryRun.follow(dz, LlPairLineInfoActivity.class);
		assertEquals("1—4 1/1/0 [1 2]", LineQueryRun.text(ll, R.id.linequery_sn_llpairline_activity_count) + " "
				+ LineQueryRun.text(ll, R.id.linequery_sn_llpairline_activity_occupyidle) + " "
				+ cells((ListView) ll.findViewById(R.id.linequery_sn_llpairline_activity_listview)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void linkPairAfterARouteEndingInADistributionPairGoesAtTheEnd() {
		DzActivity dz = changeLineCrossBox();
		((View) dz.findViewById(R.id.linequery_sn_dz_activity_ll_res_item_pairline).getParent()).performClick();
		// The started intent is taken rather than followed, so its route extra can be replaced
		// before the screen is built.
		Intent toLl = LoginRun.nextStarted(dz);
		// The route so far: the drop box, then distribution pair 5 (devType 14) as its last entry; no link cable (13).
		List<CodeLy> route = new ArrayList<CodeLy>();
		// Each entry is device id, code, port and device type; ly repeats code and port as "code |
		// port", the form route texts use.
		for (String[] e : new String[][] { { "9014", "JH/FXH-BY11", "05", "4" }, { "5102", "JH/DL-BY-002", "5", "14" } }) {
			CodeLy c = new CodeLy();
			c.setDevId(e[0]);
			c.setBm(e[1]);
			c.setDz(e[2]);
			c.setDevType(e[3]);
			c.setLy(e[1] + " | " + e[2]);
			route.add(c);
		}
		// Overwrites the route the intent carried with the two-entry route built above.
		toLl.putExtra("codeLyList", (Serializable) route);
		LlPairLineInfoActivity ll = Robolectric.buildActivity(LlPairLineInfoActivity.class, toLl).setup().get();
		ListView pairs = (ListView) ll.findViewById(R.id.linequery_sn_llpairline_activity_listview);
		// The second cell of the first row is idle pair 2.
		pairs.getAdapter().getView(0, null, pairs).findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2).performClick(); // idle pair 2
		// Answers yes to the question the pair click raises.
		LoginRun.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 是否需要更改配线线序？
		List<String> ly = new ArrayList<String>();
		// The screen started next carries the rebuilt route in codeLyListNew.
		for (CodeLy c : (List<CodeLy>) LoginRun.nextStarted(ll).getSerializableExtra("codeLyListNew")) {
			ly.add(c.getLy());
		}
		// The two given entries stay first, and the link hops, cross box, link cable pair 2 and
		// the second cross box, are added after the distribution pair.
		assertEquals("[JH/FXH-BY11 | 05, JH/DL-BY-002 | 5, JH/JJX-BY01 | L-002, JH/DL-BY-003 | 2, JH/JJX-BY02 | L-002]", ly.toString());
	}
}
