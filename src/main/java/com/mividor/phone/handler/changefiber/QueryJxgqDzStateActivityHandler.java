/*
 * Parses an XML reply into two lists of JxgqDzState records. doMessage first runs the base
 * handling and then reads SUCCESS. On "1" it reads HASFLAG, and when that is also "1" it sorts
 * each JXGQDZZT element into jxgqList or dzList by its LXFLAG attribute. A SUCCESS other than "1",
 * with a parsed root, stores the ErrInfo text and wraps it in an Exp. The getters expose these
 * results after doMessage.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.JxgqDzState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryJxgqDzStateActivityHandler extends ActivityHandler 
{
	private List<JxgqDzState> jxgqList;
	private List<JxgqDzState> dzList;
	/**
	 * True only after a reply whose HASFLAG is "1", and false for any other HASFLAG. It keeps its
	 * previous value when SUCCESS is not "1".
	 */
	private boolean isHasFlag;
	private String errInfo;
	
	public QueryJxgqDzStateActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		// Sets the inherited cancelProgressDialog flag after the base constructor has run.
		this.cancelProgressDialog=cancelProgressDialog;
	}
	/* (non-Javadoc)
	 * @see com.mividor.phone.handler.ActivityHandler#doMessage(android.os.Message)
	 */
	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
		String resultStr = (String) message.obj;
		String SUCCESS = "";
		Element resultElement = null;
        try 
        {
			DomReadBase domReadBase = new DomReadBase(resultStr);
			resultElement = domReadBase.getRoot();
			SUCCESS = resultElement.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
        }catch (IOException e) 
        {
			exp=new Exp(Exp.IO_EXP, e.getMessage());
		}catch (Exception e) {
			exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		if ("1".equals(SUCCESS)) 
        {
			String HASFLAG = resultElement.getElementsByTagName("HASFLAG")
					.item(0).getFirstChild().getNodeValue();
			
			if ("1".equals(HASFLAG)) 
			{
				isHasFlag=true;
				// Both lists are rebuilt from scratch on each reply that carries HASFLAG "1".
				jxgqList=new ArrayList<JxgqDzState>();
				dzList=new ArrayList<JxgqDzState>();
				NodeList nodeList = resultElement
						.getElementsByTagName("JXGQDZZT");
				for (int i = 0; i < nodeList.getLength(); i++) 
				{
					JxgqDzState jxgqDzState = new JxgqDzState();
					Element JXGQDZZTElement = (Element) nodeList.item(i);
					jxgqDzState.setId0(JXGQDZZTElement.getAttribute("ID0"));
					jxgqDzState.setZt(JXGQDZZTElement.getAttribute("ZT"));
					jxgqDzState.setLxFlag(JXGQDZZTElement.getAttribute("LXFLAG"));
					
					// LXFLAG "1" goes to jxgqList and "2" to dzList; any other value is dropped.
					// List.contains uses JxgqDzState's equals, so duplicates are kept out only as
					// far as that method compares entries.
					if ("1".equals(jxgqDzState.getLxFlag())) 
					{
						if(!jxgqList.contains(jxgqDzState))
						{
							jxgqList.add(jxgqDzState);
						}
					}
					else if("2".equals(jxgqDzState.getLxFlag()))
					{
						if(!dzList.contains(jxgqDzState))
						{
							dzList.add(jxgqDzState);
						}
					}
				}
			}
			else
			{
				isHasFlag=false;
			}
        }else if (resultElement != null)
        {
        	// Stored as well as wrapped, so callers can read the raw text through getErrInfo.
        	errInfo = resultElement.getElementsByTagName("ErrInfo").item(0)
					.getFirstChild().getNodeValue();
        	exp=new Exp(Exp.EXP, "100000: " + errInfo);
        }
	}
	
	public boolean isHasFlag() 
	{
		return isHasFlag;
	}
	
	public List<JxgqDzState> getJxgqList() 
	{
		return jxgqList;
	}
	
	public List<JxgqDzState> getDzList() 
	{
		return dzList;
	}
	
	public String getErrInfo() 
	{
		return errInfo;
	}
}
