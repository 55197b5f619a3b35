/*
 * Integer-coded source of the remaining data items; it defines no constants and only subclasses or
 * this package can construct it.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 余下项数据来源
 * <br>
 * 值为本地库的整数代码，经Enumeration.parse与value()往返
 */
public class AllOtherDataItemInfoSource extends Enumeration {

	protected AllOtherDataItemInfoSource(int value){super(value);}
}
