/*
 * Declares the static native entry points DocumentItem uses. Each takes the item's handle first,
 * and for the handle-returning ones the callers treat a returned 0 as no object and give back
 * null.
 */
package com.evrilor.mividor.map;

public class DocumentItemNative {
    public static native long jni_GetParent(long handle);

    public static native void jni_SetParent(long handle, long parentHandle);

    public static native long jni_GetPropertySet(long handle);

    public static native int jni_GetDocItemType(long handle);

    public static native boolean jni_SetProperty(long handle, String name, Object val);

    public static native Object jni_GetProperty(long handle, String name);

    public static native boolean jni_DelProperty(long handle, String name);

    public static native boolean jni_Clear(long handle);


}
