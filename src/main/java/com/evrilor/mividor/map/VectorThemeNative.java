/*
 * Declares the static native entry points that VectorTheme calls, each taking the theme handle as
 * hObj. They are implemented in a native library, so a call made before that library is loaded
 * fails with UnsatisfiedLinkError.
 */
package com.evrilor.mividor.map;

/**
 *  矢量专题图
 */
public class VectorThemeNative {

    // **********************************************************************
    /*矢量专题图继承字段*/
    public static native int jni_GetType(long hObj);
    public static native boolean jni_GetVisible(long hObj);
    public static native long jni_SetVisible(long hObj, boolean newVal);
    public static native String jni_GetName(long hObj);
    public static native long jni_SetName(long hObj, String newVal);
    public static native boolean jni_GetIsBaseTheme(long hObj);

    //////////////////////////////////////////////////////////////////////
    /*矢量专题图继承函数*/
    public static native String jni_ToXML(long hObj, boolean onlyStyle);
    public static native boolean jni_FromXML(long hObj, String strXML, boolean onlyStyle);
    /**
     * Returns the raw int code that VectorTheme converts to DataReadMode.
     */
    public static native int jni_GetDataReadMode(long hObj);
    public static native long jni_GetSetCursorType(long hObj);
}
