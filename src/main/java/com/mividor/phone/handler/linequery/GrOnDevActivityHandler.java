/*
 * Turns the XML reply carried as a String in msg.obj into a list of Grxx records and opens
 * GrOnGldActivity with that list. doMessage parses the reply with DomReadBase and reads the
 * SUCCESS text. On "1", every GR element contributes its BM and MC attributes; otherwise the
 * ErrInfo text is recorded as an Exp in the inherited exp field. Parse failures are also recorded
 * there and open no screen.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GrOnGldActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GrOnDevActivityHandler extends ActivityHandler{
	private String devbm;
	
	public GrOnDevActivityHandler(Activity activity,String devbm) {
		super(activity);
		this.devbm=devbm;
	}

	@Override
	public void doMessage(Message msg) {
		String mapResult=(String)msg.obj;
		String flag="";
		Element root=null;
		try {
			root=new DomReadBase(mapResult).getRoot();
			// Reads the text of the first SUCCESS element; if that element or its text is missing,
			// the null dereference is caught below as an XML error.
			flag=root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			this.exp=new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e){
			this.exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(flag)){
			NodeList glNodeList=root.getElementsByTagName("GR");
			List<Grxx> grxxList=new ArrayList<Grxx>();
			Grxx grxx=null;
			Element grElement=null;
			for(int i=0;i<glNodeList.getLength();i++){
				grElement=(Element)glNodeList.item(i);
				grxx=new Grxx();
				grxx.setGrbm(grElement.getAttribute("BM"));
				grxx.setGrmc(grElement.getAttribute("MC"));
				
				grxxList.add(grxx);
			}
			
			
			Bundle bundle = new Bundle();
			bundle.putString("topTitle", "光路列表");
			bundle.putSerializable("grList", (Serializable)grxxList);
			// The activity must be an ActivityBase, since its config and login user are copied
			// into the intent.
			IntentBase intent=new IntentBase(activity, GrOnGldActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		}else if(root!=null){
			exp=new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
		
	}

}
