/*
 * Native entry points for GeoSpline, package-private so that only this package calls them. Every
 * method except jni_CreateObj takes the spline handle first. The point getters write into the
 * supplied Dot and return a long that GeoSpline discards. jni_Set takes the points in begin, end,
 * Ctrl0, Ctrl1 order.
 */
package com.evrilor.mividor.geometry;

class GeoSplineNative {

    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hSpline);

    public native static int jni_GetType(long hSpline);

    public native static long jni_getBegin(long hSpline, Dot outVal);

    public native static void jni_putBegin(long hSpline, Dot newVal);

    public native static long jni_GetCtrl0(long hSpline, Dot outVal);

    public native static void jni_putCtrl0(long hSpline, Dot newVal);

    public native static long jni_getCtrl1(long hSpline, Dot outVal);

    public native static void jni_putCtrl1(long hSpline, Dot newVal);

    public native static long jni_getEnd(long hSpline, Dot outVal);

    public native static void jni_putEnd(long hSpline, Dot newVal);

    public native static long jni_Set(long hSpline, Dot ptBegin, Dot ptEnd, Dot ptCtrl0, Dot ptCtrl1);
}
