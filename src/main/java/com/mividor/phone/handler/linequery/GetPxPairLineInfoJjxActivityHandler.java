/*
 * Handles the reply to a pair-line query for a Px resource and, when it carries data, opens
 * PxPairLineInfoActivity with the results. SUCCESS must be "1" before anything is read, and FLAG
 * must then be "1" before QUERYRESULT's totals and PL rows are parsed; otherwise the ErrInfo or
 * ERROR text becomes the inherited exp and no screen opens. pxResInfo comes from the constructor,
 * codeLy and codeLyList from setters, and none are read by the parsing, they only ride along in
 * the bundle, so the setters must be called before the reply arrives.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.PxPairLineInfoActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.PairLine;
import com.mividor.phone.vo.service.linequery.PairLineInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetPxPairLineInfoJjxActivityHandler extends ActivityHandler {
	private ZgPxResJjx.PxResInfo pxResInfo;
	private List<CodeLy> codeLyList;
	private CodeLy codeLy;

	/**
	 * Leaves pxResInfo null, which the bundle then carries unchanged.
	 */
	public GetPxPairLineInfoJjxActivityHandler(Activity activity) {
		super(activity);
	}

	public GetPxPairLineInfoJjxActivityHandler(Activity activity, ZgPxResJjx.PxResInfo pxResInfo) {
		super(activity);

		this.pxResInfo = pxResInfo;
	}

	public List<CodeLy> getCodeLyList() {
		return codeLyList;
	}

	public void setCodeLyList(List<CodeLy> codeLyList) {
		this.codeLyList = codeLyList;
	}

	public CodeLy getCodeLy() {
		return codeLy;
	}

	public void setCodeLy(CodeLy codeLy) {
		this.codeLy = codeLy;
	}

	@Override
	public void doMessage(Message msg) {
		String data	= (String)msg.obj;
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
			// FLAG must exist with text whenever SUCCESS is "1", as it is dereferenced without a
			// check.
			String flag = root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
			if("1".equals(flag)){
				List<PairLineInfo>pairLineInfoList = new ArrayList<PairLineInfo>();

				Element resultElement;
				Element pairLineInfoElement;
				PairLineInfo pairLineInfo;
				PairLine pairLine = new PairLine();

				resultElement = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
				// COUNTDZ, OCCUPYDZ, IDLEDZ and OTHERDZ are each required under QUERYRESULT and
				// stored as raw strings.
				pairLine.setCount(resultElement.getElementsByTagName("COUNTDZ").item(0).getFirstChild().getNodeValue());
				pairLine.setOccupy(resultElement.getElementsByTagName("OCCUPYDZ").item(0).getFirstChild().getNodeValue());
				pairLine.setIdle(resultElement.getElementsByTagName("IDLEDZ").item(0).getFirstChild().getNodeValue());
				pairLine.setOther(resultElement.getElementsByTagName("OTHERDZ").item(0).getFirstChild().getNodeValue());
				// Matches PL elements at any depth below QUERYRESULT; each becomes one
				// PairLineInfo in document order.
				NodeList pairLineInfoNodeList = resultElement.getElementsByTagName("PL");
				int size = pairLineInfoNodeList.getLength();
				for(int i = 0; i < size; i++){
					pairLineInfo = new PairLineInfo();
					pairLineInfoElement = (Element)pairLineInfoNodeList.item(i);

					pairLineInfo.setCdslhId0(pairLineInfoElement.getAttribute("CDSLHID0"));
					pairLineInfo.setDz(pairLineInfoElement.getAttribute("XX"));
					pairLineInfo.setZt(pairLineInfoElement.getAttribute("WLZT"));
					
					pairLineInfoList.add(pairLineInfo);
				}

				// 跳转到详细界面
				Bundle bundle = new Bundle();

				// Not declared in this class, so this sends the inherited field's current value.
				bundle.putString("functionFlag", this.functionFlag);

				bundle.putSerializable("pairLineInfoList", (Serializable)pairLineInfoList);
				bundle.putSerializable("pairLine", pairLine);

				bundle.putSerializable("pxResInfo", pxResInfo);

				bundle.putSerializable("codeLy", codeLy);

				bundle.putSerializable("codeLyList", (Serializable)codeLyList);

				IntentBase intent = new IntentBase(activity, PxPairLineInfoActivity.class, bundle,
						((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
				activity.startActivity(intent);
			}
			else{
				// For SUCCESS "1", FLAG "0" and ERROR text "x", exp's message becomes "100000: x".
				Node error_node = root.getElementsByTagName("ERROR").item(0);

				// error
				exp = new Exp(Exp.EXP, "100000: "+ error_node.getFirstChild().getNodeValue());
			}
		}
		else if(root != null){
			// Also reached when reading SUCCESS threw after root was set; the XML_EXP from the
			// catch is then replaced.
			Node errInfo_node	= root.getElementsByTagName("ErrInfo").item(0);
			exp	= new Exp(Exp.EXP, "100000: "+ errInfo_node.getFirstChild().getNodeValue());
		}
	}
}
