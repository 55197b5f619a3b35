/*
 * Serializable base holding one Dot that starts as a new Dot, so getDot is non-null unless setDot
 * was passed null.
 */
package com.mividor.phone.vo.map;

import com.evrilor.mividor.geometry.Dot;

import java.io.Serializable;

/**
 * 定位点相关信息基类
 */
public class LocatEntityBase implements Serializable {

	private static final long serialVersionUID = -6111109890123506723L;
	
	private Dot dot = new Dot();

	public Dot getDot() {
		return dot;
	}

	public void setDot(Dot dot) {
		this.dot = dot;
	}
}
