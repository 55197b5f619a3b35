/*
 * Declares the static JNI entry points that GeoEllipse calls; each takes the native ellipse handle
 * as its first argument, except jni_CreateObj, which returns a new handle.
 */
package com.evrilor.mividor.geometry;

/**
 * 为 class GeoEllipse 提供本地方法声明集合
 */
class GeoEllipseNative {

    //#region Object Disposal

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long obj);

    //#endregion

    //#region Get properties

    public static native int jni_GetType(long obj);

    public static native double jni_getRa(long obj);

    public static native double jni_getRb(long obj);

    public static native double jni_getAngle(long obj);

    /**
     * Fills the passed Dot with the center; GeoEllipse discards the long result.
     */
    public static native long jni_getCenter(long obj, Dot val);

    //#endregion

    //#region Set properties

    public static native void jni_putRa(long obj, double val);

    public static native void jni_putRb(long obj, double val);

    public static native void jni_putAngle(long obj, double val);

    public static native void jni_putCenter(long obj, Dot val);

    //#endregion

    public static native long jni_Set(long obj, Dot pt, double dRa, double dRb, double dTita);

}
