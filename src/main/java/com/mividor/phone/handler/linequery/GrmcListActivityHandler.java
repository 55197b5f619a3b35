/*
 * Reads one page of a GR name query from the XML reply in msg.obj into a list of Gr objects and,
 * for the first page only, opens GrmcListActivity with it. The constructors fix curpage, and
 * optionally gr and grQueryType, for the request the handler answers. On success, doMessage fills
 * countpage and grList. Callers paging further pull the new list through getGrlist() instead of
 * getting a new screen. Failures are recorded in the inherited exp field.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GrmcListActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Gr;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GrmcListActivityHandler extends ActivityHandler{
	private String grQueryType;
	private String gr;
	private int curpage;
	private int countpage;
	/**
	 * Replaced only on a successful reply, so it is null before the first one and keeps the
	 * previous page after a failed one.
	 */
	private List<Gr> grList;
	
	public GrmcListActivityHandler(Activity activity,int curpage,int pagesize){
		super(activity);
		this.curpage=curpage;
	}
	
	public GrmcListActivityHandler(Activity activity,String gr,int curpage,int pagesize){
		super(activity);
		this.curpage=curpage;
		this.gr=gr;
	}
	public GrmcListActivityHandler(Activity activity,String gr,int curpage,int pagesize,String grQueryType){
		super(activity);
		this.curpage=curpage;
		this.gr=gr;
		this.grQueryType=grQueryType;
	}
	
	@Override
	public void doMessage(Message msg) {
		String mapResult=(String)msg.obj;
		String flag="";
		Element root=null;
		try {
			root=new DomReadBase(mapResult).getRoot();
			flag=root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			this.exp=new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e){
			this.exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(flag)){
			// COUNTPAGE is parsed outside the try, so non-numeric text throws
			// NumberFormatException out of doMessage rather than becoming an Exp.
			countpage=Integer.parseInt(root.getElementsByTagName("COUNTPAGE").item(0).getFirstChild().getNodeValue());
			NodeList glmcNodeList=root.getElementsByTagName("GR");
			grList=new ArrayList<Gr>();
			Element glxxElement=null;
			Gr glxx=null;
			// One Gr per GR element, taking ID0, BM, MC, OLDBM and ZXBM.
			for(int i=0;i<glmcNodeList.getLength();i++){
				glxxElement=(Element)glmcNodeList.item(i);
				glxx=new Gr();
				glxx.setId0(glxxElement.getAttribute("ID0"));
				glxx.setGrbm(glxxElement.getAttribute("BM"));
				glxx.setGrmc(glxxElement.getAttribute("MC"));
				glxx.setOldbm(glxxElement.getAttribute("OLDBM"));
				glxx.setZxbm(glxxElement.getAttribute("ZXBM"));
				grList.add(glxx);
			}
			// Only the first page opens the list screen; later pages are read through getGrlist()
			if(curpage==1){
			    Bundle bundle = new Bundle();
			    bundle.putString("gr", gr);
			    // The page count goes under the key "counpage"; the receiving screen must read
			    // this exact key.
			    bundle.putInt("counpage", countpage);
			    bundle.putString("topTitle", "光路名称列表");
				bundle.putString("grQueryType", grQueryType);
			    bundle.putSerializable("grList", (Serializable)grList);
			    IntentBase intent=new IntentBase(activity, GrmcListActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			    activity.startActivity(intent);
			}
		}else if(root!=null){
			exp=new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
		
	}
	
	public List<Gr> getGrlist(){
		return grList;
	}

}
