/*
 * Cell kinds as Enumeration constants with consecutive codes 0 to 6. BlankCell.getType converts
 * the native int into one of these through Enumeration.parse, so these numbers have to match what
 * native code returns.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 表示单元种类
 */
public class CellType
        extends
        Enumeration {

    /**
     * 未知类型
     */
    public final static CellType Unknown = new CellType(0);

    /**
     * 标注单元（直接文本）
     */
    public final static CellType Label = new CellType(1);

    /**
     * 图像单元
     */
    public final static CellType Image = new CellType(2);

    /**
     * 符号单元
     */
    public final static CellType Symbol = new CellType(3);

    /**
     * 成列、行的多个单元
     */
    public final static CellType Matrix = new CellType(4);

    /**
     * 分隔单元
     */
    public final static CellType Seperator = new CellType(5);

    /**
     * 空白单元
     */
    public final static CellType Blank = new CellType(6);

    protected CellType(int value) {
        super(value);
    }
}
