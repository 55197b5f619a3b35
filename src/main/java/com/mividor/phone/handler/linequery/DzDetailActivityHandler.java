/*
 * Turns a service reply listing the rows of a DzInfo into a list, stores it on that DzInfo as its
 * occupied or idle list according to state, and opens DzDetailActivity with everything the handler
 * holds. The constructors and setters load the context (codeLy lists, obd, obdLevel, preDzInfo,
 * changefiberType) before the reply arrives. doMessage copies all of it into the launch Bundle, so
 * every setter must be called before the message is handled. Parse and service failures are
 * recorded in the inherited exp field instead of launching anything.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DzDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DzDetailActivityHandler extends ActivityHandler{
	private String functionFlag;
	private String flag;
	private String state;
	private DzInfo dzInfo;
	private DzInfo preDzInfo;
	/**
	 * Keeps its last value when a reply has no COUNTPAGE element, so a handler reused across
	 * replies forwards the previous page count; it starts at 0.
	 */
	private int countPage = 0;
	private List<CodeLy> codeLyList;
	private CodeLy codeLy;
	private int obdLevel;
	private List<CodeLy> codeLyListOld;
	private Obd obd;
	/**
	 * Has a setter but no getter; its only use is being forwarded under "changefiberType" in the
	 * launch Bundle.
	 */
	private short changefiberType;
	
	public CodeLy getCodeLy() {
		return codeLy;
	}
	public void setCodeLy(CodeLy codeLy) {
		this.codeLy = codeLy;
	}
	public List<CodeLy> getCodeLyListOld() {
		return codeLyListOld;
	}
	public void setCodeLyListOld(List<CodeLy> codeLyListOld) {
		this.codeLyListOld = codeLyListOld;
	}
	public int getObdLevel() {
		return obdLevel;
	}
	public void setObdLevel(int obdLevel) {
		this.obdLevel = obdLevel;
	}
	@Override
	public String getFunctionFlag() {
		return functionFlag;
	}
	@Override
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}
	public DzInfo getPreDzInfo() {
		return preDzInfo;
	}
	public void setPreDzInfo(DzInfo preDzInfo) {
		this.preDzInfo = preDzInfo;
	}
	
	public void setChangefiberType(short changefiberType) {
		this.changefiberType = changefiberType;
	}

	public DzDetailActivityHandler(Activity activity) {
		super(activity);
	}
	
	/**
	 * @param activity
	 * @param dzInfo 必传参数
	 * @param flag 必传参数
	 * @param state 必传参数
	 */
	public DzDetailActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state) {
		super(activity);
		this.dzInfo = dzInfo;
		this.flag = flag;
		this.state = state;
	}
	
	/**
	 * 一般的构造函数 
	 * @param activity
	 * @param dzInfo 必传参数
	 * @param flag 必传参数
	 * @param state 必传参数
	 * @param codeLyList 必传参数
	 * @param functionFlag 必传参数
	 */
	public DzDetailActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state, List<CodeLy> codeLyList, String functionFlag) 
	{
		// Chains to the four-argument constructor so dzInfo, flag and state are set before the
		// list and functionFlag; the seven- and eight-argument constructors chain through this one
		// in turn.
		this(activity, dzInfo, flag, state);
		this.functionFlag = functionFlag;
		this.codeLyList = codeLyList;
	}
	
	/**
	 * 带obd层数的构造函数
	 * @param activity
	 * @param dzInfo 必传参数
	 * @param flag 必传参数
	 * @param state 必传参数
	 * @param codeLyList 必传参数
	 * @param obdLevel (obd)层数
	 * @param functionFlag 必传参数
	 */
	public DzDetailActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state, List<CodeLy> codeLyList, int obdLevel, String functionFlag) {
		this(activity, dzInfo, flag, state, codeLyList, functionFlag);
		this.obdLevel = obdLevel;
	}
	
	/**
	 * @param activity
	 * @param dzInfo 必传参数
	 * @param flag 必传参数
	 * @param state 必传参数
	 * @param codeLyList 必传参数
	 * @param codeLy 必传参数
	 * @param functionFlag 必传参数
	 */
	public DzDetailActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state, List<CodeLy> codeLyList, CodeLy codeLy, String functionFlag) {
		this(activity, dzInfo, flag, state, codeLyList, functionFlag);
		this.codeLy = codeLy;
	}
	
	/**
	 * @param activity
	 * @param dzInfo 必传参数
	 * @param flag 必传参数
	 * @param state 必传参数
	 * @param codeLyList 必传参数
	 * @param codeLy 必传参数
	 * @param obd 必传参数
	 * @param functionFlag 必传参数
	 */
	public DzDetailActivityHandler(Activity activity, DzInfo dzInfo, String flag, String state, List<CodeLy> codeLyList, CodeLy codeLy, Obd obd, String functionFlag) {
		this(activity, dzInfo, flag, state, codeLyList, functionFlag);
		this.codeLy = codeLy;
		this.obd = obd;
	}
	
	@Override
	public void doMessage(Message msg) {
		// The reply arrives as an XML string in msg.obj; a failure to read or parse it leaves root
		// null or successFlag empty, which skips the success path below.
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
        	// This local flag shadows the field; the Bundle further down uses this.flag, the value
        	// given to the constructor, not the FLAG text from the reply.
        	String flag = root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue(); // 系统的处理情况
	        if("1".equals(flag)){ // 成功时
	        	Element result = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
	        	
	        	Node countPageNode = result.getElementsByTagName("COUNTPAGE").item(0);
            	if (countPageNode != null) {
            		// An empty or childless COUNTPAGE counts as one page, e.g. <COUNTPAGE/> gives
            		// 1 and <COUNTPAGE>4</COUNTPAGE> gives 4.
            		countPage = ((countPageNode.getFirstChild() == null || ValueUtil.isEmpty(countPageNode.getFirstChild().getNodeValue())) ? 1 : Integer.valueOf(countPageNode.getFirstChild().getNodeValue()));
            	}
            	
            	List<DzInfo.Dz> dzList = new ArrayList<DzInfo.Dz>();
            	NodeList dzListTmp = result.getElementsByTagName("DZ");
            	for(int i = 0; i < dzListTmp.getLength(); i++){
            		Element dzItem = (Element)dzListTmp.item(i);
            		// Each row is built as an inner instance of dzInfo, so dzInfo must have come
            		// through a constructor that takes it; the Activity-only constructor leaves it
            		// null.
            		DzInfo.Dz dz= dzInfo.new Dz();
            		dz.setId0(dzItem.getAttribute("id0")); // 地址ID
            		dz.setZt(dzItem.getAttribute("zt")); // 地址的状态
            		dz.setOppositeSbBm(dzItem.getAttribute("ddsbbm")); // 对端设备的编码
            		dz.setOppositeDzbm(dzItem.getAttribute("dddz")); // 对端地址的编码
            		dz.setOppositeDzZt(dzItem.getAttribute("ddzt")); // 对端地址的状态
            		// Example: zt "2" with ddzt "坏" is stored as zt "8"; zt "2" with any other
            		// ddzt, or any other zt, is kept as sent.
            		if("坏".equals(dz.getOppositeDzZt()) && "2".equals(dz.getZt())){ // 当对端状态为坏时
            			dz.setZt("8");
            		}
            		// The row's own code is the text of its first child node, not an attribute.
            		dz.setBm(dzItem.getFirstChild().getNodeValue()); // 地址的编码
            		dzList.add(dz);
            	}
            	
            	// Only one of the two lists on dzInfo is replaced per reply; the other keeps
            	// whatever it held before.
            	if("1".equals(state)){ // 占用地址
            		dzInfo.setOccupyDzList(dzList);
            	} else { // 空闲地址
            		dzInfo.setIdleDzList(dzList);
            	}
            	
            	// All the handler's context goes into the Bundle so the new screen can rebuild the
            	// same state; fields that were never set are put as null values.
            	Bundle bundle = new Bundle();
            	bundle.putString("functionFlag", functionFlag);
            	bundle.putSerializable("dzInfo", dzInfo);
            	bundle.putSerializable("preDzInfo", preDzInfo);
            	bundle.putSerializable("codeLy", codeLy);
            	bundle.putSerializable("codeLyList", (Serializable)codeLyList);
            	bundle.putSerializable("codeLyListOld", (Serializable)codeLyListOld);
            	bundle.putString("flag", this.flag);
            	bundle.putString("state", state);
            	bundle.putInt("obdLevel", obdLevel);
            	bundle.putInt("countPage", countPage);
            	bundle.putShort("changefiberType", changefiberType);
            	bundle.putSerializable("obd", obd);
            	
            	if("1".equals(state)){ // 占用地址
            		bundle.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_dz_detail_occupy));
            	} else { // 空闲地址
            		bundle.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_dz_detail_idle));
            	}
            	// The activity must be an ActivityBase, since the configuration and logged-in user
            	// for the intent are taken from it.
            	IntentBase intent = new IntentBase(activity, DzDetailActivity.class, bundle, 
            			((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
            	
                // Request code 1005 is what the launching activity receives in onActivityResult
                // when DzDetailActivity returns.
                activity.startActivityForResult(intent, 1005);
	        } else{ // 失败时
	        	// A FLAG other than "1" means the service answered but reported an error in ERROR;
	        	// the message is stored with the "100000: " prefix.
	        	String errMsg = root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue();
	        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
	        }
        } else if (root != null) { // 调用服务接口失败时
        	// Reached when parsing produced a root but SUCCESS was not "1"; the error text then
        	// comes from ErrInfo instead of ERROR.
        	String errMsg = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
        }
	}
}
