/*
 * JNI declarations behind ChartTheme. Each list call takes the theme handle first and refers to
 * entries by handle, to ChartType by its int code and to indices as longs. Calling any method
 * before its native implementation is loaded throws UnsatisfiedLinkError.
 */
package com.evrilor.mividor.map;

public class ChartThemeNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native int jni_GetChartType(long handle);

    public static native void jni_SetChartType(long handle, int newVal);

    public static native long jni_GetCount(long handle);

    public static native long jni_GetRepresentInfo(long handle);

    public static native void jni_SetRepresentInfo(long handle, long newVal);

    public static native long jni_Append(long handle, long item);

    public static native boolean jni_Insert(long handle, long index, long item);

    public static native boolean jni_Remove(long handle, long index);

    public static native long jni_IndexOf(long handle, String exp);

    public static native boolean jni_Clear(long handle);

    public static native boolean jni_Exchange(long handle, long index1, long index2);

    public static native long jni_GetItem(long handle, long index);
}
