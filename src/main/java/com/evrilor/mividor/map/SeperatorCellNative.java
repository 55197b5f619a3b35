/*
 * Declares static native calls keyed by a separator cell handle: int-coded type and orientation, a
 * double line width, a long line colour, and XML conversion. jni_CreateObj is the only one that
 * takes no handle and returns one; jni_DeleteObj takes one back.
 */
package com.evrilor.mividor.map;

public class SeperatorCellNative {
    public SeperatorCellNative(){}
    public static native long jni_GetLineClr(long javaHandle);

    public static native int jni_GetOrientation(long javaHandle);

    public static native double jni_GetLineWidth(long javaHandle);

    public static native int  jni_GetType(long javaHandle );

     // ----------------------------------------------------------属性Native方法---------------------------

    public static native void jni_SetLineClr(long javaHandle, long lineclr);

    public static native void jni_SetOrientation(long javaHandle, int orientation);

    public static native void jni_SetLineWidth(long javaHandle,double linewidth);

    // ----------------------------------------------------------方法Native方法---------------------------

     public static native boolean jni_FromXML(long javaHandle, String strXml);


     public static native String jni_ToXML(long javaHandle);

    public static native long jni_CreateObj();
    public static native void jni_DeleteObj(long javaHandle);

}
