/*
 * Declares the static JNI entry points behind GeoLines. Every one except jni_CreateObj takes the
 * collection handle first. Other geometries, spatial references, Dots and IntList arrive as long
 * handles, while Dot and Rect arguments arrive as Java objects.
 */
package com.evrilor.mividor.geometry;

/**
 * 为 class GeoLines 提供本地方法声明集合
 */
class GeoLinesNative {

    //#region Object Disposal

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long obj);

    //#endregion

    //#region Get properties

    public static native int jni_GetType(long obj);

    public static native int jni_GetDimension(long obj);

    //#endregion

    //#region 空间几何对象操作函数

    public static native long jni_TransSRS(long obj, long ptOrigSRef, long ptDestSRef);

    /**
     * emType is the int value of a DistanceType, and ptDestGeom is the other geometry's handle.
     */
    public static native double jni_Distance(long obj, int emType, long ptDestGeom);

    public static native long jni_Mirror(long obj, long mirrorLine);

    public static native long jni_Offset(long obj, double offx, double offy);

    public static native long jni_Rotate(long obj, Dot cp, double angle);

    public static native long jni_Resize(long obj, Rect tarBound);

    //#endregion

    public static native long jni_Del(long obj, long index);

    public static native long jni_GetNum(long obj);

    public static native long jni_Append(long obj, long pLine);

    public static native long jni_Update(long obj, long index, long pAdLin);

    /**
     * Returns a type code that GeoLines maps to GeometryType before it builds a line wrapper.
     */
    public static native int jni_GetLineType(long obj, long index);

    public static native long jni_GetLine(long obj, long index);

    public static native long jni_SetDots(long obj, long pdotsBuf, long iNumList);

    public static native double jni_CalLength(long obj, long ptSRef);

}
