package com.mividor.phone.activity.changefiber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.activity.linequery.DzDetailActivity;
import com.mividor.phone.activity.linequery.LineQueryRun;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.activity.query.EntityQueryActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 更改纤: a number queried on the change-fibre screen gets a new OBD port, chosen through the
 * route-editing screens (entity query of the OBD's cross box, its OBD list, the OBD's idle ports),
 * confirmed with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeFiberTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in as zhangsan, opens 更改纤 from the main menu and queries the number there; returns the route screen. */
	static ActivityController<SnActivity> queryNumber(String code) {
		LoginRun.prepare("860000000000001");
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		com.mividor.phone.activity.MainActivity main = Robolectric
				.buildActivity(com.mividor.phone.activity.MainActivity.class, toMain).setup().get();
		main.findViewById(10140000).performClick();
		MainActivity changeFiber = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((AutoCompleteTextView) changeFiber.findViewById(R.id.changefiber_main_activity_code)).setText(code);
		changeFiber.codeClick(null);
		Intent toSn = LoginRun.nextStarted(changeFiber);
		assertEquals(SnActivity.class.getName(), toSn.getComponent().getClassName());
		return Robolectric.buildActivity(SnActivity.class, parcelled(toSn)).setup();
	}

	/**
	 * The screen the activity starts next, started from a parcelled copy of its intent: on a phone
	 * the extras (routes) reach the next screen as copies, never as the caller's own lists.
	 */
	static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> expected) {
		Intent next = parcelled(LoginRun.nextStarted(from));
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static Intent parcelled(Intent intent) {
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	/** Chooses the item with this label in the list dialog that shows. */
	static void pick(String label) {
		ListView items = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.app_long_click_dialog_listview);
		int at = LineQueryRun.rows(items).indexOf(label);
		items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
	}

	/** The child TextView of a layout whose text starts with the code. */
	static View row(View layout, String code) {
		for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
			View v = ((ViewGroup) layout).getChildAt(i);
			if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(code)) {
				return v;
			}
		}
		throw new AssertionError("no row " + code + " in " + LineQueryRun.texts(layout));
	}

	/**
	 * Edits the number's route on the screens: 查询 on the OBD node, the cross box found by code,
	 * OBD JH/OBD-BY02 in its list, its first idle port, no change of the distribution fibre; the new
	 * route comes back to the route screen, and a reason is chosen.
	 */
	static ActivityController<SnActivity> moveToObd2(String code) {
		return moveToObd(code, "JH/OBD-BY02", "[1 2]", "JH/OBD-BY02(八一北街光交01-OBD02)|1");
	}

	/** As moveToObd2, onto the first idle port of that OBD (its idle ports, the new route's OBD node). */
	static ActivityController<SnActivity> moveToObd(String code, String obdBm, String idle, String newObd) {
		ActivityController<SnActivity> sn = queryNumber(code);
		LineQueryRun.choose(row(sn.get().findViewById(R.id.linequery_sn_activity_route_layout), "JH/OBD-BY03"), "查询");
		EntityQueryActivity entity = follow(sn.get(), EntityQueryActivity.class);
		((Spinner) entity.findViewById(R.id.query_entity_query_activity_devtype1)).setSelection(1);
		long settled = System.currentTimeMillis() + 1000;
		LoginRun.until(() -> System.currentTimeMillis() > settled);
		((AutoCompleteTextView) entity.findViewById(R.id.query_entity_query_activity_devval1)).setText("JH/GJ-BY01");
		entity.queryClick(entity.findViewById(R.id.linequery_entity_query_activity_bmbtn));
		View found = entity.findViewById(R.id.query_entity_query_activity_radio_group);
		LoginRun.until(() -> !LineQueryRun.texts(found).isEmpty());
		((ViewGroup) found).getChildAt(0).performClick();
		DzActivity crossBox = follow(entity, DzActivity.class);
		row(crossBox.findViewById(R.id.linequery_sn_dz_activity_globd_layout), obdBm).performClick();
		DzActivity obd = follow(crossBox, DzActivity.class);
		obd.idleDzClick(null);
		DzDetailActivity ports = follow(obd, DzDetailActivity.class);
		ListView list = (ListView) ports.findViewById(R.id.linequery_sn_dz_detail_listview);
		assertEquals(idle, LineQueryRun.rows(list).toString());
		list.getAdapter().getView(0, null, list).findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1).performClick();
		AlertDialog ask = LoginRun.alert();
		assertEquals("是否需要更改配线纤芯？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		sn.newIntent(parcelled(LoginRun.nextStarted(ports)));
		assertEquals(newObd, LineQueryRun.texts(sn.get().findViewById(R.id.linequery_sn_activity_route_layout_new)).get(1));
		sn.get().opercauseClick(null);
		pick("分光器错");
		return sn;
	}

	@Test
	public void newObdPortChosenOnTheScreensBecomesTheRouteAndIsLogged() {
		ActivityController<SnActivity> sn = moveToObd2("05792100003");
		sn.get().finishChangeFiber(null);
		assertEquals("更改纤成功！新光路编码为：JH/GR-0201", LoginRun.alertMessage());

		List<String> route = new ArrayList<String>();
		for (Object node : (List<?>) Store.find("numbers", "code", "05792100003").get("route")) {
			route.add(((Map<?, ?>) node).get("devId") + " " + ((Map<?, ?>) node).get("dz"));
		}
		assertEquals("[9031 PON, 9006 1]", route.toString());
		assertEquals("1 2", Store.find("ports", "id0", "20064").str("zt") + " " + Store.find("ports", "id0", "20062").str("zt"));
		Store.Row log = Store.find("changeFiberLogs", "CODE", "05792100003", "LOGINNAME", "zhangsan");
		assertEquals("分光器错", log.str("OPERCAUSE"));
	}

	/** The threads that run a change-fibre confirm. */
	static Set<Thread> confirmThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : t.getValue()) {
				if (frame.getClassName().endsWith("SnActivity$FinishChangeFiberRunnable")) {
					threads.add(t.getKey());
				}
			}
		}
		return threads;
	}

	/** The confirm's OK leaves the route screen; once it is gone, the confirm's thread has ended too. */
	@Test
	public void leavingTheScreenAfterTheConfirmEndsItsThread() {
		ActivityController<SnActivity> sn = moveToObd2("05792100003");
		Set<Thread> earlier = confirmThreads();
		sn.get().finishChangeFiber(null);
		assertEquals("更改纤成功！新光路编码为：JH/GR-0201", LoginRun.alertMessage());
		Set<Thread> confirm = confirmThreads();
		confirm.removeAll(earlier);
		assertEquals(1, confirm.size());

		LoginRun.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(MainActivity.class.getName(), LoginRun.nextStarted(sn.get()).getComponent().getClassName());
		sn.pause().stop().destroy();
		LoginRun.until(() -> !confirm.iterator().next().isAlive());
	}

	/** Onto an OBD that already carries another customer (05792100001): the number keeps its own ONU, and the change finishes. */
	@Test
	public void numberMovedOntoAnObdInUseKeepsItsOwnOnu() {
		ActivityController<SnActivity> sn = moveToObd("05792100003", "JH/OBD-BY01", "[2 3 4]", "JH/OBD-BY01(八一北街光交01-OBD01)|2");
		assertEquals("JH/ONU-BY03 | PON", LineQueryRun.texts(sn.get().findViewById(R.id.linequery_sn_activity_route_layout_new)).get(0));
		sn.get().finishChangeFiber(null);
		assertEquals("更改纤成功！新光路编码为：JH/GR-0201", LoginRun.alertMessage());
	}

	@Test
	public void crmRefusesToMoveANumberWithAWorkOrderToAnotherObd() {
		ActivityController<SnActivity> sn = moveToObd2("05792100004");
		sn.get().finishChangeFiber(null);
		assertEquals("100000: 该实例存在在途工单，不能更换分光器", LoginRun.alertMessage());
		assertEquals("9032 2", ((Map<?, ?>) ((List<?>) Store.find("numbers", "code", "05792100004").get("route")).get(1)).get("devId") + " "
				+ ((Map<?, ?>) ((List<?>) Store.find("numbers", "code", "05792100004").get("route")).get(1)).get("dz"));
	}

	/** A port found by code on the cross box's idle-port screen is occupied with no route; the server's refusal is shown. */
	@Test
	public void occupiedPortWithoutRouteFoundByCodeShowsTheServersReason() {
		ActivityController<SnActivity> sn = queryNumber("05792100001");
		row(sn.get().findViewById(R.id.linequery_sn_activity_route_layout), "JH/GJ-BY01").performClick();
		DzActivity crossBox = follow(sn.get(), DzActivity.class);
		crossBox.idleDzClick(null);
		DzDetailActivity ports = follow(crossBox, DzDetailActivity.class);
		((EditText) ports.findViewById(R.id.linequery_sn_dz_detail_query_edittext)).setText("01/14");
		ports.queryClick(null);
		assertEquals("100000: 该端子未开通光路", LoginRun.alertMessage());
	}
}
