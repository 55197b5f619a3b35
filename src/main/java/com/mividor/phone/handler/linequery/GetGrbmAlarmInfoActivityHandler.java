/*
 * Parses an alarm-information reply into grList, a list of Grxx holding only a code, and leaves
 * reading it to callers. functionFlag, fixed at construction, chooses the reply layout: "100_02"
 * takes the text of every GRBM element, "100_01" reads iReturnCode, sMessage and OpticalCode texts
 * under QUERYRESULT, and any other flag parses nothing on success. Problems with the reply itself
 * land in the inherited exp, while a "1" return code in the 100_01 layout is shown in a dialog
 * instead.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetGrbmAlarmInfoActivityHandler extends ActivityHandler{
	
	private String iReturnCode;
	private String sMessage;
	private List<Grxx> grList;
	private String functionFlag;

	public String getiReturnCode() {
		return iReturnCode;
	}

	public void setiReturnCode(String iReturnCode) {
		this.iReturnCode = iReturnCode;
	}

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public List<Grxx> getGrList() {
		return grList;
	}
	
	public GetGrbmAlarmInfoActivityHandler(Activity activity,String functionFlag) {
		super(activity);
		// Created once and never cleared, so each doMessage call appends to the entries of earlier
		// calls.
		grList = new ArrayList<Grxx>();
		this.functionFlag = functionFlag;
	}

	@Override
	public void doMessage(Message msg) {
		String data = (String) msg.obj;
		String success = "";
		Element root = null;
		// 解析数据
		try {
			DomReadBase domReadBase = new DomReadBase(data);
			root = domReadBase.getRoot();

			// SUCCESS
			Node success_node = root.getElementsByTagName("SUCCESS").item(0);
			success = success_node.getFirstChild().getNodeValue();
		} catch (IOException ex) {
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if ("1".equals(success)) {
			if ("100_02".equals(functionFlag)) {
				// Only this layout sets a success code; for 100_01 iReturnCode is assigned only
				// when the server returns "1".
				iReturnCode = "0";
				NodeList grNodeList = root.getElementsByTagName("GRBM");
				for (int i = 0; i < grNodeList.getLength(); i++) {
					Grxx gr = new Grxx();
					Element grElement = (Element) grNodeList.item(i);
					gr.setGrbm(grElement.getFirstChild().getNodeValue());
					grList.add(gr);
				}
			} else if ("100_01".equals(functionFlag)) {
				Element queryElement = (Element) root.getElementsByTagName(
						"QUERYRESULT").item(0);
				// iReturnCode
				Node iReturnCode_Node = queryElement.getElementsByTagName(
						"iReturnCode").item(0).getFirstChild();
				// Read before the return code is checked, so an sMessage element with text is
				// needed even on the success path.
				Node sMessage_Node = queryElement
						.getElementsByTagName("sMessage").item(0)
						.getFirstChild();
				// Only the text "1" counts as an error; for "0" or any other value, or a node
				// ValueUtil.isEmpty accepts, the OpticalCode texts are collected.
				if (ValueUtil.isEmpty(iReturnCode_Node)
						|| !"1".equals(iReturnCode_Node.getNodeValue())) {
					NodeList grNodeList = queryElement
							.getElementsByTagName("OpticalCode");
					for (int i = 0; i < grNodeList.getLength(); i++) {
						Grxx gr = new Grxx();
						gr.setGrbm(grNodeList.item(i).getFirstChild()
								.getNodeValue());
						grList.add(gr);
					}
				} else {
					iReturnCode = iReturnCode_Node.getNodeValue();
					DialogUtil.oneAlertDialog(activity,
							"调用大客户网管获取告警信息返回错误:"
									+ sMessage_Node.getNodeValue(),
							"温馨提示", null, null);
				}
			}
		} else if (root != null) {
			Node errInfo_node = root.getElementsByTagName("ErrInfo").item(0);
			exp = new Exp(Exp.EXP, "100000: "
					+ errInfo_node.getFirstChild().getNodeValue());
		}
	}
}
