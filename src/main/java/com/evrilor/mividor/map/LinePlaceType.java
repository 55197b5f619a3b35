/*
 * Int-coded constants for how a label is laid along a line: -1 for the unknown case, then 0 to 3
 * for horizontal, perpendicular, straight and curved placement. LinePlaceInfo exchanges them with
 * native code by value.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/** 线上标注类型 */
public class LinePlaceType extends Enumeration {

	/** 未知 */
	public static final LinePlaceType East = new LinePlaceType(-1);

	/** 水平方向标注 */
	public static final LinePlaceType HorizationPlace = new LinePlaceType(0);

	/** 切线垂直方向标注 */
	public static final LinePlaceType PerpendicularPlace = new LinePlaceType(1);

	/** 直线方向标注 */
	public static final LinePlaceType StraightPlace = new LinePlaceType(2);

	/** 曲线方向标注 */
	public static final LinePlaceType CurvedPlace = new LinePlaceType(3);

	/**
	 * Protected, so only the constants above and subclasses create instances.
	 */
	protected LinePlaceType(int i) {
		super(i);
	}

}
