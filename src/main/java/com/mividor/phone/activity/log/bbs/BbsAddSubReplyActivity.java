/*
 * Lets the logged-in user write a reply to a BBS subject, identified by the subjectId0,
 * replyiresorder and tousername extras. Send checks that the text is not empty and is at most 100
 * characters long. It then builds a message with BbsAddReplyMessage and calls
 * BbsAddReplyHandler.handleMessage directly on the UI thread. Right after that call it reads flag
 * and error from the listener, which parses the XML result. On success it starts an ActivityThread
 * with the detail handler to reload the subject; otherwise it shows the error. Both the back
 * button and the back key ask for confirmation before finishing.
 */
package com.mividor.phone.activity.log.bbs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsAddReplyHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubjectDetailActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.bbs.BbsAddReplyMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubjectDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.log.bbs.BbsIresReply;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BbsAddSubReplyActivity extends ActivityBase {

	private Button backBtn;
	private TextView titleTextView;

	private Button sendBtn;
	private EditText subjectContent;

	LayoutInflater mInflater;

	private String subjectId0;
	private String replyIresOrder;
	/**
	 * Shown in the title as "回复" followed by this name.
	 */
	private String toUserName;

	private BbsIresReply teIresReply;
	private BbsQuerySubJect querySubJect;
	private BbsQuerySubJectInfo querySubJectInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 头上的标题
		topTitleText = getString(R.string.log_add_subject);
		// A window feature must be requested before content is added, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.log_bbs_add_subreplay_activity);

		mInflater = getLayoutInflater();

		subjectId0 = getIntent().getStringExtra("subjectId0");
		replyIresOrder = getIntent().getStringExtra("replyiresorder");
		toUserName = getIntent().getStringExtra("tousername");

		querySubJect = (BbsQuerySubJect) getIntent()
				.getSerializableExtra("querySubJect");

		querySubJectInfo = (BbsQuerySubJectInfo) getIntent()
				.getSerializableExtra("querySubJectInfo");

		// 初始化组件
		initHead();

		// 弹出输入法
		final Timer timer = new Timer();
		// Runs once after 200 ms on the Timer's own thread. toggleSoftInput flips the current
		// state, so a keyboard that is already showing would be hidden.
		timer.schedule(new TimerTask() {
			public void run() {
				// Cancelling inside the task ends the Timer thread after this single run.
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}, 200);

	}

	private void initHead() {
		backBtn = (Button) findViewById(R.id.bbs_back_btn);
		titleTextView = (TextView) findViewById(R.id.bbs_title);
		sendBtn = (Button) findViewById(R.id.bbs_left_btn);

		// 返回上一页
		if (backBtn != null) {

			backBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Sends the title back button through the same confirmation dialog as the
					// hardware back key.
					backImgBtnClick(v);

				}
			});
		}

		if (titleTextView != null) {
			titleTextView.setText("回复" + toUserName);
		}

		if (sendBtn != null) {

			sendBtn.setText("回复");

			sendBtn.setOnClickListener(new Commit(BbsAddSubReplyActivity.this));
		}
	}

	private class Commit implements View.OnClickListener {
		private ActivityBase activity;

		public Commit(ActivityBase activity) {
			super();
			this.activity = activity;
		}

		public void onClick(View v) {
			teIresReply = new BbsIresReply();

			teIresReply.setSubjectId0(subjectId0);
			teIresReply.setReplyiresorder(replyIresOrder);

			subjectContent = (EditText) findViewById(R.id.bbs_add_subreply_contentedit);

			teIresReply.setLoginname(getLoginUser().getLoginName());
			teIresReply.setUserName(getLoginUser().getUsername());

			// Longer text is checked before empty text: 101 characters are rejected, 100 are
			// accepted, and whitespace-only text passes both checks.
			if (subjectContent.getText().toString().length() > 100) {
				DialogUtil.oneAlertDialog(BbsAddSubReplyActivity.this,
						"输入的长度超过最大长度100个字，请确认内容在此范围内！", "温馨提示", null, null);
			} else if ("".equals(subjectContent.getText().toString())) {
				DialogUtil.oneAlertDialog(BbsAddSubReplyActivity.this, "未输入发帖内容！", "温馨提示",
						null, null);
			} else {
				teIresReply.setContent(subjectContent.getText().toString());

				// 创建等待框
				DialogUtil.createProgressDialog(activity, "上传中。。。", "温馨提示");

				ActivityMessage activityMessage = new BbsAddReplyMessage(activity,
						teIresReply);
				Message message = activityMessage.createMessage(BbsAddSubReplyActivity.this);

				ActivityHandler activityHandler = new BbsAddReplyHandler(
						BbsAddSubReplyActivity.this, teIresReply, false);

				// 设置消息监听
				AddSubjectActivityMessageListener doActivityMessageListener = new AddSubjectActivityMessageListener(
						activityHandler);
				// The listener must be set before handleMessage, because the flag and error reads
				// below depend on it having been filled in during that call.
				activityHandler.setDoMessageActivityListener(doActivityMessageListener);

				// 处理返回结果
				activityHandler.handleMessage(message);

				// flag stays null unless SUCCESS was "1", so every other outcome goes to the error
				// dialog with whatever error holds.
				String flagResult = doActivityMessageListener.getFlag();
				String errorResult = doActivityMessageListener.getError();

				// Success needs FLAG "1" and an empty ERROR; otherwise errorResult is shown.
				if ("1".equals(flagResult) && "".equals(errorResult)) { // 判断是否成功
					/************************************************** 准备跳转 ***************************************************/
					DialogUtil.createProgressDialog(BbsAddSubReplyActivity.this, null, null);

					// On success the subject detail is reloaded on a worker thread, keyed by
					// querySubJectInfo.getId0(); this needs the querySubJectInfo extra to be
					// non-null.
					ActivityHandler sactivityHandler = new BbsQuerySubjectDetailActivityHandler(
							BbsAddSubReplyActivity.this, querySubJectInfo, querySubJect,
							null);
					ActivityMessage sactivityMessage = new BbsQuerySubjectDetailActivityMessage(
							querySubJectInfo.getId0());
					ActivityThread activityThread = new ActivityThread(
							BbsAddSubReplyActivity.this, sactivityHandler, sactivityMessage);
					activityThread.start();

				} else {
					DialogUtil.oneAlertDialog(BbsAddSubReplyActivity.this, errorResult,
							"温馨提示", null, null);
				}
			}
		}
	}

	/**
	 * 重载点击图片返回事件
	 */
	@Override
	public void backImgBtnClick(View view) {
		// Finishes only when the positive button is chosen.
		DialogUtil.CreateAlertDialog(BbsAddSubReplyActivity.this, "确认取消回复吗", "温馨提示",
				null, null, "确定", "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}

				}, null).show();
	}

	/**
	 * 重载点击手机返回键事件
	 */
	@Override
	public void onBackPressed() {
		// Does not call super, so the back key alone never closes the reply screen.
		DialogUtil.CreateAlertDialog(BbsAddSubReplyActivity.this, "确认取消回复吗", "温馨提示",
				null, null, "确定", "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}

				}, null).show();

	}

	/**
	 * Collects the FLAG and ERROR results of one reply submission for Commit to read after
	 * handleMessage returns.
	 */
	private class AddSubjectActivityMessageListener implements
			IDoActivityMessageListener {

		private ActivityHandler activityHandler;

		private String flag;

		private String error;

		public AddSubjectActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public String getFlag() {
			return flag;
		}

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message message) {
			// message.obj is expected to hold the server's XML response as a String.
			String result = (String) message.obj;

			String success = "";

			Element rootElement = null;
			// A parse failure records an Exp and its detail as error, and leaves success as "", so
			// flag is not set.
			try {
				rootElement = new DomReadBase(result).getRoot();
				// A missing or empty SUCCESS element throws NullPointerException here, which the
				// generic catch records under the "103000: " prefix.
				success = rootElement.getElementsByTagName("SUCCESS")
						.item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				// IO failures get the "102000: " prefix and an IO_EXP; any other exception gets
				// "103000: " and an XML_EXP.
				error = "102000: " + ioExp.getMessage();
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				error = "103000: " + e.getMessage();
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) {
				Element queryResultElement = (Element) rootElement
						.getElementsByTagName("QUERYRESULT").item(0);
				flag = queryResultElement.getElementsByTagName("FLAG")
						.item(0).getFirstChild().getNodeValue();

				Node ErrorNode = queryResultElement.getElementsByTagName(
						"ERROR").item(0).getFirstChild();

				// An empty ERROR element has no child node, so error becomes "", which Commit
				// needs, together with FLAG "1", to count as success.
				if (ErrorNode != null) {
					error = ErrorNode.getNodeValue();
				} else {
					error = "";
				}

			} else if (rootElement != null) {
				Node errElement = rootElement.getElementsByTagName("ERROR").item(0);
				// A missing or empty ERROR element yields "", giving an error of just "100000: ".
				String errText = (errElement != null && errElement.getFirstChild() != null)
						? errElement.getFirstChild().getNodeValue() : "";
				error = "100000: " + errText;
				activityHandler.setExp(new Exp(Exp.EXP, error));

			}

		}

	}
}
