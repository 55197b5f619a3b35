/*
 * Integer-coded geometry dimension that declares no constants; only subclasses or this package
 * construct it.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 几何维数类型
 * <br>
 * 值为本地库的整数代码，经Enumeration.parse与value()往返
 */
public class GeometryDimension extends Enumeration {

	protected GeometryDimension(int value){super(value);}
}
