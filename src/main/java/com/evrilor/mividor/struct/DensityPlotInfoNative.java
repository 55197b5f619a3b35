/*
 * Declares the static JNI methods behind DensityPlotInfo. jni_CreateObj returns a new handle and
 * jni_DeleteObj frees one. Each remaining pair reads or writes one field through the handle, using
 * the same Java type in both directions.
 */
package com.evrilor.mividor.struct;

public class DensityPlotInfoNative {

    //
    //  Methods
    //
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native short jni_GetLibID(long handle);

    public static native void jni_SetLibID(long handle , short libID);

    public static native short jni_GetNum(long handle);

    public static native void jni_SetNum(long handle , short num);

    /**
     * Symbol ID and color use long here, matching the types of DensityPlotInfo's getters and
     * setters.
     */
    public static native long jni_GetSymID(long handle);
    public static native void jni_SetSymID(long handle , long symID);

    public static native float jni_GetHeight(long handle);
    public static native void jni_SetHeight(long handle , float Height);

    public static native float jni_GetWidth(long handle);
    public static native void jni_SetWidth(long handle , float Width);

    public static native long jni_GetSymClr(long handle);
    public static native void jni_SetSymClr(long handle , long Clr);

    public static native float jni_GetPenWid(long handle);
    public static native void jni_SetPenWid(long handle , float PenWid);

}
