/*
 * Lists length and angle units as Enumeration constants with int codes 1 to 18; no constant uses
 * 0. Metric lengths are not in code order: millimetre is 1, metre 2, kilometre 10, decimetre 11
 * and centimetre 12, so code order cannot be used to rank sizes.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

public class UnitType extends Enumeration {
	
	/**
	 * Public and unchecked, so codes such as 0 or 19 can be wrapped even though no named constant
	 * matches them.
	 */
	public UnitType(int value){super(value);}
	
	/**
	 * 毫米.
	 */
	public static final UnitType unitMilliMeter = new UnitType(1);

	/**
	 * 米.
	 */
	public static final UnitType unitMeter = new UnitType(2);

	/**
	 * 秒.
	 */
	public static final UnitType unitSecond = new UnitType(3);

	/**
	 * 度.
	 */
	public static final UnitType unitDegree = new UnitType(4);

	/**
	 * 度分秒.
	 */
	public static final UnitType unitDMS = new UnitType(5);

	/**
	 * 英尺.
	 */
	public static final UnitType unitFoot = new UnitType(6);

	/**
	 * 分.
	 */
	public static final UnitType unitMinute = new UnitType(7);

	/**
	 * 弧度.
	 */
	public static final UnitType unitRadian = new UnitType(8);

	/**
	 * 百分度.
	 */
	public static final UnitType unitGRAD = new UnitType(9);

	/**
	 * 公里.
	 */
	public static final UnitType unitKiloMeter = new UnitType(10);
        
	/**
	 * 分米.
	 */
	public static final UnitType unitDeciMeter = new UnitType(11);
        
	/**
	 * 厘米.
	 */
	public static final UnitType unitCentiMeter = new UnitType(12);

	/**
	 * 英寸.
	 */
	public static final UnitType unitInch = new UnitType(13);

	/**
	 * 码.
	 */
	public static final UnitType unitYard = new UnitType(14);

	/**
	 * 海里.
	 */
	public static final UnitType unitSeaMile = new UnitType(15);

	/**
	 * 英里.
	 */
	public static final UnitType unitMile = new UnitType(16);

	/**
	 * 度分.
	 */
	public static final UnitType unitDM_S = new UnitType(17);

	/**
	 * 十进制度.
	 */
	public static final UnitType unitD_MS = new UnitType(18);

}
