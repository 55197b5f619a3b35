/*
 * Declares the native entry points behind GeoBezier: creating and freeing the curve held by a
 * handle, reading its type, and getting or setting its begin and end points and two control
 * points, singly or together through jni_Set.
 */
package com.evrilor.mividor.geometry;

/**
 * Each point getter fills the Dot passed in; jni_Set takes its points in begin, end, ctrl0, ctrl1
 * order.
 */
class GeoBezierNative {

    // 创建本地的贝塞尔对象
    public static native long jni_CreateObj();

    // 释放本地的贝塞尔对象
    public static native void jni_DeleteObj(long handle);

    // 获取对象的类型
    public static native int jni_GetType(long handle);

    // 获取贝塞尔起始点
    public static native long jni_getBegin(long handle, Dot dot);

    // 设置贝塞尔起始点
    public static native void jni_putBegin(long handle, Dot newVal);

    // 获取贝塞尔终止点
    public static native long jni_getEnd(long handle, Dot dot);

    // 设置贝塞尔终止点
    public static native void jni_putEnd(long handle, Dot newVal);

    // 获取贝塞尔曲线的第一控制点
    public static native long jni_getCtrl0(long handle, Dot dot);

    // 设置贝塞尔曲线的第一控制点
    public static native void jni_putCtrl0(long handle, Dot newVal);

    // 获取贝塞尔曲线的第二控制点
    public static native long jni_getCtrl1(long handle, Dot dot);

    // 设置贝塞尔曲线的第二控制点
    public static native void jni_putCtrl1(long handle, Dot newVal);

    // 设置贝塞尔曲线数据
    public static native long jni_Set(long handle, Dot begin, Dot end, Dot ctrl0,
            Dot ctrl1);

} // End of the GeoBezierNative class.
