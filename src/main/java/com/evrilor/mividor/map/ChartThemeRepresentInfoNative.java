/*
 * JNI declarations behind ChartThemeRepresentInfo: one get and one set per property, plus create
 * and delete. Each call except jni_CreateObj takes the settings object's handle first. Enums
 * travel as ints, the label TextFormat as a handle, and colours, digit counts and flags as longs.
 * Without explicit registration the JVM links native methods by class and method name, so renaming
 * these methods or the class breaks linking, and that surfaces as UnsatisfiedLinkError on the
 * first call.
 */
package com.evrilor.mividor.map;

public class ChartThemeRepresentInfoNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native boolean jni_GetIsDrawLabel(long handle);

    public static native void jni_SetIsDrawLabel(long handle, boolean newVal);

    public static native int jni_GetFormatLabel(long handle);

    public static native void jni_SetFormatLabel(long handle, int newVal);

    public static native long jni_GetDigitLabel(long handle);

    public static native void jni_SetDigitLabel(long handle, long newVal);

    public static native long jni_GetAnnInfoLabel(long handle);

    public static native void jni_SetAnnInfoLabel(long handle, long newVal);

    public static native long jni_GetLineColor(long handle);

    public static native void jni_SetLineColor(long handle, long newVal);

    public static native double jni_GetMaxLength(long handle);

    public static native void jni_SetMaxLength(long handle, double newVal);

    public static native double jni_GetMinRadius(long handle);

    public static native void jni_SetMinRadius(long handle, double newVal);

    public static native double jni_GetWidth(long handle);

    public static native void jni_SetWidth(long handle, double newVal);

    public static native double jni_GetPlotRadius(long handle);

    public static native void jni_SetPlotRadius(long handle, double newVal);

    public static native double jni_GetThickPersent(long handle);

    public static native void jni_SetThickPersent(long handle, double newVal);

    public static native double jni_GetPieTiltedAngle(long handle);

    public static native void jni_SetPieTiltedAngle(long handle, double newVal);

    public static native long jni_GetPieSizeFixFlag(long handle);

    public static native void jni_SetPieSizeFixFlag(long handle, long newVal);
}
