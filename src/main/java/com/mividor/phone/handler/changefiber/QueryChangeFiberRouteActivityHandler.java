/*
 * Turns a route-query reply into a list of CODE strings and a list of CodeLy records, then opens
 * SnActivity with them. doMessage checks SUCCESS and then FLAG before reading anything. If the
 * reply holds no LY entries, a toast is shown and nothing else happens. Otherwise the queried
 * number, the optional GRBM value and both lists are sent in the Bundle.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryChangeFiberRouteActivityHandler extends ActivityHandler {
	/**
	 * Fixed here, so every Bundle this class sends carries "20" under functionFlag.
	 */
	private String functionFlag = "20"; //功能标识
	private String code;

	public QueryChangeFiberRouteActivityHandler(Activity activity, String code) {
		super(activity);
		// Never sent to the server by this class; it is only passed on as "sn" to the next screen.
		this.code = code;
	}
	
	@Override
	public void doMessage(Message message) {
        String result = (String)message.obj;
        String success = ""; //“1”表示服务器访问成功；“0”表示失败
        Element root = null;
        try {
            root = new DomReadBase(result).getRoot();
            Element successElement = (Element)root.getElementsByTagName("SUCCESS").item(0);
            success = successElement.getFirstChild().getNodeValue();
        } catch(IOException e) {
        	exp = new Exp(Exp.IO_EXP, e.getMessage());
        } catch(Exception e) {
        	exp = new Exp(Exp.XML_EXP, e.getMessage());
        }
        if("1".equals(success)) {
        	Element flagElement = (Element)root.getElementsByTagName("FLAG").item(0);
            String flag = flagElement.getFirstChild().getNodeValue(); //“1”表示服务器访问成功
            if("1".equals(flag)) {
            	// Collects every CODE element in the document, in document order.
            	NodeList codeNodeList = root.getElementsByTagName("CODE"); //编码标识码
            	List<String> codeList = new ArrayList<String>();
            	for(int i=0;i<codeNodeList.getLength();i++) {
            		Element codeElement = (Element)codeNodeList.item(i);
            		String c = codeElement.getFirstChild().getNodeValue();
            		codeList.add(c);
            	}
            	//编码标签标识列表（专用于光路纤序）
            	NodeList codeLyNodeList = root.getElementsByTagName("LY");
            	List<CodeLy> codeLyList = new ArrayList<CodeLy>();
            	// Each LY must contain DEVID, BM, LX, DZ and XH with text, or reading its first
            	// child throws.
            	for(int i=0;i<codeLyNodeList.getLength();i++) {
            		Element codeLyElement = (Element)codeLyNodeList.item(i);
            		CodeLy codeLy = new CodeLy();
            		//设备ID
            		Element devIdElement = (Element)codeLyElement.getElementsByTagName("DEVID").item(0);
            		codeLy.setDevId(devIdElement.getFirstChild().getNodeValue());
            		//编码
            		Element bmElement = (Element)codeLyElement.getElementsByTagName("BM").item(0);
            		codeLy.setBm(bmElement.getFirstChild().getNodeValue());
            		//类型
            		Element lxElement = (Element)codeLyElement.getElementsByTagName("LX").item(0);
            		codeLy.setDevType(lxElement.getFirstChild().getNodeValue());
            		//电子标签
            		Element dzElement = (Element)codeLyElement.getElementsByTagName("DZ").item(0);
            		codeLy.setDz(dzElement.getFirstChild().getNodeValue());
            		//芯号
            		Element xhElement = (Element)codeLyElement.getElementsByTagName("XH").item(0);
            		codeLy.setXh(xhElement.getFirstChild().getNodeValue());
            		//编码|电子标签
            		codeLy.setLy(codeLy.getBm() + "|" + codeLy.getDz());
            		codeLyList.add(codeLy);
            	}
            	
            	// GRBM is optional and stays "" when absent.
            	Node grbmNode = root.getElementsByTagName("GRBM").item(0); //对应电子标签的光分路器编码
            	String grbm = "";
            	if(grbmNode != null) {
            		grbm = grbmNode.getFirstChild().getNodeValue();
            	}
            	
            	// Only the LY list decides this: an empty list means no screen opens even if CODE
            	// values were found, and exp is left untouched.
            	if(codeLyList.size() == 0) {
            		Toast.makeText(activity, "查无此号,请确认重新输入！", Toast.LENGTH_SHORT).show();
            		return;
            	}
            	
            	//转新面板展示正反/芯号查询
				Bundle bundle = new Bundle();
				bundle.putString("functionFlag", functionFlag);
				bundle.putString("flag", flag);
				bundle.putString("grbm", grbm); 
				bundle.putString("sn", code); //传入的业务号码
				bundle.putSerializable("codeList", (Serializable)codeList);
				// Both lists are ArrayLists, so the Serializable casts succeed.
				bundle.putSerializable("codeLyList", (Serializable)codeLyList);
				IntentBase intent = new IntentBase(activity, SnActivity.class, bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
				activity.startActivity(intent);
            } else {
            	// Any FLAG other than "1" takes its message from the first ERROR element.
            	exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
            }
        } else if(root != null) {
        	exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
	}

}
