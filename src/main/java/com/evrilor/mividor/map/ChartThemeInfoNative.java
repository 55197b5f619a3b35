/*
 * JNI declarations behind ChartThemeInfo; every call except jni_CreateObj takes the entry's native
 * handle.
 */
package com.evrilor.mividor.map;

public class ChartThemeInfoNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native String jni_GetExpression(long handle);

    public static native void jni_SetExpression(long handle, String newVal);

}
