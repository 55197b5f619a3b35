/*
 * Holds int flags that mark where a message came from, plus the string key that stores the flag.
 */
package com.mividor.phone.flag;

public class MessageFromFlag {

	/**
	 * 默认的Flag
	 */
	public final static int MESSAGEFROMFLAG_DEFAULT = 0;
	
	/**
	 * 下载apk
	 */
	public final static int MESSAGEFROMFLAG_DOWNLOAD_APK = 1;
	
	/**
	 * Message标识键值
	 */
	public final static String MESSAGEFROMFLAG_KEY = "messageFromFlag";
	
}
