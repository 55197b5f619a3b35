/*
 * Declares the static JNI entry points behind MultiClassThemeInfo. Each call except jni_CreateObj
 * takes the native object's handle as its first argument, and object-valued results and arguments
 * such as items and geometry info travel as long handles, with 0 meaning no object, as the
 * wrapper's null checks expect.
 */
package com.evrilor.mividor.map;

public class MultiClassThemeInfoNative {

    public static native  long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long jni_GetCount(long handle);

    /**
     * Returns one handle per item, which the wrapper turns into ClassItemValue objects in the same
     * order.
     */
    public static native long[] jni_GetValues(long handle);

    public static native String jni_GetCaption(long handle);

    public static native void jni_SetCaption(long handle, String newVal);

    public static native boolean jni_GetVisible(long handle);

    public static native void jni_SetVisible(long handle, boolean newVal);

    public static native double jni_GetMinScale(long handle);

    public static native void jni_SetMinScale(long handle, double newVal);

    public static native double jni_GetMaxScale(long handle);

    public static native void jni_SetMaxScale(long handle, double newVal);

    public static native boolean jni_Copy(long handle,long itemHandle);

    public static native boolean jni_SetValue(long handle, long index, long valueHandle);

    public static native long jni_GetValue(long handle, long index);

    public static native long jni_GetGeoInfo(long handle,int type);

    public static native boolean jni_SetGeoInfo(long handle,long infoHandle,int type);
}
