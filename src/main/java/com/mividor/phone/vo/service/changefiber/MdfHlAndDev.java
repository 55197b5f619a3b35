/*
 * Serializable record locating a user's line: the panel it sits on, its terminal box (type, global
 * code, id and short code), the port with its mode code, the terminal exchange id, the outer line
 * code, access mode and customer address. Every value is a string copied in through setters, with
 * no checks. codeType, cardId, terminalType and terminalId are write-only through this class; the
 * remaining fields have both getter and setter.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

/**
 * 用户线路所在的横列及终端、端口信息
 */
public class MdfHlAndDev implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7716029443852113460L;

	/** 编码类型 */
	private String codeType;
	/** 面板编码 */
	private String cardCode;
	/** 面板ID */
	private String cardId;
	/** 终端类型 */
	private String terminalType;
	/** 终端盒全局编码 */
	private String terminalBm;
	/** 终端盒ID */
	private String terminalId;
	/** 终端盒代号 */
	private String terminalCode;
	/** 端口编码 */
	private String portCode;
	/** 终端交接ID */
	private String terminalExchangeId;
	/** 端口模式编码 */
	private String portModeCode;
	/** 外线编码 */
	private String outerCode;
	/** 接入方式 */
	private String accessmode;
	/** 用户地址 */
	private String cusAddr;

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	/**
	 * terminalBm is the box's global code, while terminalCode is its short code and terminalId its
	 * id. These are three separate fields, so setting one does not fill the others.
	 */
	public String getTerminalBm() {
		return terminalBm;
	}

	public void setTerminalBm(String terminalBm) {
		this.terminalBm = terminalBm;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getTerminalExchangeId() {
		return terminalExchangeId;
	}

	public void setTerminalExchangeId(String terminalExchangeId) {
		this.terminalExchangeId = terminalExchangeId;
	}

	public String getPortModeCode() {
		return portModeCode;
	}

	public void setPortModeCode(String portModeCode) {
		this.portModeCode = portModeCode;
	}

	public String getOuterCode() {
		return outerCode;
	}

	public void setOuterCode(String outerCode) {
		this.outerCode = outerCode;
	}

	public String getAccessmode() {
		return accessmode;
	}

	public void setAccessmode(String accessmode) {
		this.accessmode = accessmode;
	}

	public String getCusAddr() {
		return cusAddr;
	}

	public void setCusAddr(String cusAddr) {
		this.cusAddr = cusAddr;
	}
}
