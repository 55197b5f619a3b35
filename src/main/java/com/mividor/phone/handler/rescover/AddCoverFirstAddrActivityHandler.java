/*
 * Parses the XML reply in message.obj and, when its SUCCESS text is "1", turns each ADDR element
 * into a TeAddr and opens AddCoverActivity for a result. That activity gets the list, the SIZE
 * value and the three strings given to the constructor. A parse or read failure is stored in the
 * inherited exp field under IO_EXP or XML_EXP. A readable reply that is not a success stores its
 * ErrInfo text, prefixed with "100000: ".
 */
package com.mividor.phone.handler.rescover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.rescover.AddCoverActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.rescover.TeAddr;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *解析首批地址并打开新增资源覆盖页面
 *
 */
public class AddCoverFirstAddrActivityHandler extends ActivityHandler {
	/**
	 * These three are set once in the constructor and only copied into the bundle, under keys of
	 * the same names.
	 */
	String netrestype;
	String devBm;
	String devId;
	
	public AddCoverFirstAddrActivityHandler(Activity activity,String netrestype,String devBm,String devId) {
		super(activity);
		this.netrestype = netrestype;
		this.devBm = devBm;
		this.devId = devId;
		
	}

	@Override
	public void doMessage(Message message) {
		String xml = (String)message.obj;
		String success = "";
		Element resultElement = null;
		DomReadBase domReadBase;
		try {
			domReadBase = new DomReadBase(xml);
			resultElement = domReadBase.getRoot();
			// If parsing or this lookup throws, success stays empty, so the success branch below
			// is skipped and the stored exp stays the result.
			success = resultElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
	
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,e.getMessage());
		}  catch (Exception e) {
			exp = new Exp(Exp.XML_EXP,e.getMessage());
		}
		
		// If the root was read but SUCCESS was missing, success is still empty and resultElement
		// is non-null, so the else branch replaces exp with the ErrInfo text.
		if("1".equals(success)){
			// SIZE is passed on as totalSize exactly as the server sent it and is never checked
			// against how many ADDR elements this reply holds.
			int totalSize =  Integer.valueOf(resultElement.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue());
			NodeList addrElements = resultElement.getElementsByTagName("ADDR");
			List<TeAddr> dataList = new ArrayList();
			for (int i = 0, size = addrElements.getLength(); i < size; i++) {
				TeAddr teAddr = new TeAddr();
				teAddr.setId0(((Element)addrElements.item(i)).getAttribute("ID0"));
				teAddr.setBm(((Element)addrElements.item(i)).getAttribute("BM"));
				teAddr.setJp(((Element)addrElements.item(i)).getAttribute("JP"));
				teAddr.setType(((Element)addrElements.item(i)).getAttribute("TYPE"));
				teAddr.setGlid(((Element)addrElements.item(i)).getAttribute("GLID"));
				dataList.add(teAddr);
		   }
			
			IntentBase intent = new IntentBase( activity,AddCoverActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("totalSize", totalSize);
			bundle.putString("netrestype", netrestype);
			bundle.putString("devBm", devBm);
			bundle.putString("devId", devId);
			// The ArrayList is cast to Serializable so the whole list travels as one extra; each
			// TeAddr must also be serializable for the list to be written.
			bundle.putSerializable("teaddrs", (Serializable)dataList);
			intent.putExtras(bundle);
			// Started for a result with REQUESTCODE_ADDCOVER, so the calling activity's
			// onActivityResult gets the outcome under that code.
			activity.startActivityForResult(intent,AddCoverActivity.REQUESTCODE_ADDCOVER);
			
		}else if (resultElement != null){
			exp = new Exp(Exp.EXP,"100000: " + resultElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());	   
		}

	}
}
