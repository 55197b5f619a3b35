/*
 * Native entry points for GeoRect, package-private so that only this package calls them. The two
 * corner getters take a Dot to write into and return a long that GeoRect discards. The other
 * methods take or return plain values.
 */
package com.evrilor.mividor.geometry;

class GeoRectNative {

    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hRect);

    public native static int jni_GetType(long hRect);

    public native static double jni_getAngle(long hRect);

    public native static void jni_putAngle(long hRect, double newVal);

    public native static long jni_getLbDot(long hRect, Dot outVal);

    public native static void jni_putLbDot(long hRect, Dot newVal);

    public native static long jni_getRtDot(long hRect, Dot outVal);

    public native static void jni_putRtDot(long hRect, Dot newVal);

    public native static long jni_Set(long hRect, Dot ptLBDot, Dot ptRTDot, double dAngle);
}
