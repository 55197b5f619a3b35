/*
 * Native entry points for GeoRect1, visible only within this package. Every call except
 * jni_CreateObj takes the rectangle handle first. The double getters return their value directly,
 * while jni_getLbDot writes into the supplied Dot and returns a long that GeoRect1 ignores.
 */
package com.evrilor.mividor.geometry;

class GeoRect1Native {

    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hRect1);

    public native static int jni_GetType(long hRect1);

    public native static double jni_getAngle(long hRect1);

    public native static void jni_putAngle(long hRect1, double newVal);

    public native static double jni_getLength(long hRect1);

    public native static void jni_putLength(long hRect1, double newVal);

    public native static double jni_getWidth(long hRect1);

    public native static void jni_putWidth(long hRect1, double newVal);

    public native static long jni_getLbDot(long hRect1, Dot outVal);

    public native static void jni_putLbDot(long hRect1, Dot newVal);

    public native static long jni_Set(long hRect1, Dot ptLBDot, double dLength, double dWidth, double dAngle);
}
