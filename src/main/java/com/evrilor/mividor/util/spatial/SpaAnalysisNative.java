/*
 * Declares the native side of SpaAnalysis: object creation and deletion, the containment and
 * intersection tests, and buffering. Lines, polygons and general geometries cross as handles,
 * while Dot and Rect cross as Java objects.
 */
package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;

/**
 * 空间关系判定类JNI接口
 */
public class SpaAnalysisNative {
    /**
     * 创建实体
     *
     * @return 指向实体的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 删除实体
     *
     * @param handle 指向实体的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 判断点是否在矩形范围内
     *
     * @param pnt 指定点
     * @param rc  指定矩形
     */
    public static native short jni_IsDotInRect(Dot pnt, Rect rc);

    /**
     * Each test returns a short that SpaAnalysis hands back unchanged: 1, 0 or -1.
     */
    public static native short jni_IsDotInLin(Dot pnt, long linHandle);

    public static native short jni_IsDotInReg(Dot pnt, long regHandle, short flg, double esp);

    public static native short jni_IsRectInReg(Rect rc, long regHandle, double esp);

    public static native short jni_IsLinInReg(long linHandle, long regHandle, double esp);

    public static native short jni_IsRegInReg(long reg0Handle, long reg1Handle, double esp);

    public static native short jni_IsRectInterLin(Rect rc, long linHandle);

    public static native short jni_IsLinInterReg(long linHandle, long regHandle);

    public static native short jni_IsRegInterReg(long reg0Handle, long reg1Handle);

    public static native short jni_IsIntersects(long geo0Handle, long geo1Handle);

    /**
     * Writes the buffer polygons into the object behind resultPolygonHandle; SpaAnalysis.buffer
     * treats a result of 0 or below as failure and returns null.
     */
    public static native long jni_Buffer(long geoHandle, long resultPolygonHandle, double width, short endCapStyle);
}
