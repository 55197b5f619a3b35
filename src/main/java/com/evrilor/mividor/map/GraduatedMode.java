package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 递增式类型
 * <p>Title: GraduatedMode.java </p>
 * <p>Description: 该枚举类型定义了专题等级专题的递增式类型 </p>
 */
public class GraduatedMode extends Enumeration {

    /**
     * -1 lies outside the 0 to 2 range of the defined modes and marks a mode that is not known.
     */
    public static final GraduatedMode Unknown = new GraduatedMode(-1);// 未知
    /**
     * 常量
     */
    public static final GraduatedMode Constant = new GraduatedMode(0);
    /**
     * 平方根
     */
    public static final GraduatedMode SquareRoot = new GraduatedMode(1);
    /**
     * 对数
     */
    public static final GraduatedMode Logarithm = new GraduatedMode(2);

    /**
     * 构造函数，构建一个 GraduatedMode 实例类型。指定枚举类型值
     *
     * @param value 枚举类型值
     */
    protected GraduatedMode(int value) {
        super(value);
    }
}
