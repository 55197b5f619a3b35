/*
 * Drives the forum screens end to end against the local backend server, whose Store rows give the
 * expected texts and file bytes. openForum logs in through LoginActivity with a cfg that names the
 * forum as the next screen. Each later screen is reached by reading the intent its predecessor
 * started and building that activity from it. Two tests cover the notice board with an attachment
 * download and a post with a photo, a reply and a sub-reply. Others press the submit buttons of
 * the older reply and publish screens and walk through the older forum.
 */
package com.mividor.phone.activity.Bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.BbsMainActivity;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.log.bbs.BbsAddReplyActivity;
import com.mividor.phone.activity.log.bbs.BbsAddSubReplyActivity;
import com.mividor.phone.activity.log.bbs.BbsAddSubjectActivity;
import com.mividor.phone.activity.log.bbs.BbsNoticeActivity;
import com.mividor.phone.activity.log.bbs.BbsQuerySubJectMainActivity;
import com.mividor.phone.activity.log.bbs.BbsQuerySubjectDetailActivity;
import com.mividor.phone.cfg.Cfg;
import com.mividor.phone.vo.service.log.bbs.BbsTeReplyInfo;
import com.mividor.phone.vo.service.login.User;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;
import backend.Store;

/** The new forum that another system opens through LoginActivity's cfg, and the older forum screens. */
@RunWith(RobolectricTestRunner.class)
public class BbsForumTest {

