/*
 * Turns an XML reply, carried as a String in Message.obj, into a list of TeGrInfoOnDz records that
 * callers read through getTeGrInfoOnDzList after doMessage runs. doMessage parses the text with
 * DomReadBase and reads the first SUCCESS element. On "1" it builds one record per GRINFO element.
 * Parse failures and error replies are reported through the inherited exp field instead. The list
 * field is replaced only on success, so a failed message leaves any earlier list in place.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryGrInfoOnDzActivityHandler extends ActivityHandler {

	
	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	private String flag;
	private String error;
	
	private List<TeGrInfoOnDz> teGrInfoOnDzList;

	public List<TeGrInfoOnDz> getTeGrInfoOnDzList() {
		return teGrInfoOnDzList;
	}

	public void setTeGrInfoOnDzList(List<TeGrInfoOnDz> teGrInfoOnDzList) {
		this.teGrInfoOnDzList = teGrInfoOnDzList;
	}

	/**
	 * cancel is stored in the inherited cancelProgressDialog field; the constructor does nothing
	 * else.
	 */
	public QueryGrInfoOnDzActivityHandler(Activity activity, boolean cancel) {
		super(activity);
		this.cancelProgressDialog = cancel;
	}
	
	@Override
	public void doMessage(Message msg) {
		// msg.obj must hold a String; any other type throws ClassCastException here, before the
		// try block is entered.
		String sysString = (String) msg.obj;
		// success starts as an empty string so that a failed parse skips the list-building branch
		// instead of matching "1".
		String success = "";
		Element root = null;
		try {
			// An IOException is reported as Exp.IO_EXP; every other exception, such as a reply
			// with no SUCCESS element (item(0) returns null), becomes Exp.XML_EXP.
			root = new DomReadBase(sysString).getRoot();
			// getElementsByTagName searches all descendants, so item(0) is the first SUCCESS in
			// document order, however deeply it is nested.
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();

		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// Only SUCCESS text exactly "1" builds the list; any other value from a parsed reply
		// records the ErrInfo text in exp, prefixed with "100000: ".
		if ("1".equals(success)) {

	           List<TeGrInfoOnDz> teGrInfoOnDzList=new ArrayList<TeGrInfoOnDz>();
	   		// GRINFO elements are collected from the whole tree; a reply with none still stores an
	   		// empty list.
	   		NodeList userInfoNodeList = root
					.getElementsByTagName("GRINFO");
			for (int i = 0; i < userInfoNodeList.getLength(); i++) {
				
				TeGrInfoOnDz teGrInfoOnDz= new TeGrInfoOnDz();
				Element userChildelement = (Element) userInfoNodeList.item(i);
				
				// Each field takes the first matching element under this GRINFO and reads its
				// first child; a child that ValueUtil.isEmpty treats as empty stores "" instead of
				// its node value.
				Node DzId0Node= userChildelement
						.getElementsByTagName("DZID").item(0)
						.getFirstChild();
				String DzId0String=ValueUtil.isEmpty(DzId0Node)? "" : DzId0Node.getNodeValue();
				teGrInfoOnDz.setDzid(DzId0String);
				
				Node DzBmNode= userChildelement
						.getElementsByTagName("DZBM").item(0)
						.getFirstChild();
				String DzBmString=ValueUtil.isEmpty(DzBmNode)? "" : DzBmNode.getNodeValue();
				teGrInfoOnDz.setDzbm(DzBmString);
				
				Node CustNameNode= userChildelement
						.getElementsByTagName("CUSTNAME").item(0)
						.getFirstChild();
				String CustNameString=ValueUtil.isEmpty(CustNameNode)? "" : CustNameNode.getNodeValue();
				teGrInfoOnDz.setCustName(CustNameString);
				
				Node GrbmNode= userChildelement
						.getElementsByTagName("GRBM").item(0)
						.getFirstChild();
				String GrbmString=ValueUtil.isEmpty(GrbmNode)? "" : GrbmNode.getNodeValue();
				teGrInfoOnDz.setGrbm(GrbmString);
				
				
				Node OppositeDzKhNode= userChildelement
						.getElementsByTagName("OPPOSITEDZKH").item(0)
						.getFirstChild();
				String OppositeDzKhString=ValueUtil.isEmpty(OppositeDzKhNode)? "" : OppositeDzKhNode.getNodeValue();
				teGrInfoOnDz.setOppositeDzKh(OppositeDzKhString);	
				
				
				Node OppositeDzBmNode= userChildelement
						.getElementsByTagName("OPPOSITEDZBM").item(0)
						.getFirstChild();
				String OppositeDzBmString=ValueUtil.isEmpty(OppositeDzBmNode)? "" : OppositeDzBmNode.getNodeValue();
				teGrInfoOnDz.setOppositeDzbm(OppositeDzBmString);	
				
				Node oppositeDevIdNode= userChildelement
						.getElementsByTagName("OPPOSITEDEVID").item(0)
						.getFirstChild();
				String oppositeDevIdString=ValueUtil.isEmpty(oppositeDevIdNode)? "" : oppositeDevIdNode.getNodeValue();
				teGrInfoOnDz.setOppositeDevId(oppositeDevIdString);	
				
				
				Node oppositeDevBmNode= userChildelement
						.getElementsByTagName("OPPOSITEDEVBM").item(0)
						.getFirstChild();
				String oppositeDevBmString=ValueUtil.isEmpty(oppositeDevBmNode)? "" : oppositeDevBmNode.getNodeValue();
				teGrInfoOnDz.setOppositeDevBM(oppositeDevBmString);	
				// Every record gets the same fixed route result text, whatever the reply contains.
				teGrInfoOnDz.setDzRouteResult("好");
				teGrInfoOnDzList.add(teGrInfoOnDz);
			}
	         setTeGrInfoOnDzList(teGrInfoOnDzList);
		} else if (root != null) {
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
		
	}
}
