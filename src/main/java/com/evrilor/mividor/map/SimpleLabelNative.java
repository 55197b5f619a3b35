/*
 * Declares the native entry points behind SimpleLabel; each one takes or returns raw long handles,
 * and the Java side does no checking here.
 */
package com.evrilor.mividor.map;

public class SimpleLabelNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long jni_GetInfo(long handle);

    public static native void jni_SetInfo(long handle, long handleInfo);
}
