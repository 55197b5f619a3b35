/*
 * Sends a <QUERYITEMS> XML document, made of a QueryInfo header plus one GRBM parameter, as
 * strXml. It goes through an HttpService built with the number 10150124 and carries the interface
 * type alongside. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.QueryInfo;

public class DeleteStateOf88ActivityMessage extends ActivityMessage{

	private String interfaceType = "ChangeFiberDeleteStateOf88Interface";
	private String grbm;
	
	
	
	public DeleteStateOf88ActivityMessage(String grbm){
		this.grbm = grbm;
	}

	@Override
	public void call(Activity activity) {
		QueryInfo queryInfo = new QueryInfo();
		// activity must be an ActivityBase, or the cast throws ClassCastException. The area id and
		// query id are fixed values.
		queryInfo.setUserId(((ActivityBase)activity).getLoginUser().getLoginName());
		queryInfo.setAreaId("579");
		queryInfo.setQueryId("1");
		queryInfo.setQueryType("ChangeFiberDeleteStateOf88Interface");
		// grbm is inserted between the <GRBM> tags as is, so a null grbm appears as the text
		// "null".
		String strXml="<QUERYITEMS>"+queryInfo.toXml()+"<PARAMS><GRBM>"+grbm+"</GRBM>"+"</PARAMS></QUERYITEMS>";
		
		service=new HttpService(activity, 10150124);
		service.setParamMap("interfaceType", interfaceType);
		service.setParamMap("strXml", strXml);
		callResult=service.call();
	}
	
	
}
