/*
 * Int-coded constants that restrict where label characters sit relative to a line: -1 unknown, 0
 * on the line, 1 above, 2 below, 3 at the head, 4 at the tail, and 5 at both ends. LinePlaceInfo
 * passes them to and from native code.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/** 线上标注字符的限制类型 */
public class LineRestrictType extends Enumeration {

	/**	未知 */
	public static final LineRestrictType Unknown = new LineRestrictType(-1);

	/** 线上 */
	public static final LineRestrictType OnLine = new LineRestrictType(0);

	/** 线的顶部 */
	public static final LineRestrictType AboveLine = new LineRestrictType(1);

	/** 线的底部 */
	public static final LineRestrictType BelowLine = new LineRestrictType(2);

	/** 线头 */
	public static final LineRestrictType LineHead = new LineRestrictType(3);

	/** 线尾 */
	public static final LineRestrictType LineTail= new LineRestrictType(4);

	/** 线的首尾两端 */
	public static final LineRestrictType LineHeadAndTail = new LineRestrictType(5);

	/**
	 * Protected, so new codes come only from declared constants or subclasses.
	 */
	protected LineRestrictType(int i) {
		super(i);
	}

}
