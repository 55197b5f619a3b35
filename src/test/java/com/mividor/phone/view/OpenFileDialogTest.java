/*
 * Creates a real folder and file under Robolectric's external storage directory, opens
 * OpenFileDialog's dialog, and clicks entries in its FileSelectView by name. Clicking the folder
 * is expected to show its contents. Clicking the file is expected to put its path under "path" in
 * the callback's bundle and close the dialog. find and indexOf look up the list and its rows at
 * run time, so the test depends neither on row positions nor on the layout.
 */
package com.mividor.phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The attachment chooser walks into a folder and hands back the chosen file's path. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileDialogTest {

	@Test
	public void entersAFolderAndReturnsTheChosenFilePath() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "docs");
		// If the folder or file already exists, mkdirs and createNewFile leave it in place and the
		// test goes on.
		folder.mkdirs();
		File doc = new File(folder, "plan.doc");
		doc.createNewFile();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> paths = new ArrayList<String>();

		AlertDialog dialog = (AlertDialog) OpenFileDialog.createDialog(1, activity, "打开文件",
				new OpenFileDialog.CallbackBundle() {
					public void callback(Bundle bundle) {
						paths.add(bundle.getString("path"));
					}
				}, null, new HashMap<String, Integer>());
		dialog.show();
		// The whole window's view tree is searched, starting at the decor view, for the list.
		ListView list = find((ViewGroup) dialog.getWindow().getDecorView());

		// The file's index is looked up only after the folder click, because by then the list
		// shows the folder's contents.
		list.performItemClick(null, indexOf(list, "docs"), 0);
		list.performItemClick(null, indexOf(list, "plan.doc"), 0);

		assertEquals(1, paths.size());
		assertEquals(doc.getPath(), paths.get(0));
		assertFalse(dialog.isShowing());
	}

	/**
	 * Searches depth-first and returns the first FileSelectView found, or null if the tree has
	 * none.
	 */
	private static ListView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof OpenFileDialog.FileSelectView) {
				return (ListView) child;
			}
			if (child instanceof ViewGroup) {
				ListView found = find((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a map whose "name" entry holds the listed file or folder name.
			if (name.equals(((Map<String, Object>) list.getAdapter().getItem(i)).get("name"))) {
				return i;
			}
		}
		// Throws an AssertionError so that a missing entry fails the test and names the entry.
		throw new AssertionError(name + " not listed");
	}
}
