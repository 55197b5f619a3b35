/*
 * Serializable request carrying the outcome of a fiber-port change: business code, result message,
 * error description, source system tag, port id, a type code, and an old and a new Hlmb/Hldz pair.
 * The old and new pairs have matching accessors side by side. The class only stores the references
 * and checks nothing, for example that both pairs are set.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

public class FinishChangeDkPvo implements Serializable{
	
	/**
	 * 改造纤芯端口后台请求参数
	 */
	private static final long serialVersionUID = -3670659789121929365L;
	//------------------------------------------参数字段------------------------------------------------
	/** 业务ID:如果为移网家宽类业务，则此业务号为CRM业务号；或新装工单 */
	private String prodinsCode;	
	/** 调用结果 */
	private String resultMessage;
	/** 错误描述 */
	private String errorDesc;
	/** 调用系统标识:"MIVIDOR" */
	private String sourceSys;
	/** 纤芯端口ID */
	private String portId;
	/** 类型：1建筑物到AO对应整个业务流程的结束，2DF到RF对应整个业务流程的结束 */
	private String type;
	/** 旧模板对象 */
	private Hlmb oldHlmb;
	/** 旧端子对象 */
	private Hldz oldHldz;
	/** 新模块对象 */
	private Hlmb newHlmb;
	/** 新端子对象 */
	private Hldz newHldz;
	//---------------------------参数字段结束----------------------------------------------------------
	
	//-------------------------------get/set------------------------------------
	public String getSourceSys() {
		return sourceSys;
	}

	public String getProdinsCode() {
		return prodinsCode;
	}

	public void setProdinsCode(String prodinsCode) {
		this.prodinsCode = prodinsCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setSourceSys(String sourceSys) {
		this.sourceSys = sourceSys;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * type is a String, not an int, so the two documented values are compared as "1" and "2" with
	 * equals.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The getters for the old and new objects return the stored instances themselves, so changing
	 * a returned Hlmb or Hldz also changes this request. All four start as null.
	 */
	public Hlmb getOldHlmb() {
		return oldHlmb;
	}

	public void setOldHlmb(Hlmb oldHlmb) {
		this.oldHlmb = oldHlmb;
	}

	public Hldz getOldHldz() {
		return oldHldz;
	}

	public void setOldHldz(Hldz oldHldz) {
		this.oldHldz = oldHldz;
	}

	public Hlmb getNewHlmb() {
		return newHlmb;
	}

	public void setNewHlmb(Hlmb newHlmb) {
		this.newHlmb = newHlmb;
	}

	public Hldz getNewHldz() {
		return newHldz;
	}

	public void setNewHldz(Hldz newHldz) {
		this.newHldz = newHldz;
	}
	
//-------------------------------get/set------------------------------------

}
