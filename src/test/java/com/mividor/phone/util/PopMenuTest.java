/*
 * Builds a PopMenu over a plain activity whose only view is a button, shows it under that button,
 * and finds the resulting PopupWindow through the application shadow. The test then clicks the
 * second row and checks that the listener saw position 1 and that its dismiss call closed the
 * popup.
 */
package com.mividor.phone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mividor.phone.R;

import java.util.ArrayList;
import java.util.List;

/** The forum title's drop-down menu lists its items in order and reports the chosen position. */
@RunWith(RobolectricTestRunner.class)
public class PopMenuTest {

	@Test
	public void showsItemsBelowTheTitleAndReportsTheChosenPosition() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button title = new Button(activity);
		activity.setContentView(title);

		// Records each reported position, so the test can check that the listener ran exactly
		// once.
		final List<Integer> chosen = new ArrayList<Integer>();
		final PopMenu popMenu = new PopMenu(activity);
		popMenu.addItems(new String[] { "最新发帖", "我的发帖" });
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chosen.add(position);
				// The listener itself dismisses the menu; the final isShowing assertion depends on
				// this call.
				popMenu.dismiss();
			}
		});
		popMenu.showAsDropDown(title);

		// The popup is not returned by PopMenu, so the latest one shown is taken from the
		// application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("我的发帖", list.getAdapter().getItem(1));

		// A click with a null view and id 1 still passes position 1 to the listener.
		list.performItemClick(null, 1, 1);
		assertEquals(1, chosen.size());
		assertEquals(Integer.valueOf(1), chosen.get(0));
		assertFalse(popup.isShowing());
	}
}
