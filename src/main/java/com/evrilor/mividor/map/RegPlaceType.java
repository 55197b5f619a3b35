package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/** 位置类型 */
public class RegPlaceType extends Enumeration {
    /** 构造函数 */
    protected RegPlaceType(int value) {super(value);}

    /** 未知 */
    public static final RegPlaceType Unknown = new RegPlaceType(-1);
    /** 水平位置 */
    public static final RegPlaceType HorizationPlace = new RegPlaceType(0);
    /** 直线位置 */
    public static final RegPlaceType StraightPlace = new RegPlaceType(1);
    /** 曲线位置 */
    public static final RegPlaceType CurvedPlace = new RegPlaceType(2);
    /** 边界位置 */
    public static final RegPlaceType BoundrayPlace = new RegPlaceType(3);
    /** 外部位置 */
    public static final RegPlaceType OutsidePlace = new RegPlaceType(4);
}
