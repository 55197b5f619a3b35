/*
 * Parses an XML reply carried in the message into a list of major function names. doMessage parses
 * the reply and reads SUCCESS. On "1" it collects the text of every MAJORFUNC element into
 * majorfuncsList. Otherwise it records an Exp in the inherited exp field, either from the parse
 * failure or from the reply's ErrInfo text.
 */
package com.mividor.phone.handler.downloadfile;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryAllMajorFuncActivityHandler extends ActivityHandler{
	
	private String flag;
	private String error;
	
	private List<String> majorfuncsList;
	
	public QueryAllMajorFuncActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}
	public String getFlag() {
		return flag;
	}
	public String getError() {
		return error;
	}
	public List<String> getMajorfuncsList() {
		return majorfuncsList;
	}
	public void setMajorfuncsList(List<String> majorfuncsList) {
		this.majorfuncsList = majorfuncsList;
	}
	
	
	@Override
	public void doMessage(Message msg) {
		
		
		// msg.obj is expected to hold the reply XML as a String.
		String result = (String) msg.obj;
		String success = "";
		// root stays null when parsing throws, which lets the failure branch tell an unreadable
		// reply from a reported error.
		Element root = null;
		try {
			// 读取请求结果文档
			root = new DomReadBase(result).getRoot();
			// 取出成功标志
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		// 如果标志为1表示成功，否则为失败
		if("1".equals(success)) {
			List<String> majorFuncsList = new ArrayList<String>();
			NodeList majorFuncNodeList = root.getElementsByTagName("MAJORFUNC");
			
			// getElementsByTagName searches all descendants of root, so MAJORFUNC elements at any
			// depth are collected in document order.
			for(int i=0;i<majorFuncNodeList.getLength();i++) {
							
				Element majorFuncElement = (Element) majorFuncNodeList.item(i);
				
				String majorFunc = majorFuncElement.getFirstChild().getNodeValue();
				
				majorFuncsList.add(majorFunc);
				
			}
			
			this.setMajorfuncsList(majorFuncsList);
			
			
		} else if (root != null) {
			// The ErrInfo text is prefixed with "100000: ", e.g. "busy" becomes "100000: busy".
			exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
			
		}
		
	}

}
