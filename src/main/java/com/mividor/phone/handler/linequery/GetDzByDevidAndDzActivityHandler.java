/*
 * Parses an XML reply held as a String in msg.obj and exposes the result through getDevDz once
 * doMessage has run. Parsing and reading SUCCESS share one try block, so a read or parse failure
 * records the inherited exp as IO_EXP or XML_EXP and leaves success empty, which skips the DEV
 * branch.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.OneDz;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses a device address reply. On success only the first DEV element is kept, as devDz (null
 * when there is none); otherwise the server's ErrInfo text is stored in exp.
 */
public class GetDzByDevidAndDzActivityHandler extends ActivityHandler {
	private OneDz devDz;
	private List<OneDz>	devDzList;

	public GetDzByDevidAndDzActivityHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void doMessage(Message msg) {
		String data	= (String)msg.obj;
		// Compared with "1" below; staying empty after a failure is what keeps the DEV branch from
		// running.
		String success	= "";
		Element root	= null;

		// 解析数据
		try{
			DomReadBase domReadBase = new DomReadBase(data);
			root		= domReadBase.getRoot();

			// SUCCESS
			Node success_node	= root.getElementsByTagName("SUCCESS").item(0);
			success				= success_node.getFirstChild().getNodeValue();
		}
		catch(IOException ex){
			exp	= new Exp(Exp.IO_EXP, ex.getMessage());
		}
		catch(Exception ex){
			exp	= new Exp(Exp.XML_EXP, ex.getMessage());
		}

		if("1".equals(success)){
			NodeList devNodeList	= root.getElementsByTagName("DEV");
			Element devElement;
			
			devElement = (Element)devNodeList.item(0);
			if(devElement != null){
				devDz = new OneDz();
				devDz.setDevId(devElement.getAttribute("ID0"));
				devDz.setDevBm(devElement.getAttribute("BM"));
				devDz.setDz(devElement.getAttribute("DZ"));
			}
		}
		else if(root != null){
			// Also reached when root parsed but SUCCESS was absent; the XML_EXP set by the catch
			// is then replaced by this ErrInfo message.
			Node errInfo_node	= root.getElementsByTagName("ErrInfo").item(0);
			exp	= new Exp(Exp.EXP, "100000: "+ errInfo_node.getFirstChild().getNodeValue());
		}
	}

	public List<OneDz> getDevDzList() {
		return devDzList;
	}

	public OneDz	getDevDz() {
		return devDz;
	}
}
