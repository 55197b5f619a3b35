package com.evrilor.mividor.geometry;

/**
 * 为 class GeoCir 提供本地方法声明集合
 */
class GeoCirNative {

    //#region Object Disposal

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long obj);

    //#endregion

    //#region Get properties

    public static native int jni_GetType(long obj);

    /**
     * Returns the radius directly as a double, with no status code.
     */
    public static native double jni_getRadius(long obj);

    /**
     * Fills val in place; GeoCir ignores the long return.
     */
    public static native long jni_getCenter(long obj, Dot val);

    //#endregion

    //#region Set properties

    public static native void jni_putRadius(long obj, double val);

    public static native void jni_putCenter(long obj, Dot val);

    //#endregion

    public static native long jni_Set(long obj, Dot center, double rad);

}
