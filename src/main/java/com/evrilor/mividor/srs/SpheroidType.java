/*
 * Lists reference ellipsoid choices as Enumeration constants with int codes 0 to 10. Code 0 means
 * undefined and code 5 is user-defined, so the user option sits between built-in ellipsoids rather
 * than at the end, and code order does not group them.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

public class SpheroidType extends Enumeration {

	/**
	 * Public and unchecked, so any int can be wrapped even if it matches no constant.
	 */
	public SpheroidType(int value) {
		super(value);
	}

	/**
	 * 未定义.
	 */
	public static final SpheroidType spUnDefine = new SpheroidType(0);

	/**
	 * Krasovsky 与北京 54.
	 */
	public static final SpheroidType spBeijing54 = new SpheroidType(1);

	/**
	 * Cgcs2000 and Xian80 .
	 */
	public static final SpheroidType spXian80 = new SpheroidType(2);

	/**
	 * 1979 .
	 */
	public static final SpheroidType spIUGG1979 = new SpheroidType(3);

	/**
	 * 1983 .
	 */
	public static final SpheroidType spIUGG1983 = new SpheroidType(4);

	/**
	 * 用户定义.
	 */
	public static final SpheroidType spUserDefine = new SpheroidType(5);

	/**
	 * 1967.
	 */
	public static final SpheroidType spIUGG1967 = new SpheroidType(6);

	/**
	 * WGS84.
	 */
	public static final SpheroidType spWGS84 = new SpheroidType(7);

	/**
	 * GRS 80.
	 */
	public static final SpheroidType spGRS80 = new SpheroidType(8);

	/**
	 * WGS 72.
	 */
	public static final SpheroidType spWGS72 = new SpheroidType(9);

	/**
	 * Austrailia 1965.
	 */
	public static final SpheroidType spAustralia1965 = new SpheroidType(10);

}
