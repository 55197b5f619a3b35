package com.evrilor.mividor.util.spatial;

/**
 * 椭球变换参数实体类
 */
public class EllipTrans {
    /**
     * 转换名
     */
    public String transName;
    /**
     * 输入椭球ID
     */
    public short in_ellipID;
    /**
     * 输出椭球ID
     */
    public short out_ellipID;
    /**
     * 沿X轴平移
     */
    public double dx;
    /**
     * 沿Y轴平移
     */
    public double dy;
    /**
     * 沿Z轴平移
     */
    public double dz;
    /**
     * 沿X轴旋转
     */
    public double wx;
    /**
     * 沿Y轴旋转
     */
    public double wy;
    /**
     * 沿Z轴旋转
     */
    public double wz;
    /**
     * 扩大或缩小系数
     */
    public double dm;
}
