/*
 * Sends the file with the given id0 to the file attribute servlet, using the same request code,
 * area and user version as OpenPDFMessage but a plain HttpService; the reply goes to callResult.
 */
package com.mividor.phone.message.downloadfile;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class UpdataScanCountMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.downloadfile.SetFileAttributeServlet";
	public String fileName;
	private long id0;

	public UpdataScanCountMessage(String filename, long id0) {
		this.fileName = filename;
		this.id0 = id0;
	}

	public void call(Activity activity) {
		// Request code 10190003 is shared with OpenPDFMessage; the two differ in className and in
		// the service type built here.
		service = new HttpService(activity, 10190003);
		service.setParamMap("className", className);
		service.setParamMap("area", "579");
		service.setParamMap("id0", id0);
		service.setParamMap("userversion", "USER_MAINTENANCE");
		callResult = service.call();
	}

}
