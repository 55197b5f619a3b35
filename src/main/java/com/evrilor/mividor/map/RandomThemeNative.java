package com.evrilor.mividor.map;

/**
 * Native entry points for RandomTheme. Theme infos cross this boundary only as raw handles.
 */
public class RandomThemeNative {
    /** 初始化RandomTheme实例 */
    public native static long jni_CreateObj();
    /**
     * 删除
     * @param handle 句柄值
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * 获取专题信息
     * @param handle 句柄值
     * @return 专题信息的句柄值
     */
    public native static long jni_GetThemeInfo(long handle);
    /**
     * 设置专题信息
     * @param handle 句柄值
     * @param themeInfoHandle 专题信息的句柄值
     */
    public native static void jni_SetThemeInfo(long handle, long themeInfoHandle);
}
