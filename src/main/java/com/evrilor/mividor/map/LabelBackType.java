/*
 * Integer-coded constants for a label's background shape, built on Enumeration: -1 for unknown, 0
 * for none, and 1 to 6 for rectangle, rounded rectangle, ellipse, fastener, diamond and triangle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 标识注记背景类型常量
 */
public class LabelBackType extends Enumeration
{

    /**未知*/
	public static final LabelBackType Unknown = new LabelBackType(-1);

    /**无背景*/
	public static final LabelBackType None = new LabelBackType(0);

    /**矩形背景*/
	public static final LabelBackType Rect = new LabelBackType(1);

    /**圆角矩形背景*/
	public static final LabelBackType RoundRect = new LabelBackType(2);

    /**椭圆背景*/
	public static final LabelBackType Ellipse = new LabelBackType(3);

    /**钉子背景*/
	public static final LabelBackType Fastener = new LabelBackType(4);

    /**菱形背景*/
	public static final LabelBackType Diamond = new LabelBackType(5);

    /**三角形背景*/
	public static final LabelBackType Triangle = new LabelBackType(6);

	/**
	 * Protected, so only this class, its subclasses and the package can create further codes.
	 */
	protected LabelBackType(final int value)
	{
		super(value);
	}
}
