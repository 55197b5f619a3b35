/*
 * Static native bindings for DotDensityTheme. jni_CreateObj returns a new handle, every other
 * method takes that handle first, and jni_GetInfo and jni_SetInfo move point info as a handle.
 */
package com.evrilor.mividor.map;

public class DotDensityThemeNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native String jni_GetExpression(long handle);

    public static native void jni_SetExpression(long handle, String newVal);

    public static native double jni_GetValue(long handle);

    public static native void jni_SetValue(long handle, double newVal);

    public static native long jni_GetInfo(long handle);

    public static native void jni_SetInfo(long handle, long infoHandle);
}
