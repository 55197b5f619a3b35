/*
 * Turns a server reply, which arrives as an XML string in a Message, into a DzInfo plus lists of
 * Obd and PairInfo. It then packs these, with every context value given through the constructors
 * and setters, into a Bundle and starts DzActivity. The context fields are read only when
 * doMessage runs, so callers must set them before the reply is delivered. When functionFlag is
 * "20_04", init() first rewrites functionFlag and obdLevel from codeLy and devOrderList. Parse
 * failures and server-reported errors are stored in the inherited exp field.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.PairInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 点资源信息查询的ActivityHandler
 */
public class DzActivityHandler extends ActivityHandler {

	/**
	 * Only forwarded, under the bundle key "glid"; it stays null unless setGlid is called.
	 */
	private String glid = null;// 管理ID
	private String taskId0;// 任务 ID
	private String taskLogId0;// 任务记录 ID
	/**
	 * taskId0, routeCount and teSkillTableInfoList are filled only by the six-argument constructor
	 * and are otherwise forwarded as null.
	 */
	private String routeCount;// 选择的路由次数
	private List<TeSkillTableInfo> teSkillTableInfoList;
	private String functionFlag;// 功能标识
	/**
	 * Set by every constructor, but a successful doMessage overwrites it with the reply's DGFLAG
	 * text before it goes into the bundle, so DzActivity receives DGFLAG, not the constructor
	 * value.
	 */
	private String flag;// 操作标识

	private String oldGrType;// 修改跳纤之前的光路类型

	/**
	 * Starts as an empty DzInfo; a successful reply replaces it with the parsed result, which
	 * getDzInfo then returns.
	 */
	private DzInfo dzInfo = new DzInfo();// 点资源信息实体类
	private DzInfo preDzInfo;// 前一个点资源信息实体类

	private Obd obd;// OBD信息实体类

	/**
	 * Forwarded under "changeType"; it is 0 if setChangeType is never called.
	 */
	private short changeType;// 变更类型标识

	private int obdLevel;// obd层级 0表示是obd 1表示一层分光器 2表示二层分光器

	private String terminalExchangeId; // 端子兑换规则ID
	private MdfHlAndDev mdfHlAndDev;

	private List<TeGrInfoOnDz> teGrInfoOnDzListHasDone;// 新增核查数量已完成信息

	private List<Obd> obdList;
	private List<PairInfo> pairInfoList;

	/**
	 * Written into the bundle under the key "jxgqbm", so the receiver must read that exact key.
	 */
	private String jxqgbm;// 检修列管编码

	/**
	 * Put into the bundle only when functionFlag is "140_02".
	 */
	private String resCoverId;// 资源覆盖ID
	private String page;// 页面标示

	// 低质用到的参数
	private List<CodeLy> codeLyList;
	/**
	 * codeLyListOld and devOrderList are set only through their setters.
	 */
	private List<CodeLy> codeLyListOld;
	private CodeLy codeLy;
	private CodeLy codeLyOwn;
	private CodeLy codeLyOpp;
	/**
	 * Must be non-empty before init() handles a codeLy whose dev type is "9", because init reads
	 * its last element.
	 */
	private List<String> devOrderList;

	/**
	 * Each constructor sets flag; any field a constructor leaves out is still written to the
	 * bundle, as null, unless a setter fills it.
	 */
	public DzActivityHandler(Activity activity, String flag) {
		super(activity);
		this.flag = flag;
	}

