/*
 * Converts an XML reply in Message.obj into TeSkillTableInfo records, one per TeSkillTableInfo
 * element, held in a list that getTeSkillTableInfoList returns. doMessage parses the text with
 * DomReadBase and checks that the first SUCCESS element reads "1". It then fills each record from
 * child elements, restoring special characters in the BZ text. Parse errors and error replies go
 * into the inherited exp field. Every field is stored as a String, defaulting to "" when its
 * element is empty.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SkillTableQueryOWnHasDoneInfoActivityHandler extends ActivityHandler {

	
	private  List<TeSkillTableInfo> teSkillTableInfoList;
	

	public List<TeSkillTableInfo> getTeSkillTableInfoList() {
		return teSkillTableInfoList;
	}

	

	/**
	 * This constructor also sets the inherited cancelProgressDialog field from cancel.
	 */
	public SkillTableQueryOWnHasDoneInfoActivityHandler(Activity activity,
			boolean cancel) {
		super(activity);
		this.cancelProgressDialog = cancel;
	}



	public void setTeSkillTableInfoList(
			List<TeSkillTableInfo> teSkillTableInfoList) {
		this.teSkillTableInfoList = teSkillTableInfoList;
	}

	/**
	 * This constructor leaves cancelProgressDialog at whatever value ActivityHandler gives it.
	 */
	public SkillTableQueryOWnHasDoneInfoActivityHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void doMessage(Message msg) {
		// msg.obj must be a String; anything else throws ClassCastException before the try block.
		String sysString = (String) msg.obj;
		String success = "";
		Element root = null;
		try {
			// IOException becomes Exp.IO_EXP; any other failure, such as a missing SUCCESS
			// element, becomes Exp.XML_EXP, and success stays "".
			root = new DomReadBase(sysString).getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();

		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// Only SUCCESS text exactly "1" builds the list; otherwise a parsed reply's ErrInfo text
		// goes into exp with a "100000: " prefix.
		if ("1".equals(success)) {

			// A new list is written straight to the field before parsing, so even a reply with no
			// records replaces any earlier list with an empty one.
			teSkillTableInfoList=new ArrayList<TeSkillTableInfo>();
			NodeList taskNodeList = root.getElementsByTagName("TeSkillTableInfo");
			for (int i = 0; i < taskNodeList.getLength(); i++) {

				TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
				Element taskNodeElement = (Element) taskNodeList.item(i);
				
				// Each value comes from the first matching descendant of this record and its first
				// child; a child that ValueUtil.isEmpty treats as empty yields "".
				Node id0Node = taskNodeElement.getElementsByTagName("ID0").item(0)
								.getFirstChild();
				String id0String=ValueUtil.isEmpty(id0Node)? "" : id0Node.getNodeValue();
				teSkillTableInfo.setId0(id0String);

				
				
				Node gjIdNode= taskNodeElement
						.getElementsByTagName("GJID").item(0)
						.getFirstChild();
				String gjIdString=ValueUtil.isEmpty(gjIdNode)? "" : gjIdNode.getNodeValue();
				teSkillTableInfo.setGjId(gjIdString);	
				
				
				Node proNameNode= taskNodeElement
						.getElementsByTagName("PRONAME").item(0)
						.getFirstChild();
				String proNameString=ValueUtil.isEmpty(proNameNode)? "" : proNameNode.getNodeValue();
				teSkillTableInfo.setProName(proNameString);	
				
				Node proValueNode= taskNodeElement
						.getElementsByTagName("PROVALUE").item(0)
						.getFirstChild();
				String proValueString=ValueUtil.isEmpty(proValueNode)? "" : proValueNode.getNodeValue();
				teSkillTableInfo.setProValue(proValueString);	
				
				Node bzNode= taskNodeElement
						.getElementsByTagName("BZ").item(0)
						.getFirstChild();
				String bzString="";
				// the server encodes special characters as circled digits; restore them
				if(!ValueUtil.isEmpty(bzNode)){
				    bzString=bzNode.getNodeValue();
				    // The replacements run in sequence, but none of the outputs is itself a
				    // circled digit, so their order does not matter; for example "a①b⑦" becomes
				    // "a&b)".
				    bzString=bzString.replace("①", "&");  
				    bzString=bzString.replace("②", "%");  
				    bzString=bzString.replace("③", "\"");  
				    bzString=bzString.replace("④", "@");  
				    bzString=bzString.replace("⑤", "#");  
				    bzString=bzString.replace("⑥", "(");  
				    bzString=bzString.replace("⑦", ")");  
				}
				
		
				// A BZ element with no text stores "", with no replacement applied.
				teSkillTableInfo.setBz(bzString);	
				
				Node RouteCountNode= taskNodeElement
						.getElementsByTagName("ROUTECOUNT").item(0)
						.getFirstChild();
				String RouteCountString=ValueUtil.isEmpty(RouteCountNode)? "" : RouteCountNode.getNodeValue();
				teSkillTableInfo.setRouteCount(RouteCountString);	
				
				Node UserIdNode= taskNodeElement
						.getElementsByTagName("USERID").item(0)
						.getFirstChild();
				String UserIdString=ValueUtil.isEmpty(UserIdNode)? "" : UserIdNode.getNodeValue();
				teSkillTableInfo.setUserId(UserIdString);	
				
				Node GlTaskIdNode= taskNodeElement
						.getElementsByTagName("GLTASKID").item(0)
						.getFirstChild();
				String GlTaskIdString=ValueUtil.isEmpty(GlTaskIdNode)? "" : GlTaskIdNode.getNodeValue();
				teSkillTableInfo.setGlTaskId(GlTaskIdString);	
			
				
				Node HasPhotoNode= taskNodeElement
						.getElementsByTagName("HASPHOTO").item(0)
						.getFirstChild();
				String HasPhotoString=ValueUtil.isEmpty(HasPhotoNode)? "" : HasPhotoNode.getNodeValue();
				teSkillTableInfo.setHasPhoto(HasPhotoString);	
				
				
				teSkillTableInfoList.add(teSkillTableInfo);
			}
			if(!ValueUtil.isEmpty(teSkillTableInfoList)){
				  setTeSkillTableInfoList(teSkillTableInfoList);
			}
			
		}else if (root != null) {
			// This also runs when the root parsed but reading SUCCESS threw, replacing the XML_EXP
			// from the catch with the ErrInfo text.
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}

	}
}
