/*
 * Converts an XML reply carried in the message into TeIresFunc records for minor functions.
 * doMessage parses the reply and checks SUCCESS. On "1" it builds one TeIresFunc per MINORFUNCNODE
 * element from its ID0, MAJORFUNC, MINORFUNC, AREA and USERVERSION children and stores the list.
 * Otherwise it leaves the list untouched and records an Exp in the inherited exp field.
 */
package com.mividor.phone.handler.downloadfile;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.downloadfile.TeIresFunc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryMinorFuncByMajorFuncActivityHandler extends ActivityHandler{
	
	private String flag;
	private String error;
	
	private List<TeIresFunc> teIresFuncList;
	
	/**
	 * cancelProgressDialog is written to the field inherited from ActivityHandler.
	 */
	public QueryMinorFuncByMajorFuncActivityHandler(Activity activity, String majorfunc,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}
	
	public List<TeIresFunc> getTeIresFuncList() {
		return teIresFuncList;
	}

	public void setTeIresFuncList(List<TeIresFunc> teIresFuncList) {
		this.teIresFuncList = teIresFuncList;
	}

	
	@Override
	public void doMessage(Message msg) {
		
		String result = (String) msg.obj;
		String success = "";
		// Null after a parse failure, which makes the final else-if keep the IO_EXP or XML_EXP
		// already recorded instead of reading ErrInfo.
		Element root = null;
		
		try {
			// 读取请求结果文档
			root = new DomReadBase(result).getRoot();
			// 取出成功标志
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			// A reply without a SUCCESS element makes item(0) return null; the resulting exception
			// lands in the generic catch below as XML_EXP.
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		// 如果标志为1表示查询成功，否则为失败
		if("1".equals(success)) {
			// A new list replaces the previous one on each successful reply; with no MINORFUNCNODE
			// elements the stored list is empty rather than null.
			List<TeIresFunc> teIresFuncList = new ArrayList<TeIresFunc>();
			
			NodeList teIresFuncListNodeList = root.getElementsByTagName("MINORFUNCNODE");
			
			for(int i=0;i<teIresFuncListNodeList.getLength();i++) {
							
				TeIresFunc teIresFunc = new TeIresFunc();
				
				Element teIresFileElement = (Element) teIresFuncListNodeList.item(i);
				
				// ID0 is parsed to an Integer with no presence check, so it is required; the other
				// four children are optional and stay unset when absent.
				teIresFunc.setId0(Integer.valueOf(((Element) teIresFileElement.getElementsByTagName("ID0")
						.item(0)).getFirstChild().getNodeValue()));
				
				Element majorfunc = (Element) teIresFileElement.getElementsByTagName("MAJORFUNC").item(0);
				if(majorfunc!=null)
				teIresFunc.setMajorFunc(majorfunc.getFirstChild().getNodeValue());
				
				Element minorfunc = (Element) teIresFileElement.getElementsByTagName("MINORFUNC").item(0);
				if(minorfunc!=null)
				teIresFunc.setMinorFunc(minorfunc.getFirstChild().getNodeValue());
				
				Element area = (Element) teIresFileElement.getElementsByTagName("AREA").item(0);
				if(area!=null)
					teIresFunc.setArea(area.getFirstChild().getNodeValue());
				
				Element userversion = (Element) teIresFileElement.getElementsByTagName("USERVERSION").item(0);
				if(userversion!=null)
					teIresFunc.setUserVersion(userversion.getFirstChild().getNodeValue());
				
				teIresFuncList.add(teIresFunc);
				
			}
			this.setTeIresFuncList(teIresFuncList);
			
			
		} else if (root != null) {
			// The ErrInfo text is prefixed with "100000: ", e.g. "bad input" becomes "100000: bad
			// input".
			exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
		
	}

	
}
