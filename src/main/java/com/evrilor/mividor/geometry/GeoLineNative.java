/*
 * Declares the JNI entry points GeoLine calls; jni_CalLength receives 0 for ptSRef when no spatial
 * reference is given.
 */
package com.evrilor.mividor.geometry;

/**
 * 为 abstract class GeoLine 提供本地方法声明集合
 */
class GeoLineNative {
    public static native long jni_Get2Dots(long obj);

    public static native long jni_Get3Dots(long obj);

    public static native double jni_CalLength(long obj, long ptSRef);

    public static native long jni_DisperseToDots(long obj, double dStep);
}
