/*
 * Declares point placement types as Enumeration values: Unknown is -1, and EightLocationPlace,
 * AnyLocationPlace and OnPointSymbolPlace are 1, 2 and 3, so 0 has no constant. PointPlaceInfo
 * maps native ints to these values.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

public class PointPlaceType  extends Enumeration {
    /**
     * 构造函数
     *
     * @param value 枚举值
     */
    protected PointPlaceType(int value) {
        super(value);
    }
    /**
     * 未知
     */
    public static final PointPlaceType Unknown =new PointPlaceType(-1);
    /**
     * 八位置点专题
     */
    public static final PointPlaceType EightLocationPlace =new PointPlaceType(1);
    /**
     * 任意位置点专题
     */
    public static final PointPlaceType AnyLocationPlace =new PointPlaceType(2);
    /**
     * 点符号上专题
     */
    public static final PointPlaceType OnPointSymbolPlace =new PointPlaceType(3);
}
