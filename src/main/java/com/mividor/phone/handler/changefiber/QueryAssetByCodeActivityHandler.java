/*
 * Looks up an asset code for the number given at construction. doMessage parses the XML reply and,
 * when SUCCESS is "1", stores the first ASSET text so that getAssetCode can return it afterwards.
 * No screen is opened; a missing ASSET or a failed reply is recorded in the inherited exp.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class QueryAssetByCodeActivityHandler extends ActivityHandler {
	private String assetCode;
	private String code;
	
	/**
	 * Null until a successful reply with an ASSET element; a failing reply leaves the earlier
	 * value in place.
	 */
	public String getAssetCode() {
		return assetCode;
	}

	public QueryAssetByCodeActivityHandler(Activity activity, String code) {
		super(activity);
		this.code = code;
	}
	
	@Override
	public void doMessage(Message message) {
		String result = (String)message.obj;
		String success = "";
		Element root = null;
		try {
			root = new DomReadBase(result).getRoot(); //获取根节点
			Element successElement = (Element)root.getElementsByTagName("SUCCESS").item(0);
			success = successElement.getFirstChild().getNodeValue();
		} catch(IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch(Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		if("1".equals(success)) {
			//资产编码
			Element assetElement = (Element)root.getElementsByTagName("ASSET").item(0);
			// When ASSET is absent the error text includes the number given to the constructor,
			// and assetCode is left unchanged.
			if(assetElement == null) {
				exp = new Exp(Exp.EXP, "100000:根据号码"+code+"未能找到资产编码！");
			} else {
				assetCode = assetElement.getFirstChild().getNodeValue();
			}
		} else if(root != null) {
			exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
	}

}
