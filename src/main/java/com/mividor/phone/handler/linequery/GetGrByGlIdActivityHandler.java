/*
 * Handles the reply to a query for the GR entries of a cable identified by glid, and on success
 * opens GetAlarmInfoActivity with those entries. Each GR element's BM, MC and GLDXX attributes
 * become a Grxx, added only when the list does not already contain an equal one. The cable's
 * identity and functionFlag come from the six-argument constructor, tegjjkInfo from its setter,
 * and all of them are only copied into the bundle. Parse failures or a SUCCESS other than "1" set
 * the inherited exp instead of opening the screen.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GetAlarmInfoActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.cutovercontrol.TegjjkInfo;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetGrByGlIdActivityHandler extends ActivityHandler {
	private String glbm;
	private String glmc;
	private String glid;
	private String gllevel;
	/**
	 * Not set by either constructor; call setTegjjkInfo before the reply arrives, or the bundle
	 * carries null.
	 */
	private TegjjkInfo tegjjkInfo;
	
	private String functionFlag;

	public TegjjkInfo getTegjjkInfo() {
		return tegjjkInfo;
	}

	public void setTegjjkInfo(TegjjkInfo tegjjkInfo) {
		this.tegjjkInfo = tegjjkInfo;
	}

	/**
	 * Leaves glbm, glmc, glid, gllevel and functionFlag null, and those nulls are what the bundle
	 * receives.
	 */
	public GetGrByGlIdActivityHandler(Activity activity) {
		super(activity);
	}
	
	public GetGrByGlIdActivityHandler(Activity activity, String glbm, String glmc, String glid, String gllevel,String functionFlag) {
		super(activity);
		this.glbm = glbm;
		this.glmc = glmc;
		this.glid = glid;
		this.gllevel = gllevel;
		this.functionFlag = functionFlag;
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
			List<Grxx> grList	= new ArrayList();
			NodeList grNodeList		= root.getElementsByTagName("GR");
			Element 	glxxElement;
			Grxx 	grxx;

			for(int j = 0; j < grNodeList.getLength(); j++){
				glxxElement = (Element)grNodeList.item(j);
				
				grxx = new Grxx();
				grxx.setGrbm(glxxElement.getAttribute("BM"));
				grxx.setGrmc(glxxElement.getAttribute("MC"));
				grxx.setGldxx(glxxElement.getAttribute("GLDXX"));
				
				// Duplicates are judged by Grxx.equals, so whether two GR elements with equal
				// attributes collapse depends on that class.
				if (!grList.contains(grxx)) {
					grList.add(grxx);
				}
			}

			Bundle bundle = new Bundle();
			bundle.putString("topTitle", "光缆告警列表");
			bundle.putSerializable("grList", (Serializable)grList);
			bundle.putString("glid", glid);
			bundle.putString("glbm", glbm);
			bundle.putString("glmc", glmc);
			bundle.putString("gllevel", gllevel);
			bundle.putString("functionFlag", functionFlag);
			bundle.putSerializable("tegjjkInfo", tegjjkInfo);
			
			// The activity must be an ActivityBase, since getCfg and getLoginUser are read through
			// that cast.
			IntentBase intent = new IntentBase(activity,GetAlarmInfoActivity.class,
					bundle,	((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);				
		}
		else if(root != null){
			Node errInfo_node	= root.getElementsByTagName("ErrInfo").item(0);
			exp	= new Exp(Exp.EXP, "100000: " + errInfo_node.getFirstChild().getNodeValue());
		}
	}
}
