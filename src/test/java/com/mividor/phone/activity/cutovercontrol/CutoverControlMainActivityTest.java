/*
 * Robolectric test for the cutover-control screen: log in, reach the task list, click the first
 * task, and check the intent it starts for the alarm screen. The task screen is built from the
 * intent LoginActivity started, with its class name switched, so the extras set up at login come
 * along.
 */
package com.mividor.phone.activity.cutovercontrol;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.GetAlarmInfoActivity;
import com.mividor.phone.vo.service.cutovercontrol.TegjjkInfo;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Cutover control: the task list, then a task's cable routes handed to the alarm screen. */
@RunWith(RobolectricTestRunner.class)
public class CutoverControlMainActivityTest {

	@AfterClass
	public static void stopServer() {
		// Runs once, after all tests in the class.
		BackendServer.stop();
	}

	@Test
	public void taskListOpensTheCableRoutesForAlarms() {
		LoginRun.prepare("860000000000001");
		Intent menu = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		CutoverControlMainActivity tasks = Robolectric.buildActivity(CutoverControlMainActivity.class,
				new Intent(menu).setClassName(menu.getComponent().getPackageName(), CutoverControlMainActivity.class.getName())).setup().get();
		LinearLayout list = (LinearLayout) tasks.findViewById(R.id.cutover_contorl_info_layout);
		// heading, separator, column titles, then a separator and a row per task
		LoginRun.until(() -> list.getChildCount() == 3 + 2 * 3);
		// Child 3 is the separator before the first task, so the first task row is child 4.
		LinearLayout firstRow = (LinearLayout) list.getChildAt(4);
		assertEquals("GJ-2012-1101", ((TextView) firstRow.findViewById(R.id.cutover_control_info_title_item_result_taskbm)).getText().toString());

		firstRow.performClick();
		// The row click starts the alarm screen; its intent is read instead of being built.
		Intent alarms = LoginRun.nextStarted(tasks);
		assertEquals(GetAlarmInfoActivity.class.getName(), alarms.getComponent().getClassName());
		assertEquals("100_02", alarms.getStringExtra("functionFlag"));
		assertEquals("JH/GL-BY-001", alarms.getStringExtra("glbm"));
		assertEquals("7001", ((TegjjkInfo) alarms.getSerializableExtra("tegjjkInfo")).getId0());
		@SuppressWarnings("unchecked")
		List<Grxx> routes = (List<Grxx>) alarms.getSerializableExtra("grList");
		// The task hands three cable routes to the alarm screen.
		assertEquals(3, routes.size());
	}
}
