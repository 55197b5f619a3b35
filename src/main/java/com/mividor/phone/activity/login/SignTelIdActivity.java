/*
 * Asks whether to register the phone and, on confirmation, sends the phone id to a registration
 * query after a short delay, then routes by the returned code. The confirm button starts a thread
 * that posts a SignTelIdRunnable to signTelIdHandler with a 500 ms delay; that runnable calls
 * signTelIdOnClick, which passes the message straight to a handler and reads the result its
 * listener parsed. Cancelling, or a failed registration, cancels a notification and closes the app
 * through PhoneSystemServiceUtil.
 */
package com.mividor.phone.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.login.SignTelIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.login.SignTelIdActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * 手机IMIE码注册Activity类
 * 
 *
 */
public class SignTelIdActivity extends ActivityBase {
	
	/**
	 * Bound to the looper of the thread that constructs the activity, so signTelIdOnClick runs
	 * there rather than on the short-lived thread started by signTelId.
	 */
	private Handler signTelIdHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		DialogUtil.askAlertDialog(SignTelIdActivity.this, "是否注册手机", "注册提示", null, null, "确定", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						signTelId(1, "正在注册手机，请稍后...", "温馨提示");
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						notificationManager
								.cancel(19880922);
						PhoneSystemServiceUtil.closeSystem();
					}
				});
	}

	private class SignTelIdRunnable implements Runnable {
		/**
		 * Selects the action to run; only 1 does anything, and any other value makes run a no-op.
		 */
		private int flag;

		public SignTelIdRunnable(int flag) {
			this.flag = flag;
		}

		public void run() {
			switch (flag) {
			case 1:
				signTelIdOnClick();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The started thread only schedules the runnable; the registration itself runs later, after
	 * the 500 ms delay, on signTelIdHandler's thread.
	 */
	private void signTelId(int flag, String message, String title) {
		DialogUtil.createProgressDialog(this, message, title);
		try {
			SignTelIdRunnable signTelIdRunnable = new SignTelIdRunnable(flag);
			Thread t = new Thread() {
				public void run() {
					signTelIdHandler.postDelayed(signTelIdRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}
	
	/*
	 * 注册手机
	 */
	private void signTelIdOnClick() {
		DialogUtil.createProgressDialog(this, "正在注册请稍后...", "注册提示");

		// 执行Message，调用接口注册手机
		ActivityMessage activityMessage = new SignTelIdActivityMessage(user.getTelId());
		Message message = activityMessage.createMessage(SignTelIdActivity.this);
		ActivityHandler activityHandler = new SignTelIdActivityHandler(this, false);
		SignTelIdActivityMessageListener doActivityMessageListener = new SignTelIdActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// The result is read right after this call, so this relies on handleMessage running
		// doMessage before it returns.
		activityHandler.handleMessage(message);
		// Result 1 means newly registered and leads to binding, 2 means already registered and
		// leads to the main screen, and anything else, including the default 0, shows the
		// handler's recorded Exp and then closes the app.
		DialogUtil.cancelProgressDialog();

		// 获取注册结果代码
		int signTelIdResult = doActivityMessageListener.isSignResult();
		
		// 跳转到相应Activity
		if (signTelIdResult == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("message", "手机注册成功，是否与GIS账号绑定？");
			bundle.putString("title", "GIS账号绑定");
			Intent intent = new IntentBase(SignTelIdActivity.this, BindUserActivity.class, bundle, cfg, user);
			startActivity(intent);
			finish();
		} else if (signTelIdResult == 2) {//若手机已注册，跳转到主页面
			Intent intent = new IntentBase(SignTelIdActivity.this, MainActivity.class, cfg, user);
			startActivity(intent);
			finish();
		} else {
			// 若注册失败，弹出对话框，关闭程序
			DialogUtil.oneAlertDialog(
					this,
					"手机注册失败！" + activityHandler.getExp().getExp() + ":" + activityHandler.getExp().getMessage(),
					"注册提示", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							notificationManager.cancel(19880922);
							PhoneSystemServiceUtil.closeSystem();
						}
					});
		}

	}

	/**
	 * 手机IMEI码注册返回信息监听类，当结果返回时执行
	 * 
	 */
	private class SignTelIdActivityMessageListener implements
			IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		/**
		 * Stays 0 unless the reply's SUCCESS text is "1", so a failed parse lands in the failure
		 * branch of signTelIdOnClick.
		 */
		private int signResult = 0;

		public SignTelIdActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public int isSignResult() {
			return signResult;
		}

		/**
		 * Parses message.obj as XML; an IOException is recorded as IO_EXP and any other exception
		 * as XML_EXP, leaving success as "" so signResult keeps 0.
		 */
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) {
				// SIGNRESULT is converted with Integer.valueOf, so its text must be a decimal
				// integer.
				this.signResult = Integer.valueOf(((Element) rootElement.getElementsByTagName("SIGNRESULT").item(0)).getFirstChild().getNodeValue());
			} else if (rootElement != null) {
				// 解析失败时保留已设置的异常信息
				activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}

}
