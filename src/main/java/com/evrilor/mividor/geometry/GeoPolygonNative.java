package com.evrilor.mividor.geometry;

/**
 * 图形-面的本地方法扩展
 */
class GeoPolygonNative
{
    /**
     * 创建原生对象C++，并返回对应原生对象C++的地址
     * @return 原生对象C++的地址
     */
    public static native long jni_CreateObj();

    /**
     * 删除原生对象
     * @param handle 图形-面指针
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 返回几何信息类型(参见enum GeometryType)
     * @param handle 图形-面指针
     */
    public static native int jni_GetType(long handle);

    /**
     * 返回几何信息维数类型(参见enum GeometryDimension)
     * @param handle 图形-面指针
     */
    public static native int jni_GetDimension(long handle);

    /**
     * 空间坐标系转换
     * @param handle 图形-面指针
     * @param ptOrigSRef 原始坐标系统指针
     * @param ptDestSRef 目标坐标系统指针
     * @return 转换完成后的几何对象指针
     */
    public static native long jni_TransSRS(long handle, long ptOrigSRef, long ptDestSRef);

    /**
     * 镜面反射
     * @param handle 图形-面指针
     * @param ptLine 折线对象
     * @return 镜面反射后的几何对象
     */
    public static native long jni_Mirror(long handle, long ptLine);

    /**
     * 平移图形
     * @param handle 图形-面指针
     * @param dblHoriOffset 水平偏差量
     * @param dblVertOffset 垂直偏差量
     * @return 平移后的几何对象指针
     */
    public static native long jni_Offset(long handle, double dblHoriOffset, double dblVertOffset);

    /**
     * 缩放图形
     * @param handle 图形-面指针
     * @param ptRect 最小边界矩形W=Xmax-Xmin，H=Ymax-Ymin
     * @return 缩放后的几何对象指针
     */
    public static native long jni_Resize(long handle, final Rect ptRect);

    /**
     * 旋转图形
     * @param handle 图形-面指针
     * @param ptOriginDot 原点
     * @param dblAngle 旋转角度(90°以逆时针旋转)
     * @return 旋转后的几何对象指针
     */
    public static native long jni_Rotate(long handle, final Dot ptOriginDot, double dblAngle);

    /**
     * 求几何体之间的距离
     * @param handle 图形面指针
     * @param distanceType 距离类型
     * @param pGeometry 几何体
     */
    public static native double jni_Distance(long handle, int distanceType, long pGeometry);

    /**
     * 删除点线
     * @param handle 图形-面指针
     * @param index 点在图中的索引号
     * @return 删除后剩余的点线个数
     */
    public static native long jni_Del(long handle, long index);

    /**
     * 获取对象点线（环线）个数
     * @param handle 图形-面指针
     * @return 点线（环线）个数
     */
    public static native long jni_GetCircleNum(long handle);

    /**
     * 增加一圈点线
     * @param handle 图形-面指针
     * @param ptLines 点线
     */
    public static native long jni_Append(long handle, long ptLines);

    /**
     * 获取对象中的点线
     * @param handle 图形-面指针
     * @param index 点线（环线）的索引号
     * @return 返回获取的点线
     */
    public static native long jni_Get(long handle, long index);

    /**
     * 设置对象的点
     * @param handle 图形-面指针
     * @param pDots 点列族对象
     * @param iNumList 记录各环线上点的个数集合对象
     * @return 环线的总个数
     */
    public static native long jni_SetDots(long handle, long pDots, long iNumList);

    /**
     * 获取对象中的点
     * @param handle 图形-面指针
     * @param index 目标索引
     * @return 点列族对象指针
     */
    public static native long jni_GetDots(long handle, long index);

    /**
     * 三维面积计算,要素必须为平曲面
     * @param handle 图形-面指针
     * @param sRef 空间坐标系统，可为0
     */
    public static native double jni_CalArea(long handle, long sRef);

    /**
     * 三维周长计算,要素必须为平曲面
     * @param handle 图形-面指针
     * @param sRef 空间坐标系统，可为0
     */
    public static native double jni_CalPerimeter(long handle, long sRef);

    /**
     * 求最大内接圆圆心和半径
     * @param handle 图形-面指针
     * @param label 最大内接圆圆心
     */
    public static native short jni_CalLabel(long handle, Dot label);

}
