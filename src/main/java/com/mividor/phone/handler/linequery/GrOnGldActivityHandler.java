/*
 * Handles the XML reply for one GLD record and starts GrOnGldActivity on success. Its Bundle holds
 * the first GLD element's eight attributes and a Grxx list built from every GR element. doMessage
 * shares its parse-and-check flow with the other line-query handlers: DomReadBase parses msg.obj,
 * the SUCCESS text decides the branch, and failures end up in the inherited exp field.
 * functionFlag has to be set through setFunctionFlag before the reply arrives, because doMessage
 * forwards its current value to the next screen.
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

public class GrOnGldActivityHandler extends ActivityHandler{
	private String gldid;
	private String functionFlag;
	
	public GrOnGldActivityHandler(Activity activity,String gldid) {
		super(activity);
		this.gldid=gldid;
	}
	
	public GrOnGldActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public String getFunctionFlag() {
		return functionFlag;
	}

	@Override
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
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
		// Only the exact text "1" counts as success. A parse failure leaves flag as "", and an
		// unparsable reply (root null) keeps its parse error instead of reading ErrInfo.
		if("1".equals(flag)){
			// Only the first GLD element is read; per DOM, getAttribute yields an empty string for
			// any attribute the element lacks, so absent fields travel on as "".
			Element gldElement=(Element)root.getElementsByTagName("GLD").item(0);
			String sn=gldElement.getAttribute("SN");
			String bm=gldElement.getAttribute("BM");
			String sdevbm=gldElement.getAttribute("SDEVBM");
			String sdevmc=gldElement.getAttribute("SDEVMC");
			String sdevlx=gldElement.getAttribute("SDEVLX");
			String edevbm=gldElement.getAttribute("EDEVBM");
			String edevmc=gldElement.getAttribute("EDEVMC");
			String edevlx=gldElement.getAttribute("EDEVLX");
			NodeList glNodeList=root.getElementsByTagName("GR");
			List<Grxx> grxxList=new ArrayList<Grxx>();
			Grxx grxx=null;
			Element grElement=null;
			// Each GR element, in document order, becomes one Grxx with BM, MC and GLDXX; a reply
			// with no GR elements still opens the screen, with an empty list.
			for(int i=0;i<glNodeList.getLength();i++){
				grElement=(Element)glNodeList.item(i);
				grxx=new Grxx();
				grxx.setGrbm(grElement.getAttribute("BM"));
				grxx.setGrmc(grElement.getAttribute("MC"));
				grxx.setGldxx(grElement.getAttribute("GLDXX"));
				grxxList.add(grxx);
			}
			
			Bundle bundle = new Bundle();
			bundle.putString("gldsn", sn);
			bundle.putString("gldbm", bm);
			bundle.putString("gldsdevbm", sdevbm);
			bundle.putString("gldsdevmc", sdevmc);
			bundle.putString("gldsdevlx", sdevlx);
			bundle.putString("gldedevbm", edevbm);
			bundle.putString("gldedevmc", edevmc);
			bundle.putString("gldedevlx", edevlx);
			bundle.putString("topTitle", "光路列表");
			bundle.putString("functionFlag", functionFlag);
			bundle.putSerializable("grList", (Serializable)grxxList);
			IntentBase intent=new IntentBase(activity, GrOnGldActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		}else if(root!=null){
			// A reply that parsed but did not report "1" turns its first ErrInfo text into an Exp
			// with the "100000: " prefix.
			exp=new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
		
	}

}
