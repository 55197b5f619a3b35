package com.mividor.phone.activity;

import android.os.Message;

/**
 * 在Handler的handleMessage()中调用doMessage()，
 * 这样将和Activity相关的代码移到了Activity中进行，代码逻辑更加清晰
 */
public interface IDoActivityMessageListener {
	
	/**
	 * @param msg 要处理的消息
	 */
	public void doMessage(Message msg);
}
