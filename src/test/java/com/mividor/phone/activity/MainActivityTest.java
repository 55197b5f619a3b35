/*
 * Logs in through LoginActivity and builds MainActivity from the very intent the login started, so
 * the menu gets the same user extra a real login passes. The tests read the visible menu's labels,
 * click each entry by its view id and check the screen it starts, check that a read-only user is
 * refused one entry, and follow the help button into PersonInfoActivity.
 */
package com.mividor.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.help.PersonInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The main menu reached by logging in: its entries from menu_cfg.xml, what they open, the help button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in with the phone and opens the main menu as the login starts it. */
	static MainActivity loginToMenu(String telId) {
		LoginRun.prepare(telId);
		// The login's next intent is passed on unchanged, so MainActivity receives the user the
		// login chose for this phone.
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
	}

	@Test
	public void menuShowsTheEntriesOfMenuCfg() {
		MainActivity main = loginToMenu("860000000000001");
		// Labels come from whichever menu layout is visible, in child order; comparing the whole
		// list checks both order and count.
		assertEquals("[线路查询, 更改纤, 地图定位, 地址查询, 日志查询, 割接管控]", LoginRun.menuLabels(main).toString());
	}

	@Test
	public void menuEntriesOpenTheirScreens() {
		MainActivity main = loginToMenu("860000000000001");
		// View ids and expected screen classes are paired by index, so both arrays must keep the
		// same length and order.
		int[] anids = { 10110000, 10140000, 10100000, 10130000, 10120000, 10210000 };
		String[] screens = { "linequery.MainActivity", "changefiber.MainActivity", "map.MapActivity", "addrquery.AddrActivity",
				"log.MainActivity", "cutovercontrol.CutoverControlMainActivity" };
		for (int i = 0; i < anids.length; i++) {
			// getNextStartedActivity removes the intent it returns, so each iteration sees only
			// the screen its own click started.
			main.findViewById(anids[i]).performClick();
			assertEquals("com.mividor.phone.activity." + screens[i],
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void readOnlyUserIsRefusedTheChangeFibreMenu() {
		MainActivity main = loginToMenu("860000000000005");
		main.findViewById(10140000).performClick();
		assertEquals("只读用户无权限做更改纤！", LoginRun.alertMessage());
		// A null next intent shows that the refused click queued no screen.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void helpButtonShowsTheAccount() {
		MainActivity main = loginToMenu("860000000000001");
		main.findViewById(R.id.help).performClick();
		Intent toHelp = shadowOf(main).getNextStartedActivity();
		// Robolectric only records started intents, so the help screen is built from the recorded
		// one.
		PersonInfoActivity help = Robolectric.buildActivity(PersonInfoActivity.class, toHelp).setup().get();
		ListView list = (ListView) help.findViewById(R.id.help_person_info_listview);
		List<String> rows = new ArrayList<String>();
		// Each adapter item is turned into a string; the expected text follows the order in which
		// each item prints its entries.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		assertEquals("[{value=zhangsan, key=登录名:}, {value=张三, key=用户名:}, {value=13800000001, key=移动电话:}, "
				+ "{value=860000000000001, key=设备信息:}]", rows.toString());
	}
}
