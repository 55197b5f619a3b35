/*
 * Drives the fuzzy device query screen, opened from the line query main screen, against a local
 * backend server that is stopped once after all tests. Every test goes through query(), which
 * opens the main screen, follows its fuzzy click to the query screen, picks a device type, waits,
 * types a code and runs the query. The assertions then read the result rows, the saved code
 * history file or the alert. The static main field keeps the main screen from the latest query()
 * call, so a test can feed the query screen's result back into it.
 */
package com.mividor.phone.activity.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.LineQueryRun;
import com.mividor.phone.activity.linequery.MainActivity;
import com.mividor.phone.vo.service.query.Dev;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** 模糊查询 from 线路查询 lists the devices of a type whose code holds the text (fibre boxes with their pairs and address). */
@RunWith(RobolectricTestRunner.class)
public class EntityQueryActivityTest {

	@AfterClass
	public static void stopServer() {
		// The server is shared by all tests in the class, so it is stopped once, after the last
		// test.
		BackendServer.stop();
	}

	/**
	 * Each query() call overwrites this field, so a test must use it for the earlier query before
	 * it calls query() again.
	 */
	private static MainActivity main;

	/**
	 * The type is a spinner position, not a device type code. This returns as soon as the query is
	 * started, so callers must poll for rows or an alert.
	 */
	private static EntityQueryActivity query(int type, String code) {
		main = LineQueryRun.open();
		main.fuzzyClick(null);
		EntityQueryActivity entity = LineQueryRun.follow(main, EntityQueryActivity.class);
		// the type spinner's selection events clear the code field: choose the type before typing
		Spinner types = (Spinner) entity.findViewById(R.id.query_entity_query_activity_devtype1);
		types.setSelection(type);
		// This waits one second of wall-clock time so the spinner's selection events run before
		// the code is typed. Without the wait they could clear the text set on the next line.
		long settled = System.currentTimeMillis() + 1000;
		LoginRun.until(() -> System.currentTimeMillis() > settled);
		((AutoCompleteTextView) entity.findViewById(R.id.query_entity_query_activity_devval1)).setText(code);
		entity.queryClick(entity.findViewById(R.id.linequery_entity_query_activity_bmbtn));
		return entity;
	}

	@Test
	public void crossBoxesByCodeAndFibreBoxesWithTheirPairs() {
		// In these tests, spinner position 2 lists cross boxes and position 1 (used further down)
		// lists fibre boxes.
		EntityQueryActivity entity = query(2, "JH/GJ");
		// Rows arrive from the server asynchronously, so this polls until the radio group shows
		// any text.
		LoginRun.until(() -> !LineQueryRun.texts(entity.findViewById(R.id.query_entity_query_activity_radio_group)).isEmpty());
		assertEquals("[八一北街光交01(JH/GJ-BY01), 光南路光交01(JH/GJ-GN01)]",
				LineQueryRun.texts(entity.findViewById(R.id.query_entity_query_activity_radio_group)).toString());
		// ticking a row fills the code field of 线路查询; 确定 hands the ticked one back
		((CheckBox) ((RadioGroup) entity.findViewById(R.id.query_entity_query_activity_radio_group)).getChildAt(0)).performClick();
		// Ticking a row starts the main screen with functionFlag 50_02, and that intent carries
		// the ticked code.
		Intent back = LoginRun.nextStarted(entity);
		assertEquals("50_02", back.getStringExtra("functionFlag"));
		MainActivity filled = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		assertEquals("JH/GJ-BY01", LineQueryRun.text(filled, R.id.linequery_main_activity_entity));
		entity.checkClick(null);
		// After checkClick, the result code is 1 and the result carries the ticked row as a
		// serializable Dev under "dev".
		assertEquals(1, shadowOf(entity).getResultCode());
		assertEquals("JH/GJ-BY01", ((Dev) shadowOf(entity).getResultIntent().getSerializableExtra("dev")).getBm());
		// 线路查询 takes the 确定 result into its entity field
		shadowOf(main).receiveResult(entity.getIntent(), shadowOf(entity).getResultCode(), shadowOf(entity).getResultIntent());
		assertEquals("JH/GJ-BY01", LineQueryRun.text(main, R.id.linequery_main_activity_entity));
		// This call replaces main, which is why the result was handed back to the earlier main
		// screen first.
		EntityQueryActivity boxes = query(1, "BY0");
		LoginRun.until(() -> !LineQueryRun.texts(boxes.findViewById(R.id.line_query_devdetailinfo_result_layout)).isEmpty());
		// Each fibre box adds three texts in order: its code, its pair range and its address. Two
		// boxes give six entries.
		assertEquals("[JH/GFXH-BY01, 1-12, 金华市婺城区八一北街100号1幢楼道, JH/GFXH-BY03, 1-8, 金华市婺城区八一北街104号]",
				LineQueryRun.texts(boxes.findViewById(R.id.line_query_devdetailinfo_result_layout)).toString());
	}

	@Test
	public void codeHistoryKeepsACodeThatALongerSavedCodeHolds() throws Exception {
		// The code history file is emptied first, so the expected contents depend only on the two
		// queries below.
		com.mividor.phone.util.FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt", "");
		for (String code : new String[] { "JH/GJ-BY01", "JH/GJ" }) {
			EntityQueryActivity entity = query(2, code);
			LoginRun.until(() -> !LineQueryRun.texts(entity.findViewById(R.id.query_entity_query_activity_radio_group)).isEmpty());
		}
		// The later code comes first and each entry ends with %. "JH/GJ" is kept as its own entry
		// even though the saved "JH/GJ-BY01" contains it.
		assertEquals("JH/GJ%JH/GJ-BY01%", com.mividor.phone.util.FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt"));
	}

	@Test
	public void codeThatFindsNothingIsReported() {
		query(2, "NOSUCH");
		// The alert text is the server's result code, a colon, then its message with the searched
		// code filled in.
		assertEquals("100000: 未找到编码包含NOSUCH的设备", LoginRun.alertMessage());
	}

	@Test
	public void fibreBoxCodeThatFindsNothingIsReported() {
		query(1, "NOSUCH");
		assertEquals("100000: 未找到编码包含NOSUCH的设备", LoginRun.alertMessage());
	}
}
