/*
 * Declares the static JNI entry points that VectorLabel calls: one getter and one setter per label
 * property, plus XML export and import. Each takes the native label handle first. Object-valued
 * properties travel as long handles, the geometry type as an int and offsets as shorts. The class
 * holds no state and loads no library itself.
 */
package com.evrilor.mividor.map;

/**
 * 矢量标注类的本地接口
 *
 */
public class VectorLabelNative {
    // region Property

    public static native double jni_GetMinScale(long nativeObj);

    public static native void jni_SetMinScale(long nativeObj, double newVal);

    public static native double jni_GetMaxScale(long nativeObj);

    public static native void jni_SetMaxScale(long nativeObj, double newVal);

    public static native int jni_GetLabelGeomType(long nativeObj);

    public static native void jni_SetLabelGeomType(long nativeObj, int newVal);

    /**
     * A 0 result means no point place info; VectorLabel turns that into null.
     */
    public static native long jni_GetPntPlaceInfo(long nativeObj);

    public static native void jni_SetPntPlaceInfo(long nativeObj, long newVal);

    public static native long jni_GetLinPlaceInfo(long nativeObj);

    public static native void jni_SetLinPlaceInfo(long nativeObj, long newVal);

    public static native long jni_GetRegPlaceInfo(long nativeObj);

    public static native void jni_SetRegPlaceInfo(long nativeObj, long newVal);

    /**
     * Offsets cross as 16-bit shorts in both directions.
     */
    public static native short jni_GetXOffset(long nativeObj);

    public static native void jni_SetXOffset(long nativeObj, short newVal);

    public static native short jni_GetYOffset(long nativeObj);

    public static native void jni_SetYOffset(long nativeObj, short newVal);

    public static native boolean jni_GetLabelClientOutSide(long nativeObj);

    public static native void jni_SetLabelClientOutSide(long nativeObj, boolean newVal);

    public static native boolean jni_GetDisplayLeaderLine(long nativeObj);

    public static native void jni_SetDisplayLeaderLine(long nativeObj, boolean newVal);

    /**
     * VectorLabel wraps whatever handle comes back here without a 0 check.
     */
    public static native long jni_GetLeaderLinInfo(long nativeObj);

    public static native void jni_SetLeaderLinInfo(long nativeObj, long newVal);

    // endregion

    public static native String jni_ToXML(long nativeObj);


    /**
     * Its boolean result is what VectorLabel.fromXML returns to its caller.
     */
    public static native boolean jni_FromXML(long nativeObj, String strXML);
}