	/**
	 * Stops the backend once, after every test in this class has run.
	 */
	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Another system starts LoginActivity with its cfg (main activity = the forum) and its user. */
	static com.mividor.phone.activity.log.bbs.BbsMainActivity openForum(String mobile) {
		LoginRun.prepare("860000000000005");
		// Mounted external storage is needed because the download and the photo paths below sit
		// under the external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Cfg cfg = new Cfg();
		cfg.setFrom("S_UPER_GIS_M_ARKET");
		cfg.setArea("579");
		// LoginActivity is expected to start the class named here after login; nextStarted returns
		// that intent.
		cfg.setMainActivity("com.mividor.phone.activity.log.bbs.BbsMainActivity");
		User user = new User();
		user.setLoginName("lisi");
		user.setUsername("李四");
		user.setMobile(mobile);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("cfg", cfg).putExtra("user", user);
		Intent forum = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class, start).setup().get());
		// Built from the intent LoginActivity started, so the forum receives the cfg and user
		// extras passed on through login.
		return Robolectric.buildActivity(com.mividor.phone.activity.log.bbs.BbsMainActivity.class, forum).setup().get();
	}

	/**
	 * Checks the class of the next started activity before building it, so a wrong navigation
	 * fails here instead of later.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = LoginRun.nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Casts the found view to TextView; a missing id or another view type throws instead of
	 * returning text.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void noticeBoardSubjectAndAttachmentDownload() throws Exception {
		com.mividor.phone.activity.log.bbs.BbsMainActivity main = openForum("13800000002");
		assertEquals("本周六晚资源系统升级，期间暂停更改纤。", text(main.getWindow().getDecorView(), R.id.login_bbs_activity_ires_text));

		main.azyOnClick(null);
		BbsQuerySubJectMainActivity board = next(main, BbsQuerySubJectMainActivity.class);
		ListView subjects = (ListView) board.findViewById(R.id.bbs_all_listview);
		// The Store holds two subjects, and position 1 is the one titled below.
		assertEquals(2, subjects.getAdapter().getCount());
		View subject = subjects.getAdapter().getView(1, null, subjects);
		assertEquals("光交箱整治规范", text(subject, R.id.bbs_list_title));

		subject.performClick();
		Intent detailIntent = LoginRun.nextStarted(board);
		// The detail intent carries the floors as a list of lists of replies.
		List<List<BbsTeReplyInfo>> floors = (List<List<BbsTeReplyInfo>>) detailIntent.getSerializableExtra("teReplyInfoList");
		assertEquals(2, floors.size());
		// Index 1 twice is the second entry of the second floor.
		assertEquals("分局统一配发。", floors.get(1).get(1).getContent());
		BbsQuerySubjectDetailActivity detail = Robolectric.buildActivity(BbsQuerySubjectDetailActivity.class, detailIntent).setup().get();
		ListView replies = (ListView) detail.findViewById(R.id.bbs_detail_listview);
		View own = replies.getAdapter().getView(0, null, replies);
		assertEquals("整治规范.txt", text(own, R.id.bbs_detail_file_title));
		own.findViewById(R.id.bbs_detail_file_down).performClick();
		// The download is saved under a prefix in brackets followed by the attachment's own name.
		File saved = new File(Environment.getExternalStorageDirectory(), "mividor/loveres/bbs/download/(-1351929600000-)整治规范.txt");
		byte[] expected = Base64.getDecoder().decode(Store.find("bbsFiles", "ownerId", "501").str("base64"));
		// The download finishes on another thread. until waits for the file to reach the expected
		// length before the contents are compared.
		LoginRun.until(() -> saved.length() == expected.length);
		assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));

		// The notice screen is built by hand from the forum's own intent plus the notice object
		// the forum holds.
		Intent notice = new Intent(main.getIntent()).setClassName(main.getPackageName(), BbsNoticeActivity.class.getName());
		BbsNoticeActivity noticeScreen = Robolectric.buildActivity(BbsNoticeActivity.class,
				notice.putExtra("teIresNotice", main.getIresNotice())).setup().get();
		assertEquals("本周六晚资源系统升级，期间暂停更改纤。", text(noticeScreen.getWindow().getDecorView(), R.id.bbs_notice_detail_text));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void postWithPhotoThenReplyAndSubReply() throws Exception {
		// A null mobile is passed through to the user to show that posting does not need it.
		com.mividor.phone.activity.log.bbs.BbsMainActivity main = openForum(null);
		main.azyOnClick(null);
		BbsQuerySubJectMainActivity board = next(main, BbsQuerySubJectMainActivity.class);
		board.findViewById(R.id.bbs_left_btn).performClick();
		BbsAddSubjectActivity post = next(board, BbsAddSubjectActivity.class);
		((TextView) post.findViewById(R.id.bbs_addsubject_titleedit)).setText("光交箱门锁损坏");
		post.findViewById(R.id.bbs_left_btn).performClick();
		// Submitting with a title but no content only shows this alert and starts no screen.
		assertEquals("未输入发帖内容！", LoginRun.alertMessage());

		// a photo from the phone: the chooser's result is written where the code asked for it
		post.findViewById(R.id.photo).performClick();
		PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Clicks the second entry of the popup's list.
		shadowOf((ListView) choose.getContentView().findViewById(R.id.listView)).performItemClick(1);
		ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
		// The test writes the picture here itself before returning the result. The result says
		// return-data is false, so the code reads the image from this file.
		File picked = new File(Environment.getExternalStorageDirectory(), "mividor/loveres/bbs/images/temp.jpg");
		Files.write(picked.toPath(), Base64.getDecoder().decode(Store.find("bbsFiles", "fileType", "photo").str("base64")));
		shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("return-data", false));
		// After the picture result the code starts a chooser next; only its action is checked.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(post).getNextStartedActivity().getAction());
		// One image view is added for the one picked photo.
		assertEquals(1, ((LinearLayout) post.findViewById(R.id.image_content)).getChildCount());

		((TextView) post.findViewById(R.id.bbs_addsubject_contentedit)).setText("JH/GJ-0002 箱门锁损坏，已拍照。");
		post.findViewById(R.id.bbs_left_btn).performClick();
		BbsQuerySubJectMainActivity relisted = next(post, BbsQuerySubJectMainActivity.class);
		ListView subjects = (ListView) relisted.findViewById(R.id.bbs_all_listview);
		// Three subjects now: the two from the Store and the new post.
		assertEquals(3, subjects.getAdapter().getCount());
		// The new subject's ID0 is read by its title, then used to find the photo row owned by
		// that subject.
		String id0 = Store.find("bbsSubjects", "TITLE", "光交箱门锁损坏").str("ID0");
		Store.Row photo = Store.find("bbsFiles", "owner", "subject", "ownerId", id0);
		// The stored photo name carries the same bracket prefix as downloaded files.
		assertTrue(photo.str("fileName").contains("(-"));
		assertTrue(Base64.getDecoder().decode(photo.str("base64")).length > 0);

		// reply to it, then reply to that floor
		subjects.getAdapter().getView(0, null, subjects).performClick();
		BbsQuerySubjectDetailActivity detail = next(relisted, BbsQuerySubjectDetailActivity.class);
		detail.findViewById(R.id.bbs_left_btn).performClick();
		BbsAddReplyActivity reply = next(detail, BbsAddReplyActivity.class);
		((TextView) reply.findViewById(R.id.bbs_add_reply_contentedit)).setText("已报修。");
		reply.findViewById(R.id.bbs_left_btn).performClick();
		Intent afterReply = LoginRun.nextStarted(reply);
		// After the reply the subject has one floor.
		assertEquals(1, ((List<List<BbsTeReplyInfo>>) afterReply.getSerializableExtra("teReplyInfoList")).size());
		ListView rows = (ListView) Robolectric.buildActivity(BbsQuerySubjectDetailActivity.class, afterReply).setup().get()
				.findViewById(R.id.bbs_detail_listview);
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("已报修。", text(row, R.id.bbs_list_info));
		assertEquals("楼主", text(row, R.id.bbs_list_item_image_louzhu));

		// The sub-reply screen is built by hand with the subject id, floor order 1 and the name
		// being replied to.
		Intent sub = new Intent(afterReply).setClassName(reply.getPackageName(), BbsAddSubReplyActivity.class.getName())
				.putExtra("subjectId0", id0).putExtra("replyiresorder", "1").putExtra("tousername", "李四");
		BbsAddSubReplyActivity subReply = Robolectric.buildActivity(BbsAddSubReplyActivity.class, sub).setup().get();
		((TextView) subReply.findViewById(R.id.bbs_add_subreply_contentedit)).setText("明天上门更换。");
		subReply.findViewById(R.id.bbs_left_btn).performClick();
		List<List<BbsTeReplyInfo>> floors = (List<List<BbsTeReplyInfo>>) LoginRun.nextStarted(subReply)
				.getSerializableExtra("teReplyInfoList");
		assertEquals(1, floors.size());
		// The sub-reply becomes the second entry of the single floor.
		assertEquals("明天上门更换。", floors.get(0).get(1).getContent());
	}

	@Test
	public void replyScreenButtonSubmitsTheReply() {
		ReplyBbsActivity reply = Robolectric.buildActivity(ReplyBbsActivity.class).setup().get();
		reply.findViewById(R.id.app_reply_btn).performClick();
		// The button starts no screen and only shows the success alert.
		assertEquals(null, shadowOf(reply).getNextStartedActivity());
		assertEquals("恭喜您~回复帖子成功！", LoginRun.alertMessage());
	}

	@Test
	public void publishScreenButtonSubmitsThePost() {
		PublishContentActivity publish = Robolectric.buildActivity(PublishContentActivity.class).setup().get();
		((TextView) publish.findViewById(R.id.edit_title_edittext)).setText("光交箱门锁损坏");
		((TextView) publish.findViewById(R.id.edit_subject_edittext)).setText("JH/GJ-0002 箱门锁损坏。");
		publish.findViewById(R.id.app_publish_btn).performClick();
		// As with the reply screen, publishing starts no screen and only shows an alert.
		assertEquals(null, shadowOf(publish).getNextStartedActivity());
		assertEquals("恭喜您~发布新帖成功！", LoginRun.alertMessage());
	}

	@Test
	public void olderForumScreensShowAndPost() {
		com.mividor.phone.activity.log.bbs.BbsMainActivity forum = openForum("13800000002");
		// The older forum screen reuses the new forum's intent extras with only the class name
		// changed.
		Intent caller = new Intent(forum.getIntent()).setClassName(forum.getPackageName(), BbsMainActivity.class.getName());
		BbsMainActivity main = Robolectric.buildActivity(BbsMainActivity.class, caller).setup().get();
		main.queryAllComment(null);
		QueryAllCommentsActivity all = next(main, QueryAllCommentsActivity.class);
		LinearLayout subjects = (LinearLayout) all.findViewById(R.id.bbs_all_comment_activity_subject_layout);
		// Three subject rows are listed, and the first carries this title.
		assertEquals(3, subjects.getChildCount());
		assertEquals("资源查询能力", text(subjects.getChildAt(0), R.id.bbs_subject_main_title));
		subjects.getChildAt(0).performClick();
		QueryBbsDetailActivity detail = next(all, QueryBbsDetailActivity.class);
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.reply_subject_detail_info_layout)).getChildCount());
		detail.findViewById(R.id.app_reply_btn).performClick();
		next(detail, ReplyBbsActivity.class);
		all.findViewById(R.id.app_publish_btn).performClick();
		next(all, PublishContentActivity.class);
		// Only built; the check is that setup throws nothing.
		Robolectric.buildActivity(BbsTabWidgetActivity.class, caller).setup();
	}
}
