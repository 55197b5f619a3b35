/*
 * Label formats for chart themes. Unknown uses -1 and no constant has code 0;
 * ChartThemeRepresentInfo reads and writes these as native ints.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 表示图表标注格式
 */
public class ChartLabelFormat extends Enumeration {

    /**
     * 未知
     */
    public final static ChartLabelFormat Unknown = new ChartLabelFormat(-1);

    /**
     * 值格式
     */
    public final static ChartLabelFormat Value = new ChartLabelFormat(1);

    /**
     * 百分比格式
     */
    public final static ChartLabelFormat Percent = new ChartLabelFormat(2);

    protected ChartLabelFormat(int value) {
        super(value);
    }
}
