/*
 * Defines vertical datum choices as Enumeration constants with int codes 0 through 12, the
 * user-defined datum last at 12. Code 0 belongs to the constant spelled leve1985, so searches for
 * a level1985 name will not find it.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

public class LevelType extends Enumeration {

	/**
	 * Public and unchecked, so callers can wrap any int, including codes outside 0 to 12 that
	 * match no named constant.
	 */
	public LevelType(int value) {
		super(value);
	}

	/**
	 * 1985国家高程基准
	 */
	public static final LevelType leve1985 = new LevelType(0);

	/**
	 * 1956 System National Vertical Datum
	 */
	public static final LevelType level1956 = new LevelType(1);

	/**
	 * 1954 Korea Height Datum
	 */
	public static final LevelType level1954 = new LevelType(2);

	/**
	 * 坎门验潮站高程系
	 */
	public static final LevelType levelKANMEN = new LevelType(3);

	/**
	 * 吴松验潮站高程系
	 */
	public static final LevelType levelWUSONG = new LevelType(4);

	/**
	 * 大沽验潮站高程系
	 */
	public static final LevelType levelDAGU = new LevelType(5);

	/**
	 * 大连验潮站高程系
	 */
	public static final LevelType levelDALIAN = new LevelType(6);

	/**
	 * 罗星塔零点高程系
	 */
	public static final LevelType levelLUOXTAZERO = new LevelType(7);

	/**
	 * 吴松零点高程系
	 */
	public static final LevelType levelWUSONGZERO = new LevelType(8);

	/**
	 * 废黄河零点高程系
	 */
	public static final LevelType levelFEIHHEZERO = new LevelType(9);

	/**
	 * 大沽零点高程系
	 */
	public static final LevelType levelDAGUZERO = new LevelType(10);

	/**
	 * 珠江基面
	 */
	public static final LevelType levelZHUJIANG = new LevelType(11);

	/**
	 * 用户自定义
	 */
	public static final LevelType levelUSER = new LevelType(12);

}
