/*
 * Lists point symbol info mask constants as Enumeration subclasses. Null is 0 and sets no bit, and
 * each later value is a distinct power of two from 0x1 to 0x4000, so each occupies its own bit;
 * Outpenw0 to Outpenw2 and Outclr0 to Outclr3 take the consecutive bits 0x10 through 0x400.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 点符号信息掩码。
 */
public class PntInfoMask extends Enumeration {
    /**
     * Because the bits do not overlap, their int values can be OR-ed together and tested again.
     * For example, Symid 0x1 | Width 0x4 | Angle 0x8 gives 0xD, and 0xD & 0x2 gives 0, showing
     * that Height is absent.
     */
    protected PntInfoMask(int value) {
        super(value);
    }
    /**
     * 空。
     */
    public static final PntInfoMask Null = new PntInfoMask(0x0);
    /**
     * 符号编码。
     */
    public static final PntInfoMask Symid = new PntInfoMask(0x1);
    /**
     * 高度。
     */
    public static final PntInfoMask Height = new PntInfoMask(0x2);
    /**
     * 宽度。
     */
    public static final PntInfoMask Width = new PntInfoMask(0x4);
    /**
     * 角度。
     */
    public static final PntInfoMask Angle = new PntInfoMask(0x8);
    /**
     * 外圈线宽0。
     */
    public static final PntInfoMask Outpenw0 = new PntInfoMask(0x10);
    /**
     * 外圈线宽1。
     */
    public static final PntInfoMask Outpenw1 = new PntInfoMask(0x20);
    /**
     * 外圈线宽2。
     */
    public static final PntInfoMask Outpenw2 = new PntInfoMask(0x40);
    /**
     * 外圈颜色0。
     */
    public static final PntInfoMask Outclr0 = new PntInfoMask(0x80);
    /**
     * 外圈颜色1。
     */
    public static final PntInfoMask Outclr1 = new PntInfoMask(0x100);
    /**
     * 外圈颜色2。
     */
    public static final PntInfoMask Outclr2 = new PntInfoMask(0x200);
    /**
     * 外圈颜色3。
     */
    public static final PntInfoMask Outclr3 = new PntInfoMask(0x400);
    /**
     * 是否压盖其它点符号（用于箭头等）
     */
    public static final PntInfoMask Ovprnt = new PntInfoMask(0x800);
    /**
     * 是否填充。
     */
    public static final PntInfoMask Fillflg = new PntInfoMask(0x1000);
    /**
     * 背景圈符号。
     */
    public static final PntInfoMask Backexp = new PntInfoMask(0x2000);
    /**
     * 背景圈颜色。
     */
    public static final PntInfoMask Backclr = new PntInfoMask(0x4000);
}
