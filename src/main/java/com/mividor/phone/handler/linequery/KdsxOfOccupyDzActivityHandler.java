/*
 * Handles an XML reply that reports a Status code and, when that code is "0", a Param block; from
 * that block it builds a KdsxNm and a matching Kdsx and starts KdsxActivity with them. The
 * constructor fixes hlmb, hldz and the inherited functionFlag. code, dzInfo and mdfHlAndDev are
 * set through their setters and must be in place before the reply arrives, since doMessage copies
 * their current values into the Bundle. A non-zero Status, a server error or a parse failure ends
 * in the inherited exp field instead of a screen.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.KdsxActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.KdsxNm;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Kdsx;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KdsxOfOccupyDzActivityHandler extends ActivityHandler {
	private String code;
	private DzInfo dzInfo;
	private MdfHlAndDev mdfHlAndDev;
	private Hlmb hlmb;
	private Hldz hldz;
	
	public MdfHlAndDev getMdfHlAndDev() {
		return mdfHlAndDev;
	}
	
	public void setMdfHlAndDev(MdfHlAndDev mdfHlAndDev) {
		this.mdfHlAndDev = mdfHlAndDev;
	}

	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public DzInfo getDzInfo() {
		return dzInfo;
	}
	
	public void setDzInfo(DzInfo dzInfo) {
		this.dzInfo = dzInfo;
	}

	public KdsxOfOccupyDzActivityHandler(Activity activity,Hlmb hlmb,Hldz hldz,String functionFlag) {
		super(activity);
		this.hlmb=hlmb;
		this.hldz=hldz;
		this.functionFlag=functionFlag;
	}
	
	@Override
	public void doMessage(Message msg) {
		String mapResult=(String)msg.obj;
		String flag="";
		Element root=null;
		try{
			root=new DomReadBase(mapResult).getRoot();
			flag=root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		}catch (IOException e) {
			this.exp=new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e){
			this.exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(flag)){
			String retValue="-1";
			String retError="";
			boolean isRetValue=false,isRetError=false;
			// Scans every descendant named element, including those inside Param, in document
			// order. retValue starts at "-1", so a reply without a Status entry falls into the
			// error branch.
			NodeList resultNodeList=root.getElementsByTagName("element");
			Element valueNode=null;
			for(int i=0;i<resultNodeList.getLength();i++){
				valueNode=(Element)resultNodeList.item(i);
				if("Status".equals(valueNode.getAttribute("name"))){
					retValue=valueNode.getAttribute("value");
					isRetValue=true;
				}else if("Description".equals(valueNode.getAttribute("name"))){
					retError=valueNode.getAttribute("value");
					isRetError=true;
				}
				// Stops once Status is "0" or both entries have been seen. For Status=1 then
				// Description=X, the loop ends at the second entry and the Exp reads "100000: X".
				// For Status=0 first, it ends at once and Description is never read.
				if("0".equals(retValue)||(isRetValue&&isRetError)){
					break;
				}
			}
			if("0".equals(retValue)){
				NodeList paramNodeList=root.getElementsByTagName("Param");
				// With Status "0" but no Param element, this call sets neither a screen nor an
				// Exp.
				if(paramNodeList.getLength()>0){
					KdsxNm kdsxNm=new KdsxNm();
					NodeList elementNodeList=((Element)paramNodeList.item(0)).getElementsByTagName("element");
					for(int i=0;i<elementNodeList.getLength();i++){
						Element element=(Element)elementNodeList.item(i);
						if("Account".equals(element.getAttribute("name"))){
							kdsxNm.setAccount(element.getAttribute("value"));
						}else if("RelItv".equals(element.getAttribute("name"))){
							kdsxNm.setRelItv(element.getAttribute("value"));
						}else if("Rate".equals(element.getAttribute("name"))){
							kdsxNm.setRate(element.getAttribute("value"));
						}else if("RelItvRate".equals(element.getAttribute("name"))){
							kdsxNm.setRelItvRate(element.getAttribute("value"));
						}
					}
					
					// The Kdsx repeats only Account and Rate from KdsxNm for KdsxActivity.
					Kdsx kdsx = new Kdsx();
					kdsx.setUserAccount(kdsxNm.getAccount());
					kdsx.setRate(kdsxNm.getRate());
					
					Bundle bundle = new Bundle();
					bundle.putString("functionFlag", functionFlag);
					bundle.putSerializable("kdsxNm", kdsxNm);
					bundle.putSerializable("kdsx", kdsx);
					bundle.putSerializable("hlmb",hlmb);
					bundle.putSerializable("hldz", hldz);
					bundle.putSerializable("mdfHlAndDev", getMdfHlAndDev());
					bundle.putSerializable("dzInfo", getDzInfo());
					bundle.putString("code", code);

					IntentBase intent=new IntentBase(activity, KdsxActivity.class,bundle, ((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
					activity.startActivity(intent);
				}
			}else{
				// An empty or missing Description is replaced by a fixed message.
				exp=new Exp(Exp.EXP, "100000: "+("".equals(retError)?"调用NM获取账号速率接口错误！":retError));
			}
		}else if(root!=null){
			exp=new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
		
		
	}

}
