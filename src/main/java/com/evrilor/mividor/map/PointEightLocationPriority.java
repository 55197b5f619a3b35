/*
 * Declares eight direction constants for point placement priority, as Enumeration values 1 through
 * 8, with no constant for 0. The numbering does not follow compass order: East is 1, NorthEast 2,
 * West 3, North 4, South 5, NorthWest 6, SouthWest 7 and SouthEast 8. Code that converts to or
 * from ints must use these exact values, as PointPlaceInfo does when it maps native int arrays.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 点专题八个位置优先级
 */
public class PointEightLocationPriority extends Enumeration {
    /**
     * 构造函数
     *
     * @param value 枚举值
     */
    protected PointEightLocationPriority(int value) {
        super(value);
    }

    /**
     * 东
     */
    public static final PointEightLocationPriority East =new PointEightLocationPriority(1);
    /**
     * 东北
     */
    public static final PointEightLocationPriority NorthEast =new PointEightLocationPriority(2);
    /**
     * 西
     */
    public static final PointEightLocationPriority West =new PointEightLocationPriority(3);
    /**
     * 北
     */
    public static final PointEightLocationPriority North =new PointEightLocationPriority(4);
    /**
     * 南
     */
    public static final PointEightLocationPriority South =new PointEightLocationPriority(5);
    /**
     * 西北
     */
    public static final PointEightLocationPriority NorthWest =new PointEightLocationPriority(6);
    /**
     * 西南
     */
    public static final PointEightLocationPriority SouthWest =new PointEightLocationPriority(7);
    /**
     * 东南
     */
    public static final PointEightLocationPriority SouthEast =new PointEightLocationPriority(8);
}
