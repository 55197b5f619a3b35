/*
 * Shows the latest board notice on the main board screen and starts post queries. onCreate builds
 * a BbsQueryNoticeMessage and hands it straight to a BbsQueryNoticeActivityHandler on the calling
 * thread. It then reads the notice and any Exp back from that handler before filling the notice
 * text and publish-time views. The two click handlers each build a BbsQuerySubJect for page 1,
 * show a progress dialog and start an ActivityThread with a BbsQuerySubJectMainActivityHandler and
 * a matching message; they differ only in the board value. getIresNoticeFun repeats the notice
 * query after a 500 ms delay through a Handler, and getIresNotice stores the result in the shared
 * teIresNotice field.
 */
package com.mividor.phone.activity.log.bbs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsQueryNoticeActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubJectMainActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.bbs.BbsQueryNoticeMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubJectsActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.TeIresNotice;

public class BbsMainActivity extends ActivityBase {

	/**
	 * Latest notice, written by onCreate and by getIresNotice, each time from the handler after
	 * handleMessage returns.
	 */
	private TeIresNotice teIresNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_bbs_main_activity);

		BbsQueryNoticeActivityHandler activityHandler = new BbsQueryNoticeActivityHandler(
				this);
		ActivityMessage activityMessage = new BbsQueryNoticeMessage();
		Message message = activityMessage.createMessage(this);
		// handleMessage is called directly rather than posted, so the query has finished before
		// the next line reads the notice and the Exp from the same handler.
		activityHandler.handleMessage(message);
		teIresNotice = activityHandler.getTeIresNotice();
		// 获取逻辑层得到的数据
		Exp queryExp = activityHandler.getExp();
		// A non-null Exp means the query failed; only the progress dialog is closed here, and the
		// notice is still read below.
		if (queryExp != null) {
			DialogUtil.cancelProgressDialog();
		}

		// 显示最新公告
		final TextView leftNoticeText = (TextView) findViewById(R.id.login_bbs_activity_ires_text);
		leftNoticeText.setText(teIresNotice.getContent());
		// ScrollingMovementMethod lets the TextView scroll long content inside its own bounds, and
		// disabling fading keeps the scrollbar visible.
		leftNoticeText.setMovementMethod(ScrollingMovementMethod.getInstance());
		leftNoticeText.setScrollbarFadingEnabled(false);

		// 显示发布时间
		TextView publisTime = (TextView) findViewById(R.id.login_bbs_activity_ires_time);
		publisTime.setText("发布时间："
				+ teIresNotice.getPublishtime());
	}

	/**
	 * Queries page 1 of posts on board "2" with elite "2" from system "CCS"; azyOnClick builds the
	 * same request except for board "1".
	 */
	public void azwOnClick(View view) {
		// 按钮安装点击事件传递安装问入参

		BbsQuerySubJect querySubJect = new BbsQuerySubJect();
		// 登录名
		querySubJect.setLoginname(user.getLoginName());
		// 当前查询页
		querySubJect.setCurpage(1);
		// 查询帖子区间
		querySubJect.setQuerySubJectType("1");
		// 版块
		querySubJect.setBoard("2");
		// 帖子类型
		querySubJect.setElite("2");
		// 业务系统
		querySubJect.setFromsys("CCS");

		// 页面友好提示...
		DialogUtil.createProgressDialog(this, null, null);

		// 查询所有帖子
		ActivityHandler activityHandler = new BbsQuerySubJectMainActivityHandler(
				this, querySubJect, "all");
		ActivityMessage activityMessage = new BbsQuerySubJectsActivityMessage(
				querySubJect);
		// The query is handed to an ActivityThread together with its handler and message; this
		// method does not cancel the progress dialog itself.
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();

	}

	/**
	 * Same request as azwOnClick, but for board "1".
	 */
	public void azyOnClick(View view) {
		// 按钮安装点击事件传递安装问入参

		BbsQuerySubJect querySubJect = new BbsQuerySubJect();
		// 登录名
		querySubJect.setLoginname(user.getLoginName());
		// 当前查询页
		querySubJect.setCurpage(1);
		// 查询帖子区间
		querySubJect.setQuerySubJectType("1");
		// 版块
		querySubJect.setBoard("1");
		// 帖子类型
		querySubJect.setElite("2");
		// 业务系统
		querySubJect.setFromsys("CCS");

		// 页面友好提示...
		DialogUtil.createProgressDialog(this, null, null);

		// 查询所有帖子
		ActivityHandler activityHandler = new BbsQuerySubJectMainActivityHandler(
				this, querySubJect, "all");
		ActivityMessage activityMessage = new BbsQuerySubJectsActivityMessage(
				querySubJect);
		ActivityThread activityThread = new ActivityThread(this,
				activityHandler, activityMessage);
		activityThread.start();
	}

	// ////////////////////////页面友好性提示查询提示内容...///////////////////////////////////////////////////////////////

	public void getIresNoticeFun() {
		DialogUtil.createProgressDialog(BbsMainActivity.this, "正在查询...",
				null);
		try {
			GetNoticeRunnable getZgPxResJjxRunnable = new GetNoticeRunnable();
			Handler getIresNoticeHandler = new Handler();
			// The Handler was created on the thread that called this method, so the runnable
			// posted from the new thread runs 500 ms later on the caller's looper, not on the new
			// thread.
			Thread t = new Thread() {
				@Override
				public void run() {
					getIresNoticeHandler.postDelayed(getZgPxResJjxRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	private class GetNoticeRunnable implements Runnable {
		@Override
		public void run() {
			getIresNotice();
		}
	}

	/**
	 * Returns null after closing the progress dialog when the handler reports an Exp, and
	 * otherwise returns the notice. The teIresNotice field is overwritten in both cases.
	 */
	public TeIresNotice getIresNotice() {

		BbsQueryNoticeActivityHandler activityHandler = new BbsQueryNoticeActivityHandler(
				BbsMainActivity.this);
		ActivityMessage activityMessage = new BbsQueryNoticeMessage();
		Message message = activityMessage.createMessage(this);
		activityHandler.handleMessage(message);
		teIresNotice = activityHandler.getTeIresNotice();

		if (activityHandler.getExp() != null) {
			DialogUtil.cancelProgressDialog();
			return null;
		} else {
			return teIresNotice;
		}
	}

	// ///////用户点击物理Back按键，退出程序///////////////////////
	@Override
	public void onBackPressed() {
		// finish closes this screen first, then exitSystem inherited from ActivityBase is called.
		finish();
		exitSystem();
	}

}
