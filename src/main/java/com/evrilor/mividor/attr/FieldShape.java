/*
 * Defines the integer codes for a field's appearance type, 1 to 4. ExtField sends these codes to
 * native code via value() and wraps the codes it reads back.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.Enumeration;

/** 定义字段外观类型标识 */

public class FieldShape extends Enumeration {
	/** 文本 */
	public static final FieldShape fldShpEdit = new FieldShape(1);
	/** 组合框 */
	public static final FieldShape fldShpCombo = new FieldShape(2);
	/** 复选框 */
	public static final FieldShape fldShpCheck = new FieldShape(3);
	/** 按钮 */
	public static final FieldShape fldShpButton = new FieldShape(4);

	/**
	 * The constructor is public, so any code read from native code can be wrapped, including one
	 * outside 1 to 4.
	 */
	public FieldShape(int value) {
		super(value);
	}
}
