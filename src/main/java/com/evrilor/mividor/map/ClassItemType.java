/*
 * Fixed classification-type constants, each a shared instance wrapping an integer code; the
 * private constructor allows no other instances.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * @ClassName ClassItemType
 * @Description 分级类型
 */
public class ClassItemType extends Enumeration {

    //分级类型未知
    public static final ClassItemType Unknown  = new ClassItemType(-1);
    //单值分级
    public static final ClassItemType UniqueTheme  = new ClassItemType(1);
    //分级专题
    public static final ClassItemType RangeTheme  = new ClassItemType(2);

    /**
     * 初始化ClassItemType的新实例
     * @param value
     */
    private ClassItemType(int value) {
        // Stores the code in Enumeration for value() and parse().
        super(value);
    }
}
