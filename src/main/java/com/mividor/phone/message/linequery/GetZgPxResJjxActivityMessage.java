/*
 * Sends a device type and id0 to the GetZgpxResJjx servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据设备类型和id0，查询出该设备的主干/配线资源情况
 */
public class GetZgPxResJjxActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.GetZgpxResJjxServlet";
	private String devType;
	private String id0;
	
	public GetZgPxResJjxActivityMessage(String devType, String id0) {
		this.devType = devType;
		this.id0 = id0;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110114);
		service.setParamMap("className", className);
		// The devType field goes out under the lowercase key devtype, the same key
		// GetOneDzActivityMessage and GetZgPairLineInfoJjxActivityMessage use.
		service.setParamMap("devtype",devType);
		service.setParamMap("id0",id0);
		callResult = service.call();
	}

}
