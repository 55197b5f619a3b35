package com.mividor.phone.activity.linequery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the line query tests share: logging in, opening 线路查询 from the main menu, following started screens. */
public final class LineQueryRun {

	/** Logs in as zhangsan (fresh stand-in data), opens the menu's 线路查询 entry and returns that screen. */
	public static MainActivity open() {
		LoginRun.prepare("860000000000001");
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		com.mividor.phone.activity.MainActivity main = Robolectric
				.buildActivity(com.mividor.phone.activity.MainActivity.class, toMain).setup().get();
		main.findViewById(10110000).performClick();
		return Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Waits for the screen the activity starts next and starts it as the intent says. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = LoginRun.nextStarted(from);
		if (!expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** The texts of the rows of a list, as its adapter draws them. */
	public static List<String> rows(android.widget.ListView list) {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			r.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		}
		return r;
	}

	/** Long-presses the view and chooses the item with this label in the menu that opens. */
	public static void choose(View view, String label) {
		view.performLongClick();
		android.app.AlertDialog menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		android.widget.ListView items = (android.widget.ListView) menu.findViewById(com.mividor.phone.R.id.app_long_click_dialog_listview);
		int at = rows(items).indexOf(label);
		if (at < 0) {
			throw new AssertionError("no menu item " + label + " in " + rows(items));
		}
		items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
	}

	/** The text of a TextView. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the TextViews in a view, in order. */
	public static List<String> texts(View view) {
		List<String> r = new ArrayList<String>();
		collect(view, r);
		return r;
	}

	private static void collect(View view, List<String> r) {
		if (view instanceof TextView) {
			if (view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
				r.add(((TextView) view).getText().toString());
			}
		} else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), r);
			}
		}
	}

	private LineQueryRun() {
	}
}
