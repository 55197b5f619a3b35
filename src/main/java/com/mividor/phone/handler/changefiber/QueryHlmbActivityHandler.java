/*
 * Parses an XML reply string carried in a Message into a list of Hlmb records. doMessage reads the
 * SUCCESS text first, and only "1" leads on to the element entries named Status and Description.
 * Only a Status of "0" builds the list, from each Param node's CardCode, CardId and ExchangeId
 * entries. Every other outcome records an Exp in the inherited exp field, and callers read the
 * list through getHlmbList after doMessage has run.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.Hlmb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryHlmbActivityHandler extends ActivityHandler 
{
	/**
	 * Stays null until a reply with Status "0" arrives, and each such reply replaces it with a new
	 * list.
	 */
	private List<Hlmb> hlmbList;
	
	public QueryHlmbActivityHandler(Activity activity) 
	{
		super(activity);
	}
	
	public List<Hlmb> getHlmbList() {
		return hlmbList;
	}
	
	public void doMessage(Message message)
	{
		String resultStr = (String) message.obj;
		// Stays empty when parsing fails, so the success branch is skipped and the error branch
		// runs only if a root element was obtained.
		String SUCCESS = "";
		Element resultElement = null;
        try {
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
			// 获取返回值
			String returnValue="-1";
			String description="";
			boolean hasReturnValue = false;
			boolean hasDescription = false;
			NodeList ElementNodeList = resultElement.getElementsByTagName("element");
			// The scan ends as soon as Status is "0", or once both Status and Description have
			// been seen; for example, Status "0" on the first element stops the loop before any
			// Description is read.
			for (int i = 0; i < ElementNodeList.getLength(); i++) 
			{
				Element element = (Element) ElementNodeList.item(i);
				if ("Status".equals(element.getAttribute("name"))) 
				{
					returnValue = element.getAttribute("value");
					hasReturnValue = true;
				}else if ("Description".equals(element.getAttribute("name"))) 
				{
					description = element.getAttribute("value");
					hasDescription = true;
				}
				if ("0".equals(returnValue)) 
				{
					break;
				}
				else if (hasReturnValue && hasDescription) 
				{
					break;
				}
			}
			
			if ("0".equals(returnValue)) 
			{
				hlmbList = new ArrayList<Hlmb>();
				NodeList paramNodeList = resultElement.getElementsByTagName("Param");
				for (int i = 0; i < paramNodeList.getLength(); i++)
				{
					Hlmb hlmb = new Hlmb();
					Element paramElement = (Element) paramNodeList.item(i);
					NodeList curElementNodeList = paramElement.getElementsByTagName("element");
					for (int j = 0; j < curElementNodeList.getLength(); j++) 
					{
						Element element = (Element) curElementNodeList.item(j);
						if ("CardCode".equals(element.getAttribute("name"))) 
						{
							hlmb.setCardCode(element.getAttribute("value"));
						}else if ("CardId".equals(element.getAttribute("name"))) 
						{
							hlmb.setCardId(element.getAttribute("value"));
						}else if ("ExchangeId".equals(element.getAttribute("name"))) 
						{
							hlmb.setTerminalExchangeId(element.getAttribute("value"));
						}
					}
					hlmbList.add(hlmb);
				}
			}
			else
			{
				// Uses the Description text when one was found, otherwise a fixed message.
				exp=new Exp(Exp.EXP,"100000: " + ("".equals(description) ? "调用NM获取横列面板接口错误！" : description));
			}
		}
		else if (resultElement != null)
		{
			exp=new Exp(Exp.EXP, "100000: " + resultElement
					.getElementsByTagName("ErrInfo").item(0).getFirstChild()
					.getNodeValue());
		}
	}
}
