/*
 * Declares the native entry points behind GeoArc: creating and freeing the arc held by a handle,
 * reading its type, and getting or setting its radius, start and end angles and center, one at a
 * time or all at once through jni_Set.
 */
package com.evrilor.mividor.geometry;

/**
 * Scalar values come back as doubles, while the center comes back through a Dot filled in place.
 */
class GeoArcNative {

    // 创建本地的弧线对象
    public static native long jni_CreateObj();

    // 释放本地的弧线对象
    public static native void jni_DeleteObj(long handle);

    // 获取圆弧的类型
    public static native int jni_GetType(long handle);

    // 获取圆弧的半径
    public static native double jni_getRadius(long handle);

    // 设置圆弧的半径
    public static native void jni_putRadius(long handle, double newVal);

    // 获取圆弧的起始角度
    public static native double jni_getAngle0(long handle);

    // 设置圆弧的起始角度
    public static native void jni_putAngle0(long handle, double newVal);

    // 获取圆弧的终止角度
    public static native double jni_getAngle1(long handle);

    // 设置圆弧的终止角度
    public static native void jni_putAngle1(long handle, double newVal);

    // 获取弧线的中心点
    public static native long jni_getCenter(long handle, Dot dot);

    // 设置弧线的中心点
    public static native void jni_putCenter(long handle, Dot newVal);

    // 设置圆弧
    public static native long jni_Set(long handle, Dot center, double rad,
            double beginang, double endang);

} // End of the GeoArcNative class.
