/*
 * Static native bindings for FourColorTheme; every method but jni_CreateObj takes the theme handle
 * first.
 */
package com.evrilor.mividor.map;

public class FourColorThemeNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long[] jni_GetClrInfo(long handle);

    public static native void jni_SetClrInfo(long handle, long[] clrInfo);
}
