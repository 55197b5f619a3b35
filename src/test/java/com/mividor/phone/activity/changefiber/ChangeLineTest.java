/*
 * Robolectric tests that drive the number-change screens against BackendServer and then read the
 * saved records back through Store. withText searches a view tree depth-first for exact text. cell
 * applies withText to each adapter row of a ListView. kdsx clicks a number in the related-number
 * list and builds the broadband screen from the intent that click started. Each test moves through
 * the screens in order, handing the intent one screen starts to the next controller, and checks
 * the on-screen result before the stored one.
 */
package com.mividor.phone.activity.changefiber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.activity.linequery.KdsxActivity;
import com.mividor.phone.activity.linequery.LineQueryRun;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.activity.linequery.ZgPairLineInfoActivity;
import com.mividor.phone.activity.query.EntityQueryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 更改线 and 更改端口 of a copper number queried on the change-fibre screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLineTest {

	/**
	 * Runs once, after every test in the class has finished, not after each test.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** The first view under the view whose text is exactly this. */
	static View withText(View view, String text) {
		// Pre-order search: a matching TextView is returned before its children are looked at.
		// Buttons extend TextView, so they match too. The comparison is exact, so "A02" does not
		// match "A02 列".
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// Children are searched in index order and the first hit wins, so with duplicate texts the
		// earliest one in the tree is returned.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// Null means no match, which lets callers poll with withText(...) != null until the screen
		// has loaded.
		return null;
	}

	/** The cell with this text in the rows of a list, as its adapter draws them. */
	static View cell(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView asks the adapter for a freshly built row rather than one of the
			// list's recycled views. Clicking the returned cell runs that cell's own listener, not
			// the list's item-click listener.
			View found = withText(list.getAdapter().getView(i, null, list), text);
			if (found != null) {
				return found;
			}
		}
		// The message lists every row's text, so a failing lookup shows what the list held
		// instead.
		throw new AssertionError("no cell " + text + " in " + LineQueryRun.rows(list));
	}

	/** The number's broadband screen, opened from the number in the related-number list. */
	static ActivityController<KdsxActivity> kdsx(ActivityController<SnActivity> sn, String code) {
		ListView codes = (ListView) sn.get().findViewById(R.id.linequery_sn_activity_listview_code);
		// indexOf gives -1 when the code is not among the rows, and the getView call below then
		// receives that -1.
		int at = LineQueryRun.rows(codes).indexOf(code);
		// The row position is passed as both position and id.
		codes.performItemClick(codes.getAdapter().getView(at, null, codes), at, at);
		// The intent the SN screen started is turned into a running KdsxActivity. setup() takes it
		// through create, start and resume.
		return Robolectric.buildActivity(KdsxActivity.class, ChangeFiberTest.parcelled(LoginRun.nextStarted(sn.get()))).setup();
	}

	/** 更改端口: the number's panel port, the MDF's panels, a panel's ports (an occupied one shows its broadband), an idle one chosen and submitted. */
	@Test
	public void numberMovesToAnIdlePortOfItsMdfPanel() {
		ActivityController<KdsxActivity> kdsx = kdsx(ChangeFiberTest.queryNumber("05792200001"), "05792200001");
		View oldPort = kdsx.get().findViewById(R.id.linequery_sn_kdsx_activity_mdfhl_old);
		// The old port is filled in after the screen opens, so its text must be non-empty before
		// it is read.
		LoginRun.until(() -> ((TextView) oldPort).getText().length() > 0);
		assertEquals("JH/MDF-WC01 A01/105", ((TextView) oldPort).getText().toString());
		oldPort.performClick();
		DzActivity mdf = ChangeFiberTest.follow(kdsx.get(), DzActivity.class);
		View panels = mdf.findViewById(R.id.linequery_sn_dz_activity_hlmb_layout);
		// Seeing A02 shows the panel list has loaded. A01 is then clicked because it is the panel
		// of the number's current port, A01/105.
		LoginRun.until(() -> withText(panels, "A02") != null);
		withText(panels, "A01").performClick();
		HlmbDetailActivity ports = ChangeFiberTest.follow(mdf, HlmbDetailActivity.class);
		// Port 105 is the number's own, occupied port, so clicking it opens a broadband screen for
		// its occupant.
		withText(ports.getWindow().getDecorView(), "105").performClick();
		KdsxActivity occupant = ChangeFiberTest.follow(ports, KdsxActivity.class);
		assertEquals("jhwc2200001", LineQueryRun.text(occupant, R.id.linequery_sn_kdsx_activity_useraccount));
		// 106 is the idle port that gets chosen. Its result comes back as the next intent started
		// by the ports screen.
		withText(ports.getWindow().getDecorView(), "106").performClick();
		// newIntent hands the choice to the existing broadband screen, so the state it already
		// loaded stays in place.
		kdsx.newIntent(ChangeFiberTest.parcelled(LoginRun.nextStarted(ports)));
		kdsx.get().opercauseClick(null);
		// The first reason in the long-click dialog's list is taken.
		ChangeFiberTest.pick(LineQueryRun.rows((ListView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.app_long_click_dialog_listview)).get(0));
		kdsx.get().finishChangedk(null);
		AlertDialog ask = LoginRun.alert();
		assertEquals("是否需要更改线路信息？", shadowOf(ask).getMessage().toString());
		// The negative answer to the line-info question is the one that leads on to the
		// port-change success message.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Waits until the question dialog has been replaced by a newer one, which holds the
		// result.
		LoginRun.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != ask);
		assertEquals("更改端口成功！", LoginRun.alertMessage());
		// The new port 71106 must now hold the number with status "4", and the old port 71105 must
		// have status "1".
		assertEquals("4 05792200001 1", Store.find("nmPorts", "terminalId", "71106").str("portStatus") + " "
				+ Store.find("nmPorts", "terminalId", "71106").str("code") + " " + Store.find("nmPorts", "terminalId", "71105").str("portStatus"));
	}

	/** 更改线: the cross box on the route, its trunk pairs (after the menu right), an idle pair chosen, the line change confirmed with a reason. */
	@Test
	public void numberMovesToAnIdleTrunkPairOfItsCrossBox() {
		ActivityController<SnActivity> sn = ChangeFiberTest.queryNumber("05792200002");
		// Z-201 is the cross-box node on this number's current route.
		withText(sn.get().findViewById(R.id.linequery_sn_activity_route_layout), "JH/JJX-BY05 | Z-201").performClick();
		DzActivity cross = ChangeFiberTest.follow(sn.get(), DzActivity.class);
		// Rows are loaded asynchronously, so the test waits for the "A02 列" text to appear.
		LoginRun.until(() -> withText(cross.getWindow().getDecorView(), "A02 列") != null);
		((View) withText(cross.getWindow().getDecorView(), "A02 列").getParent()).performClick();
		ZgPairLineInfoActivity pairs = ChangeFiberTest.follow(cross, ZgPairLineInfoActivity.class);
		// Pair 202 is the replacement for the route's current Z-201.
		cell((ListView) pairs.findViewById(R.id.linequery_sn_zgpairline_activity_listview), "202").performClick();
		AlertDialog ask = LoginRun.alert();
		assertEquals("是否更改配线/联络线序？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The chosen pair comes back as the next intent of the pairs screen and is delivered to
		// the existing SN screen.
		sn.newIntent(ChangeFiberTest.parcelled(LoginRun.nextStarted(pairs)));
		// The new route keeps the FXH, DL-006 and P-001 nodes. Every 201 hop becomes 202: Z-202,
		// cable pair 202 and MDF port A02/202.
		assertEquals("[JH/FXH-BY15 | 01, JH/DL-BY-006 | 1, JH/JJX-BY05 | P-001, JH/JJX-BY05 | Z-202, JH/DL-BY-005 | 202, JH/MDF-WC01 | A02/202]",
				LineQueryRun.texts(sn.get().findViewById(R.id.linequery_sn_activity_route_layout_new)).toString());
		sn.get().opercauseClick(null);
		ChangeFiberTest.pick(LineQueryRun.rows((ListView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.app_long_click_dialog_listview)).get(0));
		sn.get().finishChangeLine(null);
		assertEquals("更改成功！", LoginRun.alertMessage());
		List<String> route = new ArrayList<String>();
		for (Object node : (List<?>) Store.find("numbers", "code", "05792200002").get("route")) {
			route.add(((Map<?, ?>) node).get("devId") + " " + ((Map<?, ?>) node).get("dz"));
		}
		// The stored route must match the new on-screen route, node for node, as device id plus
		// position.
		assertEquals("[9042 01, 5106 1, 9041 P-001, 9041 Z-202, 5105 202, 9011 A02/202]", route.toString());
		// Pair 35202 ends with zt "1" and the old pair 35201 with zt "2".
		assertEquals("1 2", Store.find("pairLines", "cdslhid0", "35202").str("zt") + " " + Store.find("pairLines", "cdslhid0", "35201").str("zt"));
	}

	/** 更改线: a cross box whose pairs reach none of the MDFs of the route's cross box cannot take its place. */
	@Test
	public void crossBoxOutsideTheRoutesMdfIsRefused() {
		ActivityController<SnActivity> sn = ChangeFiberTest.queryNumber("05792200002");
		LineQueryRun.choose(withText(sn.get().findViewById(R.id.linequery_sn_activity_route_layout), "JH/JJX-BY05 | P-001"), "查询");
		EntityQueryActivity entity = ChangeFiberTest.follow(sn.get(), EntityQueryActivity.class);
		// The condition depends only on wall-clock time, so it holds at least one second before
		// the code is typed.
		long settled = System.currentTimeMillis() + 1000;
		LoginRun.until(() -> System.currentTimeMillis() > settled);
		((AutoCompleteTextView) entity.findViewById(R.id.query_entity_query_activity_devval1)).setText("JH/JJX-BY02");
		entity.queryClick(entity.findViewById(R.id.linequery_entity_query_activity_bmbtn));
		View found = entity.findViewById(R.id.query_entity_query_activity_radio_group);
		// The radio group fills once the code query returns. Its first entry is the JJX-BY02 box,
		// which is the one clicked.
		LoginRun.until(() -> !LineQueryRun.texts(found).isEmpty());
		((ViewGroup) found).getChildAt(0).performClick();
		assertEquals("该设备超出【JH/MDF-WC01】的范围，请确认后再修改!", LoginRun.alertMessage());
	}
}
