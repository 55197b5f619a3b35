/*
 * Asks the QueryDzByDevidAndDz servlet for terminal records matching a device id and a terminal
 * value, and also passes bdSbid. The constructor only stores the three strings.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据设备id和端子，查询出对应的端子信息
 */
public class GetDzByDevidAndDzActivityMessage extends ActivityMessage {
	
	private String className = "com.mividor.service.ires.servlet.linequery.QueryDzByDevidAndDzServlet";
	private String devid;
	private String dz;
	private String bdSbid;
	
	public GetDzByDevidAndDzActivityMessage(String devid,
			String dz,String bdSbid) {
		this.devid = devid;
		this.dz = dz;
		this.bdSbid=bdSbid;
	}

	@Override
	public void call(Activity activity) {

        service = new HttpService(activity, 10110151);
		service.setParamMap("className", className);
		service.setParamMap("devid",devid);
		service.setParamMap("dz",dz);
		// The three values are sent as given, with no URL encoding. The reply lands in the
		// inherited callResult.
		service.setParamMap("bdSbid",bdSbid);
		callResult = service.call();
	}

}
