package com.evrilor.mividor.map;

/**
 * Native entry points for RangeThemeInfo. Both range bounds cross as strings in each direction,
 * and handle is always the item's own native handle.
 */
public class RangeThemeInfoNative {
    /** 初始化RangeThemeInfo实例 */
    public native static long jni_CreateObj();
    /**
     * 删除
     * @param handle 句柄值
     */
    public native static void jni_DeleteObj(long handle);
    /**
     * 获取区间的开始值表达式
     * @param handle 句柄值
     * @return 区间的开始值表达式
     */
    public native static String jni_GetStartValue(long handle);
    /**
     * 设置区间的开始值表达式
     * @param handle 句柄值
     * @param strStartValue 区间的开始值表达式
     */
    public native static void jni_SetStartValue(long handle, String strStartValue);
    /**
     * 获取区间的结束值表达式
     * @param handle 句柄值
     * @return 区间的结束值表达式
     */
    public native static String jni_GetEndValue(long handle);
    /**
     * 设置区间的结束值表达式
     * @param handle 句柄值
     * @param strEndValue 区间的结束值表达式
     */
    public native static void jni_SetEndValue(long handle, String strEndValue);
}
