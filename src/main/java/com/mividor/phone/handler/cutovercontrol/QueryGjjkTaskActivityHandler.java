/*
 * Parses a paged XML task list into TegjjkInfo records. doMessage reads SUCCESS from the reply
 * carried in the Message. On "1" it reads the total page count from COUNTPAGE and turns each
 * TEGJJKINFO element into one record built from its child elements. Any other SUCCESS, with a
 * parsed root, records an Exp built from ErrInfo, and parse failures record IO_EXP or XML_EXP.
 * Callers read the list and page count through the getters after doMessage.
 */
package com.mividor.phone.handler.cutovercontrol;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.cutovercontrol.TegjjkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 已拆滑用户光交箱验收任务列表
 */
public class QueryGjjkTaskActivityHandler extends ActivityHandler 
{
	/**
	 * Set from COUNTPAGE on each successful reply; it keeps its previous value when SUCCESS is not
	 * "1".
	 */
	private  int countpage;
	private String flag;
	private String error;
	private List<TegjjkInfo> tegjjkInfoList;
	
	public QueryGjjkTaskActivityHandler(Activity activity) {
		super(activity);
	}

	public String getFlag() {
		return flag;
	}
	
	public String getError() {
		return error;
	}
	
	public List<TegjjkInfo> getTegjjkInfoList() 
	{
		return tegjjkInfoList;
	}
	
	public int getCountpage() 
	{
		return countpage;
	}
	
	@Override
	public void doMessage(Message message) 
	{
		String resultStr = (String) message.obj;
		String SUCCESS = "";
		Element resultElement = null;
        try 
        {
        	DomReadBase domReadBase = new DomReadBase(resultStr);
			resultElement = domReadBase.getRoot();
			SUCCESS = resultElement.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
        } catch (IOException e) {
			exp=new Exp(Exp.IO_EXP, e.getMessage());
		}catch (Exception e) {
			exp=new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		if ("1".equals(SUCCESS)) 
        {
			// A new list is created on every successful reply, so records from an earlier page are
			// not carried over.
			tegjjkInfoList=new ArrayList<TegjjkInfo>();
			// COUNTPAGE must hold a decimal integer; its text "3", for example, becomes 3.
			countpage=Integer.parseInt(resultElement.getElementsByTagName("COUNTPAGE").item(0)
					.getFirstChild().getNodeValue());
			NodeList tegjjkInfoNodeList = resultElement
					.getElementsByTagName("TEGJJKINFO");
			
			for (int i = 0; i < tegjjkInfoNodeList.getLength(); i++) 
			{
				TegjjkInfo tegjjkInfo = new TegjjkInfo();
				Element curElement = (Element) tegjjkInfoNodeList.item(i);
				
				// Each child tag must be present, because item(0) is dereferenced. An empty tag
				// such as <ID0/> has no first child; that node is passed to ValueUtil.isEmpty, and
				// when it reports empty the field is set to "" instead of reading a value.
				Node Id0Node=curElement.getElementsByTagName("ID0").item(0).getFirstChild();
				tegjjkInfo.setId0(ValueUtil.isEmpty(Id0Node) ? "" :  Id0Node.getNodeValue());
				
				Node TaskBmIdNode=curElement.getElementsByTagName("TASKBM").item(0).getFirstChild();
				tegjjkInfo.setTaskbm(ValueUtil.isEmpty(TaskBmIdNode) ? "" :  TaskBmIdNode.getNodeValue());
				
				Node CreateDateNode=curElement.getElementsByTagName("CREATEDATE").item(0).getFirstChild();
				tegjjkInfo.setCreatedate(ValueUtil.isEmpty(CreateDateNode) ? "" :  CreateDateNode.getNodeValue());
				
				Node GetGjDateNode=curElement.getElementsByTagName("GETGJDATE").item(0).getFirstChild();
				tegjjkInfo.setGetgjdate(ValueUtil.isEmpty(GetGjDateNode) ? "" :  GetGjDateNode.getNodeValue());
				
				Node GlId0Node=curElement.getElementsByTagName("GLID0").item(0).getFirstChild();
				// The GLID0 text is stored through setGlid.
				tegjjkInfo.setGlid(ValueUtil.isEmpty(GlId0Node) ? "" : GlId0Node.getNodeValue());
				
				Node BmNode=curElement.getElementsByTagName("BM").item(0).getFirstChild();
				tegjjkInfo.setBm(ValueUtil.isEmpty(BmNode) ? "" :  BmNode.getNodeValue());
				
				Node McNode=curElement.getElementsByTagName("MC").item(0).getFirstChild();
				tegjjkInfo.setMc(ValueUtil.isEmpty(McNode) ? "" :  McNode.getNodeValue());
				
				// Records are added in document order, one for each TEGJJKINFO element.
				tegjjkInfoList.add(tegjjkInfo);
			}
        }else if (resultElement != null) {
			// The ErrInfo text is prefixed with "100000: " before it is wrapped in the Exp.
			exp=new Exp(Exp.EXP, "100000: " + resultElement
					.getElementsByTagName("ErrInfo").item(0).getFirstChild()
					.getNodeValue());
		}
	}

}
