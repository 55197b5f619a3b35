/*
 * Int-coded constants for how label characters spread along a line: -1 unknown, 0 automatic, 1
 * from the centre outward, and 2 from both ends inward. LinePlaceInfo converts them through
 * value() and Enumeration.parse.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/** 线上标注字符的扩展类型 */
public class LineSpreadType extends Enumeration {

	/** 未知 */
	public static final LineSpreadType Unknown = new LineSpreadType(-1);

	/** 自动扩展 */
	public static final LineSpreadType AutoSpread = new LineSpreadType(0);

	/**	中心向两边扩展 */
	public static final LineSpreadType CentralizationSpread= new LineSpreadType(1);

	/** 左右两端向中间扩展 */
	public static final LineSpreadType DecentralizeSpread = new LineSpreadType(2);

	protected LineSpreadType(int i) {
		super(i);
	}

}
