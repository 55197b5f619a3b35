/*
 * Declares the native entry points behind GeoArc3: creating and freeing the arc held by a handle,
 * reading its type, and getting or setting its begin, center and end points.
 */
package com.evrilor.mividor.geometry;

/**
 * The getters fill the Dot passed in rather than returning a new one.
 */
class GeoArc3Native {

    // 创建本地的弧线对象
    public static native long jni_CreateObj();

    // 释放本地的弧线对象
    public static native void jni_DeleteObj(long handle);

    // 获取对象的类型
    public static native int jni_GetType(long handle);

    // 获取弧线的起始点
    public static native long jni_getBegin(long handle, Dot dot);

    // 设置弧线的起始点
    public static native void jni_putBegin(long handle, Dot newVal);

    // 获取弧线的中心点
    public static native long jni_getCenter(long handle, Dot dot);

    // 设置弧线的中心点
    public static native void jni_putCenter(long handle, Dot newVal);

    // 获取弧线的终止点
    public static native long jni_getEnd(long handle, Dot dot);

    // 设置弧线的终止点
    public static native void jni_putEnd(long handle, Dot newVal);

    // 设置弧线数据
    public static native long jni_Set(long handle, Dot begin, Dot center, Dot end);

} // End of the GeoArc3Native class.
