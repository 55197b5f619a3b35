/*
 * Chart kinds as Enumeration constants: Unknown is -1 and the seven real kinds use codes 1 to 7,
 * so no constant has code 0. ChartTheme.getChartType parses native ints into these, and
 * setChartType sends them back through value().
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 表示图表类型
 */
public class ChartType
        extends
        Enumeration {

    /**
     * 未知类型
     */
    public final static ChartType Unknown = new ChartType(-1);

    /**
     * 二维柱图
     */
    public final static ChartType Bar = new ChartType(1);

    /**
     * 三维柱图
     */
    public final static ChartType Bar3D = new ChartType(2);

    /**
     * 二维饼图
     */
    public final static ChartType Pie = new ChartType(3);

    /**
     * 三维饼图
     */
    public final static ChartType Pie3D = new ChartType(4);

    /**
     * 二维线状图
     */
    public final static ChartType Line = new ChartType(5);

    /**
     * 三维线状图
     */
    public final static ChartType Line3D = new ChartType(6);

    /**
     * 二维点图
     */
    public final static ChartType Point = new ChartType(7);

    protected ChartType(int value) {
        super(value);
    }
}
