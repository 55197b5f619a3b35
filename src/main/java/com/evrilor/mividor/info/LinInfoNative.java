/*
 * Declares the JNI entry points behind LinInfo: static native functions that each take the long
 * handle of a native line-style record, plus creation, deletion, cloning and byte serialization.
 */
package com.evrilor.mividor.info;

/**
 * Package-private, so only classes in this package, such as LinInfo, can call these functions;
 * LinInfo checks that the handle is nonzero before most of them.
 */
class LinInfoNative {
    /**
     * jni_CreateObj returns the new record's handle, which LinInfo stores; in LinInfo,
     * jni_DeleteObj is followed by zeroing that handle.
     */
    public native static long jni_CreateObj();
    public native static void jni_CopyHandle(long handle, long srcHandle);
    public native static void jni_DeleteObj(long handle);

    /**
     * Getters and setters come in pairs per field, with Java types matching LinInfo's accessors:
     * short for flags, library number and overlay style, int for linStyID and colours, double for
     * widths and scales.
     */
    public native static short jni_GetLibID(long handle);
    public native static void jni_SetLibID(long handle, short newVal);
    public native static short jni_GetOvprnt(long handle);
    public native static void jni_SetOvprnt(long handle, short newVal);
    public native static int jni_GetLinStyID(long handle);
    public native static void jni_SetLinStyID(long handle, int newVal);
    public native static double jni_GetOutPenW1(long handle);
    public native static void jni_SetOutPenW1(long handle, double newVal);
    public native static double jni_GetOutPenW2(long handle);
    public native static void jni_SetOutPenW2(long handle, double newVal);
    public native static double jni_GetOutPenW3(long handle);
    public native static void jni_SetOutPenW3(long handle, double newVal);
    public native static int jni_GetOutClr1(long handle);
    public native static void jni_SetOutClr1(long handle, int newVal);
    public native static int jni_GetOutClr2(long handle);
    public native static void jni_SetOutClr2(long handle, int newVal);
    public native static int jni_GetOutClr3(long handle);
    public native static void jni_SetOutClr3(long handle, int newVal);
    public native static short jni_GetHeadType(long handle);
    public native static void jni_SetHeadType(long handle, short newVal);
    public native static short jni_GetJoinType(long handle);
    public native static void jni_SetJoinType(long handle, short newVal);
    public native static short jni_GetAdjustFlg(long handle);
    public native static void jni_SetAdjustFlg(long handle, short newVal);
    public native static short jni_GetMakeMethod(long handle);
    public native static void jni_SetMakeMethod(long handle, short newVal);
    public native static double jni_GetXScale(long handle);
    public native static void jni_SetXScale(long handle, double newVal);
    public native static double jni_GetYScale(long handle);
    public native static void jni_SetYScale(long handle, double newVal);

    /**
     * jni_CloneHandle returns a handle that LinInfo turns into null when it is 0; jni_Load reports
     * success as a boolean, and jni_Save returns the serialized bytes.
     */
    public native static long jni_CloneHandle(long handle);
    public native static boolean jni_Load(long handle, byte[] data);
    public native static byte[] jni_Save(long handle);
}
