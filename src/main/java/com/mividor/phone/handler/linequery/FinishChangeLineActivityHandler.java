/*
 * Handles the reply to a finish-change-line request, which arrives in one of two XML shapes told
 * apart by substring. One shape carries Status/Description name-value elements; the other carries
 * sucflag/errinfo under QUERYRESULT/result. Either path leaves its outcome in fields read through
 * the getters (status, description, finishChangeLineRvo, error), and a reply of neither shape is
 * turned into an exp. The fields live across calls, so a reply that carries no message leaves
 * error as it was.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.FinishChangeLineRvo;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 完成换线请求处理者
 */
public class FinishChangeLineActivityHandler extends ActivityHandler {
	private FinishChangeLineRvo finishChangeLineRvo;

	/**
	 * Reset to "-1" each time a Status-shaped reply passes the SUCCESS check; "0" is the only
	 * value the loop below treats as success.
	 */
	private String status = "-1"; // 处理状态 0--成功
	private String description = ""; // 处理描述（错误信息）
	String error = "";
	
	public FinishChangeLineRvo getFinishChangeLineRvo() {
		return finishChangeLineRvo;
	}

	public String getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}
	
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public FinishChangeLineActivityHandler(Activity activity, IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}

	public FinishChangeLineActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		String res = (String) msg.obj;
		Element root = null;
        String successFlag = ""; // 调用服务接口成功与否标志

		// The checks are plain substring tests on the raw text, so a reply containing both
		// "Status" and "sucflag" takes this branch.
		if (res.contains("Status")) {
	        // 解析调用服务接口请求回来的xml信息
	        try {
	        	// The raw reply is written to a text file on external storage before parsing, so
	        	// it is saved even when parsing then fails.
	        	FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_FINISH_CHANGE_DK.txt", res);
	            root = (new DomReadBase(res)).getRoot();
	            successFlag = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
	        } catch (IOException e) {
	            exp = new Exp(Exp.IO_EXP, e.getMessage());
	        } catch (Exception e) {
	            exp = new Exp(Exp.XML_EXP, e.getMessage());
	        }
	        
	        // 当调用服务接口成功时
	        if("1".equals(successFlag)){ // 调用服务接口成功时
	        	// 默认失败
	        	status = "-1";
	        	description = "";
	        	boolean existStatus = false;
	        	boolean existDescription = false;
	        	NodeList nodeList = root.getElementsByTagName("element");
	        	for (int i = 0; i < nodeList.getLength(); i++)
	        	{
	        		Element element = (Element) nodeList.item(i);
	        		
	        		// Example: elements Status=0 then Description=done stop after the first,
	        		// leaving description ""; Status=3 then Description=busy stop after both,
	        		// giving status "3" and description "busy".
	        		if ("Status".equals(element.getAttribute("name")))
	        		{
	        			status = element.getAttribute("value");
	        			existStatus = true;
	        		}
	        		else if ("Description".equals(element.getAttribute("name")))
	        		{
	        			description = element.getAttribute("value");
	        			existDescription = true;
	        		}
	        		
	        		// 成功了，或者Status和Description都有描述的跳出循环
	        		if ("0".equals(status) || (existStatus && existDescription))
	        		{
	        			break;
	        		}
	        	}
	        	
	        	// error is overwritten only by a non-empty description, so an empty one keeps the
	        	// message from an earlier reply.
	        	if (!ValueUtil.isEmpty(description)) {
	        		error = description;
	        	}
	        }
		} else if (res.contains("sucflag")) {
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
	        	Element queryResultElment = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
	        	Element resultElment = (Element)queryResultElment.getElementsByTagName("result").item(0);
	        	
	        	// An empty sucflag or errinfo element has no first child, and the matching Rvo
	        	// field is then left unset.
	        	Node sucflag = resultElment.getElementsByTagName("sucflag").item(0).getFirstChild();
	        	Node errinfo = resultElment.getElementsByTagName("errinfo").item(0).getFirstChild();
	        	
	        	finishChangeLineRvo = new FinishChangeLineRvo();
	        	if (sucflag != null)
	        	{
	        		finishChangeLineRvo.setSucFlag(sucflag.getNodeValue());
	        	}
	        	if (errinfo != null)
	        	{
	        		finishChangeLineRvo.setErrInfo(errinfo.getNodeValue());
	        	}
	        	
	        	// 如果错误描述不为空则显示错误描述
	        	if (!ValueUtil.isEmpty(finishChangeLineRvo.getErrInfo()))
	        	{
	        		error = finishChangeLineRvo.getErrInfo();
	        	}
	        }
		} else {
			if (!ValueUtil.isEmpty(error)) {
				setError(error);
			}
			
        	// Neither shape was recognised, so exp carries whatever error holds, which is ""
        	// unless an earlier reply set it.
        	exp = new Exp(Exp.EXP, "100000: " + error);
		}
	}
}
