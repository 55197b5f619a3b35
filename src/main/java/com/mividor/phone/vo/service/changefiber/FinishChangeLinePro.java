/*
 * Serializable set of string parameters for a line change sent from the front end: system code,
 * work order, change flag and reason, route-completeness flag, code XML, the old route, and old
 * and new cable info. Each field has a plain getter and setter, and all nine start as null.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class FinishChangeLinePro implements Serializable{

	/**
	 *	改造线路（改造纤芯）前端参数VO
	 */
	private static final long serialVersionUID = -3418566847236074559L;

	
	//-----------------------------改造线路String参数-------------------------------------
	/** 调用系统标识 */
	private String code;
	/** 工单号 */
	private String workorder;
	/** 纤芯状态 "0"：备查（改造）； "1"：释放（改造）*/
	private String changeflag;
	/** 改造原因 */
	private String changereason;
	/** 线路路由是否完整"0"不完整，"1"完整 */
	private String isintact ;
	/** 调用CODE */
	private String codeXml;
	/** 老路由 */
	private String route;
	/** 老光缆信息 */
	private String oldLy;
	/** 新光缆信息 */
	private String newLy;
	//----------------------改造线路String结束----------------------------------------------------------
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getWorkorder() {
		return workorder;
	}
	public void setWorkorder(String workorder) {
		this.workorder = workorder;
	}
	/**
	 * changeflag and isintact hold "0" or "1" as text. A caller tests them with "1".equals(value),
	 * which also yields false when the field is null.
	 */
	public String getChangeflag() {
		return changeflag;
	}
	public void setChangeflag(String changeflag) {
		this.changeflag = changeflag;
	}
	public String getChangereason() {
		return changereason;
	}
	public void setChangereason(String changereason) {
		this.changereason = changereason;
	}
	public String getIsintact() {
		return isintact;
	}
	public void setIsintact(String isintact) {
		this.isintact = isintact;
	}
	/**
	 * route holds the old route only; no field in this class stores a new route.
	 */
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getOldLy() {
		return oldLy;
	}
	public void setOldLy(String oldLy) {
		this.oldLy = oldLy;
	}
	public String getNewLy() {
		return newLy;
	}
	public void setNewLy(String newLy) {
		this.newLy = newLy;
	}
	public String getCodeXml() {
		return codeXml;
	}
	public void setCodeXml(String codeXml) {
		this.codeXml = codeXml;
	}
	
}
