/*
 * Static JNI entry points for blank cells. Each takes the cell's native handle except
 * jni_CreateObj, and calling one before its native implementation is loaded throws
 * UnsatisfiedLinkError.
 */
package com.evrilor.mividor.map;

public class BlankCellNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native int jni_GetType(long handle);

    public static native long jni_GetHeight(long handle);

    public static native void jni_SetHeight(long handle, long hei);

    public static native long jni_GetWidth(long handle);

    public static native void jni_SetWidth(long handle, long wid);

    public static native boolean jni_FromXML(long handle, String strXml);

    public static native String jni_ToXML(long handle);
}
