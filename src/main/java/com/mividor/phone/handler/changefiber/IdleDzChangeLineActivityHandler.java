/*
 * Handles the server's reply to an idle Dz query. It parses the XML, checks SUCCESS and then FLAG,
 * reads the page count and every DZ entry into dzInfo's idle list, and, when a target activity is
 * set, sends the results on in a Bundle. flag, state, codeLy, codeLyList, zgPxResJjx and
 * changeLineType are never read from the reply; they only pass through to the next screen, so
 * their setters must be called before the message is handled. Errors end up in the inherited exp
 * field.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IdleDzChangeLineActivityHandler extends ActivityHandler {
	private DzInfo dzInfo;
	/**
	 * Kept between messages: if a later reply has no COUNTPAGE, the previous value (0 at first) is
	 * sent again.
	 */
	private int countPage = 0;
	private String flag;
	private String state;
	/**
	 * 编码标签列表（专用于光路纤序）,当为null时，表示光路纤芯查询
	 */
	private CodeLy codeLy;
	/**
	 * 编码标签列表（专用于光路纤序）,当为null时，表示光路纤芯查询
	 */
	private List<CodeLy> codeLyList;
	private ZgPxResJjx zgPxResJjx;
	/** 传递光芯和片芯转向新面板的识别标识	 */
	private short changeLineType;

	/**
	 * dzInfo must not be null, because each Dz is created as its inner instance and the idle list
	 * is stored on it.
	 */
	public IdleDzChangeLineActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state, String functionFlag) {
		super(activity);
		this.dzInfo = dzInfo;
		this.flag = flag;
		this.state = state;
		this.functionFlag = functionFlag;
	}
	
	public void setCodeLy(CodeLy codeLy) {
		this.codeLy = codeLy;
	}
	
	public void setCodeLyList(List<CodeLy> codeLyList) {
		this.codeLyList = codeLyList;
	}
	
	public void setZgPxResJjx(ZgPxResJjx zgPxResJjx) {
		this.zgPxResJjx = zgPxResJjx;
	}
	
	public void setChangeLineType(short changeLineType) {
		this.changeLineType = changeLineType;
	}

	@Override
	public void doMessage(Message message) {
    	String result = (String)message.obj; //返回的结果
    	String success = "";//SUCCESS 为1标识访问服务器成功，0表示失败
    	Element root = null;
    	try {
    		root = new DomReadBase(result).getRoot();
    		Element successElement = (Element)root.getElementsByTagName("SUCCESS").item(0);
    		success = successElement.getFirstChild().getNodeValue();
    	} catch(IOException ioExp) {
    		exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
        } catch(Exception e) {
        	exp = new Exp(Exp.XML_EXP, e.getMessage());
        }
    	if("1".equals(success)) {
    		Element flagElement = (Element)root.getElementsByTagName("FLAG").item(0);
    		String resultFlag = flagElement.getFirstChild().getNodeValue(); //“1”表示服务器访问成功
            // A second check inside a successful SUCCESS: FLAG "1" means results follow, and any
            // other value takes the ERROR text instead.
            if("1".equals(resultFlag)) {
            	//空闲电子标签查询结果
            	Element queryResultElement = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
            	// Only the first QUERYRESULT is searched, and it must exist, or the lookup below
            	// fails.
            	Node countPageElement = queryResultElement.getElementsByTagName("COUNTPAGE").item(0); //查询结果总页数
            	if(countPageElement != null) {
            		// A missing or blank text gives 1, while "3" gives 3; non-numeric text throws
            		// NumberFormatException, which nothing here catches.
            		countPage = (countPageElement.getFirstChild() == null || ValueUtil.isEmpty(countPageElement.getFirstChild().getNodeValue())) ? 1 : Integer.valueOf(countPageElement.getFirstChild().getNodeValue());
            	}
            	List<DzInfo.Dz> idleDzList = new ArrayList<DzInfo.Dz>();
            	NodeList dzList = queryResultElement.getElementsByTagName("DZ");
            	for(int i=0;i<dzList.getLength();i++) {
            		Element elementTmp = (Element)dzList.item(i);
            		// Dz is an inner class, so each entry is bound to this handler's dzInfo
            		// instance.
            		DzInfo.Dz dz = dzInfo.new Dz();
            		// getAttribute returns "" for an absent attribute, so id0 and zt are never
            		// null.
            		dz.setId0(elementTmp.getAttribute("id0"));
            		dz.setZt(elementTmp.getAttribute("zt"));
            		// The code is the DZ element's first child text, so an empty DZ element throws
            		// here.
            		dz.setBm(elementTmp.getFirstChild().getNodeValue()); //电子标签码
            		idleDzList.add(dz);
            	}
            	// Replaces any idle list that dzInfo held before.
            	dzInfo.setIdleDzList(idleDzList);
            	//转新面板展示空闲电子标签查询结果
            	if(toActivity != null) {
            		Bundle bundle = new Bundle();
					bundle.putString("functionFlag", functionFlag);
					bundle.putSerializable("dzInfo", dzInfo);
    				bundle.putString("flag", flag);
    				bundle.putString("state", state);
    				bundle.putInt("countPage", countPage);
    				bundle.putSerializable("codeLy", codeLy);  //编码标签列表（专用于光路纤序）,当为null时，表示光路纤芯查询
    				bundle.putSerializable("codeLyList", (Serializable)codeLyList);  //编码标签列表（专用于光路纤序）,当为null时，表示光路纤芯查询
    				bundle.putSerializable("zgPxResJjx", zgPxResJjx);
    				bundle.putShort("changeLineType", changeLineType); //传递光芯和片芯转向新面板的识别标识
    				IntentBase intent = new IntentBase(activity, toActivity, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
    				activity.startActivity(intent);
            	}
            } else {
            	exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
            }
    	} else if(root != null) {
    		exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
    	}
	}

}
