/*
 * Lists the integer codes that identify a field's data type, from -1 for unknown up to 21, and
 * hands them to native code through value(). Field and ExtField convert in both directions:
 * setters and ExtField creation send fieldType.value(), and getters wrap the returned code in a
 * new FieldType. The constants are shared instances, but each getter call builds a fresh object,
 * so a returned type is a different instance from the matching constant.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.Enumeration;

/** 属性表中字段类型枚举 */

public class FieldType extends Enumeration {
	/** 未知类型 */
	public static final FieldType fldUnknown = new FieldType(-1);
	/** 字符串型 */
	public static final FieldType fldStr = new FieldType(0);
	/** 字节型 */
	public static final FieldType fldByte = new FieldType(1);
	/** 布尔型 */
	public static final FieldType fldBool = new FieldType(2);
	/** 短整型，16位带符号型 */
	public static final FieldType fldShort = new FieldType(3);
	/** 长整型，32位带符号型 */
	public static final FieldType fldLong = new FieldType(4);
	/** 64位整型 */
	public static final FieldType fldInt64 = new FieldType(5);
	/** 浮点型， 32位 */
	public static final FieldType fldFloat = new FieldType(6);
	/** 双精度型 */
	public static final FieldType fldDouble = new FieldType(7);
	/** 数值型 */
	public static final FieldType fldNumberic = new FieldType(8);
	/** 日期型 */
	public static final FieldType fldDate = new FieldType(9);
	/** 时间型 */
	public static final FieldType fldTime = new FieldType(10);
	/** 时间戳型 */
	public static final FieldType fldTimeStamp = new FieldType(11);
	/** 二进制型 */
	public static final FieldType fldBinary = new FieldType(12);
	/** 二进制大字段型 */
	public static final FieldType fldBlob = new FieldType(13);
	/** 长字符型 */
	public static final FieldType fldText = new FieldType(14);
	/** 图片型 */
	public static final FieldType fldPicture = new FieldType(15);
	/** 地图型 */
	public static final FieldType fldMap = new FieldType(16);
	/** 声音型 */
	public static final FieldType fldSound = new FieldType(17);
	/** 视频型 */
	public static final FieldType fldVideo = new FieldType(18);
	/** 嵌套字段属性表型 */
	public static final FieldType fldTable = new FieldType(19);
	/** 扩展 */
	public static final FieldType fldExt = new FieldType(20);
	/** IP地址型 */
	public static final FieldType fldIPAddress = new FieldType(21);

	/**
	 * The constructor is public so any native code can be wrapped. A code outside -1 to 21 still
	 * yields an instance; it simply matches none of the constants.
	 */
	public FieldType(int value) {
		super(value);
	}
}
