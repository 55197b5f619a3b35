/*
 * Integer-coded label theme kinds on Enumeration: -1 for unknown and 256 to 260 for simple,
 * unique, range, multi-class and matrix labels; Label.getType parses native codes into these.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 标识注记专题图类型常量
 */
public class LabelType extends Enumeration
{
	/**未知*/
	public static final LabelType Unknown = new LabelType(-1);

	/**简单注记专题图*/
	public static final LabelType SimpleLabel = new LabelType(256);

	/**单值注记专题图*/
	public static final LabelType UniqueLabel = new LabelType(257);

	/**分段注记专题图*/
	public static final LabelType RangeLabel = new LabelType(258);

	/**多值注记专题图*/
	public static final LabelType MultiClassLabel = new LabelType(259);

	/**矩阵单值注记专题图*/
	public static final LabelType MatrixLabel = new LabelType(260);

	protected LabelType(final int value)
	{
		super(value);
	}
}
