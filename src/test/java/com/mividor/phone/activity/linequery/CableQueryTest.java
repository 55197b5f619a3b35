/*
 * Robolectric tests for optical-cable queries on the line-query main screen. The cable helper
 * types a code, runs the cable search, picks a row's radio button in the result list and follows
 * to the detail screen. From the detail screen, menu choices on the code or on a device open
 * sections, alarms, start-point marking and the cables at a device. Each step follows the intent
 * the previous screen started.
 */
package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Optical cable: list, detail, sections, routes in a section, alarms, mark start point, cables at a device. */
@RunWith(RobolectricTestRunner.class)
public class CableQueryTest {

	@AfterClass
	public static void stopServer() {
		// Runs once, after all tests in the class.
		BackendServer.stop();
	}

	static GlxqActivity cable(MainActivity query, String code, int row) {
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gl)).setText(code);
		query.glClick(null);
		GlmcListActivity list = LineQueryRun.follow(query, GlmcListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.linequery_glmc_list_ListView);
		// The row is rebuilt from the adapter rather than taken from the list on screen, and the
		// click goes to its radio button, which starts the detail screen.
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.linequery_glmc_radiobutton).performClick();
		return LineQueryRun.follow(list, GlxqActivity.class);
	}

	@Test
	public void cableShowsDevicesSectionsRoutesAndAlarms() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gl)).setText("JH/GL");
		query.glClick(null);
		GlmcListActivity list = LineQueryRun.follow(query, GlmcListActivity.class);
		// The partial code "JH/GL" matches three cables.
		assertEquals("[八一北街-光南路48芯光缆, 金东局-多湖24芯光缆, 婺城局-城西12芯光缆]",
				LineQueryRun.rows((ListView) list.findViewById(R.id.linequery_glmc_list_ListView)).toString());
		GlxqActivity gl = cable(query, "JH/GL-BY-001", 0);
		assertEquals("[JH/ODF-WC01, 婺城局ODF01, JH/RSJ-BY01, 八一北街人手井01, JH/GJ-BY01, 八一北街光交01]",
				LineQueryRun.texts(gl.findViewById(R.id.linequery_glxq_activity_dev_layout)).toString());

		LineQueryRun.choose(gl.findViewById(R.id.linequery_glxq_glbm), "光缆段管理");
		GldManageActivity sections = LineQueryRun.follow(gl, GldManageActivity.class);
		ViewGroup rows = (ViewGroup) sections.findViewById(R.id.linequery_gldxq);
		// Two sections, five values each, read in layout order.
		assertEquals("[1, 48, 20, 28, 760, 2, 48, 12, 36, 540]", LineQueryRun.texts(rows).toString());
		// The first section row opens the routes carried in that section.
		rows.getChildAt(0).performClick();
		GrOnGldActivity routes = LineQueryRun.follow(sections, GrOnGldActivity.class);
		// The section's start device, end device and route count, joined with spaces.
		assertEquals("JH/ODF-WC01(婺城局ODF01) JH/RSJ-BY01(八一北街人手井01) 3", LineQueryRun.text(routes, R.id.linequery_gld_gr_gldsdev) + " "
				+ LineQueryRun.text(routes, R.id.linequery_gld_gr_gldedev) + " " + LineQueryRun.text(routes, R.id.linequery_gld_gr_grcount));
		assertEquals("[(JH/GR-0001) 八一北街宽带光路1 | 1, (JH/GR-0002) 八一北街宽带光路2 | 2, (JH/GR-0003) 光南路专线光路 | 3]",
				LineQueryRun.texts(routes.findViewById(R.id.linequery_gld_gr_list)).toString());
		// Only routes 0001 and 0003 of the three appear in the alarm layout.
		assertEquals("[JH/GR-0001, JH/GR-0003]", LineQueryRun.texts(routes.findViewById(R.id.linequery_gr_activity_alarm_layout)).toString());

		LineQueryRun.choose(gl.findViewById(R.id.linequery_glxq_glbm), "获取告警信息");
		GetAlarmInfoActivity alarms = LineQueryRun.follow(gl, GetAlarmInfoActivity.class);
		assertEquals("JH/GL-BY-001 主干", LineQueryRun.text(alarms, R.id.linequery_glxq_glbm) + " " + LineQueryRun.text(alarms, R.id.linequery_glxq_gllevel));
		assertEquals("[JH/GR-0001, JH/GR-0003]", LineQueryRun.texts(alarms.findViewById(R.id.linequery_gr_activity_alarm_layout)).toString());
	}

	@Test
	public void markedStartPointGivesDistancesAndCablesAtADevice() {
		MainActivity query = LineQueryRun.open();
		GlxqActivity gl = cable(query, "JH/GL-BY-001", 0);
		ViewGroup devices = (ViewGroup) gl.findViewById(R.id.linequery_glxq_activity_dev_layout);
		LineQueryRun.choose(devices.getChildAt(3), "标记起点"); // JH/RSJ-BY01, on both sections
		MarkStartPntActivity mark = LineQueryRun.follow(gl, MarkStartPntActivity.class);
		ViewGroup points = (ViewGroup) mark.findViewById(R.id.linequery_mark_startpnt_activity_radio_group);
		// Points are loaded after the screen opens, so the test waits for at least one before
		// reading them.
		LoginRun.until(() -> points.getChildCount() > 0);
		// Distances are measured from the marked device: 333 米 to ODF-WC01, 0 米 to itself.
		assertEquals("[JH/ODF-WC01 | 333 米, JH/RSJ-BY01 | 0 米]", LineQueryRun.texts(points).toString());
		mark.markStartPntLocal(null);
		// With no point checked, locating is refused.
		assertEquals("请选择足够的点定位！", LoginRun.alertMessage());
		((CheckBox) points.getChildAt(0)).setChecked(true);
		mark.markStartPntLocal(null);
		assertEquals("com.mividor.phone.activity.map.MapActivity", LoginRun.nextStarted(mark).getComponent().getClassName());

		// The same device's menu also opens the cables at that device, two of the three cables.
		LineQueryRun.choose(devices.getChildAt(3), "光缆查询");
		DevGlmcListActivity cables = LineQueryRun.follow(gl, DevGlmcListActivity.class);
		assertEquals("[八一北街-光南路48芯光缆, 婺城局-城西12芯光缆]", LineQueryRun.texts(cables.findViewById(R.id.linequery_glxq_dev_gl_list)).toString());
	}

	@Test
	public void unknownCableIsReported() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_gl)).setText("JH/GL-NOSUCH");
		query.glClick(null);
		// The alert carries an error code, then the searched text inside the message.
		assertEquals("100000: 未找到编码或名称包含JH/GL-NOSUCH的光缆", LoginRun.alertMessage());
	}
}
