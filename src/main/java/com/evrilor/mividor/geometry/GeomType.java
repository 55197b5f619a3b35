/*
 * Point, line and region kinds with values 1, 2 and 3; Enumeration.parse(GeomType.class, 2) finds
 * GeomLin among these public static constants.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 图形信息类型（点、线、区）
 */
public class GeomType extends Enumeration {

	/**
	 * Equals compares class and value, so a new GeomType(2) equals GeomLin.
	 */
	public GeomType(int value){super(value);}

	/**
	 * 点.
	 */
	public static final GeomType GeomPnt = new GeomType(1);

	/**
	 * 线.
	 */
	public static final GeomType GeomLin = new GeomType(2);

	/**
	 * 区.
	 */
	public static final GeomType GeomReg = new GeomType(3);
}
