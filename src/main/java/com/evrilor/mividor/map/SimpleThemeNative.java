/*
 * Declares the native entry points behind SimpleTheme, with theme and info objects both passed as
 * raw long handles.
 */
package com.evrilor.mividor.map;

public class SimpleThemeNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long jni_GetThemeInfo(long handle);

    public static native void jni_SetThemeInfo(long handle, long handleInfo);
}
