/*
 * Feeds a canned XML server reply straight to the handler's handleMessage and checks the screen it
 * starts. The handler is given the calling activity, the subject, the query and a user name. After
 * parsing, it starts the detail activity with two serializable extras: the subject, carrying the
 * reply's scan count, and a list of floors. The reply holds three entries: two top-level ones and
 * a third whose REPLYIRESORDER refers to order 1.
 */
package com.mividor.phone.handler.log.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Message;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.bbs.BbsQuerySubjectDetailActivity;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;
import com.mividor.phone.vo.service.log.bbs.BbsTeReplyInfo;

import java.util.List;

/** The forum detail reply is parsed into floors (a reply and the replies to it) and opens the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class BbsQuerySubjectDetailActivityHandlerTest {

	/**
	 * CONTENT and FILENAME contain a bare ampersand, which the assertions expect back unchanged.
	 * The three entries carry, in turn, a file list with empty image names, a voice name, and no
	 * attachments.
	 */
	private static final String REPLY = "<ROOT><SUCCESS>1</SUCCESS><FLAG>1</FLAG><SCANCOUNT>7</SCANCOUNT>"
			+ "<QUERYRESULT>"
			+ "<SUBJECTREPLYINFO><ID0>11</ID0><CONTENT>A&B</CONTENT><LOGINNAME>zs</LOGINNAME><USERNAME>张三</USERNAME>"
			+ "<MOBILE>null</MOBILE><REPLYTIME>2013-05-02</REPLYTIME><REPLYORDE>1</REPLYORDE><REPLYIRESORDER>0</REPLYIRESORDER>"
			+ "<FILES><FILENAMES><FILENAME>/bbs/a&b.doc</FILENAME></FILENAMES><IMAGENAMES></IMAGENAMES></FILES></SUBJECTREPLYINFO>"
			+ "<SUBJECTREPLYINFO><ID0>12</ID0><CONTENT>second</CONTENT><LOGINNAME>ls</LOGINNAME><USERNAME>李四</USERNAME>"
			+ "<MOBILE>139</MOBILE><REPLYTIME>2013-05-03</REPLYTIME><REPLYORDE>2</REPLYORDE><REPLYIRESORDER>0</REPLYIRESORDER>"
			+ "<VOICENAME>/bbs/v.amr</VOICENAME></SUBJECTREPLYINFO>"
			+ "<SUBJECTREPLYINFO><ID0>13</ID0><CONTENT>to floor 1</CONTENT><LOGINNAME>ls</LOGINNAME><USERNAME>李四</USERNAME>"
			+ "<MOBILE>139</MOBILE><REPLYTIME>2013-05-04</REPLYTIME><REPLYORDE>3</REPLYORDE><REPLYIRESORDER>1</REPLYIRESORDER>"
			+ "</SUBJECTREPLYINFO>"
			+ "</QUERYRESULT><ErrInfo/></ROOT>";

	@SuppressWarnings("unchecked")
	@Test
	public void groupsRepliesIntoFloorsAndOpensTheDetailScreen() {
		// A created but not resumed ActivityBase is enough as the handler's context; the activity
		// it starts is read back from its shadow.
		ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).create().get();
		BbsQuerySubJectInfo subject = new BbsQuerySubJectInfo();
		subject.setId0(5);
		BbsQuerySubJect query = new BbsQuerySubJect();
		query.setLoginname("zs");

		BbsQuerySubjectDetailActivityHandler handler = new BbsQuerySubjectDetailActivityHandler(activity,
				subject, query, "张三");
		Message message = new Message();
		message.obj = REPLY;
		// handleMessage is called directly, with no looper involved, so parsing and the activity
		// start are done before the assertions run.
		handler.handleMessage(message);

		// A null getExp means the handler recorded no exception while parsing.
		assertNull(handler.getExp());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BbsQuerySubjectDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("7", ((BbsQuerySubJectInfo) started.getSerializableExtra("querySubJectInfo")).getScancount());
		// The extra is cast unchecked to a list of lists: one inner list per floor.
		List<List<BbsTeReplyInfo>> floors = (List<List<BbsTeReplyInfo>>) started
				.getSerializableExtra("teReplyInfoList");
		// There are two floors because entry 13, with REPLYIRESORDER 1, joins the floor of reply
		// order 1 instead of opening a third one. Floor 0 therefore holds entry 11 and then entry
		// 13.
		assertEquals(2, floors.size());
		assertEquals(2, floors.get(0).size());
		assertEquals("A&B", floors.get(0).get(0).getContent());
		assertEquals("/bbs/a&b.doc", floors.get(0).get(0).getFileNames().get(0));
		// The first entry lists a file name but has empty IMAGENAMES, so it reports a file and no
		// photo.
		assertTrue(floors.get(0).get(0).hasFile() && !floors.get(0).get(0).hasPhoto());
		assertEquals("to floor 1", floors.get(0).get(1).getContent());
		assertEquals("2", floors.get(1).get(0).getReplyorder());
		// The second floor is led by reply order 2, whose VOICENAME makes hasVoice true.
		assertTrue(floors.get(1).get(0).hasVoice());
	}
}
