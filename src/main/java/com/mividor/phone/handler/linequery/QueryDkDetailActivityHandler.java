/*
 * Parses the XML reply to a terminal detail query and, on success, opens HlmbDetailActivity with
 * the parsed terminals. doMessage first reads SUCCESS inside a try, where parse failures become an
 * IO or XML exp. When SUCCESS is "1", each HLDZ element under QUERYRESULT becomes an Hldz appended
 * to hldzList. The list is then bundled with the mbid of the HlmbInfo, the code and the
 * MdfhlAndDevNo given at construction. Any other SUCCESS value with a parsed root turns the ERROR
 * text into exp.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.changefiber.HlmbDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.linequery.HlmbInfo;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 查询墩旧点详细信息
 * */
public class QueryDkDetailActivityHandler extends ActivityHandler{
	private MdfhlAndDevNo mdfhlAndDevNo;
	private String functionFlag;
	private String code;
	private HlmbInfo hlmbInfo;
	/**
	 * Entries are appended and never cleared here, so a second reply on the same handler adds to
	 * the earlier terminals unless setHldzList replaces the list first.
	 */
	private List<Hldz> hldzList = new ArrayList<Hldz>();//端子信息列表

	public QueryDkDetailActivityHandler(Activity appActivity,MdfhlAndDevNo mdfhlAndDevNo,String code, HlmbInfo hlmbInfo,String functionFlag) {
		super(appActivity);
		this.mdfhlAndDevNo=mdfhlAndDevNo;
		this.functionFlag=functionFlag;
		this.code=code;
		this.hlmbInfo=hlmbInfo;
	}
	public List<Hldz> getHldzList() {
		return hldzList;
	}
	public void setHldzList(List<Hldz> hldzList) {
		this.hldzList = hldzList;
	}
	@Override
	public void doMessage(Message msg) {
		// The cast sits outside the try, so an obj that is not a String throws out of doMessage
		// instead of setting exp.
		String xml = (String)(msg.obj);
		// Starts empty so that any failure before SUCCESS is read leaves it unequal to "1". If the
		// root parsed but the SUCCESS lookup threw, rootElement is non-null, so the error branch
		// still runs and replaces the XML exp with the ERROR text.
		String success = "";
		Element rootElement = null;
		try {
			DomReadBase domReadBase = new DomReadBase(xml);
			rootElement = domReadBase.getRoot();

			// A missing SUCCESS tag makes item(0) null; the resulting exception is caught below as
			// an XML error.
			success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			
		} catch (IOException ex) {
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if("1".equals(success)){//无错	
			//先获取QUERYRESULT节点下的所有节点
			Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
			NodeList HldzNodeList = queryResultElement.getElementsByTagName("HLDZ");
			// Everything from here on is outside the try, so a missing child tag throws out of
			// doMessage rather than setting exp.
			for (int i = 0; i < HldzNodeList.getLength(); i++) {
				Hldz hldz= new Hldz();

				// The child element must exist. If it has no text child, getFirstChild is null,
				// and the ternary stores an empty string whenever ValueUtil.isEmpty reports the
				// node empty.
				Node portStatusTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("PortStatus").item(0).getFirstChild();
				hldz.setPortStatus(ValueUtil.isEmpty(portStatusTmpNode)?"":portStatusTmpNode.getNodeValue());

				Node protIdTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("PortId").item(0).getFirstChild();
				hldz.setPortId(ValueUtil.isEmpty(protIdTmpNode)?"":protIdTmpNode.getNodeValue());

				Node portCodeTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("Portcode").item(0).getFirstChild();
				hldz.setPortCode(ValueUtil.isEmpty(portCodeTmpNode)?"":portCodeTmpNode.getNodeValue());

				Node terminalCodeTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("TerminalCode").item(0).getFirstChild();
				hldz.setTerminalCode(ValueUtil.isEmpty(terminalCodeTmpNode)?"":terminalCodeTmpNode.getNodeValue());

				Node terminalBmTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("TerminalBm").item(0).getFirstChild();
				hldz.setTerminalBm(ValueUtil.isEmpty(terminalBmTmpNode)?"":terminalBmTmpNode.getNodeValue());

				// The inner Hldz tag, not the HLDZ wrapper, supplies the value stored through
				// setMdfhldz.
				Node HldzTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("Hldz").item(0).getFirstChild();
				hldz.setMdfhldz(ValueUtil.isEmpty(HldzTmpNode)?"":HldzTmpNode.getNodeValue());

				Node jxbmTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("Jxbm").item(0).getFirstChild();
				hldz.setJxbm(ValueUtil.isEmpty(jxbmTmpNode)?"":jxbmTmpNode.getNodeValue());

				Node mbidTmpNode = ((Element)HldzNodeList.item(i)).getElementsByTagName("Mbid").item(0).getFirstChild();
				hldz.setMbId(ValueUtil.isEmpty(mbidTmpNode)?"":mbidTmpNode.getNodeValue());

				hldzList.add(hldz);
			
				
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("hldzList",(Serializable)hldzList);
			// hlmbInfo must be non-null here, because only its mbid is passed on.
			bundle.putString("mbId",hlmbInfo.getMbid());
			bundle.putString("code",code);
			bundle.putSerializable("mdfhlAndDevNo",mdfhlAndDevNo);
			// The flag sent on is this fixed value, not the functionFlag given to the constructor.
			bundle.putString("functionFlag","40_05_03");
			// The casts require the handler's activity to be an ActivityBase, which supplies the
			// config and logged-in user for the intent.
			IntentBase intent = new IntentBase(activity, HlmbDetailActivity.class, bundle,
					((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
			activity.startActivity(intent);
		}else if (rootElement != null){//错误提示
			exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
		}	
	}

}
