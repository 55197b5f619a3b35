/*
 * Reports the result of a card/port change to the changeResourInfoForGis method of the same
 * servlet that GetMdfHlAndDevBySnActivityMessage and HlmbDetailActivityMessage use, through an
 * HttpService built with the number 10150116. Values come from a FinishChangeDkPvo. glCodes and sn
 * are optional and are set through their setters before call. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;
import android.content.Context;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.FinishChangeDkPvo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FinishChangeDkActivityMessage extends ActivityMessage{

	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";
	private String method = "changeResourInfoForGis";
	
	private FinishChangeDkPvo finishChangeDkPvo;
	
	private String glCodes;
	private String sn;
	
	/**
	 * Leaves finishChangeDkPvo null, so call would throw NullPointerException at the first getter
	 * it reaches, the prodinsCode line.
	 */
	public FinishChangeDkActivityMessage(Context context) {
		super(context);
	}
	
	public FinishChangeDkActivityMessage(FinishChangeDkPvo finishChangeDkPvo){
		this.finishChangeDkPvo = finishChangeDkPvo;
	}
	
	/**
	 * If this setter is never called, call passes null to setParamMap for glCodes. The same holds
	 * for sn, which goes out under the key code.
	 */
	public void setGlCodes(String glCodes){
		this.glCodes = glCodes;
	}
	
	public void setSn(String sn){
		this.sn = sn;
	}
	

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10150116);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("prodinsCode", finishChangeDkPvo.getProdinsCode());
		try {
			// A null result message makes URLEncoder throw NullPointerException out of call. An
			// encoding failure would only skip this key.
			service.setParamMap("resultMessage", URLEncoder.encode(finishChangeDkPvo.getResultMessage(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
		service.setParamMap("errorDesc", finishChangeDkPvo.getErrorDesc());
		service.setParamMap("sourceSys", finishChangeDkPvo.getSourceSys());
		service.setParamMap("portId", finishChangeDkPvo.getPortId());
		service.setParamMap("type", finishChangeDkPvo.getType());
		// Each old or new card code and port code is sent only when ValueUtil.isEmpty reports its
		// holder as not empty. Otherwise the key is left out entirely rather than sent blank.
		if(!ValueUtil.isEmpty(finishChangeDkPvo.getOldHlmb())){
			service.setParamMap("odehl", finishChangeDkPvo.getOldHlmb().getCardCode());
		}
		if(!ValueUtil.isEmpty(finishChangeDkPvo.getOldHldz())){
			service.setParamMap("olddk", finishChangeDkPvo.getOldHldz().getPortCode());
		}
		if(!ValueUtil.isEmpty(finishChangeDkPvo.getNewHlmb())){
			service.setParamMap("newhl", finishChangeDkPvo.getNewHlmb().getCardCode());
		}
		if(!ValueUtil.isEmpty(finishChangeDkPvo.getNewHldz())){
			service.setParamMap("newdk", finishChangeDkPvo.getNewHldz().getPortCode());
		}
		service.setParamMap("glCodes", glCodes);
		service.setParamMap("code", sn);
		callResult = service.call();
	}

}
