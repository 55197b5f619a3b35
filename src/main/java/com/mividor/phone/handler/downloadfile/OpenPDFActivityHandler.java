/*
 * Reacts to every message by starting an OpenFileThread for the file name, type and activity fixed
 * at construction; the message contents are never read.
 */
package com.mividor.phone.handler.downloadfile;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.downloadfile.OpenFileThread;
import com.mividor.phone.handler.ActivityHandler;

public class OpenPDFActivityHandler extends ActivityHandler{
	
	Activity activity;
	String fileName;
	String fileType;
	public OpenPDFActivityHandler(Activity activity,String fileName,String fileType) {
		super(activity);
		this.fileName = fileName;
		this.fileType = fileType;
		this.activity = activity;
		
	}
	@Override
	public void doMessage(Message message) {
		
		
		// A fresh thread is built for each message, so each message received starts another open
		// of the same file.
		OpenFileThread openFileThread = new OpenFileThread(fileName,fileType,activity);
		openFileThread.start();
		
	}

	
}
