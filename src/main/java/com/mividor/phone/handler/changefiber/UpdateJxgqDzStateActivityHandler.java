/*
 * Handles the XML reply to a state update. doMessage runs the base handling, then parses the reply
 * and reads SUCCESS. A value of "1" needs no further work. Any other value, with a parsed root,
 * stores ErrInfo and records an Exp with a "100000: " prefix, while parse failures record IO_EXP
 * or XML_EXP instead.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class UpdateJxgqDzStateActivityHandler extends ActivityHandler 
{
	/**
	 * Null until a reply whose SUCCESS is not "1" is handled; read through getErrInfo.
	 */
	private String errInfo;
	
	public UpdateJxgqDzStateActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog=cancelProgressDialog;
	}

	/* (non-Javadoc)
	 * @see com.mividor.phone.handler.ActivityHandler#doMessage(android.os.Message)
	 */
	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
		String resultStr = (String) message.obj;
		// Stays empty if parsing throws, so neither branch below sets errInfo when no root was
		// read.
		String SUCCESS = "";
		Element resultElement = null;
        try 
        {
			DomReadBase domReadBase = new DomReadBase(resultStr);
			resultElement = domReadBase.getRoot();
			SUCCESS = resultElement.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
        }catch (IOException e) {
			exp=new Exp(Exp.IO_EXP, e.getMessage());
		}catch (Exception e) {
			exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		if ("1".equals(SUCCESS)) 
		{
									
        }else if (resultElement != null)
        {
        	errInfo = resultElement.getElementsByTagName("ErrInfo").item(0)
					.getFirstChild().getNodeValue();
        	exp=new Exp(Exp.EXP, "100000: " + errInfo);
		}
	}
	
	public String getErrInfo() 
	{
		return errInfo;
	}
}
