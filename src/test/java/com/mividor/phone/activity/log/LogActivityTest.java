/*
 * Logs in with a registered phone, redirects the intent that login starts to the log menu, and
 * walks each log query the way a user would. Each step fills fields on the menu, calls the click
 * handler, and builds the next screen with next(), which first asserts which screen was started.
 * Result rows are added after the server replies, so row counts are awaited with LoginRun.until.
 * The forum test also writes a reply and a post and checks that each shows up in the lists.
 */
package com.mividor.phone.activity.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** From the 日志查询 menu: login statistics, change-fibre logs, the work-order forum. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in (which writes a login log) and opens the log menu as the 日志查询 menu item does. */
	public static MainActivity openLogMenu() {
		// The phone id passed to prepare decides which user the login resolves to. The intent the
		// login then starts carries that user's extras.
		LoginRun.prepare("860000000000001");
		Intent menu = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		// Copying the intent keeps its extras; setClassName only swaps the target to this
		// package's MainActivity.
		return Robolectric.buildActivity(MainActivity.class, new Intent(menu).setClassName(menu.getComponent().getPackageName(),
				MainActivity.class.getName())).setup().get();
	}

	/**
	 * The class check runs before the activity is built, so a wrong route fails as a name mismatch
	 * rather than a later cast or lookup error.
	 */
	static <T extends ActivityBase> T next(ActivityBase from, Class<T> type) {
		Intent intent = LoginRun.nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(View parent, int id) {
		// getText can return a styled CharSequence, so it is converted before comparing.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void set(ActivityBase screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	@Test
	public void loginStatisticsCountTheNewLoginAndListItsTimes() {
		MainActivity log = openLogMenu();
		set(log, R.id.log_main_activity_login_start_date, "2012-11-01");
		// Only a start date is set. The statistics therefore include today's login made by
		// openLogMenu.
		log.queryLoginLogClick(null);
		QueryLoginLogActivity stats = next(log, QueryLoginLogActivity.class);
		LinearLayout rows = (LinearLayout) stats.findViewById(R.id.log_query_login_log_activity_log_layout);
		// Four children are awaited. The user rows asserted are at indices 1 and 3.
		LoginRun.until(() -> rows.getChildCount() == 4);
		View zhangsan = rows.getChildAt(1);
		assertEquals("zhangsan", text(zhangsan, R.id.log_query_login_log_item_loginname));
		assertEquals("2", text(zhangsan, R.id.log_query_login_log_item_logincount));
		assertEquals("lisi", text(rows.getChildAt(3), R.id.log_query_login_log_item_loginname));

		zhangsan.performClick();
		QueryLoginLogDetailActivity detail = next(stats, QueryLoginLogDetailActivity.class);
		LinearLayout logins = (LinearLayout) detail.findViewById(R.id.log_query_login_log_detail_activity_log_layout);
		// Each login takes two children in the detail layout, so four children mean two logins.
		assertEquals(2, logins.getChildCount() / 2);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// findViewById returns the first matching view, the first login listed. Only a login made
		// today, such as the one from openLogMenu, passes this check.
		assertTrue(text(logins, R.id.log_query_login_log_detail_item_logintime).startsWith(today));
		assertEquals("张三", text(logins, R.id.log_query_login_log_detail_item_username));
	}

	@Test
	public void ownAndAllChangeFibreLogsOfANumberWithTheProvincialState() {
		MainActivity log = openLogMenu();
		set(log, R.id.log_main_own_changefiber_activity_code, "057982345678");
		set(log, R.id.log_main_activity_changefiber_start_date, "2012-11-01");
		set(log, R.id.log_main_activity_changefiber_end_date, "2012-11-30");
		log.queryOwnChangeFiberClick(null);
		QueryOwnChangeFiberLogActivity own = next(log, QueryOwnChangeFiberLogActivity.class);
		LinearLayout rows = (LinearLayout) own.findViewById(R.id.log_query_own_changefiber_log_activity_log_layout);
		// The search is limited to one number and November 2012. The rows read are again at odd
		// indices 1 and 3.
		LoginRun.until(() -> rows.getChildCount() == 4);
		assertEquals("2012-11-08 15:40:02", text(rows.getChildAt(1), R.id.log_query_own_changefiber_log_item_opertime));

		rows.getChildAt(3).performClick();
		QueryOwnChangeFiberLogDetailActivity detail = next(own, QueryOwnChangeFiberLogDetailActivity.class);
		// The detail fields are looked up from the window's decor view rather than from a content
		// child.
		assertEquals("分光器端口故障，调至空闲端口", text(detail.getWindow().getDecorView(), R.id.log_query_changefiber_log_detail_activity_opercause));
		assertEquals("F03", text(detail.getWindow().getDecorView(), R.id.changefiber_query_code_state_statecode));
		assertEquals("施工环节未完成", text(detail.getWindow().getDecorView(), R.id.changefiber_query_code_state_stateinfo));

		set(log, R.id.log_main_all_changefiber_activity_code, "057982345678");
		log.queryAllChangeFiberClick(null);
		QueryAllChangeFiberLogActivity all = next(log, QueryAllChangeFiberLogActivity.class);
		LinearLayout allRows = (LinearLayout) all.findViewById(R.id.log_query_all_changefiber_log_activity_log_layout);
		LoginRun.until(() -> allRows.getChildCount() == 6);
		assertEquals("wangwu", text(allRows.getChildAt(5), R.id.log_query_all_changefiber_log_item_loginname));
	}

	@Test
	public void forumListsReadsPostsAndReplies() {
		MainActivity log = openLogMenu();
		log.queryAllBBsCommentsClick(null);
		QuerySubJectMainActivity list = next(log, QuerySubJectMainActivity.class);
		ListView subjects = (ListView) list.findViewById(R.id.log_query_subject_listview);
		assertEquals(3, subjects.getAdapter().getCount());

		// Position 2 of the subject adapter holds the subject that is opened below.
		View first = subjects.getAdapter().getView(2, null, subjects);
		assertEquals("更改端口异常数据说明", text(first, R.id.subject_main_title));
		first.performClick();
		QuerySubjectDetailActivity detail = next(list, QuerySubjectDetailActivity.class);
		ListView replies = (ListView) detail.findViewById(R.id.log_query_subject_reply_listview);
		assertEquals(2, replies.getAdapter().getCount());
		// The count is read after the detail screen has opened, so it is the value after this
		// view.
		assertEquals("18", Store.find("subjects", "ID0", "301").str("SCANCOUNT"));

		// reply from the detail screen
		detail.findViewById(R.id.edit_btn_from_detail_acrivity).performClick();
		AddReplyBbsActivity reply = next(detail, AddReplyBbsActivity.class);
		set(reply, R.id.edit_reply_edittext, "已回单，谢谢。");
		// Confirming the reply returns to a fresh detail screen, whose reply count rises from 2 to
		// 3.
		reply.okbtn(null);
		QuerySubjectDetailActivity again = next(reply, QuerySubjectDetailActivity.class);
		assertEquals(3, ((ListView) again.findViewById(R.id.log_query_subject_reply_listview)).getAdapter().getCount());

		// post: an empty content is refused, a filled one is listed first
		AddSubjectActivity post = Robolectric.buildActivity(AddSubjectActivity.class, new Intent(list.getIntent())
				.setClassName(list.getPackageName(), AddSubjectActivity.class.getName())).setup().get();
		set(post, R.id.edit_title_edittext, "光功率异常");
		// The commit control is the third child, index 2, of the title bar layout.
		View commit = ((android.view.ViewGroup) post.findViewById(R.id.app_activity_top_title_layout)).getChildAt(2);
		commit.performClick();
		assertEquals("未输入发帖内容！", LoginRun.alertMessage());
		set(post, R.id.edit_subject_edittext, "JH/OBD-0007 第5口光功率-28dBm。");
		commit.performClick();
		QuerySubJectMainActivity relisted = next(post, QuerySubJectMainActivity.class);
		ListView now = (ListView) relisted.findViewById(R.id.log_query_subject_listview);
		// The subject count rises from 3 to 4, and adapter position 0 must now be the new post.
		assertEquals(4, now.getAdapter().getCount());
		assertEquals("光功率异常", text(now.getAdapter().getView(0, null, now), R.id.subject_main_title));
	}
}
