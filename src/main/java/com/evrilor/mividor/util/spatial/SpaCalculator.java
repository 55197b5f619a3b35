package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 空间计算类
 */
public class SpaCalculator extends InternalManager {
    public SpaCalculator() {

    }

    /**
     * Wraps an existing native handle. The static methods below never use an instance handle, so
     * they can be called without an instance.
     */
    public SpaCalculator(long h) {
        super(h);
    }

    @Override
    protected long createObj() {
        return SpaCalculatorNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        SpaCalculatorNative.jni_DeleteObj(getHandle());
        setHandle(0);
    }

    /**
     * 计算xy0点与xy1点之间连线与X轴的夹角
     * <p/>
     * 说明：
     * 此静态方法用于计算xy0点与xy1点之间连线与X轴的夹角
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static double anglePI(Dot xy0,
                                 Dot xy1) {
        // Null points throw IllegalStateException with an empty resource key, and the native call
        // is never reached.
        if (xy0 == null || xy1 == null) {
            String dsKey = "";
            String tsKey = "anglePI";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        return SpaCalculatorNative.jni_AnglePI(xy0, xy1);
    }

    /**
     * 计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     * <p/>
     * 说明：此静态方法用于计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static double anglePI(double x0,
                                 double y0,
                                 double x1,
                                 double y1) {
        // Unlike the Dot overload, this overload makes no argument check. Every double is passed
        // straight to native code.
        return SpaCalculatorNative.jni_AnglePI(x0, y0, x1, y1);
    }

    /**
     * 计算xy0点与xy1点之间连线与X轴的夹角
     * <p/>
     * 说明：
     * 此静态方法用于计算xy0点与xy1点之间连线与X轴的夹角
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static double angle2PI(Dot xy0,
                                  Dot xy1) {
        if (xy0 == null || xy1 == null) {
            String dsKey = "";
            String tsKey = "angle2PI";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        return SpaCalculatorNative.jni_Angle2PI(xy0, xy1);
    }

    /**
     * 计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     * <p/>
     * 说明：此静态方法用于计算(x0,y0)点与(x1,y1)点之间连线与X轴的夹角
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static double angle2PI(double x0,
                                  double y0,
                                  double x1,
                                  double y1) {
        return SpaCalculatorNative.jni_Angle2PI(x0, y0, x1, y1);
    }

    /**
     * 计算xy0与xy1点之间的距离
     * <p/>
     * 说明：
     * 此静态方法用于计算xy0与xy1点之间的距离
     *
     * @param xy0 点对象
     * @param xy1 点对象
     */
    public static double distance(Dot xy0,
                                  Dot xy1) {
        // Null points are rejected as in anglePI. Non-null Dots are handed to native code
        // unchanged.
        if (xy0 == null || xy1 == null) {
            String dsKey = "";
            String tsKey = "distance";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        return SpaCalculatorNative.jni_Distance(xy0, xy1);
    }

    /**
     * 计算(x0,y0)点与(x1,y1)点之间的距离
     * <p/>
     * 说明：
     * 此静态方法用于计算(x0,y0)点与(x1,y1)点之间的距离
     *
     * @param x0 起始点x坐标
     * @param y0 起始点y坐标
     * @param x1 结束点x坐标
     * @param y1 结束点y坐标
     */
    public static double distance(double x0,
                                  double y0,
                                  double x1,
                                  double y1) {
        return SpaCalculatorNative.jni_Distance(x0, y0, x1, y1);
    }
}
