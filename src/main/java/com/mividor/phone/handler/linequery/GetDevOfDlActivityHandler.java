/*
 * Reads a reply describing the currently selected device and the device linked to it, building one
 * CodeLy for each from the CUR* and OPS* tags. The caller reads them through getCurCodeLy and
 * getOppositeCodeLy after doMessage. Both are replaced only when SUCCESS and FLAG are both "1", so
 * after a failed reply they still hold the previous result or null. Errors go to the inherited
 * exp.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * 获取当前选择设备和与当前选择设备进行关联的设备信息
 */
public class GetDevOfDlActivityHandler extends ActivityHandler{
	private CodeLy curCodeLy; // 当前选择设备对应的CodeLy
	private CodeLy oppositeCodeLy; // 与当前选择设备进行关联的设备对应的CodeLy
	
	public CodeLy getCurCodeLy() {
		return curCodeLy;
	}
	
	public CodeLy getOppositeCodeLy() {
		return oppositeCodeLy;
	}
	
	public GetDevOfDlActivityHandler(Activity activity) {
		super(activity);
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
        	// FLAG separates a service that answered from one whose processing failed; that
        	// failure's text is in ERROR, while an unsuccessful call reports in ErrInfo.
        	String successFlagTmp = root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue(); // 系统的处理情况
	        if("1".equals(successFlagTmp)){ // 调用服务接口逻辑操作没有异常时
	        	curCodeLy = new CodeLy();
	        	// Each of the eight tags must be present with text, since every lookup reads
	        	// item(0) and its first child directly.
	        	curCodeLy.setDevId(root.getElementsByTagName("CURID0").item(0).getFirstChild().getNodeValue());
	        	curCodeLy.setBm(root.getElementsByTagName("CURBM").item(0).getFirstChild().getNodeValue());
	        	curCodeLy.setDevType(root.getElementsByTagName("CURDEVTYPE").item(0).getFirstChild().getNodeValue()); // 类型
	        	curCodeLy.setDz(root.getElementsByTagName("CURDZ").item(0).getFirstChild().getNodeValue());
	        	// The display label joins code and dz with " | ", e.g. bm "A01" and dz "12" give
	        	// "A01 | 12".
	        	curCodeLy.setLy(curCodeLy.getBm() + " | " + curCodeLy.getDz());
	        	
	        	oppositeCodeLy = new CodeLy();
	        	oppositeCodeLy.setDevId(root.getElementsByTagName("OPSID0").item(0).getFirstChild().getNodeValue());
	        	oppositeCodeLy.setBm(root.getElementsByTagName("OPSBM").item(0).getFirstChild().getNodeValue());
	        	oppositeCodeLy.setDevType(root.getElementsByTagName("OPSDEVTYPE").item(0).getFirstChild().getNodeValue()); // 类型
	        	oppositeCodeLy.setDz(root.getElementsByTagName("OPSDZ").item(0).getFirstChild().getNodeValue());
	        	oppositeCodeLy.setLy(oppositeCodeLy.getBm() + " | " + oppositeCodeLy.getDz());
	        } else{ // 调用服务接口逻辑操作异常
	        	String errMsg = root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue();
	        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
	        }
        } else if (root != null) { // 调用服务接口失败时
        	String errMsg = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
        	exp = new Exp(Exp.EXP, "100000: " + errMsg);
        }
	}
}
