/*
 * Opens a local PDF or Word file in another app from its own thread, by starting an ACTION_VIEW
 * intent whose URI is the file path and whose MIME type follows fileType.
 */
package com.mividor.phone.activity.downloadfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OpenFileThread extends Thread {

	String fileName;

	String fileType;

	Activity activity;

	public OpenFileThread(String fileName, String fileType, Activity activity) {
		this.fileName = fileName;
		this.fileType = fileType;
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		if ("PDF".equals(fileType)) {
			intent.setDataAndType(Uri.fromFile(new File(fileName)),
					"application/pdf");
		} else {
			// Any name containing .docx gets the Open XML Word type; every other name gets the
			// older Word type.
			if (fileName.contains(".docx")) {
				intent.setDataAndType(Uri.fromFile(new File(fileName)),
						"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			} else {
				intent.setDataAndType(Uri.fromFile(new File(fileName)),
						"application/msword");
			}
		}

		activity.startActivity(intent);
		super.run();

	}

}
