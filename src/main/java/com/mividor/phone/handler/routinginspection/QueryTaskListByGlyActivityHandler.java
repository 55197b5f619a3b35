/*
 * Parses an XML reply held as a String in Message.obj into TeIresTask records, one per IresTask
 * element, and keeps the resulting list for getTeIresTaskList. doMessage first reads SUCCESS
 * inside a try block, recording failures in the inherited exp field. Only the text "1" leads to
 * building the list. String fields default to "" when their element is empty, while the three Long
 * ids are left unset. The list is stored only after every element has been read, so an earlier
 * list survives a failed message.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeIresTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryTaskListByGlyActivityHandler extends ActivityHandler {

	
	public String getFlag() {
		return flag;
	}

	public String getError() {
		return error;
	}

	private String flag;
	private String error;
	
	private List<TeIresTask> teIresTaskList;

	public List<TeIresTask> getTeIresTaskList() {
		return teIresTaskList;
	}

	public void setTeIresTaskList(List<TeIresTask> teIresTaskList) {
		this.teIresTaskList = teIresTaskList;
	}

	public QueryTaskListByGlyActivityHandler(Activity activity, boolean cancel) {
		super(activity);
		// The cancel flag goes into the inherited cancelProgressDialog field.
		this.cancelProgressDialog = cancel;
	}
	
	@Override
	public void doMessage(Message msg) {
		// A non-String msg.obj throws ClassCastException before any parsing starts.
		String sysString = (String) msg.obj;
		// The empty default keeps a failed parse out of the success branch.
		String success = "";
		Element root = null;
		try {
			// IOException maps to Exp.IO_EXP; anything else, including a missing SUCCESS element,
			// maps to Exp.XML_EXP.
			root = new DomReadBase(sysString).getRoot();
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

	           List<TeIresTask> teIresTaskList=new ArrayList<TeIresTask>();
	   		// DOM tag matching is case-sensitive, so only elements named exactly IresTask become
	   		// tasks, in document order.
	   		NodeList userInfoNodeList = root.getElementsByTagName("IresTask");
			for (int i = 0; i < userInfoNodeList.getLength(); i++) {
				
				TeIresTask teIresTask= new TeIresTask();
				Element userChildelement = (Element) userInfoNodeList.item(i);
				
				// Each lookup reads the first matching descendant of this task and its first
				// child; a child that ValueUtil.isEmpty treats as empty stores "".
				Node id0Node= userChildelement
						.getElementsByTagName("ID0").item(0)
						.getFirstChild();
				String id0String=ValueUtil.isEmpty(id0Node)? "" : id0Node.getNodeValue();
				teIresTask.setId0(id0String);
				
				Node glyIdNode= userChildelement
						.getElementsByTagName("GLYID").item(0)
						.getFirstChild();
				String glyIdString=ValueUtil.isEmpty(glyIdNode)? "" : glyIdNode.getNodeValue();
				// GLYID is parsed with Long.valueOf, so its text must be decimal digits, e.g. "42"
				// gives 42L; an empty element leaves the id unset.
				if(!ValueUtil.isEmpty(glyIdNode)) teIresTask.setGlyId(Long.valueOf(glyIdString));
				
				Node gjbmNode= userChildelement
						.getElementsByTagName("GJBM").item(0)
						.getFirstChild();
				String gjbmString=ValueUtil.isEmpty(gjbmNode)? "" : gjbmNode.getNodeValue();
				teIresTask.setGjBm(gjbmString);
				
				
				Node gjMcNode= userChildelement
						.getElementsByTagName("GJMC").item(0)
						.getFirstChild();
				String gjMcString=ValueUtil.isEmpty(gjMcNode)? "" : gjMcNode.getNodeValue();
				teIresTask.setGjMc(gjMcString);	
				
				
				Node gjIdNode= userChildelement
						.getElementsByTagName("GJID").item(0)
						.getFirstChild();
				String gjIdString=ValueUtil.isEmpty(gjIdNode)? "" : gjIdNode.getNodeValue();
				// GJID follows the same rule as GLYID: its text must be a decimal number, and an
				// empty element leaves the id unset.
				if(!ValueUtil.isEmpty(gjIdNode)) teIresTask.setGjId(Long.valueOf(gjIdString));	
				
				Node operatorIdNode= userChildelement
						.getElementsByTagName("OPERATORID").item(0)
						.getFirstChild();
				String operatorIdString=ValueUtil.isEmpty(operatorIdNode)? "" : operatorIdNode.getNodeValue();
				// OPERATORID is converted the same way, so text such as "7" becomes 7L.
				if(!ValueUtil.isEmpty(operatorIdNode)) teIresTask.setOperatorId(Long.valueOf(operatorIdString));	
				
				Node stateNode= userChildelement
						.getElementsByTagName("STATE").item(0)
						.getFirstChild();
				// STATE, the date fields, ROUTECOUNT and the remaining fields are kept as raw text
				// with no parsing, so their format is whatever the reply carries.
				String stateString=ValueUtil.isEmpty(stateNode)? "" : stateNode.getNodeValue();
				teIresTask.setState(stateString);	
				
				Node startDateNode= userChildelement
						.getElementsByTagName("STARTDATE").item(0)
						.getFirstChild();
				String startDateString=ValueUtil.isEmpty(startDateNode)? "" : startDateNode.getNodeValue();
				teIresTask.setStartDate(startDateString);	
				
				
				Node EndDateNode= userChildelement
						.getElementsByTagName("ENDDATE").item(0)
						.getFirstChild();
				String EndDateString=ValueUtil.isEmpty(EndDateNode)? "" : EndDateNode.getNodeValue();
				teIresTask.setEndDate(EndDateString);	
				
				Node ProgramNode= userChildelement
						.getElementsByTagName("PROGRAM").item(0)
						.getFirstChild();
				String ProgramString=ValueUtil.isEmpty(ProgramNode)? "" : ProgramNode.getNodeValue();
				teIresTask.setProGram(ProgramString);	

				Node RouteCountNode= userChildelement
						.getElementsByTagName("ROUTECOUNT").item(0)
						.getFirstChild();
				String RouteCountString=ValueUtil.isEmpty(RouteCountNode)? "" : RouteCountNode.getNodeValue();
				teIresTask.setRouteCount(RouteCountString);	
			
				Node PlanStartDateNode= userChildelement
						.getElementsByTagName("PLANSTARTDATE").item(0)
						.getFirstChild();
				String PlanStartDateString=ValueUtil.isEmpty(PlanStartDateNode)? "" : PlanStartDateNode.getNodeValue();
				teIresTask.setPlanStartDate(PlanStartDateString);	

				Node PlanEndDateNode= userChildelement
						.getElementsByTagName("PLANENDDATE").item(0)
						.getFirstChild();
				String PlanEndDateString=ValueUtil.isEmpty(PlanEndDateNode)? "" : PlanEndDateNode.getNodeValue();
				teIresTask.setPlanEndDate(PlanEndDateString);	
			
				Node DevTypeNode= userChildelement
						.getElementsByTagName("DEVTYPE").item(0)
						.getFirstChild();
				String DevTypeString=ValueUtil.isEmpty(DevTypeNode)? "" : DevTypeNode.getNodeValue();
				teIresTask.setDevType(DevTypeString);	

				Node UserNameGlyNode= userChildelement
						.getElementsByTagName("USERNAMEGLY").item(0)
						.getFirstChild();
				String UserNameGlyString=ValueUtil.isEmpty(UserNameGlyNode)? "" : UserNameGlyNode.getNodeValue();
				teIresTask.setUsernameGly(UserNameGlyString);	
				
				teIresTaskList.add(teIresTask);
			}
	         // The list is stored even when no IresTask element was found, so getTeIresTaskList
	         // then returns an empty list, not null.
	         setTeIresTaskList(teIresTaskList);
		} else if (root != null) {
			// If the root parsed but SUCCESS could not be read, this branch overwrites the catch's
			// XML_EXP with the ErrInfo text.
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
		
	}
}
