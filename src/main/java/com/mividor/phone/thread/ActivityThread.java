/*
 * Worker thread that delivers one Message to the activity's Handler. The message is either
 * supplied directly or built from an ActivityMessage on this thread when run starts, with the
 * ActivityMessage taking precedence. When a thread handler was supplied, the thread then prepares
 * a Looper and loops, staying alive after sending instead of ending.
 */
package com.mividor.phone.thread;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mividor.phone.message.ActivityMessage;

public class ActivityThread extends Thread{
	
	private Activity activity;
	private Handler activityHandler;
	private Message message;
	
	private ActivityMessage activityMessage;
	private Handler threadHandler;
	
	public ActivityThread(Activity activity,Handler activityHandler){
		this.activity = activity;
		this.activityHandler = activityHandler;
	}
	
	public ActivityThread(Activity activity,Handler activityHandler,Message message){
		this(activity,activityHandler);
		this.message = message;
	}
	
	public ActivityThread(Activity activity,Handler activityHandler,ActivityMessage activityMessage){
		this(activity,activityHandler);
		this.activityMessage = activityMessage;
	}
	
	public ActivityThread(Activity activity, Handler activityHandler, Handler threadHandler) {
		this(activity, activityHandler);
		this.threadHandler = threadHandler;
	}

	@Override
	public void run(){
		// Building the message here means createMessage runs on this worker thread, not on the
		// thread that started it.
		if(activityMessage != null){
			message = activityMessage.createMessage(activity);
		}
		activityHandler.sendMessage(message);
		if(threadHandler != null) {
			// Looper.loop blocks until the looper quits, so run does not return before then.
			Looper.prepare();
			Looper.loop();			
		}
	}
	
	@Override
	public synchronized void start() {
		super.start();
	}	
	
	/**
	 * @return the activity
	 */
	public Activity getActivity() {
		return activity;
	}
	/**
	 * @param activity the activity to set
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	/**
	 * @return the activityHandler
	 */
	public Handler getActivityHandler() {
		return activityHandler;
	}
	/**
	 * @param activityHandler the activityHandler to set
	 */
	public void setActivityHandler(Handler activityHandler) {
		this.activityHandler = activityHandler;
	}
	/**
	 * @return the message
	 */
	public Message getMessage() {
		return message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(Message message) {
		this.message = message;
	}
}
