/*
 * Turns a reply listing DPINFOBYJJX records into DpInfo objects and opens DpInfoByJJxActivity with
 * the list and a title built from the device code passed in. Each record's five fields come from
 * child elements of the same name. A field whose text ValueUtil.isEmpty treats as empty is stored
 * as "". Errors are stored in the inherited exp, and nothing is launched unless SUCCESS is "1".
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DpInfoByJJxActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.DpInfo;
import com.mividor.phone.vo.service.linequery.DpOfJJx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetDpByJJXActivityHandler extends ActivityHandler {

	private String devBm;
	
	/**
	 * devBm is kept for building the title of the next screen.
	 */
	public GetDpByJJXActivityHandler(Activity activity, DpOfJJx dpOfJJx, String devBm) {
		super(activity);
		this.devBm = devBm;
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
        if("1".equals(successFlag)){
        	List<DpInfo> dpInfoList = new ArrayList<DpInfo>();
        	
        	// Records are looked up under the first QUERYRESULT element only.
        	Element result = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
        	NodeList nodeList = result.getElementsByTagName("DPINFOBYJJX");
        	for(int i = 0; i < nodeList.getLength(); i++){
        		DpInfo dpInfo = new DpInfo();
        		// Each child element must exist, since item(0) is dereferenced directly; only its
        		// text may be missing.
        		Node id0 = ((Element)nodeList.item(i)).getElementsByTagName("ID0").item(0).getFirstChild();
        		dpInfo.setId0(ValueUtil.isEmpty(id0) ? "" : id0.getNodeValue());
        		Node bm = ((Element)nodeList.item(i)).getElementsByTagName("BM").item(0).getFirstChild();
        		dpInfo.setBm(ValueUtil.isEmpty(bm) ? "" : bm.getNodeValue());
        		Node viewBm = ((Element)nodeList.item(i)).getElementsByTagName("VIEWBM").item(0).getFirstChild();
        		dpInfo.setViewBm(ValueUtil.isEmpty(viewBm) ? "" : viewBm.getNodeValue());
        		Node cdxx = ((Element)nodeList.item(i)).getElementsByTagName("CDXX").item(0).getFirstChild();
        		dpInfo.setCdxx(ValueUtil.isEmpty(cdxx) ? "" : cdxx.getNodeValue());
        		Node azdz = ((Element)nodeList.item(i)).getElementsByTagName("AZDZ").item(0).getFirstChild();
        		dpInfo.setAzdz(ValueUtil.isEmpty(azdz) ? "" : azdz.getNodeValue());
        		dpInfoList.add(dpInfo);
        	}
        	
    		Bundle bundle = new Bundle();
    		bundle.putSerializable("dpInfoList", (Serializable)dpInfoList);
        	// The title drops everything up to the first slash in devBm, e.g. "BM01/A-3" gives
        	// "A-3" plus the resource text; with no slash, indexOf returns -1 and the whole code
        	// is kept.
        	String topTitle = devBm.substring(devBm.indexOf("/") + 1) + activity.getString(R.string.line_query_dpinfo_of_jjx);
        	bundle.putString("topTitle", topTitle);
    		IntentBase intent = new IntentBase(activity, DpInfoByJJxActivity.class, bundle, 
    				((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
            activity.startActivity(intent);
        } else if (root != null && root.getElementsByTagName("ErrInfo").item(0) != null) { // 调用服务接口失败时
        	Node errInfo = root.getElementsByTagName("ErrInfo").item(0).getFirstChild();
        	String errMsg = ValueUtil.isEmpty(errInfo) ? "" : errInfo.getNodeValue();
        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
        }
	}
}
