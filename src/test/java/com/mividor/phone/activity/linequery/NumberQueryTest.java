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

/** C1/C2: a number or a broadband account queried from 线路查询 opens its route, related numbers, address and grid. */
@RunWith(RobolectricTestRunner.class)
public class NumberQueryTest {

	@AfterClass
	public static void stopServer() {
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
		assertEquals("[关联号码, 05792100001, 05792100002]",
				LineQueryRun.rows((ListView) sn.findViewById(R.id.linequery_sn_activity_listview_code)).toString());
		assertEquals("金华市婺城区八一北街100号1幢101室", LineQueryRun.text(sn, R.id.linequery_sn_activity_custaddr));
		assertEquals("八一北网格", LineQueryRun.text(sn, R.id.linequery_sn_activity_wgmc));
		assertEquals("一平面 二平面", LineQueryRun.text(sn, R.id.linequery_sn_activity_onu) + " " + LineQueryRun.text(sn, R.id.linequery_sn_activity_pon));
	}

	@Test
	public void accountLeadsToItsNumber() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_account, "jhwc2200001");
		query.accountClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		assertEquals("[JH/FXH-BY11 | 05, JH/JJX-BY01 | P-005, JH/MDF-WC01 | A01/105]",
				LineQueryRun.texts(sn.findViewById(R.id.linequery_sn_activity_route_layout)).toString());
	}

	@Test
	public void numberOutsideTheUsersGridsIsRefused() {
		MainActivity query = LineQueryRun.open();
		type(query, R.id.linequery_main_activity_sn, "05793300001");
		query.snClick(null);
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
