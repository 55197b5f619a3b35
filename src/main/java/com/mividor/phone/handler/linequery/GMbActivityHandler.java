/*
 * Parses a reply listing CDXX records into Cdxx objects, copying six attributes per record, and
 * keeps them for getCdxxlist. Only when the handler was built for page 1 does it also open
 * GMbActivity with dzInfo and the list. For later pages the new list is reachable only through the
 * getter. Parse and service errors go to the inherited exp.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GMbActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Cdxx;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GMbActivityHandler extends ActivityHandler{
	private DzInfo dzInfo;
	private int countpage;
	private int curpage;
	private int pagesize;
	private List<Cdxx> cdxxList;

	
	/**
	 * Null until a reply passes the SUCCESS check; each such reply replaces the list rather than
	 * appending to it.
	 */
	public List<Cdxx> getCdxxlist() {
		return cdxxList;
	}
	
	public GMbActivityHandler(Activity activity, DzInfo dzInfo, int curpage, int pagesize) {
		super(activity);
		this.dzInfo = dzInfo;
		this.curpage = curpage;
		this.pagesize = pagesize;
	}

	@Override
	public void doMessage(Message msg) {
		String res = (String) msg.obj;
		Element root = null;
        String successFlag = ""; // 调用服务接口成功与否标志

        // 解析调用服务接口请求回来的xml信息
        try {
            root = (new DomReadBase(res)).getRoot();
            successFlag = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
        } catch (IOException e) {
            exp = new Exp(Exp.IO_EXP, e.getMessage());
        } catch (Exception e) {
            exp = new Exp(Exp.XML_EXP, e.getMessage());
        }

        // 当调用服务接口成功时
        if("1".equals(successFlag)){ // 调用服务接口成功时
        	// getElementsByTagName searches the whole tree, so CDXX elements at any depth are
        	// collected in document order.
        	NodeList nodeCdxxList = root.getElementsByTagName("CDXX");
        	cdxxList = new ArrayList<Cdxx>();
        	for(int i = 0; i < nodeCdxxList.getLength(); i++){
        		Element cdxxTemp = (Element)nodeCdxxList.item(i);
        		Cdxx cdxx = new Cdxx();
        		// getAttribute returns an empty string for a missing attribute, so absent fields
        		// are stored as "" rather than null.
        		cdxx.setAdsbid(cdxxTemp.getAttribute("ADSBID"));
        		cdxx.setAdsbbm(cdxxTemp.getAttribute("ADSBBM"));
        		cdxx.setAdjxgq(cdxxTemp.getAttribute("ADJXGQ"));
        		cdxx.setBdsbid(cdxxTemp.getAttribute("BDSBID"));
        		cdxx.setBdsbbm(cdxxTemp.getAttribute("BDSBBM"));
        		cdxx.setBdjxgq(cdxxTemp.getAttribute("BDJXGQ"));
        		
        		cdxxList.add(cdxx);
        	}
        	
        	// For any other curpage no activity is started, and the list stays on the handler.
        	if(curpage == 1){
	        	Bundle bundle = new Bundle();
	        	bundle.putSerializable("dzInfo", dzInfo);
	        	bundle.putString("topTitle", "面板信息");
	        	bundle.putSerializable("cdxxList", (Serializable)cdxxList);
	        	IntentBase intent = new IntentBase(activity, GMbActivity.class, bundle,
	        			((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
	        	activity.startActivity(intent);
        	}
        } else if (exp == null) { // 调用服务接口失败时; a reply that failed to parse keeps the error recorded above
        	String errMsg = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
        }
	}
}
