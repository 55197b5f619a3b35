/*
 * Int-coded constants for whether a line label repeats: -1 unknown, 0 automatic, 1 never, and 2 at
 * a set step. LinePlaceInfo sends and parses them.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/** 线上标注重复类型 */
public class LineRepeatType extends Enumeration {

	/** 未知 */
	public static final LineRepeatType Unknown = new LineRepeatType(-1);

	/** 自动重复 */
	public static final LineRepeatType AutoRepeat = new LineRepeatType(0);

	/** 不重复 */
	public static final LineRepeatType NeverRepeat = new LineRepeatType(1);

	/** 按间隔重复 */
	public static final LineRepeatType RepeatByStep = new LineRepeatType(2);

	protected LineRepeatType(int i) {
		super(i);
	}

}
