package com.evrilor.mividor.geometry;

/**
 * 注释几何体对象的本地方法
 *
 */
class GeoAnnoNative {

    /**
     * 使几何体置空
     */
    public static native long jni_Empty(long handle);

    /**
     * 计算几何体的外包矩形
     */
    public static native void jni_CalRect(long handle, Rect rect);

    /**
     * 判断几何体最小外包矩形是否在指定矩形内部.
     */
    public static native long jni_IsInRect(long handle, Rect rect);

    /**
     * 判断几何体最小外包矩形是否与指定矩形相交
     */
    public static native long jni_IsInterRect(long handle, Rect rect);

    /**
     * 获取几何体的维数
     */
    public static native int jni_GetDimension(long handle);

    /**
     * 克隆当前注释类型
     */
    public static native long jni_Clone(long handle, long dest);

    /**
     * 保存注释对象
     */
    public static native long jni_Save(long handle, byte[] buffer, long length);

    /**
     * 加载注释对象
     */
    public static native long jni_Load(long handle, byte[] buffer, long length);

    /**
     * 获取注释的锚点
     */
    public static native void jni_getAnchorDot(long handle, Dot dot);

    /**
     * 设置注释的锚点
     */
    public static native void jni_putAnchorDot(long handle, Dot dot);

    /**
     * 获取注释几何体的长度
     */
    public static native long jni_Length(long handle);

    /**
     * 转化空间坐标系统
     */
    public static native long jni_TransSRS(long handle, long ptOrigSRef, long ptDestSRef);

} // End of the GeoAnnoNative class.
