/*
 * Requests a single row matching a Dzxx by sending its device fields, states, dzlh and dzbm
 * through an HttpService built with the number 10150119. It mirrors the filters
 * GetDzAndXxActivityMessage sends. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.Dzxx;

public class GetOneDzxxActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryOneDzxxServlet";

	private Dzxx dzxx;
	public GetOneDzxxActivityMessage(Dzxx dzxx){
		this.dzxx = dzxx;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10150119);
		service.setParamMap("className", className);
		// As in GetDzAndXxActivityMessage, the device type is converted by
		// DevMinor.convertToPhyResType, while the other fields pass unchanged.
		service.setParamMap("devtype", DevMinor.convertToPhyResType(dzxx.getDevType()));
		service.setParamMap("devid", dzxx.getDevid());
		service.setParamMap("devbm", dzxx.getDevbm());
		service.setParamMap("dzzt", dzxx.getDzzt());
		service.setParamMap("xxzt", dzxx.getXxzt());
		service.setParamMap("dzlh", dzxx.getDzlh());
		service.setParamMap("dzbm", dzxx.getDzbm());
		callResult = service.call();
	}
	
}
