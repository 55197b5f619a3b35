/*
 * Robolectric test for the file library, reached from the log menu. The test checks the ordering
 * rule for the function choices, then picks a main function, a sub-function and a file type
 * through the latest dialog. It opens a PDF, which is downloaded to external storage and handed to
 * a viewer intent while the view count rises, then picks a video, which is cached to disk by the
 * play screen.
 */
package com.mividor.phone.activity.downloadfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.log.LogActivityTest;
import com.mividor.phone.activity.log.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;
import backend.Store;

/** The file library: categories, file list, a PDF downloaded and handed to a viewer, a video streamed. */
@RunWith(RobolectricTestRunner.class)
public class GetFileListActivityTest {

	@AfterClass
	public static void stopServer() {
		// Runs once, after all tests in the class.
		BackendServer.stop();
	}

	private static void choose(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks an item in the list of whichever dialog was shown last, so it must be called
		// right after the dialog-opening click.
		shadowOf((ListView) dialog.findViewById(R.id.app_long_click_dialog_listview)).performItemClick(item);
	}

	@Test
	public void chooseListOpenPdfAndPlayVideo() throws Exception {
		// External storage is marked as mounted so that downloads can be written under the
		// external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity log = LogActivityTest.openLogMenu();
		log.downloadfileClick(null);
		Intent intent = LoginRun.nextStarted(log);
		GetFileListActivity files = Robolectric.buildActivity(GetFileListActivity.class, intent).setup().get();

		files.minorFuncClick(null);
		// Picking a sub-function before a main function is refused with an alert.
		assertEquals("请先选择主功能！", LoginRun.alertMessage());
		files.majorFuncClick(null);
		choose(0);
		files.minorFuncClick(null);
		choose(0);
		files.fileTypeClick(null);
		// File type item 1 is the PDF type. Item 0, picked later, is the video type.
		choose(1);
		assertEquals("号码查询", ((TextView) files.findViewById(R.id.downloadfile_main_activity_minor_func)).getText().toString());
		files.queryClick(null);
		LinearLayout list = (LinearLayout) files.findViewById(R.id.download_file_list_layout);
		// Three children are expected once the query returns: child 1 is the file and child 2 its
		// view count.
		LoginRun.until(() -> list.getChildCount() == 3);
		TextView count = (TextView) list.getChildAt(2);
		assertEquals(" 浏览次数：12", count.getText().toString());

		((ViewGroup) list.getChildAt(1)).performClick();
		// The click raises the count from 12 to 13 both on screen and in Store record 31.
		assertEquals(" 浏览次数：13", count.getText().toString());
		assertEquals("13", Store.find("libraryFiles", "ID0", "31").str("SCANCOUNT"));
		Intent viewer = LoginRun.nextStarted(files);
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		File pdf = new File(Environment.getExternalStorageDirectory(), "MiviDor/help/pdf/number_query_guide.pdf");
		assertEquals(pdf.getPath(), viewer.getData().getPath());
		// ISO-8859-1 maps each byte to one char, so the raw file header can be compared as text.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));

		files.fileTypeClick(null);
		choose(0);
		files.queryClick(null);
		// The list already has three children from the PDF query, so the test also waits for the
		// count text to end with "7", which shows the video result has replaced it.
		LoginRun.until(() -> list.getChildCount() == 3 && ((TextView) list.getChildAt(2)).getText().toString().endsWith("7"));
		list.getChildAt(1).performClick();
		Intent play = LoginRun.nextStarted(files);
		assertEquals("33", play.getStringExtra("id0"));
		PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
		File mp4 = new File(Environment.getExternalStorageDirectory(), "MiviDor/help/video/number_query.mp4");
		// The play screen writes the video to this path, and the test waits until all 1100000
		// bytes are on disk before reading the cache status.
		LoginRun.until(() -> mp4.length() == 1100000);
		assertTrue(((TextView) video.findViewById(R.id.help_play_video_activity_textview)).getText().toString().startsWith("已缓存"));
	}
}
