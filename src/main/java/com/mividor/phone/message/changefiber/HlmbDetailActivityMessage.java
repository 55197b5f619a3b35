/*
 * Sends an Hlmb's card code and card id to the queryColumStatusByMdf method through an HttpService
 * built with the number 10150115. It uses the same servlet as FinishChangeDkActivityMessage. hlmb
 * must be non-null. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.Hlmb;

public class HlmbDetailActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";
	private String method = "queryColumStatusByMdf";
	
	private Hlmb hlmb;
	
	public HlmbDetailActivityMessage(Hlmb hlmb){
		this.hlmb = hlmb;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10150115);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("cardCode", hlmb.getCardCode());
		service.setParamMap("cardId", hlmb.getCardId());
		callResult = service.call();
	}

}
