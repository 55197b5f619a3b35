/*
 * Parses an XML reply of inspection rates into one TeDevDzRouteRateResultInfo holding a
 * Devcapativydetail part, a Cddetail part and two lists of detail records. It then normally opens
 * QueryDevDzRouteRateActivity with that result in a Bundle. doMessage checks SUCCESS and then
 * FLAG, both "1", before reading QUERYRESULT; other replies become an Exp. The flag given to the
 * constructor decides whether that screen is started or the caller reads the result through the
 * getter.
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.routinginspection.QueryDevDzRouteRateActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeDevDzRouteRateResultInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryDevDzRouteRateActivityHandler extends ActivityHandler {
	/**
	 * Only the value "1" suppresses navigation. The one-argument constructor leaves it null, so
	 * that handler starts the result screen on every reply whose SUCCESS and FLAG are both "1".
	 */
	private String flag;// 标识
	/**
	 * Rebuilt on each reply whose SUCCESS and FLAG are both "1", and also passed to the next
	 * screen through the Bundle.
	 */
	private TeDevDzRouteRateResultInfo teDevDzRouteRateResultInfo;// 巡检率信息

	public TeDevDzRouteRateResultInfo getTeDevDzRouteRateResultInfo() {
		return teDevDzRouteRateResultInfo;
	}

	public QueryDevDzRouteRateActivityHandler(Activity activity) {
		super(activity);
	}

	/**
	 * 带检查标识flag的构造函数
	 * 
	 * @param activity
	 * @param flag
	 *            // 校验标识为1时不跳转
	 */
	public QueryDevDzRouteRateActivityHandler(Activity activity, String flag) {
		super(activity);
		this.flag = flag;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;
		String success = "";
		// eltRoot stays null when parsing fails, which makes both branches below skip and keeps
		// the exp from the catch.
		Element eltRoot = null;
		try {
			// 执行DOM解析
			eltRoot = new DomReadBase(result).getRoot();
			success = eltRoot.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// 如果返回执行成功，则解析具体信息内容
		if ("1".equals(success)) {
			String resultFlag = eltRoot.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();
			// A FLAG other than "1" reports the ERROR text as exp; the result and the screen stay
			// unchanged.
			if ("1".equals(resultFlag)) {
				teDevDzRouteRateResultInfo = new TeDevDzRouteRateResultInfo();
				Element queryResultElement = (Element) eltRoot
						.getElementsByTagName("QUERYRESULT").item(0);
				// 设备率
				TeDevDzRouteRateResultInfo.Devcapativydetail devcapativydetail = teDevDzRouteRateResultInfo.new Devcapativydetail();
				Node DevcapativydetailNode = queryResultElement
						.getElementsByTagName("Devcapativydetail").item(0);
				// BCRL, SZRL and RATE are searched only under the first Devcapativydetail element.
				// This keeps this RATE apart from the RATE tags in Cddetail and in the detail
				// records.
				Element BcrlElment = (Element) ((Element) DevcapativydetailNode)
						.getElementsByTagName("BCRL").item(0);//本次巡检
				// When ValueUtil.isEmpty flags the tag's first child the field gets "", otherwise
				// it gets the child's text; the tag itself must exist.
				devcapativydetail
						.setBcrl(ValueUtil.isEmpty(BcrlElment.getFirstChild()) ? "": BcrlElment.getFirstChild().getNodeValue());
				Element SzrlElment = (Element) ((Element) DevcapativydetailNode).getElementsByTagName("SZRL").item(0);//设备数量
				devcapativydetail.setSzrl(ValueUtil.isEmpty(SzrlElment.getFirstChild()) ? "": SzrlElment.getFirstChild().getNodeValue());
				Element RateElment = (Element) ((Element) DevcapativydetailNode).getElementsByTagName("RATE").item(0);
				devcapativydetail.setRate(ValueUtil.isEmpty(RateElment.getFirstChild()) ? "": RateElment.getFirstChild().getNodeValue());

				// 地址率
				TeDevDzRouteRateResultInfo.Cddetail cddetail = teDevDzRouteRateResultInfo.new Cddetail();
				// Cddetail must be present, and its RIGHTDZ, ERRORDZ and RATE children are read
				// the same way as above.
				Node cddetailNode = queryResultElement.getElementsByTagName("Cddetail").item(0);
				Element RightDzElment = (Element) ((Element) cddetailNode).getElementsByTagName("RIGHTDZ").item(0);
				cddetail.setRightDz(ValueUtil.isEmpty(RightDzElment.getFirstChild()) ? "" : RightDzElment.getFirstChild().getNodeValue());//正确地址
				Element ErrorDzElment = (Element) ((Element) cddetailNode).getElementsByTagName("ERRORDZ").item(0);
				cddetail.setErrorDz(ValueUtil.isEmpty(ErrorDzElment.getFirstChild()) ? "" : ErrorDzElment.getFirstChild().getNodeValue());//错误地址
				Element CDRateElment = (Element) ((Element) cddetailNode).getElementsByTagName("RATE").item(0);
				cddetail.setRate(ValueUtil.isEmpty(CDRateElment.getFirstChild()) ? "" : CDRateElment.getFirstChild().getNodeValue());// 地址已巡柄率

				// 专工率集合
				NodeList ZgdetailsNodeList = queryResultElement.getElementsByTagName("Zgdetail");
				// Every Zgdetail element under QUERYRESULT becomes one entry, in reply order. With
				// none, the list stays empty but is still set on the result.
				List<TeDevDzRouteRateResultInfo.Zgdetails> zgdetailsList = new ArrayList<TeDevDzRouteRateResultInfo.Zgdetails>();
				for (int i = 0; i < ZgdetailsNodeList.getLength(); i++) {
					TeDevDzRouteRateResultInfo.Zgdetails zgdetails = teDevDzRouteRateResultInfo.new Zgdetails();
					// Child tags are searched inside the current record, so its RATE is the one
					// nested in that Zgdetail.
					Element zgDetailElement = (Element) ZgdetailsNodeList.item(i);// 获取每一条专工率信息
					Element GLbmElment = (Element) zgDetailElement.getElementsByTagName("GLBM").item(0);
					zgdetails.setGlbm(ValueUtil.isEmpty(GLbmElment.getFirstChild()) ? "" : GLbmElment.getFirstChild().getNodeValue());//管理编码
					Element OccupyElment = (Element) zgDetailElement.getElementsByTagName("OCCUPY").item(0);
					zgdetails.setOccupy(ValueUtil.isEmpty(OccupyElment.getFirstChild()) ? "" : OccupyElment.getFirstChild().getNodeValue());//已登录
					Element AllQxElment = (Element) zgDetailElement.getElementsByTagName("ALLQX").item(0);
					zgdetails.setAllQx(ValueUtil.isEmpty(AllQxElment.getFirstChild()) ? "" : AllQxElment.getFirstChild().getNodeValue());//总权限
					Element ZgRateElment = (Element) zgDetailElement.getElementsByTagName("RATE").item(0);
					zgdetails.setRate(ValueUtil.isEmpty(ZgRateElment.getFirstChild()) ? "" : ZgRateElment.getFirstChild().getNodeValue());
					zgdetailsList.add(zgdetails);
				}

				// 抄表员巡柄率集合
				NodeList ObddetailsNodeList = queryResultElement.getElementsByTagName("Obddetail");
				// Obddetail records follow the same pattern: one entry each, in reply order,
				// reading OBDBM, ALLDK, OCCUPY and RATE from within the record.
				List<TeDevDzRouteRateResultInfo.Obddetails> ObddetailsList = new ArrayList<TeDevDzRouteRateResultInfo.Obddetails>();
				for (int i = 0; i < ObddetailsNodeList.getLength(); i++) {
					TeDevDzRouteRateResultInfo.Obddetails obddetails = teDevDzRouteRateResultInfo.new Obddetails();
					Element obdDetailElement = (Element) ObddetailsNodeList.item(i);// 获取每一条抄表员巡柄率
					Element ObdBmElment = (Element) obdDetailElement.getElementsByTagName("OBDBM").item(0);
					obddetails.setObdBm(ValueUtil.isEmpty(ObdBmElment.getFirstChild()) ? "" : ObdBmElment.getFirstChild().getNodeValue());//编码
					Element AllDkElment = (Element) obdDetailElement.getElementsByTagName("ALLDK").item(0);
					obddetails.setAllDk(ValueUtil.isEmpty(AllDkElment.getFirstChild()) ? "" : AllDkElment.getFirstChild().getNodeValue());//总点卡
					Element OccupyElment = (Element) obdDetailElement.getElementsByTagName("OCCUPY").item(0);
					obddetails.setOccupy(ValueUtil.isEmpty(OccupyElment.getFirstChild()) ? "" : OccupyElment.getFirstChild().getNodeValue());//已点卡
					Element ObdRateElment = (Element) obdDetailElement.getElementsByTagName("RATE").item(0);
					obddetails.setRate(ValueUtil.isEmpty(ObdRateElment.getFirstChild()) ? "" : ObdRateElment.getFirstChild().getNodeValue());
					ObddetailsList.add(obddetails);
				}

				// The parts are attached only after every tag has been read, so the Bundle below
				// carries a complete result.
				teDevDzRouteRateResultInfo.setDevcapativydetail(devcapativydetail);//设备率
				teDevDzRouteRateResultInfo.setCddetail(cddetail);// 地址率
				teDevDzRouteRateResultInfo.setZgdetailsList(zgdetailsList);// 专工率集合
				teDevDzRouteRateResultInfo.setObddetailsList(ObddetailsList);// 抄表员巡柄率
				// The whole result travels under the key "teDevDzRouteRateResultInfo", which
				// putSerializable allows because the type is Serializable.
				Bundle b = new Bundle();
				b.putSerializable("teDevDzRouteRateResultInfo",teDevDzRouteRateResultInfo);
				// Example: flag "1" keeps the current screen. A null flag or any other value
				// starts QueryDevDzRouteRateActivity.
				if (!"1".equals(flag)) {
					// The activity must be an ActivityBase, since its getCfg and getLoginUser
					// values are passed along with the Bundle.
					IntentBase intent = new IntentBase(activity,QueryDevDzRouteRateActivity.class, b, ((ActivityBase) activity).getCfg(),((ActivityBase) activity).getLoginUser());
					activity.startActivity(intent);
				}
			} else {
				// The ERROR element must exist and have a first child for this message to be
				// built.
				exp = new Exp(Exp.EXP, "100000: " + eltRoot.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
			}
		} else if (eltRoot != null) {
			// 解析失败时保留已记录的异常
			Node node = eltRoot.getElementsByTagName("ErrInfo").item(0).getFirstChild();
			// Also runs when the document parsed but SUCCESS was missing, replacing the XML_EXP
			// from the catch. Example: ErrInfo "busy" yields "100000: busy".
			exp = new Exp(Exp.EXP, "100000: " + node.getNodeValue());
		}
	}

}
