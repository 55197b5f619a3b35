/*
 * Reports a finished fiber change by building a <QUERYITEMS> XML document from a QueryInfo header
 * and the fields of a FinishChangeFiberPvo. It sends that document as strXml with the interface
 * type through an HttpService built with the number 10150105. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.QueryInfo;
import com.mividor.phone.vo.service.changefiber.FinishChangeFiberPvo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FinishChangeFiberActivityMessage extends ActivityMessage{

	private String interfaceType="FinishChangeFiberInterface";
	
	private FinishChangeFiberPvo finishChangeFiberPvo;
	
	public FinishChangeFiberActivityMessage(FinishChangeFiberPvo finishChangeFiberPvo){
		this.finishChangeFiberPvo = finishChangeFiberPvo;
	}
	
	
	@Override
	public void call(Activity activity) {
		QueryInfo queryInfo = new QueryInfo();
		// activity must be an ActivityBase, or the cast throws ClassCastException.
		queryInfo.setUserId(((ActivityBase)activity).getLoginUser().getLoginName());
		queryInfo.setAreaId("579");
		queryInfo.setQueryId("1");
		// The query type inside the XML is FINISHCHANGEFIBER, which differs from the interfaceType
		// parameter sent beside it.
		queryInfo.setQueryType("FINISHCHANGEFIBER");
		
		
		// Starts empty so that, if encoding fails, the request still goes out with an empty
		// strXml.
		String strXml="";
		try {
			// Only OPERCAUSE is URL-encoded, while the other values, including the nested XML
			// strings, are concatenated as they are. A null field becomes the text "null" in the
			// document. A null operCause or crmAsset throws NullPointerException out of call.
			strXml = "<QUERYITEMS>"+ queryInfo.toXml()+ "<PARAMS>"
					+"<GRATTXML>"+finishChangeFiberPvo.getGrAttXml()+"</GRATTXML>"
					+"<ROUTEXML>"+finishChangeFiberPvo.getRouteXml()+"</ROUTEXML>"
					+"<NEWGRLY>"+finishChangeFiberPvo.getNewGrLy()+"</NEWGRLY>"
					+"<OLDGRLY>"+finishChangeFiberPvo.getOldGrLy()+"</OLDGRLY>"
					+"<OLDGRBM>"+finishChangeFiberPvo.getOldGrbm()+"</OLDGRBM>"
					+"<CODE>"+finishChangeFiberPvo.getCode()+"</CODE>"
					+"<LOGINNAME>"+finishChangeFiberPvo.getLoginname()+"</LOGINNAME>"
					+"<OPERCAUSE>"+URLEncoder.encode(finishChangeFiberPvo.getOperCause(),"UTF-8")+"</OPERCAUSE>"
					+"<CHANGETYPE>"+finishChangeFiberPvo.getCrmAsset().getChangeType()+"</CHANGETYPE>"
					+"<CODEXML>"+finishChangeFiberPvo.getCodeXml()+"</CODEXML>"
					+"</PARAMS></QUERYITEMS>";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		service=new HttpService(activity, 10150105);
		service.setParamMap("interfaceType", interfaceType);
		service.setParamMap("strXml", strXml);
		callResult=service.call();
	}

}
