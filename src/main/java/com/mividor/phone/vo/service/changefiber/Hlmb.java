/*
 * Serializable holder for a cross-connect panel's code and id, plus a terminal exchange id that
 * can be set but not read back here.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

/**
 * 横列面板（配线框）信息
 */
public class Hlmb implements Serializable {

	/**
	 * The serialized form depends on this value; changing it breaks reading earlier instances.
	 */
	private static final long serialVersionUID = -6502741983160524317L;

	/** 面板编码 */
	private String cardCode;
	/** 面板ID */
	private String cardId;
	/** 终端交接ID */
	private String terminalExchangeId;

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setTerminalExchangeId(String terminalExchangeId) {
		this.terminalExchangeId = terminalExchangeId;
	}
}
