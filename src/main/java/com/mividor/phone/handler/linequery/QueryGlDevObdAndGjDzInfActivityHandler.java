/*
 * Parses the reply to a query for a device's terminal occupancy and opens DzDetailActivity with
 * the result. doMessage checks two levels: SUCCESS must be "1" and then FLAG must be "1",
 * otherwise ErrInfo text becomes exp. On data, it builds a new DzInfo from the OCCUPYCOUNT,
 * FREECOUNT and OTHERCOUNT values and the DEVDZINFO terminals. It then fills in the device code,
 * id and type from the Obd given at construction. The screen title joins part of that device code
 * with part of the second-to-last entry of codeLyListOld, and the bundle also carries the
 * constructor's lists and objects unchanged.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DzDetailActivity;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 局向光缆设备模块--查询光缆设备的OBD盒和归局的光交端子信息
 * */
public class QueryGlDevObdAndGjDzInfActivityHandler extends ActivityHandler{
	/**
	 * Replaced by a fresh DzInfo on each reply with data, so the instance passed to the
	 * constructor is never sent on.
	 */
	private DzInfo dzInfo;
	private String flag;
	private String state;
	private List<CodeLy> codeLyList;
	/**
	 * Must hold at least two entries, because its second-to-last element supplies the title.
	 */
	private List<CodeLy> codeLyListOld;
	private CodeLy codeLy;
	private Obd obd;
	private String functionFlag;
	/**
	 * These three counts stay null when their tags are absent and become "" when the tag is
	 * present but empty.
	 */
	private String occupyCount;//占用端子个数
	private String freeCount;//空闲端子个数
	private String otherCount;//其它端子个数
	private DzInfo preDzInfo;

	public QueryGlDevObdAndGjDzInfActivityHandler(Activity appActivity,DzInfo dzInfo,String flag,String state,
			List<CodeLy> codeLyList,List<CodeLy> codeLyListOld,CodeLy codeLy,Obd obd,String functionFlag) {
		super(appActivity);
		this.dzInfo = dzInfo;
		this.flag = flag;
		this.state = state;
		this.codeLyList = codeLyList;
		this.codeLyListOld = codeLyListOld;
		this.codeLy=codeLy;
		this.obd=obd;
		this.functionFlag=functionFlag;
	}

