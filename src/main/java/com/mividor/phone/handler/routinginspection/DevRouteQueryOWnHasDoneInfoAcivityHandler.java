/*
 * Parses an XML reply listing TeDevRouteDetailInfo records into TeGrInfoOnDz objects, plus a page
 * number, for an activity to read after doMessage runs. doMessage first reads SUCCESS inside a
 * try. Only the value "1" leads to record parsing, and any other readable reply turns its ErrInfo
 * text into an Exp. The page and list are held in fields with getters and setters, which doMessage
 * also uses.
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

public class DevRouteQueryOWnHasDoneInfoAcivityHandler extends
		ActivityHandler {
	private String page;// 页码
	private List<TeGrInfoOnDz> teGrInfoOnDzList;// 独自巡检集合
	private String functionFlag;// 功能标识符

	public DevRouteQueryOWnHasDoneInfoAcivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * 构造方法，进行初始化
	 * 
	 * @param activity
	 * @param cancelProgressDialog
	 * @param functionFlag
	 */
	public DevRouteQueryOWnHasDoneInfoAcivityHandler(Activity activity,
			boolean cancelProgressDialog, String functionFlag) {
		super(activity);
		// cancelProgressDialog is an inherited field, and only this constructor sets it; it also
		// stores functionFlag.
		this.cancelProgressDialog = cancelProgressDialog;
		this.functionFlag = functionFlag;
	}

	/**
	 * 获取已巡检的调整信息列表，获取独自巡检首页的地址集合
	 * 
	 * @return
	 */
	public List<TeGrInfoOnDz> getTeGrInfoOnDzList() {
		return teGrInfoOnDzList;
	}

	/**
	 * 设置导航的页码
	 * 
	 * @param page
	 */
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * 获取导航的页码
	 * 
	 * @return
	 */
	public String getPage() {
		return page;
	}

	/**
	 * 设置已巡检的调整信息列表，获取独自巡检首页的地址集合
	 * 
	 * @param teGrInfoOnDzList
	 */
	public void setTeGrInfoOnDzList(List<TeGrInfoOnDz> teGrInfoOnDzList) {
		this.teGrInfoOnDzList = teGrInfoOnDzList;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;
		// success starts empty so that a failed parse or a missing SUCCESS element skips the
		// record branch below.
		String success = "";
		Element eltRoot = null;
		try {
			// 执行DOM解析
			eltRoot = new DomReadBase(result).getRoot();
			// If the document parses but SUCCESS is absent, this line throws and exp becomes
			// XML_EXP. eltRoot is already set by then, so the ErrInfo branch further down runs and
			// replaces that exp.
			success = eltRoot.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,
					e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// 如果返回执行成功，则解析具体信息内容
		if ("1".equals(success)) {
			// The field is reassigned before any record is read, so each successful reply discards
			// the previous list.
			teGrInfoOnDzList = new ArrayList<TeGrInfoOnDz>();
			TeGrInfoOnDz teGrInfoOnDz = null;
			NodeList teDevRouteDetailInfoList = null;
			// 先获取页码信息
			Node page_node = eltRoot.getElementsByTagName("Page").item(0);
			// The page comes from the first Page element anywhere in the reply, which must exist
			// and have a first child.
			setPage(page_node.getFirstChild().getNodeValue());
			// 列表的node数组
			teDevRouteDetailInfoList = eltRoot
					.getElementsByTagName("TeDevRouteDetailInfo");
			// getElementsByTagName matches descendants at any depth, so a reply with no records
			// gives an empty loop and an empty list.
			for (int i = 0; i < teDevRouteDetailInfoList.getLength(); i++) {
				teGrInfoOnDz = new TeGrInfoOnDz();
				// 将当前的node转化为element，因为getElementsByTagName不支持node
				Element teGrInfoOnDzNodeElement = (Element) teDevRouteDetailInfoList
						.item(i);// 获取每一条独自巡检地址或设备的信息
				// Each record must contain every tag read below. When ValueUtil.isEmpty flags a
				// tag's first child the field gets "", otherwise it gets that child's node value.
				Node Id0_node = teGrInfoOnDzNodeElement.getElementsByTagName(
						"ID0").item(0).getFirstChild();
				teGrInfoOnDz
						.setId0(ValueUtil.isEmpty(Id0_node) ? "" : Id0_node
								.getNodeValue());
				Node GjId_node = teGrInfoOnDzNodeElement.getElementsByTagName(
						"GJID").item(0).getFirstChild();
				teGrInfoOnDz.setGjId(ValueUtil.isEmpty(GjId_node) ? ""
						: GjId_node.getNodeValue());
				Node DzId0_node = teGrInfoOnDzNodeElement.getElementsByTagName(
						"DZID").item(0).getFirstChild();
				teGrInfoOnDz.setDzid(ValueUtil.isEmpty(DzId0_node) ? ""
						: DzId0_node.getNodeValue());
				Node Dzbm_node = teGrInfoOnDzNodeElement.getElementsByTagName(
						"DZBM").item(0).getFirstChild();
				teGrInfoOnDz.setDzbm(ValueUtil.isEmpty(Dzbm_node) ? ""
						: Dzbm_node.getNodeValue());
				Node CustName_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("CUSTNAME").item(0)
						.getFirstChild();
				teGrInfoOnDz
						.setCustName(ValueUtil.isEmpty(CustName_node) ? ""
								: CustName_node.getNodeValue());
				Node Grbm_node = teGrInfoOnDzNodeElement.getElementsByTagName(
						"GRBM").item(0).getFirstChild();
				teGrInfoOnDz.setGrbm(ValueUtil.isEmpty(Grbm_node) ? ""
						: Grbm_node.getNodeValue());
				Node OppsiteDzbmKh_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("OPPOSITEDZKH").item(0)
						.getFirstChild();
				teGrInfoOnDz.setOppositeDzKh(ValueUtil
						.isEmpty(OppsiteDzbmKh_node) ? "" : OppsiteDzbmKh_node
						.getNodeValue());

				Node OppsiteDzbm_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("OPPOSITEDZBM").item(0)
						.getFirstChild();
				teGrInfoOnDz
						.setOppositeDzbm(ValueUtil.isEmpty(OppsiteDzbm_node) ? ""
								: OppsiteDzbm_node.getNodeValue());
				Node OppsiteDevId_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("OPPOSITEDEVID").item(0)
						.getFirstChild();
				teGrInfoOnDz.setOppositeDevId(ValueUtil
						.isEmpty(OppsiteDevId_node) ? ""
						: OppsiteDevId_node.getNodeValue());
				Node OppsiteDevBm_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("OPPOSITEDEVBM").item(0)
						.getFirstChild();
				teGrInfoOnDz
						.setOppositeDevBM(ValueUtil.isEmpty(OppsiteDevBm_node) ? ""
								: OppsiteDevBm_node.getNodeValue());

				Node DzRouteResult_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("DZROUTERESULT").item(0)
						.getFirstChild();
				teGrInfoOnDz.setDzRouteResult(ValueUtil
						.isEmpty(DzRouteResult_node) ? ""
						: DzRouteResult_node.getNodeValue());

				Node GlTaskId_node = teGrInfoOnDzNodeElement
						.getElementsByTagName("GLTASKID").item(0)
						.getFirstChild();
				teGrInfoOnDz.setGlTaskId(ValueUtil.isEmpty(GlTaskId_node) ? ""
						: GlTaskId_node.getNodeValue());
				teGrInfoOnDzList.add(teGrInfoOnDz);
			}
			// The field already holds this list, so a reply with no records leaves callers an
			// empty list rather than the old one; the setter only repeats the assignment.
			if (!ValueUtil.isEmpty(teGrInfoOnDzList)) {
				this.setTeGrInfoOnDzList(teGrInfoOnDzList);
			}

		} else if (eltRoot != null) {
			// 解析失败时保留已记录的异常
			Node node = eltRoot.getElementsByTagName("ErrInfo").item(0)
					.getFirstChild();
			// Example: SUCCESS "0" with ErrInfo text "no data" gives the message "100000: no
			// data". When eltRoot is null this branch is skipped and the exp from the catch
			// stands.
			exp = new Exp(Exp.EXP, "100000: "
					+ node.getNodeValue());
		}
	}

}
