/*
 * Reacts to the XML reply in msg.obj for a Kdsx lookup and opens KdsxActivity in both of its main
 * outcomes. When SUCCESS is "1" and FLAG is "1", a Kdsx built from USERACCOUNT and RATE goes into
 * the Bundle. When SUCCESS is not "1" but the reply parsed, the ErrInfo text goes in instead, as
 * errorInfo. A FLAG other than "1", or a parse failure, records an Exp in the inherited exp field
 * and opens nothing. sn, glCodes and changeLineType must be set before the reply arrives, because
 * doMessage copies them into whichever Bundle it builds.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.linequery.KdsxActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Kdsx;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KdsxActivityHandler extends ActivityHandler{
	private String code;
	private String sn;
	private String glCodes;
	private String errorInfo;
	private short changeLineType;
	
	public KdsxActivityHandler(Activity activity,String code){
		super(activity);
		this.code=code;
	}
	
	/**
	 * Passes the listener on to ActivityHandler; this constructor leaves code null, so the Bundle
	 * then carries a null code.
	 */
	public KdsxActivityHandler(Activity activity,IDoActivityMessageListener doMessageActivityListener) {
		super(activity,doMessageActivityListener);
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	
	public void setGlCodes(String glCodes) {
		this.glCodes = glCodes;
	}
	
	public void setChangeLineType(short changeLineType) {
		this.changeLineType = changeLineType;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public void doMessage(Message msg) {
		String mapResult=(String)msg.obj;
		String flag="";
		Element root=null;
		try {
			root=new DomReadBase(mapResult).getRoot();
			flag=root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			this.exp=new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e){
			this.exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(flag)){
			String FLAG=root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
			if("1".equals(FLAG)){
				Kdsx kdsx = new Kdsx();
				// The element must exist, but an empty one such as <RATE/> has no first child, so
				// that field is simply left unset on the Kdsx.
				Node UserAccountNode = root.getElementsByTagName("USERACCOUNT").item(0).getFirstChild();
				if(UserAccountNode!=null){
					kdsx.setUserAccount(root.getElementsByTagName("USERACCOUNT").item(0).getFirstChild().getNodeValue());
				}
				Node RateNode = root.getElementsByTagName("RATE").item(0).getFirstChild();
				if(RateNode!=null){
					kdsx.setRate(root.getElementsByTagName("RATE").item(0).getFirstChild().getNodeValue());
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("kdsx", kdsx);
				bundle.putSerializable("code", code);
				bundle.putString("sn", sn);
				bundle.putString("glCodes", glCodes);
				bundle.putString("functionFlag", functionFlag);
				// Stays 0 when setChangeLineType was never called.
				bundle.putShort("changeLineType", changeLineType);
				IntentBase intent=new IntentBase(activity, KdsxActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
				activity.startActivity(intent);
			}else{
				exp=new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
			}
		} else if (root != null) {
			// Kept on the handler as well, so getErrorInfo can read it after doMessage returns.
			this.errorInfo = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("errorInfo", errorInfo);
			bundle.putSerializable("code", code);
			bundle.putString("sn", sn);
			bundle.putString("glCodes", glCodes);
			bundle.putString("functionFlag", functionFlag);
			bundle.putShort("changeLineType", changeLineType);
			
			IntentBase intent=new IntentBase(activity, KdsxActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		}
	}

}
