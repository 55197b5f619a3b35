/*
 * Integer-coded distance type with no constants of its own; only subclasses or this package can
 * construct it.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 距离类型
 * <br>
 * 值为本地库的整数代码，经Enumeration.parse与value()往返
 */
public class DistanceType extends Enumeration {

	protected DistanceType(int value){super(value);}
}
