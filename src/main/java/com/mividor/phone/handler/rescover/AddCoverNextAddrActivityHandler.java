/*
 * Parses the XML reply in message.obj and, when SUCCESS is "1", builds one TeAddr per ADDR element
 * and opens AddCoverActivity with only that list. It sends no total size and no device fields, and
 * it uses a plain startActivity, so no result comes back to the caller. Failures are handled as in
 * the first-batch handler: parse or read errors go into exp under IO_EXP or XML_EXP. A non-success
 * reply puts its ErrInfo text into exp.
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
 *解析下一批地址并打开新增资源覆盖页面
 *
 */
public class AddCoverNextAddrActivityHandler extends ActivityHandler {
	
	public AddCoverNextAddrActivityHandler(Activity activity) {
		super(activity);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doMessage(Message message) {
		String xml = (String)message.obj;
		String success = "";
		Element resultElement = null;
		DomReadBase domReadBase;
		try {
			domReadBase = new DomReadBase(xml);
			resultElement = domReadBase.getRoot();
			success = resultElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
	
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,e.getMessage());
		}  catch (Exception e) {
			exp = new Exp(Exp.XML_EXP,e.getMessage());
		}
		
		// An empty success string, left by a failed parse, skips this branch, so no activity is
		// opened.
		if("1".equals(success)){
			NodeList addrElements = resultElement.getElementsByTagName("ADDR");
			List<TeAddr> dataList = new ArrayList();
			// An ADDR element that lacks one of these attributes still gets a TeAddr, because
			// getAttribute returns an empty string for a missing attribute.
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
			// The list goes under the same "teaddrs" key that the first-batch handler uses, so
			// AddCoverActivity reads both batches the same way.
			bundle.putSerializable("teaddrs", (Serializable)dataList);
			intent.putExtras(bundle);
			// Unlike the first batch, this is not started for a result.
			activity.startActivity(intent);
			
		}else if (resultElement != null){
			exp = new Exp(Exp.EXP,"100000: " + resultElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());	   
		}
	}
}
