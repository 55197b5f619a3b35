/*
 * Parses a server reply, delivered as an XML string in a Message, into one Hldz record per Param
 * node and opens HlmbDetailActivity with them. doMessage checks three things in order: the SUCCESS
 * text must be "1", then a Status element must say "0", and only then are the Param nodes read.
 * Exceptions thrown while parsing or reading SUCCESS are caught and stored in the inherited exp
 * field. terminalExchangeId, mdfHlAndDev and dzInfo are set only through their setters and are
 * copied into the Bundle as they stand when the message arrives, so they are null unless set
 * beforehand.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.changefiber.HlmbDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HlmbDetailActivityHandler extends ActivityHandler {
	private String terminalExchangeId;
	/** 所选择的目标设备（横列面板）	 */
	private Hlmb hlmb;
	/** 所选择的目标设备的所有横列设备模块	 */
	private List<Hldz> hldzList;
	private MdfHlAndDev mdfHlAndDev;
	private DzInfo dzInfo;

	public String getTerminalExchangeId() {
		return terminalExchangeId;
	}
	public void setTerminalExchangeId(String terminalExchangeId) {
		this.terminalExchangeId = terminalExchangeId;
	}
	public MdfHlAndDev getMdfHlAndDev() {
		return mdfHlAndDev;
	}
	public void setMdfHlAndDev(MdfHlAndDev mdfHlAndDev) {
		this.mdfHlAndDev = mdfHlAndDev;
	}
	public DzInfo getDzInfo() {
		return dzInfo;
	}
	public void setDzInfo(DzInfo dzInfo) {
		this.dzInfo = dzInfo;
	}
	/**
	 * Keeps the selected Hlmb and the inherited functionFlag; both are passed unchanged into the
	 * Bundle for the next screen.
	 */
	public HlmbDetailActivityHandler(Activity activity, Hlmb hlmb, String functionFlag) {
		super(activity);
		this.hlmb = hlmb;
		this.functionFlag = functionFlag;
	}
	
	@Override
	public void doMessage(Message message) {
    	String result = (String)message.obj; //返回的结果
    	// Starts as "" so that, when parsing throws, the "1" check below fails and no Param
    	// reading is tried.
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
	    	boolean isStatusGotten = false; //是否已获取Status标识
	    	boolean isDescGotten = false;//是否已获取Description
	    	// Defaults to "-1" so a reply with no Status element falls through to the error
	    	// branch.
	    	String status = "-1";//Status ‘0’表示成功，其他表示失败。
	    	String description = "";//Description 说明，当Status＜>’0’时有效
	    	NodeList elementList = root.getElementsByTagName("element");//element标签含控制信息Status和Description
	    	// Example: with elements Status="2" then Description="busy", the loop stops after the
	    	// second one, leaving status "2" and description "busy"; if Status="0" comes first it
	    	// stops at once.
	    	for(int i = 0; i < elementList.getLength(); i++) {
	    		Element element = (Element)elementList.item(i);
	    		if("Status".equals(element.getAttribute("name"))) {
	    			status = element.getAttribute("value");
	    			isStatusGotten = true;
	    		} else if("Description".equals(element.getAttribute("name"))) {
	    			description = element.getAttribute("value");
	    			isDescGotten = true;
	    		}
	    		if("0".equals(status) || (isStatusGotten && isDescGotten)) break; //Status ‘0’表示成功,或者已获取控制信息成功，终止循环。
	    	}
	    	if("0".equals(status)) { //Status ‘0’表示成功
	    		// A fresh list on every message, so Hldz entries from an earlier reply never carry
	    		// over.
	    		hldzList = new ArrayList<Hldz>();	    		
	    		NodeList paramList = root.getElementsByTagName("Param"); //Param标签是横列设备模块信息
	    		for(int i = 0; i < paramList.getLength(); i++) {
	    			Hldz hldz = new Hldz();
	    			Element param = (Element)paramList.item(i);
	    			// Searches all descendants of this Param, so each element it contains is
	    			// looked at, however deeply nested.
	    			NodeList nodeList =param.getElementsByTagName("element");
	    			// Names are matched exactly, including the lowercase "Portcode"; unknown names
	    			// are skipped and missing ones leave that Hldz field unset.
	    			for(int j = 0; j < nodeList.getLength(); j++) {
	    				Element element = (Element)nodeList.item(j);
	    				if("TerminalId".equals(element.getAttribute("name"))) {
	    					hldz.setTerminalId(element.getAttribute("value")); //模块终端id，唯一标识横列模块
	    				} else if("TerminalCode".equals(element.getAttribute("name"))) {
	    					hldz.setTerminalCode(element.getAttribute("value")); //模块终端号码，模块序列号
	    				} else if("PortStatus".equals(element.getAttribute("name"))) {
	    					hldz.setPortStatus(element.getAttribute("value")); //当前占用状态；“使用”， “空闲”， “故障”等
	    				} else if("PortId".equals(element.getAttribute("name"))) {
	    					hldz.setPortId(element.getAttribute("value")); //端子唯一标识
	    				} else if("Portcode".equals(element.getAttribute("name"))) {
	    					hldz.setPortCode(element.getAttribute("value")); //端子标识码，最小单位端子上唯一标识
	    				}
	    			}
	    			// One Hldz is added per Param even when none of its names matched.
	    			hldzList.add(hldz);
	    		}
	    		//开始转新面板展示横列详情
	    		Bundle bundle = new Bundle();
	    		bundle.putString("functionFlag", functionFlag);
	    		// The ArrayList built above implements Serializable, so this cast succeeds.
	    		bundle.putSerializable("hldzList", (Serializable)hldzList);
	    		bundle.putSerializable("hlmb", hlmb);
	    		bundle.putSerializable("terminalExchangeId", terminalExchangeId);
	    		bundle.putSerializable("mdfHlAndDev", getMdfHlAndDev());
	    		bundle.putSerializable("dzInfo", getDzInfo());
	    		// The activity must be an ActivityBase, because its config and logged-in user are
	    		// passed into the intent; any other Activity fails the cast.
	    		IntentBase intent = new IntentBase(activity, HlmbDetailActivity.class, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
	    		activity.startActivity(intent);
	    	} else {
	    		// An empty description is replaced by a fixed message, so exp never carries a bare
	    		// prefix.
	    		exp = new Exp(Exp.EXP, "100000: "+("".equals(description) ? "调用NM获取横列面板接口错误！" : description));
	    	}
    	} else if(root != null) {
    		// Reached when SUCCESS is present but not "1"; the message is the text of the first
    		// ErrInfo element.
    		exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
    	}
	}

}
