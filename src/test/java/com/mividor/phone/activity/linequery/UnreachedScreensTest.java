/*
 * Drives screens that no live menu opens through the Robolectric activity lifecycle against the
 * backend server. Screens are reached in one of three ways: a private long-press listener is built
 * by reflection, a handler and message thread is started directly, or the activity is built from
 * an intent the test assembles. Each test chains screens, building the next one from the intent
 * captured from the previous one. Assertions read rendered texts, the latest alert, or the backend
 * Store after a write. The server stays up across all tests and is stopped once at the end.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.service.linequery.Grly;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The screens no live path opens, started as the code's own callers would start them (the
 * long-press menu items that only the enterprise build shows, or no caller at all): a device's
 * panels → routes on a jxgq → the opposite port (GMbActivity, GDevJxgqDetailActivity); a route
 * segment's prefab label (PrePareLableActivity, YzbqDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

	/**
	 * The backend server keeps running between the tests of this class and is stopped only after
	 * the last one.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Runs a menu item listener (a private inner class of the screen) as its menu would. */
	static void runItem(Activity screen, String listener, Object... args) throws Exception {
		// The listener is looked up by its binary name, Outer$Listener, so the screen's runtime
		// class must be the one that declares it.
		for (Constructor<?> c : Class.forName(screen.getClass().getName() + "$" + listener).getDeclaredConstructors()) {
			// A non-static inner class constructor takes the enclosing screen as a hidden first
			// parameter, so the match is on args.length + 1. For example, runItem(dz,
			// "MbDialogLongClickItemListener", dzInfo) looks for a two-parameter constructor and
			// passes {dz, dzInfo}. Only the parameter count is compared, so the first constructor
			// with that count is used.
			if (c.getParameterCount() == args.length + 1) {
				// The listener classes are private, so their constructors must be made accessible
				// before newInstance.
				c.setAccessible(true);
				Object[] all = new Object[args.length + 1];
				all[0] = screen;
				System.arraycopy(args, 0, all, 1, args.length);
				((IDialogLongClickItemListener) c.newInstance(all)).onClickAction(screen, 0, "", null, null, 0, 0);
				return;
			}
		}
		// Reached when no constructor has the expected parameter count. A wrong listener name
		// fails earlier, with ClassNotFoundException from Class.forName.
		throw new AssertionError("no constructor of " + listener);
	}

	@Test
	public void panelsOfADeviceLeadToTheRoutesOnAJxgqAndTheOppositePort() throws Exception {
		// The dzInfo extra of the device screen's own intent is what the panel menu item is
		// constructed with.
		DzActivity dz = DeviceQueryTest.device(LineQueryRun.open(), "JH/GJ-BY01");
		runItem(dz, "MbDialogLongClickItemListener", dz.getIntent().getSerializableExtra("dzInfo"));
		GMbActivity panels = LineQueryRun.follow(dz, GMbActivity.class);
		ListView rows = (ListView) panels.findViewById(R.id.linequery_entity_devmb_list_ListView);
		assertEquals("[JXGQ-BY01-01 JH/ODF-WC01(JXGQ-WC01-05), JXGQ-BY01-02 JH/ODF-WC01(JXGQ-WC01-06)]", LineQueryRun.rows(rows).toString());
		// getView with a null convertView inflates a fresh row for position 0. Clicking that row's
		// view runs the row's click handler even though the row is not attached to the list.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.linequery_entity_debmb_adxx).performClick();
		GDevJxgqDetailActivity jxgq = LineQueryRun.follow(panels, GDevJxgqDetailActivity.class);
		ViewGroup routes = (ViewGroup) jxgq.findViewById(R.id.linequery_gdev_jxgqdetail);
		assertEquals("[01/12, JH/GR-0001, 八一北街宽带光路1]", LineQueryRun.texts(routes).toString());
		routes.getChildAt(0).findViewById(R.id.linequery_gdev_jxgqdetail_dz).performClick();
		// This click shows an alert rather than a new screen, so the opposite port is read from
		// the alert message.
		assertEquals("对端设备为：JH/ODF-WC01【01/05】", LoginRun.alertMessage());
	}

	/**
	 * An MDF's NM panels and a panel's ports (10150122) as the 571/575 port-change branch asks for
	 * them, the port list screen with those ports; a section's routes (GldGrListActivity) and the
	 * jxgq ports between an OBD's box and the cross box (10150121) in the screens made for them.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void panelPortsAndJxgqListsShowWhatTheirServicesReturn() throws Exception {
		// Builds an MDF key with code and type "1", then starts the handler and message thread
		// directly, the way the port-change branch would.
		MainActivity query = LineQueryRun.open();
		com.mividor.phone.vo.service.linequery.MdfhlAndDevNo mdf = new com.mividor.phone.vo.service.linequery.MdfhlAndDevNo();
		mdf.setMdfhl("JH/MDF-WC01");
		mdf.setType("1");
		new com.mividor.phone.thread.ActivityThread(query,
				new com.mividor.phone.handler.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityHandler(query, mdf, "05792200001", "40_05_01"),
				new com.mividor.phone.message.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(mdf, "05792200001", "mb", "", "")).start();
		QueryMbdkInfoOfChangeDkHzOrSxActivity panels = LineQueryRun.follow(query, QueryMbdkInfoOfChangeDkHzOrSxActivity.class);
		ViewGroup ranges = (ViewGroup) panels.findViewById(R.id.change_dk_activity_hlmb_result_layout);
		// The ranges are filled after the service replies, so the test waits until at least one
		// child exists.
		LoginRun.until(() -> ranges.getChildCount() > 0);
		assertEquals("JH/MDF-WC01(婺城局MDF01) [A01, 105-108, A02, 201-202]", LineQueryRun.text(panels, R.id.changedk_activity_jxbm) + " "
				+ LineQueryRun.texts(ranges));
		// Clicking the second range row starts the port list. Its intent is captured rather than
		// run, so the hldzList extra can be checked directly.
		ranges.getChildAt(1).findViewById(R.id.app_one_item_text1).performClick();
		android.content.Intent ports = LoginRun.nextStarted(panels);
		assertEquals(4, ((List<?>) ports.getSerializableExtra("hldzList")).size());
		// setClass retargets the captured intent so that its extras build the port list screen.
		QuerydkListOfCurMbActivity list = Robolectric.buildActivity(QuerydkListOfCurMbActivity.class,
				ports.setClass(panels, QuerydkListOfCurMbActivity.class)).setup().get();
		assertEquals("[面板端口列表]", LineQueryRun.texts(list.findViewById(R.id.change_dk_list_activity_layout)).toString());

		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gl)).setText("JH/GL-BY-001");
		GlxqActivity gl = CableQueryTest.cable(query, "JH/GL-BY-001", 0);
		LineQueryRun.choose(gl.findViewById(R.id.linequery_glxq_glbm), "光缆段管理");
		GldManageActivity sections = LineQueryRun.follow(gl, GldManageActivity.class);
		((ViewGroup) sections.findViewById(R.id.linequery_gldxq)).getChildAt(2).performClick();
		android.content.Intent routes = LoginRun.nextStarted(sections);
		GldGrListActivity gldGr = Robolectric.buildActivity(GldGrListActivity.class, routes.setClass(sections, GldGrListActivity.class)).setup().get();
		assertEquals("[(JH/GR-0001) 八一北街宽带光路1, (JH/GR-0002) 八一北街宽带光路2]",
				LineQueryRun.texts(gldGr.findViewById(R.id.linequery_gld_gr_list)).toString());

		DzActivity dz = DeviceQueryTest.device(query, "JH/GJ-BY01");
		// The first OBD listed on the device screen's intent is the one whose jxgq ports are
		// queried.
		com.mividor.phone.vo.service.linequery.Obd obd = ((List<com.mividor.phone.vo.service.linequery.Obd>) dz.getIntent().getSerializableExtra("obdList")).get(0);
		List<com.mividor.phone.vo.service.linequery.CodeLy> route = new java.util.ArrayList<com.mividor.phone.vo.service.linequery.CodeLy>();
		// The route holds two nodes with only their codes set. route.get(1), the second node, is
		// handed to the handler as the box node.
		for (String bm : new String[] { "JH/ODF-WC01", "JH/GJ-BY01" }) {
			com.mividor.phone.vo.service.linequery.CodeLy node = new com.mividor.phone.vo.service.linequery.CodeLy();
			node.setBm(bm);
			route.add(node);
		}
		// The message carries the OBD's id and the box code "9002". The handler starts a screen
		// whose dzInfo extra holds the port counts and the idle port list.
		new com.mividor.phone.thread.ActivityThread(dz,
				new com.mividor.phone.handler.linequery.QueryGlDevObdAndGjDzInfActivityHandler(dz, null, "1", "2", route, route, route.get(1), obd, "20_01_04"),
				new com.mividor.phone.message.linequery.QueryGlDevObdAndGjDzInfActivityMessage(obd.getId0(), "9002")).start();
		com.mividor.phone.vo.service.linequery.DzInfo jxgq = (com.mividor.phone.vo.service.linequery.DzInfo) LoginRun.nextStarted(dz).getSerializableExtra("dzInfo");
		// The bundle is assembled from that dzInfo the way the jxgq port screen's caller would
		// assemble it: the idle ports, the OBD, and the occupied, free and other counts.
		Bundle b = new Bundle();
		b.putSerializable("dzList", (java.io.Serializable) jxgq.getIdleDzList());
		b.putSerializable("obd", obd);
		b.putString("occupyCount", jxgq.getOccupyDzCount());
		b.putString("freeCount", jxgq.getIdleDzCount());
		b.putString("otherCount", jxgq.getOtherDzCount());
		// IntentBase carries the device screen's cfg and logged-in user, so the built screen runs
		// in the same session.
		QueryGlDevObdAndGjDzInfActivity jxgqPorts = Robolectric.buildActivity(QueryGlDevObdAndGjDzInfActivity.class,
				new IntentBase(dz, QueryGlDevObdAndGjDzInfActivity.class, b, dz.getCfg(), dz.getLoginUser())).setup().get();
		// The expected text is the occupied, idle and other counts followed by the list rows,
		// joined by spaces.
		assertEquals("3 2 1 [01/12 01/13 01/14 01/15, 01/16 01/17]", LineQueryRun.text(jxgqPorts, R.id.changefiber_gldev_dz_detail_activity_occupy) + " "
				+ LineQueryRun.text(jxgqPorts, R.id.changefiber_gldev_dz_detail_activity_idle) + " "
				+ LineQueryRun.text(jxgqPorts, R.id.changefiber_gldev_dz_detail_activity_other) + " "
				+ LineQueryRun.rows((ListView) jxgqPorts.findViewById(R.id.changefiber_gldev_dz_detail_activity_listview)));
	}

	/** The jxgq ports of a box that the server does not hold (10150121): the server's reason is shown. */
	@Test
	@SuppressWarnings("unchecked")
	public void jxgqPortsOfAnUnknownBoxShowTheServersReason() throws Exception {
		// For box "9099" the handler fails before it uses the route lists, so nulls are passed for
		// them. The alert shows the server's code and reason.
		DzActivity dz = DeviceQueryTest.device(LineQueryRun.open(), "JH/GJ-BY01");
		com.mividor.phone.vo.service.linequery.Obd obd = ((List<com.mividor.phone.vo.service.linequery.Obd>) dz.getIntent().getSerializableExtra("obdList")).get(0);
		new com.mividor.phone.thread.ActivityThread(dz,
				new com.mividor.phone.handler.linequery.QueryGlDevObdAndGjDzInfActivityHandler(dz, null, "1", "2", null, null, null, obd, "20_01_04"),
				new com.mividor.phone.message.linequery.QueryGlDevObdAndGjDzInfActivityMessage(obd.getId0(), "9099")).start();
		assertEquals("100000: 未找到设备9099", LoginRun.alertMessage());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void prefabLabelOfARouteSegmentIsCheckedAndUpdated() throws Exception {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("JH/GR-0001");
		query.grClick(null);
		GrActivity gr = LineQueryRun.follow(query, GrActivity.class);
		// The first segment of the route's list is the one whose prefab label is checked and
		// changed.
		Grly first = ((List<Grly>) gr.getIntent().getSerializableExtra("grlyList")).get(0); // JH/ODF-WC01 → JH/GJ-BY01
		// The listener is constructed with the segment and the route code, as the enterprise-only
		// menu item does.
		runItem(gr, "PrePareLableDialogLongClickItemListener", first, "JH/GR-0001");
		PrePareLableActivity label = LineQueryRun.follow(gr, PrePareLableActivity.class);
		EditText text = (EditText) label.findViewById(R.id.edit_pre_labletext);
		text.setText("YZ-JH-000123");
		// The first commit uses a label that already exists elsewhere and is refused. The second
		// commit uses a free label, but the route already has one, so the screen asks before
		// replacing it.
		label.lablecommitClick(null);
		assertEquals("该预制标签'YZ-JH-000123'已存在，请重新输入更新的预制标签！", LoginRun.alertMessage());
		text.setText("YZ-JH-000200");
		label.lablecommitClick(null);
		assertEquals("该光路预制标签已存在为'YZ-JH-000123'，是否需要更新？", LoginRun.alertMessage());
		android.app.AlertDialog ask = LoginRun.alert();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The result alert arrives after the update call. Waiting for any dialog other than the
		// confirmation keeps the test from reading the confirmation's own message.
		LoginRun.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != ask);
		assertEquals("预制标签更新成功 ！", LoginRun.alertMessage());
		// Reading the Store confirms that the new label was written for this route, not only
		// reported as written.
		String stored = Store.find("prefabLabels", "grbm", "JH/GR-0001").str("yzbq");
		assertEquals("YZ-JH-000200", stored);

		// The detail screen is given only the stored label and is expected to show it as its code.
		Bundle b = new Bundle();
		b.putString("yzbq", stored);
		YzbqDetailActivity detail = Robolectric.buildActivity(YzbqDetailActivity.class,
				new IntentBase(label, YzbqDetailActivity.class, b, label.getCfg(), label.getLoginUser())).setup().get();
		assertEquals("YZ-JH-000200", LineQueryRun.text(detail, R.id.yzbq_detail_bm));
	}
}
