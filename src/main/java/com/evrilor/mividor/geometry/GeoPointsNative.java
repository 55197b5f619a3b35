package com.evrilor.mividor.geometry;

/**
 * 图形-点列族的本地方法扩展
 */
class GeoPointsNative
{
    /**
     * 创建原生对象C++，并返回对应原生对象C++的地址
     * @return 原生对象C++的地址
     */
    public static native long jni_CreateObj();

    /**
     * 删除原生对象
     * @param handle 图形-点列族指针
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 返回几何信息类型(参见enum GeometryType)
     * @param handle 图形-点列族指针
     */
    public static native int jni_GetType(long handle);

    /**
     * 返回几何信息维数类型(参见enum GeometryDimension)
     * @param handle 图形-点列族指针
     */
    public static native int jni_GetDimension(long handle);

    /**
     * 空间坐标系转换
     * @param handle 图形-点列族指针
     * @param ptOrigSRef 原始坐标系统指针
     * @param ptDestSRef 目标坐标系统指针
     * @return 转换完成后的几何对象指针
     */
    public static native long jni_TransSRS(long handle, long ptOrigSRef, long ptDestSRef);

    /**
     * 镜面反射
     * @param handle 图形-点列族指针
     * @param ptLine 折线对象
     * @return 镜面反射后的几何对象
     */
    public static native long jni_Mirror(long handle, long ptLine);

    /**
     * 平移图形
     * @param handle 图形-点列族指针
     * @param dblHoriOffset 水平偏差量
     * @param dblVertOffset 垂直偏差量
     * @return 平移后的几何对象指针
     */
    public static native long jni_Offset(long handle, double dblHoriOffset, double dblVertOffset);

    /**
     * 缩放图形
     * @param handle 图形-点列族指针
     * @param ptRect 最小边界矩形W=Xmax-Xmin，H=Ymax-Ymin
     * @return 缩放后的几何对象指针
     */
    public static native long jni_Resize(long handle, final Rect ptRect);

    /**
     * 旋转图形
     * @param handle 图形-点列族指针
     * @param ptOriginDot 原点
     * @param dblAngle 旋转角度(90°以逆时针旋转)
     * @return 旋转后的几何对象指针
     */
    public static native long jni_Rotate(long handle, final Dot ptOriginDot, double dblAngle);

    /**
     * 求几何体之间的距离
     * @param handle 图形-点列族指针
     * @param distanceType 距离类型
     * @param pGeometry 几何体
     */
    public static native double jni_Distance(long handle, int distanceType, long pGeometry);

    /**
     * 增加点
     * @param handle 图形-点列族指针
     * @param pDot 点对象
     * @return 增加点索引值
     */
    public static native long jni_Append(long handle, Dot3D pDot);

    /**
     * 删除点
     * @param handle 图形-点列族指针
     * @param index 点索引号
     * @return 被删除点的索引号
     */
    public static native long jni_Del(long handle, long index);

    /**
     * 获取对象中指定的点
     * @param handle 图形-点列族指针
     * @param index 点在图形-点列族在图中的索引号
     * @param pDot 点对象
     */
    public static native long jni_Get(long handle, long index, Dot3D pDot);

    /**
     * 获取对象的点的个数
     * @param handle 图形-点列族指针
     * @return 点个数
     */
    public static native long jni_GetDotNum(long handle);

    /**
     * 获取对象中的所有点
     * @param handle 图形-点列族指针
     * @return 点对象列表
     */
    public static native long jni_GetDots(long handle);

    /**
     * 设置对象的点
     * @param handle 图形-点列族指针
     * @param pDots 点对象列表
     * @return 插入点索引值
     */
    public static native long jni_SetDots(long handle, long pDots);

}
