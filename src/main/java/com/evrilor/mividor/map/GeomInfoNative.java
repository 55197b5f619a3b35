package com.evrilor.mividor.map;

/**
 * 图形信息类
 * <p>Title: GeomInfoNative.java </p>
 * <p>Description: 实现 GeomInfo 类的全部功能 </p>
 */
class GeomInfoNative {
    /**
     * 创建对象
     */
    public static native long jni_CreateObj();

    /**
     * 释放对象
     *
     * @param lGeomInfo 图形信息
     */
    public static native void jni_DeleteObj(long lGeomInfo);

    /**
     * 设置为点图元信息
     *
     * @param lGeomInfo 图形信息
     * @param lPntInfo  点要素信息
     */
    public static native void jni_SetPntInfo(long lGeomInfo, long lPntInfo);

    /**
     * 获取为点图元信息
     *
     * @param lGeomInfo 图形信息
     */
    public static native long jni_GetPntInfo(long lGeomInfo);

    /**
     * 设置为线图元信息
     *
     * @param lGeomInfo 图形信息
     * @param lLinInfo  线要素信息
     */
    public static native void jni_SetLinInfo(long lGeomInfo, long lLinInfo);


    /**
     * 获取为线图元信息
     *
     * @param lGeomInfo 图形信息
     */
    public static native long jni_GetLinInfo(long lGeomInfo);

    /**
     * 设置为区图元信息
     *
     * @param lGeomInfo 图形信息
     * @param lRegInfo  区要素信息
     */
    public static native void jni_SetRegInfo(long lGeomInfo, long lRegInfo);

    /**
     * 获取为区图元信息
     *
     * @param lGeomInfo 图形信息
     */
    public static native long jni_GetRegInfo(long lGeomInfo);

    /**
     * 设置为注记图元信息
     *
     * @param lGeomInfo 图形信息
     * @param lAnnInfo  注记图元信息
     */
    public static native void jni_SetAnnInfo(long lGeomInfo, long lAnnInfo);

    /**
     * 获取为注记图元信息
     *
     * @param lGeomInfo 图形信息
     */
    public static native long jni_GetAnnInfo(long lGeomInfo);


}
