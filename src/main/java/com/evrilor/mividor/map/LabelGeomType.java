/*
 * Integer-coded label geometry type with no constants; only subclasses or this package construct
 * it.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 注记几何类型
 * <br>
 * 值为本地库的整数代码，经Enumeration.parse与value()往返
 */
public class LabelGeomType extends Enumeration {

	protected LabelGeomType(int value){super(value);}
}
