package com.mividor.phone.message.login;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.SoapWebServiceBase;
import com.mividor.phone.vo.service.QueryInfo;

public class ValidateTelIdActivityMessage extends ActivityMessage
{
	private String telId;
	
	public ValidateTelIdActivityMessage(String telId)
	{
		super();	
		this.telId=telId;
	}

	@Override
	public void call(Activity activity)
	{
		QueryInfo queryInfo=new QueryInfo();
		// The activity must be an ActivityBase whose getLoginUser() is non-null. Otherwise the cast
		// or lookup throws before any request is made.
		queryInfo.setUserId(((ActivityBase)activity).getLoginUser().getLoginName());
		queryInfo.setAreaId("571");
		queryInfo.setQueryId("1");
		queryInfo.setQueryType("VALIDATETELID");
		// escape XML markup so the id cannot alter the request document
		String safeTelId=telId==null?null:telId.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
		// The XML is built by concatenation. A null telId appears as the text "null" inside TELID,
		// and queryInfo.toXml() is inserted as is.
		String strXml="<QUERYITEMS>"+queryInfo.toXml()+"<PARAMS><TELID>"+safeTelId+"</TELID></PARAMS></QUERYITEMS>";
		// Unlike the HTTP messages, this SOAP service is built without the activity.
		service=new SoapWebServiceBase(10100102, true);
		service.setOutTime(10000);
		service.setParamMap("strXml", strXml);
		callResult=service.call();
	}
	
	

}
