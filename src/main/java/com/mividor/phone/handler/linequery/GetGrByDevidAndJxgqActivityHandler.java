/*
 * Handles the reply to a GR query for one device and jxgq value, turning each GR element into a Gr
 * and, on success, opening GDevJxgqDetailActivity with the list. The constructor arguments are
 * never read from the reply: dzInfo, jxgq and bdSbid only feed the new screen's title and bundle.
 * A failed parse or a SUCCESS other than "1" opens no screen and records the problem in the
 * inherited exp instead.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GDevJxgqDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Gr;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetGrByDevidAndJxgqActivityHandler extends ActivityHandler {
	private DzInfo dzInfo;
	private String jxgq;
	private String bdSbid;
	
	public GetGrByDevidAndJxgqActivityHandler(Activity activity, DzInfo dzInfo, String jxgq, String bdSbid) {
		super(activity);
		this.dzInfo = dzInfo;
		this.jxgq = jxgq;
		this.bdSbid = bdSbid;
	}

	@Override
	public void doMessage(Message msg) {
		String data	= (String)msg.obj;
		String success	= "";
		Element root	= null;

		// 解析数据
		try{
			DomReadBase domReadBase = new DomReadBase(data);
			root		= domReadBase.getRoot();

			// SUCCESS
			Node success_node	= root.getElementsByTagName("SUCCESS").item(0);
			success				= success_node.getFirstChild().getNodeValue();
		}
		catch(IOException ex){
			exp	= new Exp(Exp.IO_EXP, ex.getMessage());
		}
		catch(Exception ex){
			exp	= new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if("1".equals(success)){
			NodeList dllsNodeList	= root.getElementsByTagName("GR");
			// Filled in document order with no deduplication, so repeated GR elements give
			// repeated entries.
			List<Gr> grList			= new ArrayList();
			Element dllsElement;
			Gr gr;
			
			for(int i = 0; i < dllsNodeList.getLength(); i++){
				dllsElement = (Element)dllsNodeList.item(i);
				
				gr = new Gr();
				gr.setDz(dllsElement.getAttribute("DEVDZ"));
				gr.setGrbm(dllsElement.getAttribute("GRBM"));
				gr.setGrmc(dllsElement.getAttribute("GRMC"));									
				
				grList.add(gr);
			}
			
			// dzInfo and its devBm must be non-null here, since both are dereferenced to build the
			// title.
			String devbmString = dzInfo.getDevBm();
			int startIndex = getIndexInString(devbmString);

			Bundle bundle = new Bundle();
			// The title uses devBm after its first '/': for devBm "A/B" and jxgq "J" it becomes
			// "B的J的使用情况".
			bundle.putString("topTitle", devbmString.substring(startIndex) + "的" + jxgq + "的使用情况");
			bundle.putString("bdSbid", bdSbid);
			bundle.putSerializable("dzInfo", dzInfo);
			bundle.putSerializable("grList", (Serializable)grList);
			IntentBase intent = new IntentBase(activity,GDevJxgqDetailActivity.class,
					bundle,((ActivityBase) activity).getCfg(), ((ActivityBase) activity).getLoginUser());
			activity.startActivity(intent);	
		}
		else if(root != null){
			Node errInfo_node	= root.getElementsByTagName("ErrInfo").item(0);
			exp	= new Exp(Exp.EXP, "100000: "+ errInfo_node.getFirstChild().getNodeValue());
		}
	}
	
	// Index just after the first '/', or 0 when there is none
	public int getIndexInString(String str){
		int startIndex = 0;
		int strLength = str.length();
		for (int i = 0; i < strLength; i++) {
			char ch = str.charAt(i);
			if ('/' == ch) {
				// Stops at the first slash: for "A/B/C" this yields 2, so substring(2) keeps
				// "B/C".
				startIndex = i+1;
				break;
			}
		}
		return startIndex;
	}
}
