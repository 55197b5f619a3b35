/*
 * Requests one page of rows for a device through an HttpService built with the number 10150118. It
 * sends the device type, id, bm, the two state filters, dllx and the page number, all taken from a
 * GetDzAndXxPvo. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.GetDzAndXxPvo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetDzAndXxActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryDzxxListServlet";
	
	private GetDzAndXxPvo getDzAndXxPvo;
	private int curPage;
	
	public GetDzAndXxActivityMessage(GetDzAndXxPvo getDzAndXxPvo,int curPage){
		this.getDzAndXxPvo = getDzAndXxPvo;
		this.curPage = curPage;
	}
	

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10150118);
		service.setParamMap("className", className);
		// The stored device type is converted by DevMinor.convertToPhyResType before sending,
		// while the other fields pass as stored.
		service.setParamMap("devtype", DevMinor.convertToPhyResType(getDzAndXxPvo.getDevtype()));
		service.setParamMap("devid", getDzAndXxPvo.getDevid());
		service.setParamMap("devbm", getDzAndXxPvo.getDevbm());
		service.setParamMap("dzzt", getDzAndXxPvo.getDzzt());
		service.setParamMap("xxzt", getDzAndXxPvo.getXxzt());
		try {
			// A null dllx throws NullPointerException out of call. An encoding failure skips only
			// this key and prints the trace.
			service.setParamMap("dllx", URLEncoder.encode(getDzAndXxPvo.getDllx(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only the page number is sent, with no page size.
		service.setParamMap("curPage", curPage);
		callResult=service.call();
	}

}
