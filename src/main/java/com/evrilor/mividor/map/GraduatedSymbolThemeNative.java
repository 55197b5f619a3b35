package com.evrilor.mividor.map;

/**
 * <p>Description: 实现 GraduatedSymbolTheme 类的全部功能</p>
 */
public class GraduatedSymbolThemeNative {
    /**
     * 创建对象
     */
    public static native long jni_CreateObj();

    /**
     * 销毁对象
     *
     * @param ptr 等级符号专题
     */
    public static native void jni_DeleteObj(long ptr);

    /**
     * 获取 要素表达式
     */
    public static native String jni_GetExpression(long ptr);

    /**
     * 设置 要素表达式
     *
     * @param Expression 要素表达式
     */
    public static native void jni_SetExpression(long ptr, String Expression);

    /**
     * 获取 基础值
     */
    public static native double jni_GetBaseValue(long ptr);

    /**
     * 设置 基础值
     *
     * @param dBaseValue 基础值
     */
    public static native void jni_SetBaseValue(long ptr, double dBaseValue);

    /**
     * 获取 正数的符号信息
     */
    public static native long jni_GetPlusPntInfo(long ptr);

    /**
     * 设置 正数的符号信息
     *
     * @param plplusPntInfo 正数的符号信息
     */
    public static native void jni_SetPlusPntInfo(long ptr, long plplusPntInfo);

    /**
     * 获取 显示负数
     */
    public static native boolean jni_GetDispMinus(long ptr);

    /**
     * 设置 显示负数
     *
     * @param bdisMinus 显示负数
     */
    public static native void jni_SetDispMinus(long ptr, boolean bdisMinus);

    /**
     * 获取 负数符号信息
     */
    public static native long jni_GetMinusPntInfo(long ptr);

    /**
     * 设置 负数的符号信息
     *
     * @param pMinusPntInfo 负数的符号信息
     */
    public static native void jni_SetMinusPntInfo(long ptr, long pMinusPntInfo);

    /**
     * 获取 显示零值
     */
    public static native boolean jni_GetDispZero(long ptr);

    /**
     * 设置 显示零值
     *
     * @param bDispZero 显示零值
     */
    public static native void jni_SetDispZero(long ptr, boolean bDispZero);

    /**
     * 获取 零值符号信息
     */
    public static native long jni_GetZeroPntInfo(long ptr);

    /**
     * 设置 零值符号信息
     *
     * @param pZeroPntInfo 零值符号信息
     */
    public static native void jni_SetZeroPntInfo(long ptr, long pZeroPntInfo);

}
