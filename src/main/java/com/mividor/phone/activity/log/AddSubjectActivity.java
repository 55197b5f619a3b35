/*
 * Lets the user post a new forum subject with a title and content, then reloads the first page of
 * the subject list. onCreate adds a commit button to the title bar and shows the soft keyboard
 * after 200 ms. A click fills a TeIresSubject with the login name, title and content, and runs
 * AddSubjectBbsActivityHandler by calling handleMessage directly. It reads flag and error from
 * AddSubjectActivityMessageListener once that call returns. Success, meaning flag "1" and an empty
 * error, starts an ActivityThread for the list query; anything else shows error in an alert.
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
import com.mividor.phone.handler.log.AddSubjectBbsActivityHandler;
import com.mividor.phone.handler.log.QuerySubJectMainActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.AddSubjectBbsActivityMessage;
import com.mividor.phone.message.log.QuerySubJectsActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.TeIresSubject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddSubjectActivity extends ActivityBase {
	private EditText subjectTitle;
	private EditText subjectContent;
	private TeIresSubject teIresSubject;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		//自定义标题栏头部信息
		super.topTitleText = this.getString(R.string.log_add_subject);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_add_subject_edittext);
		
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
		// Added only when the inherited layout has the title bar; otherwise the button exists but
		// is not displayed.
		if (topTitleLayout != null) {
			topTitleLayout.addView(btn);
		}
		
		

		btn.setOnClickListener(new Commit(this));
		//弹出虚拟键盘
		final Timer tms = new Timer();
		// Runs once after 200 ms on the Timer thread, and the task ends that thread by cancelling
		// its own Timer.
		tms.schedule(new TimerTask() {
			public void run(){
				tms.cancel();
				InputMethodManager m = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0,InputMethodManager.SHOW_IMPLICIT);
			} 
		}, 200);

	}

	@Override
	public void backImgBtnClick(View v) {
			IntentBase mainIntent = new IntentBase(
					AddSubjectActivity.this, MainActivity.class, cfg, user);
			// Brings an existing MainActivity forward without clearing the stack, so this screen
			// remains beneath it.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mainIntent);
		
	}

	private class Commit implements OnClickListener {
		/**
		 * Host activity, used as the context for the progress dialog, the list-query handler and
		 * its thread.
		 */
		private ActivityBase activity;

		public Commit(ActivityBase activity) {
			super();
			this.activity = activity;
		}

		public void onClick(View v) {
			teIresSubject = new TeIresSubject();
			subjectTitle = (EditText) AddSubjectActivity.this
					.findViewById(R.id.edit_title_edittext);
			subjectContent = (EditText) AddSubjectActivity.this
					.findViewById(R.id.edit_subject_edittext);

			teIresSubject.setLoginname(AddSubjectActivity.this.getLoginUser()
					.getLoginName());
			// The title is stored as typed, with no length or empty check; only the content is
			// validated below.
			teIresSubject.setTitle(subjectTitle.getText().toString());
			
			// Content over 100 String.length() units is rejected, so 100 passes and 101 fails.
			// Only the exact empty string is treated as missing.
			if(subjectContent.getText().toString().length()>100)
			{
				DialogUtil.oneAlertDialog(AddSubjectActivity.this,
						"输入的长度超过最大长度100个字，请确认内容在此范围内！", "温馨提示",
						null, null);
			}else if("".equals(subjectContent.getText().toString())){
				DialogUtil.oneAlertDialog(AddSubjectActivity.this,
						"未输入发帖内容！", "温馨提示",
						null, null);
			}
			
			else{
				teIresSubject.setContent(subjectContent.getText().toString());
				// 处理提交发帖请求的活动事务
				ActivityMessage activityMessage = new AddSubjectBbsActivityMessage(teIresSubject);
				Message msg = activityMessage.createMessage(AddSubjectActivity.this);
				ActivityHandler activityHandler = new AddSubjectBbsActivityHandler(
						AddSubjectActivity.this, teIresSubject);
				AddSubjectActivityMessageListener listener = new AddSubjectActivityMessageListener(
						activityHandler);
				activityHandler.setDoMessageActivityListener(listener);
				// Called directly on the clicking thread, so flag and error below are read after
				// this returns. If doMessage never set them, they stay null and the alert branch
				// runs.
				activityHandler.handleMessage(msg);
				
				String flag = listener.getFlag();
				String error = listener.getError();
				
				if ("1".equals(flag) && "".equals(error)) {
					DialogUtil.createProgressDialog(activity, null, null);
					// Query for page 1 of the login user's subjects with type "1", used to rebuild
					// the list after a successful post.
					QuerySubJect querySubJect = new QuerySubJect();
					querySubJect.setLoginname(AddSubjectActivity.this.getLoginUser().getLoginName());
					querySubJect.setCurpage(1);
					querySubJect.setQuerySubJectType("1");
					
				// 重新查询帖子列表
				ActivityHandler activityHandlersubject = new QuerySubJectMainActivityHandler(
						activity,querySubJect);
				ActivityMessage activityMessagesubject = new QuerySubJectsActivityMessage(querySubJect);
				ActivityThread activityThread = new ActivityThread(activity,
						activityHandlersubject, activityMessagesubject);
				activityThread.start();
				} else {
					DialogUtil.oneAlertDialog(AddSubjectActivity.this, error, "温馨提示",
							null, null);
				}

			}
			
		
			
		}
	}
	
	/**
	 * Turns the XML reply into flag and error for Commit and records failures on the handler with
	 * setExp.
	 */
	private class AddSubjectActivityMessageListener implements
	IDoActivityMessageListener {
        private String flag;
        private String error;
        private ActivityHandler activityHandler;
public AddSubjectActivityMessageListener(ActivityHandler activityHandler) {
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
String result = (String) message.obj;
String SUCCESS="";

Element rootNode=null;
// A missing SUCCESS element or text node throws NullPointerException, which is recorded as
// XML_EXP; rootNode may already be set when that happens.
try {
DomReadBase domRead = new DomReadBase(result);
rootNode = domRead.getRoot();
SUCCESS = rootNode.getElementsByTagName("SUCCESS").item(0)
		.getFirstChild().getNodeValue();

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
// This is outside the try, so a missing QUERYRESULT, FLAG or ERROR element throws out of
// doMessage. An ERROR element without text gives error "", which Commit treats as no error.
flag = queryResultNode.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
Node errorNode = queryResultNode.getElementsByTagName("ERROR").item(0).getFirstChild();
if(errorNode !=null){
error = errorNode.getNodeValue();
}else{
error = "";
}

} else if (rootNode != null) {
//系统调用失败
//信息说明
String info = rootNode.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue();
// Also reached when parsing threw after the root was read, because SUCCESS keeps its initial empty value.
activityHandler.setExp(new Exp(
		Exp.EXP,
		"100000: "
				+ info));
}
}

}
}
