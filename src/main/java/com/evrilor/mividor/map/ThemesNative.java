/*
 * Declares the native calls behind Themes: the collection and its member themes move as raw long
 * handles, lookups return long handles, and changes to the collection return a boolean.
 */
package com.evrilor.mividor.map;

public class ThemesNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long jni_GetCount(long handle);

    public static native long jni_GetVisibleBaseTheme(long handle);

    public static native long jni_GetVisibleSurfaceTheme(long handle);

    public static native boolean jni_Append(long handle, long theme);

    public static native boolean jni_Remove(long handle, long lngIndex);

    public static native boolean jni_Clear(long handle);

    public static native long jni_GetTheme(long handle, long lngIndex);

    /**
     * This overload adds a string argument ahead of the index used by the two-argument form.
     */
    public static native long jni_GetTheme(long handle, String aliasFullName, long lngIndex);
}
