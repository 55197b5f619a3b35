/*
 * Declares the static JNI entry points that CNodeDispInfo calls, one per operation. Each takes the
 * native object's handle as its first argument, except jni_CreateObj, which returns a new handle.
 * Setters pair with getters of the same Java type, and the point-info and layer methods exchange
 * handles as long values rather than Java objects. No native library is loaded in this class, so
 * these methods only link once other code has loaded it.
 */
package com.evrilor.mividor.struct;

public class CNodeDispInfoNative {

    //
    //  Methods
    //

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native long jni_GetSFClsID(long handle);

    public static native void jni_SetSFClsID(long handle, long newVal);

    public static native long jni_GetDspState(long handle);

    public static native void jni_SetDspState(long handle, long newVal);

    public static native char jni_GetIsDspNodeID(long handle);

    public static native void jni_SetIsDspNodeID(long handle, char newVal);

    public static native char jni_GetIsDspPipeInWell(long handle);

    public static native void jni_SetIsDspPipeInWell(long handle, char newVal);

    public static native double jni_GetDspPercent(long handle);

    public static native void jni_SetDspPercent(long handle, double newVal);

    public static native boolean jni_GetBLayer(long handle);

    public static native void jni_SetBLayer(long handle, boolean newVal);

    public static native short jni_GetLayerNum(long handle);

    public static native void jni_SetLayerNum(long handle, short newVal);

    /**
     * Returns a raw handle, which CNodeDispInfo.getPntInf turns into null when zero and wraps
     * otherwise.
     */
    public static native long jni_GetPntInf(long handle);

    public static native void jni_SetPntInf(long handle, long newValHandle);

    public static native char jni_GetIsUsePntInf(long handle);

    public static native void jni_SetIsUsePntInf(long handle, char newVal);

    public static native char jni_GetIsOrigalDsp(long handle);

    public static native void jni_SetIsOrigalDsp(long handle, char newVal);

    public static native char jni_GetIsFixSize(long handle);

    public static native void jni_SetIsFixSize(long handle, char newVal);

    public static native char jni_GetIsFixPen(long handle);

    public static native long jni_GetLayer(long handle, int index);

    public static native void jni_SetLayer(long handle, int index, long newValHandle);

}
