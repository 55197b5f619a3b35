package com.mividor.phone.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mividor.phone.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/** What the login tests share: the backend stand-in with fresh data, a phone id, and waiting for the UI. */
public final class LoginRun {

	/** Starts the backend stand-in, returns its store to the data files and gives the host this phone id. */
	public static void prepare(String telId) {
		BackendServer.start();
		Store.reset();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(telId);
	}

	/** Runs the main looper (delayed posts included) until the condition holds, for at most 10 s. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the screen");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.yield();
		}
	}

	/** Runs the looper until the activity starts another screen, and returns that intent. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Runs the looper until an alert dialog (not a progress dialog) shows, and returns it. */
	public static AlertDialog alert() {
		until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Runs the looper until an alert dialog with a message shows, and returns the message. */
	public static String alertMessage() {
		until(() -> {
			AlertDialog d = alert();
			return d.isShowing() && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0;
		});
		return shadowOf(alert()).getMessage().toString();
	}

	/** The labels of the menu that shows (texts of the visible menu layout, in order). */
	public static List<String> menuLabels(MainActivity main) {
		ViewGroup circle = (ViewGroup) main.findViewById(R.id.main_activity_default_menu_relative_layout);
		ViewGroup classic = (ViewGroup) main.findViewById(R.id.main_activity_classics_menu_relative_layout);
		List<String> labels = new ArrayList<String>();
		collectTexts(circle.getVisibility() == View.VISIBLE ? circle : classic, labels);
		return labels;
	}

	private static void collectTexts(View view, List<String> labels) {
		if (view instanceof TextView && !(view instanceof Button)) {
			labels.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), labels);
			}
		}
	}

	private LoginRun() {
	}
}
