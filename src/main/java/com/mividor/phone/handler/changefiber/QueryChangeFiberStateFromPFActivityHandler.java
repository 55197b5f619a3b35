/*
 * Reads a single state result from a server reply into a StateInfo. When SUCCESS is "1", doMessage
 * takes the statecode, stateinfo, person, phone, sucflag and errinfo children of the first result
 * element. It then keeps the StateInfo for getStateInfo and, if a target activity was given, opens
 * that screen with it. Parse failures and ErrInfo replies go to the inherited exp.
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
import com.mividor.phone.vo.service.changefiber.StateInfo;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QueryChangeFiberStateFromPFActivityHandler extends ActivityHandler {
	private StateInfo stateInfo;

	public QueryChangeFiberStateFromPFActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * Null until the first successful reply; each success replaces it with a new object.
	 */
	public StateInfo getStateInfo() {
		return stateInfo;
	}

	/**
	 * The screen class is handed to the base class, where it becomes the toActivity checked after
	 * parsing.
	 */
	public QueryChangeFiberStateFromPFActivityHandler(Activity activity, Class<?> toActivity) {
		super(activity,toActivity);
	}
	
	@Override
	public void doMessage(Message message) {
		String result = (String)message.obj; //返回的结果
    	String success = ""; //"1"服务器访问成功；"0"服务器访问失败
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

    	if("1".equals(success)) { //业务成功
    		stateInfo = new StateInfo();
        	//查询结果
        	Element queryResultElement = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
        	// QUERYRESULT and its first result element must both exist, or the lookups below
        	// throw.
        	Element resultElement = (Element)queryResultElement.getElementsByTagName("result").item(0);
        	Node statecode = resultElement.getElementsByTagName("statecode").item(0);
        	// The same rule holds for all six tags: a missing tag leaves that field unset, while
        	// an empty tag sets it to "".
        	if(statecode != null) {
        		stateInfo.setStatecode(statecode.getFirstChild() == null ? "" : statecode.getFirstChild().getNodeValue());
        	}
        	Node stateinfo = resultElement.getElementsByTagName("stateinfo").item(0);
        	if(stateinfo != null) {
        		stateInfo.setStateinfo(stateinfo.getFirstChild() == null ? "" : stateinfo.getFirstChild().getNodeValue());
        	}
        	Node person = resultElement.getElementsByTagName("person").item(0);
        	if(person != null) {
        		stateInfo.setPerson(person.getFirstChild() == null ? "" : person.getFirstChild().getNodeValue());
        	}
        	Node phone = resultElement.getElementsByTagName("phone").item(0);
        	if(phone != null) {
        		stateInfo.setPhone(phone.getFirstChild() == null ? "" : phone.getFirstChild().getNodeValue());
        	}
        	Node sucflag = resultElement.getElementsByTagName("sucflag").item(0);
        	if(sucflag != null) {
        		stateInfo.setSucflag(sucflag.getFirstChild() == null ? "" : sucflag.getFirstChild().getNodeValue());
        	}
        	Node errinfo = resultElement.getElementsByTagName("errinfo").item(0);
        	if(errinfo != null) {
        		stateInfo.setErrinfo(errinfo.getFirstChild() == null ? "" : errinfo.getFirstChild().getNodeValue());
        	}
        	//转新面板显示状态信息查询结果
        	if(toActivity != null) {
        		Bundle bundle = new Bundle();
        		bundle.putSerializable("stateInfo", stateInfo);
        		IntentBase intent = new IntentBase(activity, toActivity, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
        		activity.startActivity(intent);
        	}
    	} else if(root != null) { //服务器访问失败
    		exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
    	}
	}

}
