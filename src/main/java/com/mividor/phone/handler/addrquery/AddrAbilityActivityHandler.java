/*
 * Turns an XML reply for an address's resource coverage into ResCoverAbility records and passes
 * them on. doMessage reads the reply text from msg.obj, checks that the Result element equals "1",
 * and builds one record per ResCoverInfo element. Each record gets its own Common object and a
 * list of AdslRate entries. Failures are stored in the inherited exp field and the method returns
 * early. If the host activity is a DzActivity it gets the list directly; otherwise
 * AddrAbilityActivity is started with the list in its Bundle.
 */
package com.mividor.phone.handler.addrquery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.addrquery.AddrAbilityActivity;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.addrquery.Common;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless apart from the inherited activity, exp and functionFlag fields, so each message is
 * handled on its own.
 */
public class AddrAbilityActivityHandler extends ActivityHandler {
	

	public AddrAbilityActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		// The message object must be the raw XML reply as a String; any other type fails this cast
		// before the try block.
		String result = (String) msg.obj;
		
		String resultStr = "";
		Element root = null;
		        
		try {
			DomReadBase domRead = new DomReadBase(result);
			// root is set before the Result lookup, so when that lookup throws, exp is set, root
			// stays non-null and resultStr stays "", which stops the parsing below.
			root = domRead.getRoot();
			
	    	// fails when the response has no Result element
	    	resultStr = root.getElementsByTagName("Result").item(0)
	    		.getFirstChild().getNodeValue();
	    	
	    	
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());

		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());

		}
		
		// A null root means the document itself could not be built, and exp already holds the IO
		// or XML error.
		if(root == null) {
			return ;
		}
		
		// Any Result other than "1" (e.g. 0 for an unknown address) is an error; a parse error
		// already set exp, otherwise it is reported as a reply without data.
		if(!"1".equals(resultStr)) {
			if(exp == null) {
				exp = new Exp(Exp.EXP, "100000: 估计错误数据，无信息！");
			}
			return ;
		}
		
		// If the reply has no ResCoverInfo elements, this list stays empty and is still delivered
		// below.
		List<ResCoverAbility> resCoverAbilityList = new ArrayList<ResCoverAbility>();
		NodeList resCoverAbilityNodeList = root.getElementsByTagName("ResCoverInfo");
		
		
		for(int i=0; i<resCoverAbilityNodeList.getLength(); i++) {
			//综合信息
			Common common = new Common();
			// The lookup runs on the whole document rather than on the current ResCoverInfo, so
			// every record gets a Common filled from the same first Common element. A reply
			// without Common stops at the first iteration, and nothing is delivered.
			Element elemCommon = (Element) root.getElementsByTagName("Common").item(0);
			if(elemCommon == null) {
				exp = new Exp(Exp.EXP, "100000: 估计错误数据，无信息！");
				return ;
			}
			Node node;
			
			// An element that is present but has no text child gives a null node, which is stored
			// as "". For example, an empty Fgfw element sets Fgfw to "".
			node = elemCommon.getElementsByTagName("Fgfw").item(0).getFirstChild();
			common.setFgfw(node == null ? "" : node.getNodeValue());
			
			node = elemCommon.getElementsByTagName("DevType").item(0).getFirstChild();
			common.setDevType(node == null ? "" : node.getNodeValue());
			
			node = elemCommon.getElementsByTagName("Devbm").item(0).getFirstChild();
			common.setDevbm(node == null ? "" : node.getNodeValue());
			
			node = elemCommon.getElementsByTagName("Jxbm").item(0).getFirstChild();
			common.setJxbm(node == null ? "" : node.getNodeValue());
			
			node = elemCommon.getElementsByTagName("Jxmc").item(0).getFirstChild();
			common.setJxmc(node == null ? "" : node.getNodeValue());
			
			node = elemCommon.getElementsByTagName("IsPromiseArea").item(0).getFirstChild();
			common.setIsPromiseArea(node == null ? "" : node.getNodeValue());
			
			
			//详情
			ResCoverAbility resCoverAbility = new ResCoverAbility();
			// From here on, every lookup is scoped to the i-th ResCoverInfo element, so each
			// record's fields come only from its own subtree.
			Element elemResCoverAbility = (Element) resCoverAbilityNodeList.item(i);
			
			node = elemResCoverAbility.getElementsByTagName("CanAddInstall").item(0).getFirstChild();
			resCoverAbility.setCanAddInstall(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("VoiceLineNum").item(0).getFirstChild();
			resCoverAbility.setVoiceLineNum(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("DataLineNum").item(0).getFirstChild();
			resCoverAbility.setDataLineNum(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("Voice").item(0).getFirstChild();
			resCoverAbility.setVoice(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("DataNum").item(0).getFirstChild();
			resCoverAbility.setDataNum(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("Lx").item(0).getFirstChild();
			resCoverAbility.setLx(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("LineType").item(0).getFirstChild();
			resCoverAbility.setLineType(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("Adsl").item(0).getFirstChild();
			resCoverAbility.setAdsl(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("Adsl2").item(0).getFirstChild();
			resCoverAbility.setAdsl2(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("Pstn").item(0).getFirstChild();
			resCoverAbility.setPstn(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("Pstn2").item(0).getFirstChild();
			resCoverAbility.setPstn2(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("NomalIPTV").item(0).getFirstChild();
			resCoverAbility.setNomalIPTV(node == null ? "" : node.getNodeValue());
			
			node = elemResCoverAbility.getElementsByTagName("HighIPTV").item(0).getFirstChild();
			resCoverAbility.setHighIPTV(node == null ? "" : node.getNodeValue());

			node = elemResCoverAbility.getElementsByTagName("Bz").item(0).getFirstChild();
			resCoverAbility.setBz(node == null ? "" : node.getNodeValue());
			
			// getElementsByTagName matches descendants at any depth below this ResCoverInfo. Each
			// AdslRate element becomes one entry, and none gives an empty list.
			List<ResCoverAbility.AdslRate> adslRateList = new ArrayList<ResCoverAbility.AdslRate>();
			NodeList adslRateNodeList = elemResCoverAbility.getElementsByTagName("AdslRate");
			for(int j=0; j<adslRateNodeList.getLength(); j++) {
				// AdslRate is an inner class, so it needs an enclosing ResCoverAbility instance to
				// be created.
				ResCoverAbility.AdslRate adslRate = Objects.requireNonNull(resCoverAbility).new AdslRate();
				Element elem = (Element) adslRateNodeList.item(j);
				// A missing rate or cntdz attribute is read as an empty string by DOM
				// getAttribute.
				adslRate.setRate(elem.getAttribute("rate"));
				adslRate.setCntdz(elem.getAttribute("cntdz"));
				adslRateList.add(adslRate);
			}
			
			resCoverAbility.setAdslRateList(adslRateList);
			resCoverAbility.setCommon(common);
			resCoverAbilityList.add(resCoverAbility);
			
		}
		
		// A DzActivity consumes the results in place, and no new screen is opened.
		if(activity instanceof DzActivity) {
			DzActivity dzActivity = (DzActivity)activity;
			dzActivity.handlerResAbility(resCoverAbilityList);
		} else {
		
			Bundle bundle = new Bundle();
			
			// The flag is forwarded only when the caller has set it, so the target screen sees no
			// key otherwise.
			if(functionFlag != null) {
				bundle.putString("functionFlag", functionFlag);
			}
			bundle.putString("topTitle", "资源能力");
			bundle.putSerializable("resCoverAbilityList", (Serializable) resCoverAbilityList);
			// This assumes the host activity is an ActivityBase; its config and logged-in user are
			// carried into the new screen.
			IntentBase intentBase = new IntentBase(activity, AddrAbilityActivity.class, bundle, 
					((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intentBase);
		}
	}
}
