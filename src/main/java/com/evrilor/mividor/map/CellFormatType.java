/*
 * Alignment codes for matrix cells, held as Enumeration constants. Every nonzero code is a
 * distinct power of two, so a horizontal and a vertical code never share a bit; for example Right
 * 4 OR Bottom 32 gives 36, from which both can be read back.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 表示单元格式类型
 */
public class CellFormatType
        extends
        Enumeration {

    /**
     * 未知
     */
    public final static CellFormatType Unknown = new CellFormatType(0);

    /**
     * 左对齐
     */
    public final static CellFormatType Left = new CellFormatType(1);

    /**
     * 根据文本左右居中
     */
    public final static CellFormatType Center = new CellFormatType(2);

    /**
     * 右对齐
     */
    public final static CellFormatType Right = new CellFormatType(4);

    /**
     * 上边对齐
     */
    public final static CellFormatType Top = new CellFormatType(8);

    /**
     * 根据文本上下居中
     */
    public final static CellFormatType Vcenter = new CellFormatType(16);

    /**
     * 下边对齐
     */
    public final static CellFormatType Bottom = new CellFormatType(32);

    protected CellFormatType(int value) {
        super(value);
    }
}
