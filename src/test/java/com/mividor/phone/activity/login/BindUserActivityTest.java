/*
 * For a phone the backend holds as signed but unbound, the login starts the bind screen, which
 * shows a dialog for login name and password. submit fills that dialog and presses its positive
 * button. A right password starts the main menu with the user extra and records both the binding
 * and a login log in the Store. A wrong one shows a message, clears the password and starts
 * nothing.
 */
package com.mividor.phone.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.vo.service.login.User;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** A signed but unbound phone is bound to an account by login name and password (10100104, +10160101). */
@RunWith(RobolectricTestRunner.class)
public class BindUserActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	private BindUserActivity openBinding() {
		// This phone id is held as signed and unbound, so the first screen the login starts is the
		// bind screen.
		LoginRun.prepare("860000000000002");
		Intent toBind = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return Robolectric.buildActivity(BindUserActivity.class, toBind).setup().get();
	}

	private static AlertDialog submit(String loginName, String password) {
		// The dialog read here is the one the bind screen shows during setup, so openBinding must
		// run first.
		AlertDialog dialog = LoginRun.alert();
		((EditText) dialog.findViewById(R.id.login_bind_user_dialog_loginname)).setText(loginName);
		((EditText) dialog.findViewById(R.id.login_bind_user_dialog_password)).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	@Test
	public void rightPasswordBindsThePhoneLogsTheLoginAndOpensTheMainMenu() {
		BindUserActivity bind = openBinding();
		submit("lisi", "ls2012");
		Intent next = LoginRun.nextStarted(bind);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		User user = (User) next.getSerializableExtra("user");
		assertEquals("1002", user.getUserId());
		assertEquals("1", user.getDbRole());
		assertEquals("lisi", Store.find("phones", "telId", "860000000000002").str("loginName"));
		// Exactly one login log must match the phone, the account and the department.
		assertEquals(1, Store.where("loginLogs", "telId", "860000000000002", "loginName", "lisi", "department", "金华分公司客户服务部").size());
	}

	@Test
	public void wrongPasswordIsRefusedAndTheFormShowsAgain() {
		BindUserActivity bind = openBinding();
		AlertDialog dialog = submit("lisi", "wrong");
		TextView message = (TextView) dialog.findViewById(R.id.login_bind_user_dialog_message);
		// The message is set after the server replies, so the test waits until it is non-empty.
		LoginRun.until(() -> message.getText().length() > 0);
		assertEquals("账号或密码错误！", message.getText().toString());
		assertEquals("", ((EditText) dialog.findViewById(R.id.login_bind_user_dialog_password)).getText().toString());
		// The main looper is run a further second so that any delayed screen start would already
		// have happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(bind).getNextStartedActivity());
		// An empty login name in the Store shows that the refused attempt stored no binding.
		assertEquals("", Store.find("phones", "telId", "860000000000002").str("loginName"));
	}
}
