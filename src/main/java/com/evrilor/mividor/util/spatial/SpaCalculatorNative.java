package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;

/**
 * 空间计算类JNI接口
 */
public class SpaCalculatorNative {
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
     * 计算xy0点与xy1点之间连线与X轴的夹角
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static native double jni_AnglePI(Dot xy0,
                                            Dot xy1);

    /**
     * 计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static native double jni_AnglePI(double x0,
                                            double y0,
                                            double x1,
                                            double y1);

    /**
     * 计算xy0点与xy1点之间连线与X轴的夹角
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static native double jni_Angle2PI(Dot xy0,
                                             Dot xy1);

    /**
     * 计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static native double jni_Angle2PI(double x0,
                                             double y0,
                                             double x1,
                                             double y1);

    /**
     * 计算xy0与xy1点之间的距离
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static native double jni_Distance(Dot xy0,
                                             Dot xy1);

    /**
     * 计算(x0,y0)点与(x1,y1)点之间的距离
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static native double jni_Distance(double x0,
                                             double y0,
                                             double x1,
                                             double y1);
}
