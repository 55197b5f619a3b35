/*
 * Base for request objects: each subclass's call builds a ServiceBase, sets its parameters and
 * stores the boolean outcome in callResult. createMessage checks the network first, runs call only
 * when connected, and then packs the outcome into one android.os.Message kept on the instance.
 * That Message carries the service result with what 0 on success, the service's error code on
 * failure, or Exp.SOCKET_NOT_CONNECT_EXP when offline.
 */
package com.mividor.phone.message;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.service.ServiceBase;
import com.mividor.phone.util.PhoneSystemServiceUtil;

public abstract class ActivityMessage {

	/**
	 * Starts false, so a subclass whose call never sets it takes the failure branch of
	 * createMessage.
	 */
	protected boolean callResult = false;
	protected Context context;
	protected ServiceBase service;
	protected Message message;
	
	public ActivityMessage(){
	}
	
	public ActivityMessage(Context context){
		this.context = context;
	}
	
	abstract public void call(Activity activity);
	
	/**
	 * The Message is created once and reused, so a later call keeps fields from an earlier one.
	 * When the call fails and getExp() is null, what is not touched: it is 0 on a fresh Message or
	 * keeps its previous value. Subclasses must assign service in call, because both branches read
	 * it.
	 */
	public Message createMessage(Activity activity){
		if(message == null){
			message = new Message();
		}
		if(PhoneSystemServiceUtil.isNetworkConnect(activity)){
			call(activity);
			if(callResult){
				message.obj = service.getResult();
				message.what = 0;
			}else{
				if(service.getExp()!=null){
					message.what = service.getExp().getExp();
				}
			}
		}else{
			// no network connection
			message.what = Exp.SOCKET_NOT_CONNECT_EXP;
		}
		return message;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ServiceBase getService() {
		return service;
	}

	public void setService(ServiceBase service) {
		this.service = service;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
	
}
