/*
 * Tests the routing inspection screens against a local backend server and its in-memory Store,
 * which tests read and change directly. inspectionMenu() logs in and opens this package's
 * MainActivity with the intent the login screen starts, so the extras carry over. Each test then
 * clicks through the screens, and next() checks which screen was started before building it.
 * Layout-based lists are read by child index: header views come first, then a divider and a row
 * for each entry, which is why the rows sit at even indices. Store edits made before a screen
 * loads decide what the server answers.
 */
package com.mividor.phone.activity.routinginspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.Media.MediaActivity;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.handler.routinginspection.QueryDevDzRouteRateActivityHandler;
import com.mividor.phone.message.routinginspection.QueryDevDzRouteRateActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Routing inspection. The main menu opens the inspection menu only in the enterprise build, so
 * the test starts it as that branch does (the menu's intent, with cfg and user) and goes on
 * through the screens; the item screen is started as DzActivity's inspection rows start it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingInspectionTest {

	@AfterClass
	public static void stopServer() {
		// The server is shared by all tests, so it is stopped once, after the last one.
		BackendServer.stop();
	}

	/**
	 * The from intent is copied so its extras carry over, and only the target class is switched,
	 * within the same package as from.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent from) {
		Intent intent = new Intent(from).setClassName(from.getComponent().getPackageName(), screen.getName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * MainActivity here is this package's inspection menu, built with the intent the login screen
	 * starts.
	 */
	static MainActivity inspectionMenu() {
		LoginRun.prepare("860000000000001");
		Intent menu = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return open(MainActivity.class, menu);
	}

	/**
	 * This fails the test if the next started activity is not the expected screen, then builds
	 * that screen from the intent.
	 */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = LoginRun.nextStarted(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The device governance log of November 2012, once its rows show. */
	static QueryDevGovernLogActivity devGovernLog(LogMainActivity logs) {
		((TextView) logs.findViewById(R.id.route_log_main_activity_route_dev_start_date)).setText("2012-11-01");
		((TextView) logs.findViewById(R.id.route_log_main_activity_route_dev_end_date)).setText("2012-11-30");
		// The date range is set before the click so the query uses it. The rows load
		// asynchronously, so the helper waits until at least one child shows.
		logs.queryRouteDevClick(null);
		QueryDevGovernLogActivity devLog = next(logs, QueryDevGovernLogActivity.class);
		LoginRun.until(() -> ((LinearLayout) devLog.findViewById(R.id.log_dev_govern_log_layout)).getChildCount() > 0);
		return devLog;
	}

	/**
	 * This reads the text of a TextView found by id anywhere under the given view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tasksDeleteTheUnplannedOneAndStartAnother() {
		MainActivity menu = inspectionMenu();
		menu.skillTableClick(null);
		skillTableActivity tasks = next(menu, skillTableActivity.class);
		LinearLayout list = (LinearLayout) tasks.findViewById(R.id.route_skill_result_layout);
		// Five children means a title plus two divider and row pairs, so the tasks sit at indices
		// 2 and 4.
		assertEquals(5, list.getChildCount()); // title, then divider + row per task
		assertEquals("JH/GJ-BY01", text(list.getChildAt(2), R.id.route_skill_fpby_gly_result_gjbm));
		// The rate reads as done items over total items. It becomes 3/13 after one more item is
		// saved, as the photo test shows.
		assertEquals("2/13", text(list.getChildAt(2), R.id.route_skill_fpby_gly_result_rate));
		assertEquals("JH/GJ-GN01", text(list.getChildAt(4), R.id.route_skill_fpby_gly_result_gjbm));

		// a planned task cannot be deleted here, the unplanned one can
		list.getChildAt(2).performLongClick();
		// The long click opens a dialog with a list, and item 0 is the delete action.
		shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.app_long_click_dialog_listview)).performItemClick(0);
		assertTrue(LoginRun.alertMessage().contains("不是计划外的任务"));
		list.getChildAt(4).performLongClick();
		shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.app_long_click_dialog_listview)).performItemClick(0);
		assertTrue(LoginRun.alertMessage().contains("删除成功"));
		// After the delete, only the title and one divider and row pair remain, so the kept task
		// is at index 2.
		assertEquals(3, list.getChildCount());

		// a task: started, its items so far, then the device screen in inspection mode
		list.getChildAt(2).performClick();
		Intent dz = LoginRun.nextStarted(tasks);
		assertEquals(DzActivity.class.getName(), dz.getComponent().getClassName());
		// The inspection flag 90_01 puts the device screen in inspection mode. The task id and the
		// items done so far travel with it.
		assertEquals("90_01", dz.getStringExtra("functionFlag"));
		assertEquals("8801", dz.getStringExtra("taskId0"));
		assertEquals(2, ((List<?>) dz.getSerializableExtra("teSkillTableInfoList")).size());
	}

	@Test
	public void deviceRemediationTasksThenTheDeviceWithItsDonePorts() {
		MainActivity menu = inspectionMenu();
		menu.DevClick(null);
		DevActivity tasks = next(menu, DevActivity.class);
		LinearLayout list = (LinearLayout) tasks.findViewById(R.id.route_skill_result_layout);
		// With the prompt before the title, the two remediation tasks sit at indices 4 and 6.
		assertEquals(7, list.getChildCount()); // prompt, title, then divider + row per task
		assertEquals("60%", text(list.getChildAt(4), R.id.route_skill_fpby_gly_result_rate));
		assertEquals("JH/GJ-GN01", text(list.getChildAt(6), R.id.route_skill_fpby_gly_result_gjbm));

		list.getChildAt(4).performClick();
		Intent dz = LoginRun.nextStarted(tasks);
		assertEquals(DzActivity.class.getName(), dz.getComponent().getClassName());
		assertEquals("90_02", dz.getStringExtra("functionFlag"));
		// Remediation starts the device screen with flag 90_02, and the ports already done are
		// passed as a list.
		assertEquals(1, ((List<?>) dz.getSerializableExtra("teGrInfoOnDzListHasDone")).size());
		// the device's ports show the opposite port as Kh/bm
		DzActivity ports = Robolectric.buildActivity(DzActivity.class, dz).setup().get();
		// The ports load asynchronously, so this waits until the view holding the opposite port
		// appears.
		LoginRun.until(() -> ports.findViewById(R.id.route_dev_gr_info_result_oppositedzno) != null);
		assertEquals("01/05", text(ports.getWindow().getDecorView(), R.id.route_dev_gr_info_result_oppositedzno));

		// the device screen's 完成率 button (in inspection mode) asks the device's rates
		DzInfo device = (DzInfo) dz.getSerializableExtra("dzInfo");
		// This starts the same thread that the device screen's 完成率 button runs, with the device
		// from the intent, from the task list screen.
		new ActivityThread(tasks, new QueryDevDzRouteRateActivityHandler(tasks), new QueryDevDzRouteRateActivityMessage(tasks, device)).start();
		QueryDevDzRouteRateActivity rates = next(tasks, QueryDevDzRouteRateActivity.class);
		LinearLayout zg = (LinearLayout) rates.findViewById(R.id.routing_dev_dz_result_zgdetailinfo_layout);
		// In the rates layout, the two rows sit at indices 4 and 6, after the header views.
		assertEquals("42%", text(zg.getChildAt(4), R.id.route_dev_dz_result_rate));
		assertEquals("50%", text(zg.getChildAt(6), R.id.route_dev_dz_result_rate));
	}

	@Test
	public void ratesOfADeviceNeverInspectedAreRefusedWithTheServersReason() {
		MainActivity menu = inspectionMenu();
		menu.queryLog(null);
		QueryDevGovernLogActivity devLog = devGovernLog(next(menu, LogMainActivity.class));
		LinearLayout devRows = (LinearLayout) devLog.findViewById(R.id.log_dev_govern_log_layout);
		// the server holds no inspection record of the logged device, so it answers FLAG 0 with its reason
		Store.find("devRates", "devId", "9002").remove("devId");
		devRows.getChildAt(1).performClick();
		// The detail screen still starts, and the server's refusal then shows as an alert with its
		// result code.
		next(devLog, QueryDevGovernLogDetailActivity.class);
		assertEquals("100000: 该设备没有巡检记录", LoginRun.alertMessage());
	}

	@Test
	public void aPortPageIsSavedWithACustomerNameThatHoldsAnAmpersand() {
		MainActivity menu = inspectionMenu();
		menu.DevClick(null);
		DevActivity tasks = next(menu, DevActivity.class);
		((LinearLayout) tasks.findViewById(R.id.route_skill_result_layout)).getChildAt(4).performClick();
		Intent dz = LoginRun.nextStarted(tasks);
		String devId = ((DzInfo) dz.getSerializableExtra("dzInfo")).getDevId();
		// This picks the first stored port of this device that has a non-empty grbm.
		Store.Row port = Store.filter("ports", row -> devId.equals(row.str("devId")) && !row.str("grbm").isEmpty()).get(0);
		// The customer name is changed in the Store before the device screen is built, so the
		// screen loads the name with the ampersand.
		port.with("code", "张&李");
		DzActivity ports = Robolectric.buildActivity(DzActivity.class, dz).setup().get();
		LoginRun.until(() -> ports.findViewById(R.id.route_dev_gr_info_result_oppositedzno) != null);
		((TextView) ports.findViewById(R.id.take_photo_text)).setText("到场");
		ports.nextPageDzClick(null);
		// the page's results are saved with the name as it was shown
		LoginRun.until(() -> Store.find("portChecks", "DZID", port.str("id0"), "CUSTNAME", "张&李") != null);
	}

	@Test
	public void deletingAnUnplannedRemediationTaskKeepsTheRemediationList() {
		MainActivity menu = inspectionMenu();
		menu.DevClick(null);
		DevActivity search = next(menu, DevActivity.class);
		// a device picked from the search starts an unplanned remediation task
		((TextView) search.findViewById(R.id.query_entity_query_activity_devval1)).setText("JH/GJ-BY01");
		// Searching by code lists the device, and clicking it starts the device screen, which
		// creates an unplanned remediation task.
		search.queryClickRun(null);
		((LinearLayout) search.findViewById(R.id.query_entity_query_activity_radio_group_skill)).getChildAt(0).performClick();
		assertEquals(DzActivity.class.getName(), LoginRun.nextStarted(search).getComponent().getClassName());

		menu.DevClick(null);
		DevActivity tasks = next(menu, DevActivity.class);
		LinearLayout list = (LinearLayout) tasks.findViewById(R.id.route_skill_result_layout);
		// Nine children means three tasks, and the new unplanned one is last, at index 8.
		assertEquals(9, list.getChildCount()); // prompt, title, then divider + row per task
		list.getChildAt(8).performLongClick();
		shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.app_long_click_dialog_listview)).performItemClick(0);
		assertTrue(LoginRun.alertMessage().contains("删除成功"));
		// Only the unplanned task is gone. The two earlier tasks keep their positions and values.
		assertEquals(7, list.getChildCount());
		assertEquals("60%", text(list.getChildAt(4), R.id.route_skill_fpby_gly_result_rate));
		assertEquals("JH/GJ-GN01", text(list.getChildAt(6), R.id.route_skill_fpby_gly_result_gjbm));
	}

	/** The item 箱内整洁 of task 8801 on the cross box JH/GJ-BY01, opened from the inspection menu. */
	static EveryItemDetailActivity tidyBoxItem() {
		MainActivity menu = inspectionMenu();
		DzInfo dzInfo = new DzInfo();
		dzInfo.setDevId("9002");
		dzInfo.setDevBm("JH/GJ-BY01");
		dzInfo.setDevMc("八一北街光交01");
		dzInfo.setDevType("51");
		Intent call = new Intent(menu.getIntent()).setClassName(menu.getPackageName(), EveryItemDetailActivity.class.getName())
				.putExtra("skillitem", "4").putExtra("skillname", "箱内整洁").putExtra("dzInfo", dzInfo).putExtra("taskId0", "8801")
				.putExtra("routeCount", "1").putExtra("teSkillTableInfo", new TeSkillTableInfo());
		return Robolectric.buildActivity(EveryItemDetailActivity.class, call).setup().get();
	}

	@Test
	public void anItemWithItsPhoto() throws Exception {
		EveryItemDetailActivity item = tidyBoxItem();

		// good or bad must be chosen
		item.commitButton(null);
		assertTrue(LoginRun.alertMessage().contains("未选择设备属性"));
		LoginRun.alert().dismiss();

		// the photo screen returns the picture's file; the item's commit uploads it
		item.findViewById(R.id.routing_everyitem_skilltable_take_photo).performClick();
		// The photo button starts MediaActivity for a result, with flag 90_01_01.
		Intent camera = shadowOf(item).getNextStartedActivityForResult().intent;
		assertEquals(MediaActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals("90_01_01", camera.getStringExtra("functionFlag"));
		// The temporary file holds eight bytes, and the stored photo size of 8 later confirms the
		// whole file was uploaded.
		File photo = File.createTempFile("20121108101500", ".jpg");
		Files.write(photo.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9 });
		shadowOf(item).receiveResult(camera, EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS,
				new Intent().putExtra("fileName", photo.getPath()));
		// The screen marks the photo as uploaded as soon as it receives the file name.
		assertEquals("已上传", ((TextView) item.findViewById(R.id.every_item_photo_text)).getText().toString());

		((RadioButton) item.findViewById(R.id.route_inspection_skilltable_o_radiobutton)).setChecked(true);
		((TextView) item.findViewById(R.id.edit_route_edittext)).setText("箱内已清理");
		item.commitButton(null);
		assertTrue(item.isFinishing());
		assertEquals(EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS, shadowOf(item).getResultCode());

		Store.Row saved = Store.find("skillItems", "GLTASKID", "8801", "PRONAME", "箱内整洁");
		// Choosing this radio button saves 好, and the text becomes BZ. HASPHOTO is 1 because a
		// photo was received.
		assertEquals("好", saved.str("PROVALUE"));
		assertEquals("箱内已清理", saved.str("BZ"));
		assertEquals("1", saved.str("HASPHOTO"));
		assertEquals("8", Store.find("inspectionPhotos", "taskId0", "8801", "skillitem", "箱内整洁").str("size"));
		// The task's rate moves from 2/13 to 3/13 once this item is saved.
		assertEquals("3/13", Store.find("iresTasks", "ID0", "8801").str("STATE"));
	}

	@Test
	public void anItemWhosePhotoFileIsGoneIsSavedWithoutThePhoto() throws Exception {
		EveryItemDetailActivity item = tidyBoxItem();
		item.findViewById(R.id.routing_everyitem_skilltable_take_photo).performClick();
		Intent camera = shadowOf(item).getNextStartedActivityForResult().intent;
		File photo = File.createTempFile("20121108101500", ".jpg");
		shadowOf(item).receiveResult(camera, EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS,
				new Intent().putExtra("fileName", photo.getPath()));
		// the picture's file is gone by the time the item is committed
		photo.delete();

		((RadioButton) item.findViewById(R.id.route_inspection_skilltable_o_radiobutton)).setChecked(true);
		item.commitButton(null);
		assertTrue(item.isFinishing());
		assertEquals("好", Store.find("skillItems", "GLTASKID", "8801", "PRONAME", "箱内整洁").str("PROVALUE"));
		// The item is saved without its photo, and no photo row exists for it.
		assertTrue(Store.where("inspectionPhotos", "taskId0", "8801", "skillitem", "箱内整洁").isEmpty());
	}

	@Test
	public void logsOfItemsAndOfDeviceRates() {
		MainActivity menu = inspectionMenu();
		menu.queryLog(null);
		LogMainActivity logs = next(menu, LogMainActivity.class);
		((TextView) logs.findViewById(R.id.route_log_main_activity_route_skill_start_date)).setText("2012-11-01");
		((TextView) logs.findViewById(R.id.route_log_main_activity_route_skill_end_date)).setText("2012-11-30");
		logs.queryRouteSkillLogClick(null);
		QueryRouteSkillLogActivity skillLog = next(logs, QueryRouteSkillLogActivity.class);
		LinearLayout rows = (LinearLayout) skillLog.findViewById(R.id.log_query_route_skill_log_layout);
		// Rows load asynchronously. The count is checked only once some rows show.
		LoginRun.until(() -> rows.getChildCount() > 0);
		assertEquals(4, rows.getChildCount());
		assertEquals("JH/GJ-BY01", text(rows.getChildAt(1), R.id.log_query_route_skill_log_item_devbm));
		assertEquals("金华分公司线路维护中心", text(rows.getChildAt(1), R.id.log_query_route_skill_log_item_department));

		rows.getChildAt(1).performClick();
		QueryRouteSkillLogDetailActivity detail = next(skillLog, QueryRouteSkillLogDetailActivity.class);
		assertEquals("好", text(detail.getWindow().getDecorView(), R.id.log_query_route_skill_log_detail_activity_result_wg_value));
		assertEquals("坏", text(detail.getWindow().getDecorView(), R.id.log_query_route_skill_log_detail_activity_result_ms_value));
		assertEquals("锁芯锈蚀", text(detail.getWindow().getDecorView(), R.id.log_query_route_skill_log_detail_activity_result_ms_bz));

		// The same log menu is reused for the device governance query over the same dates.
		QueryDevGovernLogActivity devLog = devGovernLog(logs);
		LinearLayout devRows = (LinearLayout) devLog.findViewById(R.id.log_dev_govern_log_layout);
		assertEquals(2, devRows.getChildCount());
		devRows.getChildAt(1).performClick();
		QueryDevGovernLogDetailActivity rates = next(devLog, QueryDevGovernLogDetailActivity.class);
		LinearLayout obd = (LinearLayout) rates.findViewById(R.id.routing_dev_dz_result_Obddetailinfo_layout);
		LoginRun.until(() -> obd.getChildCount() > 0);
		// Seven children means two splitter rows, at indices 4 and 6.
		assertEquals(7, obd.getChildCount()); // caption, line, column titles, then divider + row per splitter
		assertEquals("38%", text(obd.getChildAt(4), R.id.route_dev_dz_result_rate));
		assertEquals("13%", text(obd.getChildAt(6), R.id.route_dev_dz_result_rate));
	}
}
