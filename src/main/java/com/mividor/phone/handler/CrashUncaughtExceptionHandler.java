/*
 * Installs one process-wide handler for uncaught exceptions that logs the crash, cancels the app's
 * ongoing notification and then passes the exception to whatever handler was installed before it.
 * init must run before any crash, since uncaughtException reads the context set there; calling
 * init again only replaces the context and activity.
 */
package com.mividor.phone.handler;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.mividor.phone.activity.ActivityBase;

/**
 * 未捕获异常处理：记录异常、取消常驻通知，再交给系统默认的处理（结束进程）
 */
public class CrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static CrashUncaughtExceptionHandler instance = new CrashUncaughtExceptionHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private Activity activity;

	private CrashUncaughtExceptionHandler() {
	}

	public static CrashUncaughtExceptionHandler getInstance() {
		return instance;
	}

	public void init(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		// The check keeps a repeated init from saving this handler as its own predecessor, which
		// would make uncaughtException call itself over and over.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashUncaughtException", "未捕获异常(" + activity + ")", ex);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(ActivityBase.NOTIFICATION_ID);
		// With no earlier handler, this method returns after logging and cancelling the
		// notification.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