	@Override
	public void doMessage(Message msg) {
		String xml = (String)(msg.obj);
		String success = "";
		Element rootElement = null;
		try {
			DomReadBase domReadBase = new DomReadBase(xml);
			rootElement = domReadBase.getRoot();

			// If this lookup throws after the root parsed, rootElement is non-null, and the error
			// branch below reads ErrInfo and replaces the XML exp.
			success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			
		} catch (IOException ex) {
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		} catch (Exception ex) {
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if("1".equals(success)){//无错	
			// This and every lookup after it is outside the try, so a missing tag throws out of
			// doMessage instead of setting exp.
			String dataFlag = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();//“1”有数据，“0”没有数据
			if("1".equals(dataFlag)){//有数据
				//先获取QUERYRESULT节点下的所有节点
				Element queryResultElement = (Element)rootElement.getElementsByTagName("QUERYRESULT").item(0);
				Node occupyCountNode = queryResultElement.getElementsByTagName("OCCUPYCOUNT").item(0);
				// The ternary checks both a missing text child and an empty value before reading
				// the text.
				if(occupyCountNode!=null)
					occupyCount = occupyCountNode.getFirstChild()==null||ValueUtil.isEmpty(occupyCountNode.getFirstChild().getNodeValue())?"":occupyCountNode.getFirstChild().getNodeValue();//获取占用端子个数
			
				Node freeCountNode = queryResultElement.getElementsByTagName("FREECOUNT").item(0);
				if(freeCountNode!=null)
					freeCount = freeCountNode.getFirstChild()==null||ValueUtil.isEmpty(freeCountNode.getFirstChild().getNodeValue())?"":freeCountNode.getFirstChild().getNodeValue();//获取空闲端子个数
			
				Node otherCountNode = queryResultElement.getElementsByTagName("OTHERCOUNT").item(0);
				if(otherCountNode!=null)
					otherCount = otherCountNode.getFirstChild()==null||ValueUtil.isEmpty(otherCountNode.getFirstChild().getNodeValue())?"":otherCountNode.getFirstChild().getNodeValue();//获取其它端子个数
				
				List<DzInfo.Dz> idleDzList = new ArrayList<DzInfo.Dz>();
				List<DzInfo.Dz> occupyDzList = new ArrayList<DzInfo.Dz>();
				dzInfo = new DzInfo();
				//配线架的端子占用信息
				NodeList dzNodeList = queryResultElement.getElementsByTagName("DEVDZINFO");
				for (int i = 0; i < dzNodeList.getLength(); i++) {
					Element elementTmp = (Element)dzNodeList.item(i);
					//实例化子类Dz
					DzInfo.Dz dz = dzInfo.new Dz();
					//端子ID
					dz.setId0(((Element)elementTmp.getElementsByTagName("ID0").item(0)).getFirstChild().getNodeValue());
					//端子状态
					dz.setZt(((Element)elementTmp.getElementsByTagName("ZT").item(0)).getFirstChild().getNodeValue());
					//端子编码
					dz.setBm(((Element)elementTmp.getElementsByTagName("DZ").item(0)).getFirstChild().getNodeValue());
					dz.setJxgqbm(((Element)elementTmp.getElementsByTagName("JXGQBM").item(0)).getFirstChild().getNodeValue());
					dz.setOppositeDzbm(((Element)elementTmp.getElementsByTagName("OPPOSITEDZBM").item(0)).getFirstChild().getNodeValue());
					
					// Every parsed terminal goes into the idle list, whatever its ZT value; the
					// occupied list passed on stays empty.
					idleDzList.add(dz);
				}
				//因为界面需要2种数据（占用的端子或者空闲的端子），所以需要在这里实例化一下
				dzInfo.setIdleDzList(idleDzList);
				dzInfo.setOccupyDzList(occupyDzList);
				
				dzInfo.setOccupyDzCount(occupyCount);
				dzInfo.setIdleDzCount(freeCount);
				dzInfo.setOtherDzCount(otherCount);

				// obd must be non-null; its code, id and type become the device fields, with the
				// type mapped through DevMinor.convertToDevType.
				dzInfo.setDevBm(obd.getGldevBm());
				dzInfo.setDevId(obd.getGldevId());
				dzInfo.setDevType(DevMinor.convertToDevType(obd.getGldevType()));
				Bundle args = new Bundle();
				args.putString("functionFlag", functionFlag);
				args.putSerializable("dzInfo", dzInfo);
				args.putString("flag", flag);
				// The state key always carries "2", whatever state was passed to the constructor.
				args.putString("state", "2");
				args.putSerializable("codeLy", codeLy);
				args.putSerializable("codeLyList", (Serializable)codeLyList);
				args.putSerializable("codeLyListOld", (Serializable)codeLyListOld);
				args.putSerializable("obd", obd);
				
				
				// Takes the entry at index size-2. With three entries whose codes are "A/B", "C/D"
				// and "E/F", this reads "C/D". Fewer than two entries throw
				// IndexOutOfBoundsException.
				String oldGjinfo=codeLyListOld.get(codeLyListOld.size()-2).getBm();
				// The device code keeps everything after its first slash, and the other code keeps
				// everything after its last slash. For example, "X/Y/Z" and "C/D" give "Y/Z——D". A
				// code with no slash is kept whole, because indexOf returns -1 and adding one
				// gives 0.
				String jxgqName=new StringBuilder(dzInfo.getDevBm().substring(dzInfo.getDevBm().indexOf("/")+1)).append("——")
						.append(oldGjinfo.substring(oldGjinfo.lastIndexOf("/")+1)).toString();
				args.putString("topTitle", new StringBuilder(jxgqName).append("局向光纤详情").toString());
				IntentBase intent = new IntentBase(activity, DzDetailActivity.class, args, ((ActivityBase)activity).getCfg(),
						((ActivityBase)activity).getLoginUser());
				activity.startActivity(intent);				
			} else {//无数据
				// A FLAG other than "1" still reads ErrInfo, so the reply must carry it even in
				// this case.
				exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());				
			}	
		} else if (rootElement != null) {//有错
			exp = new Exp(Exp.EXP, "100000: "+rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
		}
	}

}
