/*
 * Declares the static native entry points that RegionPlaceInfo calls: one create, one delete, and
 * a read and a write for each property. Every method except jni_CreateObj takes the object's
 * handle as its first argument, and enums pass as int codes.
 */
package com.evrilor.mividor.map;

public class RegionPlaceInfoNative {
    public static native long jni_CreateObj();
    public static native void jni_DeleteObj(long handle);
    public static native int jni_GetType(long handle);
    public static native void jni_SetType(long handle, int type);
    public static native boolean jni_GetTryLabelOutside(long handle);
    public static native void jni_SetTryLabelOutside(long handle, boolean newVal);
    public static native boolean jni_GetLimitLabelSmallRegion(long handle);
    public static native void jni_SetLimitLabelSmallRegion(long handle, boolean newVal);
    public static native double jni_GetSmallRegionMaxArea(long handle);
    public static native void jni_SetSmallRegionMaxArea(long handle, double newVal);
    public static native boolean jni_GetDisplayLeaderLine(long handle);
    public static native void jni_SetDisplayLeaderLine(long handle, boolean newVal);
    /**
     * Returns a handle, not an object; RegionPlaceInfo treats zero as the absence of a leader line
     * style.
     */
    public static native long jni_GetLeaderLinInfo(long handle);
    public static native void jni_SetLeaderLinInfo(long handle, long leaderLinInfoHandle);
    public static native int jni_GetDuplicateType(long handle);
    public static native void jni_DuplicateType(long handle, int duplicateType);
}
