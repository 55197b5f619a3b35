/*
 * Tests the resource cover screens against a local backend server: listing a device's covers,
 * opening one cover's capacity rows, and adding a new cover through address pickers. Each test
 * logs in through loggedIn(), then starts the cover calls directly as ActivityThread runs with a
 * handler and a message on the main screen. It follows each started intent by building the next
 * activity from it. Picker dialogs are driven through pick(), which always acts on the latest
 * alert dialog.
 */
package com.mividor.phone.activity.rescover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.handler.rescover.AddCoverFirstAddrActivityHandler;
import com.mividor.phone.handler.rescover.CoverListActivityHandler;
import com.mividor.phone.message.rescover.AddCoverFirstAddrActivityMessage;
import com.mividor.phone.message.rescover.CoverListActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.vo.rescover.TeNetResCover;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/**
 * Resource cover. The device screen offers 查询覆盖 / 增加覆盖 only when the area literal is
 * "578", so the test makes those menu items' calls (message, handler and thread as
 * DzActivity's listeners build them) from the screen the user is on after login.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverListActivityTest {

	@AfterClass
	public static void stopServer() {
		// The backend server is shared by every test, so it is stopped once, after all of them.
		BackendServer.stop();
	}

	/**
	 * This logs in with the given device identifier, captures the intent the login screen starts,
	 * and builds the main screen from that intent so it carries the login's extras.
	 */
	static MainActivity loggedIn() {
		LoginRun.prepare("860000000000001");
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
	}

	/**
	 * This acts on whatever alert is latest, so the caller must have just opened a picker. The row
	 * is a position in that dialog's list.
	 */
	static void pick(int row) {
		AlertDialog dialog = LoginRun.alert();
		ListView items = (ListView) dialog.findViewById(R.id.linequery_sn_dz_cover_listview);
		shadowOf(items).performItemClick(row);
	}

	@Test
	public void coversOfADeviceThenAnAbility() {
		MainActivity main = loggedIn();
		// 查询覆盖 of the DP JH/FXH-BY11 (id 9014)
		new ActivityThread(main, new CoverListActivityHandler(main, "JH/FXH-BY11"), new CoverListActivityMessage("9014", "1")).start();
		// The handler starts the cover list screen, and the covers travel in this intent under
		// "covers".
		Intent toList = LoginRun.nextStarted(main);
		CoverListActivity list = Robolectric.buildActivity(CoverListActivity.class, toList).setup().get();
		ListView covers = (ListView) list.findViewById(R.id.linequery_sn_dz_cover_listview);
		assertEquals(2, covers.getAdapter().getCount());
		// List rows exist as child views only after populateItems, so getChildAt depends on this
		// call.
		shadowOf(covers).populateItems();
		assertEquals("金华市婺城区八一北街100号1幢(JH/JX-WC)", ((TextView) covers.getChildAt(1)).getText().toString());
		// each cover keeps the reply's resource type (NETRESTYPE) apart from the device code (NETRESCode)
		TeNetResCover cover = (TeNetResCover) ((List<?>) toList.getSerializableExtra("covers")).get(1);
		assertEquals("1", cover.getNetResType());
		assertEquals("9014", cover.getNetResCode());

		// Clicking a cover starts the capacity screen for it. That screen shows the cover's
		// address line as its title.
		shadowOf(covers).performItemClick(1);
		Intent toAbility = LoginRun.nextStarted(list);
		ResourceCapacityActivity ability = Robolectric.buildActivity(ResourceCapacityActivity.class, toAbility).setup().get();
		assertEquals("金华市婺城区八一北街100号1幢(JH/JX-WC)", ((TextView) ability.findViewById(R.id.rescover_fgfw_textview)).getText().toString());
		ListView rows = (ListView) ability.findViewById(R.id.rescover_ability_listview);
		// Here the capacity list for this cover has six rows. Row 0 names the device, and row 1
		// names the exchange with its code.
		assertEquals(6, rows.getAdapter().getCount());
		shadowOf(rows).populateItems();
		assertEquals("JH/FXH-BY11", ((TextView) rows.getChildAt(0).findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline2)).getText().toString());
		assertEquals("婺城局(JH/JX-WC)", ((TextView) rows.getChildAt(1).findViewById(R.id.linequery_sn_dz_activity_px_res_item_pairline2)).getText().toString());
	}

	@Test
	public void addACoverByPickingAddresses() {
		MainActivity main = loggedIn();
		// 增加覆盖: the first page of first-level addresses, then the add screen
		new ActivityThread(main, new AddCoverFirstAddrActivityHandler(main, "1", "JH/FXH-BY11", "9014"), new AddCoverFirstAddrActivityMessage(1, 100)).start();
		Intent toAdd = LoginRun.nextStarted(main);
		AddCoverActivity add = Robolectric.buildActivity(AddCoverActivity.class, toAdd).setup().get();

		// the fourth level is required
		add.findViewById(R.id.surebutton).performClick();
		assertTrue(LoginRun.alertMessage().contains("请至少选择四级地址"));
		// The alert is dismissed so that the next LoginRun.alert() finds the picker, not this
		// message.
		LoginRun.alert().dismiss();

		// Each level button opens a picker dialog for that level. The picks go from the first
		// level to the fourth, each after the level above it is set.
		add.findViewById(R.id.yijibutton).performClick();
		pick(0); // 金华市 (of 2)
		add.findViewById(R.id.erjibutton).performClick();
		pick(0); // 婺城区
		add.findViewById(R.id.sanjibutton).performClick();
		pick(0); // 八一北街
		add.findViewById(R.id.sijibutton).performClick();
		// Row 1 of the three fourth-level entries is 102号, and the screen copies it into the
		// fourth-level field.
		pick(1); // 102号 (of 3)
		assertEquals("102号", ((TextView) add.findViewById(R.id.sijidizhi)).getText().toString());
		((TextView) add.findViewById(R.id.wujidizhi)).setText("3幢");
		// onEquipType opens a picker, and row 4 is taken as FTTH.
		add.onEquipType(null);
		pick(4); // FTTH
		add.findViewById(R.id.surebutton).performClick();
		// The add runs asynchronously, so the test waits until the screen finishes before it reads
		// the result code.
		LoginRun.until(() -> add.isFinishing());
		assertEquals(AddCoverActivity.RESULTCODE_ADDCOVER_SUCCESS, shadowOf(add).getResultCode());

		// the new cover is listed for the device
		new ActivityThread(main, new CoverListActivityHandler(main, "JH/FXH-BY11"), new CoverListActivityMessage("9014", "1")).start();
		CoverListActivity list = Robolectric.buildActivity(CoverListActivity.class, LoginRun.nextStarted(main)).setup().get();
		ListView covers = (ListView) list.findViewById(R.id.linequery_sn_dz_cover_listview);
		assertEquals(3, covers.getAdapter().getCount());
		shadowOf(covers).populateItems();
		assertEquals("金华市婺城区八一北街102号3幢(JH/JX-WC)", ((TextView) covers.getChildAt(2)).getText().toString());
	}
}
