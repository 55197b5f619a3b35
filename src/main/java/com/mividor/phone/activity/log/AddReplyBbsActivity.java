/*
 * Lets the user reply to a forum subject and then reopens that subject's detail. onCreate reads
 * the subject objects, subjectId0 and usernameOwn from the intent, adds a commit button to the
 * title bar and shows the soft keyboard after 200 ms. A click builds a TeIresReply from the login
 * name, the parsed subject id and the typed text, and feeds it to AddReplyBbsActivityHandler
 * through a direct handleMessage call. The outcome is then read from the flag and error fields of
 * AddReplyBbsActivityMessageListener. When flag is "1" and error is empty, a progress dialog is
 * shown and an ActivityThread re-runs the subject detail query; otherwise error is shown in an
 * alert.
 */
package com.mividor.phone.activity.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.AddReplyBbsActivityHandler;
import com.mividor.phone.handler.log.QuerySubjectDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.AddReplyBbsActivityMessage;
import com.mividor.phone.message.log.QuerySubjectDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;
import com.mividor.phone.vo.service.log.TeIresReply;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddReplyBbsActivity extends ActivityBase {
	private EditText replyContent;
	private TeIresReply teIresReply;
	/**
	 * querySubJectInfo, querySubJect and usernameOwn are only handed on to
	 * QuerySubjectDetailActivityHandler for the reload after a successful reply.
	 */
	private QuerySubJectInfo querySubJectInfo;
	private QuerySubJect querySubJect;
	/**
	 * Kept as a string and parsed with Integer.parseInt at each use, so null or non-numeric text
	 * throws NumberFormatException there.
	 */
	private String subjectId0;
	private String usernameOwn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//自定义标题栏头部信息
		super.topTitleText = this.getString(R.string.log_add_reply);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_add_reply_edittext);

		querySubJectInfo = (QuerySubJectInfo) intent.getSerializableExtra("querySubJectInfo");
		querySubJect = (QuerySubJect) intent.getSerializableExtra("querySubJect");
		subjectId0 = intent.getStringExtra("subjectId0");
		usernameOwn = intent.getStringExtra("usernameOwn");

		Button btn = new Button(this);
		LayoutParams btnLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnLayoutParams.leftMargin = 20;
		btnLayoutParams.topMargin = 5;
		btn.setLayoutParams(btnLayoutParams);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(15);
		btn.setBackgroundColor(0x6FB5FB);
		btn.setBackgroundResource(R.drawable.xml_app_commit_btn);
		RelativeLayout topTitleLayout = (RelativeLayout) this
				.findViewById(R.id.app_activity_top_title_layout);
		// The button is added only if the base layout has the title bar; without it the button
		// still gets its listener but is never displayed.
		if (topTitleLayout != null) {
			topTitleLayout.addView(btn);
		}

	
	
		btn.setOnClickListener(new Commit(this));
		// Runs once after 200 ms on the Timer's own background thread, and cancel() inside run
		// stops that thread after the single run.
		final Timer tms = new Timer();
		tms.schedule(new TimerTask() {
			public void run(){
				tms.cancel();
				InputMethodManager m = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0,InputMethodManager.SHOW_IMPLICIT);
			} 
		}, 200);	
	}

	private class Commit implements OnClickListener {

		public Commit(ActivityBase activity) {
			super();
		}

		public void onClick(View v) {
			
			teIresReply = new TeIresReply();
			replyContent = (EditText)findViewById(R.id.edit_reply_edittext);
			

			teIresReply.setLoginname(AddReplyBbsActivity.this.getLoginUser()
					.getLoginName());

			teIresReply.setSubJectId0(Integer
					.parseInt(subjectId0));
			// The limit counts String.length() units, so 100 characters pass and 101 are rejected.
			// Only the exact empty string counts as missing, so whitespace-only text is submitted.
			if(replyContent.getText().toString().length()>100)
			{
				DialogUtil.oneAlertDialog(AddReplyBbsActivity.this,
						"输入的长度超过最大长度100个字，请确认内容在此范围内！", "温馨提示",
						null, null);
			}else if("".equals(replyContent.getText().toString())){
				DialogUtil.oneAlertDialog(AddReplyBbsActivity.this,
						"未输入评论内容！", "温馨提示",
						null, null);
			}else{
				teIresReply.setContent(replyContent.getText().toString());
				// 处理提交回复请求的活动事务
				ActivityMessage activityMessage = new AddReplyBbsActivityMessage(teIresReply);
				Message msg = activityMessage.createMessage(AddReplyBbsActivity.this);
				ActivityHandler activityHandler = new AddReplyBbsActivityHandler(
						AddReplyBbsActivity.this, teIresReply);
				AddReplyBbsActivityMessageListener listener = new AddReplyBbsActivityMessageListener(
						activityHandler);
				activityHandler.setDoMessageActivityListener(listener);
				// handleMessage is called directly rather than posted, so the listener's results
				// are read right after it returns. If doMessage did not set them, flag and error
				// are still null and the alert branch runs.
				activityHandler.handleMessage(msg);
				
				String flag = listener.getFlag();
				String error = listener.getError();
				
				if ("1".equals(flag) && "".equals(error)) {
					DialogUtil.createProgressDialog(AddReplyBbsActivity.this, null, null);
					
					// 重新查询帖子详情
					ActivityHandler activityHandlerdetail = new QuerySubjectDetailActivityHandler(
							AddReplyBbsActivity.this,querySubJectInfo,querySubJect,usernameOwn);
					// The subject id is parsed again from subjectId0 for the detail query, which
					// runs through ActivityThread rather than inside this click.
					ActivityMessage activityMessagedetail = new QuerySubjectDetailActivityMessage(
							Integer.parseInt(subjectId0));
					ActivityThread activityThread = new ActivityThread(AddReplyBbsActivity.this,
							activityHandlerdetail, activityMessagedetail);
					activityThread.start();
				} else {
					DialogUtil.oneAlertDialog(AddReplyBbsActivity.this, error, "温馨提示",
							null, null);
				}

			}
		
			
		}
	}
	 /**
	  * Submits the same reply as Commit.onClick but without the 100-character and empty-content
	  * checks. Its View argument is not used.
	  */
	 public void okbtn(final View btnObject) {
			
			
			teIresReply = new TeIresReply();
			replyContent = (EditText)this.findViewById(R.id.edit_reply_edittext);
			

			teIresReply.setLoginname(AddReplyBbsActivity.this.getLoginUser()
					.getLoginName());

			teIresReply.setSubJectId0(Integer
					.parseInt(subjectId0));
			teIresReply.setContent(replyContent.getText().toString());
			// 处理提交回复请求的活动事务
			ActivityMessage activityMessage = new AddReplyBbsActivityMessage(teIresReply);
			Message msg = activityMessage.createMessage(AddReplyBbsActivity.this);
			ActivityHandler activityHandler = new AddReplyBbsActivityHandler(
					AddReplyBbsActivity.this, teIresReply);
			AddReplyBbsActivityMessageListener listener = new AddReplyBbsActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(listener);
			activityHandler.handleMessage(msg);
			
			String flag = listener.getFlag();
			String error = listener.getError();
			
			if ("1".equals(flag) && "".equals(error)) {
				DialogUtil.createProgressDialog(AddReplyBbsActivity.this, null, null);
				
				// 重新查询帖子详情
				ActivityHandler activityHandlerdetail = new QuerySubjectDetailActivityHandler(
						AddReplyBbsActivity.this,querySubJectInfo,querySubJect,usernameOwn);
				ActivityMessage activityMessagedetail = new QuerySubjectDetailActivityMessage(
						Integer.parseInt(subjectId0));
				ActivityThread activityThread = new ActivityThread(AddReplyBbsActivity.this,
						activityHandlerdetail, activityMessagedetail);
				activityThread.start();
			} else {
				DialogUtil.oneAlertDialog(AddReplyBbsActivity.this, error, "温馨提示",
						null, null);
			}

			
		
	
	}

	/**
	 * Parses the XML reply to the submit request into flag and error for the caller, and records
	 * any failure on the handler with setExp.
	 */
	private class AddReplyBbsActivityMessageListener implements
			IDoActivityMessageListener {
		private String flag;
		private String error;
		private ActivityHandler activityHandler;

		public AddReplyBbsActivityMessageListener(ActivityHandler activityHandler) {
			super();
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
			// parsed becomes true only when the root and the SUCCESS text were both read. A
			// missing SUCCESS element or text node throws NullPointerException, which is caught
			// below as XML_EXP.
			String result = (String) message.obj;
			String SUCCESS="";
			boolean parsed = false;

			Element rootNode=null;
			try {
				DomReadBase domRead = new DomReadBase(result);
				rootNode = domRead.getRoot();
				SUCCESS = rootNode.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
				parsed = true;

			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(
						Exp.IO_EXP,
						ioExp.getMessage()));
			} catch (Exception exp) {
				activityHandler.setExp(new Exp(
						Exp.XML_EXP, exp.getMessage()));
			}
			
			//若系统调用成功
			if ("1".equals(SUCCESS)) {
				//解析数据层调用结果
				Element queryResultNode = (Element) rootNode.getElementsByTagName("QUERYRESULT").item(0);
				// This branch is outside the try, so a missing QUERYRESULT, FLAG or ERROR element
				// throws out of doMessage. An ERROR element with no child text yields error "",
				// which the caller treats as no error when flag is "1".
				flag = queryResultNode.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				Node errorNode = queryResultNode.getElementsByTagName("ERROR").item(0).getFirstChild();
				if(errorNode !=null){
					error = errorNode.getNodeValue();
				}else{
					error = "";
				}
			  
			
			} else if (parsed) {
				//系统调用失败
				// 信息说明
				String info = rootNode.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue();
				// This branch is skipped when parsing threw, so the recorded exception stays.
				// The message is prefixed with "100000: ".
				activityHandler.setExp(new Exp(
						Exp.EXP,
						"100000: "
								+ info));
			}
		}

	}
	@Override
	protected void backImgBtnClick(View v) {
		IntentBase mainIntent = new IntentBase(
				AddReplyBbsActivity.this, MainActivity.class, cfg, user);
		// REORDER_TO_FRONT moves an existing MainActivity to the top without finishing this
		// activity, which stays lower in the stack.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(mainIntent);
	}

}
