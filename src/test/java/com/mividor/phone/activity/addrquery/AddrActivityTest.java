/*
 * Opens AddrActivity as the menu would after a real login, searches a keyword, and follows a
 * result into AddrAbilityActivity, its coverage detail through the long-press menu, and the
 * covering device in DzActivity. Further tests check that a tray code starts nothing and leaves no
 * progress dialog, that an address removed on the server after the search is reported, and that a
 * keyword with no match is reported. Each test resets the store through LoginRun.prepare, and
 * server replies are awaited by pumping the main looper through LoginRun.
 */
package com.mividor.phone.activity.addrquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.util.DialogUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/** Address query: keyword search, an address's resource ability, its coverage detail and covering device. */
@RunWith(RobolectricTestRunner.class)
public class AddrActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in as the main menu's user and opens the address query as the 地址查询 menu item does. */
	static AddrActivity openAddrQuery() {
		// prepare resets the store, so every test starts from the same addresses.
		LoginRun.prepare("860000000000001");
		Intent menu = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		// The login's next intent is copied and only its class is changed, so AddrActivity gets
		// the same extras as the menu screen.
		Intent intent = new Intent(menu).setClassName(menu.getComponent().getPackageName(), AddrActivity.class.getName());
		return Robolectric.buildActivity(AddrActivity.class, intent).setup().get();
	}

	/** Searches the keyword and returns the result list once it is filled. */
	static ListView search(AddrActivity addr, String keyword) {
		((TextView) addr.findViewById(R.id.addrquery_addr_activity_fgfw)).setText(keyword);
		// The handler is called directly with a null view; the keyword is taken from the text
		// field set just above.
		addr.searchBtnClick(null);
		ListView list = (ListView) addr.findViewById(R.id.addrquery_addr_activity_listview);
		// A non-null adapter is taken as the sign that the search reply has arrived.
		LoginRun.until(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void searchShowsAbilityThenDetailAndDevice() {
		AddrActivity addr = openAddrQuery();
		ListView list = search(addr, "八一北街");
		// The reset data holds two addresses matching this keyword.
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		Intent abilityIntent = LoginRun.nextStarted(addr);
		assertEquals(AddrAbilityActivity.class.getName(), abilityIntent.getComponent().getClassName());
		// Robolectric records started screens without launching them, so each next screen is built
		// from its recorded intent.
		AddrAbilityActivity ability = Robolectric.buildActivity(AddrAbilityActivity.class, abilityIntent).setup().get();
		TextView resbm = (TextView) ability.findViewById(R.id.addrquery_addr_ability_activity_resbm);
		assertEquals("JH/FXH-BY01", resbm.getText().toString());
		assertEquals("4M", ((TextView) ability.findViewById(R.id.addrquery_addr_ability_activity_ratemin)).getText().toString());
		// For this address the extra layout is visible and shows the second line type.
		assertEquals(View.VISIBLE, ability.findViewById(R.id.addrquery_addr_ability_activity_more_layout).getVisibility());
		assertEquals("FTTH线路", ((TextView) ability.findViewById(R.id.addrquery_addr_ability_activity_linetype_more)).getText().toString());

		// long press → 详情 (third item) opens the coverage detail of that line type
		resbm.performLongClick();
		// The long press shows a list dialog; index 2 is its detail entry.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = (ListView) menu.findViewById(R.id.app_long_click_dialog_listview);
		shadowOf(items).performItemClick(2);
		Intent detailIntent = LoginRun.nextStarted(ability);
		ResCoverDetailActivity detail = Robolectric.buildActivity(ResCoverDetailActivity.class, detailIntent).setup().get();
		assertEquals("JH/FXH-BY01", ((TextView) detail.findViewById(R.id.addrquery_addr_detail_activity_resbm)).getText().toString());
		assertEquals("是", ((TextView) detail.findViewById(R.id.addrquery_addr_detail_activity_ifwide)).getText().toString());
		assertEquals("4/2/0", ((TextView) detail.findViewById(R.id.addrquery_addr_detail_activity_adlsvalsdks)).getText().toString());

		// a click on the device code opens the covering device
		resbm.performClick();
		// A plain click on the same code opens the covering device rather than the detail.
		Intent dz = LoginRun.nextStarted(ability);
		assertEquals(DzActivity.class.getName(), dz.getComponent().getClassName());
		assertEquals("60_01", dz.getStringExtra("functionFlag"));
	}

	@Test
	public void trayCodeClickStartsNothingAndLeavesNoProgress() {
		AddrActivity addr = openAddrQuery();
		ListView list = search(addr, "宾虹路");
		shadowOf(list).performItemClick(0);
		AddrAbilityActivity ability = Robolectric.buildActivity(AddrAbilityActivity.class, LoginRun.nextStarted(addr)).setup().get();
		TextView resbm = (TextView) ability.findViewById(R.id.addrquery_addr_ability_activity_resbm);
		// This keyword's first result has a code ending in a /TP segment.
		assertEquals("JH/GJ-BH01/TP01", resbm.getText().toString());

		// a "/TP" code queries nothing, so no progress dialog may be left blocking the screen
		resbm.performClick();
		assertNull(shadowOf(ability).getNextStartedActivity());
		// DialogUtil.progressDialog is static, so it is checked directly: it must be null or
		// hidden after the click.
		assertTrue(DialogUtil.progressDialog == null || !DialogUtil.progressDialog.isShowing());
	}

	@Test
	public void abilityOfAnAddressTheServerNoLongerKnowsIsReported() {
		AddrActivity addr = openAddrQuery();
		ListView list = search(addr, "八一北街");
		// the first address is withdrawn on the server after the list shows: its ability reply is Result 0
		Store.find("coverAddrs", "Id", "3001").remove("Id");

		// The click comes after the removal, so the ability request asks about an address the
		// server no longer has.
		shadowOf(list).performItemClick(0);
		// Waiting until the static progress dialog is cleared ensures the request has finished
		// before the test checks that no screen started.
		LoginRun.until(() -> DialogUtil.progressDialog == null);
		assertNull(shadowOf(addr).getNextStartedActivity());
		assertTrue(LoginRun.alertMessage().contains("无信息"));
	}

	@Test
	public void keywordThatMatchesNothingIsReported() {
		AddrActivity addr = openAddrQuery();
		((TextView) addr.findViewById(R.id.addrquery_addr_activity_fgfw)).setText("义乌");
		addr.searchBtnClick(null);
		// No list is awaited here; alertMessage waits until the alert for the empty result shows.
		assertTrue(LoginRun.alertMessage().contains("查无地址"));
	}
}
