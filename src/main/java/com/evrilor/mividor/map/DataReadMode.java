/*
 * Fixed data-read-mode constants, each a shared instance wrapping an integer code.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * @ClassName DataReadMode
 * @Description 数据读取模式
 */
public class DataReadMode extends Enumeration {

    //未知
    public static final DataReadMode Unknown  = new DataReadMode(-1);
    //仅读取空间数据
    public static final DataReadMode  OnlyGeometry = new DataReadMode(1);
    //仅读取属性数据
    public static final DataReadMode OnlyInfo  = new DataReadMode(2);
    //读取空间和属性数据
    public static final DataReadMode GeometryAndInfo =  new DataReadMode(3);

    /**
     *初始化DataReadMode的新实例
     */
    protected DataReadMode(int value) {
        // The constructor is protected rather than private, so subclasses may add further modes.
        super(value);
    }

}
