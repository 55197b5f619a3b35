/*
 * Processes messages for an Activity. Codes of 100000 or more are error codes: each is shown in an
 * alert and saved as the current Exp. Lower codes go to the injected listener or, when none is
 * set, to this handler's own doMessage. An exception thrown while processing becomes a generic Exp
 * and is also shown in an alert. After each message, the shared progress dialog held by DialogUtil
 * is cancelled when cancelProgressDialog is true, so exp only reflects the last message handled.
 */
package com.mividor.phone.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.util.DialogUtil;

/**
 * ClassName: ActivityHandler
 * Function: 控制Handler的默认回调方法
 * 
 */
public class ActivityHandler extends Handler implements IDoActivityMessageListener {
	/**
	 * 当前Handler回调所传递的Activity实例
	 */
	protected Activity activity;
	/**
	 * 当前默认的执行方法
	 */
	protected IDoActivityMessageListener doActivityMessageListener;
	/**
	 * 跳转的目的Activity
	 */
	protected Class<?> toActivity;
	
	/**
	 * 当前功能标识
	 */
	protected String functionFlag;
	
	/**
	 * 当前异常Exp
	 */
	protected Exp exp;
	
	/**
	 * 处理完成后是否取消
	 */
	protected boolean cancelProgressDialog = true;
		
	/**
	 * No listener is set here, so lower codes reach doMessage, which does nothing unless a
	 * subclass overrides it.
	 */
	public ActivityHandler(Activity activity) {
		this.activity = activity;
	}
	
	public ActivityHandler(Activity activity, IDoActivityMessageListener doMessageActivityListener) {
		this.activity = activity;
		this.doActivityMessageListener = doMessageActivityListener;
	}
	
	public ActivityHandler(Activity activity, Class<?> toActivity) {
		this.activity = activity;
		this.toActivity = toActivity;
	}
	
	/**
	 * The activity stays null until setActivity is called, and error alerts receive that activity.
	 */
	public ActivityHandler(Looper looper) {
		super(looper);
	}
	/**
	 * Sets the activity.
	 *
	 * @param activity the new activity
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	/**
	 * Gets the activity.
	 *
	 * @return the activity
	 */
	public Activity getActivity() {
		return activity;
	}
	/**
	 * Gets the to activity.
	 *
	 * @return the to activity
	 */
	public Class<?> getToActivity() {
		return toActivity;
	}
	/**
	 * Sets the to activity.
	 *
	 * @param toActivity the new to activity
	 */
	public void setToActivity(Class<?> toActivity) {
		this.toActivity = toActivity;
	}
	
	public String getFunctionFlag() {
		return functionFlag;
	}
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}
	
	public Exp getExp() {
		return exp;
	}
	public void setExp(Exp exp) {
		this.exp = exp;
	}
	/**
	 * Gets the do message activity listener.
	 *
	 * @return the do message activity listener
	 */
	public IDoActivityMessageListener getDoActivityMessageListener() {
		return doActivityMessageListener;
	}
	/**
	 * Sets the do message activity listener.
	 *
	 * @param doActivityMessageListener the new do message activity listener
	 */
	public void setDoMessageActivityListener(IDoActivityMessageListener doActivityMessageListener) {
		this.doActivityMessageListener = doActivityMessageListener;
	}
	
	public boolean isCancelProgressDialog() {
		return cancelProgressDialog;
	}
	public void setCancelProgressDialog(boolean cancelProgressDialog) {
		this.cancelProgressDialog = cancelProgressDialog;
	}
	/* (non-Javadoc)
	 * @see android.os.Handler#dispatchMessage(android.os.Message)
	 */
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// 判断异常自定义参数.
		if(msg.what >= 100000) {
			DialogUtil.oneAlertDialog(activity,Exp.getExpMessage(msg.what), "错误提示", null, null);
			this.exp = new Exp(msg.what, Exp.getExpMessage(msg.what));
		}
		else {
			// Cleared first so an error left from an earlier message does not raise a second
			// alert.
			this.exp = null;
			try {
				if(doActivityMessageListener != null) {
					doActivityMessageListener.doMessage(msg);
				}
				else {
					this.doMessage(msg);
				}
			}
			catch (Exception e) {
				// Any exception from the listener is caught here, so the dialog cleanup below
				// still runs.
				this.exp = new Exp(Exp.EXP, e.getMessage());
			}
			if(!Exp.isEmpty(this.exp))
				DialogUtil.oneAlertDialog(activity,this.exp.getMessage(), "错误提示", null, null);
		}
		// Runs after both branches; setting cancelProgressDialog to false keeps the shared dialog
		// open after this message.
		if(DialogUtil.progressDialog != null){
			if(cancelProgressDialog){
				Log.d("Dialog", "cancel handler");
				DialogUtil.cancelProgressDialog();
			}
		}
	}
	
	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
	
	/**
	 * Default target when no listener is set; it ignores the message.
	 */
	@Override
	public void doMessage(Message msg) {
		
	}
}
