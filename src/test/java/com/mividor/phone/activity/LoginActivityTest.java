/*
 * Drives the start screen under Robolectric against BackendServer and checks where a login ends:
 * the next screen started, the alert that shows, or the update dialog's fields. Each login test
 * first calls LoginRun.prepare with a phone id, which starts the server, resets Store and sets the
 * device id, then builds LoginActivity and pumps the main looper through LoginRun until an intent
 * or alert appears. Store rows a test adds or changes are written after prepare, because the reset
 * would otherwise discard them. The file also checks a LoadApkService download and the URLs that
 * ServiceCfgManager resolves from the packaged config.
 */
package com.mividor.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.help.PersonInfoActivity;
import com.mividor.phone.cfg.manage.ServiceCfgManager;
import com.mividor.phone.service.ServiceBase;

import com.mividor.phone.activity.login.BindUserActivity;
import com.mividor.phone.activity.login.SignTelIdActivity;
import com.mividor.phone.service.loadfile.LoadApkService;
import com.mividor.phone.vo.service.login.User;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The login jobs from the start screen: version check, then the phone-id login and its four replies. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Each test starts the server through LoginRun.prepare, so it is stopped once here after the
	 * last test rather than after each one.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/**
	 * setup() runs the activity through create, start and resume, which begins the login;
	 * nextStarted then pumps the looper until another screen is started, failing after about 10 s.
	 */
	private Intent login(String telId) {
		LoginRun.prepare(telId);
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		return LoginRun.nextStarted(activity);
	}

	@Test
	public void signedAndBoundPhoneOpensTheMainMenuAsItsUser() {
		Intent next = login("860000000000001");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The user reaches the next screen as a Serializable extra under the key "user"; its
		// fields must match the backend's user for this phone.
		User user = (User) next.getSerializableExtra("user");
		assertEquals("zhangsan", user.getLoginName());
		assertEquals("0", user.getDbRole());
		assertEquals("13800000001", user.getTelNum());
	}

	@Test
	public void phoneIdleForOverAMonthIsToldToRegisterAgain() {
		LoginRun.prepare("860000000000004");
		// Only the alert is awaited here; no next screen is expected.
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertEquals("您已超过一个月未登录该系统，需重新注册后才可使用！", LoginRun.alertMessage());
	}

	@Test
	public void newerVersionOffersTheUpdate() {
		LoginRun.prepare("860000000000001");
		// A release whose version is newer than the one shown as old makes the start screen stop
		// at the update dialog instead of moving on.
		Store.insert("appRelease", "userVersion", "USER_MAINTENANCE", "version", "IRES_VERSION_3.2.0", "notes", "新增割接管控",
				"apkSize", "600000");
		Robolectric.buildActivity(LoginActivity.class).setup();
		AlertDialog dialog = LoginRun.alert();
		// text() reads the dialog's custom views by id; the new version and notes must match the
		// inserted row.
		assertEquals("IRES_VERSION_3.1.3", text(dialog, R.id.login_new_version_content_alert_old_version));
		assertEquals("IRES_VERSION_3.2.0", text(dialog, R.id.login_new_version_content_alert_new_version));
		assertEquals("新增割接管控", text(dialog, R.id.login_new_version_content_alert_content));
	}

	/** A download of release 3.2.0 into apkPath, as GetApkBySdkVersionActivityMessage asks for it. */
	static LoadApkService updateDownload(String apkPath) {
		// Uses the same data as newerVersionOffersTheUpdate, so the server has release 3.2.0 to
		// send.
		LoginRun.prepare("860000000000001");
		Store.insert("appRelease", "userVersion", "USER_MAINTENANCE", "version", "IRES_VERSION_3.2.0", "notes", "新增割接管控",
				"apkSize", "600000");
		// LoadApkService needs an ActivityBase to run in; PersonInfoActivity is built only to host
		// it, with no login.
		ActivityBase screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		// The target path may be null; updateDownloadWithNoFileToSaveIntoFails uses exactly that
		// case. Nothing is sent until the caller invokes call().
		LoadApkService service = new LoadApkService(screen, 10100106, apkPath);
		service.setParamMap("className", "com.mividor.service.ires.servlet.version.GetApkByPhoneVersionServlet");
		service.setParamMap("userVersion", "USER_MAINTENANCE");
		return service;
	}

	@Test
	public void updateDownloadSavesTheWholePackage() throws Exception {
		// createTempFile gives the download a real, empty file, so the zip check below can pass
		// only on bytes the download wrote.
		File target = File.createTempFile("update", ".apk");
		LoadApkService service = updateDownload(target.getPath());
		// The assertions right after rely on call() having finished writing the file before it
		// returns.
		assertTrue(service.call());
		assertEquals("true", service.getResult());
		// Opening the file as a zip shows the whole package arrived, and the release.txt entry
		// must start with the new version.
		try (ZipFile apk = new ZipFile(target)) {
			assertTrue(new String(apk.getInputStream(apk.getEntry("release.txt")).readAllBytes(), "UTF-8").startsWith("IRES_VERSION_3.2.0"));
		}
	}

	@Test
	public void updateDownloadWithNoFileToSaveIntoFails() throws Exception {
		LoadApkService service = updateDownload(null);
		// With nowhere to write, call() must return false; an exception would fail the test
		// instead.
		assertFalse(service.call());
	}

	@Test
	public void unreachableServerEndsTheLoginWithItsMessage() {
		LoginRun.prepare("860000000000001");
		// Stopped after prepare has started it, so the login's request finds no server; the next
		// prepare starts it again.
		BackendServer.stop();
		Robolectric.buildActivity(LoginActivity.class).setup();
		// The message carries the error code before its text; the title is read from the same
		// alert's shadow.
		assertEquals("104003: 服务器响应超时，请等待！", LoginRun.alertMessage());
		assertEquals("当前网络不稳定或其他原因，请重新登陆！", shadowOf(LoginRun.alert()).getTitle().toString());
	}

	@Test
	public void serviceCfgSendsEveryServiceToTheBackendForTheDefaultArea() throws Exception {
		String xml = new String(RuntimeEnvironment.getApplication().getAssets().open("cfg/service_cfg.xml").readAllBytes(), "UTF-8");
		// A new User's default area selects the config section; the result goes into the static
		// ServiceBase.areaServiceCfg before any lookup below.
		ServiceBase.areaServiceCfg = ServiceCfgManager.createAreaServiceCfg(xml, new User().getUserArea());
		// Building the expected URL from the configured port keeps the check valid whatever port
		// the server uses.
		String url = "http://127.0.0.1:" + BackendServer.configuredPort() + "/ires/service";
		assertEquals(url, ServiceCfgManager.queryServiceCfg(10100105).getUrl());
		assertEquals(url, ServiceCfgManager.queryServiceCfg(10160101).getUrl());
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void unsignedPhoneGoesToSigning() {
		assertEquals(SignTelIdActivity.class.getName(), login("860000000000009").getComponent().getClassName());
	}

	@Test
	public void userWithoutPhoneNumberStillOpensTheMainMenu() {
		LoginRun.prepare("860000000000005");
		// The phone number is blanked after the reset and before the activity is built, so the
		// login reads this user without one; it must come through as an empty string.
		Store.find("users", "loginName", "lisi").put("telNum", "");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		User user = (User) LoginRun.nextStarted(activity).getSerializableExtra("user");
		assertEquals("lisi", user.getLoginName());
		assertEquals("", user.getTelNum());
	}

	@Test
	public void unboundPhoneGoesToBinding() {
		assertEquals(BindUserActivity.class.getName(), login("860000000000002").getComponent().getClassName());
	}
}
