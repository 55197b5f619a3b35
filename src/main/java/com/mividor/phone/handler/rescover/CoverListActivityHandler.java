/*
 * Parses an XML reply and, when SUCCESS is "1", maps each TCCVRCFG element to a TeNetResCover. It
 * then opens CoverListActivity with that list and the devBm passed to the constructor. Parse
 * failures set the inherited exp under IO_EXP or XML_EXP. A non-success reply stores its ErrInfo
 * text, prefixed with "100000: ".
 */
package com.mividor.phone.handler.rescover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.rescover.CoverListActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.rescover.TeNetResCover;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *查询资源覆盖列表
 *
 */
public class CoverListActivityHandler extends ActivityHandler {
	/**
	 * This value is only forwarded to CoverListActivity under the "devBm" key.
	 */
	String devBm;
	
	public CoverListActivityHandler(Activity activity,String devBm) {
		super(activity);
		this.devBm = devBm;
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
		
		if("1".equals(success)){
			NodeList tcCvrCfgElements = resultElement.getElementsByTagName("TCCVRCFG");
			List<TeNetResCover> list = new ArrayList<TeNetResCover>();
			for (int i = 0, size = tcCvrCfgElements.getLength(); i < size; i++){  
					
				   Element tcCvtCfgElement = (Element)tcCvrCfgElements.item(i);
					
				   TeNetResCover teNetResCover = new TeNetResCover();
				   // ID0 and GLID must be numeric. Long.valueOf throws NumberFormatException on a
				   // missing attribute, which arrives as an empty string, and here that is outside
				   // the try, so it never becomes exp.
				   teNetResCover.setId0(Long.valueOf(tcCvtCfgElement.getAttribute("ID0")));
				   teNetResCover.setJxbm(tcCvtCfgElement.getAttribute("JXBM"));
				   teNetResCover.setFgfw(tcCvtCfgElement.getAttribute("FGFW"));
				   teNetResCover.setNetResType(tcCvtCfgElement.getAttribute("NETRESTYPE"));
				   // XML attribute names are case-sensitive, so this must match the mixed-case
				   // NETRESCode in the reply exactly.
				   teNetResCover.setNetResCode(tcCvtCfgElement.getAttribute("NETRESCode"));
				   teNetResCover.setGlid(Long.valueOf(tcCvtCfgElement.getAttribute("GLID")));
				   list.add(teNetResCover);
			  }
			
			IntentBase intent = new IntentBase( activity,CoverListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("devBm", devBm);
			// The list is cast to Serializable to travel as one "covers" extra.
			bundle.putSerializable("covers", (Serializable)list);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			
		}else if (resultElement != null){
			 exp = new Exp(Exp.EXP,"100000: " + resultElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());	   
		}
		
	}
}
