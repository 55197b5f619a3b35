/*
 * Tests the route and circuit queries of line query. Most tests log in and type a route code, a
 * private-line code or a circuit code. They follow the started screen to check segments, services,
 * child routes, paged route lists and the circuit's routes. One test feeds a crafted XML reply
 * straight into GrActivityHandler. Another reads the saved query history file to check its order.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.handler.linequery.GrActivityHandler;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Fibre route by code and route lists, circuit → its routes. */
@RunWith(RobolectricTestRunner.class)
public class RouteQueryTest {

	@AfterClass
	public static void stopServer() {
		// Stops the backend server after this class's last test.
		BackendServer.stop();
	}

	@Test
	public void routeShowsSegmentsServicesAndChildRoutes() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("JH/GR-0001");
		query.grClick(null);
		GrActivity gr = LineQueryRun.follow(query, GrActivity.class);
		// Each segment shows its number, then both ends as code with port in parentheses, so every
		// hop's end reappears as the next hop's start.
		assertEquals("[1, JH/ODF-WC01  (01/05), JH/GJ-BY01  (01/12), 2, JH/GJ-BY01  (01/12), JH/OBD-BY01  (1), 3, JH/OBD-BY01  (1), "
				+ "JH/GFXH-BY01  (03), 4, JH/GFXH-BY01  (03), JH/ONU-BY01  (PON)]",
				LineQueryRun.texts(gr.findViewById(R.id.linequery_gr_activity_grly_layout)).toString());
		gr.ywClick(null);
		YwActivity yw = LineQueryRun.follow(gr, YwActivity.class);
		assertEquals("[业务号码, 05792100001, 05792100002]", LineQueryRun.rows((ListView) yw.findViewById(R.id.linequery_gr_yw_activity_listview)).toString());
		// ywClick and childGrClick both run on the same route screen, and each result is followed
		// from it in turn.
		gr.childGrClick(null);
		CgrActivity cgr = LineQueryRun.follow(gr, CgrActivity.class);
		assertEquals("[(JH/GR-0001-01)八一北街宽带光路1子光路]", LineQueryRun.rows((ListView) cgr.findViewById(R.id.linequery_gr_cgr_activity_listview)).toString());
	}

	@Test
	public void routeListByPrivateLineCodeOpensTheChosenRoute() {
		GrmcListActivity list = privateLineList(0);
		ListView rows = (ListView) list.findViewById(R.id.linequery_grmc_list_ListView);
		// With nothing added, only the two stored private-line routes match.
		assertEquals("[JH/GR-0003(ZX-JH-0003), JH/GR-0101(ZX-JH-0101)]", LineQueryRun.rows(rows).toString());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.linequery_grmc_radiobutton).performClick();
		GrActivity gr = LineQueryRun.follow(list, GrActivity.class);
		assertEquals("JH/GR-0003", LineQueryRun.text(gr, R.id.linequery_gr_activity_grbm));
	}

	@Test
	public void privateLineCodeListLoadsItsSecondPageByThatCode() {
		// Adds 99 routes, 101 matches in all, which is more than the first page holds.
		GrmcListActivity list = privateLineList(99);
		ListView rows = (ListView) list.findViewById(R.id.linequery_grmc_list_ListView);
		// Position 100 is the load-more footer, which shows only its label.
		View more = rows.getAdapter().getView(100, null, rows);
		assertEquals("[查看更多...]", LineQueryRun.texts(more).toString());
		more.findViewById(R.id.loadMoreButton).performClick();
		// Waits until the footer shows its label again before the rows are read.
		LoginRun.until(() -> LineQueryRun.texts(more).contains("查看更多..."));
		// Rows sort by code: 0003 and 0101 come first, then 1100 to 1198, so 1198 lands at
		// position 100 and arrives with the second page.
		assertEquals("JH/GR-1198(ZX-JH-1198)", LineQueryRun.rows(rows).get(100));
	}

	/** The route list for 专线编码 "ZX-JH", with that many more private-line routes in the store. */
	static GrmcListActivity privateLineList(int more) {
		MainActivity query = LineQueryRun.open();
		// For i = 100 this inserts JH/GR-1100 with private-line code ZX-JH-1100, which matches the
		// typed prefix ZX-JH.
		for (int i = 100; i < 100 + more; i++) {
			Store.insert("fibreRoutes", "id0", "41" + i, "grbm", "JH/GR-1" + i, "grmc", "专线光路" + i, "oldbm", " ", "zxbm", "ZX-JH-1" + i);
		}
		((Spinner) query.findViewById(R.id.gr_activity_type)).setSelection(1);
		LoginRun.until(() -> true);
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("ZX-JH");
		// This click lists matching routes instead of opening one route.
		query.queryGrClick(null);
		return LineQueryRun.follow(query, GrmcListActivity.class);
	}

	@Test
	public void routeHistoryKeepsALongerCodeWhenItsPrefixIsQueried() throws Exception {
		MainActivity query = LineQueryRun.open();
		AutoCompleteTextView code = (AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gr);
		code.setText("JH/GR-0001-01");
		query.grClick(null);
		LineQueryRun.follow(query, GrActivity.class);
		// The shorter code is a prefix of the one queried before it.
		code.setText("JH/GR-0001");
		query.grClick(null);
		LineQueryRun.follow(query, GrActivity.class);
		String history = com.mividor.phone.util.FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LINEQUERY_GR.txt");
		// History entries are separated by "%", newest first, so the prefix comes first and the
		// longer code is still kept after it.
		assertEquals("[JH/GR-0001, JH/GR-0001-01]", java.util.Arrays.asList(history.split("%")).subList(0, 2).toString());
	}

	@Test
	public void unknownRouteIsReported() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("JH/GR-9999");
		query.grClick(null);
		assertEquals("100000: 未找到光路JH/GR-9999", LoginRun.alertMessage());
	}

	@Test
	public void routeWithBlankOldCodeAndServiceNameOpens() {
		MainActivity query = LineQueryRun.open();
		// The handler is built directly and fed a reply, with no server round trip.
		GrActivityHandler handler = new GrActivityHandler(query, "JH/GR-0101");
		Message reply = new Message();
		// The reply carries empty service name, end points and old code tags.
		reply.obj = "<ROOT><SUCCESS>1</SUCCESS><QUERYRESULT><GRMC>多湖基站光路</GRMC><GRCD>12</GRCD><GRTYPE>0</GRTYPE>"
				+ "<GRYWMC/><GRADDK/><GRZDDK/><OLDBM/></QUERYRESULT><ERROR/><ErrInfo/></ROOT>";
		handler.handleMessage(reply);
		// A null getExp after handling shows the empty tags raised no exception.
		assertNull(handler.getExp());
		GrActivity gr = LineQueryRun.follow(query, GrActivity.class);
		assertEquals("多湖基站光路", LineQueryRun.text(gr, R.id.linequery_gr_activity_grmc));
	}

	@Test
	public void circuitShowsItsRoutes() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_query_dr)).setText("JH-DR-0001");
		((RadioGroup) query.findViewById(R.id.linequery_main_activity_drlx_radiogroup)).check(R.id.linequery_main_activity_dr_tn_radiobutton);
		// The circuit type radio button must be checked before this click.
		query.DrClick(null);
		DrxqActivity dr = LineQueryRun.follow(query, DrxqActivity.class);
		// Each route reads as its code in parentheses, then its name.
		assertEquals("[(JH/GR-0003) 光南路专线光路, (JH/GR-0002) 八一北街宽带光路2]",
				LineQueryRun.texts(dr.findViewById(R.id.linequery_drxq_gr_layout)).toString());
	}
}
