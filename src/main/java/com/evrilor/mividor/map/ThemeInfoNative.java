/*
 * Declares the native calls behind ThemeInfo, with one getter and one setter for each property and
 * lifetime calls that create or free the object.
 */
package com.evrilor.mividor.map;

public class ThemeInfoNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long hObj);

    public static native String jni_GetCaption(long nativeHandle);

    public static native void jni_SetCaption(long nativeHandle, String pszVal);

    public static native boolean jni_GetIsVisible(long nativeHandle);

    public static native void jni_SetIsVisible(long nativeHandle, boolean bVal);

    public static native double jni_GetMinScale(long nativeHandle);

    public static native void jni_SetMinScale(long nativeHandle, double dVal);

    public static native double jni_GetMaxScale(long nativeHandle);

    public static native void jni_SetMaxScale(long nativeHandle, double dVal);

    /**
     * Returns a raw geometry handle, and ThemeInfo.getGeoInfo treats zero as no geometry info.
     */
    public static native long jni_GetGeoInfo(long nativeHandle);

    public static native void jni_SetGeoInfo(long nativeHandle, long hGeoInfo);
}
