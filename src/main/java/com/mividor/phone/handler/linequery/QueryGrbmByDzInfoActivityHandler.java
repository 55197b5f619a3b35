/*
 * Parses the reply to a lookup by terminal code, keeps the GRBM value, and when a target class is
 * set opens it with grbm and functionFlag. SUCCESS and FLAG must both be "1" for the value to be
 * read. A failure reply stores its ErrInfo text in grbmByDzErrorInfo, which callers can read
 * through the getter. That text also becomes exp unless it contains the one phrase checked in
 * doMessage.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 通过端子编码查询全连接编码
 * */
public class QueryGrbmByDzInfoActivityHandler  extends ActivityHandler{
	/**
	 * Stays null when the reply has no GRBM tag, and becomes "" when the tag is empty.
	 */
	private String grbm;
	/**
	 * No constructor sets this, so setFunctionFlag must be called before the reply arrives, or the
	 * bundle carries null.
	 */
	private String functionFlag;
	/**
	 * Starts empty so the getter returns "" until a failure reply sets it.
	 */
	private String grbmByDzErrorInfo="";
	
	public QueryGrbmByDzInfoActivityHandler(Activity appActivity) {
		super(appActivity);
	}
	
	/**
	 * 查询成功后跳转到传入的Activity
	 * */
	public QueryGrbmByDzInfoActivityHandler(Activity appActivity,boolean cancelProgressDialog,Class<?> toClass) {
		//注意"Class<?> toClass"注意传个*.class，而不用new该*
		super(appActivity, toClass);
		// Stored in the inherited field; this class does not read it again.
		this.cancelProgressDialog=cancelProgressDialog;		
	}
	
	public String getGrbmByDzErrorInfo() {
		return grbmByDzErrorInfo;
	}

	public void setGrbmByDzErrorInfo(String grbmByDzErrorInfo) {
		this.grbmByDzErrorInfo = grbmByDzErrorInfo;
	}

	public String getGrbm() {
		return grbm;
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
		String xml = (String)(msg.obj);
		String success = "";
		Element rootElement = null;
		try {
			DomReadBase domReadBase = new DomReadBase(xml);
			rootElement = domReadBase.getRoot();
			// If this throws after the root parsed, the error branch below still runs on the
			// non-null root and reads ErrInfo.
			success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();		
		} catch (IOException ex) {
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if("1".equals(success)){//无错	
			String flag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();//“1”有数据，“0”没有数据
			if("1".equals(flag)){//有数据
				//先获取QUERYRESULT节点下的所有节点
				Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
				Node grbmNode = queryResultElement.getElementsByTagName("GRBM").item(0);
				if(grbmNode!=null)
					grbm = grbmNode.getFirstChild()==null||ValueUtil.isEmpty(grbmNode.getFirstChild().getNodeValue())?"":grbmNode.getFirstChild().getNodeValue();//获取全连接编码
				
				// When toActivity is null, the value is only kept for getGrbm and no screen is
				// opened.
				if(toActivity!=null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("grbm",grbm);
					bundle.putString("functionFlag", functionFlag);
					IntentBase intent = new IntentBase(activity, toActivity, bundle,
							((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
					activity.startActivity(intent);
				}
			} else {//无数据
				// This no-data case reads the ERROR tag, while the failure branch below reads
				// ErrInfo.
				exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());				
			}	
		} else if (rootElement != null) {//错误提示
			grbmByDzErrorInfo=rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
			// A failure whose text contains this phrase sets no exp, so it is not reported as an
			// error and is only left in grbmByDzErrorInfo.
			if(!(grbmByDzErrorInfo.contains("该端子未开通光路"))){
				exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());		
			}
		}	
	}

}
