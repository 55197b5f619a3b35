/*
 * Builds the area selection screen from intents assembled in the test, with the extras a caller
 * would set, and reads the list in the dialog it shows. The first test checks the offered area
 * names and their order. The second, for a registered and bound phone, picks the first area and
 * checks that the main menu receives the user as filled in by the backend.
 */
package com.mividor.phone.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.vo.service.login.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The area list, opened with the extras LoginActivity.getAreaCur gives it. */
@RunWith(RobolectricTestRunner.class)
public class SelectZqyActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void listsTheAreasToChooseFrom() {
		// This intent has no user extra, only the message, the title and the phone id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectZqyActivity.class);
		intent.putExtra("message", "该用户首次注册，请先选择当前用户所属的区域！");
		intent.putExtra("title", "区域列表");
		intent.putExtra("telId", "860000000000009");
		Robolectric.buildActivity(SelectZqyActivity.class, intent).setup();
		AlertDialog dialog = LoginRun.alert();
		ListView list = (ListView) dialog.findViewById(R.id.app_long_click_dialog_listview);
		List<String> areas = new ArrayList<String>();
		// Each adapter item is a DialogLongClickItem, and its action name is the area shown. Names
		// are collected in adapter order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			areas.add(((DialogLongClickItem) list.getAdapter().getItem(i)).getActionName());
		}
		assertEquals("[衢州, 湖州, 嘉兴, 宁波, 绍兴, 台州, 温州, 丽水, 舟山]", areas.toString());
	}

	@Test
	public void choosingAnAreaAsARegisteredBoundPhoneOpensTheMainMenuWithTheUser() {
		// The user object sent carries only the phone id. The name, display name and mobile
		// asserted below come back from the server.
		LoginRun.prepare("860000000000001");
		User user = new User();
		user.setTelId("860000000000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectZqyActivity.class);
		intent.putExtra("user", user);
		SelectZqyActivity select = Robolectric.buildActivity(SelectZqyActivity.class, intent).setup().get();
		// Clicking position 0 chooses the first area in the list.
		shadowOf((ListView) LoginRun.alert().findViewById(R.id.app_long_click_dialog_listview)).performItemClick(0);
		Intent next = LoginRun.nextStarted(select);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		User chosen = (User) next.getSerializableExtra("user");
		assertEquals("zhangsan", chosen.getLoginName());
		assertEquals("张三", chosen.getUsername());
		assertEquals("13800000001", chosen.getMobile());
	}
}
