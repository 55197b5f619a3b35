/*
 * Parses an XML reply describing one 光路 and its route: doMessage reads header texts such as GRMC
 * and GRCD into fields and builds a Grly for each GRLY element. What happens next depends on
 * functionFlag, which is set before the message arrives. For "100_02" and "130_02" the list is
 * only stored, for a caller to fetch through getGrlyList and the getters. Otherwise everything
 * goes into a Bundle and GrActivity is started. Errors are recorded in the inherited exp field
 * rather than thrown.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GrActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Grly;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GrActivityHandler extends ActivityHandler {

	protected boolean cancelProgressDialog = true;// 取消显示进度圈
	/**
	 * Chooses, in doMessage, between storing the route list and opening GrActivity; it is also
	 * forwarded to GrActivity under "functionFlag".
	 */
	private String functionFlag;  //功能标识
	/**
	 * Starts as an empty list and is replaced only in the stored-list case of doMessage; opening
	 * GrActivity leaves it unchanged.
	 */
	private List<Grly> grlyList=new ArrayList<Grly>();
    /**
     * Set by the constructor, not read from the reply, and forwarded as "grbm"; it is null with
     * the one-argument constructor.
     */
    private String grbm;
	private String grcd;
	private String grmc;
	private String grType;
	private String grYwmc;
	private String grAddk;
	private String grZddk;
	private String oldBm;
	

	@Override
	public String getFunctionFlag() {
		return functionFlag;
	}



	@Override
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}



	public List<Grly> getGrlyList() {
		return grlyList;
	}

	public void setGrlyList(List<Grly> grlyList) {
		this.grlyList = grlyList;
	}



	public String getGrbm() {
		return grbm;
	}



	/**
	 * These getters return values from the most recent successful reply, or null before one
	 * arrives or when readText found no text.
	 */
	public String getGrcd() {
		return grcd;
	}



	public String getGrmc() {
		return grmc;
	}



	public String getGrType() {
		return grType;
	}



	public String getGrYwmc() {
		return grYwmc;
	}



	public String getGrAddk() {
		return grAddk;
	}



	public String getGrZddk() {
		return grZddk;
	}



	public String getOldBm() {
		return oldBm;
	}



	public GrActivityHandler(Activity activity) {
		super(activity);
	}

	public GrActivityHandler(Activity activity, String grbm) {
		super(activity);
		this.grbm = grbm;

	}
	
	public GrActivityHandler(Activity activity, String grbm,boolean cancelProgressDialog) {
		super(activity);
		this.grbm = grbm;
		this.cancelProgressDialog=cancelProgressDialog;
	}


	@Override
	public void doMessage(Message msg) {
		String xmlStr = (String) msg.obj;
		String success = "";

		Element root = null;
		try {
			DomReadBase dom = new DomReadBase(xmlStr);
			root = dom.getRoot();
			// Because root is assigned before SUCCESS is read, a reply that parses but lacks
			// SUCCESS keeps a non-null root. It is then handled by the ErrInfo branch below, which
			// replaces the XML_EXP recorded here.
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		if ("1".equals(success)) {

			// 光路信息
			grmc = readText(root, "GRMC");
			grcd = readText(root, "GRCD");
			grType = readText(root, "GRTYPE");
			grYwmc = readText(root, "GRYWMC");
			grAddk = readText(root, "GRADDK");
			grZddk = readText(root, "GRZDDK");
			oldBm = readText(root, "OLDBM");

			// 光路路由信息
			NodeList nodelist = root.getElementsByTagName("GRLY");
			// This local list shadows the field, so the field changes only through setGrlyList
			// below.
			List<Grly> grlyList = new ArrayList<Grly>();
			for (int i = 0; i < nodelist.getLength(); i++) {
				Element element = (Element) nodelist.item(i); // 获得一个元素
				
				Grly grly = new Grly();

				// 光路路由信息
				Node nodeXh=element.getElementsByTagName("XH").item(0).getFirstChild();
				if (nodeXh!=null) {
					String XH = element.getElementsByTagName("XH").item(0).getFirstChild().getNodeValue();
					grly.setXh(XH);
				}
				Node nodeAdsb=element.getElementsByTagName("ADSB").item(0).getFirstChild();
				if (nodeAdsb!=null) {
					String ADSB = element.getElementsByTagName("ADSB").item(0).getFirstChild().getNodeValue();
					grly.setAdsb(ADSB);
				}
				Node nodeAddz=element.getElementsByTagName("ADDZ").item(0).getFirstChild();
				if (nodeAddz!=null) {
					String ADDZ = element.getElementsByTagName("ADDZ").item(0).getFirstChild().getNodeValue();
					grly.setAddz(ADDZ);
				}
				Node nodeBdsb=element.getElementsByTagName("BDSB").item(0).getFirstChild();
				if (nodeBdsb!=null) {
					String BDSB = element.getElementsByTagName("BDSB").item(0).getFirstChild().getNodeValue();
					grly.setBdsb(BDSB);
				}
				Node nodeBddz=element.getElementsByTagName("BDDZ").item(0).getFirstChild();
				if (nodeBddz!=null) {
					String BDDZ = element.getElementsByTagName("BDDZ").item(0).getFirstChild().getNodeValue();
					grly.setBddz(BDDZ);
				}
				Node nodeAdid=element.getElementsByTagName("ADID").item(0).getFirstChild();
				if (nodeAdid!=null) {
					String ADID = element.getElementsByTagName("ADID").item(0).getFirstChild().getNodeValue();
					grly.setAdid(ADID);
				}
				Node nodeAdtype=element.getElementsByTagName("ADTYPE").item(0).getFirstChild();
				if (nodeAdtype!=null) {
					String ADTYPE = element.getElementsByTagName("ADTYPE").item(0).getFirstChild().getNodeValue();
					grly.setAdtype(ADTYPE);
				}
				Node nodeBdid=element.getElementsByTagName("BDID").item(0).getFirstChild();
				if (nodeBdid!=null) {
					String BDID = element.getElementsByTagName("BDID").item(0).getFirstChild().getNodeValue();
					grly.setBdid(BDID);
				}
				Node nodeBdtype=element.getElementsByTagName("BDTYPE").item(0).getFirstChild();
				if (nodeBdtype!=null) {
					String BDTYPE = element.getElementsByTagName("BDTYPE").item(0).getFirstChild().getNodeValue();
					grly.setBdtype(BDTYPE);
				}
				Node nodeAdmc=element.getElementsByTagName("ADMC").item(0).getFirstChild();
				if (nodeAdmc!=null) {
					String ADMC = element.getElementsByTagName("ADMC").item(0).getFirstChild().getNodeValue();
					grly.setAdmc(ADMC);
				}
				Node nodeBdmc=element.getElementsByTagName("BDMC").item(0).getFirstChild();
				if (nodeBdmc!=null) {
					String BDMC = element.getElementsByTagName("BDMC").item(0).getFirstChild().getNodeValue();
					grly.setBdmc(BDMC);
				}
				
				grlyList.add(grly);
			}
			

			Bundle bundle = new Bundle();
			bundle.putString("grbm", grbm);
			bundle.putString("grcd", grcd);
			bundle.putString("grmc", grmc);
			bundle.putString("grType", grType);
			bundle.putString("grYwmc", grYwmc);
			bundle.putString("grAddk", grAddk);
			bundle.putString("grZddk", grZddk);
			bundle.putString("oldBm", oldBm);
			bundle.putString("functionFlag", functionFlag);
			// The cast holds because the list is an ArrayList, which is Serializable.
			bundle.putSerializable("grlyList", (Serializable) grlyList);
			 // For these two flags the Bundle built above goes unused and no screen is opened; the
			 // caller reads the result from this handler.
			 if ("100_02".equals(functionFlag) || "130_02".equals(functionFlag)) {
				 setGrlyList(grlyList);
	            }else{
	            	IntentBase intent = new IntentBase(activity, GrActivity.class,
	    					bundle, ((ActivityBase) activity).getCfg(),((ActivityBase) activity).getLoginUser());
	    			activity.startActivity(intent);
	            }
			

		} else if (root != null) {
			// Reached whenever the reply parsed but SUCCESS is not "1"; a missing or empty ErrInfo
			// gives the bare "100000: " message.
			String errInfo = readText(root, "ErrInfo");
			exp = new Exp(Exp.EXP, "100000: " + (errInfo != null ? errInfo : ""));
		}
	}

	/**
	 * Returns the text of the first element named tag anywhere under parent, or null when there is
	 * no such element or it has no child. Only the first child node is read, so text split across
	 * several nodes is cut short.
	 */
	private String readText(Element parent, String tag) {
		Node node = parent.getElementsByTagName(tag).item(0);
		if (node == null || node.getFirstChild() == null) {
			return null;
		}
		return node.getFirstChild().getNodeValue();
	}
}
