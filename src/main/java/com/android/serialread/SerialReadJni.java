/*
 * Bridges Java to native serial-port routines declared here as native methods. PimPktProcess
 * copies a packet of the given size into a fresh buffer through setInputArray, strips line breaks,
 * and publishes any non-empty text in writtenFileNameEFS under the flag2Sync lock, waking every
 * waiting thread. The setters only store Android objects for later use.
 */
package com.android.serialread;

import android.content.ContentResolver;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ralvivan.support.util.DebugLog;

import java.util.regex.Pattern;

public class SerialReadJni {

	private Context context;
	private ContentResolver contentResolver;
	private TelephonyManager telephonyManager;
	private TelephonyManager telephonyManagerGsm;

	byte[] receiveBuffer;

	public native void openSerialPort();

	public native void closeSerialPort();

	public native void openSerialPortQXDM();

	public native void closeSerialPortQXDM();

	public void javaOpenPortError() {

	}

	public native void setInputArray(byte byteBuf[], int iSize);

	public native int getTotalPacketsNum();

	public native void sendResult(byte dataArray[], int dataLenth);


	public native void shellStartDdbFile();


	public void setContext(Context context) {
		this.context = context;
	}

	public void setContentResolver(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	public void setTelephonyManager(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	public void setTelephonyManagerGsm(TelephonyManager telephonyManagerGsm) {
		this.telephonyManagerGsm = telephonyManagerGsm;
	}

	/**
	 * Sizes of 0 or 1 are ignored. Each larger call allocates a new receiveBuffer of exactly that
	 * size.
	 */
	public void PimPktProcess(int size)
	{

		if(size>1)
		{
			final Pattern enter = Pattern.compile("\r|\n");

			receiveBuffer = new byte[size];
			// The buffer goes to the native setInputArray before it is decoded.
			setInputArray(receiveBuffer, size);
			// Decodes with the platform default charset.
			String recs = new String(receiveBuffer,0,size);



			// Removes every CR and LF anywhere in the text, so "ab\r\n" becomes "ab"; a packet
			// made only of line breaks ends up empty and is not published.
			String  receivedString =  enter.matcher(recs).replaceAll("");
			DebugLog.logError("SerialReadJni", "收到结果"+receivedString);
			if(receivedString.length()>0)
			{
				// Threads waiting on flag2Sync are woken only after the new value is stored, while
				// the same lock is held.
				synchronized (flag2Sync) {
					writtenFileNameEFS = receivedString;
					DebugLog.logInfo("SerialReadJni", "收到结果："+writtenFileNameEFS);
					flag2Sync.notifyAll(); // 唤醒在此对象上等待的线程
				}

			}

		}
	}
	/**
	 * Holds the latest non-empty result; null until the first one arrives.
	 */
	public String writtenFileNameEFS=null;
	public final Boolean flag2Sync = true;

	public native void sendResultEfs(byte dataArray[], int dataLenth);


}
