/*
 * Tests the device query. device() types a code, checks the optical or copper radio button, clicks
 * query and follows to the device screen. From there the tests read the port counts, the OBDs a
 * cross box holds and the fibres on a box. They also walk the occupied ports to a service route or
 * release a port once a confirm dialog is answered. An unknown code must end in an alert.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Device by code → DzActivity, its ports → DzDetailActivity (service on a port, release a port). */
@RunWith(RobolectricTestRunner.class)
public class DeviceQueryTest {

	/**
	 * Stops the backend server once, after all the tests in this class.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	static DzActivity device(MainActivity query, String bm) {
		// With no radio button given, the optical one is used.
		return device(query, bm, R.id.linequery_main_activity_g_radiobutton);
	}

	/** Queries a device by code with the optical or copper radio button checked. */
	static DzActivity device(MainActivity query, String bm, int radio) {
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_entity)).setText(bm);
		((RadioGroup) query.findViewById(R.id.linequery_main_activity_dg_radiogroup)).check(radio);
		// The radio button must be checked before this click, since the query reads the chosen
		// type.
		query.entityClick(null);
		return LineQueryRun.follow(query, DzActivity.class);
	}

	@Test
	public void opticalCrossBoxShowsItsPortCounts() {
		DzActivity dz = device(LineQueryRun.open(), "JH/GJ-BY01");
		assertEquals("八一北街光交01", LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_devmc));
		// The box has 6 ports, 3 occupied and 3 idle.
		assertEquals("6 3 3", LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_count) + " " + LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_occuppy)
				+ " " + LineQueryRun.text(dz, R.id.linequery_sn_dz_activity_idle));
		// the OBDs the box holds: code, idle/occupied ports, G(PON) or E(PON), the route feeding it
		java.util.List<String> obds = LineQueryRun.texts(dz.findViewById(R.id.linequery_sn_dz_activity_globd_layout));
		// Each OBD entry is one text with a line break: code and port figures with the PON type,
		// then the route feeding it.
		assertEquals("JH/OBD-BY01 3/1/G\nJH/GR-0001", obds.get(0));
		// Only the code of the second OBD is checked, the part before the first space.
		assertEquals("JH/OBD-BY02", obds.get(1).split(" ")[0]);
		// The OBD-BY04 entry is checked by presence rather than position; its route line shows no
		// opened main route.
		org.junit.Assert.assertTrue(obds.toString(), obds.contains("JH/OBD-BY04 8/0/E\n未开通主光路"));
		// a fibre box: the fibres terminated on its ports, from the cross box feeding it
		DzActivity box = device(LineQueryRun.open(), "JH/GFXH-BY01");
		assertEquals("[成端纤序, GJ-BY01, 03 — 03, GJ-BY01, 04 — 04]", LineQueryRun.texts(box.findViewById(R.id.linequery_sn_dz_activity_pair_layout)).toString());
	}

	@Test
	public void occupiedPortsLeadToTheirServiceOrReleaseAWrongOne() {
		DzActivity dz = device(LineQueryRun.open(), "JH/GJ-BY01");
		dz.occupyDzClick(null);
		DzDetailActivity ports = LineQueryRun.follow(dz, DzDetailActivity.class);
		ListView list = (ListView) ports.findViewById(R.id.linequery_sn_dz_detail_listview);
		// The three occupied ports arrive as a single row.
		assertEquals("[01/12 01/13 01/14]", LineQueryRun.rows(list).toString());
		View row = list.getAdapter().getView(0, null, list);
		// The first cell opens the route of the service on port 01/12, which is the fourth route
		// text.
		row.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1).performClick();
		SnActivity sn = LineQueryRun.follow(ports, SnActivity.class);
		assertEquals("JH/GJ-BY01 | 01/12", LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout)).get(3));
		// The same row view is reused after the route screen started; its third cell asks whether
		// to release the port.
		row.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3).performClick();
		AlertDialog ask = LoginRun.alert();
		assertEquals("端子状态错误，是否将端子释放为空闲？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until a newer dialog replaces the question, so the next read gets the result
		// message and not the question.
		LoginRun.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != ask);
		assertEquals("释放端子成功", LoginRun.alertMessage());
		// Checks the released port's state in the store directly.
		assertEquals("2", Store.find("ports", "id0", "20013").str("zt"));
	}

	@Test
	public void unknownDeviceIsReported() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_entity)).setText("JH/NOSUCH");
		query.entityClick(null);
		assertEquals("100000: 未找到编码为JH/NOSUCH的设备", LoginRun.alertMessage());
	}
}
