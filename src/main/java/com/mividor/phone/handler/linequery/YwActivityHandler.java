/*
 * Handles the reply that lists the services carried by an optical path. It gathers the text of
 * every DLBH and YWCODE element into Dlbh and YwCode lists and passes both to YwActivity. When
 * both lists are empty, a dialog reports that no service was found and nothing is launched. Parse
 * failures record IO_EXP or XML_EXP, and a parsed reply without SUCCESS "1" records an exp from
 * ErrInfo.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.YwActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Dlbh;
import com.mividor.phone.vo.service.linequery.YwCode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class YwActivityHandler extends ActivityHandler {
	public YwActivityHandler(Activity activity)
	{
		super(activity);
	}
	
	@Override
	public void doMessage(Message msg)
	{
		String responseResult = (String)msg.obj;
		String success = "";
		Element root = null;
		
		try{
			root = new DomReadBase(responseResult).getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		}catch(IOException e){
			this.exp = new Exp(Exp.IO_EXP,e.getMessage());
		}catch (Exception e) {
			this.exp = new Exp(Exp.XML_EXP,e.getMessage());
		}
		
		if("1".equals(success)){
			List<Dlbh> dlbhList = new ArrayList<Dlbh>();
			
			// getElementsByTagName searches the whole document at any depth, so DLBH elements are
			// collected wherever they are nested.
			NodeList dlbhNodeList = root.getElementsByTagName("DLBH");
			Element item = null;
			Dlbh dlbh = null;
			for(int i = 0;i < dlbhNodeList.getLength();i ++){
				dlbh = new Dlbh();
				item = (Element)dlbhNodeList.item(i);
				dlbh.setDlbh(item.getFirstChild().getNodeValue());
				dlbhList.add(dlbh);
			}
			
			List<YwCode> ywCodeList = new ArrayList<YwCode>();
			NodeList ywCodeNodeList = root.getElementsByTagName("YWCODE");
			YwCode ywCode = null;
			for(int i = 0;i < ywCodeNodeList.getLength();i ++){
				ywCode = new YwCode();
				item = (Element)ywCodeNodeList.item(i);
				ywCode.setYwCode(item.getFirstChild().getNodeValue());
				ywCodeList.add(ywCode);
			}
			
			// Navigation needs only one non-empty list, e.g. one DLBH and no YWCODE still opens
			// YwActivity with an empty ywCodeList.
			if(dlbhList.size() == 0 && ywCodeList.size() == 0){
				DialogUtil.oneAlertDialog(activity, "此光路查无业务", "温馨提示:",
						null,
						null);
				return ;
			}
			
			Bundle b = new Bundle();
			b.putSerializable("dlbhList", (Serializable)dlbhList);
			b.putSerializable("ywCodeList", (Serializable)ywCodeList);
			// The activity must be an ActivityBase, because its config and login user are passed
			// into the intent along with the two lists.
			IntentBase intent = new IntentBase(activity,YwActivity.class,b,
					((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		}else if (root != null){
			// A reply without SUCCESS also lands here; an unparsable one keeps the recorded error.
			this.exp = new Exp(Exp.EXP,"100000"
					+ ": " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
	}
}