	public DzActivityHandler(Activity activity, String flag, String functionFlag) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
	}

	public DzActivityHandler(Activity activity, String flag, String functionFlag, String taskId0,
			String routeCount, List<TeSkillTableInfo> teSkillTableInfoList) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		this.taskId0 = taskId0;
		this.routeCount = routeCount;
		this.teSkillTableInfoList = teSkillTableInfoList;
	}

	public DzActivityHandler(Activity activity, String flag, String functionFlag, boolean cancelProgressDialog) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		// cancelProgressDialog is inherited from ActivityHandler; only this constructor sets it.
		this.cancelProgressDialog = cancelProgressDialog;
	}

	/**
	 * These four constructors differ only in which of codeLyList, codeLyOwn, codeLy and obd they
	 * fill.
	 */
	public DzActivityHandler(Activity activity, String flag, List<CodeLy> codeLyList, CodeLy codeLyOwn,
			CodeLy codeLy, String functionFlag) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		this.codeLyOwn = codeLyOwn;
		this.codeLy = codeLy;
		this.codeLyList = codeLyList;
	}

	public DzActivityHandler(Activity activity, String flag, List<CodeLy> codeLyList, CodeLy codeLy, Obd obd,
			String functionFlag) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		this.codeLy = codeLy;
		this.codeLyList = codeLyList;
		this.obd = obd;
	}

	public DzActivityHandler(Activity activity, String flag, List<CodeLy> codeLyList, CodeLy codeLy,
			String functionFlag) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		this.codeLy = codeLy;
		this.codeLyList = codeLyList;
	}

	public DzActivityHandler(Activity activity, String flag, List<CodeLy> codeLyList, String functionFlag) {
		super(activity);
		this.flag = flag;
		this.functionFlag = functionFlag;
		this.codeLyList = codeLyList;
	}

	public DzInfo getDzInfo() {
		return dzInfo;
	}

	public int getObdLevel() {
		return obdLevel;
	}

	public void setJxqgbm(String jxqgbm) {
		this.jxqgbm = jxqgbm;
	}

	public String getTaskLogId0() {
		return taskLogId0;
	}

	public void setTaskLogId0(String taskLogId0) {
		this.taskLogId0 = taskLogId0;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setObdLevel(int obdLevel) {
		this.obdLevel = obdLevel;
	}

	public String getTerminalExchangeId() {
		return terminalExchangeId;
	}

	public void setTerminalExchangeId(String terminalExchangeId) {
		this.terminalExchangeId = terminalExchangeId;
	}

	public MdfHlAndDev getMdfHlAndDev() {
		return mdfHlAndDev;
	}

	public void setMdfHlAndDev(MdfHlAndDev mdfHlAndDev) {
		this.mdfHlAndDev = mdfHlAndDev;
	}

	public List<TeGrInfoOnDz> getTeGrInfoOnDzListHasDone() {
		return teGrInfoOnDzListHasDone;
	}

	public void setTeGrInfoOnDzListHasDone(List<TeGrInfoOnDz> teGrInfoOnDzListHasDone) {
		this.teGrInfoOnDzListHasDone = teGrInfoOnDzListHasDone;
	}

	public List<PairInfo> getPairInfoList() {
		return pairInfoList;
	}

	public List<String> getDevOrderList() {
		return devOrderList;
	}

	public void setDevOrderList(List<String> devOrderList) {
		this.devOrderList = devOrderList;
	}

	public List<CodeLy> getCodeLyListOld() {
		return codeLyListOld;
	}

	public void setCodeLyListOld(List<CodeLy> codeLyListOld) {
		this.codeLyListOld = codeLyListOld;
	}

	public CodeLy getCodeLy() {
		return codeLy;
	}

	public void setCodeLy(CodeLy codeLy) {
		this.codeLy = codeLy;
	}

	@Override
	public String getFunctionFlag() {
		return functionFlag;
	}

	@Override
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}

	public String getOldGrType() {
		return oldGrType;
	}

	public void setOldGrType(String oldGrType) {
		this.oldGrType = oldGrType;
	}

	public DzInfo getPreDzInfo() {
		return preDzInfo;
	}

	public void setPreDzInfo(DzInfo preDzInfo) {
		this.preDzInfo = preDzInfo;
	}

	public void setChangeType(short changeType) {
		this.changeType = changeType;
	}

	public String getFlag() {
		return flag;
	}

	public void setGlid(String glid) {
		this.glid = glid;
	}

	/**
	 * Requires codeLy and its dev type to be non-null. For dev type "9" it switches functionFlag
	 * to "20_02", builds dzInfo from codeLy, and picks obdLevel by comparing codeLy's bm with the
	 * last devOrderList entry. For example, with devOrderList ["A","B"], bm "B" gives 1 and bm "A"
	 * gives 2. Any other type only switches functionFlag to "20_04_01".
	 */
	private void init() {
		if (codeLy.getDevType().equals("9")) {
			this.functionFlag = "20_02";

			dzInfo = new DzInfo();
			dzInfo.setDevId(codeLy.getDevId());
			dzInfo.setDevBm(codeLy.getBm());
			dzInfo.setDevType(codeLy.getDevType());
			// The 0 is always replaced by one of the two branches below.
			this.obdLevel = 0;
			// The dzInfo built above does not survive doMessage, which afterwards replaces dzInfo
			// with the parsed dzInfoTmp.
			if (codeLy.getBm().equals(devOrderList.get(devOrderList.size() - 1))) {
				this.obdLevel = 1;
			} else {
				this.obdLevel = 2;
			}
		} else {
			this.functionFlag = "20_04_01";
		}
	}

	@Override
	public void doMessage(Message msg) {

		// msg.obj must be the reply's XML text; any other type fails this cast.
		String xml = (String) msg.obj;
		Element rootElement = null;
		Element queryResult;
		NodeList nodeList;

		// 成功标识
		String sSuccess = "";
		try {
			DomReadBase domRead = new DomReadBase(xml);
			rootElement = domRead.getRoot();
			// Reads the text of the first SUCCESS element. If the tag is missing, the exception is
			// caught as XML_EXP and sSuccess stays "".
			sSuccess = rootElement.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException ioExp) {

			exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// If parsing failed before rootElement was set, neither branch runs and only exp records
		// the failure.
		if ("1".equals(sSuccess)) {

			// FLAG "1" means the query returned data; any other value sends the ERROR text into
			// exp.
			if ("1".equals(rootElement.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue())) {
				// 获取QUERYRESULT元素
				DzInfo dzInfoTmp = new DzInfo();
				queryResult = (Element) rootElement.getElementsByTagName(
						"QUERYRESULT").item(0);

				// 获取dzInfo信息
				Node datum = queryResult.getElementsByTagName("DEVID").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDevId(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("DEVTYPE").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDevType(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("DEVMC").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDevMc(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("DEVBM").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDevBm(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("DEVAZDZ").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDevAzdz(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("DZCOUNT").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setDzCount(datum.getNodeValue());
				}
				datum = queryResult.getElementsByTagName("UPGRBMALL").item(0)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setUpGrbm(datum.getNodeValue());
				}
				// getElementsByTagName searches every descendant in document order, including
				// GRTYPE elements nested inside OBD. This takes the last match: with three matches
				// it reads item(2).
				datum = queryResult.getElementsByTagName("GRTYPE").item(
						queryResult.getElementsByTagName("GRTYPE").getLength() - 1)
						.getFirstChild();
				if (datum != null) {
					dzInfoTmp.setGrType(datum.getNodeValue());
				}
				// Unlike the fields above, OCCUPYDZCOUNT and OPENDZCOUNT must carry text, since
				// their value is read without a null guard.
				datum = queryResult.getElementsByTagName("OCCUPYDZCOUNT")
						.item(0).getFirstChild();

				dzInfoTmp.setOccupyDzCount(datum.getNodeValue());
				datum = queryResult.getElementsByTagName("OPENDZCOUNT").item(0)
						.getFirstChild();
				dzInfoTmp.setIdleDzCount(datum.getNodeValue());

				// DGFLAG 为1时解析OBD列表
				flag = queryResult.getElementsByTagName("DGFLAG").item(0)
						.getFirstChild().getNodeValue();

				// Rebuilt on every successful reply, and it stays empty unless DGFLAG is "1".
				obdList = new ArrayList<Obd>();

				if ("1".equals(flag)) {

					nodeList = queryResult.getElementsByTagName("OBD");
					Element obdTemp = null;
					// In each OBD, ID0, BM, GRTYPE, KX and ZY must contain text. MC and the
					// remaining fields are optional and are left unset when empty.
					for (int z = 0; z < nodeList.getLength(); z++) {
						Obd obd = new Obd();
						obdTemp = (Element) nodeList.item(z);
						obd.setId0(obdTemp.getElementsByTagName("ID0").item(0)
								.getFirstChild().getNodeValue());
						obd.setBm(obdTemp.getElementsByTagName("BM").item(0)
								.getFirstChild().getNodeValue());
						if (obdTemp.getElementsByTagName("MC").item(0).getFirstChild() != null) {
							obd.setMc(obdTemp.getElementsByTagName("MC").item(0)
									.getFirstChild().getNodeValue());
						}
						obd.setGrType(obdTemp.getElementsByTagName("GRTYPE")
								.item(0).getFirstChild().getNodeValue());
						obd.setKx(obdTemp.getElementsByTagName("KX").item(0)
								.getFirstChild().getNodeValue());
						obd.setZy(obdTemp.getElementsByTagName("ZY").item(0)
								.getFirstChild().getNodeValue());

						datum = obdTemp.getElementsByTagName("UPGRBM").item(0)
								.getFirstChild();
						if (datum != null) {
							obd.setUpGrbm(datum.getNodeValue());
						}

						datum = obdTemp.getElementsByTagName("SFFTTH").item(0)
								.getFirstChild();
						if (datum != null) {
							obd.setSfftth(datum.getNodeValue());
						}
						datum = obdTemp.getElementsByTagName("GLOBDTYPE")
								.item(0).getFirstChild();
						if (datum != null) {
							obd.setGlObdType(datum.getNodeValue());
						}
						datum = obdTemp.getElementsByTagName("GLDEVBM").item(0)
								.getFirstChild();
						if (datum != null) {
							obd.setGldevBm(datum.getNodeValue());
						}

						datum = obdTemp.getElementsByTagName("GLDEVID").item(0)
								.getFirstChild();
						if (datum != null) {
							obd.setGldevId(datum.getNodeValue());
						}
						datum = obdTemp.getElementsByTagName("GLDEVTYPE")
								.item(0).getFirstChild();
						if (datum != null) {
							obd.setGldevType(datum.getNodeValue());
						}

						obdList.add(obd);
					}
				}

				// Rebuilt on every successful reply; it is empty when the reply has no PAIRINFO
				// elements.
				pairInfoList = new ArrayList<PairInfo>();
				nodeList = queryResult.getElementsByTagName("PAIRINFO");
				for (int m = 0; m < nodeList.getLength(); m++) {
					PairInfo pairInfo = new PairInfo();
					Element pairInfoTemp = (Element) nodeList.item(m);

					datum = pairInfoTemp
							.getElementsByTagName("OPPOSITEDEVTYPE").item(0)
							.getFirstChild();
					if (datum != null) {
						pairInfo.setOppositeDevType(datum.getNodeValue());
					}
					datum = pairInfoTemp.getElementsByTagName("OPPOSITEDEVBM")
							.item(0).getFirstChild();
					if (datum != null) {
						pairInfo.setOppositeDevBm(datum.getNodeValue());
					}

					datum = pairInfoTemp.getElementsByTagName("STARTPAIR")
							.item(0).getFirstChild();
					if (datum != null) {
						pairInfo.setStartPair(datum.getNodeValue());
					}

					datum = pairInfoTemp.getElementsByTagName("ENDPAIR")
							.item(0).getFirstChild();
					if (datum != null) {
						pairInfo.setEndPair(datum.getNodeValue());
					}

					datum = pairInfoTemp.getElementsByTagName("BM").item(0)
							.getFirstChild();
					if (datum != null) {
						pairInfo.setBm(datum.getNodeValue());
					}

					datum = pairInfoTemp.getElementsByTagName("PAIRNO").item(0)
							.getFirstChild();
					if (datum != null) {
						pairInfo.setPairNo(datum.getNodeValue());
					}

					pairInfoList.add(pairInfo);
				}

				// init() may change functionFlag to "20_02" or "20_04_01", and that new value is
				// what the later checks and the bundle see.
				if ("20_04".equals(functionFlag)) {
					init();
				}

				// Runs after init(), whose results can never equal "20_03_05", so the two cases do
				// not overwrite each other.
				if ("20_03_05".equals(functionFlag)) {
					this.obdLevel = 1;
				}

				// Published only after all parsing has succeeded, so an exception partway through
				// leaves the previous dzInfo in place.
				dzInfo = dzInfoTmp;

				Bundle bundle = new Bundle();
				bundle.putString("functionFlag", functionFlag);
				bundle.putSerializable("dzInfo", dzInfoTmp);
				bundle.putSerializable("preDzInfo", preDzInfo);
				// Each cast requires the list object to implement Serializable; a null list passes
				// the cast and is stored as null.
				bundle.putSerializable("obdList", (Serializable) obdList);
				bundle.putSerializable("pairInfoList",
						(Serializable) pairInfoList);
				bundle.putString("flag", flag);
				bundle.putString("glid", glid);

				bundle.putShort("changeType", changeType);
				bundle.putString("oldGrType", oldGrType);

				bundle.putSerializable("codeLyOwn", codeLyOwn);
				bundle.putSerializable("codeLy", codeLy);
				bundle.putInt("obdLevel", obdLevel);
				bundle.putSerializable("obd", obd);
				bundle.putSerializable("codeLyList", (Serializable) codeLyList);
				bundle.putSerializable("codeLyListOld",
						(Serializable) codeLyListOld);
				bundle.putSerializable("devOrderList",
						(Serializable) devOrderList);

				// Both values are forwarded as Serializable entries, read through their getters.
				bundle.putSerializable("terminalExchangeId",
						getTerminalExchangeId());
				bundle.putSerializable("mdfHlAndDev", getMdfHlAndDev());

				bundle.putString("jxgqbm", jxqgbm);

				bundle.putString("taskId0", taskId0);
				bundle.putString("routeCount", routeCount);
				bundle.putSerializable("teSkillTableInfoList",
						(Serializable) teSkillTableInfoList);
				bundle.putSerializable("teGrInfoOnDzListHasDone",
						(Serializable) teGrInfoOnDzListHasDone);
				bundle.putString("taskLogId0", getTaskLogId0());

				bundle.putString("page", getPage());
				// 资源核查标识
				if ("140_02".equals(functionFlag)) {
					bundle.putString("resCoverId", resCoverId);
				}

				// 130_03无需在此进行界面跳转
				if (!"130_03".equals(functionFlag)) {
					// The cast requires the handler's activity to be an ActivityBase, which
					// supplies the config and the logged-in user for the intent.
					IntentBase intent = new IntentBase(activity,
							DzActivity.class, bundle,
							((ActivityBase) activity).getCfg(),
							((ActivityBase) activity).getLoginUser());
					activity.startActivity(intent);
				}
			} else {
				// Server-side query failure: the text of the first ERROR element is stored with
				// the prefix "100000: ".
				exp = new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ERROR").item(0)
								.getFirstChild().getNodeValue());
			}
		} else if (rootElement != null) {
			// SUCCESS was not "1" but the XML parsed, so the message comes from the first ErrInfo
			// element instead.
			exp = new Exp(Exp.EXP, "100000: "
					+ rootElement.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}

	public String getResCoverId() {
		return resCoverId;
	}

	public void setResCoverId(String resCoverId) {
		this.resCoverId = resCoverId;
	}

}
