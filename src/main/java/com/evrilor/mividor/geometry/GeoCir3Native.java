package com.evrilor.mividor.geometry;

/**
 * 为 class GeoCir3 提供本地方法声明集合
 */
class GeoCir3Native {

    //#region Object Disposal

    public static native long jni_CreateObj();

    /**
     * Called only with a nonzero handle; GeoCir3 clears its handle right after.
     */
    public static native void jni_DeleteObj(long obj);

    //#endregion

    //#region Get properties

    public static native int jni_GetType(long obj);

    /**
     * Writes the point into val; GeoCir3 does not use the returned long.
     */
    public static native long jni_getDot0(long obj, Dot val);

    public static native long jni_getDot1(long obj, Dot val);

    public static native long jni_getDot2(long obj, Dot val);

    //#endregion

    //#region Set properties

    public static native void jni_putDot0(long obj, Dot val);

    public static native void jni_putDot1(long obj, Dot val);

    public static native void jni_putDot2(long obj, Dot val);

    //#endregion

    public static native long jni_Set(long obj, Dot pt1, Dot pt2, Dot pt3);

}
