/*
 * Serializable request for a fiber change: operator and reason strings, old and new cable branch
 * values, the old cable affiliation, a CrmAsset object and three strings of prebuilt XML.
 * Different fields serve different operation cases (12, 14, 15 and 16 in the field notes). Nothing
 * here checks which fields are filled, so any of them may be null.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class FinishChangeFiberPvo implements Serializable{

	/**
	 * 改造纤芯后台请求参数VO
	 */
	private static final long serialVersionUID = 8711848497210337392L;
	
	//-----------------------------------参数字段-------------------------------------------------------------
	/** 调用系统标识 */
	private String code;
	/** 操作人 */
	private String loginname;
	/** 操作原因 */
	private String operCause;
	/** 老光缆所分公司 */
	private String oldGrLy;
	/** 新光缆所属分公司 */
	private String newGrLy;
	/** 老光缆隶属  */
	private String oldGrbm;
	/** (14,梳纤)、16(直熔配纤)产权变更信息 */
	private CrmAsset crmAsset;
	/** 12（替换纤芯）路由信息集合 */
	private String routeXml;
	/** 15（无纤资源光缆段）系统编码、调用CODE*/
	private String codeXml;
	/** 15（无纤资源光缆段）光缆属性*/
	private String grAttXml;	
	//------------------------------参数字段结束--------------------------------------------------------------
	
	//-------------------------get/set-------------------------
	
	public String getCodeXml() {
		// routeXml, codeXml and grAttXml are plain strings. The class neither builds nor parses
		// XML, so whatever text is set is passed on unchanged.
		return codeXml;
	}
	public void setCodeXml(String codeXml) {
		this.codeXml = codeXml;
	}
	public String getGrAttXml() {
		return grAttXml;
	}
	public void setGrAttXml(String grAttXml) {
		this.grAttXml = grAttXml;
	}
	public String getRouteXml() {
		return routeXml;
	}
	public void setRouteXml(String routeXml) {
		this.routeXml = routeXml;
	}
	public String getOldGrLy() {
		return oldGrLy;
	}
	public void setOldGrLy(String oldGrLy) {
		this.oldGrLy = oldGrLy;
	}
	public String getNewGrLy() {
		return newGrLy;
	}
	public void setNewGrLy(String newGrLy) {
		this.newGrLy = newGrLy;
	}
	public String getOldGrbm() {
		return oldGrbm;
	}
	public void setOldGrbm(String oldGrbm) {
		this.oldGrbm = oldGrbm;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getOperCause() {
		return operCause;
	}
	public void setOperCause(String operCause) {
		this.operCause = operCause;
	}
	/**
	 * Returns the stored CrmAsset reference itself, not a copy.
	 */
	public CrmAsset getCrmAsset() {
		return crmAsset;
	}
	public void setCrmAsset(CrmAsset crmAsset) {
		this.crmAsset = crmAsset;
	}
	//-------------------------get/set----------------------
}
