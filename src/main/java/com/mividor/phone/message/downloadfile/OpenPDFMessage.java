/*
 * Requests one stored file by its id0 through a LoadPdfService, which also receives fileName; the
 * reply lands in the inherited callResult.
 */
package com.mividor.phone.message.downloadfile;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.loadfile.LoadPdfService;

public class OpenPDFMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.downloadfile.GetFileServlet";
	public String fileName;
	private long id0;

	public OpenPDFMessage(String filename, long id0) {
		this.fileName = filename;
		this.id0 = id0;
	}

	@Override
	public void call(Activity activity) {
		// Unlike the other download messages this uses LoadPdfService instead of HttpService; area
		// and userversion are fixed literals, so only id0 varies between requests.
		service = new LoadPdfService(activity, fileName, 10190003);
		service.setParamMap("className", className);
		service.setParamMap("area", "579");
		service.setParamMap("id0", id0);
		service.setParamMap("userversion", "USER_MAINTENANCE");
		callResult = service.call();
	}

}
