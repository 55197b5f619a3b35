/*
 * Runs the account-binding step of login. On create it shows a dialog with name and password
 * fields over the login layout. Confirming shows a progress dialog; 500 ms later, on the
 * main-thread Handler, bindUserOnClick sends a BindUserActivityMessage through a
 * BindUserActivityHandler whose listener parses the XML reply into bind result, user id, role,
 * department, password and error. On success the user object is updated, a login log message is
 * created and MainActivity is started with cfg and user. On failure the error is shown in the
 * dialog, the password field is cleared and the same dialog is shown again, while cancelling
 * clears one notification and closes the app.
 */
package com.mividor.phone.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.login.BindUserActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.AddIresLoginLogActivityMessage;
import com.mividor.phone.message.login.BindUserActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.TeIresLoginLog;

import java.io.IOException;
import java.lang.reflect.Field;

import org.w3c.dom.Element;

public class BindUserActivity extends ActivityBase {

	private String message;
	private String title = "";
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * the bind runnable posted to it runs there, where the dialog's views can be touched.
	 */
	private Handler bindUserHandler = new Handler();
	/**
	 * The single bind dialog; bindUserOnClick dismisses this same instance or shows it again.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		// intent is a field inherited from ActivityBase; its message and title extras become the
		// dialog's message and title.
		message = intent.getStringExtra("message");
		title = intent.getStringExtra("title");

		// ////////////设置版权图片 ///////////////////////
		setCopyrightImage();

		View view = LayoutInflater.from(this).inflate(
				R.layout.login_bind_user_dialog, null);
		BindUserOnClickListener bindUserOnClickListener = new BindUserOnClickListener(
				view);

		// The positive button "确定" goes to BindUserOnClickListener; the negative button cancels
		// the notification with id 19880922 and closes the app through PhoneSystemServiceUtil.
		dialog = DialogUtil.CreateAlertDialog(BindUserActivity.this, message,
				title, view, null, "确定", "取消", bindUserOnClickListener,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						notificationManager.cancel(19880922);
						PhoneSystemServiceUtil.closeSystem();

					}

				}).create();
		dialog.show();
	}

	private void setCopyrightImage() {

		ImageButton copyrightImage = (ImageButton) findViewById(R.id.login_activity_copyright_btn);
		// 当前地区代码
		String loginArea = "579";
		if ("571".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright);
		} else if ("570".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_qz);
		} else if ("572".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_huz);
		} else if ("573".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_jx);
		} else if ("574".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_nb);
		} else if ("575".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_sx);
		} else if ("576".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_tz);
		} else if ("577".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_wz);
		} else if ("578".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_ls);
		} else if ("579".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_jh);
		} else if ("580".equals(loginArea)) {
			copyrightImage
					.setBackgroundResource(R.drawable.login_activity_copyright_zs);
		}
	}

	/**
	 * The outer thread only posts to bindUserHandler, so the actual bind runs 500 ms later on that
	 * handler's thread, after the progress dialog has been created here.
	 */
	private void bindUser(int flag, String message, String title, View view,
			boolean bindResult, String password, String error) {
		DialogUtil.createProgressDialog(BindUserActivity.this, message, title);
		try {
			BindUserRunnable bindUserRunnable = new BindUserRunnable(flag, view,
					bindResult, password, error);
			Thread t = new Thread() {
				@Override
				public void run() {
					bindUserHandler.postDelayed(bindUserRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	private class BindUserRunnable implements Runnable {
		private int flag;// 标志位 用来区分是哪个功能的线程
		private View view; // 当前请求发送Message的页面
		private boolean bindResult = false;
		private String password;
		private String error;

		public BindUserRunnable(int flag, View view, boolean bindResult,
				String password, String error) {
			this.flag = flag;
			this.view = view;
			this.bindResult = bindResult;
			this.password = password;
			this.error = error;
		}

		@Override
		public void run() {
			// Only flag 1 has a case; any other flag makes the posted runnable do nothing.
			switch (flag) {
			case 1:
				bindUserOnClick(view, bindResult, password, error);
				break;
			}
		}
	}

	private class BindUserOnClickListener implements
			DialogInterface.OnClickListener {

		private boolean bindResult = false;
		private String password;
		private String error;
		private View view;

		public BindUserOnClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onClick(DialogInterface dlg, int sumthin) {
			// Passes this listener's fields, which nothing in the class assigns after
			// construction, so bindResult is false and password and error are null when they reach
			// bindUserOnClick.
			bindUser(1, "正在进行账号绑定请稍后...", "账号绑定提示", this.view, this.bindResult,
					this.password, this.error);
		}
	}

	private void bindUserOnClick(View view, boolean bindResult,
			String thisPassword, String error) {
		// 读取输入的账号和密码
		String loginNameText = ((EditText) view
				.findViewById(R.id.login_bind_user_dialog_loginname)).getText()
				.toString();
		String passwordText = ((EditText) view
				.findViewById(R.id.login_bind_user_dialog_password)).getText()
				.toString();

		// The shared user object is updated before the request, so the BindUserActivityMessage
		// built from it gets the typed name and password.
		user.setLoginName(loginNameText);
		user.setPassword(passwordText);

		ActivityMessage activityMessage = new BindUserActivityMessage(user);
		Message message = activityMessage.createMessage(BindUserActivity.this);
		ActivityHandler activityHandler = new BindUserActivityHandler(
				BindUserActivity.this, false);
		BindUserActivityMessageListener doActivityMessageListener = new BindUserActivityMessageListener(
				activityHandler);
		// The listener is attached before handleMessage is called, and its fields are read as soon
		// as handleMessage returns.
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		bindResult = doActivityMessageListener.isBindResult();
		String password = doActivityMessageListener.getPassword();
		// Keeps a password from the reply when one came back, otherwise the one that was typed.
		user.setPassword(password != null ? password : passwordText);
		// If the reply gave no value, these keep the listener defaults: role "1", department ""
		// and user id "".
		user.setDbRole(doActivityMessageListener.getDbrole());
		user.setDepartMent(doActivityMessageListener.getDepartMent());
		user.setUserId(doActivityMessageListener.getUserId());

		// 判断绑定是否成功
		DialogUtil.cancelProgressDialog();

		// 绑定成功
		if (bindResult) {
			// Reflection reaches the mShowing field declared on the dialog's superclass and sets
			// it to true before dismiss, so dismiss acts on a dialog marked as showing. Any
			// failure here is ignored and the login goes on.
			try {
				// 关闭绑定对话框
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为true，使dismiss能真正关闭对话框
				field.set(dialog, true);
				dialog.dismiss();
			} catch (Exception e) {
			}
			// 记录登录记录
			TeIresLoginLog teIresLoginLog = new TeIresLoginLog();
			// The log entry uses cfg's source system plus the user's name, phone id and
			// department, taken after binding has updated them.
			teIresLoginLog.setFromSys(cfg.getFrom());
			teIresLoginLog.setLoginName(user.getLoginName());
			teIresLoginLog.setTelId(user.getTelId());
			teIresLoginLog.setDepartMent(user.getDepartMent());
			ActivityMessage addIresLoginLogActivityMessage = new AddIresLoginLogActivityMessage(
					teIresLoginLog);
			addIresLoginLogActivityMessage
					.createMessage(BindUserActivity.this);

			// 取值跳转
			Intent intent = new IntentBase(BindUserActivity.this,
					MainActivity.class, cfg, user);
			startActivity(intent);

			finish();
		} else { // 绑定失败 清空密码框 提示用户失败原因
			// Joins the reply's ERROR text and the handler's Exp message, each replaced by "" when
			// empty. For example, error "X" with no Exp gives "X", and a parse failure with
			// message "M" and no error gives "M".
			error = (ValueUtil.isEmpty(doActivityMessageListener.getError()) ? ""
					: doActivityMessageListener.getError())
					+ (ValueUtil.isEmpty(activityHandler.getExp()) ? ""
							: activityHandler.getExp().getMessage());
			((TextView) view.findViewById(R.id.login_bind_user_dialog_message))
					.setText(error);

			((EditText) view
					.findViewById(R.id.login_bind_user_dialog_password))
					.setText("");

			// mShowing is set to false before dismiss, and show is called afterwards, so the same
			// dialog appears again with the message and a cleared password for another try.
			try {
				// 重置对话框的显示状态，以便重新显示表单
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为false，表示对话框已关闭
				field.set(dialog, false);
				dialog.dismiss();
			} catch (Exception e) {
			}

			dialog.show();

		}
	}

	/**
	 * Receives the raw XML reply as message.obj and keeps the parsed fields. The defaults userId
	 * "", dbrole "1" and departMent "" stay when the reply has no value for them.
	 */
	private class BindUserActivityMessageListener implements
			IDoActivityMessageListener {

		private boolean bindResult = false;
		private String userId = "";
		private String dbrole = "1";
		private String departMent = "";
		private String password;
		private String error;
		private ActivityHandler activityHandler;

		public BindUserActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public boolean isBindResult() {
			return bindResult;
		}

		public String getPassword() {
			return password;
		}

		public String getError() {
			return error;
		}

		public String getDbrole() {
			return dbrole;
		}

		public String getDepartMent() {
			return departMent;
		}

		public String getUserId() {
			return userId;
		}

		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			Element root = null;
			// 解析xml
			try {
				DomReadBase domReadBase = new DomReadBase(result);
				root = domReadBase.getRoot();
				// IOException maps to Exp.IO_EXP and any other exception to Exp.XML_EXP. A failure
				// leaves success as "", so no bind data is read. If root was already parsed, the
				// ErrInfo branch below then replaces that Exp with an Exp.EXP prefixed "100000: ".
				success = root.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			// Boolean.valueOf gives true only for "true" in any letter case, so any other
			// BINDRESULT text counts as a failed bind.
			if ("1".equals(success)) {
				// 获取返回信息
				// 绑定状态
				bindResult = Boolean
						.valueOf(((Element) root.getElementsByTagName(
								"BINDRESULT").item(0)).getFirstChild()
								.getNodeValue());
				// For "USREID", and likewise for DBROLE and DEPARTMENT, an element with no child
				// node keeps the current value.
				userId = ((Element) root.getElementsByTagName("USREID").item(0))
						.getFirstChild() == null ? userId
						: ((Element) root.getElementsByTagName("USREID")
								.item(0)).getFirstChild().getNodeValue();
				// 用户权限
				dbrole = ((Element) root.getElementsByTagName("DBROLE").item(0))
						.getFirstChild() == null ? dbrole
						: ((Element) root.getElementsByTagName("DBROLE")
								.item(0)).getFirstChild().getNodeValue();
				// 用户所在单位
				departMent = ((Element) root
						.getElementsByTagName("DEPARTMENT").item(0))
						.getFirstChild() == null ? departMent
						: ((Element) root
								.getElementsByTagName("DEPARTMENT").item(0))
								.getFirstChild().getNodeValue();

				// ERROR is looked up inside QUERYRESULT, and only when the bind failed.
				Element queryresult = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);
				// 获取错误信息
				if (!bindResult) {
					error = ((Element) queryresult.getElementsByTagName("ERROR")
							.item(0)).getFirstChild().getNodeValue();
				}

			} else if (root != null) {
				// 获取异常信息
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ root.getElementsByTagName("ErrInfo").item(0)
								.getFirstChild().getNodeValue()));
			}
		}
	}

}
