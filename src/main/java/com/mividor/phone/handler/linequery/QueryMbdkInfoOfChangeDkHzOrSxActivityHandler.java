/*
 * Parses a reply listing hlmb ranges for one frame and opens QueryMbdkInfoOfChangeDkHzOrSxActivity
 * with them. The jxbm attribute of HLMBLIST carries either data or a status: "0" or the busy text
 * sets exp and returns before anything is opened. Otherwise each hlmb element becomes an HlmbInfo,
 * and the list is bundled with jxbm, jxmc, the code and the MdfhlAndDevNo given at construction.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.linequery.HlmbInfo;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryMbdkInfoOfChangeDkHzOrSxActivityHandler extends ActivityHandler{
	private MdfhlAndDevNo mdfhlAndDevNo;
	private String functionFlag;
	private String jxmc;
	private String jxbm;
	private String code;
	private List<Hldz> hldzList;//端子信息列表

	public QueryMbdkInfoOfChangeDkHzOrSxActivityHandler(Activity appActivity,MdfhlAndDevNo mdfhlAndDevNo,String code,
			String functionFlag) {
		super(appActivity);
		this.mdfhlAndDevNo=mdfhlAndDevNo;
		this.functionFlag=functionFlag;
		this.code=code;
	}
	public String getJxbm() {
		return jxbm;
	}
	public void setJxbm(String jxbm) {
		this.jxbm = jxbm;
	}
	public String getJxmc() {
		return jxmc;
	}
	public void setJxmc(String jxmc) {
		this.jxmc = jxmc;
	}
	@Override
	public void doMessage(Message msg) {
		String xml = (String)(msg.obj);
		String success = "";
		Element rootElement = null;
		try {
			DomReadBase domReadBase = new DomReadBase(xml);
			rootElement = domReadBase.getRoot();
			// If this throws after the root parsed, the error branch at the end still runs on the
			// non-null root and reads ErrInfo.
			success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();			
		} catch (IOException ex) {
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if("1".equals(success)){//无错	
			// An absent attribute comes back from getAttribute as an empty string. HLMBLIST itself
			// must exist, or the cast result is null and getAttribute throws outside the try.
			String strJxbm = ((Element)rootElement.getElementsByTagName("HLMBLIST").item(0)).getAttribute("jxbm");
			String strJxmc = ((Element)rootElement.getElementsByTagName("HLMBLIST").item(0)).getAttribute("jxmc");
			if("0".equals(strJxbm)){
				exp = new Exp(Exp.EXP, "100000: 资源无数据");
				return ;
			}
			if("服务忙，请稍候查询".equals(strJxbm)){
				exp = new Exp(Exp.EXP, "100000: 服务忙，请稍候查询!");
				return ;
			}
			// An empty attribute leaves the field at its earlier value, set through the setter or
			// by a previous reply, so the bundle may carry that value or null.
			if(!ValueUtil.isEmpty(strJxbm))
				setJxbm(strJxbm);
			if(!ValueUtil.isEmpty(strJxmc))
				setJxmc(strJxmc);

			NodeList pontNodeList = rootElement.getElementsByTagName("hlmb");
			List<HlmbInfo> hlmbInfoList = new ArrayList<HlmbInfo>();
			// An hlmb element with no matching attributes still yields an HlmbInfo, with empty
			// strings for mbid, startDz and endDz.
			for (int i = 0; i < pontNodeList.getLength(); i++) {
				Element hlmbElement = (Element)pontNodeList.item(i);
				HlmbInfo hlmbInfo = new HlmbInfo();
				hlmbInfo.setMbid(hlmbElement.getAttribute("mbid"));
				hlmbInfo.setStartDz(hlmbElement.getAttribute("startDz"));
				hlmbInfo.setEndDz(hlmbElement.getAttribute("endDz"));
				hlmbInfoList.add(hlmbInfo);

			}
			
			Bundle bundle = new Bundle();
			bundle.putString("jxbm", jxbm);
			bundle.putString("jxmc", jxmc);
			bundle.putSerializable("mdfhlAndDevNo",mdfhlAndDevNo);
			// code is put as a Serializable, so a receiver reading it back as a String works only
			// if it uses the matching key.
			bundle.putSerializable("code",code);
			bundle.putSerializable("hlmbInfoList",(Serializable) hlmbInfoList);

			IntentBase intent = new IntentBase(activity, QueryMbdkInfoOfChangeDkHzOrSxActivity.class, bundle,
					((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		} else if (rootElement != null) 
			exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());				
	}

}
